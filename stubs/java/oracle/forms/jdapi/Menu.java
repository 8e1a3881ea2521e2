/*
 * Stand-in for the Forms design API's menu (oracle.forms.jdapi); see JdapiObject.
 */
package oracle.forms.jdapi;

import org.w3c.dom.Element;

public class Menu extends JdapiObject {
    Menu(Element element, JdapiObject owner) {
        super(element, owner, JdapiTypes.MENU_OTID);
    }

    public JdapiIterator getMenuItems() {
        return children("MenuItem");
    }
}
