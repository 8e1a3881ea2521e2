/*
 * Drives the conversion wizard end to end: it starts on its own thread while the test thread
 * clicks through the welcome page, module choice, options, summary, login and backup warning, then
 * reads the log and the rewritten module. A second test saves a page setting with the
 * CONVERTER_DEFAULTS property cleared. The login helper fills the connect panel's text fields by
 * their order in the panel.
 */
package oracle.forms.util.wizard;

import static oracle.forms.util.Fixtures.answer;
import static oracle.forms.util.Fixtures.button;
import static oracle.forms.util.Fixtures.choose;
import static oracle.forms.util.Fixtures.click;
import static oracle.forms.util.Fixtures.find;
import static oracle.forms.util.Fixtures.module;
import static oracle.forms.util.Fixtures.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import oracle.forms.util.Fixtures;
import oracle.forms.util.upgrade.UI_ConnectPanel;

import org.junit.After;
import org.junit.Test;

/** The wizard's job: its pages, then Finish converts the chosen modules and writes the log. */
public class ConversionWizardTest {
    /**
     * Runs after each test so dialogs left open by one test are not matched by the next test's
     * lookups.
     */
    @After
    public void closeWindows() throws Exception {
        Fixtures.disposeAll();
    }

    @Test
    public void wizardConvertsTheChosenModules() throws Exception {
        // A French user: the translated Add button must still add modules.
        Locale.setDefault(Locale.FRENCH);
        // The test later reads converter.properties and converter.log from this returned
        // directory.
        File dir = Fixtures.setUp();
        // One KEY-PRINT trigger calling run_product gives the conversion exactly one call to
        // rewrite and log.
        File form = module(dir, "orders.fmb", "<FormModule name='ORDERS'><Trigger name='KEY-PRINT'>"
                + "run_product(REPORTS, 'orders', SYNCHRONOUS, RUNTIME, FILESYSTEM, pl_id, NULL);</Trigger></FormModule>");
        // A file that is not a module, used to reach the "Invalid file" message before the real
        // module is chosen.
        File notModule = module(dir, "notes.txt", "not a module");
        // The wizard runs on its own thread so that this thread stays free to click through its
        // dialogs.
        new Thread(ConversionWizard::InvokeWizard).start();

        // Toggling this box before leaving the welcome page is what makes default.welcomepage come
        // out as false in the check below.
        click(button("Show this page next time"));
        click(button("Next >"));
        // Waiting for the step 1 title ensures the welcome page has been left before the settings
        // file is read.
        find(JDialog.class, d -> "Forms Migration Assistant,Step 1 of 2: Modules".equals(d.getTitle()));
        assertEquals("false", Fixtures.load(new File(dir, "converter.properties")).getProperty("default.welcomepage"));

        // Next with no modules chosen is refused with a message; only then is the French-labelled
        // Add button used.
        click(button("Next >"));
        answer("Please select modules to process", JOptionPane.OK_OPTION);
        click(button("Ajouter des modules"));
        choose(notModule);
        answer("Invalid file", JOptionPane.OK_OPTION);
        choose(form);

        click(button("Next >"));
        // The options are left unchanged, so the next page is the summary, which must list only
        // the form's path and a newline; notes.txt must not appear.
        find(JDialog.class, d -> "Forms Migration Assistant,Step 2 of 2: Options".equals(d.getTitle()));
        click(button("Next >"));
        find(JTextArea.class, summary -> summary.getText().equals(form.getPath() + "\n"));

        // Finish asks for a login: a wrong password first, which must give Connection Error, then
        // the right one.
        click(button("Finish"));
        login("wrong");
        answer("Connection Error", JOptionPane.OK_OPTION);
        login("tiger");
        // The backup warning opens tall enough to show its buttons.
        AbstractButton proceed = button("Continue");
        // A visible rectangle equal to the button's full size means the dialog does not clip it.
        assertEquals(proceed.getSize(), proceed.getVisibleRect().getSize());
        click(proceed);

        String log = Fixtures.waitForLog(new File(dir, "converter.log"));
        // The log is passed as the failure message, so a failing run prints it in full.
        assertTrue(log, log.contains("ORDERS.KEY-PRINT: run_product changed to rp2rro.rp2rro_run_product"));
        assertTrue(read(form).contains("rp2rro.rp2rro_run_product(REPORTS"));
    }

    @Test
    public void aPageSavesItsSettingWithoutTheSettingsProperty() {
        // Clearing the property checks that saveProperty still writes to the same settings that
        // getPropFile reads.
        System.clearProperty("CONVERTER_DEFAULTS");
        UIUtils.saveProperty("default.welcomepage", "false");
        assertEquals("false", ConversionWizard.getPropFile().getProperty("default.welcomepage"));
    }

    /**
     * The panel's text fields, in component order, are user, password and database; at least three
     * must exist.
     */
    private static void login(String password) throws Exception {
        UI_ConnectPanel panel = find(UI_ConnectPanel.class, p -> true);
        List<JTextField> fields = new ArrayList<>();
        for (Component c : Fixtures.all(panel)) {
            if (c instanceof JTextField) {
                fields.add((JTextField) c);
            }
        }
        // The fields are filled on the event thread and invokeAndWait returns only after that, so
        // OK is pressed on filled fields.
        SwingUtilities.invokeAndWait(() -> {
            fields.get(0).setText("scott");
            fields.get(1).setText(password);
            fields.get(2).setText("orcl");
        });
        answer(UI_ConnectPanel.class, JOptionPane.OK_OPTION);
    }
}
