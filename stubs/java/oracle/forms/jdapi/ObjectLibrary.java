/*
 * Stand-in for the Forms design API's object library module (oracle.forms.jdapi); see JdapiObject.
 */
package oracle.forms.jdapi;

import java.io.File;

import org.w3c.dom.Element;

public class ObjectLibrary extends JdapiModule {
    ObjectLibrary(Element root, File file) {
        super(root, file, JdapiTypes.OBJECT_LIBRARY_OTID);
    }

    public JdapiIterator getObjectLibraryTabs() {
        return children("ObjectLibraryTab");
    }
}
