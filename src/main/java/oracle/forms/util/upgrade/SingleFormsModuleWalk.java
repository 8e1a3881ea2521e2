package oracle.forms.util.upgrade;

import java.util.Date;
import java.util.Hashtable;

import oracle.forms.jdapi.AttachedLibrary;
import oracle.forms.jdapi.Block;
import oracle.forms.jdapi.FormModule;
import oracle.forms.jdapi.Item;
import oracle.forms.jdapi.JdapiException;
import oracle.forms.jdapi.JdapiIterator;
import oracle.forms.jdapi.JdapiModule;
import oracle.forms.jdapi.JdapiTypes;
import oracle.forms.jdapi.Menu;
import oracle.forms.jdapi.MenuItem;
import oracle.forms.jdapi.ProgramUnit;
import oracle.forms.jdapi.PropertyClass;
import oracle.forms.jdapi.Trigger;

/**
 * Walks one form module, logs warnings for obsolete triggers, items and properties, runs
 * search-and-replace over trigger, menu item and program unit code, attaches helper libraries as
 * needed and saves the module back over its own file.
 */
public class SingleFormsModuleWalk {

    private ProcessBatch mBatch;
    private SearchReplace mSearchReplace;
    private JdapiModule mMod;
    /**
     * Maps a trigger name to the resource key of the warning logged when that trigger sits below
     * the level it belongs to; these tables are shared by all instances and only filled in the
     * static block.
     */
    private static Hashtable sObsoleteBlockItem_Triggers = new Hashtable();
    private static Hashtable sObsoleteItem_Triggers = new Hashtable();
    private static Hashtable sObsoleteMouse_Triggers = new Hashtable();

    static {
        /* triggers that can only be defined on the form level */
        sObsoleteBlockItem_Triggers.put("WHEN-NEW-FORM-INSTANCE",
                "warning.triggerformlevel");

        /* triggers that can only be defined on the form or block level */
        sObsoleteItem_Triggers.put("WHEN-CLEAR-BLOCK",
                "warning.triggerformblocklevel");
        sObsoleteItem_Triggers.put("WHEN-CREATE-RECORD",
                "warning.triggerformblocklevel");
        sObsoleteItem_Triggers.put("WHEN-DATABASE-RECORD",
                "warning.triggerformblocklevel");
        sObsoleteItem_Triggers.put("WHEN-NEW-RECORD-INSTANCE",
                "warning.triggerformblocklevel");
        sObsoleteItem_Triggers.put("WHEN-REMOVE-RECORD",
                "warning.triggerformblocklevel");

        sObsoleteMouse_Triggers.put("WHEN-MOUSE-MOVE",
                "warning.obsoletemousetrigger");
        sObsoleteMouse_Triggers.put("WHEN-MOUSE-ENTER",
                "warning.obsoletemousetrigger");
        sObsoleteMouse_Triggers.put("WHEN-MOUSE-LEAVE",
                "warning.obsoletemousetrigger");
    }

    /** Creates a new instance of SingleFormsModuleWalk */
    public SingleFormsModuleWalk( final ProcessBatch aBatch, final SearchReplace aSearchReplace ) {
        mBatch = aBatch;
        mSearchReplace = aSearchReplace;
    }

