// Stand-in for AndroidX AlertDialog (b.b.k.g_2) and its Builder (g_2.a_2), built on the platform AlertDialog.
package b.b.k;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;

public class g_2 extends android.app.AlertDialog {

    protected g_2(Context context) {
        super(context);
    }

    public static class a_2 {
        /** the dialog's parameters */
        public final AlertController.b_2 a;

        public a_2(Context context) {
            a = new AlertController.b_2(context);
        }

        /** create */
        public g_2 a() {
            g_2 dialog = new g_2(a.a);
            dialog.setTitle(a.f);
            dialog.setMessage(a.h);
            if (a.i != null) dialog.setButton(DialogInterface.BUTTON_POSITIVE, a.i, a.j);
            if (a.k != null) dialog.setButton(DialogInterface.BUTTON_NEGATIVE, a.k, a.l);
            if (a.m != null) dialog.setButton(DialogInterface.BUTTON_NEUTRAL, a.m, a.n);
            dialog.setCancelable(a.o);
            dialog.setOnDismissListener(a.q);
            return dialog;
        }

        /** show */
        public g_2 b() {
            g_2 dialog = a();
            dialog.show();
            return dialog;
        }
    }
}
