/*
 * Runs a Swing window that gathers Forms module files and report options, then passes them to
 * ProcessBatch for conversion, with a progress dialog. A single ActionListener routes each button,
 * combo and menu action by its action command string. Picked files are kept twice, in step:
 * mModuleCache holds the File objects given to ProcessBatch, and mModuleAccessor holds their path
 * strings for the list. List data and selection listeners enable the process, clear and remove
 * controls. Settings load from a properties file named by a system property when the window is
 * built, and are written back when it exits. InvokeBatch is a static command-line path that uses
 * no window.
 */
package oracle.forms.util.upgrade;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;

/**
 * User interface for the RUN_PRODUCT to RUN_REPORT_OBJECT converter. 
 */

public class PlsqlConverter extends JFrame implements WindowListener
{
  //Top Level
  ConverterMenu     mMenuBar;
  /**
   * Shows a ready, working or process message, read from the resource bundle by key.
   */
  JLabel            mStatusBar = new JLabel();
  
  //Panels
  JPanel            mJPanelMain    = new JPanel(); // Main Panel 
  JPanel            mJPanelConsole = new JPanel(); // Status bar panel
  /**
   * Holds the server, DESFORMAT, DESTYPE, DESNAME and ORARRP fields, and fills the CENTER region.
   */
  JPanel            mRp2rroOptionsPanel = new JPanel();
  BorderLayout      mBorderLayout  = new BorderLayout();
  
  //Controls 
  JLabel            mModuleListLabel  = new JLabel();
  /**
   * Displays the path strings in mModuleAccessor once jbInit sets it as the model; multiple
   * selection feeds remove_ActionPerformed.
   */
  JList             mModuleList = new JList();
  JScrollPane       mModuleListScroller = new JScrollPane(mModuleList);
  JButton           mGetFile = new JButton();
  JButton           mRemoveFile = new JButton();
  JButton           mProcessFiles = new JButton();
  Dimension         mFieldSize   = new Dimension();
  JLabel            mServerNameLabel = new JLabel();
  JTextField        mServerName = new JTextField();  
  JLabel            mDesformatLabel = new JLabel();
  JComboBox         mDesformat = new JComboBox();
  JLabel            mDestypeLabel = new JLabel();
  JComboBox         mDestype = new JComboBox();
  JLabel            mDesnameLabel = new JLabel();
  JTextField        mDesname = new JTextField();
  JCheckBox         mOrarrp = new JCheckBox();
  JLabel            mOrarrpPhysLabel = new JLabel();
  JTextField        mOrarrpPhys = new JTextField();
  JLabel            mOrarrpVirtLabel = new JLabel();
  JTextField        mOrarrpVirt = new JTextField();
  //Various other Objects
  JFileChooser      mFileSelection;
  /**
   * Built together with mFileSelection on the first add, then reused.
   */
  FileFilter        mFileFilter;
  /**
   * Set up in jbInit and shared by the menu bar, the three buttons, the DESTYPE combo and the
   * ORARRP checkbox.
   */
  ActionListener    mCommandActionListener;
  /**
   * Is true while process_ActionPerformed runs; processWindowEvent then ignores close requests.
   */
  boolean           mProcessing = false;
  
  // The collection of modules specified by the user
  ArrayList                mModuleCache = new ArrayList();
  /**
   * Path strings shown in mModuleList; its add and remove events drive modules_ListChanged.
   */
  DefaultListModel         mModuleAccessor = new DefaultListModel();
  
  // Some persisted defaults
  Properties        mProps = new Properties();  

  /**
   * Grid row for the three action buttons; the module list starts at row 1 with height 8, filling
   * rows 1 to 8, so the buttons go in row 9.
   */
  private static int LAYOUT_ACTION_BUTTONS = 9;
  /**
   * Grid column for option labels; fields go in column 1.
   */
  private static int LAYOUT_OPTIONS_LABELS = 0;
  private static int LAYOUT_OPTIONS_FIELDS = 1;

  /**
   * Used as GridBag weights: 0 keeps a cell at its preferred size, and 100 lets it take the extra
   * space.
   */
  private static int LAYOUT_NORESIZE = 0;
  private static int LAYOUT_RESIZE = 100;
  
  // System property names and flags
  public static final String    DEFAULTS_FILE      = "CONVERTER_DEFAULTS"; // names the persisted defaults file
  /**
   * Names a system property; not read anywhere in this class.
   */
  public static final String    SEARCH_REPLACE_FILE = "SEARCH_REPLACE_FILE"; 
  public static final boolean             DEBUG    = false;
  
  /**
   * Starts the main window.
   */
  public static void main(String[] args) {
    // The constructor builds and shows the window, so creating the object is enough.
    new PlsqlConverter();
  }

