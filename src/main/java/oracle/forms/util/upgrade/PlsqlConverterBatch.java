/*
 * Runs a conversion without a dialog, directly on the calling thread. It loads defaults from the
 * properties file named by the CONVERTER_DEFAULTS system property, builds the logger and
 * connection details from the command line with those defaults as fallback, packs everything into
 * a ProcessBatch and hands it to Analyzer. If the defaults cannot be loaded, nothing else runs.
 */
package oracle.forms.util.upgrade;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Properties;

public class PlsqlConverterBatch {

  private Logger mLogger;
  private Properties mProps = new Properties();
  private ConnectInfo mConnectInfo;
  private ProcessBatch mBatch;
  
  public PlsqlConverterBatch(ArrayList fileList, CommandLineArgs commandLine) {
    try (FileInputStream defaults = new FileInputStream(System.getProperty("CONVERTER_DEFAULTS"))) {
      mProps.load(defaults);
    } catch (Exception e) {
      System.out.println("could not load Properties file");
      // Returning here leaves mLogger, mConnectInfo and mBatch null and skips the analysis
      // entirely.
      return;
    }
    // init must run before the batch is built, because the batch takes mLogger and mConnectInfo
    // from it.
    init(commandLine);
    mBatch = new ProcessBatch(mLogger, fileList.iterator(), fileList.size(),
                              mProps.getProperty("default.reports_servername", "RepSRV"),
                              ConverterUtil.getCompiler(),
                              mProps.getProperty("default.destype", "cache"),
                              mProps.getProperty("default.desformat", "html"),
                              mProps.getProperty("default.desname", ""),
                              mProps.getProperty("default.servletdir", "/reports/"),
                              mProps.getProperty("default.servletname", "rwservlet"),
                              mConnectInfo, false, ""); 
                            
    try {
      new Analyzer(mBatch);
    } catch (Exception e) {
      mBatch.logError(ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle(), 
                      "error.startup_error", "The Forms Migration Assistant could not be run.") );
    }
  }
  
  private void init(CommandLineArgs commandLine) {
    String logFileName = commandLine.getValue("log", "");
    String connect = commandLine.getValue("userid", "");
    
    if (logFileName.equals("")) {
      // An empty or absent "log" argument falls back to the default.logfilename property, then to
      // "converter.log".
      mLogger = new Logger(mProps.getProperty("default.logfilename", "converter.log"), ConverterUtil.getResourceBundle());
    } else {
      mLogger = new Logger(logFileName, ConverterUtil.getResourceBundle());
    }
    
    String connectusername = mProps.getProperty("default.connectusername");
    String connectpassword = mProps.getProperty("default.connectpassword");
    String connectdb = mProps.getProperty("default.connectdb");
    
    // connect string has the form user/password@database
    if (!connect.equals("")) {
      int slash = connect.indexOf("/");
      int at = connect.indexOf("@");
      if (slash != -1 && at != -1) {
        connectusername = connect.substring(0, slash);
        connectpassword = connect.substring(slash + 1, at);
        connectdb = connect.substring(at + 1);
      } else {
        // The warning has no dialog to show in, so it goes to the log file and standard output.
        mLogger.log(ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle(), "warning.logging.connect", "Invalid connect string. Using the default connection ..."), null);
      }
    }
    
    mConnectInfo = new ConnectInfo(connectusername,
                                   connectpassword,
                                   connectdb,
                                   mProps.getProperty("default.connecttodb", "false").equals("true"),
                                   mProps.getProperty("default.generateruntime", "false").equals("true"));
  }
}
