/*
 * Runs the Analyzer end to end over small modules written as XML text, then checks the log it
 * writes and the modules read back from disk. Each test gets a fresh temp folder from
 * Fixtures.setUp, writes modules with Fixtures.module and calls analyze, which wraps them in a
 * ProcessBatch with fixed report and server settings. A stopword must be added with
 * Fixtures.addRule before analyze, so that it is already in the rules file when the walk runs.
 */
package oracle.forms.util.upgrade;

import static oracle.forms.util.Fixtures.element;
import static oracle.forms.util.Fixtures.module;
import static oracle.forms.util.Fixtures.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import oracle.forms.util.Fixtures;

import org.junit.Before;
import org.junit.Test;

/** The walks over each kind of module, run by the Analyzer as the wizard and the main window run it. */
public class ModuleWalkTest {
    /**
     * Code the enable_item rule rewrites; a converted copy ends with 'EnableDisableItem.' followed
     * by this text, so it shows whether a piece of code was walked.
     */
    static final String ENABLE = "enable_item('a');";

    private File dir;
    private File log;
    /**
     * Compiler command handed to ProcessBatch; one test replaces it with a script that wraps the
     * real compiler.
     */
    private String compiler = "frmcmp";

    @Before
    public void setUp() throws Exception {
        dir = Fixtures.setUp();
        log = new File(dir, "walk.log");
    }

    /**
     * Runs one batch over the modules in the given order. With multipleLog the shared log path is
     * empty and each module gets its own log in dir, so there is no shared text to return;
     * otherwise the whole shared log is read back.
     */
    private String analyze(boolean multipleLog, File... modules) throws Exception {
        // The Analyzer is built and dropped, and the log is read right after, so constructing it
        // has to run the whole walk.
        new Analyzer(new ProcessBatch(new Logger(multipleLog ? "" : log.getPath(), ConverterUtil.getResourceBundle()),
                Arrays.asList(modules).iterator(), modules.length, "RepSRV", compiler, "cache", "html", "", "/reports/",
                "rwservlet", new ConnectInfo("", "", "", false, false), multipleLog, dir.getPath()));
        return multipleLog ? "" : read(log);
    }

    @Test
    public void formWarnsOfObsoleteTriggersItemsAndProperties() throws Exception {
        // One form with a mouse trigger, a form-level trigger on a block, a record trigger on a
        // block and on an item, four item types that are no longer supported and a text item with
        // a fixed length.
        String logged = analyze(false, module(dir, "f.fmb", "<FormModule name='F'>"
                + "<Trigger name='WHEN-MOUSE-ENTER'>null;</Trigger>"
                + "<Block name='B'><Trigger name='WHEN-NEW-FORM-INSTANCE'>null;</Trigger>"
                + "<Trigger name='WHEN-CREATE-RECORD'>null;</Trigger>"
                + "<Item name='OLE' itemType='OLE'><Trigger name='WHEN-CREATE-RECORD'>null;</Trigger></Item>"
                + "<Item name='AX' itemType='ActiveX'/><Item name='SND' itemType='Sound'/><Item name='VBX' itemType='VBX'/>"
                + "<Item name='TEXT' itemType='Text Item' fixedLength='true'/></Block></FormModule>"));

        // Each message is prefixed with the object's dotted path from the module down: F, F.B,
        // F.B.OLE.
        assertTrue(logged, logged.contains("F.WHEN-MOUSE-ENTER: The mouse trigger WHEN-MOUSE-ENTER is ignored when deployed"
                + " on the web.  This trigger is only retained for backwards compatibility\n"));
        assertTrue(logged, logged.contains("F.B.WHEN-NEW-FORM-INSTANCE: The trigger can only be defined at Form level\n"));
        // WHEN-CREATE-RECORD is allowed on a block, so the block's copy gets no warning; the same
        // trigger on the OLE item does.
        assertFalse(logged, logged.contains("F.B.WHEN-CREATE-RECORD:"));
        assertTrue(logged, logged.contains("F.B.OLE.WHEN-CREATE-RECORD: The trigger can only be defined at Block or Form level\n"));
        assertTrue(logged, logged.contains("F.B.OLE: The OLE item type is no longer supported\n"));
        assertTrue(logged, logged.contains("F.B.AX: The ActiveX item type is no longer supported\n"));
        assertTrue(logged, logged.contains("F.B.SND: The Sound item type is no longer supported\n"));
        assertTrue(logged, logged.contains("F.B.VBX: The VBX item type is no longer supported\n"));
        // Splitting on the prefix gives one more piece than there are matches, so this proves the
        // text item is reported exactly once, for its fixed length.
        assertEquals(logged, 1, logged.split("F.B.TEXT: ").length - 1);
        assertTrue(logged, logged.contains("F.B.TEXT: The Fixed Length property is obsolete and will be ignored at runtime\n"));
    }

