// Stand-in for the map library: no renderer, it keeps only the state the app uses.
package com.google.android.maps;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * An overlay of markers. A subclass owns its items and hands them out through createItem and
 * size; the overlay shows what it read at the last populate().
 */
public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {

	private final ArrayList<Item> items = new ArrayList<Item>();

	/**
	 * Nothing is drawn, so the marker is not kept.
	 */
	public ItemizedOverlay(Drawable defaultMarker) {
	}

	protected abstract Item createItem(int i);

	public abstract int size();

	/**
	 * Reads all the items again from createItem.
	 */
	protected final void populate() {
		items.clear();
		for(int i = 0; i < size(); i++)
		{
			items.add(createItem(i));
		}
	}

	/**
	 * An item as read at the last populate().
	 */
	public final Item getItem(int position) {
		return items.get(position);
	}

	/**
	 * Called when the item at index is tapped. Returns true when the tap was handled.
	 */
	protected boolean onTap(int index) {
		return false;
	}

	/**
	 * A tap exactly on an item's position taps that item; the last item wins, as it is on top.
	 */
	@Override
	public boolean onTap(GeoPoint p, MapView mapView) {
		for(int i = items.size() - 1; i >= 0; i--)
		{
			if(items.get(i).getPoint().equals(p))
			{
				return onTap(i);
			}
		}
		return false;
	}
}