  /**
   * Sets the look and feel, builds the widgets, then loads saved settings into them before showing
   * the window. The saved values only make sense after jbInit has created and filled the combos.
   */
  public PlsqlConverter() {
    try {
        // Set before jbInit, so the components are created under the system look and feel.
        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        
        // Add this class to listen for window events (closing, etc)
        addWindowListener(this);
        
        jbInit();         
        SwingUtilities.updateComponentTreeUI(this); // don't want multiple L&Fs...
        
        // Attempt to load the persistent properties
        // The file name comes from the CONVERTER_DEFAULTS system property. If that property is
        // unset or the file is missing, the IOException branch runs and only the server name
        // gets a default; every other field keeps its jbInit state.
        try (FileInputStream defaults = new FileInputStream(System.getProperty(DEFAULTS_FILE, ""))) {
            // A missing key in the loaded file falls back to the default given in each getProperty
            // below.
            mProps.load(defaults);
            
            mServerName.setText(mProps.getProperty("default.reports_servername","RepSRV"));
            
            // On a non-editable combo, a saved value not in the list (for example "file") leaves
            // the current selection as it is.
            mDestype.setSelectedItem(mProps.getProperty("default.destype","cache"));
            mDesformat.setSelectedItem(mProps.getProperty("default.desformat","html"));
            mDesname.setText(mProps.getProperty("default.desname",""));
             
            // Only "y" or "Y" ticks the box; any other value leaves it unticked.
            mOrarrp.setSelected(mProps.getProperty("default.use_orarrp","n").equalsIgnoreCase("y"));            
            mOrarrpPhys.setText(mProps.getProperty("default.orarrp_physical_directory",""));
            mOrarrpVirt.setText(mProps.getProperty("default.orarrp_virtual_directory",""));
            // The position and size are stored as two numbers separated by a space, the same form
            // fileExit_ActionPerformed writes.
            this.setLocation(ConverterUtil.pointFromString(mProps.getProperty("ui.main.pos","0 0")));
            this.setSize(ConverterUtil.dimensionFromString(mProps.getProperty("ui.main.size","600 350")));

            // setSelected on the checkbox fires no action event, and setSelectedItem fires none
            // when the item is already selected; these explicit calls bring the enabled state of
            // the DESNAME and directory fields in line with the loaded values.
            desnameCheck_ActionPerformed();
            orarrpCheck_ActionPerformed();
                       
        }  
        catch (IOException e) { 
          //If we couldn't load properties, at least set some default...               
          mServerName.setText("RepSRV");        
        }
        
        // Shown only after the saved size and position are applied, so the window opens in its
        // restored place.
        setVisible(true);

        // Display a warning to back up files if not disabled
        if (!(mProps.getProperty("default.backupwarning","true").equals("false")))
        {
          // The warning shows unless the property is exactly "false"; mProps is passed to the
          // panel with the bundle.
          JOptionPane.showMessageDialog(this, new UI_WarningPanel(ConverterUtil.getResourceBundle(),mProps), 
               ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle(),"window.warning.title","Converter"), JOptionPane.WARNING_MESSAGE);
        }
    }
    catch (Exception e) {
      // Couldn't start the UI... we couldn't even pop messageboxes!        
      System.out.println(ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle(),"error.startup_error","The Forms Migration Assistant could not be run."));
    }   
  }
  
   // Component initialization
  private void jbInit() throws Exception  {
    // Lays out the content pane as a BorderLayout: the status bar at SOUTH, the module list and
    // buttons at WEST, and the options at CENTER.
    this.getContentPane().setLayout(mBorderLayout);
    mJPanelMain.setLayout(null);

    // The starting size; the constructor replaces it with ui.main.size, default 600 by 350, when
    // the settings file loads.
    this.setSize( new Dimension(800, 350));
    this.setTitle(ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle(),"window.main.title","Converter"));
   
    // An action listener to listen on for menu events
	mCommandActionListener = new ActionListener() {
       // Matches the action command against the known names; a command that matches none is
       // ignored.
       public void actionPerformed(ActionEvent ev) {
          String lCmd = ev.getActionCommand();
          if (lCmd.equals("exit")) fileExit_ActionPerformed();
          else if (lCmd.equals("about")) helpAbout_ActionPerformed(ev);
          else if (lCmd.equals("add")) add_ActionPerformed(ev);
          else if (lCmd.equals("remove")) remove_ActionPerformed(ev);
          else if (lCmd.equals("clear")) clearModuleList();
          else if (lCmd.equals("process")) process_ActionPerformed(ev);	      
          else if (lCmd.equals("orarrpCheck")) orarrpCheck_ActionPerformed();
          else if (lCmd.equals("desnameCheck")) desnameCheck_ActionPerformed();
          else if (lCmd.equals("options")) options_ActionPerformed();
       }
    };

    //Initializing the menu
    mMenuBar = new ConverterMenu(ConverterUtil.getResourceBundle(), mCommandActionListener);
    // The menu bar is built with the same listener, so its items lead to the same handlers as the
    // buttons.
    setJMenuBar(mMenuBar); 

    // These items start disabled because the list is empty; the list listeners enable them.
    mMenuBar.setItemEnabled("file.remove",false);
    mMenuBar.setItemEnabled("file.clear",false);
    mMenuBar.setItemEnabled("file.process",false);
      
    //The status bar panel
    mStatusBar.setText(ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle(),"console.message.ready","Select Files to Process..."));
    mJPanelConsole.setLayout(new BorderLayout());
    // The 1000-pixel preferred width is wider than the frame; the SOUTH region stretches the panel
    // to the frame width anyway.
    mJPanelConsole.setPreferredSize(new Dimension(1000,20));
    mJPanelConsole.add(mStatusBar,BorderLayout.SOUTH);
    mJPanelConsole.setBorder(new BevelBorder(BevelBorder.LOWERED));
    
    //The main panel (left side panel)
    mJPanelMain.setLayout(new GridBagLayout());
    
    // One constraints object is reused for every cell in both panels, so each add must first reset
    // any field the previous cell changed.
    GridBagConstraints gbcInit = new GridBagConstraints();
    gbcInit.fill = GridBagConstraints.BOTH;
    gbcInit.insets = new Insets(5, 5, 5, 5);
	gbcInit.gridx = 0; gbcInit.gridy = 0;
	gbcInit.gridwidth = 1; gbcInit.gridheight = 1; 
	gbcInit.weightx = LAYOUT_NORESIZE; gbcInit.weighty = LAYOUT_NORESIZE;
    mModuleListLabel.setAlignmentX(Component.RIGHT_ALIGNMENT);
	mModuleListLabel.setText(ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle(),"widgets.main.modules.label","Modules:"));
	// The mnemonic is the first character of the resource string, so that string must not be
	// empty.
	mModuleListLabel.setDisplayedMnemonic(ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle(),"widgets.main.modules.mnemonic","M").charAt(0));
	mModuleListLabel.setLabelFor(mModuleList);
    mJPanelMain.add(mModuleListLabel, gbcInit);
    
  	// Keeps the remove button and menu item enabled only while something is selected.
  	mModuleList.addListSelectionListener(new ListSelectionListener() {
       public  void valueChanged(ListSelectionEvent ev) {
         PlsqlConverter.this.modules_ListSelection(ev);
       }
     });
     
	// Only adds and removes can change whether the list is empty, so contentsChanged does nothing;
	// clear() on the model sends intervalRemoved, so clearing is covered too.
	mModuleAccessor.addListDataListener(new ListDataListener() {
       public  void contentsChanged(ListDataEvent ev) {}
       public  void intervalRemoved(ListDataEvent ev)
       {
         PlsqlConverter.this.modules_ListChanged(ev);
       }
       public  void intervalAdded(ListDataEvent ev)
       {
         PlsqlConverter.this.modules_ListChanged(ev);
       }
     });
    mModuleList.setModel(mModuleAccessor);
    mModuleList.setBackground(Color.white);
	gbcInit.gridx = 0; gbcInit.gridy = 1;
	// Spans three columns, one for each button below it, and eight rows.
	gbcInit.gridwidth = 3; gbcInit.gridheight = 8; // take the remaining space 
	gbcInit.weightx = LAYOUT_RESIZE; gbcInit.weighty = LAYOUT_RESIZE;
    mJPanelMain.add(mModuleListScroller, gbcInit);
    
	mGetFile.setText(ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle(),"widgets.main.getfile.label","Select Modules"));
	mGetFile.setMnemonic(ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle(),"widgets.main.getfile.mnemonic","S").charAt(0));
    mGetFile.addActionListener(mCommandActionListener);
	mGetFile.setActionCommand("add");
	// Changes gridwidth, gridheight and fill back after the list cell, so the buttons keep their
	// own size.
	gbcInit.gridwidth = 1; gbcInit.gridheight = 1;
	gbcInit.fill = GridBagConstraints.NONE;
	gbcInit.anchor = GridBagConstraints.WEST;
	gbcInit.gridx = 0; gbcInit.gridy = LAYOUT_ACTION_BUTTONS;
    mJPanelMain.add(mGetFile, gbcInit); 
    
	mRemoveFile.setText(ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle(),"widgets.main.removefile.label","Remove Modules"));
	mRemoveFile.setMnemonic(ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle(),"widgets.main.removefile.mnemonic","r").charAt(0));
    mRemoveFile.addActionListener(mCommandActionListener);
	mRemoveFile.setActionCommand("remove");
	// Disabled until a row is selected.
	mRemoveFile.setEnabled(false);
	gbcInit.fill = GridBagConstraints.NONE;
	gbcInit.gridx = 1; gbcInit.gridy = LAYOUT_ACTION_BUTTONS;
    mJPanelMain.add(mRemoveFile, gbcInit); 
        
	mProcessFiles.setText(ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle(),"widgets.main.process.label","Process Files"));
	mProcessFiles.setMnemonic(ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle(),"widgets.main.process.mnemonic","r").charAt(0));
    mProcessFiles.addActionListener(mCommandActionListener);
	mProcessFiles.setActionCommand("process");
	// Disabled until the list holds at least one module.
	mProcessFiles.setEnabled(false);
	gbcInit.fill = GridBagConstraints.NONE;
	gbcInit.gridx = 2; gbcInit.gridy = LAYOUT_ACTION_BUTTONS;
    mJPanelMain.add(mProcessFiles, gbcInit);
    
    //Options Panel    
    mRp2rroOptionsPanel.setLayout(new GridBagLayout());
    TitledBorder lBorderTitle = new TitledBorder("Run Product options");
    mRp2rroOptionsPanel.setBorder(lBorderTitle);
    mRp2rroOptionsPanel.setPreferredSize(new Dimension(300, 300));
    
    // The options panel reuses gbcInit, so fill and insets are set again here.
    gbcInit.fill = GridBagConstraints.BOTH;
    gbcInit.insets = new Insets(5, 5, 5, 5);
    mServerNameLabel.setAlignmentX(Component.RIGHT_ALIGNMENT);
	mServerNameLabel.setText(ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle(),"widgets.main.servername.label","Reports Server Name:"));
	mServerNameLabel.setDisplayedMnemonic(ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle(),"widgets.main.servername.mnemonic","S").charAt(0));
	mServerNameLabel.setLabelFor(mServerName);
	gbcInit.anchor = GridBagConstraints.WEST;
    gbcInit.gridx = 0; gbcInit.gridy = 0;
 	gbcInit.weightx = LAYOUT_NORESIZE;
	// The server label and its text field each span both option columns, in rows 0 and 1.
	gbcInit.gridwidth = 2;	
    mRp2rroOptionsPanel.add(mServerNameLabel, gbcInit);
    // Sets the field's preferred width in columns; the HORIZONTAL fill and weight below still
    // stretch it to the cell.
    mServerName.setColumns(100);
	gbcInit.fill = GridBagConstraints.HORIZONTAL;	
	gbcInit.anchor = GridBagConstraints.WEST;
	gbcInit.gridx = 0; gbcInit.gridy = 1;
    gbcInit.weightx = LAYOUT_RESIZE;	
    mRp2rroOptionsPanel.add(mServerName, gbcInit);
    
    mDesformatLabel.setAlignmentX(Component.RIGHT_ALIGNMENT);
	mDesformatLabel.setText(ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle(),"widgets.main.desformat.label","DESFORMAT:"));
	mDesformatLabel.setDisplayedMnemonic(ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle(),"widgets.main.desformat.mnemonic","F").charAt(0));
	mDesformatLabel.setLabelFor(mDesformat);
	gbcInit.anchor = GridBagConstraints.EAST;
    gbcInit.gridx = LAYOUT_OPTIONS_LABELS; gbcInit.gridy = 2;
	// From here on each option row is a label in column 0 and a field in column 1.
	gbcInit.gridwidth = 1;
 	gbcInit.weightx = LAYOUT_NORESIZE;	
    mRp2rroOptionsPanel.add(mDesformatLabel, gbcInit);
    mDesformat.addItem(new String("html"));
    mDesformat.addItem(new String("htmlcss"));
    mDesformat.addItem(new String("pdf"));
	gbcInit.anchor = GridBagConstraints.WEST;
    gbcInit.gridx = LAYOUT_OPTIONS_FIELDS;
 	gbcInit.weightx = LAYOUT_RESIZE;	
    mRp2rroOptionsPanel.add(mDesformat, gbcInit);
    
    mDestypeLabel.setAlignmentX(Component.RIGHT_ALIGNMENT);
	mDestypeLabel.setText(ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle(),"widgets.main.destype.label","DESTYPE:"));
	mDestypeLabel.setDisplayedMnemonic(ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle(),"widgets.main.destype.mnemonic","T").charAt(0));
	mDestypeLabel.setLabelFor(mDestype);
	gbcInit.anchor = GridBagConstraints.EAST;
    gbcInit.gridx = LAYOUT_OPTIONS_LABELS; gbcInit.gridy = 3;
 	gbcInit.weightx = LAYOUT_NORESIZE;	
    mRp2rroOptionsPanel.add(mDestypeLabel, gbcInit);
    mDestype.addItem(new String("cache"));
    mDestype.addItem(new String("printer"));
    // Changing DESTYPE runs desnameCheck_ActionPerformed, so DESNAME is editable only for
    // "printer".
    mDestype.addActionListener(mCommandActionListener);
    mDestype.setActionCommand("desnameCheck");
	gbcInit.anchor = GridBagConstraints.WEST;
    gbcInit.gridx = LAYOUT_OPTIONS_FIELDS;
 	gbcInit.weightx = LAYOUT_RESIZE;	
    mRp2rroOptionsPanel.add(mDestype, gbcInit);

    mDesnameLabel.setAlignmentX(Component.RIGHT_ALIGNMENT);
	mDesnameLabel.setText(ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle(),"widgets.main.desname.label","DESNAME:"));
	mDesnameLabel.setDisplayedMnemonic(ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle(),"widgets.main.desname.mnemonic","n").charAt(0));
	mDesnameLabel.setLabelFor(mDesname);
	gbcInit.anchor = GridBagConstraints.EAST;
    gbcInit.gridx = LAYOUT_OPTIONS_LABELS; gbcInit.gridy = 4;
 	gbcInit.weightx = LAYOUT_NORESIZE;	
    mRp2rroOptionsPanel.add(mDesnameLabel, gbcInit);
	gbcInit.anchor = GridBagConstraints.WEST;
    gbcInit.gridx = LAYOUT_OPTIONS_FIELDS;
 	gbcInit.weightx = LAYOUT_RESIZE;	
    mRp2rroOptionsPanel.add(mDesname, gbcInit);

    // Puts the checkbox text before the box, in line with the labels above it.
    mOrarrp.setHorizontalTextPosition(SwingConstants.LEADING);
    mOrarrp.setText(ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle(),"widgets.main.orarrp.label","DESTYPE:"));
    mOrarrp.setMnemonic(ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle(),"widgets.main.orarrp.mnemonic","o").charAt(0));
    // Ticking or clearing the box runs orarrpCheck_ActionPerformed to turn the two directory
    // fields on or off.
    mOrarrp.addActionListener(mCommandActionListener);
	mOrarrp.setActionCommand("orarrpCheck");
	gbcInit.anchor = GridBagConstraints.WEST;
    gbcInit.gridx = LAYOUT_OPTIONS_LABELS; gbcInit.gridy = 5;
 	gbcInit.weightx = LAYOUT_NORESIZE;	
    mRp2rroOptionsPanel.add(mOrarrp, gbcInit);
   
    mOrarrpPhysLabel.setAlignmentX(Component.RIGHT_ALIGNMENT);
    // The directory label and field start disabled and grey to match the unticked checkbox.
    mOrarrpPhysLabel.setEnabled(false);
    mOrarrpPhysLabel.setText(ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle(),"widgets.main.orarrpphys.label","WebServer Physical Directory:"));
    mOrarrpPhysLabel.setDisplayedMnemonic(ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle(),"widgets.main.orarrpphys.mnemonic","p").charAt(0));
    mOrarrpPhysLabel.setLabelFor(mOrarrpPhys);
	gbcInit.anchor = GridBagConstraints.EAST;
    gbcInit.gridx = LAYOUT_OPTIONS_LABELS; gbcInit.gridy = 6;
 	gbcInit.weightx = LAYOUT_NORESIZE;	
	mRp2rroOptionsPanel.add(mOrarrpPhysLabel, gbcInit);
	gbcInit.anchor = GridBagConstraints.WEST;
    gbcInit.gridx = LAYOUT_OPTIONS_FIELDS; gbcInit.gridy = 6;
 	gbcInit.weightx = LAYOUT_RESIZE;	
    mOrarrpPhys.setEnabled(false);
    mOrarrpPhys.setBackground(Color.lightGray);
    mRp2rroOptionsPanel.add(mOrarrpPhys, gbcInit); 
    
    mOrarrpVirtLabel.setAlignmentX(Component.RIGHT_ALIGNMENT);
    mOrarrpVirtLabel.setEnabled(false);
    mOrarrpVirtLabel.setText(ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle(),"widgets.main.orarrpvirt.label","WebServer Virtual Directory:"));
    mOrarrpVirtLabel.setDisplayedMnemonic(ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle(),"widgets.main.orarrpvirt.mnemonic","p").charAt(0));
    mOrarrpVirtLabel.setLabelFor(mOrarrpVirt);
	gbcInit.anchor = GridBagConstraints.EAST;
    gbcInit.gridx = LAYOUT_OPTIONS_LABELS; gbcInit.gridy = 7;
 	gbcInit.weightx = LAYOUT_NORESIZE;	
    mOrarrpVirt.setEnabled(false);
    mOrarrpVirt.setBackground(Color.lightGray);
	mRp2rroOptionsPanel.add(mOrarrpVirtLabel, gbcInit);
	gbcInit.anchor = GridBagConstraints.WEST;
    gbcInit.gridx = LAYOUT_OPTIONS_FIELDS; gbcInit.gridy = 7;
 	gbcInit.weightx = LAYOUT_RESIZE;	
	mRp2rroOptionsPanel.add(mOrarrpVirt, gbcInit); 
    
    //Finally add everything back to the content pane
    getContentPane().add(mJPanelConsole, BorderLayout.SOUTH); 
    getContentPane().add(mJPanelMain, BorderLayout.WEST);   
    getContentPane().add(mRp2rroOptionsPanel, BorderLayout.CENTER);
  }
  
