/*
 * Exercises the parsers in AddData_GetSearch and AddData_GetShipmentDetail on the text form of
 * service responses, with their static fields as shared state. Each test resets Arrshipgood,
 * shipprocess or index_choice before a parse reads or fills them. The last test calls the services
 * started once for the class, so its values come from their data.
 */
package covi.pack.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import covi.pack.function.webservice.AddData_GetSearch;
import covi.pack.function.webservice.AddData_GetShipmentDetail;
import covi.packb.function.list.classes.Ship_detailofgood;
import covi.packb.function.list.classes.ship_process;

import java.util.ArrayList;

/** The rules tracking rests on: reading search results and the detail sections. */
public class ParserTest {
	@BeforeClass
	public static void startServices() {
		Services.start();
	}

	@Test
	public void searchResultsReadOneAndTwoDigitIdsAndIdSixClosesARecord() {
		// Parsed records are appended to this static list, so it is reset to keep the counts
		// exact.
		AddData_GetSearch.Arrshipgood = new ArrayList<Ship_detailofgood>();
		// Attribute 6 ends a record: the first gets HB1, Paris and ID 42, the second ARR and ID
		// 43. The pieces value 7 after the last 6 joins no listed record and stays in the returned
		// object.
		Ship_detailofgood rest = AddData_GetSearch.GetSearch_Parser("searchRequestResponse{"
				+ "return=anyType{attributeTypeId=8; value=HB1; attributeTypeId=14; value=Paris; attributeTypeId=6; value=42; }; "
				+ "return=anyType{attributeTypeId=1; value=ARR; attributeTypeId=6; value=43; }; "
				+ "return=anyType{attributeTypeId=3; value=7; }; }", "HBN");

		assertEquals(2, AddData_GetSearch.Arrshipgood.size());
		Ship_detailofgood first = AddData_GetSearch.Arrshipgood.get(0);
		// Each parsed field is a list whose value is read at index 1.
		assertEquals("HB1", first.getHouse_Bill().get(1));
		assertEquals("Paris", first.getDes_City().get(1));
		assertEquals("42", first.getShipmentID());
		assertEquals("HBN", first.searchtype);
		assertEquals("ARR", AddData_GetSearch.Arrshipgood.get(1).getStatCode());
		assertEquals("7", rest.getpcs().get(1));
	}

	@Test
	public void detailTextEndingSoonAfterSectionTwoStartsIsReadToItsEnd() {
		AddData_GetSearch.Arrshipgood = new ArrayList<Ship_detailofgood>();
		// index_choice 0 makes this empty shipment the one the detail parser fills.
		AddData_GetSearch.Arrshipgood.add(new Ship_detailofgood(""));
		shipmen_detail.index_choice = 0;
		AddData_GetShipmentDetail.shipprocess = new ArrayList<ship_process>();
		// The text ends soon after sectionId=2 starts, and section 1's V12 must still be read.
		AddData_GetShipmentDetail.GetDetailSearch_Parser1("r{sectionId=1; attributeTypeId=32; value=V12; }; "
				+ "r{sectionId=2; attributeTypeId=21; value=Booked; }; ");
		assertEquals("V12", AddData_GetSearch.Arrshipgood.get(0).getCurrentVoyage().get(1));
	}

	@Test
	public void detailSectionsFillTheShipmentItsEventsAndNoLegs() {
		// The SID search fills Arrshipgood and sets query; getShipDetail then extends the shipment
		// at index_choice 0.
		AddData_GetSearch.getDataSearch("SID", "40012403");
		assertTrue(AddData_GetSearch.query);
		shipmen_detail.index_choice = 0;

		AddData_GetShipmentDetail.getShipDetail("40012403");
		assertEquals("Coffee samples", AddData_GetSearch.Arrshipgood.get(0).getGood_Des().get(1));
		assertEquals(1, AddData_GetShipmentDetail.shipprocess.size());
		assertEquals("Booked", AddData_GetShipmentDetail.shipprocess.get(0).getStatus());
		// This shipment brings no masterbill legs, so arr_master_dt stays empty.
		assertEquals(0, AddData_GetShipmentDetail.arr_master_dt.size());
	}
}
