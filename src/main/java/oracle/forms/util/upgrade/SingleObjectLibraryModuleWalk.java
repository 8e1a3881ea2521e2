/*
 * Walks one object library module, sending each tab object to a handler chosen by its type id.
 * Items, property classes, menus and blocks go to the forms walker's warning and analysis
 * routines. Program units (except package specifications) and triggers go to search-and-replace,
 * which can set the run-product flag. Object groups are opened one level and their children
 * dispatched the same way. The flag is cleared before the walk and read after it: if set,
 * run-product modifications are applied, and then the module is saved over its own file.
 */
package oracle.forms.util.upgrade;

import oracle.forms.jdapi.Block;
import oracle.forms.jdapi.Item;
import oracle.forms.jdapi.JdapiException;
import oracle.forms.jdapi.JdapiIterator;
import oracle.forms.jdapi.JdapiModule;
import oracle.forms.jdapi.JdapiObject;
import oracle.forms.jdapi.JdapiTypes;
import oracle.forms.jdapi.Menu;
import oracle.forms.jdapi.ObjectGroup;
import oracle.forms.jdapi.ObjectGroupChild;
import oracle.forms.jdapi.ObjectLibrary;
import oracle.forms.jdapi.ObjectLibraryTab;
import oracle.forms.jdapi.ProgramUnit;
import oracle.forms.jdapi.PropertyClass;
import oracle.forms.jdapi.Trigger;

public class SingleObjectLibraryModuleWalk
{
  /**
   * Batch used for log and error messages; also passed to the run-product modification step.
   */
  private ProcessBatch mBatch;
  /**
   * Runs search-and-replace on program units and triggers and holds the run-product flag that this
   * walk clears and later reads.
   */
  private SearchReplace mSearchReplace;
  /**
   * Forms walker whose routines are reused for items, property classes, menus and blocks found in
   * the library.
   */
  private SingleFormsModuleWalk mFmbForms;
  /**
   * Type id of the tab object being dispatched, overwritten for each object in each tab.
   */
  private int tabObjectType;

  /** Constant for character data. */
  final int CHARACTER = 0;
  /** Constant for numeric data. */
  final int NUMBER    = 1;
  
  /** Constructor */
  public SingleObjectLibraryModuleWalk(ProcessBatch pb, SearchReplace sar,
                                       SingleFormsModuleWalk mFmbForms)
  {
    // Collaborators are stored without checks; a null one fails with a NullPointerException at its
    // first use during the walk.
    mBatch = pb;
    this.mFmbForms = mFmbForms;
    mSearchReplace = sar;
  }

