/*
 * Drives the main window's Swing parts through their real controls, as a user would: helpers find
 * showing windows by class, search a container tree for a control, and press buttons on the event
 * thread. Each test starts threads that block on a CountDownLatch, so they stay registered with
 * MyThread exactly as long as the test needs. It then releases and joins them before checking what
 * the windows show. Windows are found by polling Window.getWindows, because dialogs opened with
 * invokeLater or by the code under test appear asynchronously.
 */
package net.sf.alsatro.boundary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.concurrent.CountDownLatch;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;

import net.sf.alsatro.components.SystemIcon;
import net.sf.alsatro.controller.FileModule;
import net.sf.alsatro.controller.UsefulMethods;
import net.sf.alsatro.threads.MyThread;
import net.sf.alsatro.threads.UninterruptableThread;

import org.junit.Test;

public class BaseWindowTest {

    /**
     * Only windows that are showing are counted, so a window that was closed or disposed earlier
     * does not add to the count.
     */
    private static int showing(Class<?> type) {
        int count = 0;
        for (Window w : Window.getWindows()) {
            if (type.isInstance(w) && w.isShowing()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Polls up to 100 times, 50 ms apart, so it waits about 5 seconds before failing. It returns
     * the first showing match in Window.getWindows order.
     */
    private static Window waitForWindow(Class<?> type) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return w;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /**
     * A depth-first search that returns the first match in component order. When text is non-null,
     * the match is cast to AbstractButton, so text may only be given with button types. With null
     * text it takes the first component of the type, such as the only JList in a dialog.
     */
    private static <T extends Component> T find(Container c, Class<T> type, String text) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The task blocks until the latch reaches zero, so one countDown on a latch of 1 releases
     * every task that shares it. An interrupt just ends the wait early.
     */
    private static Runnable awaiting(final CountDownLatch release) {
        return new Runnable() {

            public void run() {
                try {
                    release.await();
                } catch (InterruptedException e) {
                }
            }
        };
    }

    @Test
    public void exitAsksOnlyWhileAnUninterruptableThreadRuns() throws Exception {
        // With no UninterruptableThread registered, exit is expected to be confirmed without
        // showing the monitor dialog.
        assertTrue(BaseWindow.isExitConfirmed(null));
        assertEquals(0, showing(ExitUniterruptableThreadsMonitor.class));

        final CountDownLatch release = new CountDownLatch(1);
        UninterruptableThread t = UninterruptableThread.getMyThread(awaiting(release), "Deleting Thread");
        t.start();
        // While t waits on the latch it stays registered, so exit is expected to be refused and
        // the monitor shown.
        assertFalse(BaseWindow.isExitConfirmed(null));
        click(waitForWindow(ExitUniterruptableThreadsMonitor.class), "Cancel");

        // Asked again after Cancel, the dialog lists the threads running then.
        UninterruptableThread later = UninterruptableThread.getMyThread(awaiting(release), "Started Later");
        later.start();
        assertFalse(BaseWindow.isExitConfirmed(null));
        Window monitor = waitForWindow(ExitUniterruptableThreadsMonitor.class);
        assertTrue(lists(find(monitor, JList.class, null), "Started Later"));

        // Releasing the latch lets both threads end. Joining waits until each run's finally has
        // removed its thread from the list, and only then is exit asked again.
        release.countDown();
        t.join();
        later.join();
        click(monitor, "Cancel");
        assertTrue(BaseWindow.isExitConfirmed(null));
    }

    /**
     * Compares each model element with equals, so the list is expected to hold thread names as
     * strings.
     */
    private static boolean lists(JList list, String name) {
        for (int i = 0; i < list.getModel().getSize(); i++) {
            if (name.equals(list.getModel().getElementAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * invokeAndWait returns only after doClick and its listeners have run on the event thread, so
     * a dialog closed by the click is gone when this returns.
     */
    private static void click(Window w, String text) throws Exception {
        final AbstractButton button = find(w, AbstractButton.class, text);
        EventQueue.invokeAndWait(new Runnable() {

            public void run() {
                button.doClick();
            }
        });
    }

    @Test
    public void threadMonitorOpenedAgainAfterCloseFollowsTheRunningThreads() throws Exception {
        // Opening, closing and reopening the monitor checks that the second one reflects threads
        // started after the first was closed.
        ThreadsMonitor.showRunningThreads(null);
        click(waitForWindow(ThreadsMonitor.class), "Close");

        final CountDownLatch release = new CountDownLatch(1);
        MyThread t = new MyThread(awaiting(release), "Started Later");
        t.start();
        ThreadsMonitor.showRunningThreads(null);
        Window monitor = waitForWindow(ThreadsMonitor.class);
        JList list = find(monitor, JList.class, null);
        assertTrue(lists(list, "Started Later"));

        release.countDown();
        t.join();
        // The monitor refreshes by itself, so the loop polls for up to about 5 seconds for the
        // ended thread to leave the list instead of asserting at once.
        for (int i = 0; i < 100 && lists(list, "Started Later"); i++) {
            Thread.sleep(50);
        }
        assertFalse(lists(list, "Started Later"));
        click(monitor, "Close");
    }

    @Test
    public void killEndsTheSelectedThreadWhenAnotherEndsBeforeItIsConfirmed() throws Exception {
        // first ends before the kill is confirmed, which shifts the list's rows. The test expects
        // the kill to still end Chosen and not Last, the thread that moves into Chosen's row.
        CountDownLatch release = new CountDownLatch(1);
        CountDownLatch hold = new CountDownLatch(1);
        MyThread first = new MyThread(awaiting(release), "First");
        // A latch of its own: stopping a thread that waits on a latch can leave the latch broken.
        MyThread chosen = new MyThread(awaiting(new CountDownLatch(1)), "Chosen");
        MyThread last = new MyThread(awaiting(hold), "Last");
        first.start();
        chosen.start();
        last.start();
        ThreadsMonitor.showRunningThreads(null);
        final Window monitor = waitForWindow(ThreadsMonitor.class);
        find(monitor, JList.class, null).setSelectedValue("Chosen", false);
        // invokeLater rather than invokeAndWait, because the click opens a confirmation that
        // blocks until it is answered.
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                find(monitor, AbstractButton.class, "Kill Thread").doClick();
            }
        });
        Window warning = null;
        // The confirmation is taken to be whichever window owned by the monitor is showing, polled
        // for up to about 5 seconds.
        for (int i = 0; i < 100 && warning == null; i++) {
            Thread.sleep(50);
            for (Window w : monitor.getOwnedWindows()) {
                warning = w.isShowing() ? w : warning;
            }
        }
        release.countDown();
        first.join();
        click(warning, "Yes");

        // The bounded join keeps a failed kill from hanging the test, and isAlive then tells the
        // outcome.
        chosen.join(5000);
        assertFalse(chosen.isAlive());
        assertTrue(last.isAlive());
        hold.countDown();
        last.join();
        click(monitor, "Close");
    }

    @Test
    public void associationMadeInTheDialogIsStoredAndReadBack() throws Exception {
        // Deleting the stored associations file makes the dialog start with an empty list, so
        // exactly one association exists afterwards.
        new File(FileModule.FILE_ASSOCIATIONS).delete();
        FileAssociationsDialog dialog = new FileAssociationsDialog(null);
        final AbstractButton cmdNew = find(dialog, AbstractButton.class, "New");
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                cmdNew.doClick();
            }
        });
        final Window edit = waitForWindow(EditFileAssociation.class);
        // Typing the extension and pressing Associate run in one event-thread task, so the text is
        // set before the click reads it.
        EventQueue.invokeAndWait(new Runnable() {

            public void run() {
                find(edit, JTextField.class, null).setText("txt");
                find(edit, AbstractButton.class, "Associate").doClick();
            }
        });
        JList list = find(dialog, JList.class, null);
        // Waits up to about 5 seconds for the dialog's list to show the new entry before reading
        // the stored associations.
        for (int i = 0; i < 100 && list.getModel().getSize() == 0; i++) {
            Thread.sleep(50);
        }
        // Lookups with "TXT" and "txt" are both expected to find the one association, named for
        // the plug-in "Operating System".
        assertEquals(1, UsefulMethods.getAllFileAssociations("TXT").size());
        assertEquals("Operating System", UsefulMethods.getAllFileAssociations("txt").firstElement().getPluginName());
        dialog.dispose();
    }

    @Test
    public void doubleClickOnTheSystemIconOpensAMainWindow() {
        SystemIcon icon = new SystemIcon();
        int before = showing(BaseWindow.class);
        // A press with click count 1 must open nothing; the later press with click count 2 must
        // open exactly one more BaseWindow.
        for (MouseListener ml : icon.getMouseListeners()) {
            ml.mousePressed(new MouseEvent(new JLabel(), MouseEvent.MOUSE_PRESSED, 0, 0, 0, 0, 1, false));
        }
        assertEquals(before, showing(BaseWindow.class));
        for (MouseListener ml : icon.getMouseListeners()) {
            ml.mousePressed(new MouseEvent(new JLabel(), MouseEvent.MOUSE_PRESSED, 0, 0, 0, 0, 2, false));
        }
        assertEquals(before + 1, showing(BaseWindow.class));
    }
}
