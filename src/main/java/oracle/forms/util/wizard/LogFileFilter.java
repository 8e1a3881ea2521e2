package oracle.forms.util.wizard;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Chooser filter for log files; the page reference it stores is never read.
 */
class LogFileFilter extends FileFilter
{

	LogFileFilter(ConverterOptionsPage p)
	{
		page=p;
	}

//Accept all directories and all .log and .txt files
public boolean accept(File f) {
	boolean retVal = false;
	String suffix = f.getName().toLowerCase();
	if(suffix.endsWith(".log") || suffix.endsWith(".txt") )
		retVal = true;
    if (f.isDirectory()) {
        retVal = true;
    }

    return retVal;
}

//The description of this filter
public String getDescription() {
    return UIUtils.getNamedResource("widgets.filechooser.logfilename.label","Log Filename");
}

private final ConverterOptionsPage page;
}
