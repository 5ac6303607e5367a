package app.tasks;

/**
 * A task of the games client: a GMS task that its call completes.
 */
public class Task<T> extends com.google.android.gms.tasks.Task<T> {
    public void setResult(T result) {
        complete(true, result);
    }
}
