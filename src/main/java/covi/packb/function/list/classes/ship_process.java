/*
 * Holds one status event from a shipment's progress for a list entry in the "Shipment Process"
 * group, filled by setData from ids 21 to 23, 40 and 43. The flight number getter adds a prefix
 * chosen by Tabpage.in. get_longest_flynumber scans every entry in
 * AddData_GetShipmentDetail.shipprocess.
 */
package covi.packb.function.list.classes;

import covi.pack.function.webservice.AddData_GetShipmentDetail;
import covi.pack.main.Tabpage;

public class ship_process  extends ListviewDetail  {
	String status;
    String status_local_DateTime;
	String status_GMT_DateTime;
	String location;
	String fly_number;
	
	
	public String getStatus() {
		return status;
	}



	public void setStatus(String status) {
		this.status = status;
	}



	public String getStatus_local_DateTime() {
		return status_local_DateTime;
	}



	public void setStatus_local_DateTime(String status_local_DateTime) {
		this.status_local_DateTime = status_local_DateTime;
	}



	public String getStatus_GMT_DateTime() {
		return status_GMT_DateTime;
	}



	public void setStatus_GMT_DateTime(String status_GMT_DateTime) {
		this.status_GMT_DateTime = status_GMT_DateTime;
	}



	// Larger screens get the full label, smaller ones a short prefix
	public String getFly_number() {
		// A Tabpage.in of 7 gives "Flight: " plus the number, while exactly 5.5 gives "F: ". A
		// null number becomes "null" in the text.
		if(Tabpage.in >5.5)
			return "Flight: " +fly_number;
		return "F: " +fly_number;
	}



	public void setFly_number(String fly_number) {
		this.fly_number = fly_number;
	}



	public String getLocation() {
		return location;
	}



	public void setLocation(String location) {
		this.location = location;
	}



	public ship_process(String name) {
		super(name);
		setGroup("Shipment Process");
	}


	public void setData(int index,String value){
		switch (index){
			case 21:
				this.setStatus(value);
				break;

			case 22:
				this.setStatus_local_DateTime(value);
				break;

			case 23:
				this.setStatus_GMT_DateTime(value);
				break;

			case 40:
				this.setFly_number(value);
				break;
			case 43:
				this.setLocation(value);
				break;
		}
	}


	/**
	 * Compares the prefixed strings and keeps the first longest one, since ties do not replace it;
	 * an empty list returns "".
	 */
	public static String get_longest_flynumber(){
		String temp = "";
		for (ship_process ship :AddData_GetShipmentDetail.shipprocess){
            if(temp.length()<ship.getFly_number().length())
                temp = ship.getFly_number();
        }
		return temp;
	}
}
