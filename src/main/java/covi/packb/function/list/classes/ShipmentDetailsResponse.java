/*
 * Pairs a section id with the list of anyType attributes for that section. It is a plain holder
 * with a full constructor and an empty one, which leaves the fields at 0 and null.
 */
package covi.packb.function.list.classes;

import java.util.ArrayList;

public class ShipmentDetailsResponse {
	private int sectionId;
	private ArrayList<anyType> attribute;
	
	public int getSectionId() {
		return sectionId;
	}
	public void setSectionId(int sectionId) {
		this.sectionId = sectionId;
	}
	public ArrayList<anyType> getAttribute() {
		return attribute;
	}
	public void setAttribute(ArrayList<anyType> attribute) {
		this.attribute = attribute;
	}
	public ShipmentDetailsResponse(int sectionId,
			ArrayList<anyType> attribute) {
		super();
		this.sectionId = sectionId;
		this.attribute = attribute;
	}	
	public ShipmentDetailsResponse() {
	}
}
