// Stand-in for the map library: no renderer, it keeps only the state the app uses.
package com.google.android.maps;

import android.app.Activity;

/**
 * An activity that shows a MapView. Subclasses say whether a route is shown.
 */
public abstract class MapActivity extends Activity {

	protected abstract boolean isRouteDisplayed();
}
