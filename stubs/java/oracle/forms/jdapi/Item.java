/*
 * Stand-in for the Forms design API's item (oracle.forms.jdapi); see JdapiObject.
 */
package oracle.forms.jdapi;

import java.util.Arrays;
import java.util.List;

import org.w3c.dom.Element;

public class Item extends JdapiObject {
    /** The obsolete item types, numbered on from ITTY_OLE_CTID; any other type is one less. */
    private static final List OBSOLETE_TYPES = Arrays.asList("OLE", "ActiveX", "Sound", "VBX");

    Item(Element element, JdapiObject owner) {
        super(element, owner, JdapiTypes.ITEM_OTID);
    }

    public JdapiIterator getTriggers() {
        return children("Trigger");
    }

    public int getItemType() {
        return JdapiTypes.ITTY_OLE_CTID + OBSOLETE_TYPES.indexOf(mElement.getAttribute("itemType"));
    }

    public boolean isFixedLength() {
        return mElement.getAttribute("fixedLength").equals("true");
    }
}
