// Stand-in for Firebase Auth's user (c.d.c.j.k0.m0, zzx): its info `d` holds the uid (c) and the display name (e).
package c.d.c.j.k0;

import c.d.b.c.l.i;
import c.d.c.j.i0;
import c.d.c.j.s;

public class m0 extends s {
    public static class Info {
        public final String c;
        public String e;

        Info(String uid, String displayName) {
            c = uid;
            e = displayName;
        }
    }

    public final Info d;
    public final boolean anonymous;

    public m0(String uid, String displayName, boolean anonymous) {
        d = new Info(uid, displayName);
        this.anonymous = anonymous;
    }

    @Override
    public boolean u0() {
        return anonymous;
    }

    @Override
    public i<Void> H0(i0 request) {
        d.e = request.removeDisplayName ? null : request.displayName;
        return i.done(null);
    }
}
