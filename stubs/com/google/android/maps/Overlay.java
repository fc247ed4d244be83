// Stand-in for the map library: no renderer, it keeps only the state the app uses.
package com.google.android.maps;

/**
 * Something laid over the map. A tap at a point of the map is offered to it through onTap.
 */
public abstract class Overlay {

	/**
	 * Returns true when the overlay handled the tap. The base handles none.
	 */
	public boolean onTap(GeoPoint p, MapView mapView) {
		return false;
	}
}
