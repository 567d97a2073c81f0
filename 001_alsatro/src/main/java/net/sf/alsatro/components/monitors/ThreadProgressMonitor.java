package net.sf.alsatro.components.monitors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.Timer;

import net.sf.alsatro.threads.MyThread;

/**
 * Refreshes a list with the names of the running threads every 2 seconds, until stopped. The
 * list is only refilled when the threads have changed, so the user's selection stays.
 */
public class ThreadProgressMonitor implements ActionListener {

    private JList lstThreads;
    private Vector<Thread> threads;
    private Timer timer;

    public ThreadProgressMonitor(JList lstThreads) {
        this.lstThreads = lstThreads;
        // Fills the list at once, so the list always shows the threads kept here.
        actionPerformed(null);
        this.timer = new Timer(2000, this);
        this.timer.start();
    }

    /**
     * @return the threads to list.
     */
    protected Vector<Thread> getThreads() {
        return MyThread.getRunningThreads();
    }

    /**
     * @return the threads the list shows, in its order.
     */
    public Vector<Thread> getListedThreads() {
        return threads;
    }

    public void actionPerformed(ActionEvent e) {
        Vector<Thread> current = getThreads();
        if (!current.equals(threads)) {
            threads = current;
            Vector<String> names = new Vector<String>();
            for (Thread t : current) {
                names.add(t.getName());
            }
            lstThreads.setListData(names);
        }
    }

    public void stop() {
        timer.stop();
    }
}
