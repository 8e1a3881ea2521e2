/*
 * Stand-in for the Forms design API's PL/SQL library module (oracle.forms.jdapi); see JdapiObject.
 */
package oracle.forms.jdapi;

import java.io.File;

import org.w3c.dom.Element;

public class PlsqlModule extends JdapiModule {
    PlsqlModule(Element root, File file) {
        super(root, file, JdapiTypes.LIBRARY_MODULE_OTID);
    }

    public JdapiIterator getAttachedLibraries() {
        return children("AttachedLibrary");
    }
}
