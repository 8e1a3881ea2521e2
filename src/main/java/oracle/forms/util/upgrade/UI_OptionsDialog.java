/*
 * Shows a modal two-column table of twelve converter settings, filled from the caller's Properties
 * and written back to it only when OK is pressed. The constructor builds the table, restores
 * position and size from "ui.options.pos" and "ui.options.size", then blocks in setVisible(true)
 * until OK, Cancel or closing the window hides the dialog, so callers see updated Properties once
 * the constructor returns. PropertyDataModel keeps label and value arrays indexed by the row
 * constants, and CustomMultiModeCellEditor and CustomModeCellRenderer switch on the same constants
 * to pick a combo box, password field or text field and to mask the password. Every exit path
 * saves the dialog geometry into the Properties.
 */
package oracle.forms.util.upgrade;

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

public class UI_OptionsDialog extends JDialog
{
    JButton m_okButton = new JButton();
    JButton m_cancelButton = new JButton();
    JScrollPane m_tableScrollPanel = new JScrollPane();
    JTable m_propertyTable;
    /**
     * Shared editor for the true/false rows; jbInit fills it with exactly the strings "true" and
     * "false", which are stored back verbatim as property values.
     */
    JComboBox m_booleanEditor = new JComboBox();
    JPasswordField m_passwordEditor = new JPasswordField();
    JTextField m_plainEditor = new JTextField();
    TableColumn m_editColumn;
    GridBagLayout m_layout = new GridBagLayout();
    /**
     * Caller-owned Properties, kept by reference: read for initial values and geometry, and
     * written by OK and by every exit path.
     */
    Properties m_propertyCache;
    PropertyDataModel m_tableDM;
    ResourceBundle m_resources;
    ActionListener m_commandActionListener;

    //Rows
    static final int BACKUP_WARNING = 0;
    /**
     * Row indexes shared by the model, editor and renderer; they run 0 to 11 without gaps and must
     * stay below PropertyDataModel's row count of 12, or the array lookups throw.
     */
    static final int SHOW_CONNECT = 1;
    static final int LOG_NAME = 2;
    static final int GENERATE_RUNTIME = 3;
    static final int CONNECT = 4;
    static final int USERNAME = 5;
    static final int PASSWORD = 6;
    static final int DB = 7;
    static final int QUEUETABLES = 8;
    static final int SERVLETDIR = 9;
    static final int SERVLETNAME = 10;
    static final int HOST = 11;

    /**
     * No parent frame and an empty Properties, so every row starts at its built-in default; like
     * the other constructor, it blocks until the dialog is dismissed.
     */
    public UI_OptionsDialog()
    {
        this(null, new Properties(), ConverterUtil.getResourceBundle());
    }

    public UI_OptionsDialog(Frame parent, Properties propertyCache,
                            ResourceBundle resources)
    {
        // Modal, so the setVisible(true) call at the end of this constructor blocks until hide()
        // is called.
        super(parent, "", true);
        m_propertyCache = propertyCache;
        m_resources = resources;
        // Setup failures are only printed; the dialog is still sized and shown afterwards.
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        // Geometry is kept as space-separated text, defaulting to position 10,10 and size 400 by
        // 250 when the keys are absent.
        setLocation(ConverterUtil.pointFromString(m_propertyCache.getProperty("ui.options.pos", "10 10")));
        setSize(ConverterUtil.dimensionFromString(m_propertyCache.getProperty("ui.options.size", "400 250")));
        setVisible(true);
    }

