// Stand-in for the ksoap2 SOAP client library: only the members the app's code uses.
package org.ksoap2.serialization;

import java.util.ArrayList;

/**
 * An element with ordered, named properties. A property value is a String for a leaf element or
 * a nested SoapObject (named "anyType") for an element with children.
 */
public class SoapObject {

    String namespace;
    String name;
    ArrayList<PropertyInfo> properties = new ArrayList<PropertyInfo>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public SoapObject addProperty(PropertyInfo propertyInfo) {
        properties.add(propertyInfo);
        return this;
    }

    public SoapObject addProperty(String name, Object value) {
        PropertyInfo info = new PropertyInfo();
        info.setName(name);
        info.setValue(value);
        return addProperty(info);
    }

    public int getPropertyCount() {
        return properties.size();
    }

    public PropertyInfo getPropertyInfo(int index) {
        return properties.get(index);
    }

    public Object getProperty(int index) {
        return properties.get(index).getValue();
    }

    /**
     * Returns the first property with this name; a missing name throws RuntimeException.
     */
    public Object getProperty(String name) {
        int index = indexOf(name);
        if (index == -1)
            throw new RuntimeException("illegal property: " + name);
        return getProperty(index);
    }

    /**
     * Returns the property's text, or the "" constant itself when the property is missing or null,
     * so callers may compare the result with == "".
     */
    public String getPropertySafelyAsString(String name) {
        int index = indexOf(name);
        if (index == -1 || getProperty(index) == null)
            return "";
        return getProperty(index).toString();
    }

    int indexOf(String name) {
        for (int i = 0; i < properties.size(); i++) {
            if (name.equals(properties.get(i).getName()))
                return i;
        }
        return -1;
    }

    /**
     * Prints as name{key=value; key2=value2; }, nested objects the same way, e.g.
     * anyType{attributeTypeId=6; value=X; }.
     */
    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder(name + "{");
        for (PropertyInfo info : properties) {
            buf.append(info.getName()).append("=").append(info.getValue()).append("; ");
        }
        buf.append("}");
        return buf.toString();
    }
}
