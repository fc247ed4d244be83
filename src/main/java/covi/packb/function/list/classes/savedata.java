/*
 * Plain holder for one saved search: its name, search type, housebill number, origin, destination
 * and shipment detail text, all stored as given.
 */
package covi.packb.function.list.classes;

import java.util.ArrayList;

public class savedata {
	String name_save;
	String search_type;
	String housebill_number;
	String origin,destination;
	String shipmentdetail;
	/**
	 * Static, so a single list is shared by the whole process and outlives any one instance; a
	 * change made by any caller is seen by all.
	 */
	public static ArrayList<savedata> arrsave = new ArrayList<savedata>();


	public String getName_save() {
		return name_save;
	}
	public void setName_save(String name_save) {
		this.name_save = name_save;
	}
	public String getSearch_type() {
		return search_type;
	}
	public void setSearch_type(String search_type) {
		this.search_type = search_type;
	}
	public String getHousebill_number() {
		return housebill_number;
	}
	public void setHousebill_number(String housebill_number) {
		this.housebill_number = housebill_number;
	}
	public String getOrigin() {
		return origin;
	}
	public void setOrigin(String origin) {
		this.origin = origin;
	}
	public String getDestination() {
		return destination;
	}
	public void setDestination(String destination) {
		this.destination = destination;
	}
	public String getShipmentdetail() {
		return shipmentdetail;
	}
	public void setShipmentdetail(String shipmentdetail) {
		this.shipmentdetail = shipmentdetail;
	}	
	
}
