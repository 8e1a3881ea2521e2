package oracle.forms.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Test data and window helpers shared by the tests. */
public class Fixtures {
    /**
     * A temp folder with copies of the shipped settings (changed by "key=value" entries, the log in
     * the folder) and rules, with the system properties pointing at them.
     */
    public static File setUp(String... settings) throws IOException {
        // Each call makes a fresh folder, so tests never share a log, a settings file or a rules
        // file.
        File dir = Files.createTempDirectory("converter").toFile();
        // The path is relative, so tests must run with the project root as working directory.
        Properties props = load(new File("conf/converter.properties"));
        props.setProperty("default.logfilename", new File(dir, "converter.log").getPath());
        for (String setting : settings) {
            // Splits at the first '=', so a value may itself hold '='. An entry without '=' makes
            // indexOf return -1, and substring then throws.
            props.setProperty(setting.substring(0, setting.indexOf('=')), setting.substring(setting.indexOf('=') + 1));
        }
        File settingsFile = new File(dir, "converter.properties");
        try (FileOutputStream out = new FileOutputStream(settingsFile)) {
            props.store(out, null);
        }
        File rules = new File(dir, "search_replace.properties");
        Files.copy(new File("conf/search_replace.properties").toPath(), rules.toPath());
        // The code under test finds its settings and rules through these properties. They stay set
        // for the rest of the JVM until the next setUp overwrites them.
        System.setProperty("CONVERTER_DEFAULTS", settingsFile.getPath());
        System.setProperty("SEARCH_REPLACE_FILE", rules.getPath());
        return dir;
    }

    /** Adds a rule to the rules file that the system property names. */
    public static void addRule(String rule) throws IOException {
        // Appends, so the shipped rules stay in force next to the added one. The file named by the
        // property at call time is the one changed.
        Files.writeString(new File(System.getProperty("SEARCH_REPLACE_FILE")).toPath(), rule + "\n",
                StandardOpenOption.APPEND);
    }

    public static Properties load(File file) throws IOException {
        Properties props = new Properties();
        try (FileInputStream in = new FileInputStream(file)) {
            props.load(in);
        }
        return props;
    }

    public static File module(File dir, String fileName, String xml) throws IOException {
        File file = new File(dir, fileName);
        Files.writeString(file.toPath(), xml);
        return file;
    }

    public static String read(File file) throws IOException {
        return Files.readString(file.toPath());
    }

    /** The first element below the file's root with this tag and name. */
    public static Element element(File file, String tag, String name) throws Exception {
        NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getElementsByTagName(tag);
        for (int i = 0; i < nodes.getLength(); i++) {
            Element e = (Element) nodes.item(i);
            // Either attribute may carry the name. The first match in document order wins.
            if (e.getAttribute("name").equals(name) || e.getAttribute("location").equals(name)) {
                return e;
            }
        }
        throw new AssertionError("no " + tag + " " + name + " in " + read(file));
    }

    /** The log once it is finished. */
    public static String waitForLog(File log) throws Exception {
        // Polls up to 600 times at 100 ms, about a minute, because the run writes its log from
        // another thread. "End of Log." is the closing line the logger writes when finished.
        for (int i = 0; i < 600; i++) {
            if (log.exists() && read(log).contains("End of Log.")) {
                return read(log);
            }
            Thread.sleep(100);
        }
        // The log so far goes into the failure message, to show where the run stopped.
        throw new AssertionError("log not finished: " + (log.exists() ? read(log) : "none"));
    }

    /** Waits for a showing component of this type that passes the test. */
    public static <T extends Component> T find(Class<T> type, Predicate<T> test) throws Exception {
        // Waits up to 300 times at 100 ms, about 30 seconds, for the component to show.
        for (int i = 0; i < 300; i++) {
            for (Window window : Window.getWindows()) {
                for (Component c : all(window)) {
                    // isShowing skips windows that are still listed by Window.getWindows but are
                    // hidden or already disposed.
                    if (type.isInstance(c) && c.isShowing() && test.test(type.cast(c))) {
                        return type.cast(c);
                    }
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no " + type.getSimpleName() + " showing");
    }

    public static AbstractButton button(String text) throws Exception {
        return find(AbstractButton.class, b -> text.equals(b.getText()));
    }

    /** Clicks later on the event thread, so that a modal dialog it opens does not block the test. */
    public static void click(AbstractButton button) {
        SwingUtilities.invokeLater(button::doClick);
    }

    /** Answers the showing option pane whose message is this text (or this component type). */
    public static void answer(Object message, Object value) throws Exception {
        JOptionPane pane = find(JOptionPane.class, p -> message.equals(p.getMessage())
                || message instanceof Class && ((Class) message).isInstance(p.getMessage()));
        // A pane resets its value when shown: answer again until it closes.
        for (int i = 0; pane.isShowing(); i++) {
            // Posts the value only every tenth pass, about every 500 ms, not on each 50 ms wait.
            if (i % 10 == 0) {
                SwingUtilities.invokeLater(() -> pane.setValue(value));
            }
            Thread.sleep(50);
        }
    }

    /** Picks the file in the showing file chooser. */
    public static void choose(File file) throws Exception {
        JFileChooser chooser = find(JFileChooser.class, c -> true);
        SwingUtilities.invokeLater(() -> {
            // Selection and approval run together on the event thread. The loop below then holds
            // the test until the chooser has closed, so the next step sees the chosen file.
            chooser.setSelectedFiles(new File[] {file});
            chooser.approveSelection();
        });
        while (chooser.isShowing()) {
            Thread.sleep(50);
        }
    }

    public static void disposeAll() throws Exception {
        // invokeAndWait makes sure every window is gone before the next test starts.
        SwingUtilities.invokeAndWait(() -> {
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
        });
    }

    /** The component and all within it. */
    public static List<Component> all(Component c) {
        // Depth first, each component before its children.
        List<Component> list = new ArrayList<>();
        list.add(c);
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                list.addAll(all(child));
            }
        }
        return list;
    }
}
