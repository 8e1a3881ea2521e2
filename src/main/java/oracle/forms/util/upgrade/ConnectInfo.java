/*
 * Holds database login details plus connect and compile flags, and joins them into a
 * user/password@db connect string. The password can also be set and read in an encoded text form
 * through the encrypt and decrypt pair.
 */
package oracle.forms.util.upgrade;

/**
* Stores the connection information
*/
public class ConnectInfo{

	private String m_username;
	private String m_password;
        private String m_db;
        private boolean m_connect;
	private boolean m_compile;

	public ConnectInfo(String username, String password, String db, boolean connect, boolean compile) {
		m_username = username;
		m_password = password;
		m_db = db;
		m_connect = connect;
		m_compile = compile;
	}

	/**
	 * The three-argument form defaults to connecting and not compiling.
	 */
	public ConnectInfo(String username, String password, String db) {
		m_username = username;
		m_password = password;
		m_db = db;
		m_connect = true;
		m_compile = false;
	}

	public void setUsername(String username){
		m_username = username;	
	}

	public String getUsername(){
		return m_username;
	}

	public void setPassword(String password){
		m_password = password;
	}

	public String getPassword(){	
		return m_password;
	}

	/**
	 * Takes the encoded form that getEncryptedPassword produces and stores the decoded password.
	 */
	public void setEncryptedPassword(String password){
		m_password = decrypt(password);
	}

	public String getEncryptedPassword(){	
		return encrypt(m_password);
	}
    

	public void setDB(String db){
		m_db = db;
	}

	public String getDB(){
		return m_db;
	}
    
	public void isConnectRequired(boolean connect){
		m_connect = connect;
	}

	public boolean isConnectRequired(){
		return m_connect;
	}
    
	public void isCompileRequired(boolean compile){
		m_compile = compile;
	}

	public boolean isCompileRequired(){
		return m_compile;
	}

	/**
	 * Each part is added only when present. User "u", password "p" and db "d" give "u/p@d"; a null
	 * or empty password gives "u@d".
	 */
	public String getConnectString(){
            String tmp = m_username;
            if(m_password != null && !m_password.equals(""))
                tmp = tmp + "/" + m_password;

            if (m_db != null && !m_db.equals(""))
                tmp = tmp + "@" + m_db;
            return tmp;
        }

         // Reverses the string and writes each char code prefixed by its digit count
         public static String encrypt(String srcStr) {
            String encStr = null;
            if (srcStr != null) {
                StringBuffer cryptedKey = new StringBuffer();
                String tmp = null;
                for (int i = (srcStr.length() - 1); i >= 0; --i) {
                    // For "ab", the reversed order gives 'b' as "98" and then 'a' as "97". Each is
                    // prefixed by its length, so the result is "298297".
                    tmp = (int) srcStr.charAt(i) + "";
                    cryptedKey.append(tmp.length() + "" + tmp);
                }
                encStr = cryptedKey.toString();
            }
            return encStr;
        }

        public static String decrypt(String secStr) {
            String decStr = null;
            if (secStr != null) {
                StringBuffer ret = new StringBuffer();
                for (int i = 0, len = 0; i < secStr.length(); i += len) {
                    // Reads one digit as the length of the next code, parses that many digits as a
                    // char, and reverses the collected text at the end, so "298297" gives "ba" and
                    // then "ab". A single length digit is enough because a char code has at most
                    // five digits.
                    len = Integer.parseInt(secStr.charAt(i++) + "");
                    String ss = secStr.substring(i, i + len);	
                    ret.append((char)Integer.parseInt(ss) + "");
                }	
                decStr = ret.reverse().toString();
            }
            return decStr;
        }
}
