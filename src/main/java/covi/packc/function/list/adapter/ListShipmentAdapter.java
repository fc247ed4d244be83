/*
 * Renders each Ship_detailofgood as one listview_table_item row. Each row shows a transport icon,
 * the status code and date, the house bill number, the origin and destination cities, and pieces,
 * weight and volume. Values are taken from index 1 of the lists the shipment getters return.
 */
package covi.packc.function.list.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import covi.pack.main.R;
import covi.packb.function.list.classes.Ship_detailofgood;

import java.util.ArrayList;

public class ListShipmentAdapter extends ArrayAdapter<Ship_detailofgood> {
	private final Context context;
	/**
	 * The same list handed to the superclass is kept here, so getView reads the items the adapter
	 * counts.
	 */
	private ArrayList<Ship_detailofgood> items;
	public ListShipmentAdapter(Context ctx, ArrayList<Ship_detailofgood> item) {
        super(ctx, R.layout.listview_table_item, item);
        this.context = ctx;
        this.items = item;
    }
	/**
	 * A new row is inflated on every call and convertView is ignored. A null item yields the row
	 * layout with its default contents.
	 */
	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);        
        final View rowView = inflater.inflate(R.layout.listview_table_item, parent, false);
        final Ship_detailofgood shipment = items.get(position);
        if (shipment != null) {
            ImageView ima_type = (ImageView) rowView.findViewById(R.id.ima_type);
            Drawable icon;
            
          // compareTo is case-sensitive, so only exactly "OCEAN" gets the ocean icon. Any other
          // value, such as "Ocean", shows the air icon.
          if (shipment.getShip_type().get(1).compareTo("OCEAN")!=0){
        	   icon = getContext().getResources().getDrawable(R.drawable.airicon);
          }else {
        	   icon = getContext().getResources().getDrawable(R.drawable.oceanicon);
          }
            ima_type.setImageDrawable(icon);  
            TextView txt = (TextView)rowView.findViewById(R.id.text_shipdeli);
            txt.setText(shipment.getStatCode()); 
            TextView txt_status_day = (TextView)rowView.findViewById(R.id.txt_status_day);
            txt_status_day.setText(shipment.getstatDate()); 
            
            TextView txt3 = (TextView)rowView.findViewById(R.id.text_housebillnum);
            txt3.setText(shipment.getHouse_Bill().get(1));
            String temp;
            
            // Long city names are shortened to their first four characters
            TextView txt4 = (TextView)rowView.findViewById(R.id.txt_originCity);
            // For example, "Singapore" (nine characters) becomes "Sing...", while "Bangkok"
            // (seven) is shown whole.
            if (shipment.getOrigin_City().get(1).length()>8){
            	temp = shipment.getOrigin_City().get(1).substring(0, 4);
            	txt4.setText(temp +"...");
            	
            }else{
            	txt4.setText(shipment.getOrigin_City().get(1)); 
            }
            
            TextView txt5 = (TextView)rowView.findViewById(R.id.txt_desCity);
            if (shipment.getDes_City().get(1).length()>8){
            	temp = shipment.getDes_City().get(1).substring(0, 4);
            	txt5.setText(temp +"...");
            }else{
            	txt5.setText(shipment.getDes_City().get(1)); 
            }
            
            
            TextView txt6 = (TextView)rowView.findViewById(R.id.txt_pie);
            // Pieces get a "pcs" suffix with no space, volume gets " cbm", and weight is shown
            // bare.
            txt6.setText(shipment.getpcs().get(1)+"pcs"); 
            TextView txt7 = (TextView)rowView.findViewById(R.id.txt_weight);
            txt7.setText(shipment.getwgt().get(1)); 
            TextView txt8 = (TextView)rowView.findViewById(R.id.txt_cbm);
            txt8.setText(shipment.getvol().get(1)+" cbm"); 
            
            
            
        }
        return rowView;
    }

	

}
