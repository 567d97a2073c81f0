/*
 * Runs DeleteFrame on real files in a temporary folder. The first test calls run() directly on the
 * test thread, then checks the disk and what was passed to the main window. The other tests start
 * the frame's worker with doStartJob, pause it with a second call, and then resume or cancel it,
 * checking what is left on disk.
 */
package net.sf.alsatro.explorer.boundary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.EventQueue;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

import javax.swing.JProgressBar;

import net.sf.alsatro.boundary.BaseWindow;
import net.sf.alsatro.components.Stack;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DeleteFrameTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void runDeletesATreeAndAFileAndHandsThemToTheMainWindow() throws Exception {
        File folder = tmp.newFolder("tree", "sub").getParentFile();
        Files.write(new File(folder, "sub/a.txt").toPath(), new byte[10]);
        Files.write(new File(folder, "b.txt").toPath(), new byte[10]);
        File file = tmp.newFile("c.txt");
        final Object[] updated = new Object[2];
        // Overrides dataUpdated to record the files and type it receives, so the test can check
        // them.
        BaseWindow bw = new BaseWindow(null) {

            @Override
            public void dataUpdated(File[] files, int type) {
                updated[0] = files;
                updated[1] = type;
            }
        };
        Stack<File> stack = new Stack<File>();
        stack.push(folder);
        stack.push(file);

        new DeleteFrame(stack, bw).run();

        assertFalse(folder.exists());
        assertFalse(file.exists());
        // Compared as sets, so the order of the reported array does not matter. The type is
        // expected to be 2.
        assertEquals(new HashSet<File>(Arrays.asList(folder, file)), new HashSet<Object>(Arrays.asList((File[]) updated[0])));
        assertEquals(2, updated[1]);
        bw.dispose();
    }

    /**
     * 2000 files make deletion slow enough for a pause to land while the folder still has entries.
     */
    private static File folderOf2000Files(File folder) throws Exception {
        for (int i = 0; i < 2000; i++) {
            Files.write(new File(folder, "f" + i).toPath(), new byte[10]);
        }
        return folder;
    }

    /**
     * Uses the last JProgressBar found directly in the content pane. The first doStartJob starts
     * the worker, and the loop spins until the bar's text leaves its idle text. The second call
     * pauses.
     */
    private static void startAndPause(DeleteFrame df) throws InterruptedException {
        JProgressBar bar = null;
        for (Component c : df.getContentPane().getComponents()) {
            if (c instanceof JProgressBar) {
                bar = (JProgressBar) c;
            }
        }
        df.doStartJob();
        // Pause only once run() has begun, since run() starts unpaused.
        while (bar.getString().equals("Click Start to Delete")) {
            Thread.yield();
        }
        df.doStartJob();
        // Lets the worker reach the pause, past its sizing.
        Thread.sleep(500);
    }

    @Test
    public void pausedDeletionGoesOnWhenResumed() throws Exception {
        File folder = folderOf2000Files(tmp.newFolder("tree"));
        Stack<File> stack = new Stack<File>();
        stack.push(folder);
        DeleteFrame df = new DeleteFrame(stack, null);
        startAndPause(df);
        // The folder still has entries, so the pause took hold before deletion finished.
        assertTrue(folder.list().length > 0);

        // A third doStartJob resumes the worker. The join is bounded to 5 seconds, so a worker
        // stuck in its pause fails the test instead of hanging it.
        df.doStartJob();
        df.getT().join(5000);
        assertFalse(df.getT().isAlive());
        assertFalse(folder.exists());
    }

    @Test
    public void cancelledDeletionKeepsTheEntriesNotReached() throws Exception {
        File folder = folderOf2000Files(tmp.newFolder("tree"));
        File file = tmp.newFile("c.txt");
        Stack<File> stack = new Stack<File>();
        stack.push(folder);
        stack.push(file);
        BaseWindow bw = new BaseWindow(null);
        final DeleteFrame df = new DeleteFrame(stack, bw);
        startAndPause(df);

        // The cancel runs on the event thread and has returned before the join starts.
        EventQueue.invokeAndWait(new Runnable() {

            public void run() {
                df.doCancelJob();
            }
        });
        df.getT().join(5000);
        assertFalse(df.getT().isAlive());
        // c.txt is expected to survive, because the cancel came while the 2000-file folder was
        // still being emptied.
        assertTrue(file.exists());
        bw.dispose();
    }
}
