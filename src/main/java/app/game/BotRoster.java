/*
 * Keeps four PlayerInfo slots, each starting as a bot named Bot1 to Bot4, plus a serials string,
 * and reports whether the slots' ids are set.
 */
package app.game;

public class BotRoster {
    public PlayerInfo user1 = new PlayerInfo("Bot1");
    public PlayerInfo user2 = new PlayerInfo("Bot2");
    public PlayerInfo user3 = new PlayerInfo("Bot3");
    public PlayerInfo user4 = new PlayerInfo("Bot4");
    public String serials = "[1,2,3,4]";

    public BotRoster() {}

    /**
     * True when at least one id is null, while allMissingId needs all four null; both read every
     * slot's id directly, so a null slot throws, unlike toString, which skips null slots.
     */
    public boolean hasMissingId() {
        return user1.id == null || user2.id == null || user3.id == null || user4.id == null;
    }

    public boolean allMissingId() {
        return user1.id == null && user2.id == null && user3.id == null && user4.id == null;
    }

    @Override
    public String toString() {
        String s = "";
        if (user1 != null) s += user1.toString();
        if (user2 != null) s += user2.toString();
        if (user3 != null) s += user3.toString();
        if (user4 != null) s += user4.toString();
        return s;
    }

    /**
     * Sets only user1; slots two to four keep their default bots.
     */
    public BotRoster(PlayerInfo user1) {
        this.user1 = user1;
    }
}
