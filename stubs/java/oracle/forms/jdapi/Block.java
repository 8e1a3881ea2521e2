/*
 * Stand-in for the Forms design API's block (oracle.forms.jdapi); see JdapiObject.
 */
package oracle.forms.jdapi;

import org.w3c.dom.Element;

public class Block extends JdapiObject {
    Block(Element element, JdapiObject owner) {
        super(element, owner, JdapiTypes.BLOCK_OTID);
    }

    public JdapiIterator getTriggers() {
        return children("Trigger");
    }

    public JdapiIterator getItems() {
        return children("Item");
    }
}