    @Test
    public void codeInPropertyStatesOneAndThreeIsSkipped() throws Exception {
        // Triggers in states 1, 2 and 3 and menu items in state 3 or with no state; only state 2
        // and the stateless item are to be converted.
        File form = module(dir, "f.fmb", "<FormModule name='F'><Trigger name='S1' state='1'>" + ENABLE + "</Trigger>"
                + "<Trigger name='S2' state='2'>" + ENABLE + "</Trigger><Trigger name='S3' state='3'>" + ENABLE + "</Trigger>"
                + "</FormModule>");
        File menu = module(dir, "m.mmb", "<MenuModule name='M'><Menu name='MENU'><MenuItem name='S3' state='3'>" + ENABLE
                + "</MenuItem><MenuItem name='S0'>" + ENABLE + "</MenuItem></Menu></MenuModule>");
        analyze(false, form, menu);

        assertEquals(ENABLE, element(form, "Trigger", "S1").getTextContent());
        // endsWith, not equals, because converted code is preceded by the notice that marks it as
        // changed.
        assertTrue(element(form, "Trigger", "S2").getTextContent().endsWith("EnableDisableItem." + ENABLE));
        assertEquals(ENABLE, element(form, "Trigger", "S3").getTextContent());
        assertEquals(ENABLE, element(menu, "MenuItem", "S3").getTextContent());
        assertTrue(element(menu, "MenuItem", "S0").getTextContent().endsWith("EnableDisableItem." + ENABLE));
    }

    @Test
    public void packageSpecsAreLeftAlone() throws Exception {
        // The spec's comment names both enable_item and the stopword host; if specs were scanned,
        // the spec would change or the library would roll back, and the assertions below catch
        // either.
        Fixtures.addRule("Stopword.1=host");
        String spec = "PACKAGE k IS\n  -- wraps enable_item and host\n  PROCEDURE p;\nEND;";
        String unit = "<ProgramUnit name='K' programUnitType='PackageSpec'>" + spec + "</ProgramUnit>"
                + "<ProgramUnit name='P' programUnitType='Procedure'>PROCEDURE p IS BEGIN " + ENABLE + " END;</ProgramUnit>";
        File form = module(dir, "f.fmb", "<FormModule name='F'>" + unit + "</FormModule>");
        File menu = module(dir, "m.mmb", "<MenuModule name='M'>" + unit + "</MenuModule>");
        // The object library holds the units twice: in its tab, and renamed to L and Q as children
        // of an object group, so both places must be walked.
        File olb = module(dir, "o.olb", "<ObjectLibrary name='O'><ObjectLibraryTab name='T'>" + unit
                + "<ObjectGroup name='G'>" + unit.replace("<ProgramUnit name='P'", "<ProgramUnit name='Q'")
                        .replace("<ProgramUnit name='K'", "<ProgramUnit name='L'")
                        .replace("<ProgramUnit", "<ObjectGroupChild name='C'><ProgramUnit")
                        .replace("</ProgramUnit>", "</ProgramUnit></ObjectGroupChild>")
                + "</ObjectGroup></ObjectLibraryTab></ObjectLibrary>");
        // After the walk the library's units are found as 'k' and 'p', since the saved library
        // names them in lowercase.
        File library = module(dir, "l.pll", "<PlsqlModule name='L'>" + unit + "</PlsqlModule>");
        String logged = analyze(false, form, menu, olb, library);

        for (File module : new File[] {form, menu, olb}) {
            assertEquals(spec, element(module, "ProgramUnit", "K").getTextContent());
            assertTrue(element(module, "ProgramUnit", "P").getTextContent().contains("EnableDisableItem." + ENABLE));
        }
        assertEquals(spec, element(olb, "ProgramUnit", "L").getTextContent());
        assertTrue(element(olb, "ProgramUnit", "Q").getTextContent().contains("EnableDisableItem." + ENABLE));
        assertEquals(spec, element(library, "ProgramUnit", "k").getTextContent());
        assertTrue(element(library, "ProgramUnit", "p").getTextContent().contains("EnableDisableItem." + ENABLE));
        // The host in the spec's comment must not count as a stopword, so no rollback may be
        // logged.
        assertFalse(logged, logged.contains("Rolling back"));
    }

