// Stand-in for AppCompat's AlertDialog under its own name: the same platform dialog as b.b.k.g_2,
// with the named Builder that the tutorial's dialogs use.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

import b.b.k.g_2;

public class AlertDialog extends g_2 {

    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        public final AlertController.b_2 P;
        public Drawable icon;

        public Builder(Context context) {
            P = new AlertController.b_2(context);
        }

        public Builder setTitle(CharSequence title) {
            P.f = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            P.h = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            P.o = cancelable;
            return this;
        }

        public Builder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            P.m = text;
            P.n = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            P.q = listener;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(P.a);
            dialog.setTitle(P.f);
            dialog.setMessage(P.h);
            dialog.setIcon(icon);
            if (P.m != null) dialog.setButton(DialogInterface.BUTTON_NEUTRAL, P.m, P.n);
            dialog.setCancelable(P.o);
            dialog.setOnDismissListener(P.q);
            return dialog;
        }
    }
}
