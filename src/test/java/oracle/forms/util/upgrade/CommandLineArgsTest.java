/*
 * Checks how CommandLineArgs sorts an argument array into named values, flags and positional
 * values, one small array per case, and asserts each kind of lookup.
 */
package oracle.forms.util.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The command line's parsing. */
public class CommandLineArgsTest {
    @Test
    public void namedValuesIgnoreTheCaseOfTheirNames() {
        // Only the first '=' separates a name from its value, so 'a/b@c=d' keeps its later '='
        // intact.
        CommandLineArgs args = new CommandLineArgs(new String[] {"Module=Orders.fmb", "userid=a/b@c=d"});
        assertEquals("Orders.fmb", args.getValue("MODULE", ""));
        assertEquals("a/b@c=d", args.getValue("UserId", ""));
        // A name that was never given returns the default passed in.
        assertEquals("Batch", args.getValue("mode", "Batch"));
        assertEquals("ORDERS.FMB", args.getUppercaseValue("module", ""));
    }

    @Test
    public void aFlagTakesTheNextArgumentUnlessThatIsANameOrAFlag() {
        // '-h' is followed by the flag '-v', '-v' by the named value 'mode=x', and '-version' by
        // nothing, so each of these flags reports itself as its value; only '-log' takes the next
        // argument.
        CommandLineArgs args = new CommandLineArgs(new String[] {"-log", "run.log", "-h", "-v", "mode=x", "-version"});
        assertEquals("run.log", args.getValueByFlag("-log"));
        assertEquals("-h", args.getValueByFlag("-h"));
        assertEquals("-v", args.getValueByFlag("-v"));
        assertEquals("-version", args.getValueByFlag("-version"));
        assertTrue(args.isFlagSet("-h"));
        // Flags are matched with their case, unlike names: '-H' finds nothing.
        assertNull(args.getValueByFlag("-H"));
    }

    @Test
    public void positionalArgumentsAreCountedAndAMixedListIsNoticed() {
        CommandLineArgs args = new CommandLineArgs(new String[] {"one", "mode=Batch"});
        assertEquals(1, args.getPositionalArgCount());
        assertFalse(args.isArglistMixedUp());

        args = new CommandLineArgs(new String[] {"one", "mode=Batch", "two"});
        assertEquals(2, args.getPositionalArgCount());
        // Positions count bare arguments only and start at 1, so 'two' is number 2 although
        // 'mode=Batch' sits between; that interleaving is what marks the list as mixed.
        assertEquals("two", args.getValueByPosition(2));
        assertTrue(args.isArglistMixedUp());
    }
}
