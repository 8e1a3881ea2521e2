/*
 * Panel with a backup reminder label above a checkbox. Ticking the box writes "false" to
 * "default.backupwarning" in the shared Properties and clearing it writes "true", so the setting
 * changes as soon as the box is toggled.
 */
package oracle.forms.util.upgrade;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class UI_WarningPanel extends JPanel
{
    JLabel m_warningLabel = new JLabel();
    JCheckBox m_dontShowAgainCheckbox = new JCheckBox();
    BorderLayout m_blayout = new BorderLayout();
    ResourceBundle m_resources;
    Properties m_props;

    /**
     * The Properties is only used when the checkbox is clicked, so a null one causes a failure at
     * that point rather than here.
     */
    public UI_WarningPanel(ResourceBundle resources, Properties props)
    {
        try
        {
            m_resources = resources;
            m_props = props;
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception
    {
        m_warningLabel.setText(ConverterUtil.getNamedResource(m_resources, "widgets.warning.message",
                                                              "Backup before running this!"));
        m_dontShowAgainCheckbox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                checkboxChanged(e);
            }
        });
        m_dontShowAgainCheckbox.setText(ConverterUtil.getNamedResource(m_resources, "widgets.warning.ignore.label",
                                                                       "Don't show this warning again"));
        m_dontShowAgainCheckbox.setMnemonic(ConverterUtil.getNamedResource(m_resources,
                                                                           "widgets.warning.ignore.mnemonic",
                                                                           "d").charAt(0));
        // BorderLayout places the label at the top and the checkbox at the bottom.
        this.setLayout(m_blayout);
        this.add(m_warningLabel, BorderLayout.NORTH);
        this.add(m_dontShowAgainCheckbox, BorderLayout.SOUTH);
    }

    void checkboxChanged(ActionEvent e)
    {
        // The action fires after the toggle, so isSelected already reports the new state.
        if(m_dontShowAgainCheckbox.isSelected())
        {
            m_props.setProperty("default.backupwarning", "false");
        }
        else
        {
            m_props.setProperty("default.backupwarning", "true");
        }
    }
}
