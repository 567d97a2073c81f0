/*
 * Tests the Notepad plug-in end to end. Before any test, its compiled classes are packed into
 * Notepad.jar in the program's plug-ins folder. The tests then list the installed plug-ins, call
 * the plug-in class directly, and open a .txt file through a saved association. Windows are found
 * by title prefix among showing Notepads, and their text is read from the text area inside the
 * frame's scroll pane.
 */
package net.sf.alsatro.notepad.boundary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

import net.sf.alsatro.boundary.BaseWindow;
import net.sf.alsatro.components.FileAssociation;
import net.sf.alsatro.controller.FileModule;
import net.sf.alsatro.controller.UsefulMethods;
import net.sf.alsatro.plugin.PluginMetaData;
import newComponents.MyJTextArea;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PluginTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Installs the plug-in as the build does: its classes in Notepad.jar in the plug-ins folder.
     */
    @BeforeClass
    public static void installNotepad() throws Exception {
        // mkdirs lets the jar be written on a first run and leaves an existing folder as it is.
        new File(FileModule.PLUGINS_FOLDER).mkdirs();
        // The path is relative to the working directory. listFiles takes only the package folder's
        // direct entries, and each one is stored under its package path so a class loader can find
        // it.
        File classes = new File("classes/net/sf/alsatro/notepad/boundary");
        try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(FileModule.PLUGINS_FOLDER, "Notepad.jar")))) {
            for (File f : classes.listFiles()) {
                jar.putNextEntry(new JarEntry("net/sf/alsatro/notepad/boundary/" + f.getName()));
                jar.write(Files.readAllBytes(f.toPath()));
            }
        }
    }

    private File textFile(String name, String text) throws Exception {
        File file = tmp.newFile(name);
        Files.write(file.toPath(), text.getBytes());
        return file;
    }

    private static Notepad notepadTitled(String title) {
        for (Window w : Window.getWindows()) {
            if (w instanceof Notepad && w.isShowing() && ((Notepad) w).getTitle().startsWith(title)) {
                return (Notepad) w;
            }
        }
        throw new AssertionError("no Notepad titled " + title);
    }

    private static String text(Notepad note) {
        // Relies on the scroll pane being the first child of the content pane, as Notepad's
        // initComponents adds it.
        return ((MyJTextArea) ((JScrollPane) note.getContentPane().getComponent(0)).getViewport().getView()).getText();
    }

    @Test
    public void installedJarIsListedWithItsPluginClass() throws Exception {
        // Only one jar is installed, so one plug-in is expected, named after the jar's base name.
        Vector<PluginMetaData> plugins = UsefulMethods.getAllInstalledPlugins(0);
        assertEquals(1, plugins.size());
        assertEquals("Notepad", plugins.firstElement().getName());
        // getPlugin must load the named class from the jar and create an instance of this
        // package's Plugin class.
        assertTrue(plugins.firstElement().getPlugin() instanceof Plugin);
    }

    @Test
    public void eachFileOpensInItsOwnWindowWithItsText() throws Exception {
        // Two files are expected to give two windows, each titled by its own file name.
        new Plugin().openFileAssociationPlugin(new File[]{textFile("one.txt", "first"), textFile("two.txt", "second")});
        assertEquals("first", text(notepadTitled("one.txt")));
        assertEquals("second", text(notepadTitled("two.txt")));
        assertEquals(WindowConstants.DISPOSE_ON_CLOSE, notepadTitled("one.txt").getDefaultCloseOperation());
    }

    @Test
    public void txtFileAssociatedWithNotepadOpensInNotepad() throws Exception {
        FileAssociation fa = new FileAssociation();
        fa.setExtension("txt");
        fa.setPluginName("Notepad");
        Vector<FileAssociation> associations = new Vector<FileAssociation>();
        associations.add(fa);
        // The association is saved before BaseWindow opens the file, so openFile finds Notepad for
        // the .txt extension.
        UsefulMethods.saveFileAssociations(associations);

        BaseWindow bw = new BaseWindow(null);
        bw.openFile(textFile("notes.txt", "hello"));
        assertEquals("hello", text(notepadTitled("notes.txt")));
        bw.dispose();
    }
}
