/*
 * Checks the report object that makeFormRunProductModifications adds to a form: it runs on an
 * empty form, the form is saved, and the rp2rro element is read back from the XML.
 */
package oracle.forms.util.upgrade;

import static oracle.forms.util.Fixtures.element;
import static oracle.forms.util.Fixtures.module;
import static org.junit.Assert.assertEquals;

import java.io.File;

import oracle.forms.jdapi.JdapiModule;
import oracle.forms.util.Fixtures;

import org.junit.Test;
import org.w3c.dom.Element;

/** The report object that stands in for a replaced run_product. */
public class ProcessRunProductCallTest {
    /**
     * Each call builds its own temp folder and form, so calls within one test do not see each
     * other's output; the destination type, server and format go into their ProcessBatch
     * positions.
     */
    private Element report(String destype, String server, String desformat) throws Exception {
        File dir = Fixtures.setUp();
        File form = module(dir, "f.fmb", "<FormModule name='F'/>");
        JdapiModule module = JdapiModule.openModule(form.getPath());
        ProcessRunProductCall.makeFormRunProductModifications(module, new ProcessBatch(
                new Logger(new File(dir, "f.log").getPath(), ConverterUtil.getResourceBundle()), null, 0, server, "frmcmp",
                destype, desformat, "", "/reports/", "rwservlet", new ConnectInfo("", "", ""), false, ""));
        module.save(form.getPath());
        return element(form, "Report", "rp2rro");
    }

    @Test
    public void destinationTypeFollowsTheSetting() throws Exception {
        // 'PRINTER' in capitals is still recognised, and a type with no mapping, such as 'mail',
        // gives 0.
        assertEquals("1", report("file", "S", "pdf").getAttribute("reportDestinationType"));
        assertEquals("2", report("PRINTER", "S", "pdf").getAttribute("reportDestinationType"));
        assertEquals("4", report("cache", "S", "pdf").getAttribute("reportDestinationType"));
        assertEquals("0", report("mail", "S", "pdf").getAttribute("reportDestinationType"));
    }

    @Test
    public void missingServerAndFormatGetDefaults() throws Exception {
        // A null server falls back to RepSRV and a null format to pdf.
        Element report = report("cache", null, null);
        assertEquals("RepSRV", report.getAttribute("reportServer"));
        assertEquals("pdf", report.getAttribute("reportDestinationFormat"));
    }
}
