package app.games.model;

public class ValueHolder<T> {
    public final T value;

    public ValueHolder(T value, boolean strict) {
        this.value = value;
    }
}
