package oracle.forms.util.upgrade;

import java.awt.Dimension;
import java.awt.Point;
import java.io.File;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.forms.jdapi.JdapiModule;

/**
 * Utility functions for the converter
 */
public class ConverterUtil 
{
	private static String compiler;
    
    private static ResourceBundle sResourceBundle; 

	/**
	 * Chosen once at class load from os.name; any name without "Windows" gets "frmcmp".
	 */
	static
    {
		if ( System.getProperty( "os.name" ).indexOf( "Windows" ) == -1 )
			compiler = "frmcmp";
		else
			compiler = "frmcmp.exe";
	}
	
	/**
	 * A missing key returns def and prints a note to standard output instead of throwing.
	 */
	protected static String getNamedResource(ResourceBundle rb, String name, String def)
	{
	    String retVal;
	    try
	    {
	        retVal = rb.getString( name );
	    } catch (MissingResourceException ex)
	    {
	        System.out.println("Missing Resource " + name);
	        retVal = def;
	    }
	    return retVal;
	}
	
    /**
     * Loaded once and cached. If the default lookup fails it tries Locale.US, and if that also
     * fails it exits the JVM with status 1.
     */
    protected static ResourceBundle getResourceBundle()
    {
        if (sResourceBundle == null)
        {
          
            try
            {
				sResourceBundle = 
				          ResourceBundle.getBundle( "oracle.forms.util.upgrade.converter_strings" );
            } catch (MissingResourceException ex)
            {
                try
                {
					sResourceBundle = 
					          ResourceBundle.getBundle( "oracle.forms.util.upgrade.converter_strings", 
				    		      Locale.US );
                } catch (MissingResourceException ex2)
                {
                    System.out.println("Error: Resource file could not be found");
                    System.exit(1);
                }
            }
        }
        return sResourceBundle;
    }

	/**
	 * This method parses a simple space-separated string for 2 doubles and
	 * interprets them as a position
	 * @return Point
	 * @param str the string to interpret for (X,Y) 
	 */
	public static Point pointFromString(String str) 
	{
		// "10.7 20" gives (10, 20), since fractions are truncated toward zero. A missing space or
		// a bad number gives (0, 0).
		int separator = str.indexOf( ' ' );
		Double x, y;
		try
		{
			x = new Double(str.substring(0, separator)); 
			y = new Double(str.substring(separator + 1));
		} catch (NumberFormatException | IndexOutOfBoundsException ex)
		{
			return new Point( 0, 0 );
		}
		return new Point( x.intValue(), y.intValue() );
	}

	/**
	 * This method parses a simple space-separated string for 2 doubles and
	 * interprets them as a size
	 * @return Dimension
	 * @param str the string to interpret for (Width, Height) 
	 */
	public static Dimension dimensionFromString(String str) 
	{
		// Parses like pointFromString, but returns null on bad input, so callers must check.
		int separator = str.indexOf( ' ' );
		Double width, height;
		try
		{
			width = new Double(str.substring(0, separator));
			height = new Double(str.substring(separator + 1));
		} catch (NumberFormatException | IndexOutOfBoundsException ex)
		{
			return null;
		}
		return new Dimension( width.intValue(), height.intValue() );
	}

	/**
	 * This method parses a filename to extract the file portion
	 * @return String the file name only portion
	 * @param str the string to analyze 
	 */
	public static String getFile(String str) 
	{
		int location= str.lastIndexOf( File.separator );
		if ( location != -1 )
			return str.substring( location+1 );
		return str;
	}

	/**
	 * This method parses a filename to extract the directory portion
	 * @return String the dir name only portion
	 * @param str the string to analyze
	 */
	public static String getDir(String str) 
	{
		// Keeps the trailing separator, e.g. "/a/b.fmb" gives "/a/"; a name without a separator
		// gives ".".
		int location= str.lastIndexOf( File.separator );
		if ( location != -1 )
			return str.substring(0, location+1 );
		return ".";
	}

	// Compiled output counts as successful if it exists and is not older than the source
	public static  boolean compilationSucceeded( JdapiModule mod )
	{
		
		String sourcePath = mod.getAbsolutePath(); 
                String compiledPath = getCompiledModuleName( sourcePath );
		boolean retVal=false;
		File f1,f2;
		f1 = new File( sourcePath );
		f2 = new File( compiledPath );
		// Equal timestamps count as success.
		if (f2.exists() && (f2.lastModified() >= f1.lastModified()))
			retVal = true; 
		return retVal;
	}
        
        
        public static  String getCompiledModuleName( String sourcePath )
	{
		String outExt = "";
		String retName = "";
		// Requires a dot in the path. For example, "/a/emp.fmb" gives "/a/emp.fmx"; any other
		// extension is kept, so the source name itself is returned.
		int dotPos = sourcePath.lastIndexOf("."); 
		String moduleName = sourcePath.substring(0,dotPos);
		String moduleType = sourcePath.substring(dotPos+1, sourcePath.length());

		if ( moduleType.equalsIgnoreCase( "fmb" ) )
			 outExt = "fmx";
		else if ( moduleType.equalsIgnoreCase( "mmb" ) )
			 outExt = "mmx";
		else if ( moduleType.equalsIgnoreCase( "pll" ) )
			 outExt = "plx";
		else
			outExt = moduleType;

		
		retName = moduleName + "." + outExt;
			
		return retName;
	}

	public static String getCompiler()
	{
		return compiler;
	}
}
