/*
 * Rebuilds one PL/SQL library as a text script and recompiles it. Attach directives for the
 * library's attached libraries come first, then the text of each program unit, with every non-spec
 * unit passed through the shared SearchReplace. The flags SearchReplace raises while searching
 * decide whether the walk aborts on a stopword and whether extra attach directives are appended.
 * The script is written beside the library with a pld extension, and the batch's compiler
 * executable turns it into a library at the original path.
 */
package oracle.forms.util.upgrade;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import oracle.forms.jdapi.AttachedLibrary;
import oracle.forms.jdapi.JdapiIterator;
import oracle.forms.jdapi.JdapiModule;
import oracle.forms.jdapi.JdapiTypes;
import oracle.forms.jdapi.PlsqlModule;
import oracle.forms.jdapi.ProgramUnit;

public class SingleLibraryModuleWalk {

    private ProcessBatch mBatch;
    private String mLibraryPath;
    private SearchReplace mSearchReplace;
    /**
     * Set only by createLibraryFile after the write completes; it gates the compile step and is
     * never reset on this instance.
     */
    private boolean mPldFileCreated = false;
    /**
     * Full path of the last written script, passed to the compiler as its module argument.
     */
    private String mFilenamePLD;

    /** Creates a new instance of SingleLibraryModuleWalk */
    public SingleLibraryModuleWalk( final ProcessBatch batch , final SearchReplace aSearchReplace) {
        mBatch = batch;
        mSearchReplace = aSearchReplace;
    }

    public void doSingleLibraryWalk( final JdapiModule mod ) {
        StringBuffer sb = new StringBuffer();

        // connect to the database before walking the module
        mBatch.getConnectString();
        mBatch.connectToDatabase();

        /* make changes across the entire module contents */
        mSearchReplace.setRunProductFoundInModule(false);
        mSearchReplace.setDisableItemFoundInModule(false);
        mSearchReplace.setEnableItemFoundInModule(false);
        // Cleared so that a stopword seen in an earlier module cannot abort this one; it is
        // checked after each program unit below.
        mSearchReplace.setStopwordFound(false);

        mLibraryPath = mod.getAbsolutePath();

        logMessage("Physical file name: " + mLibraryPath);

        //Iterate through all the attached libs
        JdapiIterator itLib = ((PlsqlModule)mod).getAttachedLibraries();
        while(itLib.hasNext()) {
            String libName = ((AttachedLibrary)itLib.next()).getLibraryLocation();
            // Each attached library becomes one directive line, for example a location of lib1.pll
            // gives ".attach LIBRARY lib1.pll END NOCONFIRM".
            sb.append(".attach LIBRARY "+libName+" END NOCONFIRM\n");
        }
        //Iterate through all the progunits
        JdapiIterator itPu = ((PlsqlModule)mod).getProgramUnits();
        while(itPu.hasNext()) {
            ProgramUnit pu = (ProgramUnit) itPu.next();
            String pgt = pu.getProgramUnitText();

            // specs are copied unchanged, only bodies are searched
            if(pu.getProgramUnitType()==JdapiTypes.PGTY_PACKAGESPEC_CTID) {
                sb.append(pgt);
            } else {
                // The returned text replaces the unit's original text in the script.
                pgt = mSearchReplace.searchAndReplace(pgt, pu.getName(), " (Owner: Program Unit)", pu.getModule().getTypeId());
                if( mSearchReplace.isStopwordFound() ) {
                    mBatch.logError(ConverterUtil.getNamedResource(ConverterUtil.
                                getResourceBundle(), "error.stopwordfound",
                                "Rolling back changes and aborting migration."));
                    // Returning here discards the buffer before any file is written, so the
                    // library on disk keeps its previous contents.
                    return;
                } else {
                    sb.append(pgt);
                }
            }
            // Two newlines separate consecutive program units in the script.
            sb.append("\n\n");
        }

        // These directives go after all program units: rp2rro.pll when a run-product call was
        // found, EnableDisableItem.pll when an enable or disable item call was found.
        if(mSearchReplace.isRunProductFoundInModule()) {
            sb.append(".attach LIBRARY rp2rro.pll END NOCONFIRM\n");
            sb.append("\n");
        }
        if(mSearchReplace.isDisableItemFoundInModule() || mSearchReplace.isEnableItemFoundInModule()) {
            sb.append(".attach LIBRARY EnableDisableItem.pll END NOCONFIRM\n");
            sb.append("\n");
        }

        // Drops the last three characters, assuming a three-letter extension: /x/lib.pll gives
        // /x/lib. and the script goes to /x/lib.pld.
        String pathBeforeExtension = mLibraryPath.substring(0, mLibraryPath.length()-3);

        try {
            createLibraryFile( sb, pathBeforeExtension+"pld" );
            // A failed write throws before this check, jumping to the outer catch, so the compiler
            // is never run on a partial script.
            if( mPldFileCreated == true ) {
                try {
                    // compiling a pld file to convert it to a pll
                    // Each argument is passed whole, so a path holding a space stays one argument.
                    // The compiler's output is discarded, so it never fills a pipe and blocks.
                    Process p = new ProcessBuilder(mBatch.getCompilerExecutable()
                        , "module="        + mFilenamePLD
                        , "output_file="   + mLibraryPath
                        , "logon="         + "no"
                        , "module_type="   + "library"
                        , "window_state=" + "minimize"
                        , "parse="         + "yes"
                        , "batch="         + "yes"
                        ).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();

                    // Blocks until the compiler exits; only a non-zero exit code counts as a
                    // failed conversion, and success logs nothing.
                    p.waitFor();
                    if(p.exitValue() != 0) {
                        String msg = ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle()
                                , "error.formscompiler_failed"
                                , "Forms Compiler failed to convert the pll file from the migrated pld file");
                        logMessage(msg);
                        return;
                    }

                }
                catch(java.lang.InterruptedException jif) {
                    // the wait for the compiler process was interrupted
                    logMessage("External Compiler runtime error occurs for library " + mLibraryPath);
                    logMessage("This usually occurs when closing an active compiler process");
                }
                catch ( java.io.IOException ee ) {
                    // Reached when the compiler process cannot be started.
                    ee.printStackTrace();
                    logMessage("Cannot perform conversion. Possible reason: No compiler accessible, Database unreachable");
                    logMessage(ee.getMessage());
                }
            }
        }
        catch ( java.io.IOException ioe ) {
            // The pld file could not be written, so no compile is attempted.
            mBatch.logError("Can't write pld file for "+mLibraryPath+": "+ioe);
        }
    }

    private void createLibraryFile( final StringBuffer aSb, final String aFilepathPld ) throws java.io.IOException {
        // Stored before writing so the compile step names the same file.
        mFilenamePLD = aFilepathPld;
        File myPldFile = new File( mFilenamePLD );
        // try-with-resources closes the writer even when the write fails; the exception still
        // reaches the caller.
        try (FileWriter fw = new FileWriter(myPldFile)) {
            fw.write(aSb.toString());
        }

        // Reached only after the write finished without an exception.
        mPldFileCreated = true;
    }

    public void logMessage( final String aMsg ) {
        mBatch.log(aMsg);
    }
}
