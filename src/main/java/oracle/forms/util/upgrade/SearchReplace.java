package oracle.forms.util.upgrade;

import java.io.FileInputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import oracle.forms.jdapi.JdapiTypes;
import oracle.forms.jdapi.MenuItem;
import oracle.forms.jdapi.ProgramUnit;
import oracle.forms.jdapi.Trigger;

/*
 * Class implementation for the Search and Replace functionality for the
 * FormsConverter
 */
public class SearchReplace {

    ProcessBatch mBatch;
    /**
     * The timestamp in both notices is formatted once, at construction, with this pattern.
     */
    DateFormat logDateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");

    private static final int HAS_BEEN_MODIFIED = 1;
    private static final int NOT_MODIFIED = 0;
    private static final String SEPARATOR = "|";

    // the sqlModFlag is used to indicate if the PL/SQL code has been modified
    private int sqlModFlag = NOT_MODIFIED;

    private static final String RUN_PRODUCT = "run_product";
    private static final String DISABLE_ITEM = "disable_item";
    private static final String ENABLE_ITEM = "enable_item";
    private static final String CHANGE_ALERT_MESSAGE = "change_alert_message";
    private static final String ALERT_MESSAGE_TEXT = "ALERT_MESSAGE_TEXT";
    private static final String COMMA = ",";

    private static final String DEFAULT_WARNING = "The Built-in %s has been obsoleted and is no longer supported";
    private static final String DEFAULT_WARNONLY = "The String %s was found. If it is an occurence of a Forms Built-In, It should be replaced with %s";

    // properties loaded from the search/replace configuration file
    private Properties mProperties;
    // hashtable which holds the searchString-replaceString pairs
    private Hashtable mSearchReplTable;
    // hashtable which holds the obsoleted builtins to warn about
    private Hashtable mWarningTable;
    // hashtable which holds the builtins that are only warned about
    private Hashtable mWarnOnlyTable;
    // hashtable which holds the stopwords
    private Hashtable mStopTable;

    // flag indicating whether Stopword has been found;
    private boolean mStopwordFound = false;

    // default stopword warning
    private static final String DEFAULT_STOPWORD_WARNING = "%s was found";

    // flag indicating whether code has generated any warnings
    private boolean mWarned = false;

    // flag indicating whether the module had a RUN_PRODUCT
    private boolean mRunProductFoundInModule = false;

    // flag indicating whether the module had a DISABLE_ITEM
    private boolean mDisableItemFoundInModule = false;

    // flag indicating whether the module had an ENABLE_ITEM
    private boolean mEnableItemFoundInModule = false;

    // this string will be printed at the beginning of the program unit
    // if the PL/SQL code has been modified by the Forms Migration Assistant
    private String mModifiedNotification = new StringBuffer().append("/*******************************************\n")
            .append("   Code modified by the Forms Migration Assistant\n").append("   ")
            .append(logDateFormat.format(new Date())).append("\n").append(" *******************************************/\n\n")
            .toString();

    /**
     * Line-comment form for library modules, placed after the PACKAGE/PROCEDURE header in place of
     * the block notice.
     */
    private String mModNotificationNComment = new StringBuffer().append("--  Code modified by the Forms Migration Assistant\n")
            .append("--  ").append(logDateFormat.format(new Date())).append("\n").toString();

