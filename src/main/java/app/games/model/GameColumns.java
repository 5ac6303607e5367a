package app.games.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The columns the games data holders have, each with its index.
 */
public final class GameColumns {
    public static final Map<String, Integer> ALL = new HashMap<>();

    static {
        for (String column : new String[]{"rank", "category", "summary", "display_title", "friends_list_visibility"}) {
            ALL.put(column, ALL.size());
        }
    }
}
