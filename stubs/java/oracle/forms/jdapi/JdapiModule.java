/*
 * Stand-in for the Forms design API's module (oracle.forms.jdapi); see JdapiObject. The root
 * element names the module type: FormModule, MenuModule, PlsqlModule or ObjectLibrary; any other
 * root opens as a module of no known type.
 */
package oracle.forms.jdapi;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;

public class JdapiModule extends JdapiObject {
    private final File mFile;

    JdapiModule(Element root, File file, int typeId) {
        super(root, null, typeId);
        mFile = file;
    }

    public static JdapiModule openModule(String fileName) {
        File file = new File(fileName).getAbsoluteFile();
        Element root;
        try {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
        } catch (Exception e) {
            throw new JdapiException("Cannot open module " + fileName + ": " + e.getMessage());
        }
        switch (root.getTagName()) {
            case "FormModule": return new FormModule(root, file);
            case "MenuModule": return new MenuModule(root, file);
            case "PlsqlModule": return new PlsqlModule(root, file);
            case "ObjectLibrary": return new ObjectLibrary(root, file);
            default: return new JdapiModule(root, file, 0);
        }
    }

    public String getAbsolutePath() {
        return mFile.getPath();
    }

    public void save(String path) {
        write(mElement, new File(path));
    }

    /** Needs a database connection; writes the compiled module beside the source (.fmb to .fmx). */
    public void compile() {
        if (!Jdapi.isConnectedToDatabase()) {
            throw new JdapiException("Not connected to a database");
        }
        String path = getAbsolutePath();
        write(mElement, new File(path.substring(0, path.length() - 1) + "x"));
    }

    /** Menus, program units and property classes: form, menu and library modules share these. */
    public JdapiIterator getMenus() {
        return children("Menu");
    }

    public JdapiIterator getProgramUnits() {
        return children("ProgramUnit");
    }

    public JdapiIterator getPropertyClasses() {
        return children("PropertyClass");
    }

    /** Nothing is held open: the module is released with its last reference. */
    public void destroy() {
    }

    /** Writes root and all below it to file, text kept as it is. */
    public static void write(Element root, File file) {
        try {
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(root), new StreamResult(file));
        } catch (Exception e) {
            throw new JdapiException("Cannot save module " + file + ": " + e.getMessage());
        }
    }
}
