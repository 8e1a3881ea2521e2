/*
 * Checks that Logger appends to a log file across instances and closes it with the end line, and
 * that in separate-log mode nothing reaches the shared file.
 */
package oracle.forms.util.upgrade;

import static oracle.forms.util.Fixtures.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;

import oracle.forms.util.Fixtures;

import org.junit.Test;

/** The conversion log. */
public class LoggerTest {
    @Test
    public void messagesAreAppendedAndTheEndIsMarked() throws Exception {
        File log = new File(Fixtures.setUp(), "converter.log");
        // This Logger is never finished; the second one opens the same path and appends after its
        // text instead of replacing it.
        new Logger(log.getPath(), ConverterUtil.getResourceBundle()).log("first run", null);
        Logger logger = new Logger(log.getPath(), ConverterUtil.getResourceBundle());
        logger.log("second run", null);
        logger.setFinished(null, false);
        assertEquals("first run\nsecond run\nEnd of Log.\n", read(log));
    }

    @Test
    public void withSeparateLogsTheEndIsNotWrittenToTheSharedFile() throws Exception {
        File log = new File(Fixtures.setUp(), "converter.log");
        Logger logger = new Logger(log.getPath(), ConverterUtil.getResourceBundle());
        // With the extra true the message stays off the shared file, and setFinished(null, true)
        // writes no end line there, so the file is never created.
        logger.log("screen only", null, true);
        logger.setFinished(null, true);
        assertFalse(log.exists());
    }
}
