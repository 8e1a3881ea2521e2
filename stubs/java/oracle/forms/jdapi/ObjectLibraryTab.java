/*
 * Stand-in for the Forms design API's object library tab (oracle.forms.jdapi); see JdapiObject.
 */
package oracle.forms.jdapi;

import org.w3c.dom.Element;

public class ObjectLibraryTab extends JdapiObject {
    ObjectLibraryTab(Element element, JdapiObject owner) {
        super(element, owner, 0);
    }

    public ObjectLibraryTab(ObjectLibrary library, String name) {
        this(newChild(library, "ObjectLibraryTab", "name", name), library);
    }

    /** Every object on the tab, whatever its type. */
    public JdapiIterator getTabObjects() {
        return children(null);
    }

    public void setName(String name) {
        set("name", name);
    }
}
