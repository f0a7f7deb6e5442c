/*
 * Draws page-indicator dots; drawAgain records the current page and asks for a redraw.
 */
package com.dream.collage.maker.pro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * A row of count page dots; the current page's dot is white, the others grey.
 */
public class PageView extends View
{
	int count, curItem;
	Paint paint;

	public PageView(Context context, int count)
	{
		super(context);
		this.count = count;
		paint = new Paint();
		paint.setAntiAlias(true);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Each dot gets a square cell one sixteenth of the screen width, so four dots span a
		// quarter of the screen. The parent's measure specs are ignored.
		int size = ChooseCollageActivity.screenWidth / 16;
		this.setMeasuredDimension(size * count, size);
	}

	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		int size = getHeight();
		for (int i = 0; i < count; i++)
		{
			paint.setColor(i == curItem ? Color.WHITE : Color.GRAY);
			// Dot i is centred in its cell with a radius of a quarter of the cell. With a height
			// of 40, dot 1 sits at 60,20 with radius 10.
			canvas.drawCircle(size * i + size / 2, size / 2, size / 4, paint);
		}
	}

	public void drawAgain(int curItem)
	{
		// An index outside 0 to count minus 1 matches no dot, so every dot is drawn grey.
		this.curItem = curItem;
		invalidate();
	}
}
