/*
 * Fragment that shows the result of one housebill search and lets the user save it under a name in
 * a local SQLite list. When its view is created it launches LoadShipdetail once. Then, from the
 * static flags AddData_GetSearch.query and loadfinish, it either binds two ListViews to
 * AddData_GetSearch.Arrshipgood through InputData or writes a not-found message through
 * InputData2. The save button inserts a new row, renames the row already saved for the housebill,
 * or refuses the name, and reports which through a Mypopup dialog. Much of the state is static and
 * shared with Tabpage, Listviewpage, Trackfirstpage, ListSearchType and Myshipment, so this
 * fragment reads and writes values those classes also use.
 */
package covi.pack.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import covi.pack.function.webservice.AddData_GetSearch;
import covi.packb.function.list.classes.MyEditText;
import covi.packc.function.list.adapter.ListShipmentAdapter;

public class shipmen_detail   extends Fragment{

    
    /**
     * Set true the first time onViewCreated launches LoadShipdetail. It is static and this class
     * never clears it, so later view creations skip the launch until other code resets it.
     */
    public static boolean startload=false;
    public static boolean loaddata=false;
    /**
     * Read with AddData_GetSearch.query in onViewCreated to choose between InputData and
     * InputData2. Nothing here sets it, so while it is false neither list nor the not-found text
     * is filled, and the label shows the housebill number.
     */
    public static boolean loadfinish=false;
    /**
     * Position of the last row clicked in either shipment list; -1 until a row is clicked.
     */
    public static int index_choice =-1;
    public static int height_listview =-1;
    static int height_layout=-1;
    /**
     * Id of the selected search type, set in onViewCreated and printed in the search criteria
     * line.
     */
    public static String searcetype;
    private  ListShipmentAdapter adapter;
    ListView listShipment;
    ListView listShipment2;
    ListView listContent;
    /**
     * Root view of the latest created instance, stored in onViewCreated. isNetworkConnected, the
     * list warning dialogs, onPause and mWaitRunnable all read it, so they need onViewCreated to
     * have run first.
     */
    public static  View view;
    DisplayMetrics metrics;
    LinearLayout ima;

    LinearLayout ln_search_sent;
     /**
      * Opened for writing and closed again around each save. The non-horizontal save path replaces
      * it with a new instance first.
      */
     public SQLiteAdapter mySQLiteAdapter;
    
