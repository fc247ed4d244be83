// Stand-in for the map library: no renderer, it keeps only the state the app uses.
package com.readystatesoftware.maps;

import android.view.MotionEvent;

/**
 * Told about a single tap on a TapControlledMapView.
 */
public interface OnSingleTapListener {

	/**
	 * Returns true when the tap was handled, so the map does nothing more with it.
	 */
	boolean onSingleTap(MotionEvent e);
}
