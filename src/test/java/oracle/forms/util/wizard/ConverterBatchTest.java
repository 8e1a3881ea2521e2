/*
 * Runs each module kind, form, menu, PL/SQL library and object library, through Converter.main in
 * this JVM, then checks the batch log and the XML of the rewritten module. Each test first sets
 * dir, which convert needs for the log path. One test adds the default.generateruntime setting to
 * have the form compiled. The last test starts the command line in a separate process to capture
 * its exit code and printed output.
 */
package oracle.forms.util.wizard;

import static oracle.forms.util.Fixtures.element;
import static oracle.forms.util.Fixtures.module;
import static oracle.forms.util.Fixtures.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;

import oracle.forms.util.Fixtures;

import org.junit.Test;
import org.w3c.dom.Element;

/** The command line's jobs: a module of each kind converted in batch, and its own checks. */
public class ConverterBatchTest {
    /**
     * A single run_product call placed in every module; each test expects it rewritten to
     * rp2rro.rp2rro_run_product.
     */
    static final String RUN_PRODUCT = "run_product(REPORTS, 'orders', SYNCHRONOUS, RUNTIME, FILESYSTEM, pl_id, NULL);";

    /**
     * Set at the start of each test; convert builds the log path from it, so it must be set before
     * convert is called.
     */
    private File dir;

    /**
     * Converts in this JVM and returns the whole log, which the tests then search for expected
     * entries.
     */
    private String convert(File module) throws Exception {
        Converter.main(new String[] {"module=" + module.getPath(), "userid=scott/tiger@orcl", "log=" + dir + "/batch.log"});
        return read(new File(dir, "batch.log"));
    }

    @Test
    public void formIsConverted() throws Exception {
        dir = Fixtures.setUp();
        // The trigger also calls menu_message, which must yield an obsolete-built-in entry but is
        // not rewritten.
        File form = module(dir, "orders.fmb", "<FormModule name='ORDERS'>"
                + "<Trigger name='WHEN-NEW-FORM-INSTANCE'>" + RUN_PRODUCT + "\nmenu_message('Ready');</Trigger>"
                + "</FormModule>");
        String log = convert(form);

        assertTrue(log, log.contains("ORDERS.WHEN-NEW-FORM-INSTANCE: run_product changed to rp2rro.rp2rro_run_product"));
        assertTrue(log, log.contains("The Built-in menu_message has been obsoleted"));
        assertTrue(element(form, "Trigger", "WHEN-NEW-FORM-INSTANCE").getTextContent()
                .contains("rp2rro.rp2rro_run_product(REPORTS, 'orders'"));
        // Besides the rewritten call, the form must gain an rp2rro Report object, two module
        // parameters with these initial values, and an attached library.
        assertEquals("RepSRV", element(form, "Report", "rp2rro").getAttribute("reportServer"));
        assertEquals("cache", element(form, "ModuleParameter", "rp2rroDestype").getAttribute("parameterInitializeValue"));
        assertEquals("rwservlet", element(form, "ModuleParameter", "rp2rroReportsInterface").getAttribute("parameterInitializeValue"));
        // No assertion follows; the lookup of the attached rp2rro library is itself the check.
        element(form, "AttachedLibrary", "rp2rro");
    }

    @Test
    public void menuIsConverted() throws Exception {
        dir = Fixtures.setUp();
        File menu = module(dir, "main.mmb", "<MenuModule name='MAIN'><Menu name='FILE'>"
                + "<MenuItem name='PRINT'>" + RUN_PRODUCT + "</MenuItem>"
                + "<MenuItem name='SAVE'>enable_item('MAIN', 'SAVE');</MenuItem></Menu></MenuModule>");
        String log = convert(menu);

        // The log key joins module, menu and item names, here MAIN.FILE.PRINT.
        assertTrue(log, log.contains("MAIN.FILE.PRINT: run_product changed to rp2rro.rp2rro_run_product"));
        // enable_item is prefixed with EnableDisableItem, so that library must be attached too, as
        // the last line checks.
        assertTrue(element(menu, "MenuItem", "SAVE").getTextContent().contains("EnableDisableItem.enable_item('MAIN'"));
        element(menu, "AttachedLibrary", "rp2rro");
        element(menu, "AttachedLibrary", "EnableDisableItem");
    }

