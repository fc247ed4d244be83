/*
 * Shows facilities on a map, either around the device's GPS fix or within one chosen country, with
 * markers filtered by the air and ocean freight flags. On first creation a static background task
 * refreshes the local CSV data against a remote version, builds the country list, waits for GPS
 * and reverse-geocodes the fix into a label. Later instances of the activity reattach to that same
 * task. When it completes, load_finish fills the country list and calls init, which picks
 * map_current or init_bycountry from the static status flag. Both drawing paths clear the
 * overlays, add at most one marker per matching facility, center the map on the midpoint of the
 * markers' bounding box and pick a zoom from the farthest distance to the first facility found.
 */
package covi.pack.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;
import com.readystatesoftware.maps.OnSingleTapListener;
import com.readystatesoftware.maps.TapControlledMapView;

import covi.packb.function.list.classes.Location_data;
import covi.packc.function.list.adapter.CustomListAdapter;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;

public class MapViewActivity extends MapActivity {

	/**
	 * Shared by every instance of the activity. onCreate reuses it when it is non-null, so
	 * re-creation does not start a second load. The map button replaces it when there is still no
	 * GPS fix.
	 */
	static public loading mTask = null ;
	//
	List<Overlay> mapOverlays;
	Drawable drawable;
	Drawable drawable2;
	/**
	 * itemizedOverlay holds the facility markers and itemizedOverlay2 holds only the "You are
	 * here" marker; each uses its own drawable.
	 */
	MyItemizedOverlay itemizedOverlay;
	MyItemizedOverlay itemizedOverlay2;

	/**
	 * Refilled by map_current with the facilities within range of the GPS fix, each given its
	 * distance in meters as text.
	 */
	public static ArrayList<Location_data> arrlocation;
	MapController mc;
	//
	public static Location GPSlocation = null ;
	/**
	 * The background task polls this every five seconds and does not return until it is true.
	 * onResume shows the loading dialog while it is false.
	 */
	public static boolean Gps_finish = false ;
	/**
	 * Country names in the order of their first appearance in a run. A row position in lv_nation
	 * is an index into this list.
	 */
	static ArrayList<String> nation_inList ;
	Button btn_searceBtn ;
	public static boolean status = false ; // false is current_location status ; true is by_nation_status ;
	public TextView txt_location ;
	/**
	 * Filled by the background task and shown both in the header label and as the snippet of the
	 * GPS marker.
	 */
	public static String textlocation = "" ;
	public TextView txt_location2 ;
	RadioButton rdoAir,rdoOcean;
	static boolean airfreight = true; // = true mean that air radio was checked 
	static boolean oceanfreight = true; // = true mean that ocean radionhas was checked
	/**
	 * Cleared and refilled by show_country_nation_has_data with the country's facilities whose
	 * product contains AFR or OFR, whatever the freight flags are.
	 */
	public static ArrayList<Location_data> arrlocation_show ;
	ListView lv_nation ;
	AlertDialog alert;
	/**
	 * -1 means no country is chosen yet. It is static, so the choice survives re-creation of the
	 * activity.
	 */
	static int index_nation = -1 ;
	/**
	 * Tracks whether the country list is expanded; show_list flips it on every call.
	 */
	boolean list_show = false ;
	
