/*
 * Stand-in for the Forms design API's form module (oracle.forms.jdapi); see JdapiObject.
 */
package oracle.forms.jdapi;

import java.io.File;

import org.w3c.dom.Element;

public class FormModule extends JdapiModule {
    FormModule(Element root, File file) {
        super(root, file, JdapiTypes.FORM_MODULE_OTID);
    }

    public JdapiIterator getTriggers() {
        return children("Trigger");
    }

    public JdapiIterator getBlocks() {
        return children("Block");
    }
}
