/*
 * Feeds an expandable list with shipment tracking rows. Group titles are a list of strings, and
 * child rows are ListviewDetail objects grouped by addItem; some groups take their shown values
 * from static lists in AddData_GetShipmentDetail. getChildView picks a layout by group position
 * and group title. Groups 0 and 1 put a label/value pair into child_layout_c1, and a "Shipment
 * Process" child among groups 0–2 fills child_layout_c2 with a status line. Which shipment detail
 * field is shown depends on the id_shipmentgood counter: getChildView sets it from the child
 * position and then addshipmentgood reads and advances it, so those two steps must run in that
 * order.
 */
package covi.packc.function.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import covi.pack.function.webservice.AddData_GetShipmentDetail;
import covi.pack.main.R;
import covi.pack.main.Tabpage;
import covi.packb.function.list.classes.ListviewDetail;
import covi.packb.function.list.classes.Ship_detailofgood;

import java.util.ArrayList;

public class ExpandableListAdapter extends BaseExpandableListAdapter {  
  
	private Context context;  
	/**
	 * groups and children are parallel lists: children.get(i) holds the rows for the title at
	 * groups.get(i). Both are the caller's own lists, kept by reference, so rows added through
	 * addItem change them.
	 */
	private ArrayList<String> groups;  
    private ArrayList<ArrayList<ListviewDetail>> children;  
    // 1-based index of the next shipment detail field to show
    int id_shipmentgood = 1;
    
	/**
	 * Reports every row as enabled, which matches isChildSelectable always returning true.
	 */
	public boolean areAllItemsEnabled() {
	    return true;
	}
	public ExpandableListAdapter(Context context, ArrayList<String> groups,  
			ArrayList<ArrayList<ListviewDetail>>  children) {  
		this.context = context;  
    	this.groups = groups;  
    	this.children = children;  
    } 
	/**
	 * Files a row under its group title and creates the group the first time that title appears.
	 * For example, with empty lists, adding a row titled "A" gives groups=[A] and index 0;
	 * children has size 0 < 1, so one inner list is added and the row goes into it. At most one
	 * inner list is added per call, so children must already hold one list for each existing
	 * group.
	 */
	public void addItem(ListviewDetail list) {  
        if (!groups.contains(list.getGroup())) {    		
        	groups.add(list.getGroup());  
        }  
        int index = groups.indexOf(list.getGroup());  
        if (children.size() < index + 1) {  
        	children.add(new ArrayList());  
        }  
        children.get(index).add(list);  
    }
	
	public Object getChild(int groupPosition, int childPosition) {  
		return children.get(groupPosition).get(childPosition);
	}  
  
    /**
     * The id is the child's position inside its group, so it is unique only within one group.
     */
    public long getChildId(int groupPosition, int childPosition) {  
    	return childPosition;  
    }  
	       
