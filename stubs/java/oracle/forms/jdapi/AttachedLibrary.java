/*
 * Stand-in for the Forms design API's attached library (oracle.forms.jdapi); see JdapiObject.
 */
package oracle.forms.jdapi;

import org.w3c.dom.Element;

public class AttachedLibrary extends JdapiObject {
    AttachedLibrary(Element element, JdapiObject owner) {
        // getTypeId gives 0 in this stub, unlike the Forms API, which gives the attached library
        // type id.
        super(element, owner, 0);
    }

    public AttachedLibrary(FormModule module, String location) {
        this(newChild(module, "AttachedLibrary", "location", location), module);
    }

    public AttachedLibrary(MenuModule module, String location) {
        this(newChild(module, "AttachedLibrary", "location", location), module);
    }

    public String getLibraryLocation() {
        return mElement.getAttribute("location");
    }
}
