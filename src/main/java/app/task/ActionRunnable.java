/*
 * Adapts a subclass's execute method to Runnable: run only delegates to execute, on whatever
 * thread calls it.
 */
package app.task;

public abstract class ActionRunnable implements Runnable {

    @Override
    public final void run() {
        execute();
    }

    public abstract void execute();
}
