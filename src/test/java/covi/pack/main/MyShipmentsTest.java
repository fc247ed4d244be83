/*
 * Drives the app through AppHost from launch to My Shipments, with two trackings saved through
 * Track's save box in setUp, and reads the list by taking column 0 of each cursor row. Each test
 * starts from the state setUp leaves: services answering, both rows saved and tab 0 selected.
 * Which row comes first depends on the pause between the two saves.
 */
package covi.pack.main;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My Shipments lists, filters, tracks again and deletes the saved trackings. */
@RunWith(RobolectricTestRunner.class)
public class MyShipmentsTest {
	private AppHost host;

	@Before
	public void setUp() throws Exception {
		Services.start();
		host = new AppHost();
		host.launch();
		// button2 leaves the screen a first launch opens and enters Tabpage on the Track tab.
		host.click(R.id.button2);
		save("SGN4471920", "Garments");
		// rows are ordered by their save time in seconds
		Thread.sleep(1100);
		save("SGN8802314", "Furniture");
		// Tab 0 is My Shipments; settle runs before any test reads the list.
		Tabpage.mTabHost.getTabWidget().getChildAt(0).performClick();
		host.settle();
	}

	private void save(String number, String name) {
		host.type(R.id.textsearchby, number);
		host.click(R.id.bt_track);
		host.type(R.id.et_sent_msg, name);
		host.click(R.id.bt_sent_msg);
		// OK closes the save confirmation and back returns to the Track form, so the next save
		// starts from there.
		host.dialog("OK");
		host.back();
	}

	/**
	 * Returns the names space-separated in adapter order, so "Furniture Garments" means Furniture
	 * is row 0.
	 */
	private String names() {
		ListView list = (ListView) host.view(R.id.content);
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.append(((Cursor) list.getAdapter().getItem(i)).getString(0)).append(' ');
		}
		return names.toString().trim();
	}

	@Test
	public void listsNewestFirstFiltersAndTracksAgain() {
		assertEquals("Furniture Garments", names());
		// "arm" is in Garments but not in Furniture, so the filter matches text anywhere in the
		// name.
		host.type(R.id.edt_names, "arm");
		assertEquals("Garments", names());

		// Row 0 of the filtered list is Garments, so tracking again searches its saved number by
		// HBN.
		host.item(R.id.content, 0);
		assertEquals("Search Criteria: HBN = SGN4471920",
				((TextView) host.view(R.id.txtSearchCriteria)).getText().toString());
		assertEquals(1, ((ListView) host.view(R.id.listShipment)).getAdapter().getCount());
	}

	@Test
	public void editDeletesATappedRowUntilDone() {
		Button edit = (Button) host.view(R.id.btn_edit);
		host.click(R.id.btn_edit);
		assertEquals("Done", edit.getText().toString());
		// In edit mode a tap deletes row 0, the newest (Furniture), instead of tracking it.
		host.item(R.id.content, 0);
		assertEquals("Garments", names());

		host.click(R.id.btn_edit);
		assertEquals("Edit", edit.getText().toString());
		// Reads the table directly, so the check covers the database and not only the list.
		SQLiteAdapter db = new SQLiteAdapter(host.top()).openToRead();
		assertEquals(1, db.queueAll().getCount());
		db.close();

		// leaving the app ends edit mode: a tap then tracks the row again
		host.click(R.id.btn_edit);
		// Going home while in edit mode resets the button to Edit.
		host.home();
		assertEquals("Edit", edit.getText().toString());
		host.item(R.id.content, 0);
		assertEquals("Search Criteria: HBN = SGN4471920",
				((TextView) host.view(R.id.txtSearchCriteria)).getText().toString());
	}
}
