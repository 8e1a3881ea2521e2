/*
 * Stand-in for the Forms design API's object group (oracle.forms.jdapi); see JdapiObject.
 */
package oracle.forms.jdapi;

import org.w3c.dom.Element;

public class ObjectGroup extends JdapiObject {
    ObjectGroup(Element element, JdapiObject owner) {
        super(element, owner, JdapiTypes.OBJECT_GROUP_OTID);
    }

    public JdapiIterator getObjectGroupChilds() {
        return children("ObjectGroupChild");
    }
}