/**  
 * FILE EXIT menu item: saves the settings and exits
 */ 
  void fileExit_ActionPerformed()  {
    // Copies every option field and the window geometry into mProps, then writes the whole set,
    // including keys set elsewhere such as default.lastfiledirectory.
    try {
      mProps.setProperty("default.reports_servername",mServerName.getText());

      mProps.setProperty("default.desformat",(String)mDesformat.getSelectedItem());
      mProps.setProperty("default.destype",(String)mDestype.getSelectedItem());
      mProps.setProperty("default.desname",mDesname.getText());
      
      if (mOrarrp.isSelected()) 
        mProps.setProperty("default.use_orarrp","y");
      else
        mProps.setProperty("default.use_orarrp","n");
        
      mProps.setProperty("default.orarrp_physical_directory",mOrarrpPhys.getText());
      mProps.setProperty("default.orarrp_virtual_directory",mOrarrpVirt.getText());  
      
      // The position is read on the screen and written as two numbers separated by a space, the
      // form the constructor reads back.
      mProps.setProperty("ui.main.pos",getLocationOnScreen().getX() + " " + getLocationOnScreen().getY());
      mProps.setProperty("ui.main.size",getSize().getWidth() + " " + getSize().getHeight());
      
      // The target is the file named by the CONVERTER_DEFAULTS system property; if it cannot be
      // opened or written, the IOException branch prints a message.
      mProps.store(new FileOutputStream(System.getProperty(DEFAULTS_FILE, "")),"Converter Settings");
    }
    catch (IOException ex) {
      System.out.println("Can't write Properties");
    }      
    
    // The program exits whether or not the save worked.
    System.exit(0);
  }


