// Stand-in for AndroidX ContextCompat under its obfuscated name b.i.f.a_2, handed on to androidx.core.
package b.i.f;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class a_2 {
    /** getDrawable */
    public static Drawable d(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
