/*
 * Runs the shipment tracking search screen: a text field, a search-type selector and a Track
 * button that sends the entered number on to the "shipdetail" tab. Search types are read from the
 * static ListSearchType.arrSearchType. When that list is absent, a static TaskLoad_Type fills it
 * in the background and then calls onTaskCompleted on the fragment most recently handed to it, so
 * a recreated view can pick up a load that is already running. Before each search the entered text
 * goes into the static Housebill_num, and the shipmen_detail flags and Listviewpage.index_save are
 * reset. The field opens a panel while it has focus, and landscape mode hides the header.
 */
package covi.pack.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import covi.pack.function.webservice.AddData_GetSearch;
import covi.pack.function.webservice.AddData_GetSearchType;
import covi.packb.function.list.classes.MyEditText;
import covi.packb.function.list.classes.Ship_detailofgood;

import java.util.ArrayList;

public class Trackfirstpage extends Fragment  {
    private LinearLayout ln;
    private LinearLayout ln_show;
    /**
     * Panel under the search field. It starts at height 0, is set to 200 pixels and shown when the
     * field gains focus, and is hidden by Back or by mWaitRunnable.
     */
    MainSearchLayout tmp;
    private MyEditText text_housbill;
    RelativeLayout rl_searchtype;
    TextView txt_search;
    static boolean isrun = false;
    /**
     * Static, so the last searched text outlives this fragment instance. The Track button and the
     * Enter key write it, and onResume reads it back into the field.
     */
    static String Housebill_num;
    static ArrayList<Ship_detailofgood> arrShipdetail = null;
    /**
     * One loader is shared by every instance of this fragment. onViewCreated reuses it while it is
     * unfinished and replaces it otherwise.
     */
    public static TaskLoad_Type mTask = null;
    /**
     * Set true when the field gains focus and on every text change, and false when focus is lost.
     * mWaitRunnable reads it to decide whether editing is still going on.
     */
    boolean text_edit = false;
	private Handler mHandler = new Handler();
	InputMethodManager imm;
	View view_main;
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);  
	 }	        
	 @Override
	 public void onDestroyView() {
	 super.onDestroyView();
	 }
	 @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { 
	        // attachToRoot is false because the fragment manager adds the returned view to
	        // container itself.
	        return inflater.inflate(R.layout.firstpage, container, false);
	        }
	 @Override
	 public void onViewCreated(View view, Bundle savedInstanceState)
	    {
		view_main = view;
		txt_search = (TextView) view.findViewById(R.id.txtSearchType_track);
		ln = (LinearLayout) view.findViewById(R.id.header_firstpage);
		LinearLayout ln_logo = (LinearLayout) view.findViewById(R.id.imageView1);
		TextView txt_1 = (TextView) view.findViewById(R.id.txt_click1);
		TextView txt_2 = (TextView) view.findViewById(R.id.txt_click2);
		TextView txt_3 = (TextView) view.findViewById(R.id.txt_click3);
		TextView txt_11 = (TextView) view.findViewById(R.id.txt_click11);
		TextView txt_22 = (TextView) view.findViewById(R.id.txt_click22);
		TextView txt_33 = (TextView) view.findViewById(R.id.txt_click33);
		// The logo background is picked from Tabpage.in: a value of 8.0 gives logo7, 9.0 gives
		// logoxl, and 7.0 or less keeps the layout's own background. The first bound is written as
		// the double 8.5 and the second as 8.5f, which compare the same.
		if(Tabpage.in > 7.0f && Tabpage.in < 8.5)
		{
			ln_logo.setBackgroundDrawable(getResources().getDrawable(R.drawable.logo7));
		}
		else if(Tabpage.in >= 8.5f)
		{
			ln_logo.setBackgroundDrawable(getResources().getDrawable(R.drawable.logoxl));
		}
		if (txt_1 != null && txt_2 != null && txt_3 != null){
			// Each listener returns false, so the touch is not consumed and the label keeps its
			// normal touch handling. A tab is switched only when Tabpage.horizontal is false.
			txt_1.setOnTouchListener(new View.OnTouchListener() {			    
					public boolean onTouch(View v, MotionEvent event) {
			        if(!Tabpage.horizontal)
			        Tabpage.mTabManager.setontab("myshipment");
			        return false;
			        }	
		        });
			txt_2.setOnTouchListener(new View.OnTouchListener() {			    
				public boolean onTouch(View v, MotionEvent event) {
		        if(!Tabpage.horizontal)
		        Tabpage.mTabManager.setontab("track");
		        return false;
		        }	
	        });
			txt_3.setOnTouchListener(new View.OnTouchListener() {			    
				public boolean onTouch(View v, MotionEvent event) {
		        if(!Tabpage.horizontal)
		        Tabpage.mTabManager.setontab("map");
		        return false;
		        }	
	        });
		}
		// A second trio of labels with the same three targets. Each trio is wired only when all
		// three of its views are found in the inflated layout.
		if (txt_11 != null && txt_22 != null && txt_33 != null){
			txt_11.setOnTouchListener(new View.OnTouchListener() {			    
					public boolean onTouch(View v, MotionEvent event) {
			        if(!Tabpage.horizontal)
			        Tabpage.mTabManager.setontab("myshipment");
			        return false;
			        }	
		        });
			txt_22.setOnTouchListener(new View.OnTouchListener() {			    
				public boolean onTouch(View v, MotionEvent event) {
		        if(!Tabpage.horizontal)
		        Tabpage.mTabManager.setontab("track");
		        return false;
		        }	
	        });
			txt_33.setOnTouchListener(new View.OnTouchListener() {			    
				public boolean onTouch(View v, MotionEvent event) {
		        if(!Tabpage.horizontal)
		        Tabpage.mTabManager.setontab("map");
		        return false;
		        }	
	        });
		}
		// Landscape hides the header row. Portrait shows it and also selects tab index 1 of
		// Tabpage.mTabHost.
		if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
    		ln.setVisibility(LinearLayout.GONE);
    	else
    	{
    		 ln.setVisibility(LinearLayout.VISIBLE);
    		 Tabpage.mTabHost.setCurrentTab(1);
    	}
		// With a loaded list, the selector shows the saved entry. When no index is saved yet, it
		// shows entry 0 and stores 0, so the list is expected to hold at least one entry.
		if(ListSearchType.arrSearchType != null){
        	if(ListSearchType.str_searchtype == null){
        		txt_search.setText(ListSearchType.arrSearchType.get(0).getName());
        		ListSearchType.str_searchtype = 0;
        	}
        	else
        		txt_search.setText(ListSearchType.arrSearchType.get(ListSearchType.str_searchtype).getName());
        		
        }
        else 
    	if(mTask != null && mTask.getStatus() != AsyncTask.Status.FINISHED)
    		mTask.setActivity(this);
    	else {
        	// Without search types, a running task is handed this fragment so its result lands
        	// here. A new load starts when no task exists or the last one ended without the list.
        	// doInBackground ignores the missing params.
        	mTask = new TaskLoad_Type(this);
        	mTask.execute();
        }
		Button btn_Track = (Button) view.findViewById(R.id.bt_track);
		btn_Track.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Pressing Track does nothing until the search types are loaded.
				if(ListSearchType.arrSearchType != null){
					Housebill_num = text_housbill.getText().toString();
					imm = (InputMethodManager) getActivity().getSystemService(
							Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(text_housbill.getWindowToken(),0);
					// These flags are cleared on every accepted press, even when the network check
					// below then stops the search.
					shipmen_detail.startload = false;
	                shipmen_detail.loaddata = false;
	                shipmen_detail.loadfinish = false;
	                Listviewpage.index_save = null;
	                // With no connected network, a dialog is shown whose OK button only closes it,
	                // and the tab stays as it is.
	                if(!isNetworkConnected())
	                {
	        			new AlertDialog.Builder(view_main.getContext())
	        			.setIcon(android.R.drawable.ic_dialog_alert)
	        			.setTitle("Warning")
	        			.setMessage("No network connection ")
	        			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	        				public void onClick(DialogInterface dialog, int whichButton) {
	        				}
	        			})
	        			.show();
	                }else
	                Tabpage.mTabManager.setontab("shipdetail");
				}
			}
		});
		rl_searchtype = (RelativeLayout) view.findViewById(R.id.relativesearchtype);
		rl_searchtype.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Tabpage.mTabManager.setontab("searchtype");
			}
		});
		// Assigned after the Track listener above was created. That listener reads the field only
		// when clicked, by which time this assignment has run.
		text_housbill = (MyEditText) view.findViewById(R.id.textsearchby);
		ln_show = (LinearLayout) view.findViewById(R.id.ln_show);
		text_housbill.setView(view);
		tmp = (MainSearchLayout) view.findViewById(R.id.tmp);
		// Height 0 keeps the panel from taking space until the field gets focus.
		tmp.getLayoutParams().height = 0;
		text_housbill.clearFocus();
		text_housbill.setLinear(tmp);
		text_housbill.setOnKeyListener(new OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Enter searches once, on key up, through the Track button, which waits for the
				// search types and checks the network. Returning false lets the field still
				// process the key.
				if((event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) && event.getAction() == KeyEvent.ACTION_UP){
					Housebill_num = text_housbill.getText().toString();
					imm = (InputMethodManager) getActivity().getSystemService(
							Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(text_housbill.getWindowToken(),0);
					shipmen_detail.startload = false;
	                shipmen_detail.loaddata = false;
	                shipmen_detail.loadfinish = false;
	                Listviewpage.index_save = null;
	                btn_Track.performClick();
				}
				// Back on key up drops the focus and hides the panel, but leaves its 200-pixel
				// height in place.
				if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
					text_housbill.clearFocus();
					tmp.setVisibility(MainSearchLayout.GONE);
				}
				return false;
			}

		});
		text_housbill.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// In landscape the ln_show area is hidden while editing, and mWaitRunnable shows
				// it again.
				if(hasFocus){
					text_edit = true;
					if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
					if(ln_show != null)
						ln_show.setVisibility(LinearLayout.GONE);
					tmp.getLayoutParams().height = 200;
					tmp.setVisibility(MainSearchLayout.VISIBLE);
				}
				else {
					text_edit = false;
				}
			}
		});
		text_housbill.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) { }
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
			// Any edit marks the field as in use, even when focus has not changed.
			public void afterTextChanged(Editable s) { text_edit = true; }
		});
	    }
	 /**
	  * Always shows entry 0 whatever ListSearchType.str_searchtype holds, and leaves that index
	  * unchanged.
	  */
	 public void onTaskCompleted(){
		 if(ListSearchType.arrSearchType != null)
			 txt_search.setText(ListSearchType.arrSearchType.get(0).getName());
	 }
	 @Override
		public void onPause() {
		    // The field is looked up again through getView(), so a view must still exist. With
		    // loaded shipments, the field is filled with element 1 of the first shipment's
		    // getHouse_Bill() list; otherwise it is cleared.
		    text_housbill = (MyEditText) getView().findViewById(R.id.textsearchby);
			if(AddData_GetSearch.Arrshipgood != null && AddData_GetSearch.Arrshipgood.size() > 0){
				text_housbill.setText(AddData_GetSearch.Arrshipgood.get(0).getHouse_Bill().get(1));
			}else{
				text_housbill.setText("");
			}
			imm = (InputMethodManager) getActivity().getSystemService(
					Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(text_housbill.getWindowToken(),0);
			super.onPause();
		}
	 @Override
	 public void onDestroy() {
		 super.onDestroy();
	 }
	 /**
	  * completed is set true in the constructor and never changed, so every setActivity call
	  * notifies. The null check in onTaskCompleted covers calls made before loading ends. If the
	  * load leaves the list null, the next view starts a new load.
	  */
	 class TaskLoad_Type extends AsyncTask<Uri, Void, Void> {
		 private Trackfirstpage activity;
		    private boolean completed;

		    /**
		     * The fragment given here is the one notified when loading ends. onViewCreated can
		     * swap it through setActivity while the task runs.
		     */
		    private TaskLoad_Type(Trackfirstpage activity) {
		        this.activity = activity;
		        this.completed = true;
		    }
		    @Override
		    protected Void doInBackground(Uri... params) {
			       // Writes the shared static list on the background thread. The UI reads it in
			       // onPostExecute, which runs only after this method returns.
			       ListSearchType.arrSearchType = AddData_GetSearchType.getDataSearchType();
		        return null;
		    }
		    @Override
            protected void onProgressUpdate(Void... values) {
                super.onProgressUpdate(values);
                // Notifica la UI que se ha completado la tarea
                notifyActivityTaskCompleted();
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                // onPostExecute runs on the UI thread, and calling setActivity with the current
                // fragment sends the notification through the same path a rebinding uses.
                setActivity(this.activity);
                
            }
            /**
             * Called from onViewCreated for a still-running task and from onPostExecute. Either
             * way it stores the fragment and then notifies it.
             */
            void setActivity(Trackfirstpage activity) {
                this.activity = activity;
                if (this.completed) {
                    notifyActivityTaskCompleted();
                }
            }
            private void notifyActivityTaskCompleted() {
                // A task with no fragment attached finishes without updating any view.
                if (null != this.activity) {
                    this.activity.onTaskCompleted();
                }
            }
	 }
	 /**
	  * Returns true only when an active network is reported and connected. Needs
	  * view_main, so it works only after onViewCreated.
	  */
	 public boolean isNetworkConnected() {
			ConnectivityManager cm = (ConnectivityManager) view_main.getContext().getSystemService(
					Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getActiveNetworkInfo();
			if (ni == null || !ni.isConnected()) {
				// There are no connected networks.
				return false;
			}
			else
				return true;
		}
	@Override
	public void onResume() {
		text_housbill = (MyEditText) getView().findViewById(R.id.textsearchby);
		// On return to this screen, onResume runs after onPause and replaces the text that onPause
		// put in. The saved number is restored only when shipments are loaded and a number was
		// saved; otherwise the field is cleared.
		if(AddData_GetSearch.Arrshipgood != null && AddData_GetSearch.Arrshipgood.size() > 0 && Housebill_num != null){
			text_housbill.setText(Housebill_num);
		}else
			text_housbill.setText("");
		super.onResume();
	}
	/**
	 * When the field is idle, this closes editing: it drops focus, shows ln_show again in
	 * landscape, hides the keyboard and the panel. Otherwise it clears text_edit and checks again
	 * after 2000 ms, so the panel closes only after a full 2-second interval with no focus gain or
	 * typing. A key pressed at 1.5 s delays the close to the check at 4 s.
	 */
	private Runnable mWaitRunnable = new Runnable(){

		@Override
		public void run() {
			if(!text_edit){
				text_housbill.clearFocus();
				if(view_main.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
					if(ln_show != null)
						ln_show.setVisibility(LinearLayout.VISIBLE);
				}
				imm = (InputMethodManager) view_main.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(text_housbill.getWindowToken(),0);
				tmp.setVisibility(MainSearchLayout.GONE);

			}
			else{
				text_edit = false;
				mHandler.postDelayed(mWaitRunnable, 2000);
			}

		}
	};
}