/** 
 *   HELP ABOUT menu item
 */
  void helpAbout_ActionPerformed(ActionEvent e) {
    // Shows the about panel in a plain message box with a localized title.
    JOptionPane.showMessageDialog(this, new UI_AboutBoxPanel(),
       ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle(),"window.about.title","About the Converter"), 
       JOptionPane.PLAIN_MESSAGE);
  }


/**
 * Get files using the file selector - add to the module list.
 */  
  void add_ActionPerformed(ActionEvent e) {
    // The chooser is built only once, so its start directory is set on the first open; later opens
    // reuse the chooser and stay wherever it was last left.
    if (mFileSelection == null) {
      mFileSelection = new JFileChooser();
      
      //Filter to clean things up
      mFileFilter = new javax.swing.filechooser.FileFilter() {

        public boolean accept(File f) {          	
          boolean lHere   = false;
          // Compares in lower case, so "FORM1.FMB" and "form1.fmb" are both accepted.
          String lFilePath = f.getName().toLowerCase();
          if (lFilePath.endsWith(".fmb") ||
              lFilePath.endsWith(".mmb") ||
              lFilePath.endsWith(".olb") ||
              lFilePath.endsWith(".pll")) lHere = true;
          // Directories are accepted so they can be browsed
          if (f.isDirectory())
            lHere = true;

          return lHere;
        }
        public String getDescription() {
          return ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle(),"widgets.filechooser.filter.label","Forms Modules");
        }
      };

      //Get the file list starting at last file location - note that this will be either the starting 
      // directory for the user, or the last directory from which files were processed
      mFileSelection.setCurrentDirectory(new File(mProps.getProperty("default.lastfiledirectory",System.getProperty("user.dir"))));
      mFileSelection.setFileFilter(mFileFilter);
      // Also lists the filter in the chooser's filter menu, beside the all-files entry.
      mFileSelection.addChoosableFileFilter(mFileFilter);
      mFileSelection.setFileSelectionMode(javax.swing.JFileChooser.FILES_ONLY); 
      mFileSelection.setMultiSelectionEnabled(true);
      mFileSelection.setControlButtonsAreShown(true);
      mFileSelection.setDialogTitle(ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle(),"widgets.filechooser.title","Select Modules to Process"));
    }      
    
    // Blocks until the user approves or cancels; a cancel changes nothing.
    int lFileSelectionReturnValue = mFileSelection.showOpenDialog(this);
    
    if (lFileSelectionReturnValue == JFileChooser.APPROVE_OPTION) {      
      File[] lSelectedFiles = mFileSelection.getSelectedFiles();
	  // Each chosen file goes through addFileToModuleList, so a file already in the list is
	  // skipped.
	  for (int i=0; i < lSelectedFiles.length; i++) this.addFileToModuleList(lSelectedFiles[i]);

      // Store the directory
      mProps.setProperty("default.lastfiledirectory",mFileSelection.getCurrentDirectory().getPath());
    }
  }
  
