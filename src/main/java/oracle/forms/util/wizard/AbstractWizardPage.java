/*
 * Base class for wizard pages. The constructor loads the page image through UIUtils, sets the
 * label and registers the page as its own validate listener, so a subclass supplies
 * wizardValidatePage plus the init and enter hooks.
 */
package oracle.forms.util.wizard;

import oracle.bali.ewt.wizard.ImageWizardPage;
import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.ewt.wizard.WizardPage;
import oracle.bali.ewt.wizard.WizardValidateListener;

public abstract class AbstractWizardPage extends ImageWizardPage implements WizardValidateListener
{
  private AbstractWizard m_owner;

  public AbstractWizardPage(String label, String image)
  {
    super();
    setImage(UIUtils.getImage(this.getClass(), image));
    setLabel(label);
    addWizardValidateListener(this);
  }  
  
  public void setOwner(AbstractWizard owner)
  { m_owner = owner; }
  
  public AbstractWizard getOwner()
  { return m_owner; }
  
  public abstract void wizardInitPage();
  public abstract void wizardEnterPage();  
  /**
   * Pages that return false are left out of the "Step n of m" count in the window title.
   */
  public         boolean isFunctionalPage()
  { return true; }
  public abstract void wizardValidatePage(WizardEvent event);
 
}
