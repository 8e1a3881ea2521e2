/*
 * Stand-in for the Forms design API's report object (oracle.forms.jdapi); see JdapiObject.
 */
package oracle.forms.jdapi;

import org.w3c.dom.Element;

public class Report extends JdapiObject {
    Report(Element element, JdapiObject owner) {
        // getTypeId gives 0 in this stub, unlike the Forms API, which gives the report type id.
        super(element, owner, 0);
    }

    public Report(FormModule module, String name) {
        this(newChild(module, "Report", "name", name), module);
    }

    public Report(ObjectLibrary library, ObjectLibraryTab tab, String name) {
        this(newChild(tab, "Report", "name", name), tab);
    }

    public void setCommMode(int mode) {
        set("commMode", mode);
    }

    public void setExecuteMode(int mode) {
        set("executeMode", mode);
    }

    public void setReportDestinationType(int type) {
        set("reportDestinationType", type);
    }

    public void setReportDestinationFormat(String format) {
        set("reportDestinationFormat", format);
    }

    public void setReportDestinationName(String name) {
        set("reportDestinationName", name);
    }

    public void setReportServer(String server) {
        set("reportServer", server);
    }
}