/**
 * Removes the selected files from the list and disables the remove controls.
 */  
  void remove_ActionPerformed(ActionEvent e) {
    // Get a list of selected items
    Object[] lSelectedFiles = mModuleList.getSelectedValues();
    // Delete the file from the module list
    for (int i = 0; i < lSelectedFiles.length; i++) {
   	  // The list shows path strings, so each one is passed on as a string and mapped back to a
   	  // File there.
   	  removeFileFromModuleList(lSelectedFiles[i].toString());
    }

    // The selected rows are gone, so the remove controls are turned off until a new selection is
    // made.
    mRemoveFile.setEnabled(false);
    mMenuBar.setItemEnabled("file.remove",false);
  }

/**
 * Initiate file processing
 */   
  void process_ActionPerformed(ActionEvent e) {
    // Freeze out everything we have
    mProcessing = true;

    // Stays null when the connection dialog is turned off; that case is checked before refreshing.
    UI_ConnectPanel lConnect = null;
    // Starts empty except for the password, which comes from default.connectpassword and may be
    // null if the key is absent.
    ConnectInfo lConnectInfo = new ConnectInfo("",null,"",false,false);
    lConnectInfo.setPassword(mProps.getProperty("default.connectpassword"));
    // Starts as OK so processing still goes ahead when the connection dialog is skipped.
    int lResult = javax.swing.JOptionPane.OK_OPTION;
    

    mStatusBar.setText(ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle(),"console.message.working","Press Process Files to convert RUN_PRODUCT calls..."));
      
    // The log file name comes from default.logfilename, with converter.log as the default; it also
    // appears in the progress dialog title.
    Logger lLogger = new Logger(mProps.getProperty("default.logfilename","converter.log"),ConverterUtil.getResourceBundle());

    // Show the connection dialog unless it has been disabled
    if (!(mProps.getProperty("default.showconnect","true").equals("false"))) {
      // The panel gets lConnectInfo, the same object later handed to ProcessBatch.
      lConnect = new UI_ConnectPanel(ConverterUtil.getResourceBundle(),lConnectInfo); 
      lResult = javax.swing.JOptionPane.showConfirmDialog(this,lConnect,
        ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle(),"window.logon.title","Connection Options"),        
        JOptionPane.OK_CANCEL_OPTION,
        JOptionPane.PLAIN_MESSAGE,
        null); 
    }        
      
    // Cancelling or closing the dialog skips processing; the flag and status bar are still reset
    // below.
    if (lResult == JOptionPane.OK_OPTION) {      
      if (lConnect != null)
        lConnect.refreshConnectInfo();
        
      // Gets an iterator over the cached File objects and their count, the server name, the combo
      // values, DESNAME and the servlet directory and name, which default to "/reports/" and
      // "rwservlet".
      ProcessBatch lProcessor = new ProcessBatch(lLogger,                                                                                                    
                                                 mModuleCache.iterator(),
 					 mModuleCache.size(),                                                
                                                 mServerName.getText(),
                                                 ConverterUtil.getCompiler(), 
                                                 (String)mDestype.getSelectedItem(),
                                                 (String)mDesformat.getSelectedItem(),
                                                 mDesname.getText(),
                                                 mProps.getProperty("default.servletdir","/reports/"),
                                                 mProps.getProperty("default.servletname","rwservlet"),
                                                 lConnectInfo,
                                                 false,
                                                 "");
                                                                                                                                              
      // Display a progress dialog to keep track of progress
      new UI_ProgressDialog(lProcessor,
 		ConverterUtil.getResourceBundle(),
		mProps,
		this,
                ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle(),"widgets.progress.title","Log")+" ["+lLogger.getLogFileName()+"]",false);      
    }	                                      
                    
    // The flag is cleared once the progress dialog call returns, so closing is blocked only until
    // then.
    mProcessing = false;
    mStatusBar.setText(ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle(),"console.message.ready","Select Files to Process..."));
  }

  /**
   * UI update for reflecting enable/disable states 
   */
  void desnameCheck_ActionPerformed()
  {
      // Enables DESNAME only when DESTYPE is "printer": "printer" gives enabled and white, and
      // "cache" gives disabled and light grey.
      boolean lEnabled;
      Color lColor;
      
      // The combo holds only Strings, so the cast is valid for the items added in jbInit.
      if (((String)mDestype.getSelectedItem()).equals("printer")) {
          lEnabled = true;
          lColor = Color.white;
        }
      else {
          lEnabled = false;
          lColor = Color.lightGray;
      }
        
      // Enable/disable
      mDesnameLabel.setEnabled(lEnabled);
      mDesname.setEnabled(lEnabled);
      mDesname.setBackground(lColor);   
  }
  
  /* 
   * UI update for the ORARRP directory fields
   */ 
  void orarrpCheck_ActionPerformed()
  {
    // Applies the checkbox state to both directory labels and fields together, with white for
    // enabled and light grey for disabled.
    boolean lEnabled;
    Color lColor;
    
    if (mOrarrp.isSelected()) {
      lEnabled = true; 
      lColor = Color.white;
    }
    else {
     lEnabled = false; 
     lColor = Color.lightGray;
    }
  
    // Enable/disable
    mOrarrpVirtLabel.setEnabled(lEnabled);
    mOrarrpVirt.setEnabled(lEnabled);
    mOrarrpVirt.setBackground(lColor);
    mOrarrpPhysLabel.setEnabled(lEnabled);
    mOrarrpPhys.setEnabled(lEnabled);
    mOrarrpPhys.setBackground(lColor);
  }   


  /*
   * Show options dialog
   */
  void options_ActionPerformed() {
     // Passes mProps to the dialog; any value stored there is saved at exit.
     new UI_OptionsDialog(this, mProps, ConverterUtil.getResourceBundle());
  }
  
