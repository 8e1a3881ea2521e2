/*
 * Holds one conversion run's settings and state, shared between the code that starts the run and
 * Analyzer. It fixes the module iterator, the report and servlet defaults, and the connection
 * details at construction. The progress dialog is attached later through setScreenOutput, and the
 * cancel flag can be changed during the run. Its logging and progress methods forward to the
 * Logger together with whichever dialog is attached at that moment, so output goes to standard
 * output until a dialog is set.
 */
package oracle.forms.util.upgrade;

import java.util.Iterator;

public class ProcessBatch { 

  private Logger m_logger; 
  /**
   * The iterator is shared, so whatever consumes it advances it for every other user of this
   * batch.
   */
  private Iterator m_modules;
  /**
   * Given separately because an iterator cannot report its size; callers can use it to size a
   * progress bar.
   */
  private int m_moduleCount;
  private String m_reportsServer;
  private String m_compilerExecutable;
  private String m_desType;
  private String m_desFormat;
  private String m_desName;
  private String m_cgiVirtualDirectory;
  private String m_cgiName;
  private boolean m_cancelled = false;
  /**
   * Null until setScreenOutput is called, which sends Logger output to standard output instead of
   * a dialog.
   */
  private UI_ProgressDialog m_screenOutput;
  private ConnectInfo m_connectInfo; 
  /**
   * Only setFinished passes this flag to the Logger; log and logError use the two-argument
   * overload, which always writes the file.
   */
  private boolean m_multipleLog = false;
  private String m_logDir;

  public ProcessBatch(Logger aLogger,
                      Iterator modules,
                      int moduleCount,
                      String reportsServer,
                      String compilerExecutable,
                      String desType,
                      String desFormat,
                      String desName,
                      String cgiVirtualDirectory,
                      String cgiName,
                      ConnectInfo connectInfo,
                      boolean multipleLog, 
                      String logDir) {
    m_logger = aLogger;

    m_modules = modules;
    m_moduleCount = moduleCount;
    
    m_reportsServer = reportsServer;
    m_compilerExecutable = compilerExecutable;
    m_desType = desType;
    m_desFormat = desFormat;
    m_desName = desName;
    m_cgiVirtualDirectory = cgiVirtualDirectory;
    m_cgiName = cgiName;
    
    m_connectInfo = connectInfo;
    m_multipleLog = multipleLog;
    m_logDir = logDir;
  }

  public void log(String aMessage) {
    // Uses the dialog attached at the time of the call, so messages logged before setScreenOutput
    // do not reach the dialog.
    m_logger.log(aMessage, m_screenOutput);
  }

  public void logError(String aMessage) {
    m_logger.log("ERROR: " + aMessage, m_screenOutput);
  }

  public void incrementProgressBar() {
    m_logger.incrementProgressBar(m_screenOutput);
  }

  public Iterator getModules() {
    return m_modules;
  }
  
  public int getModuleCount() {
    return m_moduleCount; 
  }

  public String getDefaultServer(){
    return m_reportsServer;
  }

  public String getCompilerExecutable(){
    return m_compilerExecutable;
  }

  public String getDestype() {
    return m_desType;
  }

  public String getDesformat() {
    return m_desFormat;
  }

  public String getDesname() {
    return m_desName;
  }
  
  public String getCGIProgram() {
    return m_cgiName;
  }
  
  public String getCGIPath() {
    return m_cgiVirtualDirectory;
  }

  public String getConnectString() {
    return m_connectInfo.getConnectString();
  }

  public boolean connectToDatabase() {
    return m_connectInfo.isConnectRequired();
  }
  
  public boolean compileModules() {
    return m_connectInfo.isCompileRequired();
  }

  public boolean isCancelled() {
    return m_cancelled;
  }

  public void setCancelled(boolean aCancelled) {
    m_cancelled = aCancelled;
  }

  public void setFinished() {
    m_logger.setFinished(m_screenOutput, m_multipleLog);
  }

  public void setScreenOutput(UI_ProgressDialog aScreenOutput) {
    m_screenOutput = aScreenOutput;
  }
  
  public boolean getMultipleLogFlg() {
    return m_multipleLog;
  }
  
  public String getLogDir() {
    return m_logDir;
  }
  
  public Logger getLogger(){
    return m_logger;
  }
}
