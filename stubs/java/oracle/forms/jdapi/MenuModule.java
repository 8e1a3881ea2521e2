/*
 * Stand-in for the Forms design API's menu module (oracle.forms.jdapi); see JdapiObject.
 */
package oracle.forms.jdapi;

import java.io.File;

import org.w3c.dom.Element;

public class MenuModule extends JdapiModule {
    MenuModule(Element root, File file) {
        super(root, file, JdapiTypes.MENU_MODULE_OTID);
    }
}
