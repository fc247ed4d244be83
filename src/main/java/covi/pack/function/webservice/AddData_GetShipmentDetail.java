/*
 * Fetches the details of one shipment over SOAP and spreads them across shared state. Section 1
 * attributes update the search record picked by shipmen_detail.index_choice in
 * AddData_GetSearch.Arrshipgood, section 2 yields ship_process rows in shipprocess, and section 3
 * yields master_detail rows in arr_master_dt. getShipDetail does this from the reply's object tree
 * and relies on a prior search having filled Arrshipgood. GetDetailSearch_Parser1 reaches the same
 * targets by scanning the reply's text form, and GetDetailSearch_Parser fills them with fixed
 * values.
 */
package covi.pack.function.webservice;

import covi.pack.main.shipmen_detail;
import covi.packb.function.list.classes.ShipmentDetailsResponse;
import covi.packb.function.list.classes.anyType;
import covi.packb.function.list.classes.master_detail;
import covi.packb.function.list.classes.ship_process;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class AddData_GetShipmentDetail {

    static final String SOAP_ACTION__SHIPMENTDETAIL = "shipmentDetailsRequest";

    /**
     * Rows built from section 3 of the latest detail reply; getShipDetail clears this list, but
     * GetDetailSearch_Parser1 only appends to it.
     */
    public static ArrayList<master_detail> arr_master_dt;
    public static ArrayList<ship_process> shipprocess;

    /**************************************************************
     * Lấy chi  tiết đơn hàng
     * @param type
     ****************************************************************/
    public static void getShipDetail(String type){
        // Both lists are created on first use and emptied on each call, so they hold only the
        // latest shipment; the string parsers below need them to exist already.
        if( shipprocess == null)
            shipprocess = new ArrayList<ship_process>();
        if( arr_master_dt == null)
            arr_master_dt = new ArrayList<master_detail>();
        shipprocess.clear();
        arr_master_dt.clear();


        SoapObject request = new SoapObject(AddData_GetSearch.NAMESPACE, SOAP_ACTION__SHIPMENTDETAIL);
        PropertyInfo res = new PropertyInfo();

        res.setName("shipmentId");
        // The id is parsed before the try block, so a non-numeric argument throws
        // NumberFormatException to the caller instead of being caught.
        res.setValue(Integer.parseInt(type));
        res.setType(Integer.class);
        request.addProperty(res);

        res = new PropertyInfo();
        res.setName("registrationId");
        res.setValue(AddData_GetSearch.Regis);
        res.setType(String.class);
        request.addProperty(res);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = false;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(AddData_GetSearch.URL);

        try {
            androidHttpTransport.call(SOAP_ACTION__SHIPMENTDETAIL, envelope);

            SoapObject result = (SoapObject) envelope.bodyIn;

            int totalCount = result.getPropertyCount();
            SoapObject soap;
            ArrayList<ShipmentDetailsResponse> arrShipmentDetail = new ArrayList<>();
            ShipmentDetailsResponse shipment;
            int i, j;
            int total;

            for (i = 0; i < totalCount; i++) {

                soap = (SoapObject) result.getProperty(i);
                if ( soap.getPropertySafelyAsString("sectionId") == "")
                    continue;
                // Child 0 of each section is not read as an attribute; every later child must be a
                // SoapObject with an integer attributeTypeId and a value, or the whole parse stops
                // in the catch.
                total = soap.getPropertyCount();
                ArrayList<anyType> anys = new ArrayList<>();

                for (j = 1; j < total; j++) {
                    SoapObject tmp = (SoapObject) soap.getProperty(j);

                    anyType attribute = new anyType();
                    attribute.setAttributeTypeId(Integer.parseInt(tmp.getProperty("attributeTypeId").toString()));
                    attribute.setValue(tmp.getPropertySafelyAsString("value"));
                    anys.add(attribute);
                }

                shipment = new ShipmentDetailsResponse();
                shipment.setSectionId(Integer.parseInt(soap.getProperty("sectionId").toString()));
                shipment.setAttribute(anys);
                arrShipmentDetail.add(shipment);
            }

            ship_process s_process= new ship_process("");
            master_detail master_dt= new master_detail(0);

            for(i =0; i < arrShipmentDetail.size(); i++){
                if( arrShipmentDetail.get(i).getSectionId() == 1){
                    for(int ii=0; ii< arrShipmentDetail.get(i).getAttribute().size(); ii++){
                        // This writes into an existing record, so index_choice must be a valid
                        // index into Arrshipgood; otherwise the exception ends processing with the
                        // lists only partly filled.
                        AddData_GetSearch.Arrshipgood.get(shipmen_detail.index_choice).setdata(arrShipmentDetail.get(i).getAttribute().get(ii).getAttributeTypeId(),
                                arrShipmentDetail.get(i).getAttribute().get(ii).getValue());
                    }
                }
                else if( arrShipmentDetail.get(i).getSectionId() == 2){
                    for(int ii=0; ii< arrShipmentDetail.get(i).getAttribute().size(); ii++) {
                        s_process.setData(arrShipmentDetail.get(i).getAttribute().get(ii).getAttributeTypeId(),
                                arrShipmentDetail.get(i).getAttribute().get(ii).getValue());

                        // Each section 2 entry becomes one ship_process, added after its last
                        // attribute, and an entry with no attributes adds nothing. Example: two
                        // section 2 entries of five attributes each give two rows.
                        if (ii == arrShipmentDetail.get(i).getAttribute().size() -1) {
                            shipprocess.add(s_process);
                            s_process = new ship_process("");
                        }
                    }
                }
                else if( arrShipmentDetail.get(i).getSectionId() == 3) {

                    for (int ii = 0; ii < arrShipmentDetail.get(i).getAttribute().size(); ii++) {
                        master_dt.setData(arrShipmentDetail.get(i).getAttribute().get(ii).getAttributeTypeId(),
                                arrShipmentDetail.get(i).getAttribute().get(ii).getValue());

                        // Same rule as section 2: one master_detail per section 3 entry, appended
                        // on its last attribute.
                        if( ii == arrShipmentDetail.get(i).getAttribute().size() -1) {
                            arr_master_dt.add(master_dt);
                            master_dt = new master_detail(0);
                        }
                    }
                }
            }
        }catch (Exception e)
        {
            // Failures are only printed and no flag is set, so callers see whatever the lists held
            // when the exception hit.
            e.printStackTrace();
        }
    }


    /**
     * Ignores input: sets attributes 24 to 35, except 26, on the first search record, each to its
     * own id as text, then appends two ship_process rows. Arrshipgood must be non-empty and
     * shipprocess non-null.
     */
    public static void GetDetailSearch_Parser(String input) {

        AddData_GetSearch.Arrshipgood.get(0).setdata(24,"24");
        AddData_GetSearch.Arrshipgood.get(0).setdata(25,"25");
        AddData_GetSearch.Arrshipgood.get(0).setdata(27,"27");
        AddData_GetSearch.Arrshipgood.get(0).setdata(28,"28");
        AddData_GetSearch.Arrshipgood.get(0).setdata(29,"29");
        AddData_GetSearch.Arrshipgood.get(0).setdata(30,"30");
        AddData_GetSearch.Arrshipgood.get(0).setdata(31,"31");
        AddData_GetSearch.Arrshipgood.get(0).setdata(32,"32");

        AddData_GetSearch.Arrshipgood.get(0).setdata(33,"33");

        AddData_GetSearch.Arrshipgood.get(0).setdata(34,"34");

        AddData_GetSearch.Arrshipgood.get(0).setdata(35,"35");

        ship_process s_process= new ship_process("");

        for (int i=0; i < 10; i++) {
            s_process.setData(21,"21");
            s_process.setData(22,"22");
            s_process.setData(23,"23");
            s_process.setData(40,"40");
            s_process.setData(43,"43");

            // The same five attributes are set on every pass, and a row is added after the fifth
            // and tenth passes, so exactly two rows are appended.
            if( i == 4 || i==9 ){
                shipprocess.add(s_process);
                s_process = new ship_process("");
            }
        }
    }


    public static void GetDetailSearch_Parser4(SoapObject result) {

        int totalCount = result.getPropertyCount();
        SoapObject pojoSoap;
        for(int detailCount=0; detailCount<totalCount; detailCount++) {
            pojoSoap = (SoapObject) result.getProperty(detailCount);

            if( pojoSoap.toString().contains("sectionId=1") ){

                int count = pojoSoap.getPropertyCount();

                for (int i = 0; i < count; i++) {
                    pojoSoap.getProperty("attributeTypeId");
                    pojoSoap.getProperty("value");
                }
            }
        }
    }

    /**
     * Text-based counterpart of getShipDetail: it walks each attributeTypeId in the reply's string
     * form and routes values by phase. It neither creates nor clears the lists, and a partly
     * filled last row is never appended.
     */
    public static void GetDetailSearch_Parser1(String input) {

        int ii;
        int index = 0;
        int j =0;
        // These record which sections occur anywhere in the reply; the phase for an absent section
        // is never entered.
        int check1 = input.indexOf("sectionId=1");
        int check2 = input.indexOf("sectionId=2");
        int check3 = input.indexOf("sectionId=3");
        int offset = 0;
        int num = 0;
        boolean mb_check;
        // mb_section_2 becomes true when attribute 32 is stored in the section 1 phase, and
        // mb_section_3 at -1 shuts the section 2 phase.
        boolean mb_section_2 = false;
        int mb_section_3 = -2;

        ship_process s_process= new ship_process("");
        master_detail master_dt= new master_detail(0);

        while(true) {

            ii=input.indexOf("attributeTypeId=");

            if( ii == -1 )
                break;
            String AttributeID;
            mb_check =false;

            if(input.charAt(ii+18) != ';') {
                AttributeID = input.substring(ii+16, ii+17);
                // A 'v' three places after a one-digit id marks an attribute with a value. Without
                // it the attribute is skipped, but in section 2 it still adds to num toward the
                // five-per-row total.
                if( input.charAt(ii+19) != 'v'){
                    offset=ii+16;
                    if( mb_section_2 )
                        num++;
                }
                else {
                    offset = ii + 25;
                    mb_check = true;
                }
            }
            else{
                AttributeID = input.substring(ii +16, ii + 18);
                if( input.charAt(ii+20) != 'v') {
                    offset=ii+17;
                    if( mb_section_2 )
                        num++;
                }
                else {
                    offset = ii + 26;
                    mb_check = true;
                }
            }
            index = Integer.valueOf(AttributeID);
            for(j=0;input.charAt(offset +j) != ';' ;j++);
            String sName = input.substring(offset, offset + j );

            // Cutting the input here keeps the next indexOf, and the sectionId=2 test below,
            // relative to what is still unread.
            input = input.substring(offset + j);

            // Once section 2 has started, "21" at positions 40–41 of the remaining text sets
            // mb_section_3 to -1, and later values go to master_dt. Shorter remaining text holds
            // no such "21".
            if(mb_section_2)
                if( input.startsWith("21", 40) )
                    mb_section_3 = -1;

            if( !mb_check)
                continue;

            // Section 1 phase: while a sectionId=2 marker still lies ahead and section 2 has not
            // begun, values go to the chosen search record; storing attribute 32 ends this phase.
            if( input.indexOf("sectionId=2") != -1 && !mb_section_2 && check1 != -1) {
                AddData_GetSearch.Arrshipgood.get(shipmen_detail.index_choice).setdata(index, sName);
                if( index == 32 )
                    mb_section_2 = true;
            }
            else if( mb_section_3 != -1 && check2 != -1) {
                s_process.setData(index, sName);
                // Example: with num at 0, five valued attributes close one row on the fifth, while
                // two valueless ones followed by three valued ones close it on the third valued
                // one.
                if( ++num >= 5) {
                    shipprocess.add(s_process);
                    s_process = new ship_process("");
                    num = 0;
                }
            }
            else if( check3 != -1){
                // The section 3 phase reuses the same num counter and the same five-per-row rule.
                master_dt.setData(index,sName);
                if( ++num >= 5) {
                    arr_master_dt.add(master_dt);
                    master_dt = new master_detail(0);
                    num = 0;
                }
            }
        }
    }
    void parser(int index, String value){

    }

}
