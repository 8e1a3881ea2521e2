/*
 * Stand-in for the Forms design API's type constants (oracle.forms.jdapi); only those the callers
 * use. Object types, program unit types, item types and property ids each have a range of their own.
 */
package oracle.forms.jdapi;

public class JdapiTypes {
    public static final int FORM_MODULE_OTID = 1;
    public static final int MENU_MODULE_OTID = 2;
    public static final int LIBRARY_MODULE_OTID = 3;
    public static final int OBJECT_LIBRARY_OTID = 4;
    public static final int BLOCK_OTID = 5;
    public static final int ITEM_OTID = 6;
    public static final int TRIGGER_OTID = 7;
    public static final int MENU_OTID = 8;
    public static final int PROGRAM_UNIT_OTID = 9;
    public static final int PROPERTY_CLASS_OTID = 10;
    public static final int OBJECT_GROUP_OTID = 11;

    /** The first of the program unit types: PackageSpec, PackageBody, Procedure, Function. */
    public static final int PGTY_PACKAGESPEC_CTID = 20;

    /** The first of the obsolete item types: OLE, ActiveX, Sound, VBX. */
    public static final int ITTY_OLE_CTID = 30;
    public static final int ITTY_ACTION_CTID = 31;
    public static final int ITTY_SN_CTID = 32;
    public static final int ITTY_VBX_CTID = 33;

    public static final int TRIGGER_TEXT_PTID = 40;
    public static final int MENU_ITEM_CODE_PTID = 41;
}
