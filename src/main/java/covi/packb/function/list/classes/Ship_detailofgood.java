/*
 * Holds every detail of one shipment as strings for a list entry, filled column by column through
 * setdata. Each labelled getter clears the one shared details list and adds a display label and
 * the value, so callers must read the two items before the next getter call. The constructor sets
 * almost every field to an empty string but leaves shipmentID and ship_type null, so until set the
 * other getters return an empty value rather than null. Status code and date have plain getters,
 * and serviceProduct is kept but not mapped by setdata.
 */
package covi.packb.function.list.classes;

import java.util.ArrayList;

/**
 * Extends ListviewDetail, whose constructor receives the name and whose setGroup is called with
 * the group title.
 */
public class Ship_detailofgood  extends ListviewDetail{
	/**
	 * Reused by every labelled getter; the list returned by one getter is cleared and overwritten
	 * by the next, so copy it to keep both results.
	 */
	ArrayList<String> details=new ArrayList<String>();
			
	String shipmentID;
	String ship_type;
	String house_Bill;
	String housebill_origin;
	String origin_Code;
	String origin_City;
	String origin_country;
	String des_Code;
	String des_City;
	String des_Country;
	String total_pie;
	String total_weight;
	String total_volumne;
	String delivery_Term;
	String good_Des;
	String statCode;
	String statDate;
	String wgt;
	String pcs;
	String vol;
	 String container_num;
	 String expressBL;
	 String serviceProduct;
	 String portOfLoading;
	 String portOfDischarge;
	 String currentVessel;
	 String placeOfAccept;
	 String placeOfDelivery;
	 String currentVoyage;
	 String podDate;
	 String pickupDate;
	 String product_type;

	public String searchtype;
	
	String estimatedDelivery_Date="";
	/**
	 * Passes the name to ListviewDetail and sets the group to "Shipment Detail". Because of the
	 * empty-string defaults, a getter called before its setter returns, for example, ["Origin : ",
	 * ""] instead of a null value.
	 */
	public Ship_detailofgood(String name) {
		super(name);
		setGroup("Shipment Detail");
		house_Bill = "";
		housebill_origin = "";
		origin_Code = "";
		origin_City = "";
		origin_country = "";
		des_Code = "";
		des_City = "";
		des_Country = "";
		delivery_Term = "";
		good_Des = "";
		total_pie = "";
		total_weight = "";
		total_volumne = "";
		product_type = "";
		statCode = "";
		statDate = "";
		wgt = "";
		pcs = "";
		vol = "";
		container_num = "";
		expressBL = "";
		serviceProduct = "";
		portOfLoading = "";
		portOfDischarge = "";
		currentVessel = "";
		placeOfAccept = "";
		placeOfDelivery = "";
		currentVoyage = "";
		podDate = "";
		pickupDate = "";
		estimatedDelivery_Date = "";
	}
	/**
	 * Returns the raw ID, which is null until set because the constructor gives it no default.
	 */
	public String getShipmentID() {
		return shipmentID;
	}
	public void setShipmentID(String shipmentID) {
		this.shipmentID = shipmentID;
		// Setting the shipment ID also switches the group title to "Shipment Details", the plural
		// form, so the group depends on whether id 6 was ever received.
		setGroup("Shipment Details");
	}
	/**
	 * Shipment type has no default, so until it is set this returns the label followed by null.
	 */
	public ArrayList<String> getShip_type() {
		details.clear();
		details.add("ShipmentType: ");
		details.add(ship_type);
		return details;
	}
	public void setShip_type(String ship_type) {
		this.ship_type = ship_type;
	}

	/**
	 * Status code and date come from ids 1 and 2 and are read back as plain strings with no label.
	 */
	public void setStatCode(String statcode){
		this.statCode = statcode;
	}

	public String getStatCode(){
		return statCode;
	}

	public void setstatDate(String statDate){
		this.statDate = statDate;
	}

	public String getstatDate(){
		return statDate;
	}

	/**
	 * Product type comes from id 26 and defaults to empty; serviceProduct has no id in setdata and
	 * is reachable only through its own setter.
	 */
	public ArrayList<String> getProduct_type() {
		details.clear();
		details.add("Service/Product : ");
		details.add(product_type);
		return details;
	}

	public void setProduct_type(String product_type) {
		this.product_type = product_type;
	}

