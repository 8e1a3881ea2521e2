/*
 * Runs a four-page wizard that collects conversion settings and then starts a batch conversion
 * with a progress dialog. A single instance comes from getInstance: the constructor loads strings
 * and a defaults properties file and builds the pages, and getInstance then attaches the
 * WizardModel. On each run, initWizard loads the model from saved properties and picks the start
 * page, and the pages fill in the model. On finish, wizardFinished saves the model back as
 * properties and hands it to ProcessBatch and UI_ProgressDialog.
 */
package oracle.forms.util.wizard;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.UIManager;

import oracle.bali.ewt.wizard.BaseWizard;
import oracle.bali.ewt.wizard.Wizard;
import oracle.bali.ewt.wizard.WizardEvent;
import oracle.forms.util.upgrade.ConnectInfo;
import oracle.forms.util.upgrade.ConverterUtil;
import oracle.forms.util.upgrade.Logger;
import oracle.forms.util.upgrade.ProcessBatch;
import oracle.forms.util.upgrade.UI_ProgressDialog;

public class ConversionWizard extends AbstractWizard
{
  /** ResourceBundle used for localized strings     */
  protected static ResourceBundle m_stringResource;
  /**
   * Shared through getPropFile and passed to the progress dialog; it is set to null when the
   * defaults file cannot be read.
   */
  private static Properties m_props = new Properties();

  /**
   * Holds the wizard passed to initWizard so that EnableOrDisableFinish can reach it later in the
   * run.
   */
  private BaseWizard m_wizard;

  // constants used to track which page is the current one.
  private final static int WELCOMEPAGE           = 0;
  /**
   * These indices match both the array slots and the wizard's page indices, because AbstractWizard
   * adds the non-null pages in array order and all four slots are filled.
   */
  private final static int MODULESPAGE           = 1;
  private final static int CONVERTEROPTIONSPAGE  = 2;
  private final static int FINISHPAGE            = 3;
  private final static int TOTAL_PAGES           = 4;


  /** The wizard pages that make up this wizard. */
  private AbstractWizardPage m_wizardPages[];
  private static ConversionWizard   s_wizardInst;
  private WizardModel       m_wizardModel;  
  
  public final static String WELCOME_IMAGE     = "rwizwelcome";
  public final static String MODULES_IMAGE     = "rwizwelcome";
  public final static String RUN_PRODUCT_IMAGE = "rwizwelcome";
  public final static String FINISH_IMAGE      = "rwizwelcome";
 

  /**
   * Private so that instances come only from getInstance, which also supplies the model.
   */
  private ConversionWizard()
  {
    try
    {
       // All three loads share one try block, so a failure setting the look and feel skips loading
       // the bundle and the properties.
       UIManager.setLookAndFeel(UIManager.
                                getSystemLookAndFeelClassName());
       m_stringResource = ResourceBundle.getBundle("oracle.forms.util.wizard.wizard_strings");
       // The file name comes from the CONVERTER_DEFAULTS system property; if it is unset, the null
       // name makes FileInputStream throw NullPointerException, which only the final catch prints.
       try (FileInputStream defaults = new FileInputStream(System.getProperty("CONVERTER_DEFAULTS")))
       {
         m_props.load(defaults);
       }
    }
    catch (MissingResourceException e)
    {
       // Retries with the unqualified base name in the en_US locale and exits with status 1 if
       // that also fails.
       System.out.println(" Missing Resource : wizard_strings , Loading English by default....");
       try
       {          
          m_stringResource = ResourceBundle.getBundle("wizard_strings", new Locale("en","US"));
       }
       catch (MissingResourceException e2)
       {
          System.out.println("Error: Resource file could not be found");
          System.exit(1);
       }
    } 
    catch (IOException ex)
    {
      System.out.println(" Properties File could Not be Loaded : " + ex.getMessage());
      m_props = null;
    }
    catch (Exception ex)
    {
      System.out.println("Error :" + ex.getMessage());
    }  
    
    // Create pages for the wizard
    m_wizardPages = new AbstractWizardPage[TOTAL_PAGES];
    // The order must match the index constants above, since initWizard selects the start page by
    // those indices.
    m_wizardPages[WELCOMEPAGE]             = new WelcomePage();
    m_wizardPages[MODULESPAGE]             = new ModulesPage();
    m_wizardPages[CONVERTEROPTIONSPAGE]    = new ConverterOptionsPage();
    m_wizardPages[FINISHPAGE]              = new FinishPage();
    
    // addPages also clears any cached wizard, so the next run builds a fresh one from these pages.
    addPages(m_wizardPages);
    
    // The localized title, or the default text, becomes the prefix of every window title that
    // AbstractWizard builds.
    super.setTitle(UIUtils.getNamedResource("wizard.welcome.title","Migration Assistant"));
  }
  
  public static ConversionWizard getInstance()
  {
    // The model is attached only after construction, so initWizard works only on an instance
    // obtained here.
    if (s_wizardInst == null)
    {
      s_wizardInst = new ConversionWizard();
      s_wizardInst.m_wizardModel = new WizardModel();
    }
    return s_wizardInst;  
  }

  public boolean isWizardReentrant()
  { return false; }
    
