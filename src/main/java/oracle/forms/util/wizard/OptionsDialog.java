/*
 * Shows a modal dialog that lists converter defaults as a two-column table of label and value,
 * lets the user edit each value with a row-specific editor, and on Save writes them out.
 * PropertyDataModel fills the values from the WizardModel where it has a non-null value, otherwise
 * from the Properties, otherwise from hard-coded defaults. CustomMultiModeCellEditor picks a text
 * field or a combo box by row index. The row constants index the model arrays, the editor switch
 * and the Save handler alike, so all three must stay in step. Save, Cancel and window closing all
 * store the dialog's position and size and then hide it, which releases the blocked constructor so
 * the caller can read isRefreshRequired.
 */
package oracle.forms.util.wizard;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * The row-index constants below are used as array indices in PropertyDataModel and as case labels
 * in the cell editor.
 */
public class OptionsDialog extends JDialog {
    // Constants
    final static int BACKUP_WARNING = 0;
    final static int LOG_NAME = 1;
    final static int LOG_DIR = 2;
    final static int SERVLETDIR = 3;
    final static int SERVLETNAME = 4;
    final static int SERVERNAME = 5;
    final static int DESFORMAT = 6;
    final static int DESTYPE = 7;
    final static int DESNAME = 8;
    final static int BROWSER = 9;
    /**
     * One past the last filled row; isCellEditable keeps every row at or above this index
     * read-only.
     */
    final static int NUMBER_OF_ROWS = 10;

    /**
     * Set to true only by the Save handler and never reset, so once Save is pressed it stays true
     * for this instance.
     */
    boolean m_refreshData = false;

    // Components
    JButton m_okButton = new JButton();
    JButton m_cancelButton = new JButton();
    JScrollPane m_tableScrollPanel = new JScrollPane();
    JTable m_propertyTable;
    JComboBox m_booleanEditor = new JComboBox();
    JPasswordField m_passwordEditor = new JPasswordField();
    JTextField m_plainEditor = new JTextField();
    TableColumn m_editColumn;
    GridBagLayout m_layout = new GridBagLayout();
    /**
     * Window geometry is read from this object, while saves go through UIUtils.saveProperty into
     * ConversionWizard.getPropFile(); the no-arg constructor passes that same object.
     */
    Properties m_propertyCache;
    PropertyDataModel m_tableDM;

    // OPTIONS DIALOG allows users to change general defaults.
    ResourceBundle m_resources;
    /**
     * Routes the "OK" and "CANCEL" action commands of the two buttons to their handlers; any other
     * command is ignored.
     */
    ActionListener m_commandActionListener;
    JComboBox m_desFormat = new JComboBox();
    JComboBox m_desType = new JComboBox();
    JTextField m_desName = new JTextField(" ");

    JComboBox m_browser = new JComboBox();

    // Local instance of model
    WizardModel m_wiz;

    /**
     * Builds a dialog with no owner frame, the wizard's shared properties and resources, and a
     * fresh WizardModel.
     */
    public OptionsDialog() {
        this( null, ConversionWizard.getPropFile(), ConversionWizard.getResource(), new WizardModel() );
    }

    public OptionsDialog( Frame frame, Properties properties,
            ResourceBundle resource, WizardModel wiz ) {
        // The third argument makes the dialog modal.
        super( frame, "", true );
        m_propertyCache = properties;
        m_resources = resource;
        // m_wiz must be set before jbInit, because the PropertyDataModel built there reads
        // dialog.m_wiz.
        m_wiz = wiz;
        try {
            jbInit();
        } catch ( Exception e ) {
            // A failure in jbInit is only printed, and the dialog is still sized and shown.
            e.printStackTrace();
        }
        // Get any previous location and size info and apply.
        setLocation( UIUtils.pointFromString( m_propertyCache.getProperty(
                "ui.options.pos", "10 10" ) ) );
        // Position and size come from the strings the Cancel handler saved, falling back to 10,10
        // and 400x250.
        setSize( UIUtils.dimensionFromString( m_propertyCache.getProperty(
                "ui.options.size", "400 250" ) ) );
        // On a modal dialog this call blocks until the dialog is hidden by Save, Cancel or
        // closing, so the constructor returns only after the user is done.
        setVisible( true );
    }

