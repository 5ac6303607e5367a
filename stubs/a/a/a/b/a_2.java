// Stand-in for the R8-merged AndroidX static a.a.a.b.a_2: x is ResourcesCompat.getFont, handed on to androidx.core.
package a.a.a.b;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

public final class a_2 {
    public static Typeface x(Context context, int fontRes) {
        return ResourcesCompat.getFont(context, fontRes);
    }
}
