// Stand-in for Facebook's GraphResponse (c.b.x): the answer's JSON.
package c.b;

import org.json.JSONObject;

public class x {
    public final JSONObject json;

    public x(JSONObject json) {
        this.json = json;
    }
}
