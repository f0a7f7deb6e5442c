/*
 * Robolectric tests of the final screen, driven through its buttons by their text. Before each
 * test, finalBitmap is a 20 by 20 green square and external storage is mounted. The tests check
 * that the screen saves the collage as MyCollage_n.png with the next free number and shares that
 * file through a system chooser. They also check the rating dialog, whose answers are remembered
 * in preferences and decide later behaviour.
 */
package com.dream.collage.maker.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FinalTest
{
	/**
	 * The folder the final screen saves into, on external storage.
	 */
	File folder = new File(Environment.getExternalStorageDirectory(), "InstantCollage");

	@Before
	public void setUp()
	{
		ClassicEditActivity.finalBitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		ClassicEditActivity.finalBitmap.eraseColor(Color.GREEN);
		// Each test starts with storage mounted; the unmounted test changes this itself.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	ClassicFinalActivity open()
	{
		return Robolectric.setupActivity(ClassicFinalActivity.class);
	}

	@Test
	public void collagesAreSavedWithNextNumber()
	{
		// Two openings must produce two files, numbered 0 and 1, each holding the green collage.
		open();
		open();
		for (int n = 0; n < 2; n++)
		{
			Bitmap saved = BitmapFactory.decodeFile(new File(folder, "MyCollage_" + n + ".png").getPath());
			assertEquals(Color.GREEN, saved.getPixel(10, 10));
		}
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Image is saved to "));
	}

	@Test
	public void unmountedStorageSavesNothing()
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		ClassicFinalActivity fin = open();
		// With storage removed, nothing is written and a toast asks for an SD card; More still
		// opens a chooser.
		assertFalse(folder.exists());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("Please insert SD card"));
		CollageTest.click(fin, "More");
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(fin).getNextStartedActivity().getAction());
	}

	@Test
	public void nothingToShareWithoutCollage()
	{
		// With no collage, the share buttons must start nothing and show no toast.
		ClassicEditActivity.finalBitmap = null;
		ClassicFinalActivity fin = open();
		CollageTest.click(fin, "More");
		CollageTest.click(fin, "WhatsApp");
		assertNull(shadowOf(fin).getNextStartedActivity());
		assertNull(ShadowToast.getLatestToast());
	}

	AlertDialog askRating(ClassicFinalActivity fin)
	{
		CollageTest.click(fin, "Rate");
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void ratingPaths()
	{
		ClassicFinalActivity fin = open();
		// Positive answer: the screen returns to the launch activity and finishes.
		askRating(fin).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ClassicLaunchActivity.class.getName(), shadowOf(fin).getNextStartedActivity().getComponent().getClassName());
		assertTrue(fin.isFinishing());

		fin = open();
		// Negative answer: the store page opens and rated becomes 1 in the add preferences file.
		askRating(fin).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(fin).getNextStartedActivity();
		assertEquals(Uri.parse("market://details?id=com.dream.collage.maker.pro"), store.getData());
		assertEquals(1, fin.getSharedPreferences("add", 0).getInt("rated", 0));

		// Clears earlier dialogs, so a null from askRating means no dialog was shown this time.
		ShadowAlertDialog.reset();
		ClassicLaunchActivity.callApplovin = false;
		fin = open();
		// Once rated, Rate finishes the screen at once with no dialog and sets the launch
		// activity's static flag.
		assertNull(askRating(fin));
		assertTrue(fin.isFinishing());
		assertTrue(ClassicLaunchActivity.callApplovin);

		ClassicLaunchActivity.callApplovin = false;
		fin = open();
		// Back also finishes the screen and sets the same flag.
		fin.onBackPressed();
		assertTrue(fin.isFinishing());
		assertTrue(ClassicLaunchActivity.callApplovin);
	}

	/**
	 * Unwraps the chooser to its inner send intent and returns the stream Uri it carries.
	 */
	Uri sharedFile(Intent chooser)
	{
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		return send.getParcelableExtra(Intent.EXTRA_STREAM);
	}

	@Test
	public void shareButtonsSendSavedFile()
	{
		ClassicFinalActivity fin = open();
		// This test's first save is MyCollage_0.png; both Share and More must send that file.
		Uri file = Uri.fromFile(new File(folder, "MyCollage_0.png"));
		CollageTest.click(fin, "Share");
		assertEquals(file, sharedFile(shadowOf(fin).getNextStartedActivity()));
		CollageTest.click(fin, "More");
		assertEquals(file, sharedFile(shadowOf(fin).getNextStartedActivity()));

		// Makes starting an activity with no handler fail, so the two app-specific buttons fall
		// back to an install toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		CollageTest.click(fin, "Instagram");
		assertTrue(ShadowToast.getTextOfLatestToast().contains("install Instagram"));
		CollageTest.click(fin, "WhatsApp");
		assertTrue(ShadowToast.getTextOfLatestToast().contains("install WhatsApp"));
	}
}
