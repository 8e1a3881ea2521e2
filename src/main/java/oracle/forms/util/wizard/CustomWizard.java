/*
 * Extends the wizard so that pressing Finish first requires a database connection through Jdapi,
 * then optionally shows a backup warning, and only then runs the normal finish. The connect dialog
 * repeats until a connection succeeds or the user cancels, and the connected field remembers
 * success for later finishes. Cancel ends the whole process, and Help opens the migration help
 * page in a browser.
 */
package oracle.forms.util.wizard;

import java.awt.Component;
import java.awt.Dialog;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import oracle.bali.ewt.wizard.Wizard;
import oracle.forms.jdapi.Jdapi;
import oracle.forms.jdapi.JdapiStatusException;
import oracle.forms.util.upgrade.ConnectInfo;
import oracle.forms.util.upgrade.UI_ConnectPanel;

public class CustomWizard extends Wizard
{
  Properties env = new Properties();
  /**
   * Once true, later calls to doFinish skip the connect dialog and go straight to the warning and
   * finish steps.
   */
  boolean connected = false;

  protected void doFinish()
  {
    ConnectInfo connectInfo = new ConnectInfo("", "", "");
    UI_ConnectPanel conn = new UI_ConnectPanel(ConversionWizard.getResource(),
      connectInfo);
    JOptionPane pane = new JOptionPane(conn,
        JOptionPane.PLAIN_MESSAGE,
        JOptionPane.OK_CANCEL_OPTION,
        null);

    Dialog d = pane.createDialog(this,
      UIUtils.getNamedResource("window.logon.title", "Connect"));
    // Each failed attempt shows an error and loops back to the same dialog; only a successful
    // connection or cancelling leaves the loop.
    while(!connected)
    {
      d.show();  
      pane.setInitialValue(conn.getComponentInFocus());
      // A null value means the dialog was closed without a button, which is treated the same as
      // the close option.
      int res = (pane.getValue()==null)?JOptionPane.CLOSED_OPTION:((Integer)
          pane.getValue()).intValue();
    
      // If the dialog is closed or cancel is pressed
      if (res == JOptionPane.CLOSED_OPTION ||
          res == JOptionPane.CANCEL_OPTION)
      {
          d.dispose();
          requestFocus();
          return;
      }

      // For an OK/Cancel pane the OK button reports 0, the same value as YES_OPTION.
      if (res == JOptionPane.YES_OPTION && conn != null)
      {
        conn.refreshConnectInfo();
        try 
		{    
		  // Any existing connection is dropped first, so the wizard is left holding only the newly
		  // entered connection.
		  if( Jdapi.isConnectedToDatabase() )
		  {
		    Jdapi.disconnectFromDatabase();
		  }
          Jdapi.connectToDatabase(connectInfo.getConnectString());
		  connected = true;
		} catch (JdapiStatusException e) 
		{
          JOptionPane.showMessageDialog(this.getParent(),
                UIUtils.getNamedResource("error.connect", 
				 "Connection Error"),
                "error", JOptionPane.ERROR_MESSAGE);
		}
      }
    }
    d.dispose();
	if(UIUtils.getProperty("default.backupwarning").equals("true"))
		{
		Object[] options = {UIUtils.getNamedResource("wizard.backupalert.continue.label", "Continue"),
							UIUtils.getNamedResource("wizard.backupalert.cancel.label", "Cancel")};
		WarningPanel jp = new WarningPanel();
		int choice = JOptionPane.showOptionDialog(null,
				jp,
				"Warning",
				JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.WARNING_MESSAGE,
				null,
				options,
				options[0]);

		// The result is the index in options, so 0 means Continue; Cancel gives 1 and closing the
		// dialog gives -1, and both of those return without finishing.
		if(choice == 0)
			super.doFinish();
	}
	else
  		super.doFinish();   
  }

	protected void doCancel()
	{
		super.doCancel();
		// Ends the whole JVM after the wizard's own cancel handling, so nothing runs once the
		// wizard is cancelled.
		System.exit(0);
	}

	protected void doHelp()
	{
		String helpPath = "/forms/doc/US/fmdevhlp/miggui.html";
		String helpHome = UIUtils.getProperty("ui.helpHome",System.getProperty("user.dir"),true); 
		// An empty ui.helpHome property falls back to the working directory, just as a missing one
		// does.
		if(helpHome.equals("")) {
			helpHome = System.getProperty("user.dir");
		}
		String[] cmd;

		try {

			URL loc = new URL("file:////"+helpHome+helpPath);

			String javaPlugin = UIUtils.getProperty("default.browser","netscape",true);
			// On Windows "start" is run through cmd, with an empty window title before the path;
			// elsewhere the configured browser, "netscape" by default, is given the file URL. Each
			// argument is passed whole, so a path holding a space stays one argument.
			if(isWindowsPlatform())
			{
				cmd = new String[] {"cmd", "/C", "start", "\"\"", helpHome+helpPath};
			}
			else
			{
				cmd = new String[] {javaPlugin, loc.toString()};
			}
		
			Runtime.getRuntime().exec(cmd);

		}catch (MalformedURLException mue) {
			System.out.println("MalformedURL Exception"+mue);
		}catch (java.io.IOException ioe) {

				JOptionPane.showMessageDialog(this.getParent(),
                     UIUtils.getNamedResource("error.logging.helperror","Unable to bring up the browser"),
										 UIUtils.getNamedResource("error.help.label","Error"),
									   JOptionPane.WARNING_MESSAGE);
		}

	}

	/**
	 * Returns false when os.name is unset or does not start with Windows.
	 */
	public static boolean isWindowsPlatform()
	{
		String os = System.getProperty("os.name");
		if ( os != null && os.startsWith("Windows"))
			return true;
		else
			return false;
	}
}
