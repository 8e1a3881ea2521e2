/*
 * Adds report-calling support to a form or object library through the module API. Each module gets
 * a report object named "rp2rro" and six character parameters whose initial values come from the
 * ProcessBatch settings. A form also gets the "rp2rro" library attached; an object library instead
 * gets two new tabs, one holding the report and one holding the parameters. The public entry
 * points cast the module, so each must receive the matching module type or a ClassCastException is
 * thrown.
 */
package oracle.forms.util.upgrade;

import java.util.Date;

import oracle.forms.jdapi.AttachedLibrary;
import oracle.forms.jdapi.FormModule;
import oracle.forms.jdapi.JdapiException;
import oracle.forms.jdapi.JdapiModule;
import oracle.forms.jdapi.ModuleParameter;
import oracle.forms.jdapi.ObjectLibrary;
import oracle.forms.jdapi.ObjectLibraryTab;
import oracle.forms.jdapi.Report;

public class ProcessRunProductCall {

  /**
   * Integer codes passed to Report.setReportDestinationType; addReportsNode chooses one from the
   * batch's destination type string.
   */
  final static int DESTYPE_NONE = 0;
  final static int DESTYPE_FILE = 1;
  final static int DESTYPE_PRINTER = 2;
  final static int DESTYPE_CACHE = 4;

  final static int EXECUTIONMODE_RUNTIME = 1;

  final static int COMMMODE_SYNCHRON = 0;

  final static int DATATYPE_CHARACTER = 0;

  /**
   * The timestamp comes from Date.toString in the default time zone, so each object created gets
   * the time of its own call.
   */
  public static String createCreationComment() {
    return "created " + new Date().toString() + " by the Forms Migration Assistant";
  }

  private static ModuleParameter createModuleParameter(JdapiModule aModule,
                                                       ProcessBatch aBatch,
                                                       ObjectLibraryTab aLibraryTab,
                                                       String aParameterName) {
    ModuleParameter moduleParameter;
    // An object library needs a tab to hold the parameter; any other module is cast to FormModule,
    // and the tab is ignored.
    if (aModule instanceof ObjectLibrary) {
      moduleParameter = new ModuleParameter((ObjectLibrary)aModule, aLibraryTab, aParameterName);
    } else {
      moduleParameter = new ModuleParameter((FormModule)aModule, aParameterName);
    }
    moduleParameter.setComment(createCreationComment());
    moduleParameter.setParameterDataType(DATATYPE_CHARACTER);
    return moduleParameter;
  }

  private static void addReportsParameters(JdapiModule aModule,
                                           ProcessBatch aBatch,
                                           ObjectLibraryTab aLibraryTab) {
    // Each parameter name starts with "rp2rro" and holds one batch setting, starting as that
    // setting's value.
    ModuleParameter desFormat = createModuleParameter(aModule, aBatch, aLibraryTab, "rp2rroDesformat");
    desFormat.setParameterInitializeValue(aBatch.getDesformat());

    ModuleParameter desName = createModuleParameter(aModule, aBatch, aLibraryTab, "rp2rroDesname");
    desName.setParameterInitializeValue(aBatch.getDesname());

    ModuleParameter desType = createModuleParameter(aModule, aBatch, aLibraryTab, "rp2rroDestype");
    desType.setParameterInitializeValue(aBatch.getDestype());

    ModuleParameter defaultServer = createModuleParameter(aModule, aBatch, aLibraryTab, "rp2rroReportServer");
    defaultServer.setParameterInitializeValue(aBatch.getDefaultServer());

    ModuleParameter cgiPath = createModuleParameter(aModule, aBatch, aLibraryTab, "rp2rroVirtualDir");
    cgiPath.setParameterInitializeValue(aBatch.getCGIPath());

    ModuleParameter cgiProgram = createModuleParameter(aModule, aBatch, aLibraryTab, "rp2rroReportsInterface");
    cgiProgram.setParameterInitializeValue(aBatch.getCGIProgram());
  }

  private static void addReportsNode(JdapiModule aModule,
                                     ProcessBatch aBatch,
                                     ObjectLibraryTab aLibraryTab) {
    // Stays DESTYPE_NONE unless one of the three names below matches.
    int destype = DESTYPE_NONE;
    Report report;
    if (aModule instanceof ObjectLibrary) {
      report = new Report((ObjectLibrary)aModule, aLibraryTab, "rp2rro");
    } else {
      report = new Report((FormModule)aModule, "rp2rro");
    }
    report.setComment(createCreationComment());

    report.setCommMode(COMMMODE_SYNCHRON);

    // The match ignores case: "CACHE" gives 4 and "Printer" gives 2, while anything else, such as
    // "screen", leaves 0.
    if (aBatch.getDestype().toLowerCase().equals("file")) {
      destype = DESTYPE_FILE;
    } else if (aBatch.getDestype().toLowerCase().equals("printer")) {
      destype = DESTYPE_PRINTER;
    } else if (aBatch.getDestype().toLowerCase().equals("cache")){
      destype = DESTYPE_CACHE;
    }

    report.setReportDestinationType(destype);

    report.setExecuteMode(EXECUTIONMODE_RUNTIME);

    report.setReportDestinationFormat(aBatch.getDesformat());
    
    report.setReportDestinationName(aBatch.getDesname());
    
    // A null server name falls back to "RepSRV"; an empty string is passed through as it is.
    if (aBatch.getDefaultServer() == null){
      report.setReportServer("RepSRV");
    }else{
      report.setReportServer(aBatch.getDefaultServer());
    }
    // This call replaces the format set above, and a null format becomes "pdf".
    if (aBatch.getDesformat() == null){
      report.setReportDestinationFormat("pdf");
    }else{
      report.setReportDestinationFormat(aBatch.getDesformat());
    }
    
  }

  public static void makeFormRunProductModifications(JdapiModule aModule,
                                                     ProcessBatch aBatch) {
    try {
      new AttachedLibrary((FormModule)aModule, "rp2rro").setComment("added " + new Date().toString() + " by the Forms Migration Assistant");
    } catch (JdapiException e) {
      aBatch.logError(ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle(),
                      "error.logging.attach_rp2rropll_error", "Could not attach the Forms Migration Assistant library (rp2rro.pll)"));
    }
    // Forms take no tab, so null is passed and the form-module constructors are used.
    addReportsNode(aModule, aBatch, null);
    addReportsParameters(aModule, aBatch, null);
  }

  public static void makeObjectLibraryRunProductModifications(JdapiModule aModule,
                                                              ProcessBatch aBatch) {
    final ObjectLibraryTab libraryTab = new ObjectLibraryTab((ObjectLibrary)aModule, "rp2rro");
    libraryTab.setComment(createCreationComment());
    libraryTab.setName("rp2rro");

    final ObjectLibraryTab parametersTab = new ObjectLibraryTab((ObjectLibrary)aModule, "rp2rroParameters");
    parametersTab.setComment(createCreationComment());
    parametersTab.setName("rp2rroParameters");

    // The report goes on the "rp2rro" tab and the parameters on "rp2rroParameters", so the report
    // and its parameters are kept on separate tabs.
    addReportsNode(aModule, aBatch, libraryTab);
    addReportsParameters(aModule, aBatch, parametersTab);
  }
}