/**
 * Watch the selection on the module list.
 */  
  void modules_ListSelection(ListSelectionEvent e) {
    // The remove controls are enabled only if a module is selected
	boolean lItemSelected = true; 

	// Any selection at all, of one row or many, enables the remove controls.
	if (mModuleList.isSelectionEmpty()) 
		lItemSelected = false;

	// About the remove button = same as menu
	mMenuBar.setItemEnabled("file.remove",lItemSelected);
	mRemoveFile.setEnabled(lItemSelected);	
  }
  
/**
 * Updates the controls and status bar when modules are added or removed.
 */  
  void modules_ListChanged(ListDataEvent e) {
    // Example: adding the first file makes the model non-empty, so process and clear turn on and
    // the status bar shows the process message; removing the last file turns them off again and
    // shows the ready message.
    boolean lItemSelected = false;
    String lStatusKey;
	
    if (mModuleAccessor.isEmpty()) { 
      lItemSelected = false;
      // Ready to accept processing requests!
      lStatusKey = new String("console.message.ready");
    }
    else {
      lItemSelected = true;
      // Good to go!
      lStatusKey = new String("console.message.process");
    }      

    // Can we process what's gathered?
    mProcessFiles.setEnabled(lItemSelected);      
    // About the clear button - same as menu
    mMenuBar.setItemEnabled("file.clear",lItemSelected);
    mMenuBar.setItemEnabled("file.process",lItemSelected);
    // The default is empty, so a key missing from the bundle leaves the status bar blank.
    mStatusBar.setText(ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle(),lStatusKey,""));
  }

  /**
   * Overrides Swing's window event handling; only WINDOW_CLOSING is passed on to super, which
   * calls this class's windowClosing and so saves and exits. Other window events are not forwarded
   * here.
   */
  protected void processWindowEvent(WindowEvent evt) {
    // Closing the main window?
    if (evt.getID() == WindowEvent.WINDOW_CLOSING) {
      //Only if we're not loading something
      if (! mProcessing) {
        // Skipped while mProcessing is true, so the close request is dropped during processing.
        super.processWindowEvent(evt);
        // Reached only if the listener call above returns without exiting.
        System.exit(0);
      }
      else
      // Eat the event.
        return;
    }      
  }
  
