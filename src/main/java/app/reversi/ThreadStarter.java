package app.reversi;

/**
 * Marks the side as done and then runs the AI move task on a new thread.
 */
public class ThreadStarter extends PlayerSide
{
    public AiMoveTask worker;

    @Override
    public void markDone() {
        // The flag is set before the thread starts, so the side already reads as done while the
        // task runs.
        done=true;
        new Thread(worker).start();
    }

    public ThreadStarter(AiMoveTask task) {
        worker = task;
    }
}