    /**
     * The module is cast to FormModule throughout, so a module of any other kind fails with a
     * ClassCastException on the first trigger lookup.
     */
    public void doSingleModuleTreewalk( final JdapiModule aModule ) {

        String physicalName;
        mMod = aModule;

        // Only the absolute path is used; the module is later saved to this same path, overwriting
        // the file it was loaded from.
        physicalName = mMod.getAbsolutePath();

        /* make changes across the entire form module */
        mSearchReplace.setRunProductFoundInModule(false);
        // These flags are reset per module because the shared SearchReplace sets them while
        // scanning code, and they decide below which libraries get attached.
        mSearchReplace.setDisableItemFoundInModule(false);
        mSearchReplace.setEnableItemFoundInModule(false);

        logMessage("Physical file name: " + physicalName);

        // iterate through all triggers defined on the module
        doAnalyzeTriggers( ((FormModule) mMod).getTriggers() );

        // iterate through each block in the module
        JdapiIterator allBlocksIter = ((FormModule) mMod).getBlocks();
        while (allBlocksIter.hasNext()) {
            final Block block = (Block) allBlocksIter.next();

            // iterate through all triggers defined on the block
            doAnalyzeTriggers( block.getTriggers() );

            // iterate through each item in the block
            doAnalyzeBlock( block.getItems() );
        }

        // iterate through each menu in the module
        JdapiIterator allMenusIter = ((FormModule) mMod).getMenus();
        while (allMenusIter.hasNext()) {
            final Menu menu = (Menu) allMenusIter.next();

            // iterate through each popup menu item
            doAnalyzePopupMenus( menu.getMenuItems() );
        }

        JdapiIterator allProgramUnitsIter = ((FormModule) mMod).getProgramUnits();
        ProgramUnit pgu;
        while (allProgramUnitsIter.hasNext()) {
            pgu = (ProgramUnit) allProgramUnitsIter.next();
            // Package specifications are left untouched; only bodies and stand-alone units go
            // through search-and-replace.
            if( pgu.getProgramUnitType() != JdapiTypes.PGTY_PACKAGESPEC_CTID ) {
                // search for stopwords
                mSearchReplace.searchAndReplace(pgu);
            }
        }

        // iterate through each property class in the module
        JdapiIterator allPropertyClassesIter = ((FormModule) mMod).getPropertyClasses();
        while (allPropertyClassesIter.hasNext()) {
            final PropertyClass propertyClass = (PropertyClass) allPropertyClassesIter.next();

            // iterate through all triggers defined on the property class
            doAnalyzeTriggers( propertyClass.getTriggers() );
        }

        /* make item-level modifications in the entire form module */
        if (mSearchReplace.isRunProductFoundInModule())
            ProcessRunProductCall.makeFormRunProductModifications(mMod, mBatch);

        if( mSearchReplace.isDisableItemFoundInModule() || mSearchReplace.isEnableItemFoundInModule()) {
            try {
                // attach the EnableDisableItem library
                AttachedLibrary attlib = new AttachedLibrary((FormModule) mMod, "EnableDisableItem");
                // The comment carries the current local time, so saving the same module twice
                // gives different attachment comments.
                attlib.setComment("added " + new java.util.Date().toString() + " by the Forms Migration Assistant");
            } catch (JdapiException e) {
                mBatch.logError(ConverterUtil.getNamedResource(ConverterUtil.
                        getResourceBundle(), "error.logging.attach_enabledisable_error",
                        "Could not attach the Forms Migration Assistant library (EnableDisableItem.pll)"));
            }
        }

        try {
            // save the module to the given file name
            mMod.save( physicalName );
        }
        catch(JdapiException jex) {
            mBatch.logError(ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle()
                        , "error.logging.save_error"
                        , "File could not be saved"));
        }
    } // doSingleModuleTreewalk

    // iterate through each item in the block
    public void doAnalyzeBlock( final JdapiIterator aItems ) {
        while (aItems.hasNext()) {
            final Item item = (Item) aItems.next();

            doWarnObsoleteItem(item);
            doWarnFixedLengthProp(item);

            // iterate through all triggers defined on the item
            doAnalyzeTriggers( item.getTriggers() );
        }
    } // doAnalyzeBlock

    // iterate through each popup menu item
    public void doAnalyzePopupMenus( final JdapiIterator aMenuItems ) {
        while (aMenuItems.hasNext()) {
            final MenuItem menuItem = (MenuItem) aMenuItems.next();

            // skip menu item code whose property state is 1 or 3
            int ps = menuItem.getPropertyState(JdapiTypes.MENU_ITEM_CODE_PTID);
            // Property states 1 and 3 are skipped, leaving that code unscanned and unchanged;
            // every other state is searched.
            if (ps != 1 &&
                ps != 3) {
                mSearchReplace.searchAndReplace(menuItem);
            }
        }
    } // doAnalyzePopupMenus

    // iterate through each given trigger
    public void doAnalyzeTriggers( final JdapiIterator aTriggers ) {
        while (aTriggers.hasNext()) {
            final Trigger trigger = (Trigger) aTriggers.next();
            doWarnObsoleteTriggerLevel( trigger );
            doWarnObsoleteMouseTrigger( trigger );

            // skip trigger text whose property state is 1 or 3
            int ps = trigger.getPropertyState(JdapiTypes.TRIGGER_TEXT_PTID);
            if (ps != 1 &&
                ps != 3) {
                mSearchReplace.searchAndReplace(trigger);
            }
        }
    } // doAnalyzeTriggers

    /**
     * warn for trigger that can only be defined at a higher level
     */
    private void doWarnObsoleteTriggerLevel( final Trigger aTrigger ) {
        final int ownerType;
        String msgResName;

        // Two separate ifs, not else-if: a trigger listed in both tables on an item would log both
        // warnings.
        ownerType = aTrigger.getOwner().getTypeId();
        // WHEN-NEW-FORM-INSTANCE is flagged on both items and blocks, while the record-level
        // triggers are flagged only on items since they are valid on blocks.
        if( (ownerType == JdapiTypes.ITEM_OTID || ownerType == JdapiTypes.BLOCK_OTID)
            && sObsoleteBlockItem_Triggers.containsKey(aTrigger.getName()) ) {
            msgResName = (String) sObsoleteBlockItem_Triggers.get(aTrigger.getName());
            String msg = ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle()
                    , msgResName, "The trigger can only be defined at Form level");
            logMessage(aTrigger.getQualifiedName(true) + ": " + msg);

            // a warning was logged
            mSearchReplace.setWarned(true);
        }

        if( ownerType == JdapiTypes.ITEM_OTID
            && sObsoleteItem_Triggers.containsKey(aTrigger.getName())) {
            msgResName = (String) sObsoleteItem_Triggers.get(aTrigger.getName());
            String msg = ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle()
                    , msgResName
                    , "The trigger can only be defined at Block or Form level");
            logMessage(aTrigger.getQualifiedName(true) + ": " + msg);

            // a warning was logged
            mSearchReplace.setWarned(true);
        }
    }

    /**
     * warn for mouse triggers that are ignored when web-deployed
     */
    private void doWarnObsoleteMouseTrigger( final Trigger aTrigger ) {

        if( sObsoleteMouse_Triggers.containsKey(aTrigger.getName()) ) {
            String msgResName = (String) sObsoleteMouse_Triggers.get(aTrigger.getName());
            String warnMsg = ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle()
                        , msgResName
                        , "The mouse trigger %s is ignored when deployed on the web.  This trigger is only retained for backwards compatibility");

            // Only the first "%s" is replaced by the trigger name; a message without it is logged
            // as it stands.
            String build = warnMsg;
            int idx = warnMsg.indexOf("%s");
            if (idx >= 0) {
                build = warnMsg.substring(0, idx)
                        + aTrigger.getName()
                        + warnMsg.substring(idx+2, build.length());
            }
            logMessage(aTrigger.getQualifiedName(true) + ": " + build);

            // a warning was logged
            mSearchReplace.setWarned(true);
        }
    }

    /** warn for obsolete item types */
    public void doWarnObsoleteItem( final Item item ) {
        final int itemType = item.getItemType();
        final String itemName = item.getQualifiedName(true);

        if (itemType == JdapiTypes.ITTY_OLE_CTID) {
            String msg = ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle()
                    , "obsolete.item.OLE", "The OLE item type is no longer supported");
            logMessage(itemName + ": " + msg);

            // a warning was logged
            mSearchReplace.setWarned(true);
        }
        else if (itemType == JdapiTypes.ITTY_ACTION_CTID) {
            String msg = ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle()
                    , "obsolete.item.ActiveX"
                    , "The ActiveX item type is no longer supported");
            logMessage(itemName + ": " + msg);

            // a warning was logged
            mSearchReplace.setWarned(true);
        }
        else if (itemType == JdapiTypes.ITTY_SN_CTID) {
            String msg = ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle()
                    , "obsolete.item.Sound"
                    , "The Sound item type is no longer supported");
            logMessage(itemName + ": " + msg);

            // a warning was logged
            mSearchReplace.setWarned(true);
        }
        else if (itemType == JdapiTypes.ITTY_VBX_CTID) {
            String msg = ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle()
                    , "obsolete.item.VBX"
                    , "The VBX item type is no longer supported");
            logMessage(itemName + ": " + msg);

            // a warning was logged
            mSearchReplace.setWarned(true);
        }
    }

    /**
     * Items without the fixed length property return at once and log nothing.
     */
    public void doWarnFixedLengthProp( final Item aItem ) {
        if( aItem.isFixedLength() == false )
            return;

        String msg = ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle()
                    , "warning.fixedlengthprop"
                    , "The Fixed Length property is obsolete and will be ignored at runtime");
        logMessage(aItem.getQualifiedName(true) + ": " + msg);

        // a warning was logged
        mSearchReplace.setWarned(true);
    }

    private void logMessage( final String aMessage ) {
        mBatch.log(aMessage);
    }
}
