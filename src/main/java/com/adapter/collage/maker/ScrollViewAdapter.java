package com.adapter.collage.maker;

import android.view.Gravity;
import android.widget.LinearLayout;

import com.dream.collage.maker.pro.ChooseCollageActivity;
import com.dream.collage.maker.pro.ClassicFrameView;
import com.dream.collage.maker.pro.CustomHorizontalScrollView;
import com.dream.collage.maker.pro.RectangleList;

/**
 * Fills the chooser with a paged scroller of the four collage layouts. Each page shows a layout's
 * empty frame in a container whose id is the layout's number times 1000.
 */
public class ScrollViewAdapter
{
	public ScrollViewAdapter(LinearLayout layouts, ChooseCollageActivity activity,
			CustomHorizontalScrollView.OnTouchStop touchStop)
	{
		CustomHorizontalScrollView scroller = new CustomHorizontalScrollView(activity, touchStop);
		LinearLayout pages = new LinearLayout(activity);
		int width = ChooseCollageActivity.screenHeight / 2;
		for (int number = 1; number <= 4; number++)
		{
			LinearLayout page = new LinearLayout(activity);
			page.setGravity(Gravity.CENTER);
			page.setId(number * 1000);
			page.setOnClickListener(activity.layoutlistener);
			page.addView(new ClassicFrameView(width, activity, new RectangleList(number, width)));
			pages.addView(page, new LinearLayout.LayoutParams(ChooseCollageActivity.screenWidth,
					LinearLayout.LayoutParams.MATCH_PARENT));
		}
		scroller.addView(pages);
		layouts.addView(scroller);
	}
}
