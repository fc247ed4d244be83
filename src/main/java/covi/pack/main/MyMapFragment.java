package covi.pack.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

/**
 * The Location tab: runs MapViewActivity in its own TabHost, or LoadGPS while the facility list
 * has not been loaded in this process yet.
 */
public class MyMapFragment extends LocalActivityManagerFragment {
	static TabHost mTabHost;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.my_map_fragment, container, false);
		mTabHost = (TabHost) view.findViewById(R.id.tabhost1);
		mTabHost.setup(getLocalActivityManager());
		Intent intent = new Intent(getActivity(), LoadGPS.firsttime ? LoadGPS.class : MapViewActivity.class);
		mTabHost.addTab(mTabHost.newTabSpec("map").setIndicator("map").setContent(intent));
		return view;
	}

	/**
	 * Leaving the tab ends the activity in it, so the next visit starts it again.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		getLocalActivityManager().removeAllActivities();
	}
}
