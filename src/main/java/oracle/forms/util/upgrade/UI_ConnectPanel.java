/*
 * Builds a logon panel with user name, password and database fields. The fields are filled from a
 * shared ConnectInfo when the panel is built, and the labels take their text and mnemonics from a
 * resource bundle, with defaults. ConnectInfo is read only at construction; edits reach it only
 * when refreshConnectInfo is called. getComponentInFocus returns the user name field.
 */
package oracle.forms.util.upgrade;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class UI_ConnectPanel extends JPanel {


    JPanel m_connectInfoPanel = new JPanel();

    JTextField m_usernameField = new JTextField();
    JPasswordField m_passwordField = new JPasswordField();
    JTextField m_databaseField = new JTextField();

    GridBagLayout m_layout = new GridBagLayout();
    GridBagLayout m_connectLayout = new GridBagLayout();

    JLabel m_usernameLabel = new JLabel();
    JLabel m_passwordLabel = new JLabel();
    JLabel m_databaseLabel = new JLabel();
    
    ResourceBundle m_resources;
    /**
     * Shared connection settings: read once in jbInit and written back only by refreshConnectInfo.
     */
    ConnectInfo m_connectInfo;
    
    public UI_ConnectPanel(ResourceBundle res, ConnectInfo connectInfo) {
	super();
	
	m_resources = res;
	m_connectInfo = connectInfo;
		
	try
	{
	    // Any exception is printed and the rest of jbInit is skipped, leaving later labels or
	    // components unset.
	    jbInit();
	}
	catch (Exception e)
	{
	    e.printStackTrace();
	}

    }
    
    
    
    //Component initialization
    private void jbInit() throws Exception 
    {
	
	// Copies the current ConnectInfo values into the fields; later changes to ConnectInfo are not
	// reflected here.
	m_usernameField.setText(m_connectInfo.getUsername());
	m_passwordField.setText(m_connectInfo.getPassword());
	m_databaseField.setText(m_connectInfo.getDB());

	m_usernameLabel.setLabelFor(m_usernameField);
	m_usernameLabel.setText(ConverterUtil.getNamedResource(m_resources, "widgets.logon.username.label", "User name"));
	// Only the first character of the mnemonic resource is used; an empty string throws
	// StringIndexOutOfBoundsException, which the constructor catches, aborting the remaining
	// layout.
	m_usernameLabel.setDisplayedMnemonic(ConverterUtil.getNamedResource(m_resources, "widgets.logon.username.mnemonic", "u").charAt(0));

	m_passwordLabel.setLabelFor(m_passwordField);
	m_passwordLabel.setText(ConverterUtil.getNamedResource(m_resources, "widgets.logon.password.label", "Password"));
	m_databaseLabel.setLabelFor(m_databaseField);

	m_passwordLabel.setDisplayedMnemonic(ConverterUtil.getNamedResource(m_resources, "widgets.logon.password.mnemonic", "p").charAt(0));


	m_databaseLabel.setLabelFor(m_databaseField);
	m_databaseLabel.setText(ConverterUtil.getNamedResource(m_resources, "widgets.logon.db.label", "Database"));
	m_databaseLabel.setDisplayedMnemonic(ConverterUtil.getNamedResource(m_resources, "widgets.logon.db.mnemonic", "d").charAt(0));


	this.setLayout(m_layout);

	// One constraints object is reused and changed between adds; GridBagLayout copies the
	// constraints on each add, so later changes do not move components already placed. The insets
	// 5, 5, 3, 3 stay on every component.
	GridBagConstraints gbc = new GridBagConstraints(0,
							0,
							2,
							1,
							0.0,
							0.0,
							GridBagConstraints.WEST,
							GridBagConstraints.BOTH,
							new Insets(5,
								   5,
								   3,
								   3),
							0,
							0);
	gbc.fill = GridBagConstraints.NONE;

	// The inner panel is the outer panel's only child, placed at (1,1) with horizontal fill and
	// weight 100, so it stretches to the available width.
	gbc.gridx = 1;
	gbc.gridy = 1;
	gbc.gridwidth = 1;
	gbc.gridheight = 1;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.weightx = 100.0;

	this.add(m_connectInfoPanel, gbc);


	m_connectInfoPanel.setLayout(m_connectLayout);

	// Labels go in column 0, rows 0 to 2, with zero weight; fill is still HORIZONTAL from the
	// inner panel's setup.
	gbc.weightx = 0.0;

	gbc.gridx = 0;
	gbc.gridy = 0;
       	m_connectInfoPanel.add(m_usernameLabel, gbc);

	gbc.gridy = 1;
        m_connectInfoPanel.add(m_passwordLabel, gbc);

        gbc.gridy = 2;
        m_connectInfoPanel.add(m_databaseLabel, gbc);

	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.gridx = 1;
	gbc.gridy = 0;

	// Weight 100 on the fields gives column 1 all extra width, so the fields widen while the
	// labels keep their preferred size.
	gbc.weightx = 100.0;

        m_connectInfoPanel.add(m_usernameField, gbc);

	gbc.gridy = 1;
        m_connectInfoPanel.add(m_passwordField, gbc);

        gbc.gridy = 2;
        m_connectInfoPanel.add(m_databaseField, gbc);

    }
    
    // Update the m_connectInfo object to reflect the current contents
    public void refreshConnectInfo()
    {
	m_connectInfo.setUsername(m_usernameField.getText());
	// getPassword returns a char array, which is turned into a String for ConnectInfo.
	m_connectInfo.setPassword(new String(m_passwordField.getPassword()));
	m_connectInfo.setDB(m_databaseField.getText());

    }
    
    /**
     * Returns the user name field, the component that should receive focus when the panel is
     * shown.
     */
    public JComponent getComponentInFocus()
    {
	return m_usernameField;
    }

    
    
}
