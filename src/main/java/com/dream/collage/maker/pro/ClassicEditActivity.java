/*
 * Shows the collage bitmap handed over in finalBitmap, with an editable caption whose colour can
 * be picked. Done renders the collage view, caption included, into a new bitmap that replaces
 * finalBitmap, then starts the final screen. The caption colour lives in the static initialColor,
 * so it carries over to later openings of this screen.
 */
package com.dream.collage.maker.pro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Shows the collage with a caption over it. Done draws both into finalBitmap for the final
 * screen.
 */
public class ClassicEditActivity extends Activity
{
	/**
	 * Set by ClassicCollageResizeActivity before this screen starts, and replaced here in onDone.
	 */
	static Bitmap finalBitmap;
	/**
	 * The caption's colour; ColorChooser sets it.
	 */
	static int initialColor = Color.BLACK;

	TextView caption;
	ColorChooserView swatch;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.cla_activity_edit);
		((ImageView) findViewById(R.id.edit_image)).setImageBitmap(finalBitmap);
		caption = findViewById(R.id.text_view);
		caption.setTextColor(initialColor);
		// The colour swatch is a square one eighth of the screen width on each side.
		int size = ChooseCollageActivity.screenWidth / 8;
		swatch = new ColorChooserView(this, this, size, size);
		swatch.changeColor(initialColor);
		((LinearLayout) findViewById(R.id.swatch)).addView(swatch);
	}

	public void onTextColor(View view)
	{
		// The superclass handler runs first; the swatch then takes the same colour so it matches
		// the caption.
		new AmbilWarnaDialog(this, initialColor, new ColorChooser(this, initialColor)
		{
			@Override
			public void onOk(AmbilWarnaDialog dialog, int color)
			{
				super.onOk(dialog, color);
				swatch.changeColor(color);
			}
		}).show();
	}

	public void onDone(View view)
	{
		View collage = findViewById(R.id.collage);
		// Neither the cursor nor the hint belongs in the picture.
		CharSequence hint = caption.getHint();
		caption.setCursorVisible(false);
		caption.setHint(null);
		// Sized from the collage view's laid-out size. createBitmap throws on a zero width or
		// height, so the view must already be measured.
		Bitmap bm = Bitmap.createBitmap(collage.getWidth(), collage.getHeight(), Bitmap.Config.ARGB_8888);
		collage.draw(new Canvas(bm));
		// Hint and cursor come back after the draw, so the caption stays editable when the user
		// returns.
		caption.setHint(hint);
		caption.setCursorVisible(true);
		finalBitmap = bm;
		startActivity(new Intent(this, ClassicFinalActivity.class));
	}
}
