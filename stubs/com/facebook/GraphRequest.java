// Stand-in for Facebook's GraphRequest: the "me" request answers with the signed-in user's id,
// name and picture, on the main looper.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    /** GraphJSONObjectCallback */
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public final AccessToken token;
    public final String path;
    public final GraphRequest.MeRequestCallback callback;
    public Bundle parameters;

    public GraphRequest(AccessToken token, String path, Bundle parameters, Object httpMethod, GraphRequest.MeRequestCallback callback) {
        this.token = token;
        this.path = path;
        this.parameters = parameters;
        this.callback = callback;
    }

    public void executeAsync() {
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
            callback.jsonObjectCallback.onCompleted(me, new GraphResponse(me));
        });
    }

    /** newMeRequest's callback, which hands the "me" object on */
    public static class MeRequestCallback {
        public final GraphRequest.GraphJSONObjectCallback jsonObjectCallback;

        public MeRequestCallback(GraphRequest.GraphJSONObjectCallback callback) {
            jsonObjectCallback = callback;
        }
    }
}
