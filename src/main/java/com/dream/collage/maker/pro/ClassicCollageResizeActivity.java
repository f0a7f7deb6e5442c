/*
 * Builds the photo step for one layout. A ClassicFrameView goes into the holder, then one MyView
 * is stacked over each rectangle of the same RectangleList, so cell i in cells sits over rectangle
 * i. A tap on a cell starts a content picker with that index as its request code. The result is
 * decoded at a reduced sample size into that cell. Next renders the holder, frame and cells
 * together into a screen-width square that ClassicEditActivity reads from its static field.
 */
package com.dream.collage.maker.pro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Shows the chosen layout's frame with one MyView over each cell. Tapping a cell picks a photo
 * for it; Next draws the whole frame into ClassicEditActivity.finalBitmap.
 */
public class ClassicCollageResizeActivity extends Activity
{
	ClassicFrameView frame;
	FrameLayout holder;
	/**
	 * Kept in rectangle order, so a list index serves both as a picker request code and as a
	 * rectangle index.
	 */
	ArrayList<MyView> cells = new ArrayList<MyView>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.cla_activity_resize);
		// The frame, the RectangleList and the cell margins all use this one width, so the cells
		// land exactly on the frame's rectangles.
		int width = ChooseCollageActivity.screenWidth;
		// The layout number comes from the chooser's intent; without the extra, layout 1 is used.
		RectangleList rl = new RectangleList(getIntent().getIntExtra("layout_id", 1), width);
		holder = findViewById(R.id.frame);
		frame = new ClassicFrameView(width, this, rl);
		holder.addView(frame);
		for (Rect r : rl)
		{
			MyView cell = new MyView(this);
			cell.setOnClickListener(celllistener);
			// For example, with width 400 (gap 400/40 = 10) and layout 1, the first cell is 180 by
			// 380, placed at 10,10.
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(r.width(), r.height());
			lp.setMargins(r.left, r.top, 0, 0);
			holder.addView(cell, lp);
			cells.add(cell);
		}
		frame.setRect(cells);
		frame.vis = true;
	}

	View.OnClickListener celllistener = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			// The request code is the cell's index, so the result knows which cell to fill.
			startActivityForResult(intent, cells.indexOf(v));
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or a result with no data, leaves the cell as it was.
		if (resultCode != RESULT_OK || data == null)
			return;
		MyView cell = cells.get(requestCode);
		try
		{
			BitmapFactory.Options op = new BitmapFactory.Options();
			// The first pass reads only the picture's size and allocates no pixels.
			op.inJustDecodeBounds = true;
			decode(data.getData(), op);
			// Halves the picture while it stays at least as large as the cell.
			op.inSampleSize = 1;
			// Example: a 1600 by 1200 picture in a 180 by 380 cell passes at 800 by 600 and
			// becomes 2, then fails at 400 by 300 because 300 is below 380, so the decode is 800
			// by 600.
			while (op.outWidth / (op.inSampleSize * 2) >= cell.getLayoutParams().width
					&& op.outHeight / (op.inSampleSize * 2) >= cell.getLayoutParams().height)
			{
				op.inSampleSize *= 2;
			}
			// The second pass decodes the pixels at that sample size; MyView stretches the result
			// to the cell when it draws.
			op.inJustDecodeBounds = false;
			cell.setBitmap(decode(data.getData(), op));
		}
		catch (IOException e)
		{
			// An unreadable picture is only logged, and the cell keeps its earlier photo or stays
			// empty.
			e.printStackTrace();
		}
	}

	/**
	 * Opens the Uri through the content resolver and decodes with the given options. With
	 * inJustDecodeBounds set, BitmapFactory returns null and only fills op's out fields.
	 */
	Bitmap decode(Uri uri, BitmapFactory.Options op) throws IOException
	{
		InputStream in = getContentResolver().openInputStream(uri);
		Bitmap bm = BitmapFactory.decodeStream(in, null, op);
		in.close();
		return bm;
	}

	public void onColor(View view)
	{
		// The dialog opens at the frame's current colour; OK recolours the frame, and cancel
		// changes nothing.
		new AmbilWarnaDialog(this, frame.color, new AmbilWarnaDialog.OnAmbilWarnaListener()
		{
			public void onOk(AmbilWarnaDialog dialog, int color)
			{
				frame.setColor(color);
			}

			public void onCancel(AmbilWarnaDialog dialog)
			{
			}
		}).show();
	}

	public void onNext(View view)
	{
		int width = ChooseCollageActivity.screenWidth;
		// A square the screen width across matches the frame's size, so cells and gaps are drawn
		// where they appear on screen.
		Bitmap bm = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
		holder.draw(new Canvas(bm));
		// ClassicEditActivity reads this static field in onCreate, so it must be set before that
		// activity starts.
		ClassicEditActivity.finalBitmap = bm;
		startActivity(new Intent(this, ClassicEditActivity.class));
	}
}
