/*
 * Each test enters Tabpage on Track the same way, then drives tabs, Back and saves through
 * AppHost. Tabpage.backstack, a static list of tab tags, grows as tabs are visited and Back pops
 * it; at the root, Back asks to exit instead. One test restores saved state into a fresh AppHost
 * with the services down, as after the process was killed. Another test runs in landscape.
 */
package covi.pack.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The tab shell, Back along Tabpage.backstack and landscape: labels, My Shipments beside. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
	private AppHost host;

	@Before
	public void setUp() {
		Services.start();
		host = new AppHost();
		host.launch();
		host.click(R.id.button2);
	}

	@Test
	public void threeVisibleTabsOnTrackAndBackAtTheRootAsksToExit() {
		TabWidget tabs = Tabpage.mTabHost.getTabWidget();
		// The widget holds six tabs and only the first three are visible; the loop checks
		// visibility for all six and labels for those three.
		assertEquals(6, tabs.getChildCount());
		String[] labels = {"My Shipments", "Track", "Location"};
		for (int i = 0; i < 6; i++) {
			assertEquals(i < 3, tabs.getChildAt(i).getVisibility() == View.VISIBLE);
			if (i < 3) {
				assertEquals(labels[i], ((TextView) tabs.getChildAt(i).findViewById(R.id.tab_tv)).getText());
			}
		}
		assertEquals("track", Tabpage.mTabHost.getCurrentTabTag());

		Tabpage tabpage = (Tabpage) host.top();
		host.back();
		// With only track on the backstack, Back shows the exit dialog: No keeps the activity and
		// Yes finishes it.
		assertTrue(host.screen().contains("Are you sure you want to exit?"));
		host.dialog("No");
		assertFalse(tabpage.isFinishing());
		host.back();
		host.dialog("Yes");
		assertTrue(tabpage.isFinishing());
	}

	@Test
	public void backReturnsToTheTabBefore() {
		// Touching txt_click1 opens My Shipments and pushes its tag.
		host.touch(R.id.txt_click1);
		assertEquals(Arrays.asList("track", "myshipment"), Tabpage.backstack);
		// The tab's content is a fragment tagged like the tab.
		assertTrue(((Tabpage) host.top()).getSupportFragmentManager().findFragmentByTag("myshipment").isVisible());

		// Back pops myshipment and returns to track without the exit dialog.
		host.back();
		assertEquals(Arrays.asList("track"), Tabpage.backstack);
		assertEquals("track", Tabpage.mTabHost.getCurrentTabTag());
		assertFalse(host.screen().contains("Are you sure"));
	}

	@Test
	public void afterTheProcessWasKilledTheSavedScreenComesBack() throws Exception {
		host.type(R.id.textsearchby, "SGN4471920");
		host.click(R.id.bt_track);
		host.type(R.id.et_sent_msg, "Garments");
		host.click(R.id.bt_sent_msg);
		// State is saved while the save confirmation is showing, and the restore must bring that
		// dialog back.
		Bundle saved = host.save();

		// The services stop before the restore, so the search types cannot load during it.
		Services.stop();
		host = new AppHost();
		host.restore(saved);
		assertTrue(host.screen().contains("Search result has been added to the list of your shipments"));
		host.dialog("OK");
		// the search types could not load then; Track loads them on its next visit
		Services.start();
		host.touch(R.id.txt_click1);
		// Touching My Shipments then Track revisits Track, which loads the types now that the
		// services answer.
		host.touch(R.id.txt_click22);
		assertEquals("Housebill Number", ((TextView) host.view(R.id.txtSearchType_track)).getText().toString());
		// Back here asks to exit rather than returning to My Shipments.
		host.back();
		assertTrue(host.screen().contains("Are you sure you want to exit?"));
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeShowsLabelsInsteadOfTheBarAndMyShipmentsBesideTheContent() {
		// In landscape, text labels for Track and Location are shown and all six tab children are
		// GONE.
		assertTrue(host.view(R.id.txtTrack_horizontal).isShown());
		assertTrue(host.view(R.id.txtLocation_horizontal).isShown());
		for (int i = 0; i < 6; i++) {
			assertEquals(View.GONE, Tabpage.mTabHost.getTabWidget().getChildAt(i).getVisibility());
		}

		host.type(R.id.textsearchby, "SGN4471920");
		host.click(R.id.bt_track);
		host.type(R.id.et_sent_msg, "Garments");
		host.click(R.id.bt_sent_msg);
		// After the save, the results list and the saved list are both shown.
		assertTrue(host.view(R.id.listShipment).isShown());
		ListView saved = (ListView) host.view(R.id.content);
		assertEquals(1, saved.getAdapter().getCount());
		assertTrue(host.screen().contains("- Garments | HBN: SGN4471920 Origin: SGN /Destination: FRA |"));
	}
}
