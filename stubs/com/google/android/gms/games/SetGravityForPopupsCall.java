// Stand-in for Play Games' internal call that sets the gravity of its pop-ups (setGravityForPopups); GamesClient runs it as app.games' SetIntTask.
package com.google.android.gms.games;

public class SetGravityForPopupsCall {
    public final int gravity;

    public SetGravityForPopupsCall(int gravity) {
        this.gravity = gravity;
    }
}
