package oracle.forms.util.wizard;

import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import oracle.bali.ewt.wizard.BaseWizard;
import oracle.bali.ewt.wizard.ReentrantWizard;
import oracle.bali.ewt.wizard.WizardDialog;
import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.ewt.wizard.WizardListener;

/**
 * Base for the wizards: builds one non re-entrant or re-entrant wizard object, reuses it on later
 * runs, and keeps the window title in step with the current page.
 */
public abstract class AbstractWizard implements WizardListener
{
  /**
   * Hidden owner frame used by the no-argument runWizard(); closing it ends the whole process.
   */
  JFrame frame = new JFrame();
  
  /** Current wizard object **/
  protected BaseWizard      m_currentWizard;
     
  private CustomWizard      m_wizard;          // Non re-entrant wizard
  private ReentrantWizard   m_reentrantWizard; // Re-entrant wizard
  
  private AbstractWizardPage m_wizardPages[];

  /** Dialog wrapper for the wizard.     */
  private WizardDialog      m_wzDialog;

  /** The extensible title of this wizard */
  private String            m_title;
    
  /**
   * Replacing the pages drops any cached wizard objects so the next run builds a fresh wizard
   * holding exactly these pages; entries may be null and are then skipped.
   */
  public void addPages(AbstractWizardPage wzPages[])
  {
    this.m_wizardPages = wzPages;  
    m_currentWizard    = null;
    m_wizard           = null;
    m_reentrantWizard  = null;
  }
  
  public void setTitle(String title)
  {
    m_title = title;
  }
    
  /**
   * Creates a wizard dialog and runs the wizard.
   * @return true if operation completed successfully, false otherwise
   */
  public boolean runWizard()
  {
    // The exit handler is added on the first run only, so repeated runs do not stack it.
    if (frame.getWindowListeners().length == 0)
      frame.addWindowListener(new WindowAdapter()
       {
         public void windowClosing(WindowEvent we)
         {
           System.exit(0);
         }
       });
    // Blocks until the dialog closes; the result is that of runDialog().
    boolean bRet = runWizard(frame);
    frame.setVisible(false);
    return bRet;
  }

  /**
   * Creates a wizard dialog and runs the wizard.
   * @return true if operation completed successfully, false otherwise
   */
  public boolean runWizard(JFrame ownerWnd)
  {
    // Order matters: getWizard() sets m_currentWizard, initWizard() relies on it, and
    // setWindowTitle() needs the dialog to exist before it can set a title.
    BaseWizard wz = getWizard(); 
    
    initWizard(wz);
    
    // Init the wizard pages
    initWizardPages();
    
    // Create the wizard dialog.
    m_wzDialog = new WizardDialog(wz, ownerWnd);
    
    // Set the initial title.
    setWindowTitle();  
                
    // Run the wizard.
    return m_wzDialog.runDialog();
  }
  
  public BaseWizard getCurrentWizardObject()
  { return m_currentWizard; }     

  
  
  /**
   * Updates the title before the page's enter hook runs, so the title already names the new page
   * while the hook executes.
   */
  public void wizardSelectionChanged(WizardEvent event)
  {
    AbstractWizardPage currentPage   = (AbstractWizardPage)event.getPage();
    
    setWindowTitle();
    
    // Perform the enter page operation
    if (currentPage != null)
    {
      currentPage.wizardEnterPage();
    }  
  }
    
  public abstract void wizardApplyState(WizardEvent event);
  public abstract void wizardCanceled(WizardEvent event);
  public abstract void wizardFinished(WizardEvent event);
  public abstract boolean isWizardReentrant();
    
  public abstract void initWizard(BaseWizard baseWizard);
  
  private void initWizardPages()
  {
    for (int i=0;i<m_wizardPages.length;i++)
    {
      if (m_wizardPages[i] != null)
        m_wizardPages[i].wizardInitPage();
    }
  }

  /**
   * A cached wizard is only restarted: its pages and listener were added on the first run and are
   * not added again. The cache is cleared only by addPages().
   */
  private BaseWizard getWizard()
  {
     if (isWizardReentrant())
     {
        if (m_reentrantWizard != null)
        {
            m_currentWizard = m_reentrantWizard;
            m_currentWizard.restart();
            return m_currentWizard;
        }
        else
        {
            m_reentrantWizard = new ReentrantWizard();  
            m_currentWizard = m_reentrantWizard;
        }
     }
     else
     {
        if (m_wizard != null)
        {
            m_currentWizard = m_wizard;
            m_currentWizard.restart();
            return m_currentWizard;  
        }
        else
        {
            m_wizard = new CustomWizard();
            m_currentWizard = m_wizard;
        }
     }  
 
     m_currentWizard.setPreferredSize(new Dimension(560, 448));
     // Null slots in the page array are skipped, so page indexes in the wizard can be lower than
     // array indexes when a slot is null.
     for (int i=0;i<m_wizardPages.length;i++)
    {
      if (m_wizardPages[i] != null)
      {
        m_currentWizard.addPage(m_wizardPages[i]);  
        m_wizardPages[i].setOwner(this);
      }
    }
 
    m_currentWizard.addWizardListener(this); 
    
    return m_currentWizard; 
  }

  /**
   * Every page in the wizard must be an AbstractWizardPage or the casts fail. Example: pages W,
   * F1, F2, F3 with W non-functional and current index 2 give stepCount 3 and step 2, so the title
   * reads "<title>,Step 2 of 3: <label>".
   */
  private void setWindowTitle()
  {
    // Get the index and title for the current page.
    int     currentIndex = m_currentWizard.getCurrentPageIndex();
    int     pageCount    = m_currentWizard.getPageCount();
    AbstractWizardPage currentPage  = (AbstractWizardPage)m_currentWizard.getPageAt(currentIndex);
    int     stepCount    = 0;
    int     step         = 1;
    
    // Compute the step count and the step of the current page.
    for (int i=0; i< pageCount; i++)
    {
      if (((AbstractWizardPage)m_currentWizard.getPageAt(i)).isFunctionalPage())
      {
        stepCount ++;
        // Counts functional pages before the current one; a non-functional current page still gets
        // a step number, but it is not shown.
        if (i < currentIndex)
          step ++;
      }
    }

    // If the wizard isn't re-entrant and the current page is a functional page,
    // then append the step count to the title of the window.
    StringBuffer buf = new StringBuffer(60);
    buf.append(m_title);
    if (!isWizardReentrant() && currentPage.isFunctionalPage())
    {
      buf.append(",");
      buf.append("Step ");
      buf.append(step);
      buf.append(" of ");
      buf.append(stepCount);
    }
    buf.append(": ");
    buf.append(currentPage.getLabel());
    
    // On the first call from runWizard the dialog already exists; before that the computed title
    // is discarded.
    if (m_wzDialog != null)
      m_wzDialog.setTitle(buf.toString());
  }

}
