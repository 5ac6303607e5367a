package com.norrezo.twentyninelite;

// The variables of one round at the table: the trump (1-4 a suit, 5 the bidder's seventh card until it
// is turned, 0 none), and the seat (1-4, 0 none) that set double, set redouble or plays a single hand.
public class RoundVariables {

    private int trumpSuit = 0;
    private int setDouble = 0;
    private int setReDouble = 0;
    private int singleHand = 0;

    public int getTrumpSuit() {
        return trumpSuit;
    }

    public void setTrumpSuit(int trumpSuit) {
        this.trumpSuit = trumpSuit;
    }

    public int getSetDouble() {
        return setDouble;
    }

    public void setSetDouble(int setDouble) {
        this.setDouble = setDouble;
    }

    public int getSetReDouble() {
        return setReDouble;
    }

    public void setSetReDouble(int setReDouble) {
        this.setReDouble = setReDouble;
    }

    public int getSingleHand() {
        return singleHand;
    }

    public void setSingleHand(int singleHand) {
        this.singleHand = singleHand;
    }
}