   /**
     * Process an Object Library module, determine the module path and walk the module.
     */
    public void doSingleObjectLibraryModuleWalk(JdapiModule module) 
    {
           // The path is read before any change and later used as the save target, so the module
           // is written back in place.
           String physicalModuleFileName = module.getAbsolutePath();
           // Cleared first so a flag left by an earlier module cannot trigger run-product
           // modifications for this one.
           mSearchReplace.setRunProductFoundInModule(false);
           logMessage("Physical file name: " + physicalModuleFileName);
           JdapiIterator tabIter;
           JdapiIterator iIter;
           JdapiIterator aIter;
           // Throws ClassCastException if the module is not an object library.
           ObjectLibrary oLibrary = (ObjectLibrary) module;
           
           
           /*
	     * Get the tabs of module (ObjectLibraryTab)
	     */
	    tabIter = oLibrary.getObjectLibraryTabs();
	    
            
            /*
	     * For each tab in tabs 
	     */
	    while(tabIter.hasNext()) 
	    {
			JdapiIterator tabObjects = ((ObjectLibraryTab) tabIter.next()).getTabObjects();
			
			/*
			 * For each object in the tab
			 */
			while(tabObjects.hasNext()) 
			{
			     JdapiObject tabObject = (JdapiObject) tabObjects.next();
				 tabObjectType = tabObject.getTypeId();
				
				//Warn about obsolete item types
                                if ( tabObjectType == JdapiTypes.ITEM_OTID) {
                                   this.mFmbForms.doWarnObsoleteItem((Item)tabObject);
                                    this.mFmbForms.doWarnFixedLengthProp((Item)tabObject);
           
                                    iIter = ((Item)tabObject).getTriggers();
                                    mFmbForms.doAnalyzeTriggers(iIter);
                                } else if ( tabObjectType == JdapiTypes.PROPERTY_CLASS_OTID) {
                                    iIter = ((PropertyClass)tabObject).getTriggers();
                                    mFmbForms.doAnalyzeTriggers(iIter);
                                } else if ( tabObjectType == JdapiTypes.MENU_OTID) {
                                    iIter = ((Menu)tabObject).getMenuItems();
                                    mFmbForms.doAnalyzePopupMenus(iIter);
                                } else if (tabObjectType == JdapiTypes.PROGRAM_UNIT_OTID) {
                                    ProgramUnit programUnit = (ProgramUnit)tabObject;
                                    //Package specifications are skipped
                                    if(programUnit.getProgramUnitType() != JdapiTypes.PGTY_PACKAGESPEC_CTID)  {
                                        mSearchReplace.searchAndReplace(programUnit);
                                    }
                                } else if (tabObjectType == JdapiTypes.TRIGGER_OTID) {
                                    Trigger trig = (Trigger) tabObject;
                                    mSearchReplace.searchAndReplace(trig);
                                }
                                /* If the objects are composed as a group then the following can also be there*/
                                else if (tabObjectType == JdapiTypes.BLOCK_OTID) {
                                  // Blocks are analysed through their items iterator, the same
                                  // call used for blocks inside object groups.
                                  iIter = ((Block) tabObject).getItems();
                                  mFmbForms.doAnalyzeBlock(iIter);
                                } else if ( tabObjectType == JdapiTypes.OBJECT_GROUP_OTID ) {
                                    // Only direct children are visited, each resolved to its real
                                    // object; the child branch handles blocks, property classes,
                                    // program units, triggers and menus, but not items.
                                    aIter = ((ObjectGroup) tabObject).getObjectGroupChilds();
			            while( aIter.hasNext() ) {
			     	        ObjectGroupChild groupChild = (ObjectGroupChild)aIter.next();
				        JdapiObject  childObject = groupChild.getObjectGroupChildRealObject();
                                        int childObjectType;
                                        // The type id is assigned inside the condition so the
                                        // later else-if branches can compare against it.
                                        if ((childObjectType = childObject.getTypeId()) == JdapiTypes.BLOCK_OTID) {
                                            iIter = ((Block) childObject).getItems();
                                            mFmbForms.doAnalyzeBlock(iIter);
                                        } else if (childObjectType == JdapiTypes.PROPERTY_CLASS_OTID) {
                                            iIter = ((PropertyClass)childObject).getTriggers();
                                            mFmbForms.doAnalyzeTriggers(iIter);
                                        } else if (childObjectType == JdapiTypes.PROGRAM_UNIT_OTID) {
                                            ProgramUnit programUnit = (ProgramUnit)childObject;
                                            //Package specifications are skipped
                                            if(programUnit.getProgramUnitType() != JdapiTypes.PGTY_PACKAGESPEC_CTID)  {
                                                mSearchReplace.searchAndReplace(programUnit);
                                            }
                                        } else if (childObjectType == JdapiTypes.TRIGGER_OTID) {
                                            Trigger trg = (Trigger) childObject;
                                            mSearchReplace.searchAndReplace(trg);
                                        } else if (childObjectType == JdapiTypes.MENU_OTID) {
                                            iIter = ((Menu) childObject).getMenuItems();
                                            mFmbForms.doAnalyzePopupMenus(iIter);
                                        }

                                    }
                                }
                                  //For all other types,
                                  //no other current processing
                            }
	    }
            
                // module has a run product call - go back and make the fix
                if (mSearchReplace.isRunProductFoundInModule())
                {
                    ProcessRunProductCall.makeObjectLibraryRunProductModifications(module, mBatch);
                }
            
            try
            {
               module.save(physicalModuleFileName); 
            }
            catch (JdapiException e)
            {
               // Logs a localised message (falling back to the default text) and returns normally,
               // so a failed save does not stop the method's caller.
               mBatch.logError(ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle(),
                               "error.logging.save_error", "File could not be saved")); 
                                   
            }
            
                       
    } 
  

  private void logMessage(String message)
  { mBatch.log(message);}


}
