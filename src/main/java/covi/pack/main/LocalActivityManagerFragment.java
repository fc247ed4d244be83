/*
 * Keeps activities embedded in a fragment alive in step with it: onCreate builds a
 * LocalActivityManager on the host activity and feeds it any state saved earlier, and each later
 * callback calls the fragment's super first and then forwards the same event to the manager.
 * Subclasses reach the manager through getLocalActivityManager, which is null until onCreate has
 * run.
 */
package covi.pack.main;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * A fragment that runs activities inside itself through a LocalActivityManager, passing its own
 * life cycle on to them. act is the activity that hosts the fragment.
 */
public class LocalActivityManagerFragment extends Fragment {
	/**
	 * The manager's state is nested under this key in the fragment's bundle, so onCreate can pull
	 * it out again on a restore.
	 */
	private static final String KEY_STATE_BUNDLE = "localActivityManagerState";
	public static Activity act;
	private LocalActivityManager mLocalActivityManager;

	protected LocalActivityManager getLocalActivityManager() {
		return mLocalActivityManager;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		act = getActivity();
		Bundle state = null;
		if (savedInstanceState != null) {
			state = savedInstanceState.getBundle(KEY_STATE_BUNDLE);
		}
		mLocalActivityManager = new LocalActivityManager(getActivity(), true);
		// On a first start state is null, and the manager starts with no saved activities.
		mLocalActivityManager.dispatchCreate(state);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBundle(KEY_STATE_BUNDLE, mLocalActivityManager.saveInstanceState());
	}

	@Override
	public void onResume() {
		super.onResume();
		mLocalActivityManager.dispatchResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Passing the host's isFinishing lets the manager tell its activities whether this pause
		// ends them.
		mLocalActivityManager.dispatchPause(getActivity().isFinishing());
	}

	@Override
	public void onStop() {
		super.onStop();
		mLocalActivityManager.dispatchStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mLocalActivityManager.dispatchDestroy(getActivity().isFinishing());
	}
}
