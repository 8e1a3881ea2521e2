package oracle.forms.util.wizard;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.bali.ewt.event.Cancelable;
import oracle.bali.ewt.wizard.WizardEvent;

/**
 * Wizard page that allows the user to select FMB, PLL, MMB or OLB modules for conversion 
 */
public class ModulesPage extends AbstractWizardPage implements  
                                                              ActionListener, 
                                                              ListSelectionListener
{
    private DefaultListModel m_moduleAccessor = new DefaultListModel();
    private JList            m_modulesList    = new JList(m_moduleAccessor);
    private JButton          m_addModuleButton = new JButton();
    private JButton          m_removeModuleButton = new JButton();
    JFileChooser m_fileSelection;
    CustomFilter m_fmbFilter;
    CustomFilter m_mmbFilter;
    CustomFilter m_olbFilter;
    CustomFilter m_pllFilter;

    /**
     * Constructor - creates the page contents and sets the page titles
     */
    public ModulesPage()
    {
        // Set the title and image associated with this page
        super(UIUtils.getNamedResource("wizard.modules.label",
                                       "Modules"), "rwizwelcome");
        ConversionWizardPanel panel; 

        // Create the content pane with the appropriate layout (layout is managed separately)
	    panel = new ConversionWizardPanel(createLayout(), true);  
                
        // Set the page title for this panel 
        panel.setPageTitle(UIUtils.getNamedResource("wizard.modules.title",
                                           "Select Modules"));

        // Set the content pane that will be displayed by this Wizard Page
        this.setInteractiveArea(panel);

    }

    /**
     * Initialize the page - called for each page before displaying the wizard
     */
    public void wizardInitPage()
    {

    }


    /**
     * Enters the page - called whenever the page becomes the current one 
     */
    public void wizardEnterPage()
    {

    }


    /**
     * Validates page information - called whenever the user trys to leave the page
     */
    public void wizardValidatePage(WizardEvent event)
    {        
        // The owner must be a ConversionWizard; any other owner causes a ClassCastException here.
        WizardModel wmodel = ((ConversionWizard)this.getOwner()).getModel();

        // Create a list that holds the selected module names and transfers that information to the model
        ArrayList modulesList = new ArrayList();

        // Make sure the user has selected modules to process 
        if (m_moduleAccessor.isEmpty() == true)
        {
            // An empty list shows a message and cancels the page change; the (empty) list is still
            // passed to the model below.
            JOptionPane.showMessageDialog(this.getParent(), 
                                          UIUtils.getNamedResource("wizard.modules.message",
                                         "Please select modules to process"),
                                         UIUtils.getNamedResource("wizard.modules.message.title",
                                         "Select MModules"), JOptionPane.INFORMATION_MESSAGE); 
            
            // Cancel the page change event to stay on this page and prompt the user to select at least one module to process
            ((Cancelable)event).cancel(); 
        }
        
        // Add all selected modules to the list 
        for (int i = 0; i < m_moduleAccessor.getSize(); i++)
        {
            // Modules are copied in list order, so the model receives them in the order they were
            // added.
            modulesList.add(i, m_moduleAccessor.getElementAt(i));
        }
        
        // Transfer the selected module list to the model
        wmodel.setModuleCache(modulesList);         
                
        //Store the number of modules selected in modulesList
        wmodel.setModuleCount(modulesList.size()); 
    }
              

    /**
     *Event Handler for selection change in the listbox
     */
    public void valueChanged(ListSelectionEvent e)
    {
                // Activate the Remove button if there is at least one item selected
                if (m_modulesList.isSelectionEmpty() != true)
                {
                    // Multiple-interval selection means any non-empty selection can be removed at
                    // once.
                    m_removeModuleButton.setEnabled(true);    
                }

                // Deactivate the Remove button when no items are selected
                else
                {
                    m_removeModuleButton.setEnabled(false);
                }
    }
    
           
    // Call the add or remove module files method based on the action command 
    public void actionPerformed(ActionEvent event)
    {
        String actionCommand = event.getActionCommand();

        if (actionCommand.equals(UIUtils.getNamedResource("wizard.modules.addfile.label", "Add Module(s)")))
        {
            add_ActionPerformed(event);
        }

        else if (actionCommand.equals(UIUtils.getNamedResource("wizard.modules.removefile.label", "Remove Module(s)")))
        {
            // No action command is set on the buttons, so each one fires its own text. This
            // comparison uses the same resource key as the Remove button's label.
            remove_ActionPerformed(event);
        }
    }


    /**
     * createLayout - Allocates content pane and places controls at their correct locations
     * @return the panel containing the page controls 
     */
    private JPanel createLayout() 
    {
        GridBagConstraints gbc = new GridBagConstraints();

        // Set defaults for gbc
        gbc.ipadx = 0;
        gbc.ipady = 0;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;

        // Create a new panel that will contain the controls for this page
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout()); 

	    // Set the layout weights for the grid area control
        gbc.weightx = 10.0;
        // The large weights give the list all extra space; the buttons keep weight from this gbc
        // but use no fill.
        gbc.weighty = 100.0;      
     
        // Insets for layout of listbox on page
        gbc.insets = new Insets(20, 0, 0, 25);

        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.BOTH;
      
        // Allow multiple selection in the list
        m_modulesList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        // Add the list contained in the above listbox to the page

        UIUtils.addComponentToGridBag(panel, new JScrollPane(m_modulesList), gbc, 0, 0, 2, 4);

        // Set the insert points for the Add and Remove buttons
        gbc.insets = new Insets(13, 0, 0, 15); 

        // The list above used BOTH fill, so fill is reset to keep the buttons at their preferred
        // size.
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.CENTER;
      
        m_addModuleButton.setText(UIUtils.getNamedResource("wizard.modules.addfile.label", 
                                                                  "Add Module(s)"));
        // charAt(0) requires a non-empty mnemonic resource; an empty string throws.
        m_addModuleButton.setMnemonic(UIUtils.getNamedResource ("wizard.modules.addfile.mnemonic",
                                                                        "m").charAt(0));

        UIUtils.addComponentToGridBag(panel, m_addModuleButton, gbc, 0, 4, 1, 1);

        // Add event listeners to handle events generated by the buttons and list box
        m_addModuleButton.addActionListener(this); 
        m_removeModuleButton.addActionListener(this);
        m_modulesList.addListSelectionListener(this);
        
        // Create the Insets that will place the Remove button at its correct location
        gbc.insets = new Insets(13, 0, 0, 75);
        gbc.fill = GridBagConstraints.NONE;

        m_removeModuleButton.setText(UIUtils.getNamedResource("wizard.modules.removefile.label", 
                                                                   "Remove Module(s)"));
        // The same non-empty requirement applies to this mnemonic resource.
        m_removeModuleButton.setMnemonic(UIUtils.getNamedResource ("wizard.modules.removefile.mnemonic",
                                                                         "r").charAt(0));
        // Nothing is selected at start, so Remove begins disabled until valueChanged enables it.
        m_removeModuleButton.setEnabled(false);
        
        // Place the Remove button at its correct location in the panel
        UIUtils.addComponentToGridBag(panel, m_removeModuleButton, gbc, 1, 4, 1, 1);

      return panel;
    }


    /**
     * add_ActionPerformed - Displays a dialog window in which the user can select modules 
     * to include in the conversion 
     */
    private void add_ActionPerformed(ActionEvent event)
    {    
        
        // If the file selection box hasn't been defined before, create a new one, with filters
        // so only .FMB, .PLL, .MMB or .OLB files are selected
        if (m_fileSelection == null) 
        {  
            // The chooser and its filters are built once and reused, so the last directory and
            // filter persist between openings.
            m_fileSelection = new JFileChooser();
           
            m_fmbFilter = new CustomFilter("fmb", UIUtils.getNamedResource("widgets.filechooser.filter.fmblabel", "Forms"));

            m_pllFilter = new CustomFilter("pll", UIUtils.getNamedResource("widgets.filechooser.filter.plllabel", 
                                                                               "PL/SQL Libraries"));
            m_mmbFilter = new CustomFilter("mmb", UIUtils.getNamedResource("widgets.filechooser.filter.mmblabel",
                                                                              "Menus"));
            m_olbFilter = new CustomFilter("olb", UIUtils.getNamedResource("widgets.filechooser.filter.olblabel",
                                                                               "Object Libraries"));
            
            // Grab the default directory from the saved properties
            String directory = new String(UIUtils.getProperty("default.lastfiledirectory", System.getProperty("user.dir"), true));   
            
            // If no directory defined, use the present working directory instead
            if (directory.equals("")) 
            {
                // An empty saved property falls back to the working directory.
                directory = System.getProperty("user.dir");  
            }

            // Set the file selection box to point to directory and add filters to it
            m_fileSelection.setCurrentDirectory(new File(directory)); 
            m_fileSelection.addChoosableFileFilter(m_fmbFilter);
            m_fileSelection.addChoosableFileFilter(m_pllFilter);
            m_fileSelection.addChoosableFileFilter(m_mmbFilter); 
            m_fileSelection.addChoosableFileFilter(m_olbFilter);
            // All files can be chosen because the accept-all filter is active, which is why the
            // extension is checked again after selection.
            m_fileSelection.setFileFilter(m_fileSelection.getAcceptAllFileFilter());
            // Multi-selection must be on for getSelectedFiles to return every picked file.
            m_fileSelection.setMultiSelectionEnabled(true);           
            m_fileSelection.setDialogTitle(UIUtils.getNamedResource("widgets.filechooser.title",
                                                                        "Select Modules to Process..."));
        }
           
        // Bring up the file selection dialog box
        int answer = m_fileSelection.showOpenDialog(null);
        int i = 0;
        int j = 0;

        // The loop shows the chooser again whenever a duplicate or an invalid file was picked.
        // Valid files from the same pick are already in the list by then. A duplicate message
        // takes precedence over an invalid-file message. Cancel, or a pick with neither problem,
        // ends the loop.
        boolean match;
        boolean invalidFile;
        do
        {
            // Initialize variables
            match = false;
            invalidFile = false;
            String foundMatch = new String(""); 
            
            // The next if statement will be entered when user chooses to open a file
            if (answer == JFileChooser.APPROVE_OPTION)
            {    
                // Get an array of the currently selected files and their locations
                File[] names = m_fileSelection.getSelectedFiles();
                
                // For each file with a valid extension, place the name at the end of the accessor
                for (i = 0; i < names.length; i++)
                {
                    String path = names[i].toString();
	
	                // The extension is taken from the last dot in the full path, so
	                // "C:\forms\emp.FMB" gives ".FMB", which passes the case-insensitive check
	                // below. A path with no dot, or with its only dot at index 0, is treated as
	                // invalid.
	                int k = path.lastIndexOf(".");
	                if (k > 0)
	                {
                        String extension = path.substring(k);         
                        if ( extension.equalsIgnoreCase(".fmb") ||
                             extension.equalsIgnoreCase(".mmb") ||
                             extension.equalsIgnoreCase(".pll") ||
                             extension.equalsIgnoreCase(".olb") )
	                    {
                              // Files are compared with File.equals, which compares their abstract
                              // paths, so the same file reached through a differently written path
                              // counts as new. If several picks are duplicates, only the last one
                              // is named in the message.
                              if (!m_moduleAccessor.contains(names[i])) 
	                      {
                                // Finish is switched off when the list goes from empty to its
                                // first module. remove_ActionPerformed switches it back on once
                                // the list is empty again.
                                if (m_moduleAccessor.isEmpty() == true)
                                {
                                     ((ConversionWizard)this.getOwner()).EnableOrDisableFinish(false);       
                                }
                                m_moduleAccessor.addElement(names[i]);
	                      }  
	                      else 
	                      {
                                match = true;
                                foundMatch = names[i].toString();   
	                      }
	                    }
	                    else 
                            {
                                invalidFile = true; 
	                    }
	                }
	                else 
                        { 
	                    invalidFile = true;           
	                }        
                }
            }

            // If any of the files the user chose were currently in the list then display a message to the user
            if (match) 
            {    
                // Pop up information box...they chose a file already in the list
                String message = new String(UIUtils.getNamedResource("wizard.modules.samefile.message", 
                                                                     "%s already selected for conversion"));
                // Only the first "%s" is replaced; j+2 skips its two characters. For example, "%s
                // already selected for conversion" with "a.fmb" becomes "a.fmb already selected
                // for conversion". If the resource has no "%s", the text is shown unchanged.
                j = message.indexOf("%s");
                if (j >= 0)
                {
                    message = message.substring(0, j) + foundMatch + 	message.substring(j+2, message.length());
                }
                
                JOptionPane.showMessageDialog(this.getParent(), message,
                                              UIUtils.getNamedResource("wizard.modules.samefile.message.title",
                                              "File Select"), JOptionPane.INFORMATION_MESSAGE);
                                             
                // Bring up the select file dialog again
                answer = m_fileSelection.showOpenDialog(null);
            }

            // If the user selects a file other than a .fmb, .pll, .mmb or .olb file then display a message 
            else if (invalidFile)
            {                            
                JOptionPane.showMessageDialog(this.getParent(), 
                                              UIUtils.getNamedResource("wizard.modules.invalidfile.message", 
                                                                           "Invalid file"),
                                              UIUtils.getNamedResource("wizard.modules.samefile.message.title",
                                              "File Select"), JOptionPane.INFORMATION_MESSAGE);
        
                // Bring up the select file dialog again
                answer = m_fileSelection.showOpenDialog(null);
            } 
            
            else 
            {
                // No duplicate or invalid files (or the dialog was cancelled) so break out of the loop
                break;
            }
        } 
        // Repeat while duplicate or invalid files were selected
        while (match || (invalidFile));

        // Remember the last directory used in the file chooser
        UIUtils.saveProperty("default.lastfiledirectory", m_fileSelection.getCurrentDirectory().getPath()); 
    } 
    
    
    /**
     * remove_ActionPerformed - Removes the selected modules from the content pane 
     */
    private void remove_ActionPerformed(ActionEvent event)
    {
        // The selected values are copied before any removal, because removing elements shifts the
        // indices the selection refers to.
        Object [] selected = m_modulesList.getSelectedValues();  
        
        // Remove the selected files from the inclusion list
        for (int i = 0; i < selected.length; i++)
        {   
            // removeElement drops only the first equal entry, but the add path keeps entries
            // unique, so each selected file is removed once.
            m_moduleAccessor.removeElement(selected[i]); 
        }
        
        // Disable the Remove button again
        m_removeModuleButton.setEnabled(false);
        
        // If there are no other files in the list then allow user to press the finish button
        if (m_modulesList.getModel().getSize() == 0) 
        {
            ((ConversionWizard)this.getOwner()).EnableOrDisableFinish(true);
        }
    } 
}
