/*
 * Runs a tracking search over SOAP and turns the reply into records in the shared list
 * Arrshipgood. getDataSearch clears the list, sends the search type and value, and passes the
 * reply's text to GetSearch_Parser, which closes a record at each attribute id 6. The query flag
 * tells callers whether the last search got a reply, and AddData_GetShipmentDetail later reuses
 * NAMESPACE, URL, Regis and the records.
 */
package covi.pack.function.webservice;

import covi.packb.function.list.classes.Ship_detailofgood;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class AddData_GetSearch {

    static final String NAMESPACE = "http://www.dhl.com/tracking/";
    /**
     * The endpoint can be replaced at startup through the system property tracking.url; otherwise
     * the built-in address is used.
     */
    static final String URL = System.getProperty("tracking.url", "https://dhli.dhl.com/TrackReport/ws/trackingIdSOAP?WSDL");
    static final String SOAP_ACTION = "searchRequest";
    static final String METHOD_NAME = "searchRequest";

    /**
     * Set by each getDataSearch call: true once a reply body was parsed without throwing, false
     * after a transport failure or an empty body.
     */
    public static boolean query = false;

    static final String Regis = "YOUR_REGISTRATION_ID";
    public static ArrayList<Ship_detailofgood> Arrshipgood = new ArrayList<Ship_detailofgood>();

    public static void getDataSearch(String type, String value ) {

        if( Arrshipgood == null ){
            Arrshipgood = new ArrayList<Ship_detailofgood>();
        }
        if( Arrshipgood.size() != 0 ){
            Arrshipgood.clear();
        }
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
        SoapObject result = null;
        PropertyInfo type_res;
        type_res = new PropertyInfo();
        type_res.setName("type");
        type_res.setValue(type);
        type_res.setType(String.class);
        request.addProperty(type_res);

        type_res = new PropertyInfo();
        type_res.setName("value");
        type_res.setValue(value);
        type_res.setType(String.class);
        request.addProperty(type_res);

        type_res = new PropertyInfo();
        type_res.setName("maxResults");
        // Only the first page is requested: at most 20 results from offset 0.
        type_res.setValue(20);
        type_res.setType(Integer.class);
        request.addProperty(type_res);

        type_res = new PropertyInfo();
        type_res.setName("offset");
        type_res.setValue(0);
        type_res.setType(Integer.class);
        request.addProperty(type_res);

        type_res = new PropertyInfo();
        type_res.setName("registrationId");
        type_res.setValue(Regis);
        type_res.setType(String.class);
        request.addProperty(type_res);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = false;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            result = (SoapObject) envelope.bodyIn;

        }catch (Exception e)
        {
            e.printStackTrace();
            query = false;
        }
        if(result != null) {
            // The reply is parsed from the SoapObject's text form, and the trailing record the
            // parser returns is discarded.
            GetSearch_Parser(result.toString(),type);
            query = true;
        }
        else
            query = false;
    }



    public static Ship_detailofgood GetSearch_Parser(String input, String searcetype){

        int index;
        int offset;
        int ii;

        Ship_detailofgood shipgood = new Ship_detailofgood("");
        shipgood.searchtype = searcetype;

        while(true) {

            // Input is cut past each value below, so every pass finds the next unread attribute,
            // and the loop ends when none is left.
            ii=input.indexOf("attributeTypeId=");

            if( ii == -1 )
                break;
            String AttributeID;

            // A ';' at ii+18 means a two-digit attribute id
             if(input.charAt(ii+18) != ';') {
                AttributeID = input.substring(ii +16, ii + 17);
                // Example for a one-digit id: in "attributeTypeId=5; value=ABC;" the id sits at
                // ii+16, ';' at ii+17 and the value starts at ii+25; a two-digit id shifts both by
                // one.
                offset = ii + 25;
            }
            else{
                AttributeID = input.substring(ii+16, ii+18);
                 offset = ii + 26 ;
            }
            index = Integer.valueOf(AttributeID);
            int j=0;
            // The value runs up to the next ';'; if none follows, charAt throws
            // StringIndexOutOfBoundsException out of the parser.
            for(;input.charAt(offset +j) != ';' ;j++);
            String sName = input.substring(offset, offset + j );

            shipgood.setdata(index,sName);
            input = input.substring(offset + j);

            // Attribute 6 closes a record: it is appended to Arrshipgood and a fresh one collects
            // the next attributes, so anything after the last 6 ends up only in the returned
            // object.
            if(index == 6){
                Arrshipgood.add(shipgood);
                shipgood = new Ship_detailofgood("");
            }
        }
        return shipgood;
    }
}
