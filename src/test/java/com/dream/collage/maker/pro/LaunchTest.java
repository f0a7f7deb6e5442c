/*
 * Checks that the launch activity runs under the CollageMaker application class, forwards to the
 * layout chooser, and finishes. Also checks that each of four screen activities writes exactly
 * four lines under the tlog tag when set up.
 */
package com.dream.collage.maker.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest
{
	@Test
	public void launcherOpensChooser()
	{
		ClassicLaunchActivity launch = Robolectric.setupActivity(ClassicLaunchActivity.class);
		assertTrue(launch.getApplication() instanceof CollageMaker);
		Intent next = shadowOf(launch).getNextStartedActivity();
		assertEquals(ChooseCollageActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(launch.isFinishing());
	}

	@Test
	public void emptyScreensLogFourLines()
	{
		Class<?>[] screens = { Classic_C_Screen.class, Classic_CC_Screen.class, Classic_CCC_Screen.class,
				Classic_CCCC_Screen.class };
		for (Class<?> screen : screens)
		{
			// Clears the log first, so each count covers only that screen's setup.
			ShadowLog.clear();
			Robolectric.buildActivity(screen.asSubclass(android.app.Activity.class)).setup();
			assertEquals(screen.getName(), 4, ShadowLog.getLogsForTag("tlog").size());
		}
	}
}
