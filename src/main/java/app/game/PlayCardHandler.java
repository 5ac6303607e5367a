package app.game;

import app.support.Helpers;
import c.d.b.c.d.s.e_2;
import c.d.c.m.c_2;
import c.d.c.m.d_2;
import c.d.c.m.m;
import c.d.c.m.t;
import c.d.c.m.u;

import java.util.Arrays;

public class PlayCardHandler implements t {
    public final GameController.HandDisplay display;
    public final boolean isPlayPhase;

    public final int seat;
    public final int card;
    public final int suit;
    public final int trickIndex;
    public final int round;

    public PlayCardHandler(GameController.HandDisplay display, boolean isPlayPhase, int seat, int card, int suit, int trickIndex, int round) {
        this.display = display;
        this.isPlayPhase = isPlayPhase;
        this.seat = seat;
        this.card = card;
        this.suit = suit;
        this.trickIndex = trickIndex;
        this.round = round;
    }

    @Override
    public void a(d_2 data, boolean success, c_2 handler) {
        if (success && handler != null && handler.c() != null) {
            display.controller.archiveRef.k().n(handler.c());

            if (seat != display.controller.currentSeat || round != 0) {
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
    public u b(m currentData) {
        if (currentData.b() != null) {
            GameState gs = (GameState) Helpers.getValue(currentData, GameState.class);
            if (gs != null) {
                String[] strStates = display.controller.splitGameData(gs.gameDataStr);
                if (isPlayPhase) {
                    if (gs.gameStage.equals("PLAYCARD") && suit != Integer.parseInt(strStates[2])
                            && (display.nextSeat(Integer.parseInt(strStates[0])) == seat || (suit == 1 && display.leadSuit == 1))
                            && !(Integer.parseInt(strStates[0]) == seat && suit == Integer.parseInt(strStates[2]))
                            && trickIndex >= Integer.parseInt(strStates[3]) && display.bidSum <= trickIndex) {
                        currentData.c(new GameState("PLAYCARD", Arrays.toString(new int[]{seat, card, suit, trickIndex}), display.controller.dealer));
                    } else if (gs.gameStage.equals("SEETRUMP") && Integer.parseInt(strStates[0]) == seat) {
                        int newSuit = 0;
                        if (card != 0) {
                            newSuit = (card - 1) / 8 + 1;
                        }
                        if (newSuit != display.controller.bidState.trumpSuit) {
                            int ss = 0;
                            int[] hand = display.controller.getHand(seat);
                            if (display.controller.bidState.trumpSuit != 0) {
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
                                return e_2.c();
                            }
                        }
                        currentData.c(new GameState("PLAYCARD", Arrays.toString(new int[]{seat, card, suit, trickIndex}), display.controller.dealer));
                    } else if (!gs.gameStage.equals("SINGLEHANDDATA")) {
                        return e_2.c();
                    } else {
                        currentData.c(new GameState("PLAYCARD", Arrays.toString(new int[]{seat, card, suit, trickIndex}), display.controller.dealer));
                    }
                } else if (!gs.gameStage.equals("PLAYCARD")) {
                    return e_2.c();
                } else if (Integer.parseInt(strStates[0]) == seat) {
                    return e_2.c();
                } else {
                    currentData.c(new GameState("SEETRUMP", Arrays.toString(new int[]{seat, card}), display.controller.dealer));
                }
            }
        }
        return new u(true, currentData.a(), null);
    }
}
