package app.grid;

/**
 * Convenience class to wrap two byte array into one object
 */
public final class ByteArrayPair {
    // Note that first and second may have different sizes
    public final byte[] first;
    public final byte[] second;

    /**
     * The arrays are stored as given, not copied, so later writes by the caller show through.
     */
    public ByteArrayPair(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }
}
