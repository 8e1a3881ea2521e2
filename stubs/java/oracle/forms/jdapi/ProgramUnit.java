/*
 * Stand-in for the Forms design API's program unit (oracle.forms.jdapi); see JdapiObject.
 */
package oracle.forms.jdapi;

import java.util.Arrays;
import java.util.List;

import org.w3c.dom.Element;

public class ProgramUnit extends JdapiObject {
    /** The program unit types, numbered on from PGTY_PACKAGESPEC_CTID. */
    private static final List TYPES = Arrays.asList("PackageSpec", "PackageBody", "Procedure", "Function");

    ProgramUnit(Element element, JdapiObject owner) {
        super(element, owner, JdapiTypes.PROGRAM_UNIT_OTID);
    }

    public String getProgramUnitText() {
        return getText();
    }

    public void setProgramUnitText(String text) {
        setText(text);
    }

    public int getProgramUnitType() {
        return JdapiTypes.PGTY_PACKAGESPEC_CTID + TYPES.indexOf(mElement.getAttribute("programUnitType"));
    }
}
