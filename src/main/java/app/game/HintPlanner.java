package app.game;

import android.util.Log;

public class HintPlanner {

    public int currentPlayer;
    public int mode;
    public int variant;
    public int suit;
    public int leadSuit;
    public int bidder;
    public int forceFlag = 0;
    public int partner, reserve, score, moves;
    public int tableau[];
    public int[] pile;
    public int[] foundations;
    public TileRules tileRules = new TileRules();

    public HintPlanner(int mode, int currentPlayer, int bidder, int variant, int suit, int leadSuit, int partner, final int[] Table, int[] pile, int[] foundations, int reserve, int score, int moves, int firstCard) {
        this.mode = mode;
        this.currentPlayer = currentPlayer;
        this.bidder = bidder;
        this.variant = variant;
        this.suit = suit;
        this.leadSuit = leadSuit;
        // 5: take the suit from firstCard, or 0 when there is no card
        if (this.leadSuit == 5) {
            this.leadSuit = firstCard != 0 ? (firstCard - 1) / 8 + 1 : 0;
        }
        this.partner = partner;
        this.tableau = new int[8];
        System.arraycopy(Table, 0, this.tableau, 0, 8);
        this.pile = new int[pile.length];
        System.arraycopy(pile, 0, this.pile, 0, pile.length);
        this.foundations = new int[4];
        System.arraycopy(foundations, 0, this.foundations, 0, 4);
        this.reserve = reserve;
        this.score = score;
        this.moves = moves;
    }

    // Card values start at 1, eight per row; (card - 1) % 8 is the rank inside the row.
    public final int sumHighRanks(int[] cards) {
        int total = 0;
        for (int card : cards) {
            if (card != 0) {
                int rank = (card - 1) % 8;
                if (rank >= 4) {
                    total += rank;
                }
            }
        }
        return total;
    }

    public final int chooseLeadSuitCard() {
        int highestCard = findHighestCard(tileRules.tilesInRow(this.leadSuit, this.tableau));
        if (tileRules.hasHigherInSameGroup(this.pile, highestCard)) {
            int lowestCard = findLowestCard(tileRules.tilesInRow(this.leadSuit, this.tableau));
            if ((lowestCard - 1) % 8 < 4) {
                return findLowestCard(tileRules.tilesInRow(this.leadSuit, this.tableau));
            }
            return 0;
        } else if ((findHighestCard(tileRules.tilesInRow(this.leadSuit, this.pile)) - 1) % 8 >= 4) {
            return highestCard;
        } else {
            return ((float) tileRules.countInRow(this.tableau, this.leadSuit)) / (8 - this.reserve) >= 0.62 ? highestCard : 0;
        }
    }

    public final int findHighestNonFoundation(int[] cards) {
        int bestCard = 0;
        int bestRank = -1;
        for (int card : cards) {
            if (card != 0) {
                if (tileRules.rowOf(card) != this.leadSuit) {
                    int rank = (card - 1) % 8;
                    if (rank > bestRank) {
                        bestCard = card;
                        bestRank = rank;
                    }
                }
            }
        }
        if (bestCard != 0) {
            return bestCard;
        }
        return findLowestCard(cards);
    }

    public final int findHighestCard(int[] cards) {
        int bestCard = 0;
        int bestRank = -1;
        for (int card : cards) {
            if (card != 0) {
                int rank = (card - 1) % 8;
                if (rank > bestRank) {
                    bestCard = card;
                    bestRank = rank;
                }
            }
        }
        return bestCard;
    }

    public final int findHighestOfSuit(int[] cards) {
        int targetSuit = this.variant != 0 && tileRules.tilesInRow(this.leadSuit, cards).length != 0 ? this.leadSuit : this.suit;
        int bestCard = 0;
        int bestRank = -1;
        for (int card : cards) {
            if (card != 0) {
                int rank = (card - 1) % 8;
                if (rank > bestRank && tileRules.rowOf(card) == targetSuit) {
                    bestCard = card;
                    bestRank = rank;
                }
            }
        }
        return bestCard;
    }

