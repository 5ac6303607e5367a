// Stand-in for Facebook's CallbackManagerImpl (c.b.l0.d_2): hands a login's activity result to the callback.
package c.b.l0;

import android.app.Activity;
import android.content.Intent;

import c.b.a_2;
import c.b.f_2;
import c.b.h;
import c.b.m0.u;

public class d_2 implements f_2 {
    public h callback;

    /** onActivityResult */
    public boolean a(int requestCode, int resultCode, Intent data) {
        if (callback == null) return false;
        if (resultCode == Activity.RESULT_OK && a_2.current != null) {
            callback.a(new u(a_2.current));
        } else {
            callback.b();
        }
        return true;
    }
}
