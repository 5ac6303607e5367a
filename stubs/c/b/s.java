// Stand-in for Facebook's GraphRequest (c.b.s): the "me" request answers with the signed-in user's id,
// name and picture, on the main looper.
package c.b;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class s {
    /** GraphJSONObjectCallback */
    public interface e_2 {
        void a(JSONObject object, x response);
    }

    public final a_2 token;
    public final String path;
    public final r callback;
    /** parameters */
    public Bundle f;

    public s(a_2 token, String path, Bundle parameters, Object httpMethod, r callback) {
        this.token = token;
        this.path = path;
        this.f = parameters;
        this.callback = callback;
    }

    /** executeAsync */
    public void e() {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject me = null;
            if (token != null && "me".equals(path)) {
                try {
                    me = new JSONObject().put("id", token.userId).put("name", token.userName)
                            .put("picture", new JSONObject().put("data", new JSONObject().put("url", "https://graph.facebook.example/" + token.userId + "/picture")));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
            callback.a.a(me, new x(me));
        });
    }
}
