/*
 * Stand-in for the Forms design API's property class (oracle.forms.jdapi); see JdapiObject.
 */
package oracle.forms.jdapi;

import org.w3c.dom.Element;

public class PropertyClass extends JdapiObject {
    PropertyClass(Element element, JdapiObject owner) {
        super(element, owner, JdapiTypes.PROPERTY_CLASS_OTID);
    }

    public JdapiIterator getTriggers() {
        return children("Trigger");
    }
}
