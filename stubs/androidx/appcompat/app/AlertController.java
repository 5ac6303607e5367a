// Stand-in for AndroidX AlertController: only its parameters (AlertParams, b_2), which b.b.k.g_2 builds from.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertController {
    public static class b_2 {
        /** context */
        public final Context a;
        /** title */
        public CharSequence f;
        /** message */
        public CharSequence h;
        /** positive button text and listener */
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        /** negative button text and listener */
        public CharSequence k;
        public DialogInterface.OnClickListener l;
        /** neutral button text and listener */
        public CharSequence m;
        public DialogInterface.OnClickListener n;
        /** cancelable */
        public boolean o = true;
        /** dismiss listener */
        public DialogInterface.OnDismissListener q;

        public b_2(Context context) {
            this.a = context;
        }
    }
}
