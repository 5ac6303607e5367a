// Stand-in for Firebase Realtime Database's KeyIndex (c.d.c.m.b0.j): order by key, which every node of the tree in stubs/c/d/c/m/j.java keeps.
package c.d.c.m.b0;

public final class j {
    /** getInstance */
    public static final j c_4 = new j();

    private j() {
    }
}
