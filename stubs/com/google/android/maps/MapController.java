// Stand-in for the map library: no renderer, it keeps only the state the app uses.
package com.google.android.maps;

/**
 * Moves and zooms its MapView. Nothing is animated: the new centre and zoom apply at once and
 * can be read back from MapView.getMapCenter() and MapView.getZoomLevel().
 */
public class MapController {

	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void animateTo(GeoPoint point) {
		mapView.center = point;
	}

	/**
	 * Returns the new zoom level, which is the one given.
	 */
	public int setZoom(int zoomLevel) {
		mapView.zoomLevel = zoomLevel;
		return zoomLevel;
	}
}
