// Stand-in for Google Sign-In's GoogleSignInResult.
package c.d.b.c.b.a.e;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class c_2 implements Result {
    /** status */
    public final Status c;
    /** signInAccount */
    public final GoogleSignInAccount d;

    public c_2(GoogleSignInAccount account, Status status) {
        this.d = account;
        this.c = status;
    }

    @Override
    public Status getStatus() {
        return c;
    }
}
