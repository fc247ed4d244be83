/*
 * Hosts a tab bar whose screens are fragments swapped into one container by TabManager: in
 * portrait three tabs (shipments, track, location) are visible, and three hidden tabs hold detail
 * screens that are shown under the Track tab's index. Navigation runs through setontab, which sets
 * the static flags shipdetail, search_type, shipment, nationlist and mutil_value and then calls
 * onTabChanged, which reads those flags to pick the fragment. The static backstack list records
 * visited tags, and onBackPressed pops it and replays the previous tag through setontab, or offers
 * to exit. onCreate builds the tabs and measures the screen, onPostCreate may lock the
 * orientation, onStart styles the landscape labels, and onResume routes the Track and Location tab
 * clicks through setontab.
 */
package covi.pack.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class Tabpage extends FragmentActivity {
	/**
	 * True when onCreate found a landscape configuration; onStart picks the label styling by it,
	 * and restoring a saved "myshipment" tab checks it.
	 */
	static boolean horizontal = false;
	/**
	 * shipdetail, search_type and shipment mark a hidden screen to show in place of the Track tab,
	 * and nationlist plays that role for Location; each of the five tags setontab knows leaves at
	 * most one of them true.
	 */
	static boolean shipdetail = false;
	static boolean search_type = false;
	static boolean shipment = false;
	static boolean nationlist = false;
	/**
	 * Set true when the Location label is touched and false for the Track label.
	 */
	static boolean map_horizon = false;
	/**
	 * Forces onTabChanged to run its fragment transaction even when the tab has not changed;
	 * setontab sets it true only for "shipdetail" and "track".
	 */
	static boolean mutil_value = false;
	/**
	 * Static list of visited tags with the newest last; a tag is appended only when it differs
	 * from the current last entry, so there are no consecutive duplicates.
	 */
	public static ArrayList<String> backstack = new ArrayList<String>();
	static TabHost mTabHost;
	static TabManager mTabManager;
	DisplayMetrics metrics;
	public static FrameLayout tabcontent;
	static LinearLayout lntrack;
	/**
	 * Screen diagonal in inches, filled in onCreate and read by onPostCreate.
	 */
	public static float in;
	/**
	 * True only while onCreate adds tabs, so that tab changes fired during setup neither clear the
	 * detail flags nor push onto backstack.
	 */
	static boolean status_Tab = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_tabs);
		status_Tab = true;
		lntrack = (LinearLayout) findViewById(R.id.lntrack);
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		mTabHost = (TabHost) findViewById(android.R.id.tabhost);
		mTabHost.setup();

		// The TabManager constructor registers itself as the host's change listener, so it must
		// exist before any tab is added.
		mTabManager = new TabManager(this, mTabHost, R.id.realtabcontent);

		View viewShipment = buildTabView(this, "My Shipments");
		mTabManager.addTab(mTabHost.newTabSpec("myshipment")
				.setIndicator(viewShipment), Listviewpage.class, null);

		View viewTrack = buildTabView(this, "Track");
		mTabManager.addTab(mTabHost.newTabSpec("track").setIndicator(viewTrack),
				Trackfirstpage.class, null);

		View viewLocation = buildTabView(this, "Location");
		mTabManager
				.addTab(mTabHost.newTabSpec("map").setIndicator(viewLocation),
						MyMapFragment.class, null);

		// Tab order fixes the indices used below and in TabManager: indices 1 and 2 must stay
		// "track" and "map", because setontab and onTabChanged select them by number.
		mTabManager.addTab(
				mTabHost.newTabSpec("shipdetail").setIndicator("shipment1"),
				shipmen_detail.class, null);

		mTabManager
				.addTab(mTabHost.newTabSpec("searchtype")
						.setIndicator("searchtype"), ListSearchType.class, null);

		mTabManager
				.addTab(mTabHost.newTabSpec("shipment")
						.setIndicator("shipment2"), Myshipment.class, null);

		// Tab bar height in pixels: 80 on screens at least 1280 pixels tall, otherwise 50.
		if (metrics.heightPixels >= 1280) {
			mTabHost.getTabWidget().getChildAt(0).getLayoutParams().height = 80;
			mTabHost.getTabWidget().getChildAt(1).getLayoutParams().height = 80;
			mTabHost.getTabWidget().getChildAt(2).getLayoutParams().height = 80;
		} else {
			mTabHost.getTabWidget().getChildAt(0).getLayoutParams().height = 50;
			mTabHost.getTabWidget().getChildAt(1).getLayoutParams().height = 50;
			mTabHost.getTabWidget().getChildAt(2).getLayoutParams().height = 50;
		}

		if (lntrack != null)
			lntrack.requestFocus();

		mTabHost.getTabWidget().getChildAt(0)
				.setBackgroundResource(R.color.cl_black_title);
		mTabHost.getTabWidget().getChildAt(1)
				.setBackgroundResource(R.color.cl_black_title);
		mTabHost.getTabWidget().getChildAt(2)
				.setBackgroundResource(R.color.cl_black_title);

		// the detail tabs are only reached through setontab, never from the tab bar
		mTabHost.getTabWidget().getChildAt(3).setVisibility(View.GONE);
		mTabHost.getTabWidget().getChildAt(4).setVisibility(View.GONE);
		mTabHost.getTabWidget().getChildAt(5).setVisibility(View.GONE);

		horizontal = false;
		// In landscape the first five indicators are hidden as well, and index 5 is already
		// hidden, so no indicator is left visible. Switching then depends on the horizontal labels
		// handled in onStart and CustomTouchListener, when the layout has them.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			horizontal = true;
			mTabHost.getTabWidget().getChildAt(0).setVisibility(View.GONE);
			mTabHost.getTabWidget().getChildAt(1).setVisibility(View.GONE);
			mTabHost.getTabWidget().getChildAt(2).setVisibility(View.GONE);
			mTabHost.getTabWidget().getChildAt(3).setVisibility(View.GONE);
			mTabHost.getTabWidget().getChildAt(4).setVisibility(View.GONE);
		}
		// From here on tab changes update the flags and the backstack, including the
		// setCurrentTabByTag calls below.
		status_Tab = false;

		// screen diagonal in inches
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// Example: a 1080 x 1920 screen with xdpi 480 gives sqrt(1080² + 1920²) ≈ 2202.9, and
		// 2202.9 / 480 ≈ 4.59 inches. That is below 5.1, so onPostCreate locks it to portrait.
		// xdpi is used for both axes.
		int height = displaymetrics.heightPixels;
		int wwidth = displaymetrics.widthPixels;
		float xdpi = displaymetrics.xdpi;
		in = (height * height) + (wwidth * wwidth);
		in = (float) Math.sqrt(in);
		in = in / xdpi;

		// Seeded only when empty, because the static list survives re-creation of the
		// activity. A process started again from saved state begins with it empty too.
		if (backstack.size() == 0) {
			backstack.add("track");
		}

		// A saved "myshipment" tab is redirected: in landscape it goes to "track", or to
		// "shipment" when the static shipment flag is still set; in portrait it goes to "shipment"
		// only when that flag is set. Any other saved tag is reopened as is. The static flags keep
		// their values only while the process lives.
		if (savedInstanceState != null) {
			if (horizontal
					&& "myshipment".equals(savedInstanceState.getString("tab"))
					&& !shipment) {
				mTabHost.setCurrentTabByTag("track");
			} else if (horizontal
					&& "myshipment".equals(savedInstanceState.getString("tab"))
					&& shipment) {
				mTabHost.setCurrentTabByTag("shipment");
			} else if ("myshipment".equals(savedInstanceState.getString("tab"))
					&& shipment) {
				mTabHost.setCurrentTabByTag("shipment");
			} else {
				mTabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
			}

		} else {

			// A fresh start always opens Track.
			mTabHost.setCurrentTabByTag("track");
		}

	}

	/**
	 * Returns true when getActiveNetworkInfo reports a network and it is connected.
	 */
	public boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null || !ni.isConnected()) {
			// There are no connected networks.
			return false;
		} else
			return true;
	}

	/**
	 * in is computed in onCreate, also after a process restart with saved state.
	 */
	protected void onPostCreate(Bundle savedInstanceState) {

		// small screens are locked to portrait
		if (in < 5.1f)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		super.onPostCreate(savedInstanceState);
	}

	/**
	 * Resets every tab label to grey with text size 0, then colours the current tab's label white
	 * on each pass of the loop. Indicators that have no tab_tv view are skipped by the null
	 * checks, and a ClassCastException ends the pass silently.
	 */
	public static void setTabColor(TabHost tabHost) {

		try {
			for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
				TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i)
						.findViewById(R.id.tab_tv);
				if (tv != null) {
					tv.setTextColor(Color.parseColor("#A9A9A9"));
					tv.setTextSize(0);
				}

				TextView tv1 = (TextView) tabHost.getCurrentTabView()
						.findViewById(R.id.tab_tv);

				if (tv1 != null) {
					tv1.setTextColor(Color.parseColor("#FFFFFF"));
				}

			}
		} catch (ClassCastException e) {
		}

	}

	/**
	 * Inflates R.layout.tab and sets the label. The touch listener forwards the label's touch
	 * events to the enclosing layout and returns false, so the label's own handling still runs.
	 */
	public static LinearLayout buildTabView(Context context, String label) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.tab,
				null);
		final TextView tv = (TextView) ll.findViewById(R.id.tab_tv);
		tv.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				ll.onTouchEvent(event);

				return false;
			}
		});

		tv.setText(label);

		return ll;

	}

	/**
	 * TabHost needs a content view for each tab; this supplies an empty view, since the real
	 * screens are fragments placed in the container that TabManager manages.
	 */
	static class DummyTabFactory implements TabHost.TabContentFactory {
		private final Context mContext;

		public DummyTabFactory(Context context) {
			mContext = context;
		}

		public View createTabContent(String tag) {
			View v = new View(mContext);
			v.setMinimumWidth(0);
			v.setMinimumHeight(0);
			return v;
		}
	}

	/**
	 * Keeps a map from tag to TabInfo and attaches at most one tab's fragment to the container at
	 * a time; mLastTab is the tab whose fragment was attached last.
	 */
	public static class TabManager implements TabHost.OnTabChangeListener {
		private final FragmentActivity mActivity;
		private final TabHost mTabHost;
		private final int mContainerId;
		private final HashMap<String, TabInfo> mTabs = new HashMap<String, TabInfo>();
		TabInfo mLastTab;

		/**
		 * The fragment is created on the first show and afterwards only detached and attached, so
		 * its instance is reused across tab switches.
		 */
		static final class TabInfo {
			private final String tag;
			private final Class<?> clss;
			private final Bundle args;
			private Fragment fragment;

			TabInfo(String _tag, Class<?> _class, Bundle _args) {
				tag = _tag;
				clss = _class;
				args = _args;
			}
		}

		public TabManager(FragmentActivity activity, TabHost tabHost,
				int containerId) {
			mActivity = activity;
			mTabHost = tabHost;
			mContainerId = containerId;
			mTabHost.setOnTabChangedListener(this);
		}

		public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
			// Content comes from the dummy factory; the fragment is the real screen.
			tabSpec.setContent(new DummyTabFactory(mActivity));
			String tag = tabSpec.getTag();

			TabInfo info = new TabInfo(tag, clss, args);

			// Check to see if we already have a fragment for this tab,
			// probably
			// from a previously saved state. If so, deactivate it, because
			// our initial state is that a tab isn't shown.
			info.fragment = mActivity.getSupportFragmentManager()
					.findFragmentByTag(tag);
			if (info.fragment != null && !info.fragment.isDetached()) {
				FragmentTransaction ft = mActivity.getSupportFragmentManager()
						.beginTransaction();
				ft.detach(info.fragment);
				ft.commit();
			}

			mTabs.put(tag, info);
			// TabHost makes the first added tab current, which reaches onTabChanged while
			// status_Tab is still true.
			mTabHost.addTab(tabSpec);
		}

		/**
		 * Sets the flags for the tag and selects host index 1 for "track" or 2 for "map", then
		 * calls onTabChanged directly so the fragment swap happens even when the host index does
		 * not change. Example "shipdetail": it sets mutil_value and shipdetail and pushes
		 * "shipdetail". onTabChanged then selects index 1; if that index is new, the nested change
		 * event for "track" is rewritten to "shipdetail" as well.
		 */
		public void setontab(String TabID) {
			// Reset first so that only the "shipdetail" and "track" branches force a transaction.
			mutil_value = false;
			if (TabID.compareTo("shipdetail") == 0) {
				mutil_value = true;
				shipdetail = true;
				search_type = false;
				shipment = false;
				nationlist = false;

			} else if (TabID.compareTo("searchtype") == 0) {
				search_type = true;
				shipdetail = false;
				shipment = false;
				nationlist = false;

			} else if (TabID.compareTo("shipment") == 0) {
				search_type = false;
				shipdetail = false;
				shipment = true;
				nationlist = false;

			} else if (TabID.compareTo("track") == 0) {
				mutil_value = true;
				search_type = false;
				shipdetail = false;
				shipment = false;
				nationlist = false;

				mTabHost.setCurrentTab(1);

			} else if (TabID.compareTo("map") == 0) {
				search_type = false;
				shipdetail = false;
				shipment = false;
				nationlist = false;
				mTabHost.setCurrentTab(2);
			}
			// Nothing is pushed onto an empty list; onCreate seeds it with "track".
			if (backstack.size() != 0) {
				if (TabID.compareTo(backstack.get(backstack.size() - 1)) != 0) {
					backstack.add(TabID);
				}
			}

			onTabChanged(TabID);
		}

		public TabHost getmTabHost() {
			return mTabHost;
		}

		public void onTabChanged(String tabId) {

			// While host index 1 is current, MyMapFragment's static mTabHost reference is cleared.
			if (mTabHost.getCurrentTab() == 1) {
				if (MyMapFragment.mTabHost != null) {
					MyMapFragment.mTabHost = null;
				}
			}

			setTabColor(mTabHost);

			// When a detail flag is set and the tag is that detail tag or "track", the tag is
			// replaced by the detail tag and host index 1 is forced. nationlist does the same for
			// "map" and "listnation" with index 2.
			if (shipdetail
					&& (tabId.compareTo("shipdetail") == 0 || tabId
							.compareTo("track") == 0)) {
				if (shipdetail)
					tabId = "shipdetail";
				mTabHost.setCurrentTab(1);

			} else if (search_type
					&& (tabId.compareTo("searchtype") == 0 || tabId
							.compareTo("track") == 0)) {
				if (search_type)
					tabId = "searchtype";
				mTabHost.setCurrentTab(1);

			} else if (shipment
					&& (tabId.compareTo("shipment") == 0 || tabId
							.compareTo("track") == 0)) {
				if (shipment)
					tabId = "shipment";
				mTabHost.setCurrentTab(1);

			} else if (nationlist
					&& (tabId.compareTo("map") == 0 || tabId
							.compareTo("listnation") == 0)) {
				if (nationlist)
					tabId = "listnation";
				mTabHost.setCurrentTab(2);

			} else {
				// Any other tag ends detail mode by clearing the three Track flags, except during
				// setup in onCreate; nationlist is left as it is.
				if (!status_Tab) {
					Tabpage.shipdetail = false;
					Tabpage.search_type = false;
					Tabpage.shipment = false;
				}
			}

			TabInfo newTab = mTabs.get(tabId);

			// The resolved tag is recorded, for example "shipdetail" rather than "track", and only
			// outside setup.
			if (backstack.size() != 0) {
				if (status_Tab == false) {
					if (newTab.tag.compareTo(backstack.get(backstack.size() - 1)) != 0) {
						backstack.add(newTab.tag);
					}
				}
			}

			// When forced by mutil_value with an unchanged tab, the same fragment is detached and
			// attached again within one transaction.
			if ((mutil_value == true) || (mLastTab != newTab)) {
				FragmentTransaction ft = mActivity.getSupportFragmentManager()
						.beginTransaction();
				if (mLastTab != null) {
					if (mLastTab.fragment != null) {

						ft.detach(mLastTab.fragment);
					}
				}
				if (newTab != null) {
					if (newTab.fragment == null) {
						// The fragment is instantiated by class name and added under its tag,
						// which lets addTab find it after a restore. The fragment back stack is
						// used only when a tab was shown before.
						newTab.fragment = Fragment.instantiate(mActivity,
								newTab.clss.getName(), newTab.args);
						ft.add(mContainerId, newTab.fragment, newTab.tag);
						if (mLastTab != null)
							ft.addToBackStack(null);
					}

					else {
						ft.attach(newTab.fragment);
					}
				}

				mLastTab = newTab;
				ft.commit();
				// Runs the commit immediately, so the new fragment is in place when the call
				// returns.
				mActivity.getSupportFragmentManager()
						.executePendingTransactions();
			}
		}
	}

	/**
	 * When the offered height is smaller than the current height, which is taken as the soft
	 * keyboard opening, the detail list is set to half its stored height, for example 600 to 300
	 * pixels. Otherwise it gets the full stored height back. A stored height of -1 means no
	 * resize.
	 */
	public class MainSearchLayout extends LinearLayout {
		public MainSearchLayout(Context context, AttributeSet attrs) {
			super(context, attrs);
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			inflater.inflate(R.layout.fragment_tabs, this);
		}

		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

			int proposedheight = MeasureSpec.getSize(heightMeasureSpec);
			int actualHeight = getHeight();
			ListView listShipment = null;

			if (shipmen_detail.view != null) {
				listShipment = (ListView) shipmen_detail.view
						.findViewById(R.id.listShipment);
			}
			if (actualHeight > proposedheight) {
				// the keyboard must be opened
				if (listShipment != null && shipmen_detail.height_listview != -1) {
					listShipment.setLayoutParams(new LayoutParams((MarginLayoutParams)
							new android.widget.LinearLayout.LayoutParams(
									listShipment.getWidth(),
									shipmen_detail.height_listview / 2)));
				}

			} else {
				// keyboards close
				if (listShipment != null && shipmen_detail.height_listview != -1) {
					listShipment.setLayoutParams(new LayoutParams((MarginLayoutParams)
							new android.widget.LinearLayout.LayoutParams(
									listShipment.getWidth(),
									shipmen_detail.height_listview)));
				}
			}
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onStart() {

		// Both labels are looked up in the current layout; if either is missing, the listeners and
		// styling are skipped.
		final TextView txt_track = (TextView) findViewById(R.id.txtTrack_horizontal);
		final TextView txt_location = (TextView) findViewById(R.id.txtLocation_horizontal);

		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		if (txt_location != null && txt_track != null) {
			txt_track.setOnTouchListener(new CustomTouchListener());
			txt_location.setOnTouchListener(new CustomTouchListener());
			// In portrait, Track is always styled as the active label: white with the textline
			// background, while Location is grey with textline2.
			if (!horizontal) {

				if (metrics.widthPixels < 1280)
					lp.setMargins(20, 0, 0, 2);
				else
					lp.setMargins(20, 0, 0, 4);

				txt_location.setTextColor(0xa4a4a4a4);
				txt_location.setBackgroundDrawable(this.getResources()
						.getDrawable(R.drawable.textline2));
				txt_location.setLayoutParams(lp);

				if (metrics.widthPixels < 1280)
					lp.setMargins(0, 0, 0, 2);
				else
					lp.setMargins(0, 0, 0, 4);

				txt_track.setTextColor(0xffffffff);
				txt_track.setLayoutParams(lp);
				txt_track.setBackgroundDrawable(this.getResources()
						.getDrawable(R.drawable.textline));

			} else {
				// In landscape the active label follows the current host tag: any tag other than
				// "map", detail screens included, marks Track as active. Margins depend on whether
				// the width is below 1280 pixels.
				if (mTabHost.getCurrentTabTag().compareTo("map") != 0) {

					if (metrics.widthPixels < 1280)
						lp.setMargins(20, 0, 0, 4);
					else
						lp.setMargins(20, 0, 0, 2);

					txt_location.setTextColor(0xa4a4a4a4);
					txt_location
							.setBackgroundColor(getResources().getColor(
									android.R.color.transparent));
					txt_location.setLayoutParams(lp);

					if (metrics.widthPixels < 1280)
						lp.setMargins(0, 0, 20, 2);
					else
						lp.setMargins(0, 0, 20, 2);

					txt_track.setTextColor(0xffffffff);
					txt_track.setBackgroundDrawable(this.getResources()
							.getDrawable(R.drawable.textline));
					txt_track.setLayoutParams(lp);

				} else {

					if (metrics.widthPixels < 1280)
						lp.setMargins(0, 0, 0, 4);
					else
						lp.setMargins(0, 0, 0, 2);

					txt_track.setTextColor(0xa4a4a4a4);

					txt_track
							.setBackgroundColor(getResources().getColor(
									android.R.color.transparent));
					txt_track.setLayoutParams(lp);

					if (metrics.widthPixels < 1280)
						lp.setMargins(20, 0, 0, 2);
					else
						lp.setMargins(20, 0, 0, 2);

					txt_location.setTextColor(0xffffffff);
					txt_location.setBackgroundDrawable(this.getResources()
							.getDrawable(R.drawable.textline));
					txt_location.setLayoutParams(lp);

				}

			}
		}

		super.onStart();
	}

	/**
	 * Each touch event on a label, not only a press, triggers setontab; repeated events of one
	 * gesture add nothing to backstack because of its duplicate check. view2 is the other label.
	 * On ACTION_DOWN or ACTION_CANCEL it is greyed and the touched label is highlighted. Returning
	 * false leaves the event unconsumed.
	 */
	public class CustomTouchListener implements View.OnTouchListener {

		public boolean onTouch(View view, MotionEvent motionEvent) {

			View view2 = view;
			if (view.getId() == R.id.txtTrack_horizontal) {
				// Track resets MapViewActivity's location state in the same way as the Location
				// tab click in onResume and the exit dialog do.
				MapViewActivity.mTask = null;
				MapViewActivity.GPSlocation = null;
				MapViewActivity.Gps_finish = false;
				MapViewActivity.index_nation = -1;
				MapViewActivity.status = false;
				MapViewActivity.textlocation = "Detecting your location";
				if (MapViewActivity.nation_inList != null) {
					MapViewActivity.nation_inList.clear();
				}

				map_horizon = false;
				mTabManager.setontab("track");
				view2 = view.getRootView().findViewById(
						R.id.txtLocation_horizontal);

			} else if (view.getId() == R.id.txtLocation_horizontal) {
				map_horizon = true;
				mTabManager.setontab("map");
				view2 = view.getRootView().findViewById(R.id.txtTrack_horizontal);

			}

			switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_CANCEL:

				((TextView) view2).setTextColor(0xa4a4a4a4);
				((TextView) view2).setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.textline2));

				((TextView) view).setTextColor(0xffffffff);

				((TextView) view).setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.textline));

				break;

			}

			return false;
		}
	}

	@Override
	protected void onResume() {

		// These listeners replace the indicators' own click handling, so taps on Track and
		// Location go through setontab and backstack; the My Shipments tab keeps the default
		// switching.
		mTabHost.getTabWidget().getChildAt(1)
				.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						mTabManager.setontab("track");
					}
				});

		mTabHost.getTabWidget().getChildAt(2)
				.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {

						// The map state is reset before each switch to Location, so detection
						// starts again.
						MapViewActivity.mTask = null;
						MapViewActivity.GPSlocation = null;
						MapViewActivity.index_nation = -1;
						MapViewActivity.Gps_finish = false;
						MapViewActivity.status = false;
						MapViewActivity.textlocation = "Detecting your location";
						if (MapViewActivity.nation_inList != null) {
							MapViewActivity.nation_inList.clear();
						}
						mTabManager.setontab("map");
					}
				});
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// onCreate reads this key. While a detail screen is shown the host index is 1, so the tag
		// saved is "track".
		outState.putString("tab", mTabHost.getCurrentTabTag());
	}

	/**
	 * Replaces the entry under the top with "track" in some cases, then pops the top and replays
	 * the new top through setontab. Example: [track, searchtype, shipdetail] becomes [track,
	 * track, shipdetail], then it is popped and setontab("track") runs. The next back press sees
	 * "track" on top and shows the exit dialog.
	 */
	@Override
	public void onBackPressed() {

		String tmp = "";
		// With a single entry tmp stays "", so none of the replacements below apply.
		if (backstack.size() > 1)
			tmp = backstack.get(backstack.size() - 2);

		if (tmp.compareTo("searchtype") == 0) {
			backstack.set(backstack.size() - 2, "track");
		} else if ((backstack.get(backstack.size() - 1).compareTo("myshipment") == 0)
				&& (tmp.compareTo("shipdetail") == 0)) {

			backstack.set(backstack.size() - 2, "track");
		}

		else if ((backstack.get(backstack.size() - 1).compareTo("myshipment") == 0)
				&& (tmp.compareTo("shipment") == 0)) {

			backstack.set(backstack.size() - 2, "track");
		}

		int size = backstack.size();
		tmp = backstack.get(backstack.size() - 1);

		// Pops only when more than one entry remains and the top is not "track"; otherwise it asks
		// to exit.
		if ((size != 1) && (tmp.equals("track") == false)) {
			tmp = backstack.get(backstack.size() - 2);
			backstack.remove(size - 1);
			mTabManager.setontab(tmp);
		} else {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Are you sure you want to exit?")
					.setCancelable(false)
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									{
										// After finishing, it resets the static state in
										// shipmen_detail and MapViewActivity, because static
										// fields outlive this activity within the process.
										Tabpage.this.finish();

										shipmen_detail.index_choice = -1;
										MapViewActivity.mTask = null;
										MapViewActivity.GPSlocation = null;
										MapViewActivity.Gps_finish = false;
										MapViewActivity.index_nation = -1;
										MapViewActivity.status = false;
										MapViewActivity.textlocation = "Detecting your location";
										if (MapViewActivity.nation_inList != null) {
											MapViewActivity.nation_inList
													.clear();
										}

									}

								}
							}).setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							});
			AlertDialog alert = builder.create();
			alert.show();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// Any result coming back from a started activity finishes this activity; any Throwable
			// is only printed.
			Tabpage.this.finish();
		} catch (Throwable e) {

			e.printStackTrace();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {

		// Clears shipmen_detail's static load flag so that the next instance does not treat the
		// data as loaded; System.gc only requests a collection.
		shipmen_detail.loadfinish = false;

		System.gc();

		super.onDestroy();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Passes all keys through unchanged; the back key is handled in onBackPressed.
		return super.onKeyDown(keyCode, event);
	}

}
