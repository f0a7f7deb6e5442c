/*
 * Shows a screen for choosing a collage layout, plus a strip of thumbnails of earlier collages.
 * onCreate records the screen size, sizes the layout strip, scans the collage folder, and ties a
 * dot page indicator to the horizontal scroll adapter. check() creates the folder if it is absent.
 * Otherwise it lists the folder and, when files exist, starts BitmapCreator to paint tilted
 * thumbnails into lastEdits off the UI thread. Tapping a layout view passes the derived layout
 * index and the file count to the resize activity and closes this one.
 */
package com.dream.collage.maker.pro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.adapter.collage.maker.ScrollViewAdapter;

import java.io.File;

public class ChooseCollageActivity extends Activity
{
	/**
	 * Static so other classes can read them; they must be set before check(), because the
	 * thumbnail strip is sized from screenWidth.
	 */
	public static int screenWidth, screenHeight;
	/**
	 * Thumbnails alternate between these tilts: p counts drawn thumbnails, so p % 2 picks -15 for
	 * even counts and 15 for odd.
	 */
	private int[] angles = { -15, 15 };

	private int p = 0;
	

	File[] list;
	File collageDir;
	private Bitmap lastEdits;
	private int totalFiles;

	

	private PageView circleView;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.choose_collage);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		// The layout strip fills the width and is screenHeight/1.8 tall, below a top margin of
		// screenHeight/5; a 1920 px screen gives a 1066 px strip starting at 384.
		RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				(int) (screenHeight / 1.8f));
		int top = screenHeight / 5;
		ll.setMargins(0, top, 0, 0);

		// Runs after screenWidth is set, since check() sizes lastEdits from it.
		check();

		LinearLayout layouts = findViewById(R.id.layoutlayer);
		circleView = new PageView(this, 4);
		
		layouts.setLayoutParams(ll);
		CustomHorizontalScrollView.OnTouchStop touchStop = new CustomHorizontalScrollView.OnTouchStop()
		{
			
			@Override
			public void onStop(int curItem)
			{
				// Redraws the dot indicator for the page the scroll settled on.
				circleView.drawAgain(curItem);
			}
		};
		LinearLayout circles = findViewById(R.id.dots);
		circles.addView(circleView);
		new ScrollViewAdapter(layouts, this,
				touchStop);
	}

	public View.OnClickListener	layoutlistener	= new View.OnClickListener()
											{

												public void onClick(View v)
												{
													// Integer division by 1000, so a view id of 3005
													// gives layout 3.
													int idx = v.getId() / 1000;
													startFrame(idx);
												}
											};


	void startFrame(int id)
	{
		Intent intent = new Intent(this, ClassicCollageResizeActivity.class);
		intent.putExtra("layout_id", id);
		intent.putExtra("total", totalFiles);
		startActivity(intent);

		// finish() drops this screen from the back stack, so going back from the resize screen
		// does not return here.
		finish();
	}	


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back finishes the activity, and the event still goes on to super.
		if (event.getAction() == KeyEvent.ACTION_DOWN)
		{
			if (keyCode == KeyEvent.KEYCODE_BACK)
			{
				this.finish();
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		
	}

	protected void check()
	{
		String path = Environment.getExternalStorageDirectory().toString()
				+ "/New Collage";
		collageDir = new File(path);
		if (!collageDir.exists())
		{
			// mkdir creates only the last path level. On this branch totalFiles stays 0, so no
			// thumbnails are drawn.
			if (collageDir.mkdir())
			{ // directory is created;
				Log.i("check", "directory successfully made");
			}
			else
			{
				Log.i("check", "directory failed");
			}
		}

		else
		{
			list = collageDir.listFiles();
			// listFiles returns null on an I/O error, and that case counts as no files.
			totalFiles = list == null ? 0 : list.length;
			if (totalFiles > 0)
			{
				// The strip is full width and a quarter of the width tall.
				lastEdits = Bitmap.createBitmap(screenWidth, screenWidth / 4,
						Bitmap.Config.ARGB_8888);
				new BitmapCreator().execute();
			}
			
		}

	}

	public Bitmap createIcon(String location)
	{

		BitmapFactory.Options op = new BitmapFactory.Options();
		op.inJustDecodeBounds = true;
		op.inPurgeable = true;
		BitmapFactory.decodeFile(location, op);

		// A fixed sample size shrinks both sides. The decoder rounds non-power-of-two values down,
		// so 5 acts as 4: a 4000x3000 photo decodes to about 1000x750.
		op.inSampleSize = 5;
		op.inJustDecodeBounds = false;
		op.inPurgeable = true;
		return BitmapFactory.decodeFile(location, op);

	}



	class BitmapCreator extends AsyncTask<Void, Void, Void>
	{

		@Override
		protected Void doInBackground(Void... arg0)
		{
			// x offset where the next thumbnail is drawn.
			int width = 0;
			Canvas c = new Canvas(lastEdits);
			for (int i = 0; i < totalFiles; i++)
			{
				Bitmap temp = null;
				// A file that fails to decode, or yields null, is skipped without moving the
				// offset.
				try
				{
					temp = createIcon(list[i].getPath());
				}
				catch (Exception e)
				{
				}
				if (temp == null)
					continue;
				if (!temp.isRecycled())
				{

					Matrix mat = new Matrix();
					mat.postRotate(angles[p % 2]);
					p++;
					// The rotated copy has a larger bounding box than the source. Its width, not
					// the source's, sets the next offset.
					Bitmap temp2 = Bitmap.createBitmap(temp, 0, 0,
							temp.getWidth(), temp.getHeight(), mat, true);
					temp.recycle();
					c.drawBitmap(temp2, width, 0, null);
					// Each thumbnail overlaps the previous one by screenHeight/20; on a 1920 px
					// screen that is 96 px.
					width += temp2.getWidth() - screenHeight / 20;
					temp2.recycle();
					// Stops once the offset passes the right edge, so later files are never
					// decoded.
					if (width > screenWidth)
						break;
					

				}
			}
			return null;
		}

		/**
		 * Runs on the UI thread after drawing, so setting the image view here is allowed.
		 */
		@Override
		protected void onPostExecute(Void result)
		{
			((ImageView) findViewById(R.id.last_edits)).setImageBitmap(lastEdits);
		}

	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

	}
}