     @Override
     public void onCreate(Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);
    
      }
     @Override
     public   View onCreateView(LayoutInflater inflater, ViewGroup container,
         Bundle savedInstanceState) {

     return inflater.inflate(R.layout.shipment_detail, container, false);
     	}

     /**
      * Requires onViewCreated to have run, since it reads the static view. Checks that an active
      * network exists and is connected.
      */
     public boolean isNetworkConnected() {
    	    ConnectivityManager cm = (ConnectivityManager)view.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    	    NetworkInfo ni = cm.getActiveNetworkInfo();
    	    if (ni == null || !ni.isConnected()) {
    	      // There are no connected networks.
    	    	return false;
    	    } else
    	      return true;
    	  }  

     @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {

			// Only created here; the database is opened inside the save click handler.
			mySQLiteAdapter = new SQLiteAdapter(view.getContext());	

    	 shipmen_detail.view=view;
    	 metrics = new DisplayMetrics();
    	 getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
    	 ima= (LinearLayout) view.findViewById(R.id.imagelogo_shipment);    	 
    	 LinearLayout ln=(LinearLayout) view.findViewById(R.id.header_detailship);
    	
    	 LinearLayout ln_main=(LinearLayout) view.findViewById(R.id.main);
    	 ln_main.setOnClickListener(new View.OnClickListener() {
    		 // Looked up once, when the listener object is built. getView() already returns the
    		 // inflated view during onViewCreated, so this is the same label InputData2 writes to.
    		 TextView txt=(TextView)getView().findViewById(R.id.txt_housebillnumber);
 			public void onClick(View v) {
 				// A tap anywhere on the main layout returns to the track tab, but only after a
 				// failed search, when the label holds InputData2's message.
 				if(txt.getText().toString().compareTo("Item not found in database")==0)
 				Tabpage.mTabManager .setontab("track");
 			}
    	 });

    	 // Logo choice by Tabpage.in: above 7 and below 8.5 uses logo7, 8.5 or more uses logoxl,
    	 // and 7 or less keeps the layout's own background. For example 8.0 picks logo7 and 9.0
    	 // picks logoxl.
    	 if(Tabpage.in>7f &&Tabpage.in<8.5)
    		 ima.setBackgroundDrawable(getResources().getDrawable(R.drawable.logo7));
    	 else if (Tabpage.in>=8.5)
    	{
    		 ima.setBackgroundDrawable(getResources().getDrawable(R.drawable.logoxl));
    	}
    	 if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {    		 
             // In landscape
    		 ln.setVisibility(View.GONE);
    		 
        	 // In landscape the header is hidden, and the logo stays only when Tabpage.in is 7.5
        	 // or more.
        	 if(Tabpage.in<7.5 ) 
        		 ima.setVisibility(View.GONE);
    			     		 
           
         } else {
             // In portrait
    		 ln.setVisibility(View.VISIBLE);
    		 ima.setVisibility(View.VISIBLE);
    		 
    		 // Portrait also selects the tab at index 1 of the shared tab host.
    		 Tabpage.mTabHost.setCurrentTab(1);
        	 
         }

        TextView txt=(TextView)getView().findViewById(R.id.txtSearchCriteria);
     	
	     	if(!startload)	
         	{startload=true;
         	// Passes Listviewpage.search to LoadShipdetail through its static field before
         	// launching it with request code 14.
         	LoadShipdetail.save=Listviewpage.search;

         	startActivityForResult(new Intent().setClass(view.getContext(), LoadShipdetail.class),14);		
         	}
		      		if(AddData_GetSearch.query && loadfinish){			
		      			InputData(view);
		      		}
		     
		      		// If the search type list is empty, searcetype keeps its previous value. On
		      		// first use that is null, which string concatenation prints as the text null.
		      		if(ListSearchType.arrSearchType.size()>0) 
		      	      	searcetype=ListSearchType.arrSearchType.get(ListSearchType.str_searchtype).getId();
		         		 // For example a search type id of REF and a housebill of ab12 give
		         		 // "Search Criteria: REF = AB12".
		         		 txt.setText("Search Criteria: "+ searcetype+" = "+
		     	     			Trackfirstpage.Housebill_num.toUpperCase());		 			
		         		  TextView txt1=(TextView)getView().findViewById(R.id.txt_housebillnumber);
		      		// Only a finished load without a query result shows the not-found message. In
		      		// every other case, including a load not yet finished, the label shows the
		      		// upper-cased housebill number.
		      		if(!AddData_GetSearch.query && loadfinish){
		      			InputData2();		
			      	}
		   			else
		   				txt1.setText(Trackfirstpage.Housebill_num.toUpperCase());

 
		 MyEditText edit1=(MyEditText) view.findViewById(R.id.editText1);
		
		 // The name field; its text becomes the name of the saved row.
		 edt=(MyEditText) getView().findViewById(R.id.et_sent_msg);

		     ln_search_sent=(LinearLayout)view.findViewById(R.id.search_sent);
		     edt.setView(view);
		      edt.addTextChangedListener(new TextWatcher() {
		 		
		 		@Override
		 		public void onTextChanged(CharSequence s, int start, int before, int count) {
		 			
		 		}
		 		
		 		@Override
		 		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		 			// Marks typing so mWaitRunnable postpones hiding the keyboard; the other two
		 			// callbacks do nothing.
		 			text_edit=true;
		 		}
		 		
		 		@Override
		 		public void afterTextChanged(Editable s) {
		 			
		 		}
		 	});
		      edt.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					// Losing focus clears the typing flag. Gaining focus hides listShipment and
					// shows listShipment2; the save button and mWaitRunnable swap them back.
					if(!hasFocus){
						text_edit=false;
						
					}	
					else
						{	
						text_edit=true;
						if(listShipment!=null)
						listShipment.setVisibility(View.GONE);
			    		 if(listShipment2!=null)
			    		
			    			 listShipment2.setVisibility(View.VISIBLE);			    				    		
						}
				}
			});
		       edt.setOnKeyListener(new View.OnKeyListener() {
					
					@Override
					public boolean onKey(View v, int keyCode, KeyEvent event) {
						// Enter saves once, on key up. Returning false below leaves the key event
						// to the normal EditText handling.
						if((event.getKeyCode()==KeyEvent.KEYCODE_ENTER ||event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) && event.getAction()==KeyEvent.ACTION_UP)
						{	
							// The keyboard is hidden first, then the save button's click handler
							// runs as a tap would run it.
							imm=(InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
						   imm.hideSoftInputFromWindow(v.getWindowToken(),0);	
				    	   btn_sent.performClick();
						}
						return false;
					}
				});

	    	 // Once a tracking is saved, the label above the field asks for a new name rather than
	    	 // a first one.
	    	 if(Listviewpage.index_save!=null)
		       edit1.setText("Edit the name of this tracking: ");

		         
    	 btn_sent=(Button) getView().findViewById(R.id.bt_sent_msg);
		    	
			    btn_sent.setOnClickListener(new View.OnClickListener() {
						
			    	@Override
			    	public void onClick(View v) {
		 
			    		// Saving shows listShipment again and hides listShipment2, the reverse of
			    		// the focus handler.
			    		if(listShipment!=null)
				    	listShipment.setVisibility(View.VISIBLE);
			    		 if(listShipment2!=null)

			    			 listShipment2.setVisibility(View.GONE);
			    		
			
			    		edt=(MyEditText) getView().findViewById(R.id.et_sent_msg);
			    		         
			    		
			    		TextView txt=(TextView)getView().findViewById(R.id.txt_housebillnumber);
			    		// In landscape, the name filter field on Listviewpage's view is emptied,
			    		// if that view and field exist.
			    		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) 
						{

			    			if(Listviewpage.view!=null)
			    			{MyEditText edt_searc=(MyEditText) Listviewpage.view.findViewById(R.id.edt_names);
			    			if(edt_searc!=null) edt_searc.setText("");
						}
						} 
			    		 imm=(InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			    		 imm.hideSoftInputFromWindow(edt.getWindowToken(),0);		        
			    		
			    			// Saving works only when a result was found. After a not-found result
			    			// a toast is shown and nothing is written.
			    			if(txt.getText().toString().compareTo("Item not found in database")!=0) {
			    			// Tabpage.horizontal decides whether the saved list in the root view
			    			// (R.id.content) is rebuilt here after the write; the other path
			    			// writes only.
			    			if(Tabpage.horizontal){							 
					    		 listContent=(ListView) getView().getRootView().findViewById(R.id.content);				    		
					    		 
					    		  mySQLiteAdapter.openToWrite();
					    		  
					    		    // _id feeds both txt1 and txt2, so those two cells show the
					    		    // same value.
					    		    String[] from = new String[] {"_id", "_id","Content2","Content3","Content4"};
					    		        int[] to = new int[] { R.id.txt1,R.id.txt2,R.id.txt3,R.id.txt4,R.id.txt5};
					    		       // With no tracking saved yet, any row that queue_one_raw
					    		       // returns for this name and housebill leads to a refusal
					    		       // (popup 2). With no such row, a new row is inserted and
					    		       // becomes the current saved tracking (popup 1).
					    		       if(Listviewpage.index_save==null)
				    		    	   {
					    		    	Listviewpage.cursor = mySQLiteAdapter.queue_one_raw(edt.getText().toString(),Trackfirstpage.Housebill_num.toString());
	    		    		    	  
				    		    		if (Listviewpage.cursor.getCount()==0){ 
					    		    		// Arguments: the name twice, a summary line, the
					    		    		// housebill and the search type id. For example id
					    		    		// REF, housebill ab12, origin codes [O0, O1] and
					    		    		// destination codes [D0, D1] give "REF: AB12", a line
					    		    		// break, then "Origin: O1 /Destination: D1". Index 1
					    		    		// of each code list is read, so Arrshipgood needs a
					    		    		// first item whose code lists hold at least two
					    		    		// entries.
					    		    		mySQLiteAdapter.insert(edt.getText().toString(), edt.getText().toString(), 
					    		    				ListSearchType.arrSearchType.get(ListSearchType.str_searchtype).getId()+": "
					    		    				+Trackfirstpage.Housebill_num.toUpperCase()+"\nOrigin: "+AddData_GetSearch.Arrshipgood.get(0).getOrigin_Code().get(1) 
					    		    				+" /Destination: "+AddData_GetSearch.Arrshipgood.get(0).getDes_Code().get(1),Trackfirstpage.Housebill_num.toString(),
					    		    				ListSearchType.arrSearchType.get(ListSearchType.str_searchtype).getId());	
	
					    		    	
					    		    		Listviewpage.index_save=edt.getText().toString();
					    		    		Listviewpage.housebill_name=Trackfirstpage.Housebill_num.toString();
					    		    		showPopup(1);
					    		    		
				    		    		}
				    		    		else {
				    		    			showPopup(2);        		    			
				    		    		}
				    		    	   }
				                	   	else {				                		   
				                		   // With a tracking already saved, a name not yet stored
				                		   // for this housebill renames the existing row if
				                		   // queue_housebill finds one (popup 3), or inserts a
				                		   // fresh row if it finds none (popup 1). A name already
				                		   // stored gives popup 2.
				                		   Listviewpage.cursor = mySQLiteAdapter.queue_one_raw(edt.getText().toString(),Trackfirstpage.Housebill_num.toString());
				                		   if(Listviewpage.cursor.getCount()==0){     			    		      			    		      	
	     			    		      		// The empty lookup cursor is closed before the
	     			    		      		// variable is reused for the housebill query.
	     			    		      		Listviewpage.cursor.close();
	     			    		      		Listviewpage.cursor = mySQLiteAdapter.queue_housebill(Trackfirstpage.Housebill_num.toString()); 
	     			    		      		if(Listviewpage.cursor.getCount()>0)	{				    		      				
	     			    		      			// update_byID takes the old name from index_save,
	     			    		      			// then the housebill and the new name. index_save
	     			    		      			// then follows the new name, so the next save
	     			    		      			// renames this row again.
	     			    		      			mySQLiteAdapter.update_byID(Listviewpage.index_save, Trackfirstpage.Housebill_num.toString(), edt.getText().toString());				    		      			
	     			    		      			Listviewpage.index_save=edt.getText().toString();
	     			    		      			showPopup(3); }	 				    		      		
	     			    		      		else {        		    			    	
	     			    		      			mySQLiteAdapter.insert(edt.getText().toString(), edt.getText().toString(), 
			    		    		    				ListSearchType.arrSearchType.get(ListSearchType.str_searchtype).getId()+": "
			    		    		    				+Trackfirstpage.Housebill_num.toUpperCase()+"\nOrigin: "+
			    		    		    				AddData_GetSearch.Arrshipgood.get(0).getOrigin_Code().get(1) 
						    		    				+" /Destination: "+AddData_GetSearch.Arrshipgood.get(0).getDes_Code().get(1),Trackfirstpage.Housebill_num.toString(),
						    		    				ListSearchType.arrSearchType.get(ListSearchType.str_searchtype).getId());					    		      			
					    		      			Listviewpage.index_save=edt.getText().toString();
					    		      			Listviewpage.housebill_name=Trackfirstpage.Housebill_num.toString();
					    		      			showPopup(1);
	     			    		      			}	
	    		    		    		}
				                		   else {
				                				showPopup(2);        		    			
	     			    		      			}	 
				                		 }
				    		    	
				    		    	// Requery all rows after the write so the list reflects the
				    		    	// insert or rename. The lookup cursor is closed first.
				    		    	Listviewpage.cursor.close();
				    		    	// The lookup cursor was closed just above. The queueAll cursor
				    		    	// now backs the new adapter and stays in Listviewpage.cursor
				    		    	// for that page.
				    		    	Listviewpage.cursor = mySQLiteAdapter.queueAll();					        	
							        Listviewpage.cursorAdapter = new SimpleCursorAdapter(getView().getContext(), 
					                                  R.layout.row, 
					                                  Listviewpage.cursor,                                             
					                                  from, 
					                                  to){
							        	// ima_next is shown only when txt1 equals index_save and
							        	// txt4 equals the current housebill, otherwise hidden.
							        	// When index_save is null the method leaves ima_next as it
							        	// is.
							        	@Override
				                        public View getView(int position, View convertView, ViewGroup parent) {
				                            View row =  super.getView(position, convertView, parent);
				                            ImageView ima_next=(ImageView)row.findViewById(R.id.ima_next);				                           
				                            TextView txt=(TextView)row.findViewById(R.id.txt1);
				                            TextView txt2=(TextView)row.findViewById(R.id.txt4);
				                            // mark the row of the current saved tracking
				                            if(Listviewpage.index_save!=null)
				                            {	 if(txt.getText().toString().compareTo(Listviewpage.index_save)==0 && 
				                            		txt.getText().toString().length()==Listviewpage.index_save.length()
				                            		&&Trackfirstpage.Housebill_num.toString().compareTo(txt2.getText().toString())==0)
				                                    ima_next.setVisibility(View.VISIBLE);
				                            	 else {
						                                   ima_next.setVisibility(View.INVISIBLE);
				                            	 	}
				                            }
				                            return row;
				                        }

							        };
							        
									listContent .setAdapter(Listviewpage.cursorAdapter);
									
									mySQLiteAdapter.close();
			    			}
					    	else
			    				{  
					    		// This path builds a fresh SQLiteAdapter from the current view's
					    		// context before opening it for writing.
					    		mySQLiteAdapter = new SQLiteAdapter(getView().getContext());
					    		mySQLiteAdapter.openToWrite();
					    		
				                
							    // Same rules as the horizontal path, except that with a tracking
							    // already saved the name is not looked up. Any row for the
							    // housebill is renamed (popup 3); with none, a new row is inserted
							    // (popup 1).
							    if(Listviewpage.index_save==null)
	   			                   {	Listviewpage.cursor = mySQLiteAdapter.queue_one_raw(edt.getText().toString(),Trackfirstpage.Housebill_num.toString());
		    		    		    	  
 			    		    			if (Listviewpage.cursor.getCount()==0){ 
					    		    		mySQLiteAdapter.insert(edt.getText().toString(), edt.getText().toString(), 
					    		    				ListSearchType.arrSearchType.get(ListSearchType.str_searchtype).getId()+": "
					    		    				+Trackfirstpage.Housebill_num.toUpperCase()+"\nOrigin: "+AddData_GetSearch.Arrshipgood.get(0).getOrigin_Code().get(1) 
					    		    				+" /Destination: "+AddData_GetSearch.Arrshipgood.get(0).getDes_Code().get(1),Trackfirstpage.Housebill_num.toString(),
					    		    				ListSearchType.arrSearchType.get(ListSearchType.str_searchtype).getId());	
					    		    		Listviewpage.index_save=edt.getText().toString();
					    		    		Listviewpage.housebill_name=Trackfirstpage.Housebill_num.toString();
					    		    		showPopup(1);
										}
				    		    		else {
				    		    		
				    		    			showPopup(2);        		    			
				    		    			
				    		    		}	  		      	
				    		      	}
	    		                
	   			                   
				                  else{
				                	   Listviewpage.cursor  = mySQLiteAdapter.queue_housebill(Trackfirstpage.Housebill_num.toString());
		    		      			if(Listviewpage.cursor .getCount()>0) {	  
		    		      				
		    		      				mySQLiteAdapter.update_byID(Listviewpage.index_save, Trackfirstpage.Housebill_num.toString(), edt.getText().toString());				    		      			
		    		      			Listviewpage.index_save=edt.getText().toString();
		    		      			
		    		      			showPopup(3); }
				    		      			
				    		    	else {
				    		    			mySQLiteAdapter.insert(edt.getText().toString(), edt.getText().toString(), 
		    		    				ListSearchType.arrSearchType.get(ListSearchType.str_searchtype).getId()+": "
		    		    				+Trackfirstpage.Housebill_num.toUpperCase()+"\nOrigin: "+AddData_GetSearch.Arrshipgood.get(0).getOrigin_Code().get(1) 
		    		    				+" /Destination: "+AddData_GetSearch.Arrshipgood.get(0).getDes_Code().get(1),Trackfirstpage.Housebill_num.toString(),
		    		    				ListSearchType.arrSearchType.get(ListSearchType.str_searchtype).getId());	
				    		    		
				    	    		Listviewpage.index_save=edt.getText().toString();
				    	    		Listviewpage.housebill_name=Trackfirstpage.Housebill_num.toString();
				    	    		showPopup(1);				    	    		
				    	    		}
				    	}
			    	// The lookup cursor is closed with the adapter.
			    	Listviewpage.cursor.close();
			    	mySQLiteAdapter.close();
			    	
			    	
						}
			    		}else 
			    			Toast.makeText(getActivity(), "Cannot save this Tracking", 
									Toast.LENGTH_LONG).show(); 
			    		
			    		// If the field had focus, this fires the focus listener, which clears
			    		// text_edit.
			    		edt.clearFocus();	
			    	
			    	}
			    });
			    if(Tabpage.horizontal){
			    	TextView txt_track=(TextView)getView().getRootView().findViewById(R.id.txtTrack_horizontal);
					TextView txt_location=(TextView)getView().getRootView().findViewById(R.id.txtLocation_horizontal);
				      	// Unless the map tab is current, the Track label is drawn as selected
				      	// (white text, textline background) and the Location label with the other
				      	// colour and textline2.
				      	if ( Tabpage.mTabHost.getCurrentTabTag().compareTo("map")!=0){
					    		 txt_track.setTextColor(Color.WHITE);
					    		 txt_track.setBackgroundDrawable(getResources().getDrawable(R.drawable.textline));
								 txt_location.setTextColor(0xa4a4a4a4);
					    		 txt_location.setBackgroundDrawable(getResources().getDrawable(R.drawable.textline2));
					    	
					}
    }
    }

	void InputData(final View view)
	{
		// Either list may be missing from the layout in use, so each is bound only when found.
		// Both share one adapter over AddData_GetSearch.Arrshipgood.
		listShipment=(ListView)view.findViewById(R.id.listShipment);
		listShipment2=(ListView)view.findViewById(R.id.listShipment2);
		
		adapter =new ListShipmentAdapter(view.getContext(),AddData_GetSearch.Arrshipgood );
		if(listShipment!=null)
		{
		listShipment. setAdapter(adapter);
		listShipment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			 
		    @Override
		    public void onItemClick(AdapterView<?> parent, View row, int position, long id) {	    	
		    	// A row click records its position and clears Myshipment's load flags. It switches
		    	// to the shipment tab only when connected and a query result exists. Connected
		    	// without a result does nothing more; with no connection, a warning dialog appears
		    	// whose OK button only closes it.
		    	index_choice=position;
		    	Myshipment.startload=false;
		    	Myshipment.loadfinish=false;
		    	if(isNetworkConnected())
		    		{if(AddData_GetSearch.query){
		    				Tabpage.mTabManager .setontab("shipment");
		    			
		    		}}
		    	else {
		   		 new AlertDialog.Builder(shipmen_detail.view.getContext())
	            .setIcon(android.R.drawable.ic_dialog_alert)	            
	            .setTitle("Warning")
	            .setMessage("No network connection ")
	            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
	                
	                public void onClick(DialogInterface dialog, int which) {
	                }
	            })
	            .show();	        
		     	}
		    }
		});}
		if(listShipment2!=null)
		{
		listShipment2. setAdapter(adapter);
		listShipment2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			 
		    @Override
		    public void onItemClick(AdapterView<?> parent, View row, int position, long id) {	    	
		    	// Same behaviour as the first list's listener.
		    	index_choice=position;
		    	Myshipment.startload=false;
		    	Myshipment.loadfinish=false;
		    	if(isNetworkConnected())
		    		{if(AddData_GetSearch.query){
		    				Tabpage.mTabManager .setontab("shipment");
		    		
		    		}}
		    	else {
		   		 new AlertDialog.Builder(shipmen_detail.view.getContext())
	            .setIcon(android.R.drawable.ic_dialog_alert)	            
	            .setTitle("Warning")
	            .setMessage("No network connection ")
	            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
	                
	                public void onClick(DialogInterface dialog, int which) {
	                }
	            })
	            .show();	        
		     	}
		    }
		});}
	}
	void InputData2()
	{
		 // Writes the exact text that the main layout listener and the save button compare
		 // against.
		 TextView txt1=(TextView)getView().findViewById(R.id.txt_housebillnumber);
		 txt1.setText("Item not found in database");

	}

	   /**
	    * Shows MyAlertDialog under the tag dialog, removing any fragment already under that tag in
	    * the same transaction, so at most one is shown.
	    */
	   private void showDialog() {
	       // DialogFragment.show() will take care of adding the fragment
	       // in a transaction.  We also want to remove any currently showing
	       // dialog, so make our own transaction and take care of that here.
	       FragmentTransaction ft = getFragmentManager().beginTransaction();
	       Fragment prev = getFragmentManager().findFragmentByTag("dialog");
	       if (prev != null) {
	           ft.remove(prev);
	       }

	       // Create and show the dialog.
	               DialogFragment  newFragment = new MyAlertDialog();
	       newFragment.show(ft, "dialog");
	   }

	   /**
	    * kind selects the message in Mypopup: 1 added, 2 refused, 3 updated. Any earlier popup is
	    * removed in the same transaction that adds the new one.
	    */
	   private void showPopup(int kind) {
	       // DialogFragment.show() will take care of adding the fragment
	       // in a transaction.  We also want to remove any currently showing
	       // dialog, so make our own transaction and take care of that here.
	       FragmentTransaction ft = getFragmentManager().beginTransaction();
	       Fragment prev = getFragmentManager().findFragmentByTag("popup");
	       if (prev != null) {
	           ft.remove(prev);
	       }

	       // Create and show the dialog.
	               DialogFragment  newFragment = new Mypopup(kind);
	       newFragment.show(ft, "popup");
	   }

        public static class MyAlertDialog extends DialogFragment {
            
    		@Override
    		public Dialog onCreateDialog(Bundle savedInstanceState)
    		{
    		// A ProgressDialog with a fixed loading message.
    		ProgressDialog progress = new ProgressDialog(getActivity());
    		progress.setMessage("Loading...........");
    		return progress;
    		}
    	 }
        
        public static class Mypopup extends DialogFragment {
        	int kind;
        	// The framework re-creates the popup with this constructor; kind comes back from the
        	// arguments.
        	public Mypopup()
        	{
        	}
        	public Mypopup(int kind )
        	{
        		this.kind=kind;
        		Bundle args=new Bundle();
        		args.putInt("kind", kind);
        		setArguments(args);
        	}
        	
			@Override
			public Dialog onCreateDialog(Bundle savedInstanceState)
			{
				kind=getArguments().getInt("kind");
				AlertDialog.Builder  alert = new AlertDialog.Builder(getActivity()).setPositiveButton(android.R.string.ok, null);
					// Any kind other than 1, 2 or 3 builds a dialog with only the OK button and no
					// message.
					if (kind==1)
					alert.setMessage("Search result has been added to the list of your shipments"); 
					 else if (kind==2)
						 alert.setMessage("Cannot add to your save list"); 
					else if (kind==3)
						alert.setMessage("Search result has been update to your save list"); 	
				
					return alert.create();
			}
        }
        
		     @Override
		 	public void onPause() {
		    	 // The field is looked up again from the static view. The keyboard is hidden
		    	 // before the pause and the name is cleared after it, so a resumed screen starts
		    	 // with an empty name field.
		    	 edt=(MyEditText) view.findViewById(R.id.et_sent_msg);
		         imm=(InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				   imm.hideSoftInputFromWindow(edt.getWindowToken(),0);
				   
		 		super.onPause();	 
		 		
		 		edt.setText("");
		 	 	
		 	}
		      
		    @Override
		 	public void onStop() {
		 		super.onStop();
		 	}
			MyEditText edt;
			Button btn_sent;

			InputMethodManager imm;
		/**
		 * Bound to the looper of the thread that built this fragment. In this class only
		 * mWaitRunnable itself posts to it.
		 */
		private Handler mHandler = new Handler();
		/**
		 * Set by typing and by gaining focus; cleared on focus loss and by mWaitRunnable.
		 */
		boolean text_edit=false;
		// hides the keyboard once the text has not changed for a while, otherwise checks again later
	      private Runnable mWaitRunnable = new Runnable() {
	  		public void run() {
	  			// Each run either hides the keyboard or clears the flag and checks again 2000 ms
	  			// later. For example, a run at T that finds a keystroke reschedules for T+2 s. If
	  			// no keystroke comes before then, that run hides the keyboard, 2 to 4 s after the
	  			// last keystroke.
	  			if(!text_edit)	{	
	  				edt.clearFocus();
	  			if(listShipment!=null)
	  			listShipment .setVisibility(View.VISIBLE);
	  			 if(listShipment2!=null)
	  			 listShipment2 .setVisibility(View.GONE);
					 imm=(InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					 imm.hideSoftInputFromWindow(edt.getWindowToken(),0);
	  			}
	  			else{
	  				text_edit=false;
	  				mHandler.postDelayed(mWaitRunnable, 2000);
	  			}
					
	  		}
	  	};

}
