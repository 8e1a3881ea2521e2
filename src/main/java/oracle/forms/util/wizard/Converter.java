/*
 * Command-line entry point for the migration tool. Wizard mode opens the GUI without further
 * checks. Otherwise, the method handles -version and help flags, rejects mode values other than
 * Batch or empty, requires an existing module file and a userid that can connect to the database,
 * and only then hands the arguments to PlsqlConverter.InvokeBatch. Each failure prints the version
 * banner and exits with status 1.
 */
package oracle.forms.util.wizard;

import java.io.File;

import oracle.forms.engine.Version;
import oracle.forms.jdapi.Jdapi;
import oracle.forms.jdapi.JdapiStatusException;
import oracle.forms.util.upgrade.CommandLineArgs;
import oracle.forms.util.upgrade.PlsqlConverter;

public class Converter
{
  //--- Check for the mode {Wizard or Batch}
  public static void main(String[] args)
  {
     CommandLineArgs cmd_args = new CommandLineArgs(args);
     // The mode is compared ignoring case, so "wizard" and "WIZARD" also open the GUI.
     if (cmd_args.getValue("mode", "").equalsIgnoreCase("Wizard"))
     { ConversionWizard.InvokeWizard(); }
     else
     {
     	//--- User request the -version output. Print the
     	//output and exit.
     	if (cmd_args.getValueByFlag("-version") != null) {
     		// -version prints the banner and returns normally, with no further checks.
     		printFMAVersion();
     		return;
     	}
     	
     	//--- Check for immediate exit conditions

     	if (cmd_args.getValueByFlag("-h") != null ||
     		cmd_args.getValueByFlag("-H") != null) {
     		printFMAVersion();
     		System.exit(1);
     	} else if (!cmd_args.getValue("mode", "").equalsIgnoreCase("Batch") &&
     		   !cmd_args.getValue("mode", "").equals("")) {
     		printFMAVersion();
     		System.exit(1);
     	} else {
     		// Check if there is an input module, and if we can connect to DB.
     		String moduleName = cmd_args.getValue("module", "");
     		File inFile = null;
     		if (moduleName != "") {
     			inFile = new File(moduleName);
     			if (!inFile.exists()||inFile.isDirectory()) {
     				System.out.println("ERROR: Module " + moduleName + " not found");
     				printFMAVersion();
     				System.exit(1);
     			}
     		}
     		// Covers a missing module argument: inFile is still null, so the run stops with status
     		// 1.
     		if (inFile == null) {
     			System.out.println("ERROR: No valid files specified for processing.");
     			printFMAVersion();
     			System.exit(1);
     		}
     		String uid = cmd_args.getValue("userid", "");
     		// The connection is made here, before the batch starts, and a missing userid fails the
     		// same way as a failed connection.
     		if (uid != null && !uid.equals("")) {
     			try {
     				Jdapi.connectToDatabase(uid);
     			} catch (JdapiStatusException jse) {
     				System.out.println("Unable to connect to database with the information provided.");
     				printFMAVersion();
     				System.exit(1);
     			}
     		} else {
     			System.out.println("Unable to connect to database with the information provided.");
     			printFMAVersion();
     			System.exit(1);
     		}
   			// If all is well, invoke the converter
   			PlsqlConverter.InvokeBatch(cmd_args);
     	}
     
     }

  }
     /**
      * Prints the banner with Version.getString(); every early exit path calls this first.
      */
     private static void printFMAVersion() {
  	   System.out.println("Oracle Forms Migration Assistant version " + Version.getString());
     }
}
