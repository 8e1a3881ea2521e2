/*
 * Stand-in for the Forms design API's module parameter (oracle.forms.jdapi); see JdapiObject.
 */
package oracle.forms.jdapi;

import org.w3c.dom.Element;

public class ModuleParameter extends JdapiObject {
    ModuleParameter(Element element, JdapiObject owner) {
        // getTypeId gives 0 in this stub, unlike the Forms API, which gives the module parameter
        // type id.
        super(element, owner, 0);
    }

    public ModuleParameter(FormModule module, String name) {
        this(newChild(module, "ModuleParameter", "name", name), module);
    }

    public ModuleParameter(ObjectLibrary library, ObjectLibraryTab tab, String name) {
        this(newChild(tab, "ModuleParameter", "name", name), tab);
    }

    public void setParameterDataType(int dataType) {
        set("parameterDataType", dataType);
    }

    public void setParameterInitializeValue(String value) {
        set("parameterInitializeValue", value);
    }
}
