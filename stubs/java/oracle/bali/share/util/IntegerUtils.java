/*
 * Stand-in for the outside UI toolkit's IntegerUtils (oracle.bali.share.util), which can't be had
 * here; written from this project's callers alone.
 */
package oracle.bali.share.util;

public class IntegerUtils {
    public static Integer getInteger(int value) {
        return Integer.valueOf(value);
    }
}