    /**
     * For group positions 0–2 a new view is inflated on every call and convertView is not reused.
     * For any other group the incoming convertView is returned unchanged.
     */
    public View getChildView(int groupPosition, int childPosition,  
    	boolean isLastChild, View convertView, ViewGroup parent) { 
    	
    	
    	ArrayList<String> strtemp = new ArrayList<String>();
    	// In the "Shipment Details" branch this row must really be a Ship_detailofgood, or the
    	// cast passed to addshipmentgood throws ClassCastException.
    	final ListviewDetail list = (ListviewDetail) getChild(groupPosition, childPosition);
    	if (groupPosition==2||groupPosition==1||groupPosition==0){
    		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
            convertView = inflater.inflate(R.layout.child_layout_c1, null);  
            TextView tv_main = (TextView) convertView.findViewById(R.id.txtmain); 
            TextView tv_att = (TextView) convertView.findViewById(R.id.txt_attribute); 
            // The title test uses ==, which compares String references. The branch is taken only
            // when getGroup returns the same instance as this literal, such as another literal
            // with the same text.
            if (list.getGroup() == "Masterbill Details" && groupPosition == 1 ) {
            	tv_main.setVisibility(View.VISIBLE); 
				 // get(0) of the returned list goes to the attribute view and get(1) to the main
				 // text.
				 strtemp =addData_MasterBill(childPosition);
				tv_att.setText(strtemp.get(0));
				tv_main.setText(strtemp.get(1));
				
			} else if (list.getGroup() == "Shipment Details" && groupPosition == 0 ) {
				// Makes the field follow the child position: child 0 gives case 1 (ship type) and
				// child 25 gives case 26 (product type). Child 26 or later hits the default, which
				// returns null and leaves both texts as inflated.
				id_shipmentgood = childPosition;
				id_shipmentgood = id_shipmentgood+1;
				tv_main.setVisibility(View.VISIBLE); 
				strtemp = addshipmentgood((Ship_detailofgood)list);
				if (strtemp!=null){
					tv_att.setText(strtemp.get(0));
					tv_main.setText(strtemp.get(1));
				}
			}
            // This test sits outside the if/else above, so it runs for any of groups 0–2 whose
            // title matches. It also replaces the child_layout_c1 view inflated earlier.
            if (list.getGroup() == "Shipment Process"){      
            	
            	LayoutInflater inflater2 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
                convertView = inflater2.inflate(R.layout.child_layout_c2, null);  
                
                TextView tv_att1 = (TextView) convertView.findViewById(R.id.txt_attribute);  
                TextView txt_small_1 = (TextView) convertView.findViewById(R.id.txtsmall1);  
                TextView txt_small_2 = (TextView) convertView.findViewById(R.id.txtsmall2);  
                TextView txt_small_3 = (TextView) convertView.findViewById(R.id.txtsmall3);  
                TextView txt_small_4 = (TextView) convertView.findViewById(R.id.txtsmall4);  
            	// The list alternates label and value: index 1 is status, 3 GMT time, 5 local
            	// time, 7 location and 9 flight number. Only the values are shown here.
            	strtemp =addData_shipprocess(childPosition);
            	txt_small_2.setVisibility(View.VISIBLE);txt_small_3.setVisibility(View.VISIBLE);txt_small_4.setVisibility(View.VISIBLE);
            	txt_small_3.setText("");
				tv_att1.setText(strtemp.get(1)); 
				// The flight number is hidden (INVISIBLE, which keeps its space) when its text
				// contains "null" anywhere.
				if (strtemp.get(9).indexOf("null") == -1) {
					txt_small_1.setVisibility(View.VISIBLE);					
					txt_small_1.setText(strtemp.get(9));
				}else{
					txt_small_1.setVisibility(View.INVISIBLE);
				}
				txt_small_3.setText(strtemp.get(7));
				
				// A Tabpage.in above 5.5 selects the full "Local:"/"GMT:" labels; otherwise the
				// short "L:"/"G:" labels are used.
				if (Tabpage.in >5.5){					
					txt_small_2.setText("Local: "+strtemp.get(5)); 
					txt_small_4.setText("GMT: "+strtemp.get(3)); 
				}else {
					txt_small_4.setText("G: "+strtemp.get(3)); 
					txt_small_2.setText("L: "+strtemp.get(5));
				}	

            } 	
    	}
    	return convertView;
    }  
    
	/**
	 * Throws IndexOutOfBoundsException if children has no inner list for this group position.
	 */
	public int getChildrenCount(int groupPosition) {  
    	return children.get(groupPosition).size();  
    }  
     
	public Object getGroup(int groupPosition) {  
    	return groups.get(groupPosition);  
    }  
  
    public int getGroupCount() {  
    	return groups.size();  
    }  
   
    public long getGroupId(int groupPosition) {  
    	return groupPosition;  
    }  
  
    /**
     * Unlike child rows, group rows reuse convertView and inflate only when it is null, since
     * every group shares group_layout.
     */
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {  
        String group = (String) getGroup(groupPosition);  
        if (convertView == null) {  
        	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
            convertView = inflater.inflate(R.layout.group_layout, null);  
        }  
        TextView tv = (TextView) convertView.findViewById(R.id.tvGroup);  
        tv.setText(group);  
        return convertView;  
    }  
	 
    public boolean hasStableIds() {  
    	return true;  
    }  
	 
