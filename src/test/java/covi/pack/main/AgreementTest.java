/*
 * Checks the first launch: the licence text is shown, any cached facility files are deleted, and
 * Agree opens the tabs. Each run begins with Services.start and then a new AppHost, which resets
 * the app's static state.
 */
package covi.pack.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The licence screen of the first run. */
@RunWith(RobolectricTestRunner.class)
public class AgreementTest {
	private AppHost host;

	@Before
	public void setUp() {
		Services.start();
		host = new AppHost();
	}

	@Test
	public void showsTheLicenceDropsTheCacheAndAgreeOpensTabs() throws Exception {
		File locations = new File(Environment.getExternalStorageDirectory(), "location_final.csv");
		File version = new File(Environment.getExternalStorageDirectory(), "version.csv");
		// createNewFile returns false for a file that already exists, so a file left from another
		// run also fails this assert.
		assertTrue(locations.createNewFile() && version.createNewFile());

		host.launch();
		String text = ((TextView) host.view(R.id.txtView1)).getText().toString();
		assertTrue(text.startsWith("ELECTRONIC END USER LICENSE AGREEMENT"));
		// Both files existed before launch, so their absence proves the launch removed them.
		assertFalse(locations.exists() || version.exists());

		host.click(R.id.button2);
		assertTrue(host.top() instanceof Tabpage);
	}
}
