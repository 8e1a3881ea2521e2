/*
 * Exercises ConverterUtil's static helpers: reading saved positions and sizes, splitting paths,
 * naming compiled modules, judging compilation by file times and looking up resource strings. Only
 * the compilation check needs the temp settings from Fixtures.setUp and a module opened from XML
 * text.
 */
package oracle.forms.util.upgrade;

import static oracle.forms.util.Fixtures.module;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Point;
import java.io.File;

import oracle.forms.jdapi.JdapiModule;
import oracle.forms.util.Fixtures;

import org.junit.Test;

/** The converter's helpers: saved geometry, file names, compiled modules, strings. */
public class ConverterUtilTest {
    @Test
    public void geometryIsReadFromSavedText() {
        // Fractions are dropped, not rounded: '80.9' gives 80. Text that does not parse gives (0,
        // 0) for a point but null for a size, so callers must handle the two differently.
        assertEquals(new Point(120, 80), ConverterUtil.pointFromString("120.0 80.9"));
        assertEquals(new Point(0, 0), ConverterUtil.pointFromString("x 80"));
        assertEquals(new Dimension(600, 350), ConverterUtil.dimensionFromString("600 350"));
        assertNull(ConverterUtil.dimensionFromString("wide 350"));
    }

    @Test
    public void pathsSplitAtTheLastSeparator() {
        String path = "forms" + File.separator + "src" + File.separator + "orders.fmb";
        assertEquals("orders.fmb", ConverterUtil.getFile(path));
        assertEquals("forms" + File.separator + "src" + File.separator, ConverterUtil.getDir(path));
        assertEquals("orders.fmb", ConverterUtil.getFile("orders.fmb"));
        // The directory part keeps its trailing separator, and a bare file name has none, so
        // getDir falls back to '.'.
        assertEquals(".", ConverterUtil.getDir("orders.fmb"));
    }

    @Test
    public void compiledModulesAreNamedByTheirSourceType() {
        // Only the extension is mapped: the dot in 'a.b' is left alone, 'MMB' in capitals becomes
        // 'mmx', and an '.olb' name comes back unchanged.
        assertEquals("a.b/orders.fmx", ConverterUtil.getCompiledModuleName("a.b/orders.fmb"));
        assertEquals("main.mmx", ConverterUtil.getCompiledModuleName("main.MMB"));
        assertEquals("utils.plx", ConverterUtil.getCompiledModuleName("utils.pll"));
        assertEquals("std.olb", ConverterUtil.getCompiledModuleName("std.olb"));
    }

    @Test
    public void compilationSucceededOnlyWithANewerCompiledModule() throws Exception {
        File dir = Fixtures.setUp();
        File form = module(dir, "orders.fmb", "<FormModule name='ORDERS'/>");
        JdapiModule module = JdapiModule.openModule(form.getPath());
        // No .fmx exists yet, so the check fails.
        assertFalse(ConverterUtil.compilationSucceeded(module));

        File compiled = module(dir, "orders.fmx", "compiled");
        // An .fmx ten seconds older than its source counts as failed; one with the same timestamp
        // counts as succeeded, so equal times pass.
        compiled.setLastModified(form.lastModified() - 10000);
        assertFalse(ConverterUtil.compilationSucceeded(module));
        compiled.setLastModified(form.lastModified());
        assertTrue(ConverterUtil.compilationSucceeded(module));
    }

    @Test
    public void aMissingStringFallsBackToItsDefault() {
        // 'logging.end' resolves to the same line that Logger writes to close a log and that
        // Fixtures.waitForLog polls for.
        assertEquals("End of Log.", ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle(), "logging.end", "x"));
        assertEquals("x", ConverterUtil.getNamedResource(ConverterUtil.getResourceBundle(), "no.such.key", "x"));
    }
}