    public boolean isChildSelectable(int groupPosition, int childPosition) {  
    	return true;  
    }  
    // Each masterbill entry spans five child rows
    private ArrayList<String> addData_MasterBill(int index) {
    	// Child i reads masterbill entry i/5, field i%5. For example, child 12 gives entry 2, case
    	// 2, which is getTo. A child index whose i/5 is at or past the size of arr_master_dt
    	// throws.
    	ArrayList<String> strtemp = null;
    	   switch (index%5) { 
       
           case 0: 
        	   strtemp = AddData_GetShipmentDetail.arr_master_dt.get(index/5).getFlynumber();
           break; 
           case 1: 
        	   strtemp = AddData_GetShipmentDetail.arr_master_dt.get(index/5).getFrom();
           break; 
           case 2: 
        	   strtemp = AddData_GetShipmentDetail.arr_master_dt.get(index/5).getTo();
           break; 
           case 3: 
        	   strtemp = AddData_GetShipmentDetail.arr_master_dt.get(index/5).getDepartureDate();
           break;    
           case 4: 
        	   strtemp = AddData_GetShipmentDetail.arr_master_dt.get(index/5).getArrivalDate();
           break;    
   
           } 
    	return strtemp;
        }
    /**
     * The switch reads the counter, not the shipment: each case shows one field and moves the
     * counter on by one. A counter outside 1–26 returns null and leaves the counter as it was, so
     * callers must check for null.
     */
    private ArrayList<String> addshipmentgood(Ship_detailofgood shipment) {
    	ArrayList<String> strtemp = new ArrayList<String>();


    	   switch (id_shipmentgood) { 
           case 1: 
        	   id_shipmentgood = id_shipmentgood+1;
        	   strtemp = shipment.getShip_type();
           break; 
           case 2: 
        	   id_shipmentgood = id_shipmentgood+1;
        	   strtemp = shipment.getHouse_Bill();
           break; 
           case 3: 
        	   id_shipmentgood = id_shipmentgood+1;
        	   strtemp = shipment.getHousebill_origin();
           break; 
           case 4: 
        	   id_shipmentgood = id_shipmentgood+1;
        	   strtemp = shipment.getOrigin_Code();
           break;    
           case 5: 
        	   id_shipmentgood = id_shipmentgood+1;
        	   strtemp = shipment.getOrigin_City();
           break;    
           case 6: 
        	   id_shipmentgood = id_shipmentgood+1;
        	   strtemp = shipment.getOrigin_country();
           break;    
           case 7: 
        	   id_shipmentgood = id_shipmentgood+1;
        	   strtemp = shipment.getDes_Code();
           break;    
           case 8: 
        	   id_shipmentgood = id_shipmentgood+1;
        	   strtemp = shipment.getDes_City();
           break;    
           case 9: 
        	   id_shipmentgood = id_shipmentgood+1;
        	   strtemp = shipment.getDes_Country();
           break;    
           case 10: 
        	   id_shipmentgood = id_shipmentgood+1;
        	   strtemp = shipment.getTotal_Pieces();
           break;    
           case 11: 
        	   id_shipmentgood = id_shipmentgood+1;
        	   strtemp = shipment.getTotal_weight();
           break;    
           case 12: 
        	   id_shipmentgood = id_shipmentgood+1;
        	   strtemp = shipment.getTotal_volumne();
           break;    
           case 13: 
        	   id_shipmentgood = id_shipmentgood+1;
        	   strtemp = shipment.getDelivery_Term();
           break;    
           case 14: 
        	   id_shipmentgood = id_shipmentgood+1;
        	   strtemp = shipment.getGood_Des();
           break;    
           case 15: 
        	   id_shipmentgood = id_shipmentgood+1;
        	   strtemp = shipment.getContainer_num();
           break;    
           case 16: 
        	   id_shipmentgood = id_shipmentgood+1;
        	   strtemp = shipment.getExpressBL();
           break;    
           case 17: 
        	   id_shipmentgood = id_shipmentgood+1;
        	   strtemp = shipment.getPortOfLoading();
           break;    
           case 18: 
        	   id_shipmentgood = id_shipmentgood+1;
        	   strtemp = shipment.getPortOfDischarge();
           break;    
           case 19: 
        	   id_shipmentgood = id_shipmentgood+1;
        	   strtemp = shipment.getCurrentVessel();
           break;    
           case 20: 
        	   id_shipmentgood = id_shipmentgood+1;
        	   strtemp = shipment.getPlaceOfAccept();
           break;    
           case 21: 
        	   id_shipmentgood = id_shipmentgood+1;
        	   strtemp = shipment.getPlaceOfDelivery();
           break;    
           case 22: 
        	   id_shipmentgood = id_shipmentgood+1;
        	   strtemp = shipment.getCurrentVoyage();
           break; 
           case 23: 
        	   id_shipmentgood = id_shipmentgood+1;
        	   strtemp = shipment.getPodDate();
           break; 
           case 24: 
        	   id_shipmentgood = id_shipmentgood+1;
        	   strtemp = shipment.getPickupDate();
           break;  
           case 25: 
        	   id_shipmentgood = id_shipmentgood+1;
        	   strtemp = shipment.getEstimatedDelivery_Date();
           break;   
           case 26: 
        	   // After the last field the counter goes back to 1.
        	   id_shipmentgood = 1;
        	   strtemp = shipment.getProduct_type();
           break;    
           default: 
        	   strtemp = null;
           break;    
           } 
    	return strtemp;
        }
    
    /**
     * Builds a ten-entry list of label/value pairs for the process step at index. It reads
     * shipprocess.get(index) directly, so the child position must be within that static list.
     */
    private ArrayList<String> addData_shipprocess(int index) {
    	ArrayList<String> strtemp = new ArrayList<String>();
    	strtemp.add("Status: ");
    	strtemp.add(AddData_GetShipmentDetail.shipprocess.get(index).getStatus());
    	strtemp.add("GMT Date Time : ");
    	strtemp.add(AddData_GetShipmentDetail.shipprocess.get(index).getStatus_GMT_DateTime());
    	strtemp.add("Local Date Time: ");
    	strtemp.add(AddData_GetShipmentDetail.shipprocess.get(index).getStatus_local_DateTime());
    	strtemp.add("Location : ");
    	strtemp.add(AddData_GetShipmentDetail.shipprocess.get(index).getLocation());
    	strtemp.add("Fly number : ");
    	strtemp.add(AddData_GetShipmentDetail.shipprocess.get(index).getFly_number());

    	return strtemp;
    }
}