  /**
   * runWizard calls this after getting the wizard and before the pages are initialized and the
   * dialog is created. Each run reloads the model from properties, so earlier entries return only
   * through the values saved in wizardFinished.
   */
  public void initWizard(BaseWizard wizard)
  { 
    // Save the base wizard 
    m_wizard        = wizard;
      
    // Setup the model
    m_wizardModel.setReportsServerName(UIUtils.getProperty("default.reports_servername","",false));
    m_wizardModel.setLogFileName(UIUtils.getProperty("default.logfilename","converter.log",true));   
    m_wizardModel.setReportsServletDir(UIUtils.getProperty("default.servletdir","/reports/", true));    
    m_wizardModel.setReportsServlet(UIUtils.getProperty("default.servletname","rwservlet", true));   
    m_wizardModel.setDesFormat(UIUtils.getProperty("default.desformat", "html", false));   
    m_wizardModel.setDesType(UIUtils.getProperty("default.destype", "cache", false));   
    m_wizardModel.setDesName(UIUtils.getProperty("default.desname", "",true));  
    m_wizardModel.setMultipleLogFlg(false);
    // A saved empty value also falls back to the working directory, so "" becomes the value of
    // user.dir.
    String DirPath = new String(UIUtils.getProperty("default.logfiledir", System.getProperty("user.dir"), true));
    if (DirPath.equals(""))
      DirPath  = System.getProperty("user.dir");
    m_wizardModel.setLogFileDir(DirPath);    
    
    // If we are not reentrant, either the welcome page or the ModulesPage is 
    // displayed, depending on the state of the check box on the welcome page.
    if(!isWizardReentrant())
    {  
      // If the welcome page says it should not be shown, the run starts on index 1, the modules
      // page.
      if( ((WelcomePage)m_wizardPages[WELCOMEPAGE]).isWelcomeShown() )
          getCurrentWizardObject().setCurrentPageIndex(WELCOMEPAGE);
      else
          getCurrentWizardObject().setCurrentPageIndex(MODULESPAGE);
       
      }
      ((Wizard)wizard).setMustFinish(true);
  }


  public void wizardApplyState(WizardEvent event)
  { }
  
  public void wizardCanceled(WizardEvent event)
  { }
  
  /**
   * Persists the settings first and then starts the conversion, so the next run starts from the
   * values just used.
   */
  public void wizardFinished(WizardEvent event)
  {
    // Get all the information from the model
    // and save the transient preference values
    // in properties file.
          
    //--- save the current properties to properties file
    UIUtils.saveProperty("default.logfilename",  m_wizardModel.getLogFileName());
    UIUtils.saveProperty("default.reports_servername",  m_wizardModel.getReportsServerName());
    UIUtils.saveProperty("default.servletdir",  m_wizardModel.getReportsServletDir());
    UIUtils.saveProperty("default.servletname",  m_wizardModel.getReportsServlet());
    UIUtils.saveProperty("default.desformat", m_wizardModel.getDesFormat());
    UIUtils.saveProperty("default.destype", m_wizardModel.getDesType());
    UIUtils.saveProperty("default.desname", m_wizardModel.getDesName());
    UIUtils.saveProperty("default.logfiledir", m_wizardModel.getLogFileDir());
    
    Logger logger;

    // With the multiple-log flag set, the logger gets an empty file name, and the flag and log
    // directory go to ProcessBatch instead.
    if(m_wizardModel.getMultipleLogFlg())
      logger             = new Logger( "", m_stringResource);
    else
      logger             = new Logger(m_wizardModel.getLogFileName(), m_stringResource);

      ConnectInfo conn  = new ConnectInfo("","","",false,false);

       
    // The compiler comes from ConverterUtil and is not part of the model; every other setting is
    // read from the model.
    ProcessBatch wizardBatch = new ProcessBatch(logger, 
                                     m_wizardModel.getModuleCache(), 
                                     m_wizardModel.getModuleCount(),
                                     m_wizardModel.getReportsServerName(),
                                     ConverterUtil.getCompiler( ),
                                     m_wizardModel.getDesType(),
                                     m_wizardModel.getDesFormat(),
                                     m_wizardModel.getDesName(),
                                     m_wizardModel.getReportsServletDir(),
                                     m_wizardModel.getReportsServlet(),
                                     conn,
                                     m_wizardModel.getMultipleLogFlg(),
                                     m_wizardModel.getLogFileDir()
                                    );
    

    // The dialog has no owner, and its title comes from the resource key, with "log" as the
    // default.
    new UI_ProgressDialog(wizardBatch, 
                          m_stringResource,
                          m_props, 
                          null, 
                          UIUtils.getNamedResource("wizard.progress.title","log"), 
                          false);
  
  }
  
  /**
   * Instantiates the singleton instance of ConversionWizard and runs it.
   */
  public static void InvokeWizard() {
    // Converter.main calls this when the mode is Wizard.
    ConversionWizard.getInstance().runWizard(); 
  }
  
  /**
   * Returns the string resources used by the wizard.
   * @return String resources
   */
  public static ResourceBundle getResource() {
    // Null until the first instance has been constructed.
    return m_stringResource;
  }
  

  public static Properties getPropFile() {
      return m_props;
  }
  
  public WizardModel getModel()
  { return m_wizardModel; } 
  
  /**
   * Valid only after initWizard has stored the wizard during a run; before that m_wizard is null.
   */
  public void EnableOrDisableFinish(boolean bFinish)
  { ((Wizard)m_wizard).setMustFinish(bFinish); }
  
}
