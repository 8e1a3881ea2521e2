/*
 * Runs the upgrade over a batch of module files. The constructor that takes a batch does all the
 * work: it walks the batch's file list, picks a log file for each module when multiple logs are
 * requested, and hands each writable file to doAllModulesTreewalk. That method opens the module
 * through JDAPI and passes it to the walker for its type (form, library, object library or menu).
 * It compiles forms and menus when the batch asks for it, then destroys the module. Cancellation
 * is checked before the loop and before each file.
 */
package oracle.forms.util.upgrade;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Iterator;

import oracle.forms.jdapi.Jdapi;
import oracle.forms.jdapi.JdapiException;
import oracle.forms.jdapi.JdapiModule;
import oracle.forms.jdapi.JdapiTypes;

public class Analyzer {
	
	private ProcessBatch mBatch;
	private SingleFormsModuleWalk FmbForms;
	private SingleLibraryModuleWalk PllLibrary;
	private SingleMenuModuleWalk MmbMenu;
	private SingleObjectLibraryModuleWalk OlbObjectLibrary;
	private Compiler jdapiComp;

	private boolean databaseConnectEstablished = false;

	private Iterator loopThroughFiles = null;


	public Analyzer(){

	}

	public Analyzer(ProcessBatch batch) throws IOException{
		
		mBatch = batch;
			
		// One instance is handed to all four walkers, so every module in the batch goes through
		// the same search-and-replace object.
		SearchReplace SR = new SearchReplace(mBatch);
			
		// - Create handling objects 
		FmbForms = new SingleFormsModuleWalk(mBatch,SR);
		PllLibrary = new SingleLibraryModuleWalk(mBatch,SR);
		// The menu and object-library walkers also receive the forms walker instance, along with
		// the shared batch and search-and-replace object.
		MmbMenu = new SingleMenuModuleWalk(mBatch, SR,FmbForms);
		OlbObjectLibrary = new SingleObjectLibraryModuleWalk(mBatch, SR,FmbForms);
		jdapiComp = new Compiler(mBatch);

		// A cancel seen here returns before the loop, so setFinished is not called on this path.
		if(mBatch.isCancelled()){
			return;
		}

		// - Loop through file list and process each file
		// -----------------------------------------------
				
		loopThroughFiles = batch.getModules();
		if(loopThroughFiles != null) {
			while  (loopThroughFiles.hasNext() & !mBatch.isCancelled())
			{
				File file = (File)	loopThroughFiles.next();
				if (mBatch.getMultipleLogFlg()){
					String tmpFilePath = file.getName();
					// The name is split on its last dot. With log directory "/logs" the file
					// "orders.fmb" gives "/logs/orders_fmb.log"; the separator is added only when
					// the directory does not already end with one.
					int dotPos = tmpFilePath.lastIndexOf("."); 
					String fileName = tmpFilePath.substring(0,dotPos);
					String moduleType = tmpFilePath.substring(dotPos+1);
					StringBuffer fullFileName = new StringBuffer();
					fullFileName.append(mBatch.getLogDir());
					if(!(mBatch.getLogDir().endsWith(File.separator))){
						fullFileName.append(File.separator);
					}
					fullFileName.append(fileName);
					fullFileName.append("_" + moduleType);
					fullFileName.append(".log");
					mBatch.getLogger().setLogFileName(fullFileName.toString());
				}

				logMessage("Log written into File - " + mBatch.getLogger().getLogFileName());
				logMessage("processing ....");

				// Files that cannot be written are logged as errors and skipped, but they still
				// count toward the progress bar below.
				if (file.canWrite()){
					// Call do all module object tree walk
					doAllModulesTreewalk(file.getPath(), mBatch);
				}else{
					mBatch.logError(file.getAbsoluteFile() + " " + ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle(), "error.logging.module_write_error", "is not writable"));
				}
				logMessage("------------------------------------------------------------");
				batch.incrementProgressBar();
				}
			// Reached whenever the iterator is not null, whether the loop ended because the files
			// ran out or because of cancellation.
			mBatch.setFinished();
			} 
		}


	// - This method instantiates a module object and handles appropriately.
	// ----------------------------------------------------------------------

	public void doAllModulesTreewalk(String fileName, ProcessBatch mBatch) throws JdapiException, NullPointerException
	{
				JdapiModule CurModule = null;

				logMessage("Log - " + fileName + " touched : " + new java.util.Date().toString());

				try
				{
					// Make opening fail when subclass or library references cannot be loaded
					Jdapi.setFailSubclassLoad(true);
					Jdapi.setFailLibraryLoad(true);

					// - Open the module object
					CurModule = JdapiModule.openModule(fileName);
					
				} catch (JdapiException ex)
				{
					// The last three characters of the path choose the hint. A "pll" path (any
					// case) gets the library-reference message; any other path gets the
					// subclass-and-library message. In both cases the file is logged as released
					// and the method returns normally, so the caller moves on to the next file.
					if (fileName.substring(fileName.length() - 3, fileName.length()).equalsIgnoreCase("pll"))
					{
						logMessage("ERROR opening " + fileName + " :" + ex.toString());
						logMessage("This may be due to an invalid library reference. Check library dependencies");
					}
					else
					{
						logMessage("ERROR opening " + fileName + " :" + ex.toString());
						logMessage("Check subclass and library dependencies");
					}
					logMessage("Log - " + fileName + " released : " + new java.util.Date().toString());
					logMessage("\n");
					return;
				}  catch (NullPointerException npe)
				{
					throw npe;
				}

				int ModuleTypeId;
				// - Work out the type of this module (Form,Menu,Library,Ob.Lib)
				ModuleTypeId = CurModule.getTypeId();
				// Forms and menus are walked and then compiled when the batch asks for it;
				// libraries and object libraries are only walked.
				if (ModuleTypeId == JdapiTypes.FORM_MODULE_OTID) {
					//- Forms Module detected
					FmbForms.doSingleModuleTreewalk(CurModule);
					if (mBatch.compileModules()){
						jdapiComp.compileModule(CurModule);
					}
				}
				else if (ModuleTypeId == JdapiTypes.LIBRARY_MODULE_OTID) {
					// - Library Module detected
					PllLibrary.doSingleLibraryWalk(CurModule);
				}
				else if (ModuleTypeId == JdapiTypes.OBJECT_LIBRARY_OTID) {
					// - Object Library detected
					OlbObjectLibrary.doSingleObjectLibraryModuleWalk(CurModule);
				}
				else if (ModuleTypeId == JdapiTypes.MENU_MODULE_OTID) {
					//- Menu Module detected
					MmbMenu.doSingleMenuModuleWalk(CurModule);
					if (mBatch.compileModules()){
						jdapiComp.compileModule(CurModule);
					}
				}
				else
				{
					// An unrecognised type is logged as an error but still falls through to the
					// release log and destroy below.
					mBatch.logError("Could not identify type of " + fileName + ": ignoring input");				
				}	
				logMessage("Log - " + fileName + " released : " + new java.util.Date().toString());
				// - Release module
				CurModule.destroy();
	}


	private void logMessage(String message){
		mBatch.log(message);
	}
}
