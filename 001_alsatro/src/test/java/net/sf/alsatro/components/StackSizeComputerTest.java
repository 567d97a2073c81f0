/*
 * Builds a small tree in a temporary folder and checks the totals StackSizeComputer reports.
 * tree() gives root holding a (10 bytes) and sub/b (20 bytes), plus the loose file c (5 bytes), so
 * the expected result is 3 files and 10+20+5 = 35 bytes.
 */
package net.sf.alsatro.components;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StackSizeComputerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Stack<File> tree() throws IOException {
        File sub = tmp.newFolder("root", "sub");
        Files.write(new File(sub.getParentFile(), "a").toPath(), new byte[10]);
        Files.write(new File(sub, "b").toPath(), new byte[20]);
        File loose = tmp.newFile("c");
        Files.write(loose.toPath(), new byte[5]);
        Stack<File> st = new Stack<File>();
        st.push(sub.getParentFile());
        st.push(loose);
        return st;
    }

    @Test
    public void countsTheFilesOfATreeAndSumsTheirSizes() throws IOException {
        Stack<File> st = tree();
        SeletionDetail sd = new StackSizeComputer().getAllFolderLengthOfStack(st);
        assertEquals(3, sd.getFilesCount());
        assertEquals(35, sd.getTotalSize());
        // The stack still holds its two entries, so computing the size does not consume it.
        assertEquals(2, st.size());
    }

    @Test
    public void stoppedComputerCountsNothingUntilActivated() throws IOException {
        Stack<File> st = tree();
        StackSizeComputer ssc = new StackSizeComputer();
        // After stop the computer is expected to report zero. activate lets the same, unchanged
        // stack be counted again to 35.
        ssc.stop();
        SeletionDetail sd = ssc.getAllFolderLengthOfStack(st);
        assertEquals(0, sd.getFilesCount());
        assertEquals(0, sd.getTotalSize());
        ssc.activate();
        assertEquals(35, ssc.getAllFolderLengthOfStack(st).getTotalSize());
    }
}
