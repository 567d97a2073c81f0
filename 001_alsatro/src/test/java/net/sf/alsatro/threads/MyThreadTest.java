/*
 * Checks MyThread's registry. A thread is listed from start until its run ends, filtering by class
 * picks only matching threads, and the list returned is a copy. ThreadProgressMonitor is expected
 * to keep the selected row while the set of threads stays the same. Every thread in a test waits
 * on one latch, released by a single countDown.
 */
package net.sf.alsatro.threads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;
import java.util.concurrent.CountDownLatch;

import javax.swing.JList;

import net.sf.alsatro.components.monitors.ThreadProgressMonitor;

import org.junit.Test;

public class MyThreadTest {

    /**
     * JUnit creates a new instance for each test, so each test gets a fresh latch.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    private final Runnable waiting = new Runnable() {

        public void run() {
            try {
                release.await();
            } catch (InterruptedException e) {
            }
        }
    };

    @Test
    public void runningThreadIsListedUntilItsRunEnds() throws Exception {
        UninterruptableThread t = UninterruptableThread.getMyThread(waiting, "Deleting Thread");
        MyThread plain = new MyThread(waiting, "Plain");
        t.start();
        plain.start();
        assertTrue(MyThread.getRunningThreads().contains(t));
        // Filtering uses isInstance, so the UninterruptableThread is listed and the plain MyThread
        // is not.
        assertTrue(MyThread.getRunningThreads(UninterruptableThread.class).contains(t));
        assertFalse(MyThread.getRunningThreads(UninterruptableThread.class).contains(plain));

        release.countDown();
        // join returns only after run's finally has removed each thread, so neither is listed
        // afterwards.
        t.join();
        plain.join();
        assertFalse(MyThread.getRunningThreads().contains(t));
        assertFalse(MyThread.getRunningThreads().contains(plain));
    }

    /**
     * The monitor keeps the vector it listed, which removing a thread must leave as it was.
     */
    @Test
    public void removingAThreadLeavesAListedVectorAsItWas() throws Exception {
        MyThread t = new MyThread(waiting, "Worker");
        t.start();
        // getRunningThreads returns a copy, so removing t from the registry leaves it at the same
        // index in listed.
        Vector<Thread> listed = MyThread.getRunningThreads();
        int row = listed.indexOf(t);
        MyThread.removeThread(t);
        assertSame(t, listed.elementAt(row));
        assertFalse(MyThread.getRunningThreads().contains(t));
        release.countDown();
        t.join();
    }

    @Test
    public void refreshKeepsTheSelectionWhileThreadsAreUnchanged() throws Exception {
        MyThread t = new MyThread(waiting, "Worker");
        t.start();
        JList list = new JList();
        // Each actionPerformed(null) call runs one refresh directly, with no event needed.
        ThreadProgressMonitor tpm = new ThreadProgressMonitor(list);
        list.setSelectedIndex(0);
        tpm.actionPerformed(null);
        assertEquals(0, list.getSelectedIndex());

        release.countDown();
        t.join();
        tpm.actionPerformed(null);
        // Once the thread has ended, the listed threads differ, so the selection is expected to
        // clear to -1 and the model to match the registry's size.
        assertEquals(-1, list.getSelectedIndex());
        assertEquals(MyThread.getRunningThreads().size(), list.getModel().getSize());
        tpm.stop();
    }
}
