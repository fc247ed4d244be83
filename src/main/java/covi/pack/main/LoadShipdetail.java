package covi.pack.main;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

import covi.pack.function.webservice.AddData_GetSearch;

public class LoadShipdetail extends Activity {
	protected static final int LOADING_DIALOG = 0;
	public static String save;
	protected static final int LONG_RUNNING_TIME = 5000;
	// Reference to the background task, to be saved on an orientation change.
	private static TaskLoadShip mTask ;

	// Log tag.
	private static final String TAG = LoadShipdetail.class.getSimpleName();

	/* Activity overrides */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_new);
		
		// Reclaim or create the screen display task.
		Object retained = getLastNonConfigurationInstance();
		// The retained object is the same task this static field already holds.
		if (retained instanceof TaskLoadShip) {
			mTask.setActivity(this);
		} else {
			Log.i(TAG, "Creating new background task.");
			mTask = new TaskLoadShip(this);
			mTask.execute();
		}
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) 
	 { 
	  return false; 
	 } 
	@Override
	public void onBackPressed() {	
	}
	
	@Override
	public Object onRetainNonConfigurationInstance() {
		mTask.setActivity(null);
		return mTask;
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/* Instance methods */

	private void onTaskCompleted() {
		startActivity(getIntent().setClass(this, Tabpage.class));
		finish();
		// The finished task, and through it this activity, is not kept for the next load.
		mTask = null;
		Log.i(TAG, "Activity " + this + " has been notified the task is complete.");
	}

	/* Background task that loads the search result for the entered house bill number. */
	private class TaskLoadShip extends AsyncTask<Uri, Void, Void> {
		private boolean completed;
		private LoadShipdetail activity;

		private TaskLoadShip(LoadShipdetail activity) {
			this.activity = activity;
		}

		@Override
		protected void onPreExecute() {
			
		}
		
		@Override
		protected Void doInBackground(Uri... uri) {
			// Set before the search starts, so shipmen_detail can tell that a load is in progress.
			shipmen_detail.startload = true;
			
			
			// The search type id comes from ListSearchType's selected entry. The house bill number
			// is upper-cased before it is sent.
			AddData_GetSearch.getDataSearch(ListSearchType.arrSearchType.get(ListSearchType.str_searchtype).getId(), Trackfirstpage.Housebill_num.toUpperCase());
			if(Tabpage.in<5.1)
	        {

	        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	        }
			return null;
		}

		@Override
		protected void onPostExecute(Void ignore) {
			completed = true;
			notifyActivityTaskCompleted();
		}

		private void setActivity(LoadShipdetail activity) {
			this.activity = activity;
			if (completed) {
				notifyActivityTaskCompleted();
			}
		}
		private  void notifyActivityTaskCompleted() {
			if (null != activity) {
				// Set before Tabpage is opened, so the flag is already true when the next screen
				// starts.
				shipmen_detail.loadfinish = true;
				activity.onTaskCompleted();
			}
		}
	}
	
}
