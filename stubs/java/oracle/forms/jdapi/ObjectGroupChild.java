/*
 * Stand-in for the Forms design API's object group child (oracle.forms.jdapi); see JdapiObject.
 */
package oracle.forms.jdapi;

import org.w3c.dom.Element;

public class ObjectGroupChild extends JdapiObject {
    ObjectGroupChild(Element element, JdapiObject owner) {
        super(element, owner, 0);
    }

    /** The real object is the child's one child element. */
    public JdapiObject getObjectGroupChildRealObject() {
        return (JdapiObject) children(null).next();
    }
}
