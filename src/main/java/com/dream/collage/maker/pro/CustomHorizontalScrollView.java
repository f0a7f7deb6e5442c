/*
 * Pages a horizontal scroller. While the finger is down, the scroll follows it as usual. When the
 * gesture ends, the view snaps to the nearest page and reports that page's index through
 * OnTouchStop.
 */
package com.dream.collage.maker.pro;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * Snaps to the nearest page, ChooseCollageActivity.screenWidth wide, when a touch ends.
 */
public class CustomHorizontalScrollView extends HorizontalScrollView
{
	public interface OnTouchStop
	{
		void onStop(int curItem);
	}

	OnTouchStop touchStop;

	public CustomHorizontalScrollView(Context context, OnTouchStop touchStop)
	{
		super(context);
		this.touchStop = touchStop;
		setHorizontalScrollBarEnabled(false);
	}

	public boolean onTouchEvent(MotionEvent event)
	{
		boolean handled = super.onTouchEvent(event);
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
		{
			int width = ChooseCollageActivity.screenWidth;
			// Rounds to the nearest page: with width 1000, a scroll of 800 gives (800+500)/1000 =
			// 1, and a scroll of 400 gives 0.
			int page = (getScrollX() + width / 2) / width;
			smoothScrollTo(page * width, 0);
			// Reported on every gesture end, even when the page did not change.
			touchStop.onStop(page);
		}
		return handled;
	}
}
