/*
 * Stand-in for the Forms design API (oracle.forms.jdapi), which belongs to the Forms host product
 * and can't be had here. Written from this project's callers alone. A module is a plain XML file
 * (described in the README); each object wraps one element of it.
 */
package oracle.forms.jdapi;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class JdapiObject {
    final Element mElement;
    private final JdapiObject mOwner;
    private final int mTypeId;

    JdapiObject(Element element, JdapiObject owner, int typeId) {
        mElement = element;
        mOwner = owner;
        mTypeId = typeId;
    }

    public int getTypeId() {
        return mTypeId;
    }

    public String getName() {
        return mElement.getAttribute("name");
    }

    /** Names from the module down, joined by '.'; the module's own name only when asked for. */
    public String getQualifiedName(boolean withModuleName) {
        if (mOwner == null) {
            return withModuleName ? getName() : "";
        }
        String ownerName = mOwner.getQualifiedName(withModuleName);
        return ownerName.equals("") ? getName() : ownerName + "." + getName();
    }

    public JdapiObject getOwner() {
        return mOwner;
    }

    public JdapiModule getModule() {
        return mOwner == null ? (JdapiModule) this : mOwner.getModule();
    }

    /** Each object here has one code property, whose state is the element's state attribute. */
    public int getPropertyState(int propertyId) {
        String state = mElement.getAttribute("state");
        return state.equals("") ? 0 : Integer.parseInt(state);
    }

    public void setComment(String comment) {
        set("comment", comment);
    }

    void set(String attribute, Object value) {
        mElement.setAttribute(attribute, String.valueOf(value));
    }

    String getText() {
        return mElement.getTextContent();
    }

    void setText(String text) {
        mElement.setTextContent(text);
    }

    /** The child elements with the given tag, or all of them when tag is null. */
    JdapiIterator children(String tag) {
        List objects = new ArrayList();
        for (Node n = mElement.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (tag == null || ((Element) n).getTagName().equals(tag))) {
                objects.add(wrap((Element) n, this));
            }
        }
        return new JdapiIterator(objects.iterator());
    }

    /** Appends a new element under parent, with one attribute set. */
    static Element newChild(JdapiObject parent, String tag, String attribute, String value) {
        Element child = parent.mElement.getOwnerDocument().createElement(tag);
        child.setAttribute(attribute, value);
        parent.mElement.appendChild(child);
        return child;
    }

    static JdapiObject wrap(Element e, JdapiObject owner) {
        switch (e.getTagName()) {
            case "Trigger": return new Trigger(e, owner);
            case "Block": return new Block(e, owner);
            case "Item": return new Item(e, owner);
            case "Menu": return new Menu(e, owner);
            case "MenuItem": return new MenuItem(e, owner);
            case "ProgramUnit": return new ProgramUnit(e, owner);
            case "PropertyClass": return new PropertyClass(e, owner);
            case "AttachedLibrary": return new AttachedLibrary(e, owner);
            case "ObjectLibraryTab": return new ObjectLibraryTab(e, owner);
            case "ObjectGroup": return new ObjectGroup(e, owner);
            case "ObjectGroupChild": return new ObjectGroupChild(e, owner);
            case "ModuleParameter": return new ModuleParameter(e, owner);
            case "Report": return new Report(e, owner);
            default: return new JdapiObject(e, owner, 0);
        }
    }
}
