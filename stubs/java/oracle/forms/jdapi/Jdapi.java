/*
 * Stand-in for the Forms design API's entry class (oracle.forms.jdapi); see JdapiObject. The
 * database stands in through the PostgreSQL server on this machine: a JDBC login with the user
 * and password of "user/password@db" to database db (the user's name when absent), at PGHOST and
 * PGPORT (localhost and 5432 when unset).
 */
package oracle.forms.jdapi;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class Jdapi {
    private static Connection sConnection;

    /** Stand-in modules hold no subclassed objects, so nothing can fail to load. */
    public static void setFailSubclassLoad(boolean fail) {
    }

    /** Stand-in modules load no attached libraries when opened, so nothing can fail to load. */
    public static void setFailLibraryLoad(boolean fail) {
    }

    public static void connectToDatabase(String connectString) {
        int at = connectString.indexOf('@');
        String login = at < 0 ? connectString : connectString.substring(0, at);
        int slash = login.indexOf('/');
        String user = slash < 0 ? login : login.substring(0, slash);
        String password = slash < 0 ? "" : login.substring(slash + 1);
        String db = at < 0 ? user : connectString.substring(at + 1);
        String host = System.getenv("PGHOST") == null ? "localhost" : System.getenv("PGHOST");
        String port = System.getenv("PGPORT") == null ? "5432" : System.getenv("PGPORT");
        try {
            sConnection = DriverManager.getConnection("jdbc:postgresql://" + host + ":" + port + "/" + db, user, password);
        } catch (SQLException e) {
            throw new JdapiStatusException(e.getMessage());
        }
    }

    public static boolean isConnectedToDatabase() {
        return sConnection != null;
    }

    public static void disconnectFromDatabase() {
        try {
            sConnection.close();
        } catch (SQLException e) {
            // the connection is dropped all the same
        }
        sConnection = null;
    }
}
