package app.support;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Window;
import android.widget.Button;
import com.google.firebase.database.MutableData;

// The app's shared static helpers.
public final class Helpers {
    public static StringBuilder newBuilder(String start) {
        StringBuilder builder = new StringBuilder();
        builder.append(start);
        return builder;
    }

    // MutableData.getValue(Class): the transaction's current value as that class
    public static <T> T getValue(MutableData data, Class<T> type) {
        return data.getValue(type);
    }

    // a dialog's background, and its window's flags
    public static void applyDialogBackground(Context context, int drawable, Window window, int flags, int mask) {
        window.setBackgroundDrawable(context.getDrawable(drawable));
        window.setFlags(flags, mask);
    }

    public static void styleButton(Button button, Typeface typeface, String color) {
        button.setTypeface(typeface);
        button.setTextColor(Color.parseColor(color));
    }
}