// Utility methods for the converter
  
  /**
   * Adds a file to the module list
   */
  protected void addFileToModuleList(File filename) {
    // If the file is the same we don't want to add it again!
    if (!mModuleCache.contains(filename)) { 
      // Add the file to the cache
      mModuleCache.add(filename);
      // Update the front end. DO IN THIS SEQUENCE SO THAT EVENTS ARE FIRED CORRECTLY!
      mModuleAccessor.addElement(filename.getPath());
    }        
  }

  /**
   * Util for removing file from the module list, can clear both cache and display
   */
  protected void removeFileFromModuleList(String filename) {
    // File.equals compares abstract paths, and the display string came from getPath(), so the new
    // File matches the cached entry.
    File theFile = new File(filename); 
    // Delete the file from the cache
    mModuleCache.remove(theFile);
    // Remove the file from the display
    mModuleAccessor.removeElement(filename);
  }
  
  /**
   * Clears both cache and display about the module list
   */
  protected void clearModuleList() {
  // Clear the cache
  	mModuleCache.clear();
    // Clear the display	
    mModuleAccessor.clear();
  }
  
  
  /**
   * Invoke batch processing as if the UI is NOT there!
   * 
   * @param CLA the parsed command line arguments
   */
  public static void InvokeBatch(CommandLineArgs CLA) {
      // Get the modules to process
      String lModulesToProcess = CLA.getValue("module","");
      // Holds at most one file: only the single "module" argument is read.
      ArrayList lFileList = new ArrayList();
      File lInputFile = null;       
        
      // Add the selected file to the list
      if (lModulesToProcess != "") { 
         // A path that does not exist, or that names a directory, ends the run with status 1.
         lInputFile = new File(lModulesToProcess); 
         
         if (!lInputFile.exists() || lInputFile.isDirectory()) {
            System.out.println("ERROR: Module "+lModulesToProcess+" not found");       
            System.exit(1);               
         }
      }
      
      // Reached with no file when no module argument was given; the run also ends with status 1.
      if (lInputFile == null) {
          System.out.println("ERROR: No valid files specified for processing.");
          System.exit(1);         
      }
      // Hands the one-element list and all parsed arguments to PlsqlConverterBatch, which does the
      // work with no window.
      lFileList.add(lInputFile);
           
      // Pass the CLA to the batch object to process
      new PlsqlConverterBatch(lFileList, CLA);
 }  

  /**
   * Of the WindowListener methods only windowClosing does anything; the rest are left empty.
   */
  public void windowActivated(WindowEvent event) {
  }
	
  public void windowClosed(WindowEvent event) {
  }
	
  public void windowClosing(WindowEvent event) {
	  // Saves the settings and exits, the same path as the exit command.
	  fileExit_ActionPerformed();
  }
	
  public void windowDeactivated(WindowEvent event) {
  }
	
  public void windowDeiconified(WindowEvent event) {
  }
	
  public void windowIconified(WindowEvent event) {
  }
	
  public void windowOpened(WindowEvent event) {
  }
}
