/*
 * Fixed-size colour swatch that fills an inset rectangle with the current colour. Both changeColor
 * overloads store a colour, one packing it from alpha, red, green and blue parts, and call
 * invalidate so onDraw repaints it. The view ignores the parent's measure specs and does not
 * consume touches.
 */
package com.dream.collage.maker.pro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class ColorChooserView extends View {

	public Paint rpaint;
	int availWidth, availHeight;
	public RectF r;
	int colour;
	ClassicEditActivity parentActivity;
	
	public void t_camera(){
		Log.i("tlog", "Check 1 2 3 Hello Hello.");
	}
		
	public void tt_camera() {
		Log.i("tlog", "Check 1 2 3 Hello Hello.");
	}

	public void ttt_camera() {
		Log.i("tlog", "Check 1 2 3 Hello Hello.");
	}

	public void tttt_camera()
	{
		Log.i("tlog", "Check 1 2 3 Hello Hello.");
	}
	
	public ColorChooserView(Context context, ClassicEditActivity _parentActivity, int width, int height)
	{
		super(context);
		
		availWidth = width;
		availHeight = height;
		parentActivity = _parentActivity;
		
		
		InitializeMe();
	}
	
	public void InitializeMe()
	{
		rpaint = new Paint();
		rpaint.setAntiAlias(true);
		rpaint.setStyle(Paint.Style.FILL);
		rpaint.setColor(Color.BLUE);
		// Insets 5 px on every side; a 100x60 swatch fills from (5,5) to (95,55). Sizes below 10
		// px give an empty rectangle.
		r = new RectF(5, 5, availWidth - 5, availHeight - 5);
	}
	
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		this.setMeasuredDimension(availWidth, availHeight);
	}
	
	protected void onDraw(Canvas canvas)
	{
		// colour starts at 0, which is fully transparent, so nothing shows until changeColor is
		// first called.
		super.onDraw(canvas);
		
		// get the current color;
		rpaint.setColor(colour);
		
		// draw the rectangle with it
		canvas.drawRect(r, rpaint);
	}
	
	public boolean onTouchEvent(MotionEvent m)
	{ 
			return false;
		
	}
	
	public void changeColor(int A, int R, int G, int B)
	{
		// Each part is expected in 0 to 255; for example (255, 255, 0, 0) gives opaque red.
		colour = Color.argb(A, R, G, B);		
		invalidate();
	}
	
	public void changeColor(int color)
	{	
		colour = color;		
		invalidate();
	}

}