    private void jbInit() throws Exception
    {
        // One listener serves both buttons and dispatches on the action command strings set below;
        // any other command is ignored.
        m_commandActionListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                String command = e.getActionCommand();
                if(command.equals("OK"))
                {
                    optionsOK_ActionPerformed();
                }
                else if(command.equals("CANCEL"))
                {
                    optionsCancel_ActionPerformed();
                }
            }

        };

        setTitle(ConverterUtil.getNamedResource(m_resources, "window.options.title", "Converter Options"));
        setResizable(true);

        // The model copies the current values out of the Properties now, so edits stay in the
        // model and reach the Properties only through OK.
        m_tableDM = new PropertyDataModel(this, m_propertyCache, m_resources);
        m_propertyTable = new JTable(m_tableDM);
        m_propertyTable.setRowHeight(20);

        m_booleanEditor.addItem("true");
        m_booleanEditor.addItem("false");

        //Set the cell editor and value column
        TableColumn column = m_propertyTable.getColumnModel().getColumn(1);
        // Only the value column (index 1) gets the row-dependent editor and masking renderer;
        // column 0 keeps the table defaults and is read-only in the model.
        column.setCellEditor(new CustomMultiModeCellEditor(this, m_plainEditor, m_passwordEditor,
                                                           m_booleanEditor));
        column.setCellRenderer(new CustomModeCellRenderer());

        // Set up the button panel for the OK and CANCEL buttons
        m_okButton.setText(ConverterUtil.getNamedResource(m_resources, "widgets.options.ok.label", "Ok"));
        m_okButton.setMnemonic(
                ConverterUtil.getNamedResource(m_resources, "widgets.options.ok.mnemonic", "o").charAt(0));
        m_okButton.setActionCommand("OK");
        m_okButton.addActionListener(m_commandActionListener);
        m_cancelButton.setText(ConverterUtil.getNamedResource(m_resources, "widgets.options.cancel.label", "Cancel"));
        m_cancelButton.setMnemonic(ConverterUtil.getNamedResource(m_resources, "widgets.options.cancel.mnemonic",
                                                                  "c").charAt(0));
        m_cancelButton.setActionCommand("CANCEL");
        m_cancelButton.addActionListener(m_commandActionListener);

        // Set up the dialog layout
        getContentPane().setLayout(m_layout);
        // The table spans both grid columns and carries all the weight, so it absorbs extra space
        // on resize; the buttons below keep their natural size, OK anchored east in column 0 and
        // Cancel west in column 1, so they meet in the middle.
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(2, 2, 2, 2);
        c.fill = GridBagConstraints.BOTH;
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 100;
        c.weighty = 100;
        c.gridwidth = 2;
        getContentPane().add(m_tableScrollPanel, c);
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.EAST;
        c.gridwidth = 1;
        c.gridy = 1;
        c.gridx = 0;
        c.weightx = 0;
        c.weighty = 0;
        getContentPane().add(m_okButton, c);
        c.anchor = GridBagConstraints.WEST;
        c.gridx = 1;
        getContentPane().add(m_cancelButton, c);

        // Finish laying out property scroll pane and set up the table
        m_tableScrollPanel.getViewport().add(m_propertyTable, null);
    }

    /**
     * Copies each of the twelve model values into its "default." key, then reuses the cancel path
     * to store geometry and hide the dialog.
     */
    private void optionsOK_ActionPerformed()
    {
        m_propertyCache.setProperty("default.generateruntime",
                                    (String)m_tableDM.getValueAt(GENERATE_RUNTIME, 1));
        m_propertyCache.setProperty("default.backupwarning",
                                    (String)m_tableDM.getValueAt(BACKUP_WARNING, 1));
        m_propertyCache.setProperty("default.showconnect",
                                    (String)m_tableDM.getValueAt(SHOW_CONNECT, 1));
        m_propertyCache.setProperty("default.logfilename",
                                    (String)m_tableDM.getValueAt(LOG_NAME, 1));
        m_propertyCache.setProperty("default.connecttodb",
                                    (String)m_tableDM.getValueAt(CONNECT, 1));
        m_propertyCache.setProperty("default.connectusername",
                                    (String)m_tableDM.getValueAt(USERNAME, 1));
        m_propertyCache.setProperty("default.connectpassword",
                                    (String)m_tableDM.getValueAt(PASSWORD, 1));
        m_propertyCache.setProperty("default.connectdb",
                                    (String)m_tableDM.getValueAt(DB, 1));
        m_propertyCache.setProperty("default.usequeuetables",
                                    (String)m_tableDM.getValueAt(QUEUETABLES, 1));
        m_propertyCache.setProperty("default.servletdir",
                                    (String)m_tableDM.getValueAt(SERVLETDIR, 1));
        m_propertyCache.setProperty("default.servletname",
                                    (String)m_tableDM.getValueAt(SERVLETNAME, 1));
        m_propertyCache.setProperty("default.reportshost",
                                    (String)m_tableDM.getValueAt(HOST, 1));
        optionsCancel_ActionPerformed();
    }

    private void optionsCancel_ActionPerformed()
    {
        // Geometry is read before hide() because getLocationOnScreen throws
        // IllegalComponentStateException once the dialog is not showing; getX, getY, getWidth and
        // getHeight return doubles, so a position is written like "10.0 10.0".
        m_propertyCache.setProperty("ui.options.pos", "" +
                                    getLocationOnScreen().
                                    getX() + " " + getLocationOnScreen().getY());
        m_propertyCache.setProperty("ui.options.size", "" +
                                    getSize().getWidth() + " " + getSize().getHeight());
        // Hiding the modal dialog releases the setVisible call blocking the constructor.
        this.hide();
    }

    /**
     * Closing the window goes through the cancel path: edits are dropped but the geometry is still
     * saved.
     */
    protected void processWindowEvent(WindowEvent e)
    {
        if(e.getID() == WindowEvent.WINDOW_CLOSING)
        {
            optionsCancel_ActionPerformed();
        }
    }

    /**
     * Column 0 holds localized labels and column 1 the string values; both arrays are indexed by
     * the outer row constants.
     */
    static class PropertyDataModel extends AbstractTableModel
    {
        private String[] m_columnNames;
        private Class[] m_columnClasses;
        private int m_exposedProps;
        private String[] m_properties;
        private String[] m_values;

        public PropertyDataModel(UI_OptionsDialog optionsDialog,
                                 Properties propertyCache,
                                 ResourceBundle resources)
        {
            m_columnClasses = new Class[]
                    {
                    String.class,
                    String.class
            };
            // Must equal the number of row constants: twelve, indexes 0 to 11.
            m_exposedProps = 12;
            m_columnNames = new String[2];
            m_columnNames[0] = ConverterUtil.getNamedResource(resources, "widgets.options.propertycolumn.label",
                                                              "Property");
            m_columnNames[1] = ConverterUtil.getNamedResource(resources, "widgets.options.valuecolumn.label", "Value");
            m_properties = new String[m_exposedProps];
            m_values = new String[m_exposedProps];

            // Each row takes its label from the bundle with an English fallback and its value from
            // the Properties with a default for a missing key; for example, with no
            // "default.logfilename" key the LOG_NAME row shows "converter.log".
            m_properties[GENERATE_RUNTIME] =
                    new String(ConverterUtil.getNamedResource(resources, "property.generateruntime",
                                                              "Compile after Convert"));
            m_values[GENERATE_RUNTIME] =
                    new String(propertyCache.getProperty("default.generateruntime", "false"));


            m_properties[BACKUP_WARNING] =
                    new String(ConverterUtil.getNamedResource(resources, "property.backupwarning",
                                                              "Suppress Backup Reminder"));
            m_values[BACKUP_WARNING] =
                    new String(propertyCache.getProperty("default.backupwarning", "true"));

            m_properties[SHOW_CONNECT] =
                    new String(ConverterUtil.getNamedResource(resources, "property.showconnect",
                                                              "Show Connect Dialog"));
            m_values[SHOW_CONNECT] =
                    new String(propertyCache.getProperty("default.showconnect", "true"));

            m_properties[LOG_NAME] = new String(ConverterUtil.getNamedResource(resources, "property.logfilename",
                                                                               "Log File"));
            m_values[LOG_NAME] = new String(propertyCache.getProperty("default.logfilename", "converter.log"));

            m_properties[CONNECT] = new String(ConverterUtil.getNamedResource(resources, "property.connecttodb",
                                                                              "Connect to Database for Conversion"));
            m_values[CONNECT] = new String(propertyCache.getProperty("default.connecttodb", "false"));

            m_properties[USERNAME] = new String(ConverterUtil.getNamedResource(resources, "property.connectusername",
                                                                               "Username"));
            m_values[USERNAME] = new String(propertyCache.getProperty("default.connectusername", ""));

            m_properties[PASSWORD] = new String(ConverterUtil.getNamedResource(resources, "property.connectpassword",
                                                                               "Password"));
            // The password is read from the Properties as plain text; only the renderer hides it.
            m_values[PASSWORD] = new String(propertyCache.getProperty("default.connectpassword", ""));

            m_properties[DB] = new String(ConverterUtil.getNamedResource(resources, "property.connectdb", "Database"));
            m_values[DB] = new String(propertyCache.getProperty("default.connectdb", ""));

            m_properties[QUEUETABLES] = new String(ConverterUtil.getNamedResource(resources, "property.usequeuetables",
                                                                                  "Reports Queue Tables Installed"));
            m_values[QUEUETABLES] = new String(propertyCache.getProperty("default.usequeuetables", "false"));


            m_properties[SERVLETDIR] = new String(ConverterUtil.getNamedResource(resources, "property.servletdir",
                                                                                 "Reports Servlet Virtual Directory"));
            m_values[SERVLETDIR] = new String(propertyCache.getProperty("default.servletdir", "/reports/"));


            m_properties[SERVLETNAME] = new String(ConverterUtil.getNamedResource(resources, "property.servletname",
                                                                                  "Reports Servlet"));
            m_values[SERVLETNAME] = new String(propertyCache.getProperty("default.servletname", "rwservlet"));


            m_properties[HOST] = new String(ConverterUtil.getNamedResource(resources, "property.reportshost",
                                                                           "Reports Host"));
            m_values[HOST] = new String(propertyCache.getProperty("default.reportshost", "/"));

        }

        public int getColumnCount()
        {
            return 2;
        }

        public int getRowCount()
        {
            return m_exposedProps;
        }

        public String getColumnName(int column)
        {
            return m_columnNames[column];
        }

        public Class getColumnClass(int column)
        {
            return m_columnClasses[column];
        }

        //Don't allow the user to change the label column
        public boolean isCellEditable(int row, int column)
        {
            boolean returnValue;
            if(0 == column)
            {
                returnValue = false;
            }
            else
            {
                returnValue = true;
            }

            return returnValue;
        }

        /**
         * Returns null for any column other than 0 and 1; row is not checked, so a row outside 0
         * to 11 throws ArrayIndexOutOfBoundsException.
         */
        public Object getValueAt(int row, int column)
        {
            String returnValue = null;

            switch(column)
            {
            case 0:
                returnValue = m_properties[row];
                break;
            case 1:
                returnValue = m_values[row];
                break;
            }

            return returnValue;
        }

        /**
         * Only the value column is stored and writes to column 0 are ignored; value is cast to
         * String, so any other type throws ClassCastException.
         */
        public void setValueAt(Object value, int row, int column)
        {
            if(1 == column)
            {
                m_values[row] = (String)value;
            }
        }
    }


    /**
     * Renders the value column as a new plain JLabel each call, so selection and focus
     * highlighting are not drawn.
     */
    class CustomModeCellRenderer implements TableCellRenderer
    {
        public Component getTableCellRendererComponent(JTable table,
                                                       Object value,
                                                       boolean isSelected,
                                                       boolean hasFocus,
                                                       int row,
                                                       int column)
        {
            // The password row shows one asterisk per character, for example "abc" as "***" and an
            // empty password as an empty label; value must be non-null because toString is called
            // on it.
            if(row == PASSWORD)
            {
                String hidval = "";
                for(int i = 0; i < value.toString().length(); i++)
                {
                    hidval += '*';
                }
                return new JLabel(hidval);
            }
            else
            {
                return new JLabel((String)value);
            }
        }
    }

    /**
     * One editor for the value column that chooses among three shared components by row; the
     * component chosen when editing starts is kept in m_currentEditor, and getCellEditorValue uses
     * it to decide where to read the result.
     */
    static class CustomMultiModeCellEditor extends DefaultCellEditor
    {
        JPasswordField m_password;
        JTextField m_plain;
        JComboBox m_boolean;
        /**
         * Result for the combo rows: set when editing starts and replaced by the combo's action
         * listener when an item is picked.
         */
        String m_currentValue;
        Component m_currentEditor;

        // The dialog that owns this editor.
        private final UI_OptionsDialog outerDialog;

        /**
         * Constructs a <code>CustomMultiModeCellEditor</code> that uses
         * a number of different editors for different rows.
         */
        CustomMultiModeCellEditor(UI_OptionsDialog optionsDialog,
                                  JTextField plainField,
                                  JPasswordField passwordField,
                                  JComboBox comboBox)
        {

            // The super needs a default editor component even though we won't use it. Because after
            // all the default processing is completed we change the component to match the editor we
            // want.
            super(plainField);
            outerDialog = optionsDialog;
            m_currentEditor = plainField;

            // Set up the editor for the plain text cells.
            m_plain = plainField;
            // Leaving the text field ends the edit, which makes the table call getCellEditorValue
            // and store the text through setValueAt.
            m_plain.addFocusListener(new FocusListener()
            {
                public void focusGained(FocusEvent focusEvent)
                {
                }

                public void focusLost(FocusEvent focusEvent)
                {
                    fireEditingStopped();
                }
            });

            // Set up the editor for the password cell.
            m_password = passwordField;
            m_password.addFocusListener(new FocusListener()
            {
                public void focusGained(FocusEvent focusEvent)
                {
                }

                public void focusLost(FocusEvent focusEvent)
                {
                    fireEditingStopped();
                }
            });

            // Set up the editor for the boolean cells.
            m_boolean = comboBox;
            // Picking an item records it and ends the edit at once, so a boolean row commits
            // without pressing Enter.
            m_boolean.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent actionEvent)
                {
                    m_currentValue = (String)m_boolean.getSelectedItem();
                    fireEditingStopped();
                }
            });
            // editorComponent is the DefaultCellEditor field returned by getComponent; the per-row
            // choice is made later in getTableCellEditorComponent.
            editorComponent = m_boolean;

            // Set the click count to 1 in order to start editing. The default is two clicks.
            setClickCountToStart(1);
        }

        /**
         * Lets the editor's own listeners end the current edit.
         */
        protected void fireEditingStopped()
        {
            super.fireEditingStopped();
        }

        /**
         * Loads <code>value</code> into the combo box, password field or
         * text field, depending on the row, and returns that component.
         *
         * @param   table       the <code>JTable</code> that is asking the
         *                      editor to edit
         * @param   value       the value of the cell to be edited
         * @param   isSelected  true if the cell is to be rendered with
         *                      highlighting
         * @param   row     the row of the cell being edited
         * @param   column  the column of the cell being edited
         * @return  the component for editing
         */
        public Component getTableCellEditorComponent(JTable table,
                                                     Object value,
                                                     boolean isSelected,
                                                     int row,
                                                     int column)
        {
            m_currentValue = (String)value;
            // Every row constant is listed: the five true/false rows use the combo, the six text
            // rows the plain field and PASSWORD the password field.
            switch(row)
            {
            case GENERATE_RUNTIME:
            case BACKUP_WARNING:
            case QUEUETABLES:
            case CONNECT:
            case SHOW_CONNECT:
                m_boolean.setSelectedItem(value);
                m_currentEditor = m_boolean;
                break;
            case LOG_NAME:
            case DB:
            case SERVLETNAME:
            case USERNAME:
            case SERVLETDIR:
            case HOST:
                m_plain.setText((String)value);
                m_currentEditor = m_plain;
                break;
            case PASSWORD:
                m_password.setText((String)value);
                m_currentEditor = m_password;
                break;
            }
            return m_currentEditor;
        }

        /**
         * Returns the value contained in the editor.
         *
         * @return      the value contained in the editor
         */
        public Object getCellEditorValue()
        {
            // JPasswordField extends JTextField, so one cast reads both text editors; for the
            // combo the value comes from m_currentValue.
            if(m_currentEditor == m_plain || m_currentEditor == m_password)
            {
                m_currentValue = ((JTextField)m_currentEditor).getText();
            }
            return m_currentValue;
        }
    }
}
