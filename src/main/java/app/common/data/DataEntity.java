package app.common.data;

/**
 * Data that can give a frozen copy of itself, one that no longer reads its data holder.
 */
public interface DataEntity<T> {
    Object freeze();
}
