/*
 * Reads -Dsteps twice. The first pass applies the steps that shape the environment before launch:
 * stopping services, landscape, no network, no location providers and a position. Then the app is
 * launched and the second pass plays the UI steps, printing host.screen() after each one.
 * -Dlocation gives the starting position, by default 10.7769,106.7009.
 */
package covi.pack.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric: launches LoadWellcome, then plays the user's steps given in
 * -Dsteps (separated by ';') and prints each screen reached. Not a test; README tells how to run it.
 * Steps: click:ID, touch:ID, type:ID=TEXT, enter:ID, item:ID=ROW, expand:ID=GROUP, tab:N, back,
 * dialog:BUTTON, home, restart (a later run), land, nonetwork, nolocation, location:LAT,LNG, services:off.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void run() throws Exception {
		Services.start();
		AppHost host = new AppHost();
		// Set before the first pass, so a location: step there overrides it.
		position(System.getProperty("location", "10.7769,106.7009"));
		String steps = System.getProperty("steps", "");
		// An empty -Dsteps splits into one empty step, which matches no branch.
		for (String step : steps.split(";")) {
			step = step.trim();
			// Uses startsWith, so "services:off" followed by extra text still stops the services.
			if (step.startsWith("services:off")) {
				Services.stop();
			} else if (step.equals("land")) {
				// "+land" adds the landscape qualifier to the current configuration before the
				// first activity starts.
				RuntimeEnvironment.setQualifiers("+land");
			} else if (step.equals("nonetwork")) {
				ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				// A null active network makes the app see no connection.
				shadowOf(cm).setActiveNetworkInfo(null);
			} else if (step.equals("nolocation")) {
				LocationManager lm = locationManager();
				shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
				shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
			} else if (step.startsWith("location:")) {
				// substring(9) drops "location:", so "location:1.29,103.85" passes "1.29,103.85".
				position(step.substring(9));
			}
		}
		host.launch();
		System.out.println(host.screen());
		for (String step : steps.split(";")) {
			step = step.trim();
			// Only the first ':' and '=' split, so a value may contain either. For
			// "type:textsearchby=SGN1", arg is "textsearchby=SGN1", name "textsearchby" and value
			// "SGN1". For "tab:2", arg and name are "2" and value is empty.
			String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
			String value = arg.contains("=") ? arg.substring(arg.indexOf('=') + 1) : "";
			String name = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg;
			if (step.startsWith("click:")) {
				host.click(id(name));
			} else if (step.startsWith("touch:")) {
				host.touch(id(name));
			} else if (step.startsWith("type:")) {
				host.type(id(name), value);
			} else if (step.startsWith("enter:")) {
				host.enter(id(name));
			} else if (step.startsWith("item:")) {
				host.item(id(name), Integer.parseInt(value));
			} else if (step.startsWith("expand:")) {
				host.expand(id(name), Integer.parseInt(value));
			} else if (step.startsWith("tab:")) {
				// Clicks the Nth child of the tab widget, counted from 0, then settles as the
				// tests do.
				Tabpage.mTabHost.getTabWidget().getChildAt(Integer.parseInt(arg)).performClick();
				host.settle();
			} else if (step.equals("back")) {
				host.back();
			} else if (step.equals("home")) {
				host.home();
			} else if (step.startsWith("dialog:")) {
				host.dialog(arg);
			} else if (step.equals("restart")) {
				host.launch();
			} else {
				// Setup steps from the first pass and unknown steps are skipped here, without
				// printing.
				continue;
			}
			System.out.println("> " + step + "\n" + host.screen());
		}
	}

	/**
	 * Looks up a generated id by its field name, such as bt_track; an unknown name throws
	 * NoSuchFieldException.
	 */
	private static int id(String name) throws ReflectiveOperationException {
		return R.id.class.getField(name).getInt(null);
	}

	private static LocationManager locationManager() {
		return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * Expects "LAT,LNG" in decimal degrees: a missing comma throws ArrayIndexOutOfBoundsException
	 * and a bad number throws NumberFormatException. The fix is stamped with the current time and
	 * simulated as a GPS fix.
	 */
	private static void position(String latLng) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(Double.parseDouble(latLng.split(",")[0]));
		location.setLongitude(Double.parseDouble(latLng.split(",")[1]));
		location.setTime(System.currentTimeMillis());
		shadowOf(locationManager()).simulateLocation(location);
	}
}
