package covi.packb.function.list.classes;

/**
 * One attribute of a shipment detail section: its type id and its value.
 */
public class anyType {
	int attributeTypeId;
	String value;

	public int getAttributeTypeId() {
		return attributeTypeId;
	}
	public void setAttributeTypeId(int attributeTypeId) {
		this.attributeTypeId = attributeTypeId;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
}
