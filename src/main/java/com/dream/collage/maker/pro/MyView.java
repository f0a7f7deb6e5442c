package com.dream.collage.maker.pro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/**
 * One cell of the collage: the photo placed in it, drawn resized to fill the cell. Empty until a
 * photo is set.
 */
public class MyView extends View
{
	Bitmap bitmap;
	Rect bounds = new Rect();

	public MyView(Context context)
	{
		super(context);
	}

	public void setBitmap(Bitmap bitmap)
	{
		this.bitmap = bitmap;
		invalidate();
	}

	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (bitmap != null)
		{
			bounds.set(0, 0, getWidth(), getHeight());
			canvas.drawBitmap(bitmap, null, bounds, null);
		}
	}
}
