/*
 * Builds the wizard page where the user chooses the conversion log target and the values used when
 * Forms calls Reports, and moves those values between the page's fields and the owner wizard's
 * WizardModel. The constructor lays out the components and sets which log field is editable.
 * wizardInitPage fills the fields from the model, and wizardValidatePage checks the log name and
 * writes the fields back. actionPerformed serves every button: the radio buttons switch the
 * editable log field, the browse buttons open file choosers created on first use, and Advanced
 * Options opens a dialog that may reset the fields to property defaults.
 */
package oracle.forms.util.wizard;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileFilter;

import oracle.bali.ewt.event.Cancelable;
import oracle.bali.ewt.wizard.ImageWizardPage;
import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.ewt.wizard.WizardPage;

public class ConverterOptionsPage 
		extends AbstractWizardPage
		implements ActionListener{

	JLabel m_logFileLabel = new JLabel();
  	/**
  	 * Holds the single combined log file name; it is editable only while m_singleLogFile is
  	 * selected.
  	 */
  	JTextField m_logFile = new JTextField(75);
	JButton m_browseButton = new JButton("");
	

	JLabel m_repServerLabel = new JLabel();
	JTextField m_repServer = new JTextField(75);

	JLabel m_repServletVirtLabel = new JLabel();
	JTextField m_repServletVirt = new JTextField(75);

	JLabel m_repServletNameLabel = new JLabel();
	JTextField m_repServletName = new JTextField(75);

	/**
	 * Both choosers start null, are built on their first browse click and then reused, so later
	 * clicks open wherever the user last navigated.
	 */
	JFileChooser m_fileSelection;
	JFileChooser m_directorySelection;
	FileFilter m_fileFilter;

	/**
	 * The single-file button starts selected, so the page opens in single-log mode with the
	 * directory field disabled.
	 */
	JRadioButton m_singleLogFile = new JRadioButton("Single combined log file", true);
	JRadioButton m_separateLogFile = new JRadioButton("Separate log per module", false);

	JLabel m_logDirLabel = new JLabel();
	/**
	 * Holds the directory for per-module logs; it is editable only while m_separateLogFile is
	 * selected.
	 */
	JTextField m_logDir = new JTextField(75);
	JButton m_browseDir = new JButton("");
	 /**
	  * Grouping the two radio buttons means exactly one is selected at any time, which
	  * EnableOrDisableRadioButtons relies on.
	  */
	 ButtonGroup m_radioButtonGroup = new ButtonGroup();

	public ConverterOptionsPage()
	{
		super(UIUtils.getNamedResource("wizard.converteroptions.label","Options"), "rwizwelcome");

		// Set title and interaction component:
		//
		ConversionWizardPanel panel = new ConversionWizardPanel(createLayout(), 
			true);
		panel.setPageTitle(UIUtils.getNamedResource("wizard.converteroptions.title",
		                         "Options-You may ignore the Reports fields if you don't use Reports from Forms"));
		setInteractiveArea(panel);
		// Runs after createLayout has built the components, so the fields of the unselected log
		// mode start disabled.
		EnableOrDisableRadioButtons();

	}

	// invoked when page is being made current
	public void wizardInitPage() 
	{
		// Runs each time the page becomes current, so edits made in the model elsewhere show up
		// here; only the five text fields are refilled, and the radio selection stays as the user
		// last left it.
		WizardModel currentModel = 
				((ConversionWizard)getOwner()).getModel();
		
		m_logFile.setText(currentModel.getLogFileName());
		
		m_repServer.setText( currentModel.getReportsServerName());
    	m_repServletVirt.setText(currentModel.getReportsServletDir());
	m_repServletName.setText(currentModel.getReportsServlet());
	m_logDir.setText(currentModel.getLogFileDir());
	
	}

	// called when page is being made current
	public void wizardEnterPage() 
	{
	}

	// invoked when next, back or finish buttons are pressed
	/**
	 * Handles navigational button Next, Previous
	 * and fetches data from interactive components.
	 * <br>
	 * @param event WizardEvent - the handle associated with all wizard interaction
	 * that determines what button has pressed and provides API to control navigation.
	 */
	public void wizardValidatePage(WizardEvent event) 
	{

		WizardModel currentModel = ((ConversionWizard)getOwner()).getModel();
	
		// The mode flag is stored first because the check below reads it back from the model.
		currentModel.setMultipleLogFlg(m_separateLogFile.isSelected());
		
		if(!currentModel.getMultipleLogFlg()) {
			
			// A blank name is rejected only in single-file mode; in separate-log mode an empty
			// name passes.
			if(m_logFile.getText().equals(""))
				{
				
			JOptionPane.showMessageDialog(getParent(),
							UIUtils.getNamedResource("wizard.converteroptions.logfilename.alert.message",
								"Log FileName cannot be null. Please specify a valid Filename to write the log information."),
							UIUtils.getNamedResource("wizard.converteroptions.logfilename.alert.title",
								"Select Log FileName"),
							JOptionPane.INFORMATION_MESSAGE);
					((Cancelable)event).cancel();
			} 
		}
		currentModel.setLogFileName(m_logFile.getText());
		
		// An empty directory field leaves the model's existing directory unchanged, whereas the
		// log file name is always overwritten, even when blank.
		if(!m_logDir.getText().equals("")) {
		currentModel.setLogFileDir(m_logDir.getText());
		}

		  currentModel.setReportsServerName(m_repServer.getText());
		  currentModel.setReportsServletDir(m_repServletVirt.getText());
		  currentModel.setReportsServlet(m_repServletName.getText());		
	
	    // The destination format, type and name are not page fields; they are reread from the
	    // properties on every validation.
	    currentModel.setDesFormat(UIUtils.getProperty("default.desformat", false));

		currentModel.setDesType(UIUtils.getProperty("default.destype", false)); 

	    currentModel.setDesName(UIUtils.getProperty("default.desname", true));

	}

	/**
	 * Handle events for buttons
	 */
	public void actionPerformed(ActionEvent evt) 
	{
		// The Advanced Options button has no action command of its own, so Swing reports its label
		// text, which is why cmd is compared with the same resource string used as the button
		// label.
		String cmd = evt.getActionCommand();
		if (cmd.equals(UIUtils.getNamedResource("wizard.converteroptions.options.label","Advanced Options")))
		{
			//To set the values from local field to the model extended properties while
			//the dialog is invoked. The dialog will refresh the values from
			//model for the extended properties and must be initialized.
			WizardModel model = ((ConversionWizard)getOwner()).getModel();
			model.setLogFileName(m_logFile.getText());
			model.setLogFileDir(m_logDir.getText());
			model.setReportsServletDir(m_repServletVirt.getText());
			model.setReportsServlet(m_repServletName.getText());
			model.setReportsServerName(m_repServer.getText());
			// The model has just received the current field values, so the dialog starts from what
			// is on the page rather than from older model values.
			OptionsDialog dialog = new OptionsDialog(null,ConversionWizard.getPropFile(),
												ConversionWizard.getResource(),
												model);

			if (dialog.isRefreshRequired())
			{
				//refresh the fields and the model from the properties
				m_logFile.setText(UIUtils.getProperty("default.logfilename","converter.log",true));
				m_logDir.setText(UIUtils.getProperty("default.logfiledir","",true));
				m_repServletVirt.setText(UIUtils.getProperty("default.servletdir","/reports/",true));
				m_repServletName.setText(UIUtils.getProperty("default.servletname","rwservlet",true));
				m_repServer.setText(UIUtils.getProperty("default.reports_servername","RepSrv",false));

			
			// Copies the refreshed fields back so the model and the page agree; without this the
			// model would keep the values pushed in before the dialog opened.
			model.setLogFileName(m_logFile.getText());
			model.setReportsServletDir(m_repServletVirt.getText());
			model.setReportsServlet(m_repServletName.getText());
			model.setReportsServerName(m_repServer.getText());
			model.setLogFileDir(m_logDir.getText());

			}

		}
		else if (cmd.equals("SingleLog"))
		{
			// Both radio commands run the same toggle, which reads the current selection rather
			// than which button fired.
			EnableOrDisableRadioButtons();			

		}
		
		else if (cmd.equals("SeparateLog"))
		{
			EnableOrDisableRadioButtons();

			}
		else if (cmd.equals("Dir")) {
			// On first use the chooser starts in the directory from default.lastfiledirectory, or
			// the working directory when that property is missing, and lists directories only.
			if(m_directorySelection == null) {
				m_directorySelection = new JFileChooser();
				m_directorySelection.setCurrentDirectory(new File(UIUtils.getProperty("default.lastfiledirectory",
									  System.getProperty("user.dir"),true)));
				m_directorySelection.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				m_directorySelection.setDialogTitle("Directory");
			}

			int result = m_directorySelection.showOpenDialog(null);

			// Only an approved choice replaces the field; cancelling or closing the chooser leaves
			// the current text as it was.
			if (result == JFileChooser.APPROVE_OPTION)
			{
						File file = m_directorySelection.getSelectedFile();
						m_logDir.setText(file.toString());
			}
		}


		else {
			// The final branch takes any remaining command, which here is the log-file browse
			// button since it is the only listener left without a matching command.
			if(m_fileSelection == null)
			{
				m_fileSelection = new JFileChooser();	
				// The filter accepts directories and names ending in .log or .txt,
				// case-insensitively; it is both the active filter and one of the choosable ones.
				m_fileFilter = new LogFileFilter(this);
			m_fileSelection.setCurrentDirectory(new File(UIUtils.getProperty("default.lastfiledirectory",
									  System.getProperty("user.dir"),true)));
			m_fileSelection.setFileFilter(m_fileFilter);

			m_fileSelection.addChoosableFileFilter(m_fileFilter);
			m_fileSelection.setFileSelectionMode(JFileChooser.FILES_ONLY);
			
			m_fileSelection.setMultiSelectionEnabled(false);
			m_fileSelection.setDialogTitle(UIUtils.getNamedResource("wizard.converteroptions.logfilename.title",
																								"Select Modules to Process..."));

			}

			// The chooser opens with no parent component, so it is not positioned relative to the
			// wizard.
			int result = m_fileSelection.showOpenDialog(null);

			if (result == JFileChooser.APPROVE_OPTION)
			{
						File file = m_fileSelection.getSelectedFile();

						m_logFile.setText(file.toString());
			}



		}

	}
	

	
	/**
	 * Build the layout of interaction components for ref page.
	 * @return JPanel interactive area for WizardPage.
	 */
	private JPanel createLayout()
	{
		JPanel refPanel = new JPanel();
		
		// The bold font is used for the titles of both bordered sections below.
		Font f = refPanel.getFont().deriveFont(Font.BOLD);
		AbstractButton optionButton;
		optionButton = new JButton(UIUtils.getNamedResource("wizard.converteroptions.options.label", "Advanced Options"));

		//radio buttons for the log file options

		m_radioButtonGroup.add(m_singleLogFile);
		m_radioButtonGroup.add(m_separateLogFile);

		// These commands are what actionPerformed matches to tell the radio buttons apart.
		m_singleLogFile.setActionCommand("SingleLog");
		m_separateLogFile.setActionCommand("SeparateLog");

		m_singleLogFile.addActionListener(this);
		m_separateLogFile.addActionListener(this);

		
		refPanel.setLayout(new GridBagLayout());
		GridBagConstraints gridBagCons =new GridBagConstraints();
		gridBagCons.anchor = GridBagConstraints.NORTHWEST;
		gridBagCons.fill = GridBagConstraints.NONE;
		gridBagCons.insets = new Insets(8,10,0,0);
		gridBagCons.ipadx = 0;
		gridBagCons.ipady = 0;
		gridBagCons.weightx = 0.0;
		gridBagCons.weighty = 1.0;
// for logfile panel
		GridBagConstraints gridBagCons2 = (GridBagConstraints
				)gridBagCons.clone();
		JPanel logPanel= new JPanel();
		logPanel.setLayout(new GridBagLayout());
		GridBagConstraints labelConstraint = gridBagCons2;
		labelConstraint.fill = GridBagConstraints.NONE;
		labelConstraint.weightx = 0.0;
		
		labelConstraint.insets = new Insets(0,10,10,0);
		// Placed at cell 0,1, so although added first, the separate-log button sits below the
		// single-log button at cell 0,0.
		UIUtils.addComponentToGridBag(logPanel,m_separateLogFile,labelConstraint,0,1 , 1 , 1);


		labelConstraint.insets = new Insets(0,10,0,0);
		UIUtils.addComponentToGridBag(logPanel,m_singleLogFile,labelConstraint,0,0,1 , 1);



	    m_logFileLabel.setText(UIUtils.getNamedResource("wizard.converteroptions.logfilename.label", "Name:"));
	    // charAt(0) needs the resource value to have at least one character; an empty mnemonic
	    // string would throw StringIndexOutOfBoundsException here and for the other labels.
	    m_logFileLabel.setDisplayedMnemonic(UIUtils.getNamedResource("wizard.converteroptions.logfilename.mnemonic", "N").charAt(0));
	    m_logFileLabel.setLabelFor(m_logFile);
	    labelConstraint.insets = new Insets(5,10,0,0);
		UIUtils.addComponentToGridBag(logPanel, m_logFileLabel,
				labelConstraint, 1, 0, 1 , 1);		
	
	    labelConstraint.fill = GridBagConstraints.HORIZONTAL;

		labelConstraint.insets = new Insets(5,10,0,2);
        // Giving only the text field horizontal weight 1 makes it take all extra row width while
        // the label and browse button keep their preferred sizes.
        labelConstraint.weightx = 1.0;
		UIUtils.addComponentToGridBag(logPanel, m_logFile,
				labelConstraint, 2, 0, 1, 1);
		
		
		labelConstraint.insets.left = 1;
		labelConstraint.insets.right = 10;
        labelConstraint.weightx = 0.0;
        labelConstraint.fill = GridBagConstraints.NONE;
        // The same ellipsis image is used for both browse buttons.
        Image imageData = UIUtils.getImage(getClass(), "wiz_ellipsis");
        m_browseButton.setIcon(new ImageIcon(imageData));
        m_browseButton.setMargin(new Insets(2, 2, 2, 2));
		m_browseButton.setToolTipText("Browse");
		m_browseButton.addActionListener(this);

		UIUtils.addComponentToGridBag(logPanel, m_browseButton,
				labelConstraint, 3, 0, 1, 1);


		/// dir related
		
		m_logDirLabel.setText(UIUtils.getNamedResource("wizard.converteroptions.logfiledir.label", "LogDir:"));
	    m_logDirLabel.setDisplayedMnemonic(UIUtils.getNamedResource("wizard.converteroptions.logfiledir.mnemonic", "L").charAt(0));
	    m_logDirLabel.setLabelFor(m_logDir);

	    labelConstraint.insets = new Insets(5,10,0,0);
		UIUtils.addComponentToGridBag(logPanel, m_logDirLabel,
				labelConstraint, 1, 1, 1 , 1);		
	
	    labelConstraint.fill = GridBagConstraints.HORIZONTAL;

		labelConstraint.insets = new Insets(5,10,0,2);
        labelConstraint.weightx = 1.0;
		UIUtils.addComponentToGridBag(logPanel, m_logDir,
				labelConstraint, 2, 1, 1, 1);
		
		
		labelConstraint.insets.left = 1;
		labelConstraint.insets.right = 10;
        labelConstraint.weightx = 0.0;
        labelConstraint.fill = GridBagConstraints.NONE;
        m_browseDir.setIcon(new ImageIcon(imageData));
        m_browseDir.setMargin(new Insets(2, 2, 2, 2));
		m_browseDir.setToolTipText("Browse");
		m_browseDir.addActionListener(this);
		// Only the directory browse button gets an explicit command, so the file browse button
		// falls through to the final branch of actionPerformed.
		m_browseDir.setActionCommand("Dir");

		UIUtils.addComponentToGridBag(logPanel, m_browseDir,
				labelConstraint, 3, 1, 1, 1);


	    labelConstraint.fill = GridBagConstraints.HORIZONTAL;
        labelConstraint.weightx = 1;
        labelConstraint.insets= new Insets(5,0,0,0);
        // The log section goes in row 0 of the outer panel, the Reports section in row 1 and the
        // Advanced Options button in row 2.
        UIUtils.addComponentToGridBag(refPanel, logPanel, labelConstraint, 0, 0, 2, 1);

        logPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createRaisedBevelBorder(),
        											 "Log File Options", TitledBorder.DEFAULT_JUSTIFICATION, 
    TitledBorder.DEFAULT_POSITION, f));

		JPanel repPanel = new JPanel();

		repPanel.setLayout(new GridBagLayout());
		// This is the same object as labelConstraint, so it arrives with the horizontal fill,
		// weight 1 and insets set at the end of the log section; the next two lines reset fill and
		// weight.
		GridBagConstraints labelConstraint1 = gridBagCons2;
		
		labelConstraint1.fill = GridBagConstraints.NONE;
		labelConstraint1.weightx = 0.0;
	    m_repServerLabel.setText(UIUtils.getNamedResource("wizard.converteroptions.servername.label", "Reports Server Name:"));
	    m_repServerLabel.setDisplayedMnemonic(UIUtils.getNamedResource("wizard.converteroptions.servername.mnemonic", "S").charAt(0));
	    m_repServerLabel.setLabelFor(m_repServer);
	    labelConstraint1.insets = new Insets(5,10,0,0);
		UIUtils.addComponentToGridBag(repPanel, m_repServerLabel,
				labelConstraint1, 0, 1, 1, 1);		
		labelConstraint1.fill = GridBagConstraints.HORIZONTAL;
		// A left inset of 13 indents the Reports fields from their labels, a little more than the
		// 10 used in the log section.
		labelConstraint1.insets = new Insets(5,13,0,10);
		labelConstraint1.weightx = 1;


		UIUtils.addComponentToGridBag(repPanel,
									  m_repServer,
									  labelConstraint1,
									  1, 1, 2, 1);

		labelConstraint1.weightx = 0.0;
		
		
		m_repServletVirtLabel.setText(UIUtils.getNamedResource("wizard.converteroptions.servletdir.label", "Reports Servlet Virtual Directory"));
		m_repServletVirtLabel.setDisplayedMnemonic(UIUtils.getNamedResource("wizard.converteroptions.servletdir.mnemonic", "v").charAt(0));
        m_repServletVirtLabel.setLabelFor(m_repServletVirt);
		UIUtils.addComponentToGridBag(repPanel, m_repServletVirtLabel, labelConstraint1, 0, 3, 1, 1);
		labelConstraint1.fill = GridBagConstraints.HORIZONTAL;
		labelConstraint1.insets = new Insets(5,13,0,10);
		// weighty was 1.0 from the base constraints; it is zeroed only for this field and restored
		// right after, so the servlet-name row added next keeps its vertical weight.
		labelConstraint1.weighty = 0;
		
		UIUtils.addComponentToGridBag(repPanel,
									  m_repServletVirt,
									  labelConstraint1,
									  1, 3,
									  2, 1);

		labelConstraint1.weighty = 1;

		m_repServletNameLabel.setText(UIUtils.getNamedResource("wizard.converteroptions.servlet.label", "Reports Servlet"));
		m_repServletNameLabel.setDisplayedMnemonic(UIUtils.getNamedResource("wizard.converteroptions.servlet.mnemonic", "m").charAt(0));
        m_repServletNameLabel.setLabelFor(m_repServletName);
		UIUtils.addComponentToGridBag(repPanel, m_repServletNameLabel, labelConstraint1, 0, 4, 1, 1);
		labelConstraint1.fill = GridBagConstraints.HORIZONTAL;
		// The bottom inset of 12 leaves space between the last field and the section border.
		labelConstraint1.insets = new Insets(5,13,12,10);
		labelConstraint1.weightx = 1;

		UIUtils.addComponentToGridBag(repPanel,m_repServletName,labelConstraint1,1, 4, 2, 1);
		labelConstraint1.fill = GridBagConstraints.HORIZONTAL;
		labelConstraint1.weightx = 1;
		labelConstraint1.insets= new Insets(5,0,0,0);
        UIUtils.addComponentToGridBag(refPanel, repPanel, labelConstraint1, 0, 1, 10, 1);
        repPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createRaisedBevelBorder(),