	public ArrayList<String> getHouse_Bill() {
		details.clear();
		details.add("Shipment/ HousebillNumber: ");
		details.add(house_Bill);
		return details;
	}
	public void setHouse_Bill(String house_Bill) {
		this.house_Bill = house_Bill;
	}
	public ArrayList<String> getHousebill_origin() {
		details.clear();
		details.add("Housebill original");	
		details.add(housebill_origin);
		return details;
	}
	public void setHousebill_origin(String housebill_origin) {
		this.housebill_origin = housebill_origin;
	}
	public ArrayList<String> getOrigin_Code() {
		details.clear();
		details.add("Origin Code: ");
		details.add(origin_Code);
		return details;
	}
	public void setOrigin_Code(String origin_Code) {
		this.origin_Code = origin_Code;
	}
	public ArrayList<String> getOrigin_City() {
		details.clear();
		details.add("Origin : ");
		details.add(origin_City);
		return details;
	}
	public void setOrigin_City(String origin_City) {
		
		this.origin_City = origin_City;
	}
	public ArrayList<String> getOrigin_country() {
		details.clear();
		details.add("Origin Country: ");
		details.add(origin_country);
		return details;
	}
	public void setOrigin_country(String origin_country) {
		this.origin_country = origin_country;
	}
	public ArrayList<String> getDes_Code() {
		details.clear();
		details.add("Destination Code : ");
		details.add(des_Code);
		return details;
	}
	public void setDes_Code(String des_Code) {
		this.des_Code = des_Code;
	}
	public ArrayList<String> getDes_City() {
		details.clear();
		details.add("Destination : ");
		details.add(des_City);
		return details;
	}
	public void setDes_City(String des_City) {
		
		this.des_City = des_City;
	}
	public ArrayList<String> getDes_Country() {
		details.clear();
		details.add("Destination : ");
		details.add(des_Country);
		return details;
	}
	public void setDes_Country(String des_Country) {
		this.des_Country = des_Country;
	}
	public ArrayList<String> getDelivery_Term() {
		details.clear();
		details.add("Delivery Terms : ");
		details.add(delivery_Term);
		return details;
	}
	public void setDelivery_Term(String delivery_Term) {
		this.delivery_Term = delivery_Term;
	}
	public ArrayList<String> getGood_Des() {
		details.clear();
		details.add("Good Description: ");
		details.add(good_Des);
		return details;
	}
	public void setGood_Des(String good_Des) {
		this.good_Des = good_Des;
	}

	/**
	 * pcs, wgt and vol (ids 3 to 5) are stored apart from the totals (ids 16 to 18), and each has
	 * its own setter and getter pair.
	 */
	public ArrayList<String> getpcs() {
		details.clear();
		details.add("pcs: ");
		details.add(pcs);
		return details;
	}
	public void setTotal_Pieces(String total_pie) {
		this.total_pie = total_pie;
	}

	public ArrayList<String> getTotal_Pieces() {
		details.clear();
		details.add("Total Pieces: ");
		details.add(total_pie);
		return details;
	}
	/**
	 * Writes pcs; the argument named total_pie is the piece count from id 3.
	 */
	public void setpcs(String total_pie) {
		this.pcs = total_pie;
	}

	/**
	 * Appends a " kg" suffix to the stored text, so "12.5" gives ["Total Actual Weight: ", "12.5
	 * kg"] and an empty weight gives " kg".
	 */
	public ArrayList<String> getTotal_weight() {
		details.clear();
		details.add("Total Actual Weight: ");
		details.add(total_weight + " kg");
		return details;
	}

	/**
	 * Uses the same suffix as the total weight: a wgt of "3" is shown as "3 kg".
	 */
	public ArrayList<String> getwgt() {
		details.clear();
		details.add("Wgt: ");
		details.add(wgt + " kg");
		return details;
	}

	public void setTotal_weight(String total_weight) {
		this.total_weight = total_weight;
	}
	public void setwgt(String total_weight) {
		this.wgt = total_weight;
	}

	/**
	 * These container and sea-freight fields mirror Ship_detailbelongcontainer, and ids 24, 25 and
	 * 27 to 35 are mapped the same way in both setdata methods.
	 */
	public ArrayList<String> getContainer_num() {
		details.clear();
		details.add("Container Number : ");
		details.add(container_num);
		return details;
	}
	public void setContainer_num(String container_num) {
		this.container_num = container_num;
	}

