/*
 * Activity with no layout whose onCreate calls four methods in order, each writing the same info
 * log line under the tag tlog.
 */
package com.dream.collage.maker.pro;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

	public class Classic_C_Screen extends Activity 
	{

			
			public void t_camera()
			{
				Log.i("tlog", "Check 1 2 3 Hello Hello.");
			}
			
			
			public void tt_camera()
			{		
				Log.i("tlog", "Check 1 2 3 Hello Hello.");
			}
			
			
			public void ttt_camera()
			{
				Log.i("tlog", "Check 1 2 3 Hello Hello.");
			}
			
			   public void tttt_camera()
			   {
				Log.i("tlog", "Check 1 2 3 Hello Hello.");
			   }
		
			@Override
			protected void onCreate(Bundle savedInstanceState)
			{
				// No content view is set here, so the screen shows nothing.
				super.onCreate(savedInstanceState);
				
				t_camera();
				tt_camera();
				ttt_camera();
				tttt_camera();
				
				
			}
			
		}
