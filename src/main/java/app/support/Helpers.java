package app.support;

// The app's outlined static helpers (also met as c.a.c.a.a_2, TextBuilders and DialogStyle).
public final class Helpers {
    public static StringBuilder newBuilder(String start) {
        StringBuilder builder = new StringBuilder();
        builder.append(start);
        return builder;
    }
}
