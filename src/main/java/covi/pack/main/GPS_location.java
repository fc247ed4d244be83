package covi.pack.main;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Finds the device's position once, from GPS or the network. The position goes to
 * MapViewActivity.GPSlocation, and MapViewActivity.Gps_finish is set when the search is over,
 * found or not, because the map's task waits on it.
 */
public class GPS_location {

	/**
	 * How long to wait for a first fix before giving up, in milliseconds.
	 */
	static final long TIMEOUT = 20000;
	LocationManager lm;
	LocationResult locationResult;
	Handler handler = new Handler(Looper.getMainLooper());
	boolean finished = false;

	public static abstract class LocationResult {
		public abstract void gotLocation(Location location);
	}

	/**
	 * With neither provider on, it finishes at once with no position. Otherwise the newest last
	 * known position of an enabled provider is used at once; without one, the enabled providers
	 * are asked for updates and the first fix is used, or it gives up after TIMEOUT with
	 * GPSlocation left as it was.
	 */
	public void getLocation(Context context, LocationResult result) {
		locationResult = result;
		lm = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
		try {
			boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
			boolean network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
			if(!gps_enabled && !network_enabled)
			{
				MapViewActivity.GPSlocation = null;
				finish(null);
				return;
			}
			Location last = null;
			if(gps_enabled)
			{
				last = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			}
			if(network_enabled)
			{
				Location net = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				if(net != null && (last == null || net.getTime() > last.getTime()))
				{
					last = net;
				}
			}
			if(last != null)
			{
				MapViewActivity.GPSlocation = last;
				finish(last);
				return;
			}
			// A new search is under way, so the map's task must wait for it.
			MapViewActivity.Gps_finish = false;
			if(gps_enabled)
			{
				lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener, Looper.getMainLooper());
			}
			if(network_enabled)
			{
				lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener, Looper.getMainLooper());
			}
			handler.postDelayed(timeout, TIMEOUT);
		} catch (SecurityException e) {
			// No location permission: the same as having no provider.
			e.printStackTrace();
			MapViewActivity.GPSlocation = null;
			finish(null);
		}
	}

	/**
	 * Ends the search once: stops the updates and the timeout, sets Gps_finish and tells
	 * locationResult, if there is one.
	 */
	void finish(Location location) {
		if(finished)
		{
			return;
		}
		finished = true;
		handler.removeCallbacks(timeout);
		lm.removeUpdates(locationListener);
		MapViewActivity.Gps_finish = true;
		if(locationResult != null)
		{
			locationResult.gotLocation(location);
		}
	}

	LocationListener locationListener = new LocationListener() {
		public void onLocationChanged(Location location) {
			if(!finished)
			{
				MapViewActivity.GPSlocation = location;
			}
			finish(location);
		}
		public void onProviderDisabled(String provider) {}
		public void onProviderEnabled(String provider) {}
		public void onStatusChanged(String provider, int status, Bundle extras) {}
	};

	Runnable timeout = new Runnable() {
		public void run() {
			finish(null);
		}
	};
}
