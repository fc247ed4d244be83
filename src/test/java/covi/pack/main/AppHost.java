package covi.pack.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import covi.pack.function.webservice.AddData_GetSearch;
import covi.packb.function.list.classes.Location_data;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The host's part under Robolectric: starts the activities the app asks for as Android would
 * (the one below is paused, a finished one destroyed and its result handed back), lets the app's
 * background tasks finish, and reads what the screen shows. The app's own classes do the rest.
 */
public class AppHost {
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	private final List<Intent> requests = new ArrayList<>();
	private int toasts;
	/** The app's background tasks submitted and not yet done, counted where they are handed over. */
	private static final AtomicInteger running = new AtomicInteger();

	/** Static state of the app outlives an activity; a new host starts from a fresh process's. */
	public AppHost() {
		Tabpage.backstack.clear();
		Tabpage.shipdetail = Tabpage.search_type = Tabpage.shipment = Tabpage.nationlist = false;
		ListSearchType.arrSearchType = null;
		ListSearchType.str_searchtype = null;
		Trackfirstpage.mTask = null;
		Trackfirstpage.Housebill_num = null;
		shipmen_detail.startload = shipmen_detail.loadfinish = false;
		Myshipment.startload = Myshipment.loadfinish = false;
		AddData_GetSearch.query = false;
		LoadGPS.firsttime = true;
		MapViewActivity.mTask = null;
		MapViewActivity.GPSlocation = null;
		MapViewActivity.Gps_finish = false;
		MapViewActivity.index_nation = -1;
		MapViewActivity.status = false;
		Location_data.arrLocation = null;
		SQLiteAdapter_first.first_time = false;
		ShadowDialog.reset();
		// AsyncTask.execute's own serial executor, counting each task from its submission on
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			running.incrementAndGet();
			AsyncTask.SERIAL_EXECUTOR.execute(() -> {
				try {
					task.run();
				} finally {
					running.decrementAndGet();
				}
			});
		});
	}

	/** Starts the launcher activity as the home screen does. */
	public Activity launch() {
		start(new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), LoadWellcome.class));
		settle();
		return top();
	}

	/** Android starts Tabpage again from its saved state, in a new process after the app was killed. */
	public Activity restore(Bundle saved) {
		start(new Intent().setClass(RuntimeEnvironment.getApplication(), Tabpage.class), saved);
		settle();
		return top();
	}

	/** The state Android keeps of the top activity when it may kill the app's process. */
	public Bundle save() {
		Bundle saved = new Bundle();
		stack.get(stack.size() - 1).saveInstanceState(saved);
		return saved;
	}

	/** The user leaves the app with Home and comes back to it. */
	public void home() {
		stack.get(stack.size() - 1).pause().stop().restart().start().resume();
		settle();
	}

	private void start(Intent intent) {
		start(intent, null);
	}

	private void start(Intent intent, Bundle saved) {
		ActivityController<? extends Activity> next = Robolectric.buildActivity(activityClass(intent), intent);
		if (!stack.isEmpty() && !top().isFinishing()) {
			stack.get(stack.size() - 1).pause();
		}
		stack.add(next);
		requests.add(new Intent(intent));
		if (saved == null) {
			next.setup();
		} else {
			next.setup(saved);
		}
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> activityClass(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public Activity top() {
		return stack.get(stack.size() - 1).get();
	}

	/** Runs the main loop and the background tasks until nothing is left to do. */
	public void settle() {
		long deadline = System.currentTimeMillis() + 60000;
		int quiet = 0;
		while (quiet < 3 && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			if (running.get() > 0) {
				quiet = 0;
				sleep(50);
			} else if (!follow()) {
				quiet++;
			}
		}
	}

	/** Starts the next activity asked for and drops finished ones; true when anything changed. */
	private boolean follow() {
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (next != null) {
			start(next);
		}
		boolean changed = next != null;
		for (int i = stack.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> c = stack.get(i);
			if (c.get().isFinishing()) {
				Intent request = requests.remove(i);
				stack.remove(i);
				if (i > 0) {
					try {
						shadowOf(stack.get(i - 1).get()).receiveResult(request, Activity.RESULT_CANCELED, null);
					} catch (RuntimeException notForResult) {
						// it was not started for a result
					}
				}
				boolean wasTop = i == stack.size();
				c.pause().stop().destroy();
				if (wasTop && !stack.isEmpty()) {
					stack.get(stack.size() - 1).resume();
				}
				changed = true;
			}
		}
		return changed;
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public View view(int id) {
		for (View v : views(top().getWindow().getDecorView())) {
			if (v.getId() == id && v.isShown()) {
				return v;
			}
		}
		throw new AssertionError("no view " + top().getResources().getResourceEntryName(id) + " on " + screen());
	}

	public void click(int id) {
		view(id).performClick();
		settle();
	}

	/** A tap on a view that listens to touches instead of clicks. */
	public void touch(int id) {
		View v = view(id);
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		settle();
	}

	public void type(int id, String text) {
		((TextView) view(id)).setText(text);
		settle();
	}

	public void enter(int id) {
		View v = view(id);
		v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		if (v.isShown()) {
			// the key goes up on the screen that has the focus then
			v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		}
		settle();
	}

	public void item(int listId, int position) {
		AdapterView<?> list = (AdapterView<?>) view(listId);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		settle();
	}

	public void expand(int listId, int group) {
		((ExpandableListView) view(listId)).expandGroup(group);
		settle();
	}

	public void back() {
		top().onBackPressed();
		settle();
	}

	/** Presses the button with that text on the dialog shown last. */
	public void dialog(String button) {
		Dialog d = ShadowDialog.getLatestDialog();
		for (View v : views(d.getWindow().getDecorView())) {
			if (v instanceof Button && button.contentEquals(((Button) v).getText())) {
				v.performClick();
				settle();
				return;
			}
		}
		throw new AssertionError("no " + button + " button on " + screen());
	}

	private static List<View> views(View root) {
		List<View> all = new ArrayList<>();
		all.add(root);
		for (int i = 0; i < all.size(); i++) {
			if (all.get(i) instanceof ViewGroup && !(all.get(i) instanceof AdapterView)) {
				ViewGroup g = (ViewGroup) all.get(i);
				for (int j = 0; j < g.getChildCount(); j++) {
					all.add(g.getChildAt(j));
				}
			}
		}
		return all;
	}

	/** What the top activity shows: its texts, buttons, list rows, open dialogs and new toasts. */
	public String screen() {
		if (stack.isEmpty()) {
			return "== closed ==\n";
		}
		StringBuilder out = new StringBuilder("== " + top().getClass().getSimpleName() + " ==\n");
		write(out, top().getWindow().getDecorView(), "");
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing()) {
				out.append("  [dialog]\n");
				write(out, d.getWindow().getDecorView(), "    ");
			}
		}
		if (toasts < ShadowToast.shownToastCount()) {
			toasts = ShadowToast.shownToastCount();
			out.append("  [toast] ").append(ShadowToast.getTextOfLatestToast()).append('\n');
		}
		return out.toString();
	}

	private static void write(StringBuilder out, View root, String indent) {
		for (View v : views(root)) {
			if (!v.isShown()) {
				continue;
			}
			if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
				AdapterView<?> list = (AdapterView<?>) v;
				for (int i = 0; i < list.getAdapter().getCount(); i++) {
					StringBuilder row = new StringBuilder();
					for (View cell : views(list.getAdapter().getView(i, null, list))) {
						if (cell instanceof TextView && cell.getVisibility() == View.VISIBLE
								&& ((TextView) cell).getText().length() > 0) {
							row.append(((TextView) cell).getText().toString().replace('\n', ' ')).append(" | ");
						}
					}
					out.append(indent).append("  - ").append(row).append('\n');
				}
			} else if (v instanceof MapView) {
				for (Overlay overlay : ((MapView) v).getOverlays()) {
					MyItemizedOverlay markers = (MyItemizedOverlay) overlay;
					for (int i = 0; i < markers.size(); i++) {
						OverlayItem item = markers.getItem(i);
						out.append(indent).append("  @ ").append(item.getTitle()).append(" | ").append(item.getSnippet())
								.append(item == markers.getBalloonItem() ? " [balloon]" : "").append('\n');
					}
				}
			} else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
				String text = ((TextView) v).getText().toString();
				if (v instanceof CompoundButton) {
					text = (((CompoundButton) v).isChecked() ? "(x) " : "( ) ") + text;
				} else if (v instanceof Button) {
					text = "[" + text + "]";
				} else if (v instanceof EditText) {
					text = "{" + text + "}";
				}
				out.append(indent).append("  ").append(text.length() > 300 ? text.substring(0, 300) + "..." : text)
						.append('\n');
			}
		}
	}
}
