/*
 * Stores facility locations and a data version as CSV files in the root of external storage, and
 * reads them back into static lists along with saved shipment searches. writedata_location takes a
 * JSON array from ParseJSON and appends one record per entry to location_final.csv, which
 * read_data later turns into Location_data objects. writedata_version and read_data_version work
 * the same way on version.csv. The two save readers only read save.csv and append to the shared
 * savedata.arrsave list. Each method opens and closes its own reader or writer, and prints any
 * IOException instead of throwing it.
 */
package covi.pack.main;

import android.os.Environment;
import android.util.Log;

import covi.packb.function.list.classes.Location_data;
import covi.packb.function.list.classes.savedata;
import covi.packd.CsvReader.CsvReader;
import covi.packd.CsvReader.CsvWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Read_WriteData {

	/**
	 * The file is opened in append mode, so each call adds every location again instead of
	 * replacing earlier rows.
	 */
	void writedata_location() throws JSONException {

		final String usageCSVPath = "/location_final.csv";
		// Existence is checked before the FileWriter below creates the file, so the header row is
		// written only when the file is new. Checking after opening would always find the file and
		// never write the header.
		boolean exists = (new File(Environment.getExternalStorageDirectory()
				+ usageCSVPath)).exists();
		try {
			CsvWriter csvOutput = new CsvWriter(new FileWriter(
					Environment.getExternalStorageDirectory() + usageCSVPath,
					true), ',');
			csvOutput.charset = Charset.forName("UTF-8");
			// Header names must match the keys read_data looks up. The JSON country_name value
			// goes into the country_nation column.
			if (!exists) {

				csvOutput.write("facility_id");
				csvOutput.write("facility_name");
				csvOutput.write("address");
				csvOutput.write("city");
				csvOutput.write("postal_code");
				csvOutput.write("country_code");
				csvOutput.write("country_nation");
				csvOutput.write("all");
				csvOutput.write("product");
				csvOutput.write("lat");
				csvOutput.write("lng");
				csvOutput.write("telephone");
				csvOutput.write("fax");
				csvOutput.endRecord();

			}
			// A JSONException thrown here leaves the method, because the per-entry catch only
			// starts inside the loop.
			JSONArray locations = new ParseJSON().onCreate_datalocation();
			for (int i = 0; i < locations.length(); i++) {
				// A JSONException for one entry is printed and the loop moves on to the next
				// entry. Every key is read before the first write, so such an entry writes nothing.
				try {
					JSONObject json_data = locations.getJSONObject(i);
					for (String key : new String[] {"id", "facility_name", "address", "city", "postal_code",
							"country_code", "country_name", "all", "product", "latitude", "longitude",
							"telephone", "fax"}) {
						json_data.getString(key);
					}
					Log.i(ParseJSON.class.getName(),
							json_data.getString("country_name"));

					// URLDecoder turns '+' into a space and %XX escapes into UTF-8 characters, so
					// "New+York%20City" is written as "New York City". A malformed escape such as
					// "%G1" throws IllegalArgumentException, which neither catch here handles.
					csvOutput.write(URLDecoder.decode(
							json_data.getString("id"), "UTF-8"));
					csvOutput.write(URLDecoder.decode(
							json_data.getString("facility_name"), "UTF-8"));
					// The address and all values are written exactly as received, with no URL
					// decoding.
					csvOutput.write(json_data.getString("address"));
					csvOutput.write(URLDecoder.decode(
							json_data.getString("city"), "UTF-8"));
					csvOutput.write(URLDecoder.decode(
							json_data.getString("postal_code"), "UTF-8"));
					csvOutput.write(URLDecoder.decode(
							json_data.getString("country_code"), "UTF-8"));
					csvOutput.write(URLDecoder.decode(
							json_data.getString("country_name"), "UTF-8"));
					csvOutput.write(json_data.getString("all"));
					csvOutput.write(URLDecoder.decode(
							json_data.getString("product"), "UTF-8"));
					csvOutput.write(URLDecoder.decode(
							json_data.getString("latitude"), "UTF-8"));
					csvOutput.write(URLDecoder.decode(
							json_data.getString("longitude"), "UTF-8"));
					csvOutput.write(URLDecoder.decode(
							json_data.getString("telephone"), "UTF-8"));
					csvOutput.write(URLDecoder.decode(
							json_data.getString("fax"), "UTF-8"));
					csvOutput.endRecord();

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			csvOutput.close();

		} catch (IOException e) {
			// An IOException from any write, including UnsupportedEncodingException from decode,
			// jumps here and abandons the remaining entries.
			e.printStackTrace();
		}
	}

	/**
	 * Each call appends one record, so version.csv keeps every version ever written and the reader
	 * takes the last one.
	 */
	void writedata_version(String data) throws JSONException {

		final String usageCSVPath = "/version.csv";
		boolean exists = (new File(Environment.getExternalStorageDirectory()
				+ usageCSVPath)).exists();
		try {
			CsvWriter csvOutput = new CsvWriter(new FileWriter(
					Environment.getExternalStorageDirectory() + usageCSVPath,
					true), ',');
			if (!exists) {
				// This header text must stay identical to the key read_data_version reads, or the
				// reader will not find the column.
				csvOutput.write("verison");
				csvOutput.endRecord();
			}
			csvOutput.write(data);
			csvOutput.endRecord();
			csvOutput.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Appends every record in save.csv to savedata.arrsave without clearing the list first, so a
	 * second call duplicates the entries.
	 */
	void readALLdata_save(String type) {
		try {

			CsvReader products = new CsvReader(Environment
					.getExternalStorageDirectory() + "/save.csv");
			// The first row is taken as the header and columns are then fetched by name, so column
			// order in the file does not matter.
			products.readHeaders();
			while (products.readRecord()) {
				savedata sv = new savedata();
				sv.setDestination(products.get("destination"));
				sv.setName_save(products.get("name_save"));
				sv.setHousebill_number(products.get("housebill_number"));
				sv.setSearch_type(products.get("search_type"));
				sv.setOrigin(products.get("origin"));
				sv.setShipmentdetail(products.get("shipmentdetail"));

				savedata.arrsave.add(sv);
			}
			products.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keeps only records whose name_save equals type exactly. compareTo returns 0 only for
	 * identical strings, case included.
	 */
	void read_data_save(String type) {
		try {

			CsvReader products = new CsvReader(Environment
					.getExternalStorageDirectory() + "/save.csv");
			String p = "";
			products.readHeaders();
			while (products.readRecord()) {
				p = products.get("name_save");
				if (type.compareTo(p) == 0) {
					savedata sv = new savedata();
					sv.setDestination(products.get("destination"));
					sv.setName_save(products.get("name_save"));
					sv.setHousebill_number(products.get("housebill_number"));
					sv.setSearch_type(products.get("search_type"));
					sv.setOrigin(products.get("origin"));
					sv.setShipmentdetail(products.get("shipmentdetail"));

					savedata.arrsave.add(sv);

				}
			}
			products.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// Loads all facility locations from the CSV into Location_data.arrLocation
	void read_data(String option) {
		// Rows are collected in a local list that is published after reading, so a missing or
		// unreadable file replaces Location_data.arrLocation with whatever rows were read,
		// possibly none.
		ArrayList<Location_data> arrLocation = new ArrayList<Location_data>();

		try {

			CsvReader products = new CsvReader(Environment
					.getExternalStorageDirectory() + "/location_final.csv");
			products.charset = Charset.forName("UTF-8");

			products.readHeaders();
			while (products.readRecord()) {

				Location_data lc = new Location_data();
				lc.setAddress(products.get("address"));
				lc.setAll(products.get("all"));
				lc.setCity(products.get("city"));
				lc.setCountry_code(products.get("country_code"));
				lc.setCountry_nation(products.get("country_nation"));
				lc.setFacility_id(products.get("facility_id"));
				lc.setFacility_name(products.get("facility_name"));
				lc.setFax(products.get("fax"));
				lc.setLat(products.get("lat"));
				lc.setLng(products.get("lng"));
				lc.setPostal_code(products.get("postal_code"));
				lc.setProduct(products.get("product"));
				lc.setTelephone(products.get("telephone"));
				arrLocation.add(lc);
			}
			products.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Location_data.arrLocation = arrLocation;
	}

	// Returns the last version entry stored in the CSV, or "" if none
	String read_data_version() {
		String p = "";
		try {

			CsvReader products = new CsvReader(Environment
					.getExternalStorageDirectory() + "/version.csv");

			products.readHeaders();
			while (products.readRecord()) {

				p = products.get("verison");

			}
			products.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return p;
	}

}
