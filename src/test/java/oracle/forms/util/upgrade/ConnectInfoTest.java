/*
 * Checks how ConnectInfo builds its connect string and that an encoded password decodes back to
 * the same text.
 */
package oracle.forms.util.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The login that batch and the dialogs hand on. */
public class ConnectInfoTest {
    @Test
    public void connectStringLeavesOutWhatIsEmpty() {
        // An empty or null password drops the '/' part and an empty or null database drops the '@'
        // part, as the last three cases show.
        assertEquals("scott/tiger@orcl", new ConnectInfo("scott", "tiger", "orcl").getConnectString());
        assertEquals("scott@orcl", new ConnectInfo("scott", "", "orcl").getConnectString());
        assertEquals("scott/tiger", new ConnectInfo("scott", "tiger", null).getConnectString());
        assertEquals("scott", new ConnectInfo("scott", null, "").getConnectString());
    }

    @Test
    public void encryptedPasswordReadsBack() {
        assertEquals("298297", ConnectInfo.encrypt("ab"));
        ConnectInfo info = new ConnectInfo("scott", null, "orcl");
        // Accented and non-Latin characters must survive encrypt, setEncryptedPassword and
        // getPassword in turn.
        info.setEncryptedPassword(ConnectInfo.encrypt("t\u00e9\u4e16ger"));
        assertEquals("t\u00e9\u4e16ger", info.getPassword());
        assertNull(ConnectInfo.decrypt(null));
    }
}
