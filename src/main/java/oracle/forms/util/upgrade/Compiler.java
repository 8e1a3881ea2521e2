/*
 * Compiles an opened form or menu module through JDAPI and reports any compile failure to the
 * batch log, either as a warning or as an error.
 */
package oracle.forms.util.upgrade;

import oracle.forms.jdapi.JdapiException;
import oracle.forms.jdapi.JdapiModule;

public class Compiler {

	private ProcessBatch mBatch;


	public Compiler(ProcessBatch mBatch){
				
		this.mBatch = mBatch;
	}

	
	public void compileModule(JdapiModule file) {
	
		String fileName =  file.getAbsolutePath();
		logMessage("Log - compiling " + fileName + " ...");
		try	{
			file.compile();
			
		}catch (JdapiException ex) {
			// A thrown exception still counts as success with warnings when compilationSucceeded
			// finds compiled output no older than the source. The .err name drops the last four
			// characters, so "/m/orders.fmb" points to "/m/orders.err".
			if(ConverterUtil.compilationSucceeded(file)){
                    //--File compilied with warnings
                        mBatch.log(ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle(), "warning.logging.compile", "Compilation succeeded with warnings. For more details, refer to") +
                        			" " + fileName.substring(0,fileName.length()-4) + ".err");
            }else{
            	//--Compilation error
            	mBatch.logError(ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle(), "error.logging.compile_error", "Compilation failed. For more details, refer to") + 
            					" " +  fileName.substring(0,fileName.length()-4) + ".err");
            }

		}

	}
	
	
	private void logMessage(String message){
		mBatch.log(message);
	}
}
