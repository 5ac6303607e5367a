package app.tasks;

/**
 * The side of a task that its call completes.
 */
public class TaskSource<T> {
    public final Task<T> task = new Task<>();
}
