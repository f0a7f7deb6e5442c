/*
 * Square view, screenWidth on each side, that paints the frame into a cached off-screen bitmap.
 * The bitmap holds the background colour, the rectangles from RectangleList, and plus signs while
 * no colour has been chosen. setColor sets visible, so each later onDraw repaints the bitmap with
 * the new colour and no plus signs. Every onDraw copies the cached bitmap to the screen. onFinish
 * recycles the bitmap.
 */
package com.dream.collage.maker.pro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class ClassicFrameView extends View {
	enum BACKGROUND {
		COLOR
	}

	boolean applyFrame;
	RectangleList rl;
	BACKGROUND bg;
	boolean visible, vis;
	int screenWidth;
	ArrayList<MyView> rect;
	int color;
	int X, Y;
	Rect bounds;
	Canvas curCanvas;
	Bitmap curBackground;

	public ClassicFrameView(int width, Context context, RectangleList _rl) { // draws the empty frame with plus signs
		super(context);
		rl = _rl;
		Log.d("check", "width" + width);
		bg = BACKGROUND.COLOR;
		visible = false;
		vis = false;
		applyFrame = false;
		this.screenWidth = width; 
		// Square backing bitmap; bounds covers the same area.
		curBackground = Bitmap.createBitmap(screenWidth, screenWidth, Bitmap.Config.ARGB_8888);
		bounds = new Rect(0, 0, screenWidth, screenWidth);
		curCanvas = new Canvas(curBackground);
		color = Color.WHITE;
		drawColor(curCanvas);   // screen is made white

	}

	protected void onMeasure(int widthMeasured, int heightMeasured) 
	{
		// Ignores the parent's measure specs and always takes a screenWidth square.
		this.setMeasuredDimension(screenWidth, screenWidth);
	}

	public void onDraw(Canvas c)
	{
		super.onDraw(c); 
	
		if (visible) 
		{
			if (bg == BACKGROUND.COLOR)
			{
				drawColor(curCanvas);
			}

			Log.d("check", "visible");
		}

		c.drawBitmap(curBackground, 0, 0, null);
	}

	public void setColor(int color)
	{

		visible = true;
		{
			bg = BACKGROUND.COLOR;
			this.color = color;
			invalidate();
		}
	}

	public void drawColor(Canvas c)
	{
		c.drawColor(color);
		rl.draw(c);
		// Plus signs show only until the first setColor call.
		if (!visible) // if no color is selected then draw plus sign
		{
			rl.drawplusSign(c);
		}
		if (vis) 
		{
			// rect must have been supplied through setRect before vis is set.
			rl.drawplusSign(c, rect);
		}
	}

	void setRect(ArrayList<MyView> rect) 
	{

		this.rect = rect;
		Log.d("check", "rect " + rect);
	}

	public void setColorCoordinates(int X, int Y)
	{
		this.X = X;
		this.Y = Y;
	}

	public boolean onTouchEvent(MotionEvent event) 
	{
		// Does not consume touches, so they pass on to the parent.
		return false;
	}

	public void onFinish() 
	{
		// Nulled after recycling, so a second call does nothing.
		if (curBackground != null)
		{
			curBackground.recycle();
			curBackground = null;
		}
	}
}
