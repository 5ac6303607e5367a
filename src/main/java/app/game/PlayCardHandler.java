/*
 * Runs a Firebase transaction that advances the shared game-state node for one seat's move. In
 * play phase it writes a PLAYCARD entry [seat, card, suit, trickIndex] when the stored stage and
 * values allow it. Outside play phase it turns another seat's PLAYCARD into a SEETRUMP entry
 * [seat, card]. After a commit the result is archived, and a per-seat call counter may grow,
 * handing a human seat to a bot at 3.
 */
package app.game;

import app.support.Helpers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;

import java.util.Arrays;

public class PlayCardHandler implements Transaction.Handler {
    public final GameController.HandDisplay display;
    public final boolean isPlayPhase;

    public final int seat;
    public final int card;
    public final int suit;
    public final int trickIndex;
    public final int delay;

    public PlayCardHandler(GameController.HandDisplay display, boolean isPlayPhase, int seat, int card, int suit, int trickIndex, int delay) {
        this.display = display;
        this.isPlayPhase = isPlayPhase;
        this.seat = seat;
        this.card = card;
        this.suit = suit;
        this.trickIndex = trickIndex;
        this.delay = delay;
    }

    @Override
    public void onComplete(DatabaseError databaseError, boolean success, DataSnapshot dataSnapshot) {
        if (success && dataSnapshot != null && dataSnapshot.getValue() != null) {
            display.controller.archiveRef.push().setValue(dataSnapshot.getValue());

            // Counted only when the move is for another seat or was sent with a delay.
            if (seat != display.controller.currentSeat || delay != 0) {
                if (!display.controller.isBot(seat)) {
                    display.controller.callCounts[seat - 1]++;
                    if (display.controller.callCounts[seat - 1] == 3) {
                        display.controller.replaceWithBot(seat);
                    }
                }
            }
        }
    }

    @Override
    public Transaction.Result doTransaction(MutableData currentData) {
        if (currentData.getValue() != null) {
            GameState gs = Helpers.getValue(currentData, GameState.class);
            if (gs != null) {
                // For an entry written here, index 0 is the seat, 2 the suit and 3 the trick
                // index.
                String[] strStates = display.controller.splitGameData(gs.gameDataStr);
                if (isPlayPhase) {
                    // Accepted only if the suit differs from the stored one and this seat follows
                    // the stored seat (or this suit and the lead suit are both 1). The trick index
                    // also must not go backwards, and bidSum must not exceed it.
                    if (gs.gameStage.equals("PLAYCARD") && suit != Integer.parseInt(strStates[2])
                            && (display.nextSeat(Integer.parseInt(strStates[0])) == seat || (suit == 1 && display.leadSuit == 1))
                            && !(Integer.parseInt(strStates[0]) == seat && suit == Integer.parseInt(strStates[2]))
                            && trickIndex >= Integer.parseInt(strStates[3]) && display.bidSum <= trickIndex) {
                        currentData.setValue(new GameState("PLAYCARD", Arrays.toString(new int[]{seat, card, suit, trickIndex}), display.controller.dealer));
                    } else if (gs.gameStage.equals("SEETRUMP") && Integer.parseInt(strStates[0]) == seat) {
                        int newSuit = 0;
                        if (card != 0) {
                            // Cards come in blocks of 8 per suit: card 10 gives (10 - 1) / 8 + 1 =
                            // 2. Card 0 keeps suit 0.
                            newSuit = (card - 1) / 8 + 1;
                        }
                        if (newSuit != display.controller.bidState.trumpSuit) {
                            int ss = 0;
                            int[] hand = display.controller.getHand(seat);
                            if (display.controller.bidState.trumpSuit != 0) {
                                // Counts the hand's cards of the trump suit: for trump suit 2 the
                                // range is 9 to 16.
                                for (int i = (display.controller.bidState.trumpSuit - 1) * 8 + 1; i < (display.controller.bidState.trumpSuit - 1) * 8 + 9; i++) {
                                    for (int j : hand) {
                                        if (j == i) {
                                            ss++;
                                        }
                                    }
                                }
                            }
                            // the hand still holds cards of the trump suit
                            if (ss != 0) {
                                return Transaction.abort();
                            }
                        }
                        currentData.setValue(new GameState("PLAYCARD", Arrays.toString(new int[]{seat, card, suit, trickIndex}), display.controller.dealer));
                    } else if (!gs.gameStage.equals("SINGLEHANDDATA")) {
                        return Transaction.abort();
                    } else {
                        currentData.setValue(new GameState("PLAYCARD", Arrays.toString(new int[]{seat, card, suit, trickIndex}), display.controller.dealer));
                    }
                } else if (!gs.gameStage.equals("PLAYCARD")) {
                    // Outside play phase, only a PLAYCARD entry from a different seat becomes
                    // SEETRUMP.
                    return Transaction.abort();
                } else if (Integer.parseInt(strStates[0]) == seat) {
                    return Transaction.abort();
                } else {
                    currentData.setValue(new GameState("SEETRUMP", Arrays.toString(new int[]{seat, card}), display.controller.dealer));
                }
            }
        }
        // Also reached when the node is null or cannot be read as a GameState, which commits it
        // unchanged.
        return new Transaction.Result(true, currentData.getNode(), null);
    }
}
