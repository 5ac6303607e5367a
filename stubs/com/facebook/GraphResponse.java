// Stand-in for Facebook's GraphResponse: the answer's JSON.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    public final JSONObject json;

    public GraphResponse(JSONObject json) {
        this.json = json;
    }
}