    @Test
    public void libraryIsRebuiltThroughTheCompiler() throws Exception {
        dir = Fixtures.setUp();
        File library = module(dir, "utils.pll", "<PlsqlModule name='UTILS'>"
                + "<AttachedLibrary location='common.pll'/>"
                + "<ProgramUnit name='PRINT_ORDERS' programUnitType='Procedure'>PROCEDURE print_orders IS\nBEGIN\n  "
                + RUN_PRODUCT + "\nEND;</ProgramUnit></PlsqlModule>");
        String log = convert(library);

        // For a library the log key is the program unit alone, with no module prefix.
        assertTrue(log, log.contains("PRINT_ORDERS: run_product changed to rp2rro.rp2rro_run_product"));
        // Conversion writes the library's text to utils.pld beside it and rebuilds the .pll from
        // that text.
        assertTrue(new File(dir, "utils.pld").exists());
        // The lookup uses print_orders, not PRINT_ORDERS, because the rebuilt unit takes its name
        // from its PROCEDURE line.
        String unit = element(library, "ProgramUnit", "print_orders").getTextContent();
        // The marker comment goes in after the unit's first line, with a blank line before it.
        assertTrue(unit, unit.startsWith("PROCEDURE print_orders IS\n\n--  Code modified by the Forms Migration Assistant"));
        assertTrue(unit, unit.contains("rp2rro.rp2rro_run_product(REPORTS"));
        // The existing attachment is kept; the new one is named rp2rro.pll, whereas forms and
        // menus attach plain rp2rro.
        element(library, "AttachedLibrary", "common.pll");
        element(library, "AttachedLibrary", "rp2rro.pll");
    }

    @Test
    public void objectLibraryGetsTheTwoRp2rroTabs() throws Exception {
        dir = Fixtures.setUp();
        File olb = module(dir, "std.olb", "<ObjectLibrary name='STD'><ObjectLibraryTab name='CODE'>"
                + "<Trigger name='KEY-PRINT'>" + RUN_PRODUCT + "</Trigger></ObjectLibraryTab></ObjectLibrary>");
        convert(olb);

        // In an object library, the report goes into a tab named rp2rro and the parameters into
        // one named rp2rroParameters.
        assertEquals("ObjectLibraryTab", element(olb, "Report", "rp2rro").getParentNode().getNodeName());
        assertEquals("rp2rro", ((Element) element(olb, "Report", "rp2rro").getParentNode()).getAttribute("name"));
        assertEquals("rp2rroParameters",
                ((Element) element(olb, "ModuleParameter", "rp2rroDesformat").getParentNode()).getAttribute("name"));
        assertTrue(element(olb, "Trigger", "KEY-PRINT").getTextContent().contains("rp2rro.rp2rro_run_product("));
    }

    @Test
    public void formIsCompiledWhenTheSettingsAskForIt() throws Exception {
        // With this setting, even a form with no triggers is compiled: the log names the module
        // and orders.fmx appears.
        dir = Fixtures.setUp("default.generateruntime=true");
        File form = module(dir, "orders.fmb", "<FormModule name='ORDERS'/>");
        String log = convert(form);

        assertTrue(log, log.contains("Log - compiling " + form.getPath()));
        assertTrue(new File(dir, "orders.fmx").exists());
    }

    @Test
    public void commandLineChecksItsArguments() throws Exception {
        dir = Fixtures.setUp();
        File form = module(dir, "orders.fmb", "<FormModule name='ORDERS'/>");

        // Each expected string starts with the exit code: 0 for -version, 1 for a missing module
        // or a failed connection, each followed by the version banner.
        assertEquals("0 Oracle Forms Migration Assistant version 10.1.2.0\n", run("-version"));
        assertEquals("1 ERROR: Module nope.fmb not found\nOracle Forms Migration Assistant version 10.1.2.0\n",
                run("module=nope.fmb", "userid=scott/tiger@orcl"));
        assertEquals("1 Unable to connect to database with the information provided.\n"
                + "Oracle Forms Migration Assistant version 10.1.2.0\n", run("module=" + form, "userid=scott/wrong@orcl"));
    }

    /** Runs the command line in its own process: exit code, a space, then what it printed. */
    private String run(String... args) throws Exception {
        // Five fixed slots precede the arguments; run("-version") builds an array of six.
        String[] command = new String[args.length + 5];
        command[0] = System.getProperty("java.home") + "/bin/java";
        command[1] = "-cp";
        command[2] = System.getProperty("java.class.path");
        // Passing CONVERTER_DEFAULTS on lets the child read the same settings; if it is unset, the
        // literal text "null" is passed.
        command[3] = "-DCONVERTER_DEFAULTS=" + System.getProperty("CONVERTER_DEFAULTS");
        command[4] = Converter.class.getName();
        System.arraycopy(args, 0, command, 5, args.length);
        // Standard error is merged into standard output so both appear in the result.
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        // All output is read before waitFor, so a full output pipe cannot stall the child.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return p.waitFor() + " " + out;
    }
}
