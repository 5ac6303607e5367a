/*
 * Value object for a room's game stage and its serialized data, with a comparison that ignores the
 * time field.
 */
package app.game;

public class GameState {
    public String gameDataStr;
    public String gameStage;
    public int time;

    public GameState() {
    }

    /**
     * Equal when the stages match and the data strings are both null or equal; gameStage must not
     * be null on this object.
     */
    public boolean isSameAs(GameState comparable){
        if (!gameStage.equals(comparable.gameStage))
            return false;
        if (!(gameDataStr==null&&comparable.gameDataStr==null)) {
            if (gameDataStr == null || !gameDataStr.equals(comparable.gameDataStr))
                return false;
        }
        return true;
    }
    /**
     * The dealer argument is stored in the time field.
     */
    public GameState(String gameStage, String gameDataStr,int dealer) {
        this.gameDataStr = gameDataStr;
        this.gameStage = gameStage;
        this.time = dealer;
    }

    @Override
    public String toString() {
        return gameStage+" "+gameDataStr;
    }
}
