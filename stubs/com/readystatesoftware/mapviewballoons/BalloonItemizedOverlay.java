// Stand-in for the map library: no renderer, it keeps only the state the app uses.
package com.readystatesoftware.mapviewballoons;

import android.graphics.drawable.Drawable;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

/**
 * Markers that open a balloon when tapped. No balloon is drawn: the overlay only remembers which
 * item has its balloon shown.
 */
public abstract class BalloonItemizedOverlay<Item extends OverlayItem> extends ItemizedOverlay<Item> {

	private final MapView mapView;
	private boolean snapToCenter = true;
	private Item balloonItem;

	public BalloonItemizedOverlay(Drawable defaultMarker, MapView mapView) {
		super(defaultMarker);
		this.mapView = mapView;
	}

	/**
	 * No balloon is drawn, so its close button is not kept.
	 */
	public void setShowClose(boolean showClose) {
	}

	/**
	 * No balloon is drawn, so its disclosure arrow is not kept.
	 */
	public void setShowDisclosure(boolean showDisclosure) {
	}

	public void setSnapToCenter(boolean snapToCenter) {
		this.snapToCenter = snapToCenter;
	}

	/**
	 * Shows the balloon of the tapped item, and centres the map on it when snapToCenter is set.
	 */
	@Override
	protected boolean onTap(int index) {
		balloonItem = getItem(index);
		if(snapToCenter)
		{
			mapView.getController().animateTo(balloonItem.getPoint());
		}
		return true;
	}

	/**
	 * The item whose balloon is shown, or null when it is hidden.
	 */
	public Item getBalloonItem() {
		return balloonItem;
	}

	public boolean isBalloonShown() {
		return balloonItem != null;
	}

	public void hideBalloon() {
		balloonItem = null;
	}

	/**
	 * Hides this overlay's balloon and those of every balloon overlay on the same map.
	 */
	public void hideAllBalloons() {
		hideBalloon();
		for(Overlay overlay : mapView.getOverlays())
		{
			if(overlay instanceof BalloonItemizedOverlay)
			{
				((BalloonItemizedOverlay<?>) overlay).hideBalloon();
			}
		}
	}
}
