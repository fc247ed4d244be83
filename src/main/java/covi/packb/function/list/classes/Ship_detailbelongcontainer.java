/*
 * Holds one container's detail values as strings and hands each one back as a two-item list of
 * display label and value. setdata fills the fields from a numeric id. Each labelled getter reuses
 * the single details list, clearing it and then adding the label and the value. Fields start null,
 * so a getter called before its setter returns the label with a null value.
 */
package covi.packb.function.list.classes;

import java.util.ArrayList;

public class Ship_detailbelongcontainer{
	/**
	 * One list is shared by every labelled getter: each call clears and refills it, so a list
	 * returned earlier changes on the next getter call and must be copied if it is kept. For
	 * example, calling getExpressBL() after getContainer_num() turns the first result into
	 * ["Express B/L : ", expressBL].
	 */
	ArrayList<String> details=new ArrayList<String>();
			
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
	 String estimatedDelivery_Date;

	/**
	 * The name argument is not stored; all fields stay null until set.
	 */
	public Ship_detailbelongcontainer(String name) {
	}
	
	/**
	 * Returns the shared list; with container_num set to "ABCU1" it holds ["Container Number : ",
	 * "ABCU1"].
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
	/**
	 * Unlike the other fields, the service product is returned as a plain string with no label.
	 */
	public String getServiceProduct() {
		return serviceProduct;
	}
	public void setServiceProduct(String serviceProduct) {
		this.serviceProduct = serviceProduct;
	}

	
	/**
	 * Routes a value by id: 24, 25 and 27 to 35 each set one field, so setdata(29, v) sets the
	 * current vessel. Any other id, including 26, is ignored without error.
	 */
	void setdata(int id,String convertstring) {
		switch (id) {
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
