/*
 * Shows a loading screen while a background task fetches the details of the shipment chosen in
 * shipmen_detail, then opens Tabpage. As in LoadGPS, the task is handed to the next instance
 * across a rotation, and touches and Back are ignored while loading.
 */
package covi.pack.main;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

import covi.pack.function.webservice.AddData_GetSearch;
import covi.pack.function.webservice.AddData_GetShipmentDetail;

public class LoadShipmentdetail extends Activity {
	protected static final int LOADING_DIALOG = 0;

	protected static final int LONG_RUNNING_TIME = 5000;
	// Reference to the background task, to be saved on an orientation change.
	private TaskLoadShip mTask ;

	// Log tag.
	private static final String TAG = LoadShipmentdetail.class.getSimpleName();

	/* Activity overrides */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_new);
		// Reclaim or create the screen display task.
		Object retained = getLastNonConfigurationInstance();
		// A retained task is reattached rather than restarted, so a rotation does not fetch the
		// details twice.
		if (retained instanceof TaskLoadShip) {
			Log.i(TAG, "Reclaiming previous background task.");
			mTask = (TaskLoadShip) retained;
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
		Log.i(TAG, "Activity " + this + " has been notified the task is complete.");
	}

	@Override
	public void onBackPressed() {
	}

	/* Background task that loads the details of the chosen shipment. */
	private class TaskLoadShip extends AsyncTask<Uri, Void, Void> {
		private boolean completed;
		private LoadShipmentdetail activity;

		private TaskLoadShip(LoadShipmentdetail activity) {
			this.activity = activity;
		}

		@Override
		protected void onPreExecute() {
			
		}
		
		@Override
		protected Void doInBackground(Uri... uri) {
			Myshipment.startload = true;
			// The fetch runs only when AddData_GetSearch.query is set; otherwise the task ends at
			// once and Tabpage opens with nothing new loaded. shipmen_detail.index_choice must be
			// a valid index into Arrshipgood.
			if(AddData_GetSearch.query)
			{
				
				
				AddData_GetShipmentDetail.getShipDetail(AddData_GetSearch.Arrshipgood.get(shipmen_detail.index_choice).getShipmentID());
			
			}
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

		/**
		 * Delivers a completion that happened while no activity was attached.
		 */
		private void setActivity(LoadShipmentdetail activity) {
			this.activity = activity;
			if (completed) {
				notifyActivityTaskCompleted();
			}
		}
		private  void notifyActivityTaskCompleted() {
			if (null != activity) {
				// Myshipment.loadfinish is set before navigating, pairing with startload, which
				// was set when the work began.
				Myshipment.loadfinish = true;
				activity.onTaskCompleted();
			}
		}
	}
	
}
