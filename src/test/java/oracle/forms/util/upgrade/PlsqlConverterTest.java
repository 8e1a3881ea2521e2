/*
 * Drives the converter's main window through Swing as a user would, using the Fixtures helpers
 * that find showing buttons, answer option panes and pick files in a chooser. The main test
 * selects a form, processes it, changes an option and exits; a security manager catches the exit
 * status so the JVM keeps running and the saved settings can be read. The other two open the
 * window with no settings property and run a progress dialog alone.
 */
package oracle.forms.util.upgrade;

import static oracle.forms.util.Fixtures.answer;
import static oracle.forms.util.Fixtures.button;
import static oracle.forms.util.Fixtures.choose;
import static oracle.forms.util.Fixtures.click;
import static oracle.forms.util.Fixtures.find;
import static oracle.forms.util.Fixtures.module;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.security.Permission;
import java.util.List;
import java.util.Properties;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import oracle.forms.util.Fixtures;

import org.junit.After;
import org.junit.Test;

/** The main window's job: modules added and processed, options stored, settings saved on Exit. */
public class PlsqlConverterTest {
    /**
     * Set on the thread that calls System.exit and polled by the test thread, hence volatile; -1
     * until an exit is tried.
     */
    private volatile int exitStatus = -1;

    @After
    public void closeWindows() throws Exception {
        // The security manager is removed first so later runs can exit; disposing every window
        // keeps one test's dialogs from being found by the next.
        System.setSecurityManager(null);
        Fixtures.disposeAll();
    }

    @Test
    public void mainWindowProcessesModulesAndSavesItsSettingsOnExit() throws Exception {
        File dir = Fixtures.setUp();
        File settings = new File(dir, "converter.properties");
        File form = module(dir, "orders.fmb", "<FormModule name='ORDERS'><Trigger name='KEY-PRINT'>"
                + "run_product(REPORTS, 'orders', SYNCHRONOUS, RUNTIME, FILESYSTEM, pl_id, NULL);</Trigger></FormModule>");
        // main runs on the event thread; buttons are pressed with click, which queues the press
        // and returns, so a modal dialog it opens cannot block the test.
        SwingUtilities.invokeLater(() -> PlsqlConverter.main(new String[0]));

        // The backup reminder, turned off for next time
        click(button("Don't show this warning again"));
        // The reminder's box is ticked first; its pane is then found by its UI_WarningPanel
        // message and accepted, and the saved setting is checked at the end.
        answer(UI_WarningPanel.class, JOptionPane.OK_OPTION);

        click(button("Select Modules"));
        choose(form);
        click(button("Process Files"));
        // Processing asks for a login; accepting the empty connect panel lets the batch run, and
        // the finished log marks the end of conversion.
        answer(UI_ConnectPanel.class, JOptionPane.OK_OPTION);
        String log = Fixtures.waitForLog(new File(dir, "converter.log"));
        assertTrue(log, log.contains("ORDERS.KEY-PRINT: run_product changed to rp2rro.rp2rro_run_product"));
        assertTrue(Fixtures.read(form).contains("rp2rro.rp2rro_run_product(REPORTS"));

        click(button("Tools"));
        click(button("Options"));
        JTable table = find(JTable.class, t -> t.getModel() instanceof UI_OptionsDialog.PropertyDataModel);
        // The option is set through the table model on the event thread, where Swing models are
        // changed, before Ok stores it.
        SwingUtilities.invokeAndWait(() -> table.getModel().setValueAt("true", UI_OptionsDialog.GENERATE_RUNTIME, 1));
        click(button("Ok"));

        // From here a System.exit call records its status and throws instead of stopping the JVM;
        // checkPermission allows everything else so Swing keeps working.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission permission) {
            }

            public void checkExit(int status) {
                exitStatus = status;
                throw new SecurityException("exit " + status);
            }
        });
        click(button("File"));
        click(button("Exit"));
        // The exit status is the signal to read the settings file, which is loaded right after.
        while (exitStatus < 0) {
            Thread.sleep(50);
        }
        Properties saved = Fixtures.load(settings);
        assertEquals(0, exitStatus);
        // All three values come from this session: the changed option, the reminder turned off and
        // the folder the form was chosen from.
        assertEquals("true", saved.getProperty("default.generateruntime"));
        assertEquals("false", saved.getProperty("default.backupwarning"));
        assertEquals(dir.getPath(), saved.getProperty("default.lastfiledirectory"));
    }

    @Test
    public void mainWindowOpensWithoutTheSettingsProperty() throws Exception {
        Fixtures.setUp();
        // With no settings property the window must still open, show its backup reminder and then
        // its main buttons.
        System.clearProperty(PlsqlConverter.DEFAULTS_FILE);
        SwingUtilities.invokeLater(() -> PlsqlConverter.main(new String[0]));

        answer(UI_WarningPanel.class, JOptionPane.OK_OPTION);
        assertTrue(button("Select Modules").isShowing());
    }

    @Test
    public void aModalProgressDialogRunsItsBatch() throws Exception {
        File dir = Fixtures.setUp();
        File form = module(dir, "orders.fmb", "<FormModule name='ORDERS'/>");
        File log = new File(dir, "progress.log");
        ProcessBatch batch = new ProcessBatch(new Logger(log.getPath(), ConverterUtil.getResourceBundle()),
                List.of(form).iterator(), 1, "RepSRV", "frmcmp", "cache", "html", "", "/reports/", "rwservlet",
                new ConnectInfo("", "", "", false, false), false, "");
        // The modal dialog is built on the event thread with invokeLater; the test waits only on
        // the log, which shows the dialog ran the batch over the form.
        SwingUtilities.invokeLater(() -> new UI_ProgressDialog(batch, ConverterUtil.getResourceBundle(), null, null, "Log", true));

        assertTrue(Fixtures.waitForLog(log).contains("Physical file name: " + form.getPath()));
    }
}
