/*
 * Stand-in for the Forms design API's trigger (oracle.forms.jdapi); see JdapiObject.
 */
package oracle.forms.jdapi;

import org.w3c.dom.Element;

public class Trigger extends JdapiObject {
    Trigger(Element element, JdapiObject owner) {
        super(element, owner, JdapiTypes.TRIGGER_OTID);
    }

    public String getTriggerText() {
        return getText();
    }

    public void setTriggerText(String text) {
        setText(text);
    }
}