	 ToggleButton btn_current ;
	 ToggleButton btn_nation ;
	


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map);
		
		
		//
		initBtn();
		// Views and listeners are bound before the task branch below, because load_finish may run
		// right away and uses lv_nation, the labels and the overlays.
		init_mapview();
		init_text();
		init_rdo();
		init_lv();
		initToogleBtn();
		
		if(mTask != null)
		{//có rồi
			// If the task has already completed, setActivity calls load_finish itself, so
			// load_finish runs twice. If it is still running, the call below builds the screen
			// from the static data present now, and onPostExecute calls load_finish again later.
			mTask.setActivity(this);
			load_finish();
		}
		else
		{//chưa có làm lần đầu tiên
			// The loading constructor already starts the GPS request, before execute is called.
			mTask = new loading(this);
			 status = false ; // false is current_location status ; true is by_nation_status ;
			 airfreight = true; // = true mean that air radio was checked 
			 oceanfreight = true; // = true mean that ocean radionhas was checked
			arrlocation = new ArrayList<Location_data>();
			arrlocation_show = new ArrayList<Location_data>();
			 nation_inList = new ArrayList<String>();
			// started after the lists it fills exist
			mTask.execute();
		}

	}
	private void init_lv() {
		lv_nation = (ListView)findViewById(R.id.lv_nation);
		// Tapping a row draws that country and remembers its position, and collapses the list if
		// it is open.
		lv_nation.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position,
                    long id) {
						init_bycountry(position);
						index_nation = position;
						if(list_show)show_list();

			}
		});

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps a still-showing dialog from outliving its activity window.
		if(dialog != null)dialog.dismiss();
	}
	/**
	 * position indexes nation_inList. The facility markers are drawn first, then the country name
	 * is written into the label.
	 */
	void init_bycountry(int position)
	{
		closeallOverlay();
		show_country_nation_has_data(position);
		show_text2(position);

	}
	private void init_rdo() {
		rdoAir = (RadioButton)findViewById(R.id.rdo_air);
		rdoOcean = (RadioButton)findViewById(R.id.rdo_ocean);
		// Both start checked to match the flags' starting value of true. When the activity is
		// re-created, set_rdo later restores the saved flags.
		rdoAir.setChecked(true);
		rdoOcean.setChecked(true);
		rdoAir.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {

				// Radio buttons cannot be unchecked by a click on their own, so each handler flips
				// its flag and sets the checked state by hand. Each flag mirrors its button. The
				// last freight type left checked stays checked and an error is shown.
				if(airfreight && !oceanfreight)
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
					builder.setTitle("DGF");
					builder.setMessage("Error : Please select at least one freight type!")
					.setCancelable(false)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});

					alert = builder.create();
					alert.show();

				}
				else if(airfreight)
				{
					rdoAir.setChecked(false);
					airfreight = false;
				}
				else 
				{
					// A click on an unchecked radio button has already checked it, so this branch
					// turns the flag back on. A flag change alone does not redraw the map; it
					// takes effect on the next drawing call.
					if(rdoAir.isChecked())
					{
						rdoAir.setChecked(true);
						airfreight = true ;
					}

				}
			}

		});
		rdoOcean.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {

				if(!airfreight && oceanfreight)
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
					builder.setTitle("DGF");
					builder.setMessage("Error : Please select at least one freight type!")
					.setCancelable(false)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
					alert = builder.create();
					alert.show();
				}
				else if(oceanfreight)
				{
					rdoOcean.setChecked(false);
					oceanfreight = false ;
				}
				else 
				{
					if(rdoOcean.isChecked())
					{
						rdoOcean.setChecked(true);
						oceanfreight = true ;
					}
				}
			}

		});
	}
	/**
	 * index_nation2 must be a valid index into nation_inList.
	 */
	private void show_text2(int index_nation2) {
		txt_location2.setText(nation_inList.get(index_nation2));
	}
	private void init_text() {
		txt_location = (TextView)findViewById(R.id.txt_textlocation);
		txt_location2 = (TextView)findViewById(R.id.txt_textlocation2);
		// The list toggles on every tap, and the offline warning only adds a dialog on top of it.
		txt_location2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
				show_list();
				if(!isNetworkConnected())
				{
					new AlertDialog.Builder(v.getContext())
				    .setIcon(android.R.drawable.ic_dialog_alert)
			        .setTitle("Warning")
				    .setMessage("No network connection ")
				    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
				        public void onClick(DialogInterface dialog, int which) {   }                                             
				     })
				    .show();
				}
            }
        });
		txt_location2.setText("Choose Country");
	}
	/**
	 * Opening the list shrinks the map container to a fixed pixel height (250 in landscape, 350 in
	 * portrait) and shows the list. Closing it hides the list and resizes the map, to WRAP_CONTENT
	 * in landscape and FILL_PARENT in portrait.
	 */
	void show_list()
	{

		LinearLayout.LayoutParams mLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout ln_map = (LinearLayout)findViewById(R.id.layout_mapview);
		if(!list_show)
		{//Unshow
			if(Tabpage.horizontal)
			{//horizontal
				mLayoutParam.height = 250;
				ln_map.setLayoutParams(mLayoutParam);  
				lv_nation.setVisibility(View.VISIBLE);
			}
			else
			{
				mLayoutParam.height = 350;
				ln_map.setLayoutParams(mLayoutParam);  
				lv_nation.setVisibility(View.VISIBLE);  
			}
			list_show = true ;
		}
		else
		{//shown
			if(Tabpage.horizontal)
			{//horizontal
				ln_map.setLayoutParams(mLayoutParam);  
				ln_map.setVisibility(View.VISIBLE);
				lv_nation.setVisibility(View.GONE);
				
			}
			else
			{
				mLayoutParam.height = LinearLayout.LayoutParams.FILL_PARENT;
				ln_map.setLayoutParams(mLayoutParam);  
				lv_nation.setVisibility(View.GONE);  
			}
			list_show = false ;
		}

	}
	/**
	 * True when an active network exists and is connected.
	 */
	public boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// No active network gives a null NetworkInfo, which counts as not connected.
		if (ni == null || !ni.isConnected()) {
			 return false;
		} else
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();

		LinearLayout lnn = (LinearLayout)findViewById(R.id.header_location);

		// In landscape, the location header is hidden and the tab is not forced.
		if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE)
		{//horizontal
			lnn.setVisibility(View.GONE);
		}
		else
		{
			lnn.setVisibility(View.VISIBLE);
			// In portrait, each resume switches the tab host to tab index 2.
			Tabpage.mTabHost.setCurrentTab(2);
		}
		// A new dialog is made on every resume, after the one before it is dismissed. It is shown
		// only while the GPS lookup has not finished, and load_finish or onDestroy dismisses it.
		if(dialog != null)dialog.dismiss();
		dialog = new Dialog(this);
		dialog.setContentView(R.layout.loading_diag);
		dialog.setTitle("Loading");
		dialog.setOnDismissListener(new Dialog.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface arg0) {
			}
		});
		if(!Gps_finish)dialog.show();
	}
	/**
	 * The one place that redraws by mode. Current-location mode sets the toggles, label and
	 * radios, draws only when a fix exists, and collapses the list. Country mode redraws the
	 * remembered country or resets the label.
	 */
	void init()
	{
		closeallOverlay();
		if(!status)
		{//départ
			current_location_tab();
			radio_button();
			// if have gps -> show on map
			if(GPSlocation != null)
			{
				map_current();
			}
			button_refresh();
			if(list_show)show_list();
			
		}
		else
		{//nation
			by_country_tab();
			current_toogle_deactive();
			if(index_nation == -1)
			{
				txt_location2.setText("Choose Country");
			}
			else
			{
				init_bycountry(index_nation);
			}
			
		}
	}

	private void button_refresh()
	{
	}

    /**
     * Draws one marker per matching facility of the country at index_nation, then centers and
     * zooms the map. The first match becomes the reference point at zoom 7. Each later match that
     * sets a new largest distance (in miles, meters divided by 1600) from the reference resets the
     * zoom. For example, a second facility 450 miles away gives 10, and a third 1200 miles away
     * gives 5.
     */
    void show_country_nation_has_data(int index_nation)
	{
		arrlocation_show.clear();
		Float avg_lat=0f, avg_ln=0f;
		String factoryName = nation_inList.get(index_nation);
		mapOverlays.clear();
		Location location_save = new Location("AAAA");
		int i=0 ;
		Location lc2 = new Location("AAAA");
		int sizezoom = 0 ;
		float result3=0;
		ArrayList<Float> lat = new ArrayList<Float>();
		ArrayList<Float> ln = new ArrayList<Float>();
		// The data is read before the loop, which iterates Location_data.arrLocation.
		if(Location_data.arrLocation == null)
		{
			Read_WriteData wr = new Read_WriteData();
			wr.read_data("");
		}
			for(Location_data lc : Location_data.arrLocation){
				// compareTo equal to zero means an exact, case-sensitive match of the country
				// name.
				if(factoryName.compareTo(lc.getCountry_nation()) == 0)
				{
					
					lc2.setLatitude(Double.valueOf(lc.getLat()));
					lc2.setLongitude(Double.valueOf(lc.getLng()));
					if(i==0)
					{//set zoom
						location_save.setLatitude(Double.valueOf(lc.getLat()));
						location_save.setLongitude(Double.valueOf(lc.getLng()));
						i = i + 1 ;
						sizezoom= 7 ;
					}
					else
					{
						// Only a new maximum changes the zoom, so the final zoom follows the
						// farthest facility from the first one, not the last one seen.
						if(location_save.distanceTo(lc2)/1600.0 >result3)
						{
							result3 = location_save.distanceTo(lc2);
							result3 = (float) (result3/1600.0);
							if(result3 >1000 )sizezoom = 5 ;
							else if(result3 >800)sizezoom =6;
							else if(result3 >700)sizezoom =7;
							else if(result3 >600)sizezoom =8;
							else if(result3 >500)sizezoom =9;
							else if(result3 >400)sizezoom =10;
							else
								sizezoom=9;
						}
					}
					//
					GeoPoint point31= new GeoPoint((int) (Float.valueOf(lc.getLat()).floatValue()*1E6),(int)( Float.valueOf(lc.getLng()).floatValue()*1E6)) ;
					lat.add(Float.valueOf(lc.getLat()));
					ln.add(Float.valueOf(lc.getLng()));
					String result = "";
					if(GPSlocation != null) 
					{
						// Distance from the fix in miles, cut to one decimal place by keeping one
						// character after the dot; for example "12.3456" becomes "12.3". Without a
						// fix the text stays empty and the marker gets no snippet.
						result = String.valueOf(GPSlocation.distanceTo(lc2)/1600.0);
						result = result.substring(0, result.indexOf(".")+2);
					}

					// mb_check allows at most one marker per facility. Take a product with both
					// AFR and OFR, air off and ocean on: the first branch draws nothing, the AFR
					// branch skips because air is off, and the OFR branch draws it.
					boolean mb_check = false ;
					if(lc.getProduct().indexOf("AFR") != -1 && lc.getProduct().indexOf("OFR") != -1)
					{
						if(airfreight && oceanfreight)
						{
							if(result.compareTo("")!=0)
							{
								OverlayItem overlayItem = new OverlayItem(point31, lc.getFacility_name(),"Distance from current location : "+result+" ml") ;
								itemizedOverlay.addOverlay(overlayItem) ;
							}
							else
							{
								OverlayItem overlayItem = new OverlayItem(point31, lc.getFacility_name(),"") ;
								itemizedOverlay.addOverlay(overlayItem) ;
							}
							mb_check = true ;
						}
						arrlocation_show.add(lc);
					}
					if(lc.getProduct().indexOf("AFR") !=-1 && mb_check == false)
					{
						if(airfreight)
						{
							if(result.compareTo("")!=0)
							{
								OverlayItem overlayItem = new OverlayItem(point31, lc.getFacility_name(),"Distance from current location : "+result+" ml") ;
								itemizedOverlay.addOverlay(overlayItem) ;
							}
							else
							{
								OverlayItem overlayItem = new OverlayItem(point31, lc.getFacility_name(),"") ;
								itemizedOverlay.addOverlay(overlayItem) ;
							}
							mb_check = true ;
						}
						arrlocation_show.add(lc);
					}
					if(lc.getProduct().indexOf("OFR") !=-1 && mb_check == false)
					{
						if(oceanfreight)
						{
							if(result.compareTo("")!=0)
							{
								OverlayItem overlayItem = new OverlayItem(point31, lc.getFacility_name(),"Distance from current location : "+result+" ml") ;
								itemizedOverlay.addOverlay(overlayItem) ;
							}
							else
							{
								OverlayItem overlayItem = new OverlayItem(point31, lc.getFacility_name(),"") ;
								itemizedOverlay.addOverlay(overlayItem) ;
							}
						}
						arrlocation_show.add(lc);
					}

				}
			}
			// The same overlay object goes back into the list cleared above; closeallOverlay has
			// already emptied its items.
			mapOverlays.add(itemizedOverlay);
			// xu ly ve zoom
			int ii=0 ;
			// Min and max are seeded from the first value. With no matching facility the lists
			// stay empty, so the map centers on 0,0 with zoom 0.
			float max_lat = 0 ;
			float min_lat= 0;
			for(Float float_doub_ : lat)
			{
				if(ii==0)
				{
					min_lat = float_doub_ ;
					max_lat = min_lat ;
					ii = ii+1;
				}
				else
				{
					if(float_doub_ < min_lat) min_lat = float_doub_ ;
					if(float_doub_ > max_lat) max_lat = float_doub_;
				}
			}
			ii = 0;
			float max_ln = 0 ;
			float min_ln = 0;
			for(Float float_doub_ : ln)
			{
				if(ii==0)
				{
					min_ln = float_doub_ ;
					max_ln = min_ln ;
					ii = ii+ 1;
				}
				else
				{
					if(float_doub_ < min_ln) min_ln = float_doub_ ;
					if(float_doub_ > max_ln) max_ln = float_doub_;
				}
			}

			avg_lat = ((max_lat+min_lat)/2);
			avg_ln = ((max_ln+min_ln)/2);
			
			// GeoPoint takes microdegrees, so a latitude of 10.5 becomes 10500000.
			GeoPoint point13 = new GeoPoint((int)(avg_lat.floatValue()*1E6),(int)( avg_ln.floatValue() *1E6));
			mc.animateTo(point13);
			mc.setZoom(sizezoom);

		
	
		
	}
	void show_country_nation_nodata_data()
	{
	}
	/**
	 * GPSlocation must be non-null. The "You are here" marker goes on the second overlay, and
	 * every facility within 1,000,000 meters (1000 km) of the fix goes on the first. The zoom
	 * starts at 7 for the first facility in range and is then set between 12 and 6 by the largest
	 * miles from that facility. For example, 500 miles gives 12.
	 */
	private void map_current()
	{
		arrlocation.clear();
		Float avg_lat=0f;
		Float avg_ln=0f ;

		ArrayList<Float> lat = new ArrayList<Float>();
		ArrayList<Float> ln = new ArrayList<Float>();
		GeoPoint point3 = new GeoPoint((int)(GPSlocation.getLatitude()*1E6),(int)( GPSlocation.getLongitude()*1E6));
		mapOverlays.clear();
		itemizedOverlay.hideBalloon();
		OverlayItem overlayItem3 = new OverlayItem(point3, "You are here",textlocation) ;
		itemizedOverlay2.addOverlay(overlayItem3) ;
		mapOverlays.add(itemizedOverlay2) ;
		mc.animateTo(point3); 
		// The fix is part of the bounding box, so the final center covers both the user and the
		// nearby facilities.
		lat.add((float) GPSlocation.getLatitude());
		ln.add((float) GPSlocation.getLongitude());
		Location lc2 = new Location("AAAA");
		int i=0 ;
		int sizezoom = 0 ;
		float result3=0;
		// The first facility within range is the reference point for the zoom.
		Location location_save = new Location("AAAA");
		for(Location_data lc : Location_data.arrLocation){

			boolean mb_check = false ;

			lc2.setLatitude(Double.valueOf(lc.getLat()));
			lc2.setLongitude(Double.valueOf(lc.getLng()));
			float result = GPSlocation.distanceTo(lc2);

			if(result < 1000000)
			{
				lat.add(Float.valueOf(lc.getLat()));
				ln.add(Float.valueOf(lc.getLng()));
				// The distance is stored in meters before being converted to miles for the marker
				// text.
				lc.setDistance(String.valueOf(result));
				arrlocation.add(lc);
				GeoPoint point31= new GeoPoint((int) (Float.valueOf(lc.getLat()).floatValue()*1E6),(int)( Float.valueOf(lc.getLng()).floatValue()*1E6)) ;
				if(i==0)
				{//set zoom
					location_save.setLatitude(Double.valueOf(lc.getLat()));
					location_save.setLongitude(Double.valueOf(lc.getLng()));
					i = i + 1 ;
					sizezoom= 7 ;
				}
				else
				{
					if(location_save.distanceTo(lc2)/1600.0 >result3)
					{
						result3 = location_save.distanceTo(lc2);
						result3 = (float) (result3/1600.0);
						if(result3 >8000 )sizezoom = 6 ;
						else if(result3 >7000)sizezoom =7;
						else if(result3 >6000)sizezoom =8;
						else if(result3 >5000)sizezoom =9;
						else if(result3 >4000)sizezoom =10;
						else if(result3 >3000)sizezoom =11;
						else
							sizezoom=12;
					}
				}
				// Miles for display, from meters divided by 1600, shown without rounding.
				result = (float)(result/1600.0);
				if(lc.getProduct().indexOf("AFR") !=-1 && lc.getProduct().indexOf("OFR") !=-1)
				{
					if(airfreight && oceanfreight)
					{
						OverlayItem overlayItem31 = new OverlayItem(point31, lc.getFacility_name(),"Distance is : "+String.valueOf(result)+" ml") ;
						itemizedOverlay.addOverlay(overlayItem31) ;
						mb_check = true ;
					}
				}
				if(lc.getProduct().indexOf("AFR") !=-1 && mb_check == false)
				{
					if(airfreight)
					{
						OverlayItem overlayItem31 = new OverlayItem(point31, lc.getFacility_name(),"Distance is : "+String.valueOf(result)+" ml") ;
						itemizedOverlay.addOverlay(overlayItem31) ;
						mb_check = true ;
					}
				}
				if(lc.getProduct().indexOf("OFR") !=-1 && mb_check == false)
				{
					if(oceanfreight)
					{
						OverlayItem overlayItem31 = new OverlayItem(point31, lc.getFacility_name(),"Distance is : "+String.valueOf(result)+" ml") ;
						itemizedOverlay.addOverlay(overlayItem31) ;
					}
				}
			}
		}
		mapOverlays.add(itemizedOverlay);
		int ii=0 ;
		float max_lat = 0 ;
		float min_lat= 0;
		for(Float float_doub_ : lat)
		{
			if(ii==0)
			{
				min_lat = float_doub_ ;
				max_lat = min_lat ;
				ii = ii+1;
			}
			else
			{ //xac dinh max min
				if(float_doub_ < min_lat) min_lat = float_doub_ ;
				if(float_doub_ > max_lat) max_lat = float_doub_;
				
			}
		}
		ii=0 ;
		float max_ln = 0 ;
		float min_ln = 0;
		for(Float float_doub_ : ln)
		{
			if(ii==0)
			{
				min_ln = float_doub_ ;
				max_ln = min_ln ;
				ii = ii+1;
			}
			else
			{
				if(float_doub_ < min_ln) min_ln = float_doub_ ;
				if(float_doub_ > max_ln) max_ln = float_doub_;
			}
		}
		avg_lat = ((max_lat+min_lat)/2);
		avg_ln = ((max_ln+min_ln)/2);
		
		
		
		GeoPoint point2 = new GeoPoint((int)(avg_lat.floatValue()*1E6),(int)( avg_ln.floatValue() *1E6));
			mc.animateTo(point2);
			mc.setZoom(sizezoom);
		
		// postInvalidate asks the map to redraw with the new overlays.
		mapView.postInvalidate();
	}
	private void radio_button() {
	}

	/**
	 * In current mode without a fix, a new loading task restarts GPS and the data check and shows
	 * the dialog. With a fix, the map is redrawn. In country mode, the chosen country is redrawn,
	 * and nothing happens if none is chosen.
	 */
	private void initBtn() {
		btn_searceBtn = (Button) findViewById(R.id.button_map);
		//
		btn_searceBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(!status)
				{//current location
					if(GPSlocation == null)
					{
						mTask = new loading(MapViewActivity.this);
						mTask.execute();
						dialog.show();
					}
					else
					{
						closeallOverlay();
						map_current();
					}
				}
				else
				{
					if(index_nation != -1)
					{
						init_bycountry(index_nation);
					}
				}
			}
		});
	}
	@Override
	public void onBackPressed() {

		// backstack must not be empty, or get(size-1) throws. With [A,B] this switches to A and
		// leaves [A]. With [A,B,C] it switches to B and removes both C and B, leaving [A].
		int size = Tabpage.backstack.size();
		String tmp = Tabpage.backstack.get(Tabpage.backstack.size()-1);
		if(size == 1)
		{
			Tabpage.mTabManager.setontab(tmp);
			try {
				this.finish();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		else
		{
			String tmp1 = Tabpage.backstack.get(Tabpage.backstack.size()-2);
			Tabpage.backstack.remove(size-1);
			if(size>2)Tabpage.backstack.remove(size-2);
			Tabpage.mTabManager.setontab(tmp1);
		}
	}

	private void initToogleBtn() {
			btn_current = (ToggleButton)findViewById(R.id.toggleButton1);
			// Each toggle sets the mode and redraws through init. The country toggle also opens
			// the list when no country is chosen yet.
			btn_current.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					status = false;
					
					init();
				}
			});
			btn_nation = (ToggleButton)findViewById(R.id.toggleButton2);
			btn_nation.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					status = true ;
					init();
					if(index_nation == -1)
					{
						show_list();
					}
					
				}
			});
			current_toogle_active();
	}
	
	/**
	 * The active toggle is disabled so it cannot be pressed again. The GPS label is shown and the
	 * country label hidden. current_toogle_deactive mirrors this for country mode.
	 */
	void current_toogle_active()
	{
		btn_current.setEnabled(false);
		btn_current.setChecked(true);
		btn_nation.setEnabled(true);
		btn_nation.setChecked(false);
		txt_location.setVisibility(View.VISIBLE);
		txt_location2.setVisibility(View.GONE);
		btn_searceBtn.setText("Refresh");
	}
	void current_toogle_deactive()
	{
		btn_current.setEnabled(true);
		btn_current.setChecked(false);
		btn_nation.setEnabled(false);
		btn_nation.setChecked(true);
		txt_location.setVisibility(View.GONE);
		txt_location2.setVisibility(View.VISIBLE);
		btn_searceBtn.setText("Search");
	}
	
	TapControlledMapView mapView;
	/**
	 * Both overlays share mapView and differ only in their marker drawable. A single tap hides
	 * every balloon and returns false so the map still handles the tap.
	 */
	private void init_mapview() {

		mapView = (TapControlledMapView) findViewById(R.id.mapActivity);
		mapView.setBuiltInZoomControls(true);
		mapOverlays = mapView.getOverlays();
		drawable = getResources().getDrawable(R.drawable.marker);
		itemizedOverlay = new MyItemizedOverlay(drawable, mapView);
		itemizedOverlay.setShowClose(false);
		itemizedOverlay.setShowDisclosure(true);
		itemizedOverlay.setSnapToCenter(true);
		
		drawable2 = getResources().getDrawable(R.drawable.marker2);
		itemizedOverlay2 = new MyItemizedOverlay(drawable2, mapView);
		itemizedOverlay2.setShowClose(false);
		itemizedOverlay2.setShowDisclosure(true);
		itemizedOverlay2.setSnapToCenter(true);
		
		mc = mapView.getController();
		mapView.setOnSingleTapListener(new OnSingleTapListener() {
			@Override
			public boolean onSingleTap(MotionEvent e) {
			hideAllBalloons();
				return false;
			}
		});
	}

	/**
	 * Empties the items of both overlays but not mapOverlays itself; the drawing methods clear
	 * that list separately.
	 */
	void closeallOverlay() {
		itemizedOverlay.clearall();
		itemizedOverlay2.clearall();
		hideAllBalloons();
	}
	void hideAllBalloons() {
		itemizedOverlay.hideAllBalloons();
		itemizedOverlay2.hideAllBalloons();
	}
	
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	/**
	 * Held in the static mTask and reattached to each new activity through setActivity. The
	 * completed flag lets an activity that attaches after onPostExecute still receive load_finish.
	 */
	class loading extends AsyncTask<Uri, Void , Void>
	{
		private MapViewActivity activity  = null ;
		//handel GPS
		private boolean completed ;
		GPS_location.LocationResult locationResult ;
		GPS_location myLocation;
		private loading (MapViewActivity tz) 
		{
			this.activity = tz ;			
			completed = false ;
			//handel GPS
			myLocation = new GPS_location();
				// The GPS request starts on the creating thread, while the data download waits for
				// execute.
				myLocation.getLocation(tz, locationResult);


		} 
		@Override
		protected Void doInBackground(Uri... arg0) {		
			//list location + version
			Read_WriteData wr = new Read_WriteData();
			ParseJSON pj = new ParseJSON();
			String version = pj.onCreate_data_version();
			// check file exits
			String  outputFile = "/location_final.csv"; 
			boolean alreadyExists = new File(Environment //check location_final.csv có tồn tại k
					.getExternalStorageDirectory() + outputFile) 
					.exists();
			outputFile = "/version.csv"; 
			boolean alreadyExists_version = new File(Environment //check  version.csv có tồn tại k
					.getExternalStorageDirectory() + outputFile) 
					.exists();

			// With a stored, non-empty version and a non-empty remote one, both files are
			// rewritten only when the versions differ or the location file is missing. For
			// example, stored "3" and remote "4" deletes both files, fetches the locations and
			// writes "4".
			if(alreadyExists_version && wr.read_data_version().compareTo("") !=0 && version.compareTo("") != 0)	
			{
				if(!(version.compareTo(wr.read_data_version()) ==0 && alreadyExists))
				{//k có file hoặc có sự thay đổi
					if(alreadyExists)
					{
						//xóa
						File ff = new File(Environment.getExternalStorageDirectory() + "/location_final.csv");
						ff.delete();
					}
					if(alreadyExists_version)
					{
						//xóa
						File ff = new File(Environment.getExternalStorageDirectory() + "/version.csv");
						ff.delete();
					}
					pj.onCreate_datalocation();
					pj.onCreate_data_version();
					try {
						wr.writedata_location();
						wr.writedata_version(version);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			else
			{
				// With no usable stored version, the files are rewritten only when the remote
				// version is non-empty, so an empty remote version keeps the existing files.
				if(version.compareTo("") != 0)
				{
					if(alreadyExists)
					{
						//xóa
						File ff = new File(Environment.getExternalStorageDirectory() + "/location_final.csv");
						ff.delete();
					}
					if(alreadyExists_version)
					{
						//xóa
						File ff = new File(Environment.getExternalStorageDirectory() + "/version.csv");
						ff.delete();
					}
					pj.onCreate_datalocation();
					try {
						wr.writedata_location();
						wr.writedata_version(version);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			wr.read_data("VIET NAM");
			// Consecutive duplicates collapse, so a country appears once only if its rows are
			// grouped. For example, countries A, A, B, A give A, B, A. Empty data leaves the list
			// empty.
			nation_inList.clear();
			if(Location_data.arrLocation.size() !=0)
			{
				String temp 	= Location_data.arrLocation.get(0).getCountry_nation();
				nation_inList.add(Location_data.arrLocation.get(0).getCountry_nation());
				for(Location_data lc : Location_data.arrLocation)
				{
					if(temp.compareTo(lc.getCountry_nation()) != 0)
					{
						nation_inList.add(lc.getCountry_nation());
						temp = lc.getCountry_nation();
					}
				}
			}
			//
			// cho GPS chạy
			//handel GPS 
			//
			try {
				// Blocks this background thread until GPS reports finished, so load_finish and the
				// dialog dismissal wait on GPS.
				while(!Gps_finish)
				{
					Thread.sleep(5000);
				}
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			//
			//GPS dang o trang thai khong co mang wifi va 3g
			if(MapViewActivity.GPSlocation == null)
			{
				textlocation = "To use Location functionality, please, turn on GPS or Wi-Fi." ;
			}
			else
			{
				// The base URL can be replaced through the geocode.url system property. The label
				// is the text cut from the response between the formatted_address key and the next
				// quote-comma pair.
				String geocode = readData(System.getProperty("geocode.url", "http://maps.googleapis.com/maps/api/geocode/json")+"?latlng="+String.valueOf(GPSlocation.getLatitude())+","+String.valueOf(GPSlocation.getLongitude())+"&sensor=false");
				// readData returns an empty string on failure, so index1 comes out as -1 and the
				// fallback text is used.
				if(geocode !=null)
				{
					int index =geocode.indexOf("formatted_address")+22;
					int index1 = geocode.indexOf("\",",index);
					if(index1 != -1) textlocation = geocode.substring(index, index1);
					else textlocation = "Can not dectect your location";

				}
				else textlocation = "Can not dectect your location";
			}

			return null ;
		}
		
		
		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);

		}
		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread. The activity passed to setActivity here has not completed
			// yet, so only the call below delivers load_finish.
			super.onPostExecute(result); 
			setActivity(activity);
			completed = true;
			notifyActivityTaskCompleted();
		}
		/**
		 * Called by onCreate of each new instance. If the work is already done, the result is
		 * delivered at once.
		 */
		void setActivity(MapViewActivity a) {
			activity = a;
			if (completed) {
				notifyActivityTaskCompleted();
			}
		}
		private void notifyActivityTaskCompleted() {
			activity.load_finish();
		}








	}
	/**
	 * Gives the list a fresh adapter over a copy of the country names, redraws through init, then
	 * dismisses the loading dialog. It touches views, so it must run on the UI thread.
	 */
	public void load_finish()
	{

		String[] tmp = new String[nation_inList.size()];
		tmp = nation_inList.toArray(tmp);
		lv_nation.setAdapter(new CustomListAdapter(this,tmp));
		init();
		if(dialog != null)dialog.dismiss();

	}
	void show_list_nation()
	{
		
	}
	void current_location_tab()
	{
		current_toogle_active();
		txt_location.setText(textlocation);
		set_rdo();
	
	}
	/**
	 * Restores the radios from the static flags, because init_rdo checks both buttons whenever a
	 * new activity is created.
	 */
	void set_rdo()
	{
		rdoAir.setChecked(airfreight);
		rdoOcean.setChecked(oceanfreight);
	}
	void by_country_tab()
	{
	}
	/**
	 * Blocking GET that joins the body's lines without line breaks. A non-200 status or an I/O
	 * error gives an empty string. The connection manager is shut down on each call, so each
	 * request uses a new client.
	 */
	public String readData(String Url)
	{
		StringBuilder builder = new StringBuilder();
		HttpClient client = new DefaultHttpClient();
		String line;
		HttpGet httpGet = new HttpGet(Url);
		try {
			HttpResponse response = client.execute(httpGet);

			StatusLine statusLine = response.getStatusLine();
			int statusCode = statusLine.getStatusCode();
			if(statusCode ==200)
			{
				HttpEntity entity = response.getEntity();
				InputStream content = entity.getContent();
				BufferedReader reader = new BufferedReader(new InputStreamReader(content));
				while((line = reader.readLine())!= null)
				{
					builder.append(line);
				}
				reader.close();
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		client.getConnectionManager().shutdown();
		return builder.toString();
	}
	/**
	 * Created in onResume and null before the first resume. The map button shows it without a null
	 * check.
	 */
	Dialog dialog;

}
