/*
 * Shows a loading screen while a background task makes sure the location CSV cache on external
 * storage matches the version returned by ParseJSON, then opens Tabpage. The task survives
 * rotation: onRetainNonConfigurationInstance detaches it and hands it over, and the next onCreate
 * reattaches it, so a completion that arrived in between is still delivered. The static firsttime
 * flag limits the cache check to loads that run before the first completion notice.
 */
package covi.pack.main;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;

public class LoadGPS extends Activity {
	static boolean firsttime=true;
	protected static final int LOADING_DIALOG = 0;
	public GPS_location.LocationResult locationResult;
	protected static final int LONG_RUNNING_TIME = 5000;
	private TaskLoadLocation mTask ;
	 @Override
		public void onCreate(Bundle savedInstanceState)
		{
		    super.onCreate(savedInstanceState);
		    setContentView(R.layout.list_new);
		    // Reclaim or create the screen display task.
			Object retained = getLastNonConfigurationInstance();
			if (retained instanceof TaskLoadLocation) {
				mTask = (TaskLoadLocation) retained;
				mTask.setActivity(this);
			} else {
				mTask = new TaskLoadLocation(this);
				mTask.execute();
			}
		    // A location request starts on every creation, including the one after a rotation,
		    // separately from the task.
		    GPS_location myLocation = new GPS_location();        
		     myLocation.getLocation(LoadGPS.this, locationResult);
		   
		}
	 @Override
		public Object onRetainNonConfigurationInstance() {
			// Detaching first keeps the task from calling into the activity being torn down.
			// Completion is kept in completed until setActivity reattaches a new instance.
			mTask.setActivity(null);
			return mTask;
		}
		
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}
	
	
	 @Override
	 public boolean onTouchEvent(MotionEvent event) 
	 { 
	  return false; 
	 } 
	 @Override
	 public void onBackPressed()
	 {
	 }
	 /**
	  * Reuses the launching intent, so its extras pass on to Tabpage; finishing removes the
	  * loading screen from the back stack.
	  */
	 private void onTaskCompleted() {
			startActivity(getIntent().setClass(this, Tabpage.class));
			finish();
		}
	 
	 private class TaskLoadLocation extends AsyncTask<Uri, Void, Void> {
			private boolean completed;
			private LoadGPS activity;

			private TaskLoadLocation(LoadGPS activity) {
				this.activity = activity;
			}

			@Override
			protected void onPreExecute() {

			}
			
			@Override
			protected Void doInBackground(Uri... uri) {
				// Only loads that run while this flag is set build the cache;
				// notifyActivityTaskCompleted clears it.
				if(firsttime)
				{
					Read_WriteData wr = new Read_WriteData() ;
					ParseJSON pj=new ParseJSON();
					String version = pj.onCreate_data_version();
					String outputFile = "/location_final.csv";
					boolean  alreadyExists = new File(Environment.getExternalStorageDirectory() + outputFile).exists();
					outputFile = "/version.csv";
					boolean  alreadyExists_version =new File(Environment.getExternalStorageDirectory() + outputFile).exists();
					
					if(alreadyExists_version)
					{
						String data_version_outdate=wr.read_data_version();//Read from file
						// compareTo is used only as an equality test, and any textual difference
						// counts as a new version: "12" against "13" gives a non-zero result and
						// triggers a rebuild.
						int t_version=version.compareTo(data_version_outdate);
						
					
				 
						// On a version change both files are deleted and rebuilt from freshly
						// fetched data. A JSONException from writing is only printed, and the code
						// still goes on to read_data.
						if(t_version!=0)
						{
							if(alreadyExists)
							{
								File file = new File(Environment.getExternalStorageDirectory() + "/location_final.csv");
								file.delete();
							}
							if(alreadyExists_version)
							{
								File file_version = new File(Environment.getExternalStorageDirectory() + "/version.csv");
								file_version.delete();
							}
							pj.onCreate_datalocation();
							pj.onCreate_data_version();
							//version.csv
							try {
								wr.writedata_location();
								wr.writedata_version(version);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						
						}
						else
						{
							// When the versions match, a rebuild happens only if the location file
							// is missing. version.csv is removed first so that it is rewritten
							// together with the location file.
							if(alreadyExists==false)
							{
								if(alreadyExists_version)
								{
									File file_version = new File(Environment.getExternalStorageDirectory() + "/version.csv");
									file_version.delete();
								}
								pj.onCreate_datalocation();
								pj.onCreate_data_version();
								//version.csv
								try {
									wr.writedata_location();
									wr.writedata_version(version);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
						
					}
					else
					{
						
						pj.onCreate_datalocation();
						//version.csv
						try {
							wr.writedata_location();
							wr.writedata_version(version);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					wr.read_data("VIET NAM");
				}
				
				 // When Tabpage.in is below 5.1, the orientation is locked to portrait.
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

			private void setActivity(LoadGPS activity) {
				this.activity = activity;
				// Covers a task that completed while detached: onPostExecute found a null
				// activity, so reattaching delivers the notice.
				if (completed) {
					notifyActivityTaskCompleted();
				}
			}
			private  void notifyActivityTaskCompleted() {
				if (null != activity) {
					// Finishes the activity held in LocalActivityManagerFragment.act before
					// navigating. It also clears firsttime, so later loads skip the cache check.
					LocalActivityManagerFragment.act.finish();
					LoadGPS.firsttime=false;
					activity.onTaskCompleted();
					
				}
			}
			/**
			 * A blocking HTTP GET that returns the body as one string with lines joined without a
			 * separator. A non-200 status gives an empty string. On an exception the stack trace
			 * is printed and whatever text was read so far is returned.
			 */
			public  String readData(String Url)  
			{  
			   StringBuilder builder = new StringBuilder();  
			   HttpClient client = new  DefaultHttpClient();  
			   HttpGet httpGet = new  HttpGet(Url);  
			   try  
			   {  
			    HttpResponse response = client.execute(httpGet);  
			    StatusLine statusLine =response.getStatusLine();  
			    int statuschk = statusLine.getStatusCode();  
			    if (statuschk == 200)  
			    {  
			     HttpEntity entity = response.getEntity();  
			     InputStream content = entity.getContent();  
			      
			 BufferedReader reader = new  BufferedReader(new InputStreamReader(content));  
			 String line;  
			 while ((line = reader.readLine()) != null)  
			 {  
			      builder.append(line);  
			 }  
			    }  
			   }  
			   catch (ClientProtocolException e)  
			   {  
			    e.printStackTrace();  
			   }  
			   catch (IOException e) {  
			    e.printStackTrace();  
			   }  
			   
				return builder.toString();  
			   } 
		}	
}
