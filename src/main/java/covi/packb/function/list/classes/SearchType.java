package covi.packb.function.list.classes;

/**
 * One search type of the tracking service: the id sent with a search and the name shown.
 */
public class SearchType {
	String id;
	String name;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
