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

/**
 * Walks every object on every tab of an Object Library module, routes each by type to the
 * form-walk or search/replace helpers, applies run-product changes if any were seen, then saves
 * the module over its own file.
 */
public class SingleObjectLibraryModuleWalk
{
  private ProcessBatch mBatch;
  private SearchReplace mSearchReplace;
  private SingleFormsModuleWalk mFmbForms;
  /**
   * Type of the tab object currently being examined; reset for each object, so it only has meaning
   * inside the walk.
   */
  private int TabObjectType;

  /** Constant for character data. */
  final int CHARACTER = 0;
  /** Constant for numeric data. */
  final int NUMBER    = 1;
  
  /** Constructor */
  public SingleObjectLibraryModuleWalk(ProcessBatch pb, SearchReplace sar,
                                       SingleFormsModuleWalk mFmbForms)
  {
    mBatch = pb;
    this.mFmbForms = mFmbForms;
    mSearchReplace = sar;
  }

   /**
     * Process an Object Library module, determine the module path and walk the module.
     */
    public void doSingleObjectLibraryModuleWalk(JdapiModule module) 
    {
           String physicalModuleFileName = module.getAbsolutePath();
           // Cleared before the walk so only calls found in this module decide whether run-product
           // changes are made after it.
           mSearchReplace.setRunProductFoundInModule(false);
           logMessage("Physical file name: " + physicalModuleFileName);
           JdapiIterator tabIter;
           JdapiIterator iIter;
           JdapiIterator aIter;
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
			JdapiIterator tabPrgmUnits = ((ObjectLibraryTab) tabIter.next()).getTabObjects();
			
			/*
			 * For each object in the tab
			 */
			while(tabPrgmUnits.hasNext()) 
			{
			     JdapiObject prgmUnit = (JdapiObject) tabPrgmUnits.next();
				 // The branches below compare against this id; types not listed fall through and
				 // are left untouched.
				 TabObjectType = prgmUnit.getTypeId();
				
				//Warn about obsolete item types
                                if ( TabObjectType == JdapiTypes.ITEM_OTID) {
                                   // Item casts here and below depend on the ITEM_OTID check
                                   // above; a wrong type id would throw ClassCastException.
                                   this.mFmbForms.doWarnObsoleteItem((Item)prgmUnit);
                                    this.mFmbForms.doWarnFixedLengthProp((Item)prgmUnit);
           
                                    iIter = ((Item)prgmUnit).getTriggers();
                                    mFmbForms.doAnalyzeTriggers(iIter);
                                } else if ( TabObjectType == JdapiTypes.PROPERTY_CLASS_OTID) {
                                    iIter = ((PropertyClass)prgmUnit).getTriggers();
                                    mFmbForms.doAnalyzeTriggers(iIter);
                                } else if ( TabObjectType == JdapiTypes.MENU_OTID) {
                                    iIter = ((Menu)prgmUnit).getMenuItems();
                                    mFmbForms.doAnalyzePopupMenus(iIter);
                                } else if (TabObjectType == JdapiTypes.PROGRAM_UNIT_OTID) {
                                    ProgramUnit program_Unit = (ProgramUnit)prgmUnit;
                                    //Package specifications are skipped
                                    if(program_Unit.getProgramUnitType() != JdapiTypes.PGTY_PACKAGESPEC_CTID)  {
                                        mSearchReplace.searchAndReplace((ProgramUnit)prgmUnit);
                                    }
                                } else if (TabObjectType == JdapiTypes.TRIGGER_OTID) {
                                    Trigger trig = (Trigger) prgmUnit;
                                    mSearchReplace.searchAndReplace(trig);
                                }
                                /* If the objects are composed as a group then the following can also be there*/
                                else if (TabObjectType == JdapiTypes.BLOCK_OTID) {
                                  iIter = ((Block) prgmUnit).getItems();
                                  mFmbForms.doAnalyzeBlock(iIter);
                                } else if ( TabObjectType == JdapiTypes.OBJECT_GROUP_OTID ) {
                                    // Object group children are references, so the real object is
                                    // fetched and dispatched by its own type. Items are not
                                    // handled at this level, and nested groups are not descended
                                    // into.
                                    aIter = ((ObjectGroup) prgmUnit).getObjectGroupChilds();
			            while( aIter.hasNext() ) {
			     	        ObjectGroupChild objGroup = (ObjectGroupChild)aIter.next();
				        JdapiObject  prgmUnit1 = objGroup.getObjectGroupChildRealObject();
                                        int TabObjectType1;
                                        if ((TabObjectType1 = prgmUnit1.getTypeId()) == JdapiTypes.BLOCK_OTID) {
                                            iIter = ((Block) prgmUnit1).getItems();
                                            mFmbForms.doAnalyzeBlock(iIter);
                                        } else if (TabObjectType1 == JdapiTypes.PROPERTY_CLASS_OTID) {
                                            iIter = ((PropertyClass)prgmUnit1).getTriggers();
                                            mFmbForms.doAnalyzeTriggers(iIter);
                                        } else if (TabObjectType1 == JdapiTypes.PROGRAM_UNIT_OTID) {
                                            ProgramUnit program_Unit = (ProgramUnit)prgmUnit1;
                                            //Package specifications are skipped
                                            if(program_Unit.getProgramUnitType() != JdapiTypes.PGTY_PACKAGESPEC_CTID)  {
                                                mSearchReplace.searchAndReplace(program_Unit);
                                            }
                                        } else if (TabObjectType1 == JdapiTypes.TRIGGER_OTID) {
                                            Trigger trg = (Trigger) prgmUnit1;
                                            mSearchReplace.searchAndReplace(trg);
                                        } else if (TabObjectType1 == JdapiTypes.MENU_OTID) {
                                            iIter = ((Menu) prgmUnit1).getMenuItems();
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
               // Saves back to the path it was read from, replacing the original file.
               module.save(physicalModuleFileName); 
            }
            catch (JdapiException e)
            {
               mBatch.logError(ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle(),
                               "error.logging.save_error", "File could not be saved")); 
                                   
            }
            
                       
    } 
  

  private void logMessage(String message)
  { mBatch.log(message);}


}
