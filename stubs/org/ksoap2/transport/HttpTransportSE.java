// Stand-in for the ksoap2 SOAP client library: only the members the app's code uses.
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Posts a SOAP 1.1 envelope to one URL and reads the reply into envelope.bodyIn.
 */
public class HttpTransportSE {

    static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    static final int TIMEOUT = 20000;

    String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    /**
     * Sends envelope.bodyOut as text/xml with the SOAPAction header. The first element of the
     * reply body becomes bodyIn: an element with child elements becomes a SoapObject named
     * "anyType", a leaf element a String ("" when empty). A SOAP Fault or a status other than 200
     * throws IOException.
     */
    public void call(String soapAction, SoapSerializationEnvelope envelope) throws Exception {
        byte[] request = createRequest(envelope).getBytes("UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            connection.setRequestProperty("SOAPAction", soapAction == null ? "\"\"" : soapAction);
            connection.setFixedLengthStreamingMode(request.length);
            OutputStream out = connection.getOutputStream();
            out.write(request);
            out.close();

            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] reply = in == null ? new byte[0] : readAll(in);

            Element body = null;
            try {
                body = parseBody(reply);
            } catch (Exception e) {
                if (status == 200)
                    throw e;
            }
            if (body != null && "Fault".equals(body.getLocalName()))
                throw new IOException("SOAP fault " + childText(body, "faultcode") + ": "
                        + childText(body, "faultstring"));
            if (status != 200)
                throw new IOException("HTTP request failed, HTTP status: " + status);
            if (body == null)
                throw new IOException("SOAP reply has an empty Body");
            envelope.bodyIn = toSoapObject(body, body.getLocalName());
        } finally {
            connection.disconnect();
        }
    }

    String createRequest(SoapSerializationEnvelope envelope) {
        SoapObject method = (SoapObject) envelope.bodyOut;
        String ns = method.getNamespace();
        boolean qualified = ns != null && ns.length() != 0;
        String prefix = qualified ? "n0:" : "";
        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        // The envelope namespace is always the SOAP 1.1 one, and envelope.version is never read,
        // unlike ksoap2, which picks the envelope namespace from the version.
        xml.append("<v:Envelope xmlns:v=\"").append(ENV).append("\"><v:Header /><v:Body>");
        xml.append("<").append(prefix).append(method.getName());
        if (qualified)
            xml.append(" xmlns:n0=\"").append(escape(ns)).append("\"");
        xml.append(">");
        writeProperties(xml, method, envelope.dotNet ? prefix : "");
        xml.append("</").append(prefix).append(method.getName()).append(">");
        xml.append("</v:Body></v:Envelope>");
        return xml.toString();
    }

    void writeProperties(StringBuilder xml, SoapObject object, String prefix) {
        for (int i = 0; i < object.getPropertyCount(); i++) {
            PropertyInfo info = object.getPropertyInfo(i);
            Object value = info.getValue();
            xml.append("<").append(prefix).append(info.getName()).append(">");
            if (value instanceof SoapObject)
                writeProperties(xml, (SoapObject) value, prefix);
            else if (value != null)
                xml.append(escape(value.toString()));
            xml.append("</").append(prefix).append(info.getName()).append(">");
        }
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1)
            buffer.write(chunk, 0, n);
        in.close();
        return buffer.toByteArray();
    }

    /**
     * Returns the first element inside Envelope/Body, or null when the body holds none.
     */
    static Element parseBody(byte[] reply) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        DocumentBuilder builder = factory.newDocumentBuilder();
        Element root = builder.parse(new ByteArrayInputStream(reply)).getDocumentElement();
        if (!"Envelope".equals(root.getLocalName()) || !ENV.equals(root.getNamespaceURI()))
            throw new IOException("reply is not a SOAP 1.1 envelope");
        Element body = firstChild(root, "Body");
        if (body == null)
            throw new IOException("SOAP envelope has no Body");
        return firstChild(body, null);
    }

    static Element firstChild(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE
                    && (localName == null || localName.equals(n.getLocalName())))
                return (Element) n;
        }
        return null;
    }

    static String childText(Element parent, String localName) {
        Element child = firstChild(parent, localName);
        return child == null ? "" : child.getTextContent().trim();
    }

    static SoapObject toSoapObject(Element element, String name) {
        SoapObject object = new SoapObject(element.getNamespaceURI(), name);
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() != Node.ELEMENT_NODE)
                continue;
            Element child = (Element) n;
            if (firstChild(child, null) != null)
                object.addProperty(child.getLocalName(), toSoapObject(child, "anyType"));
            else
                object.addProperty(child.getLocalName(), child.getTextContent());
        }
        return object;
    }
}
