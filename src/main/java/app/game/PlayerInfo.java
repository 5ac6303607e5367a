/*
 * Serializable player record with public fields, filled by Firebase mapping through the
 * no-argument constructor. A new record has trophy 0, xp 1 and a null status. The copying
 * constructor carries over profile fields and sets a room and status. isSamePlayer matches on both
 * id and name.
 */
package app.game;

import java.io.Serializable;

/**
 * Class to store details of players
 */

public class PlayerInfo implements Serializable {
    //initialize variables
    public String id;
    public String name;
    public String photoUrl;
    public int trophy= 0;
    public int xp= 1;
    public String roomNo;
    public String status = null;
   //Constructors
    public PlayerInfo() {
    }

    public PlayerInfo(String name) {
        this.name = name;

    }

    public PlayerInfo(PlayerInfo playerInfo, String roomNo, String status) {
        name = playerInfo.name;
        id = playerInfo.id;
        photoUrl=playerInfo.photoUrl;
        xp= playerInfo.xp;
        trophy= playerInfo.trophy;
        this.roomNo=roomNo;
        this.status=status;
    }

    //helper methods
    public boolean isSamePlayer(PlayerInfo other) {
        // Both ids must be non-null and equal and the names equal; a null other, or a missing id
        // on either side, gives false.
        return (other != null
                && id != null
                && other.id != null
                && id.equals(other.id)
                && name.equals(other.name));
    }

    @Override
    public String toString() {
        return "ID:- "+id+" NAME:- "+name+" PHOTOURL:- "+photoUrl+" TROPHY:- "+trophy+" XP:- "+xp+" STATUS:- "+status;
    }
}
