/*
 * Fetches the available search types from the same SOAP tracking service, maps each reply entry to
 * a SearchType, and records success in query2.
 */
package covi.pack.function.webservice;

import covi.packb.function.list.classes.SearchType;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class AddData_GetSearchType {

    private final static String NAMESPACE = "http://www.dhl.com/tracking/";
    private final static String URL = System.getProperty("tracking.url", "https://dhli.dhl.com/TrackReport/ws/trackingIdSOAP?WSDL");
    static final String SOAP_ACTION = "getSearchTypes";


    public static boolean query2 = false;

    public static ArrayList<SearchType> getDataSearchType( ) {

        ArrayList<SearchType> pojos = null;
        // The request carries no parameters, and the action name doubles as the method name.
        SoapObject request = new SoapObject(NAMESPACE, SOAP_ACTION);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = false;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

        try {

            androidHttpTransport.call(SOAP_ACTION, envelope);
            SoapObject result = (SoapObject)envelope.bodyIn;
            int totalCount = result.getPropertyCount();
            pojos = new ArrayList<SearchType>();

            for(int detailCount=0; detailCount<totalCount; detailCount++)
            {
                // Every top-level child of the reply must be a SoapObject with id and label
                // properties; a failed cast or a missing property jumps to the catch.
                SoapObject pojoSoap = (SoapObject) result.getProperty(detailCount);

                SearchType Pojo = new SearchType();

                Pojo.setId(pojoSoap.getProperty("id").toString());
                Pojo.setName(pojoSoap.getProperty("label").toString());
                pojos.add(Pojo);
            }
            query2=true;
        }catch (Exception e)
        {

            e.printStackTrace();
            // After a failure the method returns null if no reply body arrived, or else the
            // entries mapped before the failing one.
            query2 = false;
        }
        return pojos;
    }
}
