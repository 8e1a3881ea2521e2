package oracle.forms.util.upgrade;

import java.util.Hashtable;

/**
 * This class is used to provide order-independant access to command-line
 * parameters.
 * It maintains a hashstore of <name,value> pairs so that the user can pass
 * arguments in the form <name>=<value> in any order. Also provided is
 * service to allow the user to specify a minimum of position-dependant values.
 */
public class CommandLineArgs 
{
    /**
     * A positional key is this prefix plus a 1-based index, e.g. "POSITIONAL-ARG-1".
     */
    static String s_posPrefix = "POSITIONAL-ARG-";
    /**
     * The flag's dash is kept in the key, so "-q" is stored under "FLAG-q".
     */
    static String s_flagPrefix = "FLAG";
    
    Hashtable m_argList = new Hashtable();    // The command arg list
    int       m_positionalHighwater = 0;      // How many pos args
    boolean   m_positionalAfterNamed = false; // Positional arg after named?
    
    /**
     * Constructor. Parses the command line variables for named args
     */
    public CommandLineArgs(String[] args)
    {
        boolean namedArgSeen = false;
        int i = 0;
        
        String key;
        String value;
        // "name=value" is stored under the uppercased name, "-flag" under a flag key, and anything
        // else as the next positional argument. A repeated key overwrites the earlier value.
        for(i=0;i<args.length;i++){
        	if(args[i].indexOf("=") == -1){
        		if(args[i].startsWith("-")){
	        			// Flag; takes the next argument as its value when that is neither a pair nor a flag
	        			key = new String(s_flagPrefix+args[i]);
	        			// A flag with nothing usable after it stores itself as its value, e.g.
	        			// "-q" maps to "-q". In "-o out", "out" is consumed as the value of "-o".
	        			if (i==args.length -1){
	        				value = args[i];
	        			}else if(args[i+1].indexOf("=") != -1 || args[i+1].startsWith("-")){
	        				value = args[i];
	        			}else{
	        				value = args[++i];
	        			}
	        		}else{
	        			// The pre-increment makes positions start at 1.
	        			key = new String(s_posPrefix + ++m_positionalHighwater);
	        			value = args[i];
	        			// Records that the named and positional forms were mixed, for
	        			// isArglistMixedUp.
	        			if (namedArgSeen)
	        				m_positionalAfterNamed = true;
	        		}
        	}else{
        		namedArgSeen = true; 
        		// We found a (name=value) pair
        		// key is name, value is value
    			key = args[i].substring( 0, args[i].indexOf("=") ).toUpperCase();
    			value = args[i].substring( args[i].indexOf("=")+1 );
        	}
        	m_argList.put(key,value);
    	}
    }
    /**
     * This method returns the value in the command line hash table corresponding 
     * to the name parameter.
     * @return java.lang.String this is the value of the variable
     * @param name this is the name of the name=value pair (converted
     *        to all uppercase) user passed in the command line
     * @param dflt  this is the default return value. Handles the case 
     *        where the variable hasn't been provided.
     */
    public String getValue(String name, String dflt)
    {
        // Lookup the value in the table, use the default if it's not present
        String val = (String) m_argList.get( name.toUpperCase() );
        if (val == null)
        	val = dflt;
        return val;
    }
    /**
     * This method returns the value in the command line hash table corresponding 
     * to the name parameter.
     * @return java.lang.String this is the value of the variable provided in the 
     * command line and converted to uppercase format.
     * @param name this is the name of the name=value pair (converted
     *        to all uppercase) user passed in the command line
     * @param dflt  this is the default return value. Handles the case 
     *        where the variable hasn't been provided.
     */
    public String getUppercaseValue(String name, String dflt)
    {
        // Throws NullPointerException when the name is absent and dflt is null.
        return getValue(name, dflt).toUpperCase();
    }
    /**
     * This method returns the number of values the user provided 
     * at certain positions
     * @return returns an int corresponding to the number of positionalargs 
     */
    public int getPositionalArgCount()
    {
        return m_positionalHighwater;
    }
    /**
     * This method returns the value in the command line hash table corresponding 
     * to the position in the list corresponding to the parameter the user has 
     * provided.
     * @return value in the hash table corresponding to the postion in the list
     * @param num this is the position of the position parameter. 
     * Note: Positions values in the list start with 1 and ecah corresponds
     * to a position at which the user has specified a value.
     */
    public String getValueByPosition( int num )
    {   
        // Returns null for any position outside 1..getPositionalArgCount().
        return (String) m_argList.get( s_posPrefix + Integer.toString(num) );
    }
    /**
     * This method returns whether the argument list was mixed up.
     * @return returns whether the argument list was mixed up
     */
    public boolean isArglistMixedUp()
    {
        return m_positionalAfterNamed;
    }
    /**
     * This method returns whether the user set the flag
     * @return returns whether the user set the flag
     */
    public boolean isFlagSet(String flag){
    	// The flag must be passed with its dash, e.g. isFlagSet("-q"). Flag names are not
    	// case-folded.
    	String key = new String(s_flagPrefix+flag);
    	return m_argList.containsKey(key);
    }
    /**
     * This method returns the flag value specified by the user
     * @return returns the flag value specified by the user
     */
    public String getValueByFlag(String flag){
    	String key = new String(s_flagPrefix+flag);
    	return (String)m_argList.get(key);
    }
    public String toString(){
        StringBuffer sb = new StringBuffer("Command Line Args:");
        sb.append("\n\t"+ m_argList.toString());
        return sb.toString();
    }
}
