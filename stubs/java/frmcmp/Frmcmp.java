/*
 * Stand-in for the Forms compiler (frmcmp), run by the script stubs/frmcmp. It rebuilds a PL/SQL
 * library from its .pld text in the stand-in module format: each ".attach LIBRARY <location> END
 * NOCONFIRM" line becomes an AttachedLibrary, and the rest splits into program units at each line
 * that starts with PACKAGE, PROCEDURE or FUNCTION.
 */
package frmcmp;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.forms.jdapi.JdapiModule;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Frmcmp {
    private static final Pattern ATTACH = Pattern.compile("\\.attach\\s+LIBRARY\\s+(\\S+)\\s+END\\s+NOCONFIRM\\s*",
            Pattern.CASE_INSENSITIVE);
    private static final Pattern UNIT = Pattern.compile("(PACKAGE\\s+BODY|PACKAGE|PROCEDURE|FUNCTION)\\s+([\\w$#.\"]+)",
            Pattern.CASE_INSENSITIVE);

    public static void main(String[] args) {
        String module = null;
        String output = null;
        for (String arg : args) {
            if (arg.startsWith("module=")) {
                module = arg.substring("module=".length());
            } else if (arg.startsWith("output_file=")) {
                output = arg.substring("output_file=".length());
            }
        }
        try {
            List<String> lines = Files.readAllLines(new File(module).toPath());
            File outFile = new File(output);
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element root = doc.createElement("PlsqlModule");
            root.setAttribute("name", outFile.getName().replaceFirst("\\.[^.]*$", ""));
            doc.appendChild(root);
            Element unit = null;
            StringBuilder text = new StringBuilder();
            for (String line : lines) {
                Matcher attach = ATTACH.matcher(line);
                Matcher start = UNIT.matcher(line);
                if (attach.matches()) {
                    Element lib = doc.createElement("AttachedLibrary");
                    lib.setAttribute("location", attach.group(1));
                    root.appendChild(lib);
                } else if (start.lookingAt()) {
                    closeUnit(unit, text);
                    unit = doc.createElement("ProgramUnit");
                    unit.setAttribute("name", start.group(2));
                    unit.setAttribute("programUnitType", unitType(start.group(1)));
                    root.appendChild(unit);
                    text.append(line).append('\n');
                } else if (unit != null) {
                    text.append(line).append('\n');
                }
            }
            closeUnit(unit, text);
            JdapiModule.write(root, outFile);
        } catch (Exception e) {
            System.out.println("frmcmp: cannot compile " + module + " to " + output + ": " + e);
            System.exit(1);
        }
    }

    private static String unitType(String keywords) {
        String upper = keywords.toUpperCase();
        if (upper.startsWith("PACKAGE")) {
            return upper.endsWith("BODY") ? "PackageBody" : "PackageSpec";
        }
        return upper.equals("PROCEDURE") ? "Procedure" : "Function";
    }

    /** A unit's text runs to the next unit, without the blank lines between them. */
    private static void closeUnit(Element unit, StringBuilder text) {
        if (unit != null) {
            unit.setTextContent(text.toString().replaceFirst("\\s+$", ""));
        }
        text.setLength(0);
    }
}
