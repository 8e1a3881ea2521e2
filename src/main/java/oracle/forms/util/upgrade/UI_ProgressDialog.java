/*
 * Modal progress window for a ProcessBatch run, with a scrolling message list, a progress bar and
 * a Cancel button. jbInit registers the dialog with the batch as its screen output and sizes the
 * bar from the batch's module count. The constructor then restores geometry from the Properties
 * when one is given, starts a ProcessThread on the batch and shows the dialog. Cancel or closing
 * the window flags the batch as cancelled, records the geometry and ends the JVM.
 */
package oracle.forms.util.upgrade;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;

public class UI_ProgressDialog extends JDialog
{
    JList mMessageArea = new JList();
    JButton mCancelButton = new JButton();
    JScrollPane mScrollPane = new JScrollPane(mMessageArea);
    JProgressBar mProgress;
    ProcessBatch mBatch;
    ResourceBundle mResources;
    /**
     * Backing model for mMessageArea; attached in jbInit before the batch is given this dialog.
     */
    DefaultListModel mMessageModel = new DefaultListModel();
    Properties mProps;


    public UI_ProgressDialog(ProcessBatch batch, ResourceBundle resources,
                             Properties props, Frame frame, String title,
                             boolean modal)
    {
        super(frame, title, modal);
        mResources = resources;
        mBatch = batch;
        mProps = props;
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        // With null Properties the 454 by 331 size set in jbInit stays and no position is
        // restored.
        if(null != mProps)
        {
            setLocation(ConverterUtil.pointFromString(mProps.getProperty("ui.progress.pos", "10 10")));
            setSize(ConverterUtil.dimensionFromString(mProps.getProperty("ui.progress.size", "454 331")));
        }
        // The batch thread starts before the dialog is shown: a modal dialog's setVisible blocks
        // until it closes. Its messages go to the list model that jbInit has already built.
        mProgress.setValue(1);
        (new ProcessThread(batch)).start();
        setVisible(true);
    }

    private void jbInit() throws Exception
    {
        this.setSize(new Dimension(454, 331));
        mCancelButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                cancelButton_actionPerformed();
            }
        });
        mCancelButton.setText(ConverterUtil.getNamedResource(mResources, "widgets.progress.cancel.label", "Cancel"));
        mCancelButton.setMnemonic(ConverterUtil.getNamedResource(mResources, "widgets.progress.cancel.mnemonic",
                                                                 "c").charAt(0));
        // The range runs from 1 to the module count plus one, for example 1 to 4 for three
        // modules; it must be built here because the constructor calls setValue on it right after
        // jbInit.
        mProgress = new JProgressBar(1, mBatch.getModuleCount() + 1);
        mMessageArea.setModel(mMessageModel);
        // Let the batch know where to send its messages
        mBatch.setScreenOutput(this);

        // Now set up the GUI for the conversion process
        this.getContentPane().setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        c.fill = GridBagConstraints.BOTH;
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 100;
        c.weighty = 100;
        this.getContentPane().add(mScrollPane, c);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridy = 1;
        c.weightx = 100;
        c.weighty = 0;
        this.getContentPane().add(mProgress, c);
        c.fill = GridBagConstraints.NONE;
        c.gridy = 2;
        c.weightx = 0;
        c.weighty = 0;
        this.getContentPane().add(mCancelButton, c);
    }

    void cancelButton_actionPerformed()
    {
        // The flag is set on the batch before anything else, then the geometry is recorded only
        // when Properties were supplied.
        mBatch.setCancelled(true);
        if(null != mProps)
        {
            mProps.setProperty("ui.progress.pos", "" +
                               getLocationOnScreen().
                               getX() + " " + getLocationOnScreen().getY());
            mProps.setProperty("ui.progress.size", "" +
                               getSize().getWidth() + " " + getSize().getHeight());
        }
        // Ends the whole JVM, so nothing after this call runs.
        System.exit(0);
    }

    protected void processWindowEvent(WindowEvent e)
    {
        // Closing the window is handled exactly like pressing Cancel.
        if(e.getID() == WindowEvent.WINDOW_CLOSING)
        {
            cancelButton_actionPerformed();
        }
    }
}