    // searchreplace constructor which loads the search and settings property
    public SearchReplace(ProcessBatch batch) throws IOException {
        try {
            this.mBatch = batch;
            // load the properties
            mProperties = new Properties();
            // The configuration path comes from the SEARCH_REPLACE_FILE system property.
            try (java.io.FileInputStream rules = new java.io.FileInputStream(System.getProperty("SEARCH_REPLACE_FILE"))) {
                mProperties.load(rules);
            }
            Enumeration propNames = mProperties.propertyNames();

            // initialize the properties hashtable
            mSearchReplTable = new Hashtable();
            // initialize the warning hashtable
            mWarningTable = new Hashtable();
            // initialize the warningOnlyBuiltin hashtable
            mWarnOnlyTable = new Hashtable();
            // initialize the stopWords hashtable
            mStopTable = new Hashtable();

            while (propNames.hasMoreElements()) {
                String propName = ((String) propNames.nextElement());
                String propValue = mProperties.getProperty(propName);
                int sep = propValue.indexOf(SEPARATOR);

                // Entries are classified by words in the property name, checked in this order. A
                // 'Replace' name whose value lacks '|' falls through to the later checks, and
                // 'WarnOnlyBuiltIn' does not contain 'Warning'. A replace value is a
                // 'search|replace' pair with both sides trimmed. For a repeated key, whichever
                // entry Properties enumerates last wins.
                if (propName.indexOf("Replace") >= 0 && sep >= 0) {
                    String key = propValue.substring(0, sep);
                    String value = propValue.substring(sep + 1, propValue.length());
                    mSearchReplTable.put(key.trim(), value.trim());
                } else if (propName.indexOf("Warning") >= 0) {
                    // Warnings and stopwords are keyed by the whole trimmed value, warn-only
                    // entries by the part before '|'. A '<prefix>.Message' template property is
                    // itself loaded as an entry if its name contains one of these words.
                    String value = createWarningString(DEFAULT_WARNING, propName, propValue);
                    mWarningTable.put(propValue.trim(), value);
                } else if (propName.indexOf("WarnOnlyBuiltIn") >= 0 && sep >= 0) {
                    String value = createWarningString(DEFAULT_WARNONLY, propName, propValue);
                    mWarnOnlyTable.put(propValue.substring(0, sep).trim(), value);
                } else if (propName.indexOf("Stopword") >= 0) {
                    String value = createWarningString(DEFAULT_STOPWORD_WARNING, propName, propValue);
                    mStopTable.put(propValue.trim(), value);
                }
            }
        } catch (IOException ioe) {
            // configuration file could not be read
            this.mBatch.logError(ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle(), "error.logging.search_repl_error",
                    "Configuration file search_replace.properties not found.  Check your installation."));
            // The error is logged first, then rethrown as a new IOException carrying the
            // original's text.
            throw new IOException(ioe.toString());
        }
    } // SearchReplace constructor

    /*
     * Method to perform search and replace of PL/SQL code
     */
    public void searchAndReplace(Trigger trigger) {
        String ownerString = "";
        String name = trigger.getQualifiedName(true);
        int ownerType = 0;
        int typeId = trigger.getOwner().getTypeId();

        if (typeId == JdapiTypes.PROPERTY_CLASS_OTID) {
            ownerString = " (Owner: Property Class) ";
            // Property Class
        } else {
            if (typeId == JdapiTypes.FORM_MODULE_OTID) {
                ownerString = " (Owner: Forms Module) ";
                // Form module
            } else {
                if (typeId == JdapiTypes.BLOCK_OTID) {
                    ownerString = " (Owner: Block) ";
                    // Block
                } else {
                    if (typeId == JdapiTypes.ITEM_OTID) {
                        // Item
                        ownerString = " (Owner: Item) ";
                    } else {
                        ownerString = " (Owner: Undefined) ";
                    }
                }
            }
        }
        // ownerType is the module's type, not the owner's, and it decides whether the library-only
        // steps run. ownerString is only a label for messages.
        ownerType = trigger.getModule().getTypeId();
        String trigCode = replaceAllSearchStrings(trigger.getTriggerText(), name, ownerString, ownerType);

        // Write back only when this call changed the code; the flag must be read before the next
        // conversion resets it.
        if (getSqlModFlagChange()) {
            trigger.setTriggerText(trigCode);
        }

    } // searchAndReplace(Trigger)

    /*
     * Method to perform search and replace of PL/SQL code
     */
    public void searchAndReplace(MenuItem menuItem) {
        String ownerString = " (Owner: Menu)";
        String name = menuItem.getQualifiedName(true);
        String menuCode = replaceAllSearchStrings(menuItem.getMenuItemCode(), name, ownerString, menuItem.getModule().getTypeId());
        if (getSqlModFlagChange()) {
            menuItem.setMenuItemCode(menuCode);
        }

    } // searchAndReplace(MenuItem)

    /*
     * Method to perform search and replace of PL/SQL code
     */
    public void searchAndReplace(ProgramUnit programUnit) {
        String ownerString = " (Owner: Program Unit)";
        String name = programUnit.getQualifiedName(true);
        String progunitText = replaceAllSearchStrings(programUnit.getProgramUnitText(), name, ownerString, programUnit.getModule().getTypeId());

        if (getSqlModFlagChange()) {
            programUnit.setProgramUnitText(progunitText);
        }

    } // searchAndReplace(ProgramUnit)

    /*
     * Method to perform search and replace of PL/SQL code
     */
    public String searchAndReplace(String itemCode, String name, String owner, int ownerType) {
        // Returns the converted code even when nothing changed; read getSqlModFlagChange to tell.
        return replaceAllSearchStrings(itemCode, name, owner, ownerType);
    } // searchAndReplace(String)

    /*
     * Method to retrieve the sqlCode modification status
     * 
     * @return boolean returns True, if sqlCode has Changed else False if no
     * change
     */
    public boolean getSqlModFlagChange() {
        if (sqlModFlag == HAS_BEEN_MODIFIED) {
            return true;
        }
        return false;
    } // getSqlModFlagChange

    // Method to retrieve the status of the RUN_PRODUCT in Module
    public boolean isRunProductFoundInModule() {
        // Module-level flags are only ever cleared through their setters.
        return mRunProductFoundInModule;
    } // isRunProductFoundInModule

    // Method to retrieve the status of the DISABLE_ITEM in Module
    public boolean isDisableItemFoundInModule() {
        return mDisableItemFoundInModule;
    } // isDisableItemFoundInModule

    // Method to retrieve the status of the ENABLE_ITEM in Module
    public boolean isEnableItemFoundInModule() {
        return mEnableItemFoundInModule;
    } // isEnableItemFoundInModule

    // Method to set the value of RUN_PRODUCT in Module
    public void setRunProductFoundInModule(boolean value) {
        mRunProductFoundInModule = value;
    } // setRunProductFoundInModule

    // Method to set the value of DISABLE_ITEM in Module
    public void setDisableItemFoundInModule(boolean value) {
        mDisableItemFoundInModule = value;
    } // setDisableItemFoundInModule

    // Method to set the value of ENABLE_ITEM in Module
    public void setEnableItemFoundInModule(boolean value) {
        mEnableItemFoundInModule = value;
    } // setEnableItemFoundInModule

    // Method to get the mWarned value
    public boolean isWarned() {
        return mWarned;
    } // isWarned

    // Method to set the mWarned value
    public void setWarned(boolean value) {
        mWarned = value;
    } // setWarned

    // Method to get the mStopwordFound value
    public boolean isStopwordFound() {
        return mStopwordFound;
    } // isStopwordFound

    // Method to set the mStopwordFound value
    public void setStopwordFound(boolean value) {
        mStopwordFound = value;
    } // setStopwordFound

    /*
     * Method to search and replace all the forms builtins from the properties
     * 
     * @return String returns the converted sourcecode
     */
    private String replaceAllSearchStrings(String sourceCode, String name, String owner, int ownerType) {
        // get the keys from hashtable
        Enumeration searchStrings = mSearchReplTable.keys();

        // Reset on every call, so getSqlModFlagChange reports only the most recent piece of code.
        sqlModFlag = NOT_MODIFIED;

        // Keys are applied in Hashtable order, each to the output of the previous one. If a
        // replacement yields text matching another key, whether it is replaced again depends on
        // that order.
        while (searchStrings.hasMoreElements()) {
            // get the search string
            String key = (String) searchStrings.nextElement();
            // get the replace string

            String value = (String) mSearchReplTable.get(key);
            sourceCode = parseSqlString(sourceCode, name, owner, key, value);

        }

        if (ownerType == JdapiTypes.LIBRARY_MODULE_OTID) {

            // The notification is found only when this call made a replacement. parseSqlString
            // puts it in front of everything, so it sits at the start of the code.
            int index = sourceCode.indexOf(mModifiedNotification);

            if (index >= 0) {
                // modify Code
                String strProc = "PROCEDURE ";
                String strIs = " IS";
                String strPack = "PACKAGE";
                StringBuffer strBuf = new StringBuffer();
                // Everything up to and including the block notification is dropped. For library
                // modules the line-comment form is placed after the header instead.
                strBuf.append(sourceCode.substring(index + mModifiedNotification.length()));

                // modifiedCode holds the code after the notification in
                // upper case
                String modifiedCode = strBuf.toString().toUpperCase();
                // The header is located case-insensitively: first 'PACKAGE', else 'PROCEDURE ',
                // then the first ' IS' after it. Example: 'PROCEDURE p IS' gets two newlines and
                // the line comment right after 'IS'. If no header is found, the block notification
                // is still removed and nothing is inserted.
                int k = modifiedCode.indexOf(strPack);

                if (k < 0) {
                    k = modifiedCode.indexOf(strProc);
                }
                index = modifiedCode.indexOf(strIs, k);
                if (k >= 0 && index >= 0) {
                    strBuf.insert(index + strIs.length(), "\n\n" + mModNotificationNComment);
                }
                sourceCode = strBuf.toString();
            }
        }

        // let's check the warning list.
        Enumeration warningStrings = mWarningTable.keys();

        while (warningStrings.hasMoreElements()) {
            // get Hashtable key First
            String key = (String) warningStrings.nextElement();
            // get Hashtable value next
            String value = (String) mWarningTable.get(key);

            // Warnings are checked on the converted code, so a builtin already replaced produces
            // no warning.
            if (isValidSearchStrPresent(sourceCode, key)) {
                // this means that the string did not have
                // to be replaced but simply warned.
                setWarned(true);
                logMessage(name + ": " + value);
            }
        }

        // let's check the warnonlybuilt In list.
        Enumeration warnOnlyStrings = mWarnOnlyTable.keys();

        while (warnOnlyStrings.hasMoreElements()) {
            // get Hashtable key First
            String key = (String) warnOnlyStrings.nextElement();
            // get Hashtable value next
            String value = (String) mWarnOnlyTable.get(key);

            if (isValidSearchStrPresent(sourceCode, key)) {
                // this means that the string did not have
                // to be replaced but simply warned.
                setWarned(true);
                logMessage(name + ": " + value);
            }
        }

        // stopword list check
        Enumeration stopwordStrings = mStopTable.keys();

        // stopwords are only checked in library modules; a match is
        // logged as an error
        if (ownerType == JdapiTypes.LIBRARY_MODULE_OTID) {
            // Stopwords are checked only in library modules and logged as errors. mStopwordFound
            // stays set until setStopwordFound(false) is called.
            while (stopwordStrings.hasMoreElements()) {
                // get the stopword Hashtable key First
                String key = (String) stopwordStrings.nextElement();
                // get the stopword message from the Hashtable next
                String message = (String) mStopTable.get(key);

                if (isValidSearchStrPresent(sourceCode, key)) {
                    // set the StopwordFound flag to true
                    setStopwordFound(true);
                    mBatch.logError(name + ": " + message);
                }
            }
        }

        // A blank line closes the log entries of each unit that was changed or warned about.
        if (isWarned() || getSqlModFlagChange()) {
            logMessage("");
        }

        // reset Warn flag to false
        setWarned(false);

        return sourceCode;
    } // replaceAllSearchStrings

    /*
     * Method parseSqlString to parse String sourceCodeBuffer to
     * replace all the old search strings by the replacement string
     * 
     * @param String sourceCodeBuffer takes the original PL/SQL code
     * 
     * @param String name takes the Name of the object
     * 
     * @return String returns the sourceCode with the replaced strings
     */
    private String parseSqlString(String sourceCodeBuffer, String name, String owner, String key, String value) {
        int start = 0;
        int runFlag = 0;
        int paramFlag = 0;
        StringBuffer newCode = new StringBuffer();
        StringBuffer modCode = new StringBuffer();
        // get the length of the search string
        int keyLength = key.length();

        int index = 0;
        while (index >= 0) {
            // Matching ignores case; the replacement is inserted exactly as configured, whatever
            // the case of the original.
            index = sourceCodeBuffer.toLowerCase().indexOf(key.toLowerCase(), start);
            if (index >= 0) {

                if (isBuiltinValid(sourceCodeBuffer, key, index)) {
                    // if sqlCode not yet modified, add the modification
                    // notification at the beginning
                    if (sqlModFlag == NOT_MODIFIED) {
                        // The notification goes in front of text already copied for earlier
                        // matches, so it always opens the output. sqlModFlag limits this to once
                        // per replaceAllSearchStrings call, across all keys.
                        modCode.append(mModifiedNotification);
                        modCode.append(newCode.toString());
                        newCode = modCode;
                        sqlModFlag = HAS_BEEN_MODIFIED;

                    } // if module is not modified

                    // log each replacement
                    logMessage(name + ": " + key + " changed to " + value);

                    if (key.toLowerCase().equals(RUN_PRODUCT)) {
                        runFlag = 1;
                        setRunProductFoundInModule(true);
                        start = doRunProductReplace(sourceCodeBuffer, newCode, key, value, index, start);
                    } else {
                        start = doSimpleReplace(sourceCodeBuffer, newCode, key, value, index, start);
                        if (key.toLowerCase().equals(CHANGE_ALERT_MESSAGE)) {
                            // For change_alert_message, the first comma after the name is widened
                            // to ', ALERT_MESSAGE_TEXT,'. With value set_alert_property,
                            // change_alert_message('a', 'm') becomes set_alert_property('a',
                            // ALERT_MESSAGE_TEXT, 'm'). This relies on a comma following the name.
                            start = doSimpleReplace(sourceCodeBuffer, newCode, COMMA, ", " + ALERT_MESSAGE_TEXT + COMMA, sourceCodeBuffer.indexOf(
                                    COMMA, start), start);
                        } else if (key.toLowerCase().equals(DISABLE_ITEM)) {
                            setDisableItemFoundInModule(true);
                        } else if (key.toLowerCase().equals(ENABLE_ITEM)) {
                            setEnableItemFoundInModule(true);
                        }
                    }
                } else { // invalid built-in
                    // A match inside a longer word is copied unchanged together with the character
                    // after it, clamped to the end of the code, and the search resumes past it.
                    int end = Math.min(index + keyLength + 1, sourceCodeBuffer.length());
                    newCode.append(sourceCodeBuffer.substring(start, end));
                    // note that next search should start at this index
                    start = end;
                }

            } // if index is >= 0
        } // while the search string is found

        newCode.append(sourceCodeBuffer.substring(start, sourceCodeBuffer.length()));

        String returnCode;
        // Reports DESNAME/DESTYPE parameters are commented out only in the pass for the
        // run_product key, and only if that pass replaced something.
        if (runFlag != 0) {
            returnCode = removeReportsSystemParameters(newCode).toString();
        } else {
            returnCode = newCode.toString();
        }

        return returnCode;
    } // parseSqlString

    /*
     * Method to search for valid presence of key search string
     * 
     * @param String sourceCodeBuffer takes the original PL/SQL code
     * 
     * @param String key takes the key search string
     */
    private static boolean isValidSearchStrPresent(String sourceCodeBuffer, String key) {
        // lookup key string in the given PL/SQL code
        int index = 0;
        int start = 0;
        // get the length of the search string
        int keyLength = key.length();
        boolean returnFlag = false;

        while (index >= 0) {
            index = sourceCodeBuffer.toLowerCase().indexOf(key.toLowerCase(), start);
            if (index >= 0) {
                if (isBuiltinValid(sourceCodeBuffer, key, index)) {
                    // valid occurrence has been found
                    returnFlag = true;
                    // Stops at the first occurrence that passes isBuiltinValid.
                    break;
                }
                start += keyLength;
            }
        }
        return returnFlag;
    } // isValidSearchStrPresent

    /*
     * Method to check for valid FormsBuiltin that is present in source code
     * 
     * @param sourceCodeBuffer - source code to parse
     * 
     * @param key - key search string This method searches for the builtin word
     * occurence and check its precedence and
     * suceeding characters to find out whether this occurence is of a truly
     * Forms builtin or just another word that
     * happens to contain the builtin as a substring
     */
    private static boolean isBuiltinValid(String sourceCodeBuffer, String key, int index) {
        // Both initial values are always overwritten below.
        char prevChar = '?';
        char nextChar = '?';
        boolean isValid = false;

        if (index == 0) {
            // if builtin occurs at start of code
            prevChar = ' ';
        } else {
            prevChar = sourceCodeBuffer.charAt(index - 1);
        }

        if ((index + key.length()) == sourceCodeBuffer.length()) {
            // if builtin occurs at end of code
            nextChar = ' ';
        } else {
            nextChar = sourceCodeBuffer.charAt(index + key.length());
        }

        // An occurrence counts only when bounded by these characters, with the start and end of
        // the code counting as a space. 'pkg.go_item(' or 'my_go_item' is not a match, because '.'
        // and '_' are not delimiters.
        if ((prevChar == ' ' || prevChar == '\t' || prevChar == '\n' || prevChar == ';' || prevChar == ',' || prevChar == '(' || prevChar == '|')
                && (nextChar == ' ' || nextChar == '\t' || nextChar == '\n' || nextChar == ',' || nextChar == '(' || nextChar == ')'
                        || nextChar == '|' || nextChar == ';')) {
            isValid = true;
        }
        return isValid;
    } // isBuiltinValid

    /**
     * Method doRunProductReplace. This method replaces a RUN_PRODUCT call,
     * depending on the number of arguments it has.
     * 
     * @param sourceCodeBuffer java.lang.String takes the original PLSQL code
     * @param newCode java.lang.StringBuffer takes the new PLSQL code
     * @param key java.lang.String takes the key search string
     * @param value java.lang.String takes the value string
     * @param index int takes the index of the search string in the the original
     * PL/SQL code
     * @param start int takes the start position in the original PL/SQL code
     * @return int start position to continue with on the original PL/SQL code
     */
    private static int doRunProductReplace(String sourceCodeBuffer, StringBuffer newCode, String key, String value, int index, int start) {
        // RUN_PRODUCT is rewritten according to its argument count. Commas are counted only
        // between the name and the first ')', and only when the '(' found from just before the
        // name comes before that ')' and no second '(' opens before it. So a call with a nested
        // call counts zero commas and gets the plain replacement.
        int i = sourceCodeBuffer.indexOf(')', index);
        int j = sourceCodeBuffer.indexOf('(', (index - 1));
        int k = sourceCodeBuffer.indexOf('(', (j + 1));
        int comma = 0;
        for (int m = index; m < i && i > j && i < (k > 0 ? k : i + 1); ++m) {
            if (sourceCodeBuffer.charAt(m) == ',')
                ++comma;
        }
        newCode.append(sourceCodeBuffer.substring(start, index));
        // Six commas (seven arguments): only the name changes, to rp2rro.rp2rro_run_product, and
        // scanning resumes right after it.
        if (comma == 6) {
            newCode.append("rp2rro.rp2rro_run_product");
            return index + key.length();
        }
        // Five commas (six arguments): run_product(A, B, C, D, E, F) becomes <value>(A, B, C, D,
        // E, F,null). The returned position is the ')', so the caller copies it later.
        if (comma == 5) {
            newCode.append(value);
            newCode.append(sourceCodeBuffer.substring(index + key.length(), i));
            newCode.append(",null");
            return i;
        }
        // Any other comma count swaps just the name for the configured value.
        start = index + key.length();
        newCode.append(value);
        return start;
    } // doRunProductReplace

    /**
     * Method doSimpleReplace
     * 
     * @param sourceCodeBuffer java.lang.String takes the original PLSQL code
     * @param newCode java.lang.StringBuffer takes the new PLSQL code
     * @param key java.lang.String takes the key search string
     * @param value java.lang.String takes the replace value string
     * @param index int takes the index of the search string in the the original
     * code
     * @param start int takes the start position in the original code
     * @return int returns the start position to continue with on the original
     * SQL code
     */
    private static int doSimpleReplace(String sourceCodeBuffer, StringBuffer newCode, String key, String value, int index, int start) {
        newCode.append(sourceCodeBuffer.substring(start, index));
        newCode.append(value);
        // Copies sourceCodeBuffer from start up to index, then the replacement, and returns the
        // position just past the replaced text.
        start = index + key.length();
        return start;
    } // doSimpleReplace

    /*
     * Method to comment out the DESNAME and DESTYPE text parameters that are
     * added with ADD_PARAMETER
     * 
     * @param sourceCode takes the StringBuffer that holds the converted
     * PL/SQL code
     * 
     * @return StringBuffer returns the StringBuffer with these parameter
     * lines commented out
     */
    private StringBuffer removeReportsSystemParameters(StringBuffer sourceCode) {
        int idx1 = 0;
        int comma1 = 0;
        int comma2 = 0;
        int comma3 = 0;
        int eCol = 0;
        int startAdd = 0;

        String src = sourceCode.toString();

        idx1 = src.toLowerCase().indexOf("add_parameter");

        // A match at position 0 is not processed. When this runs, the notification header already
        // precedes the code.
        while (idx1 > 0) {
            eCol = idx1;
            comma1 = src.indexOf(",", eCol);
            comma2 = src.indexOf(",", (comma1 + 1));
            comma3 = src.indexOf(",", (comma2 + 1));
            int semiColon = src.indexOf(";", comma3 + 1);

            // '&' binds tighter than '|'. So the call is commented out when the second argument
            // mentions desname or destype and the third mentions text_parameter. Example:
            // add_parameter(pl, 'DESNAME', TEXT_PARAMETER, 'x'); gets a '--' prefix.
            if ((src.toLowerCase().substring(comma1, comma2).indexOf("desname") > 0)
                    & (src.toLowerCase().substring(comma2, comma3).indexOf("text_parameter") > 0)
                    | (src.toLowerCase().substring(comma1, comma2).indexOf("destype") > 0)
                            & (src.toLowerCase().substring(comma2, comma3).indexOf("text_parameter") > 0)) {
                // Offsets come from the unmodified copy src, so startAdd shifts them by two for
                // each '--' already inserted. The '--' comments out the rest of that line.
                sourceCode.insert(eCol + startAdd, "--");
                startAdd += 2;
            }
            idx1 = src.toLowerCase().indexOf("add_parameter", eCol + 1);
        }

        return sourceCode;
    } // removeReportsSystemParameters

    /*
     * Method createWarningString to create the warning message for a property
     * 
     * defaultFormat is the default message template
     * 
     * @param propName takes the property name
     * 
     * @param propValue takes the property value
     * 
     * @return String returns the formatted warning string
     */
    private String createWarningString(String defaultFormat, String propName, String propValue) {
        // The property name must contain a '.'. Its text before the first dot plus '.Message'
        // names an optional template that overrides defaultFormat.
        String propStr = propName.substring(0, propName.indexOf("."));
        String propKey = propStr + ".Message";
        String sfmt;
        int sep = propValue.indexOf(SEPARATOR);

        if ((sfmt = (String) mProperties.get(propKey)) == null) {
            sfmt = defaultFormat;
        }

        // let's create the formatted message here.
        String formatted;

        // A 'key|value' entry fills two %s in order: with DEFAULT_WARNONLY, 'abc|xyz' gives 'The
        // String abc was found. ... replaced with xyz'. A template with fewer than two %s is
        // returned unfilled.
        if (sep >= 0) {
            String key = propValue.substring(0, sep);
            String value = propValue.substring(sep + 1, propValue.length());
            int firstPlaceholder = 0;
            int secondPlaceholder = 0;

            // fill in both %s placeholders; if the template does not
            // have two of them, leave it unformatted.
            if (((firstPlaceholder = sfmt.indexOf("%s")) >= 0) && ((secondPlaceholder = sfmt.indexOf("%s", firstPlaceholder + 2)) >= 0)
                    && (firstPlaceholder != secondPlaceholder)) {
                formatted = sfmt.substring(0, firstPlaceholder) + key.trim() + sfmt.substring(firstPlaceholder + 2, secondPlaceholder) + value.trim()
                        + sfmt.substring(secondPlaceholder + 2, sfmt.length());
            } else {
                // no formatting done for foll scenario:
                // Value|Key
                formatted = sfmt;
            }
        } else {
            // a single value fills the only %s placeholder
            int placeholder = 0;

            if ((placeholder = sfmt.indexOf("%s")) >= 0) {
                formatted = sfmt.substring(0, placeholder) + propValue.trim() + sfmt.substring(placeholder + 2, sfmt.length());
            } else {
                // no formatting done for foll. scenario
                // Value
                formatted = sfmt;
            }
        }

        return formatted;
    } // createWarningString

    // write a message to the user and go to the next element
    private void logMessage(String msg) {
        mBatch.log(msg);
    } // logMessage
}
