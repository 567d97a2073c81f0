package net.sf.alsatro.threads;

import java.util.Vector;

/**
 * A thread that is registered from its start until its run ends, so the running threads of the
 * program can be listed and killed.
 */
public class MyThread extends Thread {

    private static final Vector<Thread> runningThreads = new Vector<Thread>();

    public MyThread(Runnable target, String name) {
        super(target, name);
    }

    /**
     * Registers the thread before it starts, so it is listed for as long as it runs.
     */
    @Override
    public synchronized void start() {
        runningThreads.add(this);
        super.start();
    }

    @Override
    public void run() {
        try {
            super.run();
        } finally {
            removeThread(this);
        }
    }

    /**
     * @return a copy of the registered threads, in the order they were started.
     */
    public static Vector<Thread> getRunningThreads() {
        return new Vector<Thread>(runningThreads);
    }

    /**
     * @param threadClass the class the threads must be instances of.
     * @return a copy of the registered threads of that class.
     */
    public static Vector<Thread> getRunningThreads(Class threadClass) {
        Vector<Thread> threads = new Vector<Thread>();
        for (Thread t : getRunningThreads()) {
            if (threadClass.isInstance(t)) {
                threads.add(t);
            }
        }
        return threads;
    }

    public static void removeThread(MyThread thread) {
        runningThreads.remove(thread);
    }
}
