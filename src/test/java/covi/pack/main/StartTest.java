/*
 * Launches the app through AppHost with the services up or down and checks which screen a launch
 * opens and what it loads. Launches in one test share app state, so a second launch there is a
 * later run. The @After restarts the services because one test stops them.
 */
package covi.pack.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start loads the search types and picks the next screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private AppHost host;

	@Before
	public void setUp() {
		Services.start();
		host = new AppHost();
	}

	@After
	public void restartServices() {
		Services.start();
	}

	@Test
	public void firstRunOpensTheAgreementLaterRunsOpenTrack() {
		// The first launch opens LoadAgree, and the three search types are already loaded by then.
		assertTrue(host.launch() instanceof LoadAgree);
		assertEquals(3, ListSearchType.arrSearchType.size());

		// A second launch skips the agreement and opens Tabpage on Track, showing Housebill Number
		// as the search type.
		assertTrue(host.launch() instanceof Tabpage);
		assertEquals("track", Tabpage.mTabHost.getCurrentTabTag());
		assertEquals("Housebill Number", ((TextView) host.view(R.id.txtSearchType_track)).getText().toString());
	}

	@Test
	public void withoutServiceWarnsWhyAndOkCloses() throws Exception {
		Services.stop();
		LoadWellcome welcome = (LoadWellcome) host.launch();
		// Passing the screen text as the message shows what was on screen if the check fails.
		assertTrue(host.screen(), host.screen().contains("Cannot load the search types"));
		host.dialog("OK");
		assertTrue(welcome.isFinishing());

		// With the services still down and no active network, the network warning is shown
		// instead.
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		welcome = (LoadWellcome) host.launch();
		assertTrue(host.screen(), host.screen().contains("No network connection"));
		host.dialog("OK");
		assertTrue(welcome.isFinishing());
	}
}
