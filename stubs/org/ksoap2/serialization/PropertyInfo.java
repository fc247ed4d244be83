// Stand-in for the ksoap2 SOAP client library: only the members the app's code uses.
package org.ksoap2.serialization;

/**
 * One named parameter of a request. The type is kept but not used; the value is sent as its
 * toString text.
 */
public class PropertyInfo {

    String name;
    Object value;
    Object type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setType(Object type) {
        this.type = type;
    }
}
