package com.dream.collage.maker.pro;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;

/**
 * The cells of collage layout 1 to 4 inside a square of the given width, with a gap between cells
 * so the frame's colour shows.
 */
public class RectangleList extends ArrayList<Rect>
{
	/**
	 * Left, top, right and bottom of each cell as fractions of the square, one row a layout.
	 */
	static final float[][][] LAYOUTS = {
			{ { 0, 0, .5f, 1 }, { .5f, 0, 1, 1 } },
			{ { 0, 0, 1, .5f }, { 0, .5f, 1, 1 } },
			{ { 0, 0, .5f, 1 }, { .5f, 0, 1, .5f }, { .5f, .5f, 1, 1 } },
			{ { 0, 0, .5f, .5f }, { .5f, 0, 1, .5f }, { 0, .5f, .5f, 1 }, { .5f, .5f, 1, 1 } } };

	Paint paint;

	public RectangleList(int layout, int width)
	{
		int gap = width / 40;
		for (float[] f : LAYOUTS[layout - 1])
		{
			add(new Rect((int) (f[0] * width) + gap, (int) (f[1] * width) + gap,
					(int) (f[2] * width) - gap, (int) (f[3] * width) - gap));
		}
		paint = new Paint();
		paint.setStrokeWidth(width / 80 + 1);
	}

	public void draw(Canvas c)
	{
		paint.setColor(Color.LTGRAY);
		for (Rect r : this)
		{
			c.drawRect(r, paint);
		}
	}

	public void drawplusSign(Canvas c)
	{
		drawplusSign(c, null);
	}

	/**
	 * Marks only the cells whose MyView holds no photo; with no cells given, marks every cell.
	 */
	public void drawplusSign(Canvas c, ArrayList<MyView> cells)
	{
		paint.setColor(Color.DKGRAY);
		for (int i = 0; i < size(); i++)
		{
			if (cells != null && cells.get(i).bitmap != null)
				continue;
			Rect r = get(i);
			int arm = Math.min(r.width(), r.height()) / 6;
			c.drawLine(r.centerX() - arm, r.centerY(), r.centerX() + arm, r.centerY(), paint);
			c.drawLine(r.centerX(), r.centerY() - arm, r.centerX(), r.centerY() + arm, paint);
		}
	}
}
