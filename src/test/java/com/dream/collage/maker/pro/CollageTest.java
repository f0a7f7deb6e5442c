/*
 * Robolectric tests that walk the collage flow through its screens. They open a layout from the
 * chooser, pick photos into cells through faked picker results, and set the frame and caption
 * colours through the colour dialog. They then read pixels from the bitmap passed along in
 * ClassicEditActivity.finalBitmap. Because that field is static and shared, each test sets or
 * produces it before opening a screen that reads it.
 */
package com.dream.collage.maker.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTest
{
	/**
	 * Clicks the first view found with the given text; if nothing matches, get(0) throws.
	 */
	static void click(Activity activity, String text)
	{
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	/**
	 * Drags the open colour dialog's square to its top right corner, full red from white or
	 * black, and presses OK.
	 */
	static void chooseRed()
	{
		// Lets the dialog finish showing so it and its views can be looked up.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		View square = dialog.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
		square.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, square.getWidth(), 0, 0));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idles again so the OK handler's work has run before the test asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Builds the resize screen from the intent the chooser actually sent, so the layout_id extra
	 * is the real one.
	 */
	ClassicCollageResizeActivity openLayout(int number)
	{
		ChooseCollageActivity chooser = Robolectric.setupActivity(ChooseCollageActivity.class);
		chooser.findViewById(number * 1000).performClick();
		Intent intent = shadowOf(chooser).getNextStartedActivity();
		return Robolectric.buildActivity(ClassicCollageResizeActivity.class, intent).setup().get();
	}

	void pick(ClassicCollageResizeActivity resize, int cell, Intent result) throws Exception
	{
		resize.cells.get(cell).performClick();
		// The request must be a GET_CONTENT intent; its result is then fed back as the picker's
		// answer.
		Intent request = shadowOf(resize).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
		// A null result goes back as RESULT_CANCELED with no data.
		shadowOf(resize).receiveResult(request, result == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
	}

	static File picture(int color, File file) throws Exception
	{
		// A 400 by 300 picture in one colour throughout, so any pixel inside a cell shows which
		// picture filled it.
		Bitmap bm = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		bm.eraseColor(color);
		FileOutputStream out = new FileOutputStream(file);
		bm.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	Intent picked(int color) throws Exception
	{
		// Writes the picture to a new temp file and returns a result intent carrying its file Uri.
		return new Intent().setData(Uri.fromFile(picture(color, File.createTempFile("picture", ".png"))));
	}

	Bitmap next(Activity resize)
	{
		// Next renders the resize screen into finalBitmap and starts the edit screen.
		click(resize, "Next");
		Intent edit = shadowOf(resize).getNextStartedActivity();
		assertEquals(ClassicEditActivity.class.getName(), edit.getComponent().getClassName());
		return ClassicEditActivity.finalBitmap;
	}

	@Test
	public void picturesFillTheirCells() throws Exception
	{
		ClassicCollageResizeActivity resize = openLayout(1);
		pick(resize, 0, picked(Color.RED));
		pick(resize, 1, picked(Color.BLUE));
		next(resize);
		ClassicEditActivity edit = Robolectric.setupActivity(ClassicEditActivity.class);
		Bitmap shown = ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.edit_image)).getDrawable()).getBitmap();
		// Cell rectangles share the rendered bitmap's coordinates, since both are derived from the
		// screen width.
		Rect left = resize.frame.rl.get(0), right = resize.frame.rl.get(1);
		assertEquals(Color.RED, shown.getPixel(left.centerX(), left.centerY()));
		assertEquals(Color.BLUE, shown.getPixel(right.centerX(), right.centerY()));
	}

	@Test
	public void cancelledPickKeepsPlusSign() throws Exception
	{
		ClassicCollageResizeActivity resize = openLayout(2);
		pick(resize, 0, null);
		assertNull(resize.cells.get(0).bitmap);
		Rect cell = resize.frame.rl.get(0);
		// With no picture, the cell's centre in the rendered bitmap shows the plus sign's dark
		// grey.
		assertEquals(Color.DKGRAY, next(resize).getPixel(cell.centerX(), cell.centerY()));
	}

	@Test
	public void frameColourFillsGaps()
	{
		ClassicCollageResizeActivity resize = openLayout(4);
		click(resize, "Frame colour");
		chooseRed();
		// Pixel 1,1 lies in the outer gap, within the width/40 margin, so it shows the frame
		// colour.
		assertEquals(Color.RED, next(resize).getPixel(1, 1));
	}

	@Test
	public void textColourColoursCaptionAndSwatch()
	{
		// The edit screen reads finalBitmap in onCreate, so the field must be set first.
		ClassicEditActivity.finalBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		ClassicEditActivity edit = Robolectric.setupActivity(ClassicEditActivity.class);
		click(edit, "Text colour");
		chooseRed();
		assertEquals(Color.RED, ((TextView) edit.findViewById(R.id.text_view)).getCurrentTextColor());
		assertEquals(Color.RED, edit.swatch.colour);
		// The choice is kept in a static field, so it carries over to later tests and screens.
		assertEquals(Color.RED, ClassicEditActivity.initialColor);
		// Pins the four-argument form: 255, 0, 0, 255 must give blue.
		edit.swatch.changeColor(255, 0, 0, 255);
		assertEquals(Color.BLUE, edit.swatch.colour);
	}

	@Test
	public void doneDrawsCaptionOnly() throws Exception
	{
		Bitmap white = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		white.eraseColor(Color.WHITE);
		// An empty caption must leave the white image unchanged, so neither hint nor cursor may be
		// drawn; a real caption must change some pixels.
		assertEquals(0, changedPixels(white, ""));
		assertNotEquals(0, changedPixels(white, "Hello"));
	}

	/**
	 * Counts non-white pixels in the top-left 200 by 200 of the bitmap that onDone produced; the
	 * loop needs the bitmap to be at least that size.
	 */
	int changedPixels(Bitmap image, String text)
	{
		ClassicEditActivity.finalBitmap = image;
		ClassicEditActivity edit = Robolectric.setupActivity(ClassicEditActivity.class);
		((TextView) edit.findViewById(R.id.text_view)).setText(text);
		click(edit, "Done");
		Intent next = shadowOf(edit).getNextStartedActivity();
		assertEquals(ClassicFinalActivity.class.getName(), next.getComponent().getClassName());
		int changed = 0;
		for (int x = 0; x < 200; x++)
		{
			for (int y = 0; y < 200; y++)
			{
				if (ClassicEditActivity.finalBitmap.getPixel(x, y) != Color.WHITE)
					changed++;
			}
		}
		return changed;
	}
}
