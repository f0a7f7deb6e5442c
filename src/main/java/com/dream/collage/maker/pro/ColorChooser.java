/*
 * Listener for the colour picker dialog. On OK it applies the chosen colour and a fixed
 * translucent drop shadow to text_view, and stores the colour in ClassicEditActivity's static
 * initialColor. Cancel does nothing.
 */
package com.dream.collage.maker.pro;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorChooser implements AmbilWarnaDialog.OnAmbilWarnaListener{

	// variable to store the context from Main Activity
	private Context context;
    // constructor
	public ColorChooser(Context _context, int initial)
	{
		// store context
		context = _context;
		
	}
	
	
	
	@Override
	public void onCancel(AmbilWarnaDialog dialog)
	{
		
	}

	@Override
	public void onOk(AmbilWarnaDialog dialog, int color) {
		
		// The stored context must be a ClassicEditActivity; otherwise this cast throws
		// ClassCastException.
		TextView tv = ((ClassicEditActivity) context).findViewById(R.id.text_view);
		tv.setTextColor(color);
	
   		ClassicEditActivity.initialColor = color;

	      // Black at alpha 100 of 255.
	      int shadow = Color.argb(100, 0, 0, 0);
		  if(tv.isShown()) 
	      {  				
				tv.setTextColor(color);
				tv.setShadowLayer(.01f, 3, 3, shadow);
				tv.invalidate();
			}
		  else
		  {
			  tv.setTextColor(color);
				tv.setShadowLayer(.01f, 3, 3, shadow);
				tv.invalidate();
		  }
			
	}
	
}
