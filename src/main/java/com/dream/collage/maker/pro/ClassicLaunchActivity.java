package com.dream.collage.maker.pro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The app's start: it opens the layout chooser.
 */
public class ClassicLaunchActivity extends Activity
{
	/**
	 * Set when the final screen is left; no ad SDK reads it here.
	 */
	public static boolean callApplovin;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, ChooseCollageActivity.class));
		finish();
	}
}
