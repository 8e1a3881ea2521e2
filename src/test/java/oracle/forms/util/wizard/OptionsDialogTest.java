/*
 * Opens the Advanced Options dialog on the event thread over saved settings for servlet name,
 * output type and output name, then checks its table's value column. Setting the output type to
 * cache must make the name cell read-only, and Save must store an empty name both in
 * converter.properties and in the model. Reopening with the model's type set to upper-case CACHE
 * must lock the name as well.
 */
package oracle.forms.util.wizard;

import static oracle.forms.util.Fixtures.button;
import static oracle.forms.util.Fixtures.click;
import static oracle.forms.util.Fixtures.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Properties;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import oracle.forms.util.Fixtures;

import org.junit.After;
import org.junit.Test;

/** The wizard's Advanced Options dialog, on a model that holds no settings yet. */
public class OptionsDialogTest {
    @After
    public void closeWindows() throws Exception {
        Fixtures.disposeAll();
    }

    @Test
    public void savedSettingsAreShownAndANameIsDroppedForCacheOutput() throws Exception {
        File dir = Fixtures.setUp("default.servletname=myservlet", "default.destype=printer", "default.desname=lp1");
        ConversionWizard.getInstance();
        WizardModel model = new WizardModel();
        SwingUtilities.invokeLater(() -> new OptionsDialog(null, ConversionWizard.getPropFile(), ConversionWizard.getResource(), model));
        // The dialog's table is identified by its model class, since other tables may be showing.
        JTable shown = find(JTable.class, t -> t.getModel() instanceof OptionsDialog.PropertyDataModel);
        TableModel table = shown.getModel();

        // The row constants index the settings; column 1 holds each value.
        assertEquals("myservlet", table.getValueAt(OptionsDialog.SERVLETNAME, 1));
        assertEquals("lp1", table.getValueAt(OptionsDialog.DESNAME, 1));
        assertTrue(table.isCellEditable(OptionsDialog.DESNAME, 1));

        // invokeAndWait makes the change on the event thread and returns only after it, so the
        // editability check sees it.
        SwingUtilities.invokeAndWait(() -> table.setValueAt("cache", OptionsDialog.DESTYPE, 1));
        assertFalse(table.isCellEditable(OptionsDialog.DESNAME, 1));
        click(button("Save"));
        // Polls until the dialog closes, so the file is read only after Save has finished writing.
        while (shown.isShowing()) {
            Thread.sleep(50);
        }
        Properties saved = Fixtures.load(new File(dir, "converter.properties"));
        assertEquals("myservlet", saved.getProperty("default.servletname"));
        assertEquals("cache", saved.getProperty("default.destype"));
        // Choosing cache empties the saved name, even though lp1 was stored before.
        assertEquals("", saved.getProperty("default.desname"));
        assertEquals("", model.getDesName());

        // An upper-case value must also lock the name, so the cache check ignores case.
        model.setDesType("CACHE");
        SwingUtilities.invokeLater(() -> new OptionsDialog(null, ConversionWizard.getPropFile(), ConversionWizard.getResource(), model));
        TableModel upperCase = find(JTable.class, t -> t.getModel() instanceof OptionsDialog.PropertyDataModel).getModel();
        assertFalse(upperCase.isCellEditable(OptionsDialog.DESNAME, 1));
    }
}
