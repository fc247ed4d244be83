// Stand-in for the ksoap2 SOAP client library: only the members the app's code uses.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

/**
 * Envelope for a SoapObject request. With dotNet true the parameters are written in the method's
 * namespace, otherwise without one.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(SoapObject soapObject) {
        bodyOut = soapObject;
    }
}
