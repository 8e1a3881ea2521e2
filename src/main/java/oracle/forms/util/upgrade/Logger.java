/*
 * Records progress messages for a conversion run by appending each one to a log file and echoing
 * it to either a progress dialog or standard output. File writes happen on the calling thread,
 * while every dialog change is posted with EventQueue.invokeLater, so Swing components are only
 * touched on the event dispatch thread and posted updates run in the order they were queued. The
 * finish call relies on that order: its "End of Log." message is queued before the button and
 * progress bar change.
 */
package oracle.forms.util.upgrade;

import java.awt.EventQueue;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ResourceBundle;

public class Logger {

  String m_logFile;
  ResourceBundle m_resources;

  public Logger(String aLogFileName, ResourceBundle resources) {
    m_logFile = aLogFileName;
    m_resources = resources;
  }

  public String getLogFileName() {
    return m_logFile;
  }

  public void setLogFileName(String aLogFileName) {
    m_logFile = aLogFileName;
  }
  
  public void log(String message, final UI_ProgressDialog screenOutput) {
    log(message, screenOutput, false);
  }

  /**
   * When multipleLogFlg is true the file write is skipped and the message goes only to the screen.
   * A failed write prints the error and ends the whole process with status 1.
   */
  public void log(final String message, final UI_ProgressDialog screenOutput, boolean multipleLogFlg) {
    if( !multipleLogFlg ) {
      FileWriter fw = null;
      try {
        // The file is reopened in append mode on each call, so earlier lines are kept and nothing
        // stays open between calls.
        fw = new FileWriter(m_logFile, true);
        fw.write(message + "\n");
        fw.close();
      } catch (IOException e) {
        System.out.println(ConverterUtil.getNamedResource(m_resources, "error.logging.writeerror", "Can't write to log file") + " " + m_logFile);
        System.exit(1);
      }
    }

    if (screenOutput != null) {
      Thread.yield();
      EventQueue.invokeLater(new Runnable() {
        public void run() {
          screenOutput.mMessageModel.addElement(message);
        }
      });
    } else {
      System.out.println(message);
    }
  }
  
  /**
   * @param screenOutput UI_ProgressDialog
   */
  public void incrementProgressBar(final UI_ProgressDialog screenOutput) {
    if (screenOutput != null) {
      Thread.yield();
      EventQueue.invokeLater(new Runnable() {
        public void run() {
          // The current value is read inside the posted task, so three quick calls each add one in
          // turn and the bar moves by three.
          screenOutput.mProgress.setValue(screenOutput.mProgress.getValue() + 1);
        }
      });
    } 
  }
  
  /**
   * @param screenOutput UI_ProgressDialog
   */
  public void resetProgressBar(final UI_ProgressDialog screenOutput) {
    if (screenOutput != null) {
      Thread.yield();
      EventQueue.invokeLater(new Runnable() {
        public void run() {
          screenOutput.mProgress.setValue(screenOutput.mProgress.getMinimum());
        }
      });
    } 
  }

  public void setFinished(final UI_ProgressDialog screenOutput, boolean multipleLogFlg) {
    log(ConverterUtil.getNamedResource(m_resources, "logging.end", "End of Log."), screenOutput, multipleLogFlg);

    if (screenOutput != null) {
      Thread.yield();
      EventQueue.invokeLater(new Runnable() {
        public void run() {
          screenOutput.mCancelButton.setText(ConverterUtil.getNamedResource(m_resources, "widgets.progress.finished.label", "OK"));
          // Only the first character of the resource string is used as the mnemonic.
          screenOutput.mCancelButton.setMnemonic(ConverterUtil.getNamedResource(m_resources, "widgets.progress.finished.mnemonic", "O").charAt(0));

          screenOutput.mProgress.setValue(screenOutput.mProgress.getMaximum());
        }
      });
    }
  }
}
