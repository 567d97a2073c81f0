package net.sf.alsatro.threads;

/**
 * A thread doing work that must not be cut off by exiting the program: while one runs, exiting
 * asks the user first.
 */
public class UninterruptableThread extends MyThread {

    private UninterruptableThread(Runnable target, String name) {
        super(target, name);
    }

    public static UninterruptableThread getMyThread(Runnable target, String name) {
        return new UninterruptableThread(target, name);
    }
}
