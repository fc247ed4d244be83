/*
 * Holds one facility of the location list as plain strings, with coordinates and distance kept as
 * text, so any caller that measures or draws must parse lat and lng itself. The list is shared
 * through the static arrLocation rather than passed around, and readers must handle it being null
 * before a load.
 */
package covi.packb.function.list.classes;

import java.util.ArrayList;

/**
 * One facility of the cached location list; arrLocation holds the list last read from
 * location_final.csv.
 */
public class Location_data {
	/**
	 * Shared by every screen that reads facilities; null until a list has been loaded, and
	 * replaced whole when one is.
	 */
	public static ArrayList<Location_data> arrLocation;

	String facility_id;
	String facility_name;
	String address;
	String city;
	String postal_code;
	String country_code;
	String country_nation;
	String all;
	String product;
	/**
	 * Kept as text exactly as read, so a malformed value only shows up where a caller parses it.
	 */
	String lat;
	String lng;
	String telephone;
	String fax;
	/**
	 * Only written in this class, through setDistance; no getter is defined here.
	 */
	String distance;

	public String getFacility_name() {
		return facility_name;
	}
	public void setFacility_name(String facility_name) {
		this.facility_name = facility_name;
	}
	public String getCountry_nation() {
		return country_nation;
	}
	public void setCountry_nation(String country_nation) {
		this.country_nation = country_nation;
	}
	public String getProduct() {
		return product;
	}
	public void setProduct(String product) {
		this.product = product;
	}
	public String getLat() {
		return lat;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public String getLng() {
		return lng;
	}
	public void setLng(String lng) {
		this.lng = lng;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public void setFacility_id(String facility_id) {
		this.facility_id = facility_id;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setPostal_code(String postal_code) {
		this.postal_code = postal_code;
	}
	public void setCountry_code(String country_code) {
		this.country_code = country_code;
	}
	public void setAll(String all) {
		this.all = all;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public void setFax(String fax) {
		this.fax = fax;
	}
}
