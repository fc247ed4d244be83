// Stand-in for the ksoap2 SOAP client library: only the members the app's code uses.
package org.ksoap2;

/**
 * A SOAP envelope of one protocol version. bodyOut is the request body to send, bodyIn the reply
 * body after a call.
 */
public class SoapEnvelope {

    public static final int VER11 = 110;

    public int version;
    public Object bodyIn;
    public Object bodyOut;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
