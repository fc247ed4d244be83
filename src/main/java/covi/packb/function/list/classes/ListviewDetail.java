package covi.packb.function.list.classes;

/**
 * Base of every row of the shipment detail list. The group names the heading the row is listed
 * under.
 */
public class ListviewDetail {
	String name;
	String group;

	public ListviewDetail(String name) {
		this.name = name;
	}
	public String getGroup() {
		return group;
	}
	public void setGroup(String group) {
		this.group = group;
	}
}