    @Test
    public void aStopwordInALibraryBodyLeavesTheLibraryAsItWas() throws Exception {
        Fixtures.addRule("Stopword.1=host");
        String original = "<PlsqlModule name='L'><ProgramUnit name='P' programUnitType='Procedure'>PROCEDURE p IS BEGIN "
                + ENABLE + " host('ls'); END;</ProgramUnit></PlsqlModule>";
        File library = module(dir, "l.pll", original);
        // A stopword in a library body aborts that library: the error is logged, the file keeps
        // its exact text though enable_item would have been rewritten, and no l.pld is left
        // behind.
        String logged = analyze(false, library);

        assertTrue(logged, logged.contains("ERROR: Rolling back changes and aborting migration.\n"));
        assertEquals(original, read(library));
        assertFalse(new File(dir, "l.pld").exists());
    }

    /**
     * The timeout makes a stalled compile fail instead of hanging the run.
     */
    @Test(timeout = 60000)
    public void aCompilerThatWritesMuchOutputStillRebuildsTheLibrary() throws Exception {
        // A shell script that writes 300000 zero bytes to standard output and as many to standard
        // error, then hands its arguments to frmcmp; the library must still be rebuilt while the
        // compiler fills both streams.
        File chatty = module(dir, "chatty", "#!/bin/sh\nhead -c 300000 /dev/zero\nhead -c 300000 /dev/zero >&2\nexec frmcmp \"$@\"\n");
        chatty.setExecutable(true);
        compiler = chatty.getPath();
        // A folder name with a space, so the library path has to reach the compiler as one
        // argument.
        File libs = new File(dir, "my libs");
        libs.mkdir();
        File library = module(libs, "l.pll", "<PlsqlModule name='L'><ProgramUnit name='P'"
                + " programUnitType='Procedure'>PROCEDURE p IS BEGIN " + ENABLE + " END;</ProgramUnit></PlsqlModule>");
        String logged = analyze(false, library);

        assertFalse(logged, logged.contains("Forms Compiler failed"));
        assertTrue(element(library, "ProgramUnit", "p").getTextContent().contains("EnableDisableItem." + ENABLE));
    }

    @Test
    public void modulesThatCannotBeReadOrTypedAreSkipped() throws Exception {
        // Non-XML text in a form and in a library, plus well-formed XML whose root is no known
        // module: the three ways a module is skipped, each with its own log message.
        File form = module(dir, "bad.fmb", "not a module");
        File library = module(dir, "bad.pll", "not a module");
        File report = module(dir, "r.fmb", "<Report name='R'/>");
        String logged = analyze(false, form, library, report);

        assertTrue(logged, logged.contains("ERROR opening " + form.getPath() + " :"));
        // The opening errors come with hints about dependencies, while the unknown report is named
        // and ignored rather than opened.
        assertTrue(logged, logged.contains("Check subclass and library dependencies\n"));
        assertTrue(logged, logged.contains("This may be due to an invalid library reference. Check library dependencies\n"));
        assertTrue(logged, logged.contains("ERROR: Could not identify type of " + report.getPath() + ": ignoring input\n"));
    }

    @Test
    public void eachModuleGetsItsOwnLogWhenAsked() throws Exception {
        analyze(true, module(dir, "f.fmb", "<FormModule name='F'/>"), module(dir, "m.mmb", "<MenuModule name='M'/>"));

        // Each log is named after its module with '.' turned into '_', f_fmb.log and m_mmb.log,
        // and written to dir, the folder handed to ProcessBatch.
        assertTrue(read(new File(dir, "f_fmb.log")).contains("Physical file name: " + new File(dir, "f.fmb").getPath()));
        assertTrue(read(new File(dir, "m_mmb.log")).contains("Physical file name: " + new File(dir, "m.mmb").getPath()));
    }
}
