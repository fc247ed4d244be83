/*
 * Drives the Location tab end to end on a simulated device. setUp puts a fresh fix at 10.7769,
 * 106.7009 into the location manager before launch, so GPS_location finds a last known position at
 * once, and then accepts the licence to reach Tabpage. The first opening of the tab runs the
 * preload, which replaces Tabpage; a second opening shows the map. Markers are read off the map's
 * overlays, and cached files are written by hand to steer the version check.
 */
package covi.pack.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import covi.packb.function.list.classes.Location_data;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Facilities near the device, by country, and the preload of the facility list. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {
	/**
	 * The text the location line should show for the simulated position.
	 */
	private static final String HERE = "86 Le Loi Street, Ben Thanh Ward, District 1, Ho Chi Minh City, Vietnam";
	private AppHost host;
	private LocationManager locationManager;

	@Before
	public void setUp() {
		Services.start();
		host = new AppHost();
		locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(10.7769);
		here.setLongitude(106.7009);
		// A current time keeps this fix the newest last known one when both providers are asked.
		here.setTime(System.currentTimeMillis());
		shadowOf(locationManager).simulateLocation(here);
		host.launch();
		host.click(R.id.button2);
	}

	private void openLocationTab() {
		// The third tab, at index 2, is the Location tab; settle lets the preload or the map
		// finish loading.
		Tabpage.mTabHost.getTabWidget().getChildAt(2).performClick();
		host.settle();
	}

	private MapView map() {
		return (MapView) host.view(R.id.mapActivity);
	}

	private List<String> markers() {
		// Titles come overlay by overlay in the map's order, so "You are here" leads only when
		// that overlay is present.
		List<String> titles = new ArrayList<String>();
		for (Overlay overlay : map().getOverlays()) {
			MyItemizedOverlay items = (MyItemizedOverlay) overlay;
			for (int i = 0; i < items.size(); i++) {
				titles.add(items.getItem(i).getTitle());
			}
		}
		return titles;
	}

	private static File stored(String name) {
		return new File(Environment.getExternalStorageDirectory(), name);
	}

	@Test
	public void preloadCachesTheFacilitiesThenOpensTabpage() throws Exception {
		Tabpage first = (Tabpage) host.top();
		openLocationTab();

		// The preload ends the first Tabpage and starts a new one, and clears firsttime, so later
		// openings go straight to the map.
		assertTrue(first.isFinishing());
		assertNotSame(first, host.top());
		assertTrue(host.top() instanceof Tabpage);
		assertFalse(LoadGPS.firsttime);
		// the entry without a city is left out whole, and "all" keeps its accents
		assertEquals(12, Location_data.arrLocation.size());
		assertEquals("Saigon City Logistics Office", Location_data.arrLocation.get(1).getFacility_name());
		List<String> cached = Files.readAllLines(stored("location_final.csv").toPath());
		// A header line plus one line for each of the 12 cached facilities.
		assertEquals(13, cached.size());
		assertTrue(cached.get(4), cached.get(4).contains("Soc Son District, H\u00e0 N\u1ed9i 100000"));
		assertEquals(Arrays.asList("verison", new ParseJSON().onCreate_data_version()),
				Files.readAllLines(stored("version.csv").toPath()));
	}

	@Test
	public void nearMeMarksFacilitiesWithin1000KmAndFiltersFreight() {
		openLocationTab();
		// The first call only runs the preload; the second shows the map.
		openLocationTab();

		assertEquals(HERE, ((TextView) host.view(R.id.txt_textlocation)).getText().toString());
		assertEquals(Arrays.asList("You are here", "Tan Binh Air Freight Station", "Saigon City Logistics Office",
				"Cat Lai Ocean Freight Terminal", "Bayan Lepas Freight Centre", "Suvarnabhumi Cargo Office",
				"Khlong Toei Port Office"), markers());
		// Each facility's snippet carries its distance from the simulated position.
		assertTrue(host.screen().contains("@ Bayan Lepas Freight Centre | Distance is : 582."));
		// A refresh finds the same fix and redraws the same 7 markers.
		host.click(R.id.button_map);
		assertEquals(7, markers().size());

		// Unchecking air and then going to the country view and back redraws the near markers,
		// which drops the two air facilities.
		host.click(R.id.rdo_air);
		host.click(R.id.toggleButton2);
		host.click(R.id.toggleButton1);
		assertEquals(Arrays.asList("You are here", "Saigon City Logistics Office", "Cat Lai Ocean Freight Terminal",
				"Bayan Lepas Freight Centre", "Khlong Toei Port Office"), markers());
	}

	@Test
	public void withoutPositionAsksToTurnOnGpsAndRefreshLooksAgain() {
		// With both providers off, GPS_location finishes at once with no position.
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		openLocationTab();
		openLocationTab();

		assertEquals("To use Location functionality, please, turn on GPS or Wi-Fi.",
				((TextView) host.view(R.id.txt_textlocation)).getText().toString());
		assertEquals(0, markers().size());

		// Once GPS is on again, a refresh finds the simulated fix without reopening the tab.
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		host.click(R.id.button_map);
		assertEquals(HERE, ((TextView) host.view(R.id.txt_textlocation)).getText().toString());
		assertEquals("You are here", markers().get(0));
		host.click(R.id.toggleButton2);
		assertEquals(4, ((ListView) host.view(R.id.lv_nation)).getAdapter().getCount());
	}

	@Test
	public void byCountryMarksItsFacilitiesAndCentresOnThem() {
		openLocationTab();
		openLocationTab();
		host.click(R.id.toggleButton2);
		ListView countries = (ListView) host.view(R.id.lv_nation);
		assertEquals(4, countries.getAdapter().getCount());
		assertEquals("Singapore", countries.getAdapter().getItem(1));

		host.item(R.id.lv_nation, 1);
		assertEquals("Singapore", ((TextView) host.view(R.id.txt_textlocation2)).getText().toString());
		assertEquals(Arrays.asList("Changi Airfreight Hub", "Pasir Panjang Sea Freight Office", "Jurong Logistics Centre"),
				markers());
		// The expected centre is the midpoint of the outer Singapore coordinates in microdegrees:
		// lat (1.3644 + 1.2755) / 2 is about 1.31995, roughly 1319950, and lng is about 103.85625,
		// roughly 103856250.
		float lat = (1.3644f + 1.2755f) / 2, lng = (103.9915f + 103.7210f) / 2;
		assertEquals(new GeoPoint((int) (lat * 1E6), (int) (lng * 1E6)), map().getMapCenter());

		MyItemizedOverlay facilities = (MyItemizedOverlay) map().getOverlays().get(0);
		// A tap on the first facility opens its balloon, and a plain touch down and up on the map
		// closes it again.
		facilities.onTap(facilities.getItem(0).getPoint(), map());
		assertTrue(facilities.isBalloonShown());
		map().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		map().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		assertFalse(facilities.isBalloonShown());

		// Air is unchecked first, so unchecking ocean would leave no freight type: the app shows a
		// message instead and ocean stays checked.
		host.click(R.id.rdo_air);
		host.click(R.id.rdo_ocean);
		assertTrue(host.screen().contains("Please select at least one freight type!"));
		assertTrue(((RadioButton) host.view(R.id.rdo_ocean)).isChecked());
	}

	@Test
	public void cacheIsKeptForTheSameVersionAndRebuiltForANewOne() throws Exception {
		openLocationTab();
		// The preload has already stored the current version, so the next opening reads this
		// one-facility cache instead of fetching again.
		try (FileWriter csv = new FileWriter(stored("location_final.csv"))) {
			csv.write("facility_id,facility_name,address,city,postal_code,country_code,country_nation,all,product,lat,lng,"
					+ "telephone,fax\n9,Cached Depot,1 Road,Saigon,70000,VN,Vietnam,x,AFR,10.78,106.70,1,2\n");
		}
		openLocationTab();
		assertEquals(Arrays.asList("You are here", "Cached Depot"), markers());

		try (FileWriter version = new FileWriter(stored("version.csv"))) {
			// A version that differs from the service's makes the next opening rebuild the cache.
			version.write("verison\nold\n");
		}
		// Switching to another tab first drops the map activity, so coming back starts it again
		// and the version is checked anew.
		Tabpage.mTabHost.getTabWidget().getChildAt(1).performClick();
		openLocationTab();
		assertEquals(7, markers().size());
		assertEquals(Arrays.asList("verison", new ParseJSON().onCreate_data_version()),
				Files.readAllLines(stored("version.csv").toPath()));
	}
}
