/*
 * Welcome screen that clears static fields held by other screens, then fetches the search types on
 * a background task into ListSearchType.arrSearchType. The task outlives configuration changes: it
 * is detached when the activity is recreated and reattached to the new instance. When the task
 * reports back, onTaskCompleted checks shipmen_detail.loadfinish. If it is set, the app moves to
 * Tabpage or LoadAgree, depending on SQLiteAdapter_first.first_time. Otherwise a warning dialog is
 * shown, and its OK button finishes the activity.
 */
package covi.pack.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import covi.pack.function.webservice.AddData_GetSearch;
import covi.pack.function.webservice.AddData_GetSearchType;

public class LoadWellcome extends Activity {
    public SQLiteAdapter_first sql;
    static boolean m_bAgree = true;
    protected static final int LOADING_DIALOG = 0;
    protected static final int LONG_RUNNING_TIME = 5000;
    private TaskLoadWC mTask;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loadwc);
        // Resets these static fields before the load starts, so values from an earlier run are not
        // carried into this one.
        AddData_GetSearch.Arrshipgood = null;
        Listviewpage.index_save = null;
        LoadShipdetail.save = null;
        // Reattach to a task kept across a configuration change, or start a new one
        Object retained = getLastNonConfigurationInstance();
        if (retained instanceof TaskLoadWC) {
            mTask = (TaskLoadWC) retained;
            mTask.setActivity(this);
        }else{
            mTask = new TaskLoadWC(this);
            mTask.execute();
        }

    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        // Clearing the reference keeps onPostExecute from calling into the instance being
        // destroyed; the completed flag holds the result until setActivity attaches the new
        // instance.
        mTask.setActivity(null);
        return mTask;
    }
    @Override
    public void onBackPressed() {
        // Back is ignored while the welcome screen is loading
    }
    @Override
    protected void onDestroy() {
        // onDestroy also runs after the finish() calls in onTaskCompleted and on rotation, so the
        // static flag is cleared each time this screen goes away.
        SQLiteAdapter_first.first_time=false;
        super.onDestroy();
    }
    private class TaskLoadWC extends AsyncTask<Uri, Void, Void> {
        private LoadWellcome activity;
        private boolean completed;
        private TaskLoadWC(LoadWellcome activity) {
            this.activity = activity;
        }
        @Override
        protected void onPreExecute() {

        }
        @Override
        protected Void doInBackground(Uri... params) {
            //get data search type
            ListSearchType.arrSearchType = AddData_GetSearchType.getDataSearchType();
            return null;
        }
        @Override
        protected void onPostExecute(Void data) {
            completed = true;
            notifyActivityTaskCompleted();
        }
        /**
         * If the task finished while no activity was attached, the completion is delivered again
         * here so it is not lost.
         */
        private void setActivity(LoadWellcome activity) {
            this.activity = activity;
            if (completed) {
                notifyActivityTaskCompleted();
            }
        }
        private void notifyActivityTaskCompleted() {
            if (null != activity) {
                // loadfinish is only ever raised here, never cleared, so a true value left from an
                // earlier load also passes the check in onTaskCompleted.
                if (AddData_GetSearchType.query2) {
                    shipmen_detail.loadfinish=true;
                }
                activity.onTaskCompleted();
            }
        }
    }

    private void onTaskCompleted() {
        if(shipmen_detail.loadfinish){
            // The database is opened before first_time is read: false leads to Tabpage, true to
            // LoadAgree, and setClass reuses the launching intent with its extras.
            sql = new SQLiteAdapter_first(this);
            sql.openToRead();
            if (!SQLiteAdapter_first.first_time) {
                finish();
                startActivity(getIntent().setClass(LoadWellcome.this, Tabpage.class));
            } else {
                finish();
                startActivity(getIntent().setClass(LoadWellcome.this, LoadAgree.class));
            }
            sql.close();
        }else{
            // The search types could not be loaded: without a connected network the dialog says
            // so, otherwise it tells that the service did not answer. OK closes the app.
         new AlertDialog.Builder(this)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setTitle("Warning")
            .setMessage(isNetworkConnected() ? "Cannot load the search types " : "No network connection ")
            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int which) {
                       finish();
                   }
               })
            .show();
        }
    }
    /**
     * Checks that an active network exists and is connected.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // A null active network and one that is present but not connected are both treated as
        // offline.
        if (ni == null || !ni.isConnected()) {
            // There are no connected networks.
            return false;
        } else
            return true;
    }
}
