/*
 * Each test enters Track like the other tab tests, then tracks numbers through textsearchby and
 * bt_track. It checks the results list, the saved rows in the database and the details screen.
 * Results come from the services, so counts and row text depend on their data for each number. The
 * helpers read a TextView's text or a ListView's adapter count by view id.
 */
package covi.pack.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import covi.pack.function.webservice.AddData_GetShipmentDetail;

/** Search type, Track, saving a tracking and the shipment details. */
@RunWith(RobolectricTestRunner.class)
public class TrackTest {
	private AppHost host;

	@Before
	public void setUp() {
		Services.start();
		host = new AppHost();
		host.launch();
		host.click(R.id.button2);
	}

	private void track(String number) {
		host.type(R.id.textsearchby, number);
		host.click(R.id.bt_track);
	}

	private String text(int id) {
		return ((TextView) host.view(id)).getText().toString();
	}

	private int count(int listId) {
		return ((ListView) host.view(listId)).getAdapter().getCount();
	}

	@Test
	public void chosenSearchTypeIsShownAndSent() {
		// The search type list holds three entries; row 1 is Shipment ID, which the criteria show
		// as SID.
		host.click(R.id.relativesearchtype);
		assertEquals(3, count(R.id.conten_searchType));
		host.item(R.id.conten_searchType, 1);

		assertEquals("Shipment ID", text(R.id.txtSearchType_track));
		track("40012347");
		assertEquals("Search Criteria: SID = 40012347", text(R.id.txtSearchCriteria));
		assertEquals(1, count(R.id.listShipment));
	}

	@Test
	public void trackListsTheShipmentsOrNotFound() {
		track("SGN4471920");
		ListView list = (ListView) host.view(R.id.listShipment);
		assertEquals(1, list.getAdapter().getCount());
		String row = host.screen();
		// Fields are joined by " | ". In this row the origin and destination show only their first
		// four characters followed by "...", as in "Ho C..." and "Fran...".
		assertTrue(row, row.contains("SGN4471920 | ARR | 2013-05-15 06:40 | Ho C... |  -  | Fran... | 12pcs | 845.5 kg | 4.21 cbm"));
		ImageView icon = (ImageView) list.getAdapter().getView(0, null, list).findViewById(R.id.ima_type);
		// The icon is identified by the resource id its drawable was created from.
		assertEquals(R.drawable.airicon, shadowOf(icon.getDrawable()).getCreatedFromResId());

		host.back();
		host.click(R.id.relativesearchtype);
		// Row 2 of the search types with Enter in the field, instead of bt_track, finds two
		// shipments for 618-40091234.
		host.item(R.id.conten_searchType, 2);
		host.type(R.id.textsearchby, "618-40091234");
		host.enter(R.id.textsearchby);
		assertEquals(2, count(R.id.listShipment));

		host.back();
		// An empty number still searches and shows the not-found text in the house bill field.
		track("");
		assertEquals("Item not found in database", text(R.id.txt_housebillnumber));
	}

	@Test
	public void withoutNetworkTrackWarnsAndStays() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		track("SGN4471920");
		assertTrue(host.screen().contains("No network connection"));
		// Without network the top of the backstack stays track, so no results screen opened.
		assertEquals("track", Tabpage.backstack.get(Tabpage.backstack.size() - 1));
	}

	@Test
	public void saveAddsRenamesAndRefusesTheSameAgain() {
		track("SGN8802314");
		host.type(R.id.et_sent_msg, "Furniture");
		// Enter in the name field saves as bt_sent_msg does.
		host.enter(R.id.et_sent_msg);
		String added = host.screen();
		assertTrue(added, added.contains("Search result has been added to the list of your shipments"));
		assertFalse(added, added.contains("update"));
		host.dialog("OK");

		// Saving the same tracking again under a new name renames its row instead of adding one.
		host.type(R.id.et_sent_msg, "Chairs");
		host.click(R.id.bt_sent_msg);
		assertTrue(host.screen().contains("Search result has been update to your save list"));
		host.dialog("OK");

		host.back();
		// Saving this number again under the name it already has is refused, and the table keeps
		// one row, named Chairs.
		track("SGN8802314");
		host.type(R.id.et_sent_msg, "Chairs");
		host.click(R.id.bt_sent_msg);
		assertTrue(host.screen().contains("Cannot add to your save list"));
		host.dialog("OK");

		SQLiteAdapter db = new SQLiteAdapter(host.top()).openToRead();
		assertEquals(1, db.queueAll().getCount());
		assertEquals(1, db.queue_one_raw("Chairs", "SGN8802314").getCount());
		db.close();

		host.back();
		track("NOPE");
		host.type(R.id.et_sent_msg, "Nothing");
		host.click(R.id.bt_sent_msg);
		// A search with no result cannot be saved, and the refusal appears as a toast.
		assertTrue(host.screen().contains("[toast] Cannot save this Tracking"));
	}

	@Test
	public void tappingAResultShowsItsDetails() {
		track("SGN4471920");
		host.item(R.id.listShipment, 0);

		ExpandableListView details = (ExpandableListView) host.view(R.id.listView);
		android.widget.ExpandableListAdapter groups = details.getExpandableListAdapter();
		// The details form three groups with 26, 10 and 6 rows, and expanding all three puts their
		// text on screen.
		assertEquals(3, groups.getGroupCount());
		assertEquals("Shipment Details", groups.getGroup(0));
		assertEquals("Masterbill Details", groups.getGroup(1));
		assertEquals("Shipment Process", groups.getGroup(2));
		assertEquals(26, groups.getChildrenCount(0));
		assertEquals(10, groups.getChildrenCount(1));
		assertEquals(6, groups.getChildrenCount(2));

		host.expand(R.id.listView, 0);
		host.expand(R.id.listView, 1);
		host.expand(R.id.listView, 2);
		String screen = host.screen();
		assertTrue(screen, screen.contains("Good Description:  | Textile garments"));
		assertTrue(screen, screen.contains("Flight Number:  | ZK 326"));
		assertTrue(screen, screen.contains("Departed transit"));
		// shipprocess keeps the process rows in order, so index 3 is the fourth event.
		assertEquals("Singapore, SG", AddData_GetShipmentDetail.shipprocess.get(3).getLocation());
	}
}
