package covi.pack.main;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Reads the facility list and its version from the facility-location service, whose address is
 * the location.url setting. A failed call gives "" or an empty list.
 */
public class ParseJSON {
	static final String URL = System.getProperty("location.url", "http://localhost:8089/locations");

	public String onCreate_data_version() {
		return read(URL + "/version").trim();
	}

	public JSONArray onCreate_datalocation() {
		try {
			return new JSONArray(read(URL + "/list"));
		} catch (JSONException e) {
			e.printStackTrace();
			return new JSONArray();
		}
	}

	private String read(String url) {
		try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
			return s.useDelimiter("\\A").hasNext() ? s.next() : "";
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}
}
