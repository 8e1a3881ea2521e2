/*
 * Runs Analyzer on its own thread for a batch; any exception is caught and logged as a startup
 * error through the batch.
 */
package oracle.forms.util.upgrade;

public class ProcessThread extends Thread {

  ProcessBatch mBatch;
  
  public ProcessThread(ProcessBatch aBatch) {
    mBatch = aBatch;
  }

  public void run() {
    try {
      new Analyzer(mBatch);
    } catch (Exception e) {
      mBatch.logError(ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle(), 
                      "error.startup_error", "The Forms Migration Assistant could not be run.") );
    }
  }
}
