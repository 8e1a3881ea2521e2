/*
 * Checks the rules engine that rewrites trigger and program-unit code, using the shipped rules
 * that Fixtures.setUp copies. Each test gets a fresh SearchReplace that logs to rules.log;
 * searchAndReplace returns the converted text and leaves flags for run_product, enable_item,
 * stopwords and changed code on the instance for the caller to read. A rule added with
 * Fixtures.addRule only takes effect in a SearchReplace built afterwards.
 */
package oracle.forms.util.upgrade;

import static oracle.forms.util.Fixtures.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;

import oracle.forms.jdapi.JdapiTypes;
import oracle.forms.util.Fixtures;

import org.junit.Before;
import org.junit.Test;

/** The search/replace rules, with the shipped rules file. */
public class SearchReplaceTest {
    private File dir;
    private File log;
    private SearchReplace rules;

    @Before
    public void setUp() throws Exception {
        dir = Fixtures.setUp();
        log = new File(dir, "rules.log");
        rules = new SearchReplace(batch(log));
    }

    /**
     * A batch with just what the rules use: a log and fixed report settings, with no modules to
     * walk.
     */
    static ProcessBatch batch(File log) {
        return new ProcessBatch(new Logger(log.getPath(), ConverterUtil.getResourceBundle()), null, 0, "RepSRV", "frmcmp",
                "cache", "html", "", "/reports/", "rwservlet", new ConnectInfo("", "", ""), false, "");
    }

    /** The converted code of a form's trigger, without the notice that opens changed code. */
    private String form(String code) {
        String converted = rules.searchAndReplace(code, "F.T", " (Owner: Forms Module) ", JdapiTypes.FORM_MODULE_OTID);
        return converted.substring(converted.indexOf("*/\n\n") + 4);
    }

    @Test
    public void runProductIsRewrittenByItsArgumentCount() {
        // Seven arguments are kept, six get ',null' appended as a seventh, and two are kept as
        // they are.
        assertEquals("rp2rro.rp2rro_run_product(A, B, C, D, E, F, G);", form("run_product(A, B, C, D, E, F, G);"));
        assertEquals("rp2rro.rp2rro_run_product(A, B, C, D, E, F,null);", form("run_product(A, B, C, D, E, F);"));
        assertEquals("rp2rro.rp2rro_run_product(A, B);", form("run_product(A, B);"));
        assertTrue(rules.isRunProductFoundInModule());
    }

    @Test
    public void changeAlertMessageSetsTheAlertsMessageProperty() {
        assertEquals("set_alert_property('A', ALERT_MESSAGE_TEXT, 'm');", form("change_alert_message('A', 'm');"));
    }

    @Test
    public void onlyWholeBuiltInsAreReplaced() {
        String code = "my_enable_item('a'); pkg.enable_item('a'); enable_items;";
        // A prefixed name, a package-qualified call and a longer name are not the built-in, so the
        // text, the changed flag and the enable_item flag stay as they were.
        assertEquals(code, rules.searchAndReplace(code, "F.T", "", JdapiTypes.FORM_MODULE_OTID));
        assertFalse(rules.getSqlModFlagChange());
        assertFalse(rules.isEnableItemFoundInModule());

        // ENABLE_ITEM in capitals is found and replaced by the lowercase qualified call.
        assertEquals("x;EnableDisableItem.enable_item('a');", form("x;ENABLE_ITEM('a');"));
        assertTrue(rules.isEnableItemFoundInModule());
    }

    @Test
    public void reportsDestinationParametersAreCommentedOutWithRunProduct() {
        String params = "add_parameter(pl, 'PARAMFORM', TEXT_PARAMETER, 'NO');\n"
                + "add_parameter(pl, 'DESTYPE', TEXT_PARAMETER, 'FILE');\n"
                + "add_parameter(pl, 'DESNAME', TEXT_PARAMETER, 'x.pdf');\n";
        // DESTYPE and DESNAME are commented out with '--' only when a run_product is rewritten in
        // the same code; PARAMFORM stays, and with enable_item alone all three stay.
        assertEquals("add_parameter(pl, 'PARAMFORM', TEXT_PARAMETER, 'NO');\n"
                + "--add_parameter(pl, 'DESTYPE', TEXT_PARAMETER, 'FILE');\n"
                + "--add_parameter(pl, 'DESNAME', TEXT_PARAMETER, 'x.pdf');\n"
                + "rp2rro.rp2rro_run_product(A, B);", form(params + "run_product(A, B);"));
        assertEquals(params + "EnableDisableItem.enable_item('a');", form(params + "enable_item('a');"));
    }

    @Test
    public void obsoleteAndWarnOnlyBuiltInsAreLoggedAndKept() throws IOException {
        String code = "menu_help; x := item_enabled('m');";
        // Obsolete and warn-only built-ins are logged, but the code comes back unchanged.
        assertEquals(code, rules.searchAndReplace(code, "F.T", "", JdapiTypes.FORM_MODULE_OTID));
        String logged = read(log);
        assertTrue(logged, logged.contains("F.T: The Built-in menu_help has been obsoleted and is no longer supported\n"));
        assertTrue(logged, logged.contains("F.T: The String item_enabled was found. If it is an occurence of a Forms Built-In,"
                + " It should be replaced with get_menu_item_property\n"));
    }

    @Test
    public void changedCodeIsMarkedByANotice() {
        String formCode = rules.searchAndReplace("enable_item('a');", "F.T", "", JdapiTypes.FORM_MODULE_OTID);
        assertTrue(formCode, formCode.startsWith("/*******************************************\n"
                + "   Code modified by the Forms Migration Assistant\n"));

        // In a library the notice goes after the unit's first line as '--' comment lines, not as a
        // block at the top as in a form.
        String libraryCode = rules.searchAndReplace("PROCEDURE p IS\nBEGIN\n  enable_item('a');\nEND;", "P", "",
                JdapiTypes.LIBRARY_MODULE_OTID);
        assertTrue(libraryCode, libraryCode.startsWith("PROCEDURE p IS\n\n--  Code modified by the Forms Migration Assistant\n--  "));
        assertTrue(libraryCode, libraryCode.endsWith("\nBEGIN\n  EnableDisableItem.enable_item('a');\nEND;"));
    }

    @Test
    public void stopwordsStopOnlyLibraries() throws IOException {
        Fixtures.addRule("Stopword.1=host");
        rules = new SearchReplace(batch(log));

        // The same stopword in form code sets no flag; only library code does, and it logs an
        // error naming the unit.
        rules.searchAndReplace("host('ls');", "F.T", "", JdapiTypes.FORM_MODULE_OTID);
        assertFalse(rules.isStopwordFound());
        rules.searchAndReplace("host('ls');", "P", "", JdapiTypes.LIBRARY_MODULE_OTID);
        assertTrue(rules.isStopwordFound());
        assertTrue(read(log).contains("ERROR: P: host was found\n"));
    }

    @Test
    public void aMissingRulesFileIsLoggedAndThrown() throws IOException {
        // With the property pointing at a missing file, the constructor logs the error and then
        // throws IOException.
        System.setProperty("SEARCH_REPLACE_FILE", new File(dir, "none.properties").getPath());
        try {
            new SearchReplace(batch(log));
            fail("no rules, no SearchReplace");
        } catch (IOException expected) {
            assertTrue(read(log).contains("ERROR: Configuration file search_replace.properties not found."));
        }
    }
}
