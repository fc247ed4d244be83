// Stand-in for the map library: no renderer, it keeps only the state the app uses.
package com.readystatesoftware.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.maps.MapView;

/**
 * A MapView that reports single taps. Every release of the finger (ACTION_UP) counts as one.
 */
public class TapControlledMapView extends MapView {

	private OnSingleTapListener singleTapListener;

	public TapControlledMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSingleTapListener(OnSingleTapListener singleTapListener) {
		this.singleTapListener = singleTapListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_UP && singleTapListener != null)
		{
			if(singleTapListener.onSingleTap(event))
			{
				return true;
			}
		}
		return super.onTouchEvent(event);
	}
}