"Calling Reports from Forms", TitledBorder.DEFAULT_JUSTIFICATION, 
		           TitledBorder.DEFAULT_POSITION, f));

		// Adding Options button
		labelConstraint1.insets = new Insets(5,2,1,0);
		labelConstraint1.weightx = 0;
		// WEST keeps the button at the left edge of its row instead of inheriting the NORTHWEST
		// anchor used for the sections.
		labelConstraint1.anchor = GridBagConstraints.WEST;
		labelConstraint1.fill = GridBagConstraints.NONE;
	  optionButton.setMnemonic(UIUtils.getNamedResource("wizard.converteroptions.options.mnemonic", "O").charAt(0));
	  optionButton.addActionListener(this);
        // A REMAINDER grid width makes the button the last cell of its row.
        UIUtils.addComponentToGridBag(refPanel, optionButton,
				labelConstraint1, 0, 2, GridBagConstraints.REMAINDER, 1);


		return refPanel;
	}

		/**
		 * Enables the name field and its browse button in single-file mode, or the directory field
		 * and its browse button in separate-log mode, and disables the other pair; if neither
		 * button were selected nothing would change, but the ButtonGroup and the initial selection
		 * prevent that.
		 */
		private void EnableOrDisableRadioButtons(){
			if(m_singleLogFile.isSelected()) {
			m_logFile.setEnabled(true);
            m_browseButton.setEnabled(true);
            m_logDir.setEnabled(false);
            m_browseDir.setEnabled(false);
		}else if(m_separateLogFile.isSelected()) {
			m_logDir.setEnabled(true);
		    m_browseDir.setEnabled(true);
            m_logFile.setEnabled(false);
	        m_browseButton.setEnabled(false);
		}

	}

}
