package app.games.internal.data;

/**
 * The column names of a player's data.
 */
public final class PlayerColumns {
    public final String rankColumn = "rank";
    public final String categoryColumn = "category";
    public final String summaryColumn = "summary";
    public final String displayTitleColumn = "display_title";
    public final String visibilityColumn = "friends_list_visibility";
}
