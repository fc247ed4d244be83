/*
 * Holds masterbill values (to, from, flight number, departure and arrival) for a list entry
 * grouped under "Masterbill Details". setData fills the fields from ids, and each labelled getter
 * clears and refills one shared details list with a label and the value.
 */
package covi.packb.function.list.classes;

import java.util.ArrayList;

public class master_detail   extends ListviewDetail{
	/**
	 * Shared by every labelled getter, so a later getter call overwrites what an earlier one
	 * returned.
	 */
	ArrayList<String> details=new ArrayList<String>();
	String arrivalDate;
	String departureDate;
	String flynumber;
	String from;
	String to;
	/**
	 * Set only through the constructor or setTotal; setData does not touch it.
	 */
	int total;

	public master_detail(int total) {
		super("Masterbill Details");
		this.total = total;
		setGroup("Masterbill Details");
	}
	
	
	
	public int getTotal() {
		return total;
	}



	public void setTotal(int total) {
		this.total = total;
	}



	public ArrayList<String> getTo() {
		details.clear();
		details.add("To:  ");
		details.add(to);
		return details;
	}
	public void setTo(String to) {
		this.to = to;
	}
	public ArrayList<String> getFrom() {
		details.clear();
		details.add("From:  ");
		details.add(from);
		return details;
	}
	public void setFrom(String from) {
		this.from = from;
	}
	public ArrayList<String> getDepartureDate() {
		details.clear();
		details.add("ETD:   ");
		details.add(departureDate);
		return details;
	}
	public void setDepartureDate(String departureDate) {
		this.departureDate = departureDate;
	}
	public ArrayList<String> getArrivalDate() {
		details.clear();
		details.add("ETA: ");
		details.add(arrivalDate);
		return details;
	}
	public void setArrivalDate(String arrivalDate) {
		this.arrivalDate = arrivalDate;
	}
	public ArrayList<String> getFlynumber() {
		details.clear();
		details.add("Flight Number: ");
		details.add(flynumber);
		return details;
	}
	public void setFlynumber(String flynumber) {
		this.flynumber = flynumber;
	}



	/**
	 * Ids 36, 37, 40, 41 and 42 set to, from, flight number, ETD and ETA, and other ids are
	 * ignored. Id 40 is also read by ship_process.
	 */
	public void setData(int index,String value){
		switch (index){
			case 36:
				this.setTo(value);
				break;

			case 37:
				this.setFrom(value);
				break;

			case 40:
				this.setFlynumber(value);
				break;

			case 41:
				this.setDepartureDate(value);
				break;

			case 42:
				this.setArrivalDate(value);
				break;


		}
	}


}
