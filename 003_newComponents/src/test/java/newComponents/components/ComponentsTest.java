/*
 * Covers the components helpers: the size formatter's unit steps, a calendar day cell's selection
 * and posting, the jar scanner's class filter, and running a file through an operating-system
 * command. The jar test builds a jar in a temporary folder from class files read under a "classes"
 * directory relative to the working directory, so those files must exist there. The run test polls
 * for the created file because the command runs in its own process.
 */
package newComponents.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ComponentsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void fileSizeChangesUnitAtEach1024() {
        Locale locale = Locale.getDefault();
        // The US locale makes the decimal separator a dot; the finally block restores the old
        // default so other tests keep their locale.
        Locale.setDefault(Locale.US);
        try {
            assertEquals("1023.00 Bytes", UsefulMethods.getFileSize(1023));
            assertEquals("1.00 KB", UsefulMethods.getFileSize(1024));
            assertEquals("1023.00 KB", UsefulMethods.getFileSize(1023 * 1024));
            assertEquals("1.00 MB", UsefulMethods.getFileSize(1024 * 1024));
            assertEquals("1023.00 MB", UsefulMethods.getFileSize(1023L * 1024 * 1024));
            // 3 × 1024³ is 3,221,225,472, past the int range, so the long literal is needed here.
            assertEquals("3.00 GB", UsefulMethods.getFileSize(3L * 1024 * 1024 * 1024));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void selectedDayPostsItsDateAndABlankCellTakesNoSelection() {
        final Vector<String> posted = new Vector<String>();
        SingleDatePanel day = new SingleDatePanel(7) {

            public void postSelected(String dateText) {
                posted.add(dateText);
            }
        };
        // A cell for day 7 becomes selected, turns light grey, and posts "7".
        day.setSelected(true);
        assertTrue(day.isSelected());
        assertEquals(new Color(204, 204, 204), day.getBackground());

        // -1 marks a blank cell; selecting it leaves it unselected and white, yet it still posts
        // an empty string.
        SingleDatePanel blank = new SingleDatePanel(-1) {

            public void postSelected(String dateText) {
                posted.add(dateText);
            }
        };
        blank.setSelected(true);
        assertFalse(blank.isSelected());
        assertEquals(Color.WHITE, blank.getBackground());
        assertEquals(-1, blank.getDate());
        // Postings arrive in call order: "7" from the day cell, then "" from the blank one.
        assertEquals(Arrays.asList("7", ""), posted);
    }

    @Test
    public void jarScanListsOnlyClassesAssignableToTheType() throws Exception {
        File jarFile = tmp.newFile("controls.jar");
        try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(jarFile))) {
            // HyperLink is not a JTextField subclass and must be left out. The directory entry
            // gets no bytes, so the scan has to pass over entries that are not classes.
            for (String name : new String[]{"newComponents/MyJTextField.class", "newComponents/SearchTextField.class",
                "newComponents/HyperLink.class", "newComponents/events/"}) {
                jar.putNextEntry(new JarEntry(name));
                if (name.endsWith(".class")) {
                    jar.write(Files.readAllBytes(new File("classes", name).toPath()));
                }
            }
        }
        Vector<File> jars = new Vector<File>();
        // A jar that cannot be read comes first; the scan goes on to the next one.
        jars.add(tmp.newFile("broken.jar"));
        jars.add(jarFile);
        // The list compares in order, matching the order the entries were written.
        assertEquals(Arrays.asList("newComponents.MyJTextField", "newComponents.SearchTextField"),
                ExplorerJarFile.getSuggestedClasses(jars, JTextField.class));
    }

    @Test
    public void fileRunWithACommandGetsItsPathAsOneArgument() throws Exception {
        // The folder and file names both contain spaces, so the path reaches the command as a
        // single argument only if it is not split on whitespace.
        File file = new File(tmp.newFolder("a folder"), "new file.txt");
        UsefulMethods.requestOSToRun(file, "touch");
        // This waits up to 100 × 50 ms, about five seconds, since the call may return before the
        // command finishes.
        for (int i = 0; i < 100 && !file.exists(); i++) {
            Thread.sleep(50);
        }
        assertTrue(file.exists());
    }
}
