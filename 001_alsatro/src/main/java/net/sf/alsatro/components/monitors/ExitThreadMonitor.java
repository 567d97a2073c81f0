package net.sf.alsatro.components.monitors;

import java.util.Vector;

import javax.swing.JList;

import net.sf.alsatro.threads.MyThread;
import net.sf.alsatro.threads.UninterruptableThread;

/**
 * Refreshes a list with the names of the running uninterruptable threads every 2 seconds.
 */
public class ExitThreadMonitor extends ThreadProgressMonitor {

    public ExitThreadMonitor(JList lstThreads) {
        super(lstThreads);
    }

    @Override
    protected Vector<Thread> getThreads() {
        return MyThread.getRunningThreads(UninterruptableThread.class);
    }
}
