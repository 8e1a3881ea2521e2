/*
 * Walks one menu module and saves it back in place. The SearchReplace flags are cleared first;
 * then menu item code whose property state is neither 1 nor 3 and every non-spec program unit go
 * through SearchReplace, and property-class triggers are handed to the shared
 * SingleFormsModuleWalk for its trigger warnings and searching. Flags raised during that search
 * decide whether the rp2rro and EnableDisableItem libraries are attached. A failed attach or save
 * is logged to the batch and does not stop the walk.
 */
package oracle.forms.util.upgrade;

import java.util.Date;

import oracle.forms.jdapi.AttachedLibrary;
import oracle.forms.jdapi.JdapiException;
import oracle.forms.jdapi.JdapiIterator;
import oracle.forms.jdapi.JdapiModule;
import oracle.forms.jdapi.JdapiTypes;
import oracle.forms.jdapi.Menu;
import oracle.forms.jdapi.MenuItem;
import oracle.forms.jdapi.MenuModule;
import oracle.forms.jdapi.ProgramUnit;
import oracle.forms.jdapi.PropertyClass;

public class SingleMenuModuleWalk {

    /**
     * Used only for doAnalyzeTriggers, so property-class triggers get the same checks as triggers
     * in form modules.
     */
    private SingleFormsModuleWalk mFmbForms;
    private ProcessBatch mBatch;
    private SearchReplace mSearchReplace;
    /**
     * Assigned at the start of each walk; addRp2rroModifications reads it, so that method must run
     * only after the assignment.
     */
    private JdapiModule mMod = null;

    /** Creates a new instance of SingleMenuModuleWalk */
    public SingleMenuModuleWalk( final ProcessBatch aBatch, final SearchReplace aSearchReplace, final SingleFormsModuleWalk aFormsModuleWalk ) {
        mBatch = aBatch;
        mFmbForms = aFormsModuleWalk;
        mSearchReplace = aSearchReplace;
    }

    public void doSingleMenuModuleWalk( final JdapiModule aModule ) {

        String physicalName;
        mMod = aModule;

        // Taken before any change so the final save writes back to the file the module came from.
        physicalName = mMod.getAbsolutePath();

        /* make changes across the entire module contents */
        mSearchReplace.setRunProductFoundInModule(false);
        mSearchReplace.setDisableItemFoundInModule(false);
        mSearchReplace.setEnableItemFoundInModule(false);

        logMessage("Physical file name: " + physicalName);

        // iterate through all menus defined on the module
        JdapiIterator allMenusIter = ((MenuModule)mMod).getMenus();
        while( allMenusIter.hasNext() ) {
            final Menu menu = (Menu) allMenusIter.next();

            // iterate through all menu items defined in the menu
            JdapiIterator allMenuItemsIter = menu.getMenuItems();
            while (allMenuItemsIter.hasNext()) {
                final MenuItem menuItem = (MenuItem) allMenuItemsIter.next();

                // skip menu item code whose property state is 1 or 3
                int ps = menuItem.getPropertyState(JdapiTypes.MENU_ITEM_CODE_PTID);
                if (ps != 1 &&
                    ps != 3) {
                    mSearchReplace.searchAndReplace(menuItem);
                }
            }
        }

        JdapiIterator allProgramUnitsIter = ((MenuModule)mMod).getProgramUnits();
        ProgramUnit pgu;
        while (allProgramUnitsIter.hasNext()) {
            pgu = (ProgramUnit) allProgramUnitsIter.next();
            // Package specifications are not searched; every other program unit type is.
            if( pgu.getProgramUnitType() != JdapiTypes.PGTY_PACKAGESPEC_CTID ) {
                mSearchReplace.searchAndReplace(pgu);
            }
        }

        // iterate through each property class defined in the module
        JdapiIterator allPropClassesIter = ((MenuModule)mMod).getPropertyClasses();
        while (allPropClassesIter.hasNext()) {
            final PropertyClass propClass = (PropertyClass) allPropClassesIter.next();

            // iterate through all triggers defined in the property class
            JdapiIterator allTriggersIter = propClass.getTriggers();
            mFmbForms.doAnalyzeTriggers(allTriggersIter);
        }

        // These flags were set by the searchAndReplace calls above, so this step must follow all
        // searching.
        if (mSearchReplace.isRunProductFoundInModule()) {
            addRp2rroModifications();
        }
        if (mSearchReplace.isDisableItemFoundInModule() || mSearchReplace.isEnableItemFoundInModule()) {
            try {
                // attach the EnableDisableItem library
                AttachedLibrary attlib = new AttachedLibrary((MenuModule)mMod, "EnableDisableItem");
                // The comment records when and by what tool the library was attached.
                attlib.setComment("added " + new java.util.Date().toString() + " by the Forms Migration Assistant");
            } catch (JdapiException e) {
                mBatch.logError(ConverterUtil.getNamedResource(ConverterUtil.
                        getResourceBundle(), "error.logging.attach_enabledisable_error",
                        "Could not attach the Forms Migrati on Assistant library " +
                        "(EnableDisableItem.pll)"));
            }
        }

        // Saving runs even when an attach failed, so the code changes made by the search are kept.
        try {
            // save the module to the given file name
            mMod.save( physicalName );
        }
        catch(JdapiException jex) {
            mBatch.logError(ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle()
                        , "error.logging.save_error"
                        , "File could not be saved"));
        }
    } // end doSingleMenuModuleWalk

   /**
     * Attaches the rp2rro library to the menu module.
     */
    private void addRp2rroModifications(){
        //Attach the Rp2rro library.
        try{
            // Constructing the AttachedLibrary against the module attaches it; no further call is
            // made.
            AttachedLibrary attlib = new AttachedLibrary((MenuModule)mMod, "rp2rro");
            attlib.setComment("created " + new java.util.Date().toString() + " by the Forms Migration Assistant");
        }catch(JdapiException jex){
            // log this error
                mBatch.logError(
                    ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle()
                , "error.logging.attach_rp2rropll_error"
                , "Could not attach the Forms Migration Assistant library (rp2rro.pll)"));
        }

    }


    /**
     * All messages go to the batch log rather than being printed here.
     */
    private void logMessage( final String aMessage ) {
        mBatch.log(aMessage);
    }
}