    public final int findLowestNonFoundation(int[] cards) {
        int bestCard = 0;
        int bestRank = 100;
        for (int card : cards) {
            if (card != 0) {
                if (tileRules.rowOf(card) != this.leadSuit) {
                    int rank = (card - 1) % 8;
                    if (rank < bestRank) {
                        bestCard = card;
                        bestRank = rank;
                    }
                }
            }
        }
        if (bestCard != 0) {
            return bestCard;
        }
        return findLowestCard(cards);
    }

    public final int findLowestCard(int[] cards) {
        int bestCard = 0;
        int bestRank = 100;
        for (int card : cards) {
            if (card != 0) {
                int rank = (card - 1) % 8;
                if (rank < bestRank) {
                    bestCard = card;
                    bestRank = rank;
                }
            }
        }
        return bestCard;
    }

    public int chooseMove() {
        if (this.mode == 1) {
            int[] hand = new int[8];
            System.arraycopy(this.tableau, 0, hand, 0, 8);
            if (this.bidder == this.currentPlayer || this.variant == 1) {
                for (int index = 0; index < 8; index++) {
                    if (tileRules.rowOf(hand[index]) == this.leadSuit) {
                        hand[index] = 0;
                    }
                }
            }
            int[] sorted = TileRules.sortDescending(hand);
            int count = 0;
            for (int card : sorted) {
                if (card != 0) {
                    count++;
                }
            }
            int[] present = new int[count];
            System.arraycopy(sorted, 0, present, 0, count);
            int[] candidates = new int[count];
            int found = 0;
            for (int index = 0; index < count; index++) {
                if ((tileRules.countInRow(this.pile, tileRules.rowOf(present[index])) >= 4
                        || (this.variant == 1 || this.bidder == this.currentPlayer) && this.leadSuit == 0)
                        && !tileRules.hasHigherInSameGroup(this.pile, present[index])) {
                    candidates[found] = present[index];
                    found++;
                }
            }
            int highestCard = findHighestCard(candidates);
            if (highestCard != 0) {
                int leadCard = chooseLeadSuitCard();
                if (this.bidder == this.currentPlayer && leadCard != 0) {
                    return leadCard;
                }
                return highestCard;
            }
            if (this.bidder == this.currentPlayer) {
                int leadCard = chooseLeadSuitCard();
                if (leadCard != 0) {
                    return leadCard;
                }
            }
            if (this.bidder == this.partner) {
                int topCard = findHighestCard(this.tableau);
                if ((topCard - 1) % 8 >= 4) {
                    if (tileRules.countInRow(this.pile, tileRules.rowOf(topCard)) < 3) {
                        return topCard;
                    }
                }
            }
            int lowestOther = findLowestNonFoundation(this.tableau);
            if (this.bidder != this.currentPlayer && this.variant != 1 || (lowestOther - 1) % 8 >= 4) {
                int lowestDominant = findLowestCard(tileRules.tilesInRow(tileRules.pickDominantGroup(this.tableau), this.tableau));
                if (lowestDominant != 0 && (lowestDominant - 1) % 8 < 4) {
                    return lowestDominant;
                }
                return findLowestCard(this.tableau);
            }
            return lowestOther;
        }
        if (this.mode == 2) {
            int[] sameSuit = tileRules.tilesInRow(this.suit, this.tableau);
            if (sameSuit.length != 0) {
                if (this.bidder == this.currentPlayer || this.variant == 1) {
                    if (this.suit == this.leadSuit) {
                        int pileHighest = findHighestCard(tileRules.tilesInRow(this.suit, this.pile));
                        if (tileRules.tilesInRow(this.suit, this.pile).length <= 3) {
                            int pileRank = (pileHighest - 1) % 8;
                            if (pileRank >= 4) {
                                int ownHighest = findHighestCard(sameSuit);
                                if ((ownHighest - 1) % 8 > pileRank) {
                                    return ownHighest;
                                }
                                return findLowestCard(sameSuit);
                            }
                        }
                        return findLowestCard(sameSuit);
                    }
                }
                int highestOfSuit = findHighestCard(sameSuit);
                int previousIndex = this.currentPlayer == 1 ? 3 : this.currentPlayer - 2;
                int ownRank = (highestOfSuit - 1) % 8;
                if (ownRank > (this.foundations[previousIndex] - 1) % 8) {
                    int[] pileOfSuit = tileRules.tilesInRow(this.suit, this.pile);
                    if (ownRank > (findHighestCard(pileOfSuit) - 1) % 8 && (pileOfSuit.length >= 3 || this.leadSuit == 0)) {
                        return highestOfSuit;
                    }
                    if (this.bidder == this.partner && pileOfSuit.length <= 3) {
                        return highestOfSuit;
                    }
                    return findLowestCard(sameSuit);
                }
                return findLowestCard(sameSuit);
            }
            int previousIndex = this.currentPlayer == 1 ? 3 : this.currentPlayer - 2;
            int previousCard = this.foundations[previousIndex];
            boolean playLead = false;
            if (this.bidder != this.currentPlayer && this.variant != 1 || tileRules.tilesInRow(this.leadSuit, this.tableau).length != 0) {
                int previousRank = (previousCard - 1) % 8;
                if (previousRank < 6) {
                    if (previousRank >= 4) {
                        if (this.bidder != this.currentPlayer
                                || (float) tileRules.tilesInRow(this.leadSuit, this.tableau).length / (8 - this.reserve) >= 0.5
                                || 28 - this.moves <= this.score + 4) {
                            playLead = true;
                        }
                    } else if (this.bidder == this.currentPlayer) {
                        if ((float) tileRules.tilesInRow(this.leadSuit, this.tableau).length / (8 - this.reserve) >= 0.6
                                || 28 - this.moves <= this.score + 3) {
                            playLead = true;
                        }
                    } else {
                        int[] pileOfSuit = tileRules.tilesInRow(this.suit, this.pile);
                        if (pileOfSuit.length <= 3 && (findHighestCard(pileOfSuit) - 1) % 8 >= 4) {
                            playLead = true;
                        }
                    }
                } else {
                    playLead = true;
                }
            }
            if (this.bidder == this.currentPlayer && playLead) {
                if (this.variant == 0) {
                    this.forceFlag = 1;
                }
                return findLowestCard(tileRules.tilesInRow(this.leadSuit, this.tableau));
            }
            if (this.bidder != this.currentPlayer && playLead) {
                if (this.variant == 0) {
                    this.forceFlag = 1;
                }
                int[] leadCards = tileRules.tilesInRow(this.leadSuit, this.tableau);
                if (leadCards.length > 0) {
                    return findLowestCard(leadCards);
                }
                return findLowestCard(this.tableau);
            }
            if (this.bidder != this.currentPlayer && this.variant != 1) {
                return findLowestCard(this.tableau);
            }
            int lowestOther = findLowestNonFoundation(this.tableau);
            if ((lowestOther - 1) % 8 <= 4) {
                return lowestOther;
            }
            if (tileRules.countInRow(this.tableau, this.leadSuit) > 0) {
                return findLowestCard(tileRules.tilesInRow(this.leadSuit, this.tableau));
            }
            return findLowestCard(this.tableau);
        }
        if (this.mode == 3) {
            int[] sameSuit = tileRules.tilesInRow(this.suit, this.tableau);
            if (sameSuit.length != 0) {
                int highest = findHighestCard(sameSuit);
                int pileHighest = findHighestCard(tileRules.tilesInRow(this.suit, this.pile));
                int bestPlayed = findHighestOfSuit(this.foundations);
                int[] pileOfSuit = tileRules.tilesInRow(this.suit, this.pile);
                if (bestPlayed == this.foundations[this.partner - 1]) {
                    int partnerRank = (this.foundations[this.partner - 1] - 1) % 8;
                    int pileRank = (pileHighest - 1) % 8;
                    if (partnerRank > pileRank && pileOfSuit.length >= 2) {
                        if ((highest - 1) % 8 >= 4) {
                            return highest;
                        }
                        return findLowestCard(sameSuit);
                    }
                    if ((highest - 1) % 8 > pileRank && pileOfSuit.length >= 2) {
                        return highest;
                    }
                    return findLowestCard(sameSuit);
                }
                int ownRank = (highest - 1) % 8;
                if (ownRank > (bestPlayed - 1) % 8 && pileOfSuit.length >= 2 && ownRank > (pileHighest - 1) % 8
                        && (this.variant == 0 || tileRules.tilesInRow(this.leadSuit, this.foundations).length == 0)) {
                    return highest;
                }
                return findLowestCard(sameSuit);
            }
            int bestPlayed = findHighestOfSuit(this.foundations);
            if (bestPlayed == this.foundations[this.partner - 1]) {
                if (tileRules.tilesInRow(this.suit, this.pile).length < 2 && (this.variant != 1 || this.suit != this.leadSuit)
                        || (this.foundations[this.partner - 1] - 1) % 8 <= (findHighestCard(tileRules.tilesInRow(this.suit, this.pile)) - 1) % 8) {
                    boolean playLead = shouldPlayCards(this.foundations);
                    if (this.variant == 0 && playLead) {
                        this.forceFlag = 1;
                        if (tileRules.tilesInRow(this.leadSuit, this.tableau).length == 0) {
                            return findLowestCard(this.tableau);
                        }
                        if (tileRules.tilesInRow(this.leadSuit, this.foundations).length == 0) {
                            return findLowestCard(tileRules.tilesInRow(this.leadSuit, this.tableau));
                        }
                        int highestLead = findHighestCard(tileRules.tilesInRow(this.leadSuit, this.foundations));
                        if (tileRules.hasHigherInSameGroup(this.tableau, highestLead)) {
                            return tileRules.nextHighestInSameGroup(this.tableau, highestLead);
                        }
                        return findLowestCard(tileRules.tilesInRow(this.leadSuit, this.tableau));
                    }
                    if (this.variant == 1 && shouldPlayCards(this.foundations)) {
                        if (tileRules.tilesInRow(this.leadSuit, this.foundations).length == 0) {
                            return findLowestCard(tileRules.tilesInRow(this.leadSuit, this.tableau));
                        }
                        return tileRules.nextHighestInSameGroup(this.tableau, findHighestCard(tileRules.tilesInRow(this.leadSuit, this.foundations)));
                    }
                    if (this.bidder != this.currentPlayer && this.variant != 1) {
                        return findLowestCard(this.tableau);
                    }
                    return findLowestNonFoundation(this.tableau);
                }
                int highest = findHighestCard(this.tableau);
                if ((highest - 1) % 8 >= 4) {
                    if ((this.bidder == this.currentPlayer || this.variant == 1) && tileRules.rowOf(highest) == this.leadSuit) {
                        int highestOther = findHighestNonFoundation(this.tableau);
                        if (highestOther != 0) {
                            return highestOther;
                        }
                        highest = findLowestCard(this.tableau);
                    }
                    return highest;
                }
                return findLowestCard(this.tableau);
            }
            if (this.variant == 0 && shouldPlayCards(this.foundations)) {
                this.forceFlag = 1;
                if (tileRules.tilesInRow(this.leadSuit, this.tableau).length == 0) {
                    return findLowestCard(this.tableau);
                }
                if (tileRules.tilesInRow(this.leadSuit, this.foundations).length == 0) {
                    return findLowestCard(tileRules.tilesInRow(this.leadSuit, this.tableau));
                }
                int highestLead = findHighestCard(tileRules.tilesInRow(this.leadSuit, this.foundations));
                if (tileRules.hasHigherInSameGroup(this.tableau, highestLead)) {
                    return tileRules.nextHighestInSameGroup(this.tableau, highestLead);
                }
                return findLowestCard(tileRules.tilesInRow(this.leadSuit, this.tableau));
            }
            if (this.variant == 1 && shouldPlayCards(this.foundations)) {
                if (tileRules.tilesInRow(this.leadSuit, this.foundations).length == 0) {
                    return findLowestCard(tileRules.tilesInRow(this.leadSuit, this.tableau));
                }
                return tileRules.nextHighestInSameGroup(this.tableau, findHighestCard(tileRules.tilesInRow(this.leadSuit, this.foundations)));
            }
            if (this.bidder != this.currentPlayer && this.variant != 1) {
                return findLowestCard(this.tableau);
            }
            return findLowestNonFoundation(this.tableau);
        }
        if (this.mode == 4) {
            int[] sameSuit = tileRules.tilesInRow(this.suit, this.tableau);
            if (sameSuit.length != 0) {
                int highest = findHighestCard(sameSuit);
                int bestPlayed = findHighestOfSuit(this.foundations);
                if (bestPlayed == this.foundations[this.partner - 1]) {
                    if (this.bidder != this.currentPlayer && this.variant != 1 || this.suit == this.leadSuit) {
                        if (this.bidder != this.currentPlayer && this.variant == 0) {
                            return highest;
                        }
                        return findLowestCard(sameSuit);
                    }
                    return highest;
                }
                if (this.variant != 0 && tileRules.tilesInRow(this.leadSuit, this.foundations).length != 0) {
                    return findLowestCard(sameSuit);
                }
                if (highest > findHighestOfSuit(this.foundations)) {
                    return highest;
                }
                return findLowestCard(sameSuit);
            }
            int bestPlayed = findHighestOfSuit(this.foundations);
            if (bestPlayed == this.foundations[this.partner - 1]) {
                Log.d("POOO", "LLLLL");
                return findHighestNonFoundation(this.tableau);
            }
            boolean playLead = false;
            if (this.bidder != this.currentPlayer && this.variant != 1 || tileRules.tilesInRow(this.leadSuit, this.tableau).length != 0) {
                int highRanks = sumHighRanks(this.foundations);
                if (highRanks >= 6) {
                    if ((this.bidder == this.currentPlayer || this.variant == 1) && tileRules.tilesInRow(this.leadSuit, this.foundations).length != 0) {
                        playLead = tileRules.hasHigherInSameGroup(this.tableau, findHighestCard(tileRules.tilesInRow(this.leadSuit, this.foundations)));
                    } else {
                        playLead = true;
                    }
                } else if (highRanks >= 4) {
                    if (this.bidder == this.currentPlayer || this.variant != 0) {
                        if (this.bidder != this.currentPlayer) {
                            if (tileRules.tilesInRow(this.leadSuit, this.foundations).length != 0) {
                                playLead = tileRules.hasHigherInSameGroup(this.tableau, findHighestCard(tileRules.tilesInRow(this.leadSuit, this.foundations)));
                            } else {
                                playLead = true;
                            }
                        } else if ((float) tileRules.tilesInRow(this.leadSuit, this.tableau).length / (8 - this.reserve) >= 0.5) {
                            if (tileRules.tilesInRow(this.leadSuit, this.foundations).length != 0) {
                                playLead = tileRules.hasHigherInSameGroup(this.tableau, findHighestCard(tileRules.tilesInRow(this.leadSuit, this.foundations)));
                            } else {
                                playLead = true;
                            }
                        } else if (28 - this.score + 1 >= this.moves) {
                            if (tileRules.tilesInRow(this.leadSuit, this.foundations).length != 0) {
                                playLead = tileRules.hasHigherInSameGroup(this.tableau, findHighestCard(tileRules.tilesInRow(this.leadSuit, this.foundations)));
                            } else {
                                playLead = true;
                            }
                        }
                    } else {
                        playLead = true;
                    }
                }
            }
            if (this.variant == 0 && playLead) {
                Log.d("POOO", "Ljjjj");
                this.forceFlag = 1;
                if (tileRules.tilesInRow(this.leadSuit, this.tableau).length == 0) {
                    return findLowestCard(this.tableau);
                }
                if (tileRules.tilesInRow(this.leadSuit, this.foundations).length == 0) {
                    return findLowestCard(tileRules.tilesInRow(this.leadSuit, this.tableau));
                }
                int highestLead = findHighestCard(tileRules.tilesInRow(this.leadSuit, this.foundations));
                if (tileRules.hasHigherInSameGroup(this.tableau, highestLead)) {
                    return tileRules.nextHighestInSameGroup(this.tableau, highestLead);
                }
                return findLowestCard(tileRules.tilesInRow(this.leadSuit, this.tableau));
            }
            if (this.variant == 1 && playLead) {
                Log.d("POOO", "bbbbb");
                if (tileRules.tilesInRow(this.leadSuit, this.foundations).length == 0) {
                    return findLowestCard(tileRules.tilesInRow(this.leadSuit, this.tableau));
                }
                return tileRules.nextHighestInSameGroup(this.tableau, findHighestCard(tileRules.tilesInRow(this.leadSuit, this.foundations)));
            }
            int lowestOther = findLowestNonFoundation(this.tableau);
            if (this.bidder != this.currentPlayer && this.variant != 1 || (lowestOther - 1) % 8 > 4) {
                Log.d("POOO", "mmmmmmmmm");
                return findLowestCard(this.tableau);
            }
            Log.d("POOO", "ttttttt");
            return lowestOther;
        }
        return 0;
    }