	public ArrayList<String> getExpressBL() {
		details.clear();
		details.add("Express B/L : ");
		details.add(expressBL);
		return details;
	}
	public void setExpressBL(String expressBL) {
		this.expressBL = expressBL;
	}
	public ArrayList<String> getPortOfLoading() {
		details.clear();
		details.add("Port of Loading : ");
		details.add(portOfLoading);
		return details;
	}
	public void setPortOfLoading(String portOfLoading) {
		this.portOfLoading = portOfLoading;
	}
	public ArrayList<String> getPortOfDischarge() {
		details.clear();
		details.add("Port of Discharge : ");
		details.add(portOfDischarge);
		return details;
	}
	public void setPortOfDischarge(String portOfDischarge) {
		this.portOfDischarge = portOfDischarge;
	}
	public ArrayList<String> getCurrentVessel() {
		details.clear();
		details.add("Current Vessel : ");
		details.add(currentVessel);
		return details;
	}
	public void setCurrentVessel(String current) {
		this.currentVessel = current;
	}
	public ArrayList<String> getPlaceOfAccept() {
		details.clear();
		details.add("Place of Acceptance : ");
		details.add(placeOfAccept);
		return details;
	}
	public void setPlaceOfAccept(String placeOfAccept) {
		this.placeOfAccept = placeOfAccept;
	}
	public ArrayList<String> getPlaceOfDelivery() {
		details.clear();
		details.add("Place of Delivery : ");
		details.add(placeOfDelivery);
		return details;
	}
	public void setPlaceOfDelivery(String placeOfDelivery) {
		this.placeOfDelivery = placeOfDelivery;
	}
	public ArrayList<String> getCurrentVoyage() {
		details.clear();
		details.add("Current Voyage : ");
		details.add(currentVoyage);
		return details;
	}
	/**
	 * Dates are kept as the text received; no parsing or formatting happens here.
	 */
	public ArrayList<String> getPodDate() {
		details.clear();
		details.add("POD Date : ");
		details.add(podDate);
		return details;
	}
	public void setPodDate(String podDate) {
		this.podDate = podDate;
	}
	public ArrayList<String> getPickupDate() {
		details.clear();
		details.add("Pickup Date : ");
		details.add(pickupDate);
		return details;
	}
	public void setPickupDate(String pickupDate) {
		this.pickupDate = pickupDate;
	}
	public ArrayList<String> getEstimatedDelivery_Date() {
		details.clear();
		details.add("Estimated Delivery Date : ");
		details.add(estimatedDelivery_Date);
		return details;
	}
	public void setEstimatedDelivery_Date(String estimatedDelivery_Date) {
		this.estimatedDelivery_Date = estimatedDelivery_Date;
	}
	public void setCurrentVoyage(String currentVoyage) {
		this.currentVoyage = currentVoyage;
	}
	public String getServiceProduct() {
		return serviceProduct;
	}
	public void setServiceProduct(String serviceProduct) {
		this.serviceProduct = serviceProduct;
	}
	/**
	 * Volume text is shown unchanged with no unit suffix; the cbm unit appears only in the label.
	 */
	public ArrayList<String> getTotal_volumne() {
		details.clear();
		details.add("Total Volume(cbm) : ");
		details.add(total_volumne);
		return details;
	}

	public ArrayList<String> getvol() {
		details.clear();
		details.add("vol: ");
		details.add(vol);
		return details;
	}
	public void setTotal_volumne(String total_volumne) {
		this.total_volumne = total_volumne;
	}

	public void setvol(String total_volumne) {
		this.vol = total_volumne;
	}

	// Maps a response column id to the matching field
	public void setdata(int id,String convertstring) {
		// Ids 1 to 20 and 24 to 35 each set one field, and id 26 feeds the product type, which
		// getProduct_type labels as Service/Product. Ids outside these, such as 21 to 23 handled
		// by ship_process, match no case and are ignored. For example, setdata(17, "250") stores
		// total_weight, which is later shown as "250 kg".
		switch (id) {
		case 1:
				setStatCode(convertstring);
			break;

		case 2:
				setstatDate(convertstring);
			break;

		case 3:
				setpcs(convertstring);
				break;
				
		case 4 : setwgt(convertstring);
				break;
				
		case 5 : setvol(convertstring);
				break;
				
		// Unlike the other ids, id 6 also changes the group title through setShipmentID.
		case 6 : setShipmentID(convertstring);
				break;
				
		case 7 : setShip_type(convertstring);
				break;
				
		case 8 : setHouse_Bill(convertstring);
				break;
				
		case 9 : setHousebill_origin(convertstring);
				break;
				
		case 10 : setOrigin_Code(convertstring);
				break;
				
		case 11 : setOrigin_City(convertstring);
				break;
				
		case 12 : setOrigin_country(convertstring);
				break;
				
		case 13 : setDes_Code(convertstring);
				break;
				
		case 14 : setDes_City(convertstring);
				break;
				
		case 15 : setDes_Country(convertstring);
				break;
				
		case 16 : setTotal_Pieces(convertstring);
				break;
				
		case 17 : setTotal_weight(convertstring);
				break;
				
		case 18 : setTotal_volumne(convertstring);
				break;
				
		case 19 : setDelivery_Term(convertstring);
				break;
				
		case 20 : setGood_Des(convertstring);
				break;

		// Case order does not matter: 26 is listed before 24 and 25, but the switch jumps straight
		// to the matching label.
		case 26:
				setProduct_type(convertstring);
				break;

		case 24:
				setContainer_num(convertstring);
				break;

		case 25:
				setExpressBL(convertstring);
				break;

		case 27:
				setPortOfLoading(convertstring);
				break;
				
		case 28:
				setPortOfDischarge(convertstring);
				break;
				
		case 29:
				setCurrentVessel(convertstring);
				break;
				
		case 30:
				setPlaceOfAccept(convertstring);
				break;
				
		case 31:
				setPlaceOfDelivery(convertstring);
				break;
				
		case 32:
				setCurrentVoyage(convertstring);
				break;
				
		case 33:
				setPodDate(convertstring);
				break;
				
		case 34:
				setPickupDate(convertstring);
				break;
				
		case 35:
				setEstimatedDelivery_Date(convertstring);
				break;
				
				
		}
	}
}