    /**
     * Callers check this after the constructor returns to learn whether Save was pressed.
     */
    public boolean isRefreshRequired() {
        return m_refreshData;
    }

    /**
     * Builds the model before the table that wraps it, fills the combo choices, attaches the
     * custom editor and renderer to the value column, then lays out the table above the two
     * buttons.
     */
    private void jbInit() throws Exception {
        m_commandActionListener = new java.awt.event.ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                if ( e.getActionCommand() != null ) {
                    String cmd = e.getActionCommand();
                    if ( cmd.equals( "OK" ) ) {
                        optionsOK_ActionPerformed();
                    } else if ( cmd.equals( "CANCEL" ) ) {
                        optionsCancel_ActionPerformed();
                    }
                }
            }
        };

        //Initializations
        setTitle( UIUtils.getNamedResource( "window.options.title",
                "Converter Options" ) );
        setResizable( true );
        m_tableDM = new PropertyDataModel( this, m_propertyCache, m_resources );
        m_propertyTable = new JTable( m_tableDM );
        m_propertyTable.setRowHeight( 20 );

        // These strings are the only values the backup-warning row can be set to, and they are
        // saved verbatim as default.backupwarning.
        m_booleanEditor.addItem( "true" );
        m_booleanEditor.addItem( "false" );
        
        // The chosen string is what gets saved as default.desformat and handed to
        // WizardModel.setDesFormat.
        m_desFormat.addItem( "html" );
        m_desFormat.addItem( "htmlcss" );
        m_desFormat.addItem( "pdf" );
        m_desFormat.addItem( "xml" );
        m_desFormat.addItem( "rtf" );
        m_desFormat.addItem( "delimited" );
        
        // "cache" is matched case-insensitively by isCellEditable and the Save handler to lock and
        // blank DESNAME.
        m_desType.addItem( "cache" );
        m_desType.addItem( "printer" );
        m_desType.addItem( "file" );

        m_browser.addItem( "netscape" );
        m_browser.addItem( "iexplorer" );
        
        // Only column 1 gets the custom editor and renderer; the label column keeps JTable's
        // defaults.
        TableColumn editColumn = m_propertyTable.getColumnModel().getColumn( 1 );
        editColumn.setCellEditor( new CustomMultiModeCellEditor( this,
                m_plainEditor, m_passwordEditor, m_booleanEditor, m_desFormat, m_desType, m_browser ) );
        editColumn.setCellRenderer( new CustomModeCellRenderer() );

        m_okButton.setText( UIUtils.getNamedResource( "widgets.options.ok.label", "Save" ) );
        // The mnemonic is the first character of the resource string, so that string must not be
        // empty, or charAt(0) throws.
        m_okButton.setMnemonic( UIUtils.getNamedResource(
                "widgets.options.ok.mnemonic", "s" ).charAt( 0 ) );
        m_okButton.setActionCommand( "OK" );
        m_okButton.addActionListener( m_commandActionListener );
        m_cancelButton.setText( UIUtils.getNamedResource(
                "widgets.options.cancel.label", "Cancel" ) );
        m_cancelButton.setMnemonic( UIUtils.getNamedResource(
                "widgets.options.cancel.mnemonic", "c" ).charAt( 0 ) );
        m_cancelButton.setActionCommand( "CANCEL" );
        m_cancelButton.addActionListener( m_commandActionListener );
        getContentPane().setLayout( m_layout );
        GridBagConstraints gridbagconstraints;

        // Row 0 holds the scroll pane across both columns; the weights of 100 give it all spare
        // space when the dialog is resized.
        gridbagconstraints = new GridBagConstraints();
        gridbagconstraints.insets = new Insets( 2, 2, 2, 2 );
        gridbagconstraints.fill = GridBagConstraints.BOTH;
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 0;
        gridbagconstraints.weightx = 100;
        gridbagconstraints.weighty = 100;
        gridbagconstraints.gridwidth = 2;
        getContentPane().add( m_tableScrollPanel, gridbagconstraints );

        // The same constraints object is reused, so every field that differs for the buttons is
        // reset here.
        gridbagconstraints.fill = GridBagConstraints.NONE;
        gridbagconstraints.anchor = GridBagConstraints.EAST;
        gridbagconstraints.gridwidth = 1;
        gridbagconstraints.gridy = 1;
        gridbagconstraints.gridx = 0;
        gridbagconstraints.weightx = 0;
        gridbagconstraints.weighty = 0;
        getContentPane().add( m_okButton, gridbagconstraints );
        // Save sits east in column 0 and Cancel west in column 1, so the two meet at the centre.
        gridbagconstraints.anchor = GridBagConstraints.WEST;
        gridbagconstraints.gridx = 1;
        getContentPane().add( m_cancelButton, gridbagconstraints );
        // The table goes into the viewport so its header and rows scroll.
        m_tableScrollPanel.getViewport().add( m_propertyTable, null );
    }

    
    /**
     * Saves each of the ten rows through UIUtils.saveProperty, which rewrites the whole properties
     * file per call; with the two geometry saves in the Cancel handler, one Save writes the file
     * twelve times.
     */
    private void optionsOK_ActionPerformed() {
        m_refreshData = true;
        
        // Save all values for future defaults and pass them to the wizard model

        UIUtils.saveProperty( "default.backupwarning",
                ( String ) m_tableDM.getValueAt( BACKUP_WARNING, 1 ) );
        UIUtils.saveProperty( "default.logfilename",
                ( String ) m_tableDM.getValueAt( LOG_NAME, 1 ) );
        UIUtils.saveProperty( "default.logfiledir",
                ( String ) m_tableDM.getValueAt( LOG_DIR, 1 ) );
        UIUtils.saveProperty( "default.servletdir",
                ( String ) m_tableDM.getValueAt( SERVLETDIR, 1 ) );
        UIUtils.saveProperty( "default.servletname",
                ( String ) m_tableDM.getValueAt( SERVLETNAME, 1 ) );
        UIUtils.saveProperty( "default.reports_servername",
                ( String ) m_tableDM.getValueAt( SERVERNAME, 1 ) );
        UIUtils.saveProperty( "default.desformat",
                ( String ) m_tableDM.getValueAt( DESFORMAT, 1 ) );
        UIUtils.saveProperty( "default.destype",
                ( String ) m_tableDM.getValueAt( DESTYPE, 1 ) );
        // With DESTYPE "cache" an empty DESNAME is saved and sent to the model whatever the table
        // holds; for example, a cell still showing "out.pdf" is stored as "".
        if (((String) m_tableDM.getValueAt( DESTYPE, 1 )).equalsIgnoreCase("cache")) {
            UIUtils.saveProperty( "default.desname", "" );
            m_wiz.setDesName("");
        }
        else {
            UIUtils.saveProperty( "default.desname",
                    ( String ) m_tableDM.getValueAt( DESNAME, 1 ) );
            m_wiz.setDesName(( String ) m_tableDM.getValueAt( DESNAME, 1 ));
        }

        UIUtils.saveProperty( "default.browser",
                ( String ) m_tableDM.getValueAt( BROWSER, 1 ) );
        // Only DESFORMAT, DESTYPE and DESNAME are pushed back into the WizardModel; the log and
        // servlet values go only to the properties, although they were read from the model when
        // present.
        m_wiz.setDesFormat(( String ) m_tableDM.getValueAt( DESFORMAT, 1 ));
        m_wiz.setDesType(( String ) m_tableDM.getValueAt( DESTYPE, 1 ));
        // Reuses the Cancel path to store the geometry and hide the dialog.
        optionsCancel_ActionPerformed();
    }

    /* Action method for Cancel button */
    private void optionsCancel_ActionPerformed() {
        // Save window position and size, then hide
        UIUtils.saveProperty( "ui.options.pos", getLocationOnScreen().getX()
                + " " + getLocationOnScreen().getY() );
        // Point and Dimension return doubles here, so a dialog at 10,10 of size 400x250 is saved
        // as "10.0 10.0" and "400.0 250.0".
        UIUtils.saveProperty( "ui.options.size", getSize().getWidth() + " "
                + getSize().getHeight() );
        // Hiding must come last, because getLocationOnScreen above needs the dialog to be showing;
        // hiding also ends the modal wait in the constructor.
        setVisible( false );
    }

    /**
     * Closing the window takes the same save-and-hide path as Cancel; other window events are not
     * passed to the superclass handler.
     */
    protected void processWindowEvent( WindowEvent event ) {
        // Ensure cancel actions also trigger on Close
        if ( event.getID() == WindowEvent.WINDOW_CLOSING ) {
            optionsCancel_ActionPerformed();
        }
    }

    /**
     * Draws every value cell as a fresh plain JLabel holding the cell's text, ignoring the
     * selection and focus flags.
     */
    class CustomModeCellRenderer implements TableCellRenderer {
        public Component getTableCellRendererComponent( JTable table,
                Object value, boolean isSelected, boolean hasFocus, int row,
                int column ) {

            // Displays the flat value
            JLabel label = new JLabel();
            // The value must be a String or null; a null value gives an empty label.
            label.setText( ( String ) value );
            return label;
        }
    }

    /**
     * One instance serves the whole value column: getTableCellEditorComponent picks the component
     * for the row, and getCellEditorValue reads the text editors live or returns the value the
     * combo listeners recorded.
     */
    static class CustomMultiModeCellEditor extends DefaultCellEditor {
        JPasswordField m_password;
        JTextField m_plain;
        JComboBox m_boolean;
        String m_currentValue;
        Component m_currentEditor;
        JComboBox m_desFormat;
        JComboBox m_desType;
        JTextField m_desName;
        JComboBox m_browser;
        private final OptionsDialog m_dialog;

        CustomMultiModeCellEditor(OptionsDialog dialog, JTextField textField, JPasswordField password,
                JComboBox booleanField, JComboBox desFormat, JComboBox desType, JComboBox browser) {
            super( textField );
            m_dialog = dialog;
            // Until the table first asks for an editor, the plain text field counts as current.
            m_currentEditor = textField;
            // Plain field editor
            m_plain = textField;
            
            // Losing focus ends the edit, so typed text is committed even without pressing Enter.
            m_plain.addFocusListener( new FocusListener() {
                public void focusGained(FocusEvent e) {
                };

                public void focusLost(FocusEvent e) {
                    fireEditingStopped();
                }
            } );

            // Password field
            m_password = password;
            m_password.addFocusListener( new FocusListener() {
                public void focusGained(FocusEvent e) {
                };

                public void focusLost(FocusEvent e) {
                    fireEditingStopped();
                }
            } );

            // Boolean combo
            m_boolean = booleanField;
            // Picking an item records it as the value and ends the edit at once, so a combo change
            // reaches the model without leaving the cell.
            m_boolean.addActionListener( new ActionListener() {
                public void actionPerformed( ActionEvent e ) {
                    m_currentValue = ( String ) m_boolean.getSelectedItem();
                    fireEditingStopped();
                }
            } );
            editorComponent = m_boolean;
            // A single click starts editing; the later calls leave this at 1.
            setClickCountToStart( 1 );
            
            //DES FORMAT COMBO
            m_desFormat = desFormat;
            m_desFormat.addActionListener( new ActionListener() {
                public void actionPerformed( ActionEvent e ) {
                    m_currentValue = ( String ) m_desFormat.getSelectedItem();
                    fireEditingStopped();
                }
            } );            
            editorComponent = m_desFormat;
            setClickCountToStart( 1 );


            //DES TYPE COMBO
            m_desType = desType;
            m_desType.addActionListener( new ActionListener() {
                public void actionPerformed( ActionEvent e ) {
                    m_currentValue = ( String ) m_desType.getSelectedItem();
                    fireEditingStopped();
                }
            } );
            editorComponent = m_desType;
            setClickCountToStart( 1 );

            //BROWSER COMBO
            m_browser = browser;
            m_browser.addActionListener( new ActionListener() {
                public void actionPerformed( ActionEvent e ) {
                    m_currentValue = ( String ) m_browser.getSelectedItem();
                    fireEditingStopped();
                }
            } );
            editorComponent = m_desType;
            setClickCountToStart( 1 );
            
            
        }
        

        /**
         * Tells the table editing has ended, which makes the table fetch getCellEditorValue and
         * store it through setValueAt.
         */
        protected void fireEditingStopped() {
            super.fireEditingStopped();
        }

        public Component getTableCellEditorComponent( JTable table,
                Object value, boolean isSelected, int row, int column ) {

            // Seeding with the cell's own value means a combo edit that ends without a new pick
            // returns the original value.
            m_currentValue = ( String ) value;
            switch ( row ) {
                case BACKUP_WARNING: // BACKUP WARNING: Boolean
                    // A non-editable JComboBox keeps its previous selection when the value is not
                    // one of its items, while m_currentValue still holds the original string.
                    m_boolean.setSelectedItem( value );
                    m_currentEditor = m_boolean;
                    break;
                case SERVLETDIR:
                case SERVLETNAME:
                case SERVERNAME: 
                // Rows 1 to 5 and 8 all edit as free text.
                case LOG_NAME:
                case LOG_DIR:
                case DESNAME:
                    //PLAIN TEXT for servletdir, servletname, server/servicename, logfilename, logfiledir, desname
                    m_plain.setText( ( String ) value );
                    m_currentEditor = m_plain;
                    break;
                case DESFORMAT: // Combo for desformat
                    m_desFormat.setSelectedItem( value );
                    m_currentEditor = m_desFormat;
                    break;
                case DESTYPE: // Combo for destype
                    m_desType.setSelectedItem( value );
                    m_currentEditor = m_desType;
                    break;
                case BROWSER: // Combo for browser
                    m_browser.setSelectedItem( value );
                    m_currentEditor = m_browser;
                    break;
                // Any other row, such as 10 or 11, gets an empty text field.
                default:
                    m_plain.setText( "" );
                    m_currentEditor = m_plain;
                    break;
            }
            return m_currentEditor;
        }

        /**
         * Text editors are read at the moment editing stops; for combos the value captured by
         * their listener or the seed is returned.
         */
        public Object getCellEditorValue() {
            // Extract value out of editor
            if ( m_currentEditor == m_plain || m_currentEditor == m_password ) {
                // The cast covers the password field too, since JPasswordField extends JTextField.
                m_currentValue = ( ( JTextField ) m_currentEditor ).getText();
            }
            return m_currentValue;
        }
    }

    /**
     * Keeps row labels and values in two parallel arrays indexed by the row constants, filled once
     * in the constructor and changed only through setValueAt.
     */
    static class PropertyDataModel extends AbstractTableModel {
        private String[] m_columnNames;
        private Class[] m_columnClasses;
        private int m_exposedProps;
        private String[] m_properties;
        private String[] m_values;
        private final OptionsDialog m_dialog;

        public PropertyDataModel(OptionsDialog dialog, Properties properties, ResourceBundle resource ) {
            m_dialog = dialog;
            m_columnClasses = new Class[] {
                    String.class,
                    String.class
            };
            // Twelve rows are exposed, but only indices 0 to 9 are assigned, so rows 10 and 11
            // hold null in both columns and stay read-only.
            m_exposedProps = 12;
            m_columnNames = new String[2];
            m_columnNames[0] = UIUtils.getNamedResource( "widgets.options.propertycolumn.label", "Property" );
            m_columnNames[1] = UIUtils.getNamedResource( "widgets.options.valuecolumn.label", "Value" );

            m_properties = new String[m_exposedProps];
            m_values = new String[m_exposedProps];

            m_properties[BACKUP_WARNING] = new String( UIUtils.getNamedResource( "property.backupwarning", "Suppress Backup Reminder" ) );
            m_values[BACKUP_WARNING] = new String( properties.getProperty(
                    "default.backupwarning", "true" ) );
            m_properties[LOG_NAME] = new String( UIUtils.getNamedResource( "property.logfilename", "Log File" ) );
            m_properties[LOG_DIR] = new String( UIUtils.getNamedResource( "property.logfiledir", "Log Dir" ) );
            m_properties[SERVLETDIR] = new String( UIUtils.getNamedResource( "property.servletdir", "Reports Servlet Virtual Directory" ) );
            m_properties[SERVLETNAME] = new String( UIUtils.getNamedResource( "property.servletname", "Reports Servlet" ) );
            m_properties[SERVERNAME] = new String( UIUtils.getNamedResource( "property.servername", "Reports Server" ) );
            
            m_properties[DESFORMAT] = new String( UIUtils.getNamedResource( "wizard.reportsformat.desformat.label", "Default DESFORMAT" ) );
            m_properties[DESTYPE] = new String( UIUtils.getNamedResource( "wizard.reportsformat.destype.label", "Default DESTYPE" ) );
            m_properties[DESNAME] = new String( UIUtils.getNamedResource( "wizard.reportsformat.desname.label", "Default DESNAME" ) );

            
            // Each value prefers a non-null WizardModel value, then the saved property, then a
            // hard-coded default; for example, with neither set the log name becomes
            // "converter.log".
            if (dialog.m_wiz != null && dialog.m_wiz.getLogFileName() != null) {
                m_values[LOG_NAME] = new String( dialog.m_wiz.getLogFileName() );
            }
            else {
                m_values[LOG_NAME] = new String( properties.getProperty(
                    "default.logfilename", "converter.log" ) );
            }
            if (dialog.m_wiz != null && dialog.m_wiz.getLogFileDir() != null) {
                m_values[LOG_DIR] = new String( dialog.m_wiz.getLogFileDir() );
            }
            else {
                // The fallback log directory is the JVM's working directory.
                m_values[LOG_DIR] = new String( properties.getProperty(
                    "default.logfiledir", System
                            .getProperty( "user.dir" ) ) );
            }
            if (dialog.m_wiz != null && dialog.m_wiz.getReportsServlet() != null) {
                m_values[SERVLETNAME] = new String( dialog.m_wiz.getReportsServlet() );
            }
            else {
                m_values[SERVLETNAME] = new String( properties.getProperty(
                    "default.servletname", "rwservlet" ) );
            }
            if (dialog.m_wiz != null && dialog.m_wiz.getReportsServerName() != null) {
                m_values[SERVERNAME] = new String( dialog.m_wiz.getReportsServerName() );
            }
            else {
                m_values[SERVERNAME] = new String( properties.getProperty(
                    "default.reports_servername", "RepSrv" ) );
            }
            if (dialog.m_wiz != null && dialog.m_wiz.getReportsServletDir() != null) {
                m_values[SERVLETDIR] = new String( dialog.m_wiz.getReportsServletDir() );
            }
           else {
                m_values[SERVLETDIR] = new String( properties.getProperty(
                    "default.servletdir", "/reports/" ) );
            }
            /*
            Set up for default report output format
             */
            if (dialog.m_wiz != null && dialog.m_wiz.getDesFormat() != null) {
                m_values[DESFORMAT] = new String( dialog.m_wiz.getDesFormat() );
            }
            else {
                m_values[DESFORMAT] = new String( properties.getProperty(
                    "default.desformat", "pdf" ) );
            }
            if (dialog.m_wiz != null && dialog.m_wiz.getDesType() != null) {
                m_values[DESTYPE] = new String( dialog.m_wiz.getDesType() );
            }
            else {
                m_values[DESTYPE] = new String( properties.getProperty(
                    "default.destype", "cache" ) );
            }
            // DESNAME starts empty and is filled only for a non-cache DESTYPE; for example,
            // DESTYPE "file" with a null model name and default.desname "report.pdf" gives
            // "report.pdf".
            m_values[DESNAME] = new String( "" );
            // Reads DESTYPE through getValueAt, so it must already be assigned above.
            if (!((String) this.getValueAt(DESTYPE, 1)).equalsIgnoreCase("cache")) {
                if (dialog.m_wiz != null && dialog.m_wiz.getDesName() != null) {
                    m_values[DESNAME] = new String( dialog.m_wiz.getDesName() );
                }
                else {
                    m_values[DESNAME] = new String( properties.getProperty(
                        "default.desname", "" ) );
                }
            }
            m_properties[BROWSER] = new String( UIUtils.getNamedResource( "property.browser", "Default Browser" ) );
            // The browser value comes only from the properties, never from the WizardModel.
            m_values[BROWSER] = new String( properties.getProperty(
                    "default.browser", "netscape" ) );
        }

        public int getColumnCount() {
            return 2;
        }

        public int getRowCount() {
            // Returns 12, counting the two rows that are never filled.
            return m_exposedProps;
        }

        public String getColumnName(int nCol) {
            return m_columnNames[nCol];
        }

        public Class getColumnClass(int nCol) {
            return m_columnClasses[nCol];
        }

        /**
         * DESNAME is locked while DESTYPE is "cache", in any case, as the OK handler checks it.
         */
        public boolean isCellEditable(int nRow, int nCol) {
            // Column 0 is never editable. For example, row 8 with DESTYPE "cache" (any case) is
            // locked, while with "file" it falls to the last branch and is editable since 8 is
            // below 10. The check runs at each edit attempt, so changing DESTYPE unlocks DESNAME
            // straight away.
            boolean editable;
            editable = false;
            // DESNAME is only editable if DESTYPE is not cache
            if (nRow == DESNAME && ((String) this.getValueAt(DESTYPE, 1)).equalsIgnoreCase("cache")) {
                editable = false;
            }
            else if (nCol == 1 && nRow == DESNAME && ((String) this.getValueAt(DESTYPE, 1)).equals("printer")) {
                editable = true;
            }
            else {
                if (nCol != 0 && nRow < NUMBER_OF_ROWS) {
                    editable = true;
                }
            }

            return editable;
        }

        /**
         * Any column other than 0 or 1 yields null; a row outside 0 to 11 throws
         * ArrayIndexOutOfBoundsException.
         */
        public Object getValueAt(int nRow, int nCol) {

            String value = null;
            switch ( nCol ) {
                case 0:
                    value = m_properties[nRow];
                    break;
                case 1:
                    value = m_values[nRow];
                    break;
            }
            return value;
        }

        /**
         * Edits to the label column are dropped; values stay only in m_values until the Save
         * handler copies them out, and Cancel leaves them unsaved.
         */
        public void setValueAt(Object data, int nRow, int nCol) {
            if ( nCol == 1 ) {
                m_values[nRow] = ( String ) data;
            }
        }
    }
}