    public final boolean shouldPlayCards(int[] cards) {
        if (this.bidder != this.currentPlayer && this.variant != 1 || tileRules.tilesInRow(this.leadSuit, this.tableau).length != 0) {
            int highRanks = sumHighRanks(cards);
            if (highRanks >= 6) {
                if (this.bidder != this.currentPlayer && this.variant != 1) {
                    return true;
                }
                if (tileRules.tilesInRow(this.leadSuit, cards).length == 0) {
                    return true;
                }
                return tileRules.hasHigherInSameGroup(this.tableau, findHighestCard(tileRules.tilesInRow(this.leadSuit, cards)));
            }
            if (highRanks >= 4) {
                if (this.bidder != this.currentPlayer && this.variant == 0) {
                    return true;
                }
                if (this.bidder != this.currentPlayer) {
                    if (tileRules.tilesInRow(this.leadSuit, cards).length == 0) {
                        return true;
                    }
                    return tileRules.hasHigherInSameGroup(this.tableau, findHighestCard(tileRules.tilesInRow(this.leadSuit, cards)));
                }
                if ((float) tileRules.tilesInRow(this.leadSuit, this.tableau).length / (8 - this.reserve) >= 0.5) {
                    if (tileRules.tilesInRow(this.leadSuit, cards).length == 0) {
                        return true;
                    }
                    return tileRules.hasHigherInSameGroup(this.tableau, findHighestCard(tileRules.tilesInRow(this.leadSuit, cards)));
                }
                if (28 - this.score + 3 >= this.moves) {
                    if (tileRules.tilesInRow(this.leadSuit, cards).length == 0) {
                        return true;
                    }
                    return tileRules.hasHigherInSameGroup(this.tableau, findHighestCard(tileRules.tilesInRow(this.leadSuit, cards)));
                }
                return false;
            }
            int[] pileOfSuit = tileRules.tilesInRow(this.suit, this.pile);
            if (pileOfSuit.length <= 2 && (findHighestCard(pileOfSuit) - 1) % 8 >= 4) {
                if (this.bidder != this.currentPlayer && this.variant == 0) {
                    return true;
                }
                if (this.bidder != this.currentPlayer) {
                    if (tileRules.tilesInRow(this.leadSuit, cards).length == 0) {
                        return true;
                    }
                    return tileRules.hasHigherInSameGroup(this.tableau, findHighestCard(tileRules.tilesInRow(this.leadSuit, cards)));
                }
                if ((float) tileRules.tilesInRow(this.leadSuit, this.tableau).length / (8 - this.reserve) >= 0.5) {
                    if (tileRules.tilesInRow(this.leadSuit, cards).length == 0) {
                        return true;
                    }
                    return tileRules.hasHigherInSameGroup(this.tableau, findHighestCard(tileRules.tilesInRow(this.leadSuit, cards)));
                }
                if (28 - this.score + 3 >= this.moves) {
                    if (tileRules.tilesInRow(this.leadSuit, cards).length == 0) {
                        return true;
                    }
                    return tileRules.hasHigherInSameGroup(this.tableau, findHighestCard(tileRules.tilesInRow(this.leadSuit, cards)));
                }
            }
            if (this.bidder != this.currentPlayer && this.bidder != this.partner) {
                if (this.variant == 0) {
                    return this.score + 2 >= this.moves;
                }
                if (tileRules.tilesInRow(this.leadSuit, cards).length == 0) {
                    return true;
                }
                return tileRules.hasHigherInSameGroup(this.tableau, findHighestCard(tileRules.tilesInRow(this.leadSuit, cards)));
            }
            if (this.variant == 0 && this.bidder != this.currentPlayer) {
                return 28 - this.score + 2 > this.moves;
            }
            if (this.bidder != this.currentPlayer) {
                if (tileRules.tilesInRow(this.leadSuit, cards).length == 0) {
                    return true;
                }
                return tileRules.hasHigherInSameGroup(this.tableau, findHighestCard(tileRules.tilesInRow(this.leadSuit, cards)));
            }
            if (tileRules.tilesInRow(this.leadSuit, cards).length == 0) {
                return true;
            }
            return tileRules.hasHigherInSameGroup(this.tableau, findHighestCard(tileRules.tilesInRow(this.leadSuit, cards)));
        }
        return false;
    }
}
