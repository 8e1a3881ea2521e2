/*
 * Stand-in for the Forms design API's menu item (oracle.forms.jdapi); see JdapiObject.
 */
package oracle.forms.jdapi;

import org.w3c.dom.Element;

public class MenuItem extends JdapiObject {
    MenuItem(Element element, JdapiObject owner) {
        super(element, owner, 0);
    }

    public String getMenuItemCode() {
        return getText();
    }

    public void setMenuItemCode(String code) {
        setText(code);
    }
}
