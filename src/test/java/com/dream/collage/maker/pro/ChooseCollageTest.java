/*
 * Robolectric tests of the layout chooser and of the plus marks in empty cells. A tap on a layout
 * page must open the resize screen with that layout's number. A touch ending past half a page must
 * move the page dot. The strip of earlier collages must show pictures from the New Collage folder.
 * NATIVE graphics mode gives bitmaps real pixels, so colours can be read back.
 */
package com.dream.collage.maker.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChooseCollageTest
{
	@Test
	public void tapOnLayoutOpensResizeScreen()
	{
		ChooseCollageActivity chooser = Robolectric.setupActivity(ChooseCollageActivity.class);
		// Page ids are the layout number times 1000, so 3000 is layout 3.
		chooser.findViewById(3000).performClick();
		Intent next = shadowOf(chooser).getNextStartedActivity();
		assertEquals(ClassicCollageResizeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(3, next.getIntExtra("layout_id", 0));
		// The chooser must finish itself after starting the resize screen.
		assertTrue(chooser.isFinishing());
	}

	@Test
	public void unlistableFolderCountsNoFiles() throws Exception
	{
		// A plain file where the folder is expected cannot be listed; the chooser must still open
		// and work as usual.
		new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "New Collage")).close();
		tapOnLayoutOpensResizeScreen();
	}

	@Test
	public void touchEndingOnSecondPageMovesDot()
	{
		ChooseCollageActivity chooser = Robolectric.setupActivity(ChooseCollageActivity.class);
		LinearLayout layouts = chooser.findViewById(R.id.layoutlayer);
		CustomHorizontalScrollView scroller = (CustomHorizontalScrollView) layouts.getChildAt(0);
		PageView dots = (PageView) ((LinearLayout) chooser.findViewById(R.id.dots)).getChildAt(0);
		// Four fifths of a page rounds to page 1 once the touch ends.
		scroller.scrollTo(ChooseCollageActivity.screenWidth * 4 / 5, 0);
		long now = SystemClock.uptimeMillis();
		// Only the ACTION_UP matters here: the scroller snaps, reports the page, and the dot
		// view's curItem must follow.
		scroller.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
		assertEquals(1, dots.curItem);
	}

	@Test
	public void stripShowsEarlierCollages() throws Exception
	{
		// Runs AsyncTask work inline, so the strip is ready once the main looper is idle.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		File dir = new File(Environment.getExternalStorageDirectory(), "New Collage");
		dir.mkdirs();
		// An empty folder must give the strip no drawable at all.
		assertNull(drawnStrip());

		CollageTest.picture(Color.RED, new File(dir, "0.png"));
		CollageTest.picture(Color.RED, new File(dir, "1.png"));
		// A file that is not a picture must be skipped without breaking the strip.
		FileOutputStream text = new FileOutputStream(new File(dir, "notes.txt"));
		text.write("not a picture".getBytes());
		text.close();
		Bitmap strip = drawnStrip();
		// Both saved pictures are red, so a red pixel near the strip's corner shows they were
		// drawn.
		assertEquals(Color.RED, strip.getPixel(40, 40));
	}

	Bitmap drawnStrip()
	{
		ChooseCollageActivity chooser = Robolectric.setupActivity(ChooseCollageActivity.class);
		// Lets posted work run before the ImageView is read.
		shadowOf(Looper.getMainLooper()).idle();
		BitmapDrawable strip = (BitmapDrawable) ((ImageView) chooser.findViewById(R.id.last_edits)).getDrawable();
		return strip == null ? null : strip.getBitmap();
	}

	@Test
	public void plusSignOnlyInEmptyCells()
	{
		// Layout 1 in a 200 square has a gap of 200/40 = 5, giving two cells: 5,5 to 95,195 and
		// 105,5 to 195,195.
		RectangleList rl = new RectangleList(1, 200);
		ArrayList<MyView> cells = new ArrayList<MyView>();
		for (int i = 0; i < 2; i++)
		{
			cells.add(new MyView(RuntimeEnvironment.getApplication()));
		}
		cells.get(0).setBitmap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
		Bitmap frame = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		rl.drawplusSign(new Canvas(frame), cells);
		Rect full = rl.get(0), empty = rl.get(1);
		// The filled cell gets no plus, so its centre stays transparent (0). The empty cell's
		// centre, 150,100, is where both plus lines cross.
		assertEquals(0, frame.getPixel(full.centerX(), full.centerY()));
		assertEquals(Color.DKGRAY, frame.getPixel(empty.centerX(), empty.centerY()));
	}
}
