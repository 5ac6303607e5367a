package app.game;

import android.util.Log;

public class CardAi {

    public int currentPlayer;
    public int mode;
    public int trumpShown;
    public int leadSuit;
    public int trump;
    public int bidder;
    public int revealTrump = 0;
    public int partner, tricksPlayed, score, bid;
    public int hand[];
    public int[] unseen;
    public int[] trickCards;
    public CardRules rules = new CardRules();

    public CardAi(int mode, int currentPlayer, int bidder, int trumpShown, int leadSuit, int trump, int partner, final int[] hand, int[] unseen, int[] trickCards, int tricksPlayed, int score, int bid, int firstCard) {
        this.mode = mode;
        this.currentPlayer = currentPlayer;
        this.bidder = bidder;
        this.trumpShown = trumpShown;
        this.leadSuit = leadSuit;
        this.trump = trump;
        // 5: take the suit from firstCard, or 0 when there is no card
        if (this.trump == 5) {
            this.trump = firstCard != 0 ? (firstCard - 1) / 8 + 1 : 0;
        }
        this.partner = partner;
        this.hand = new int[8];
        System.arraycopy(hand, 0, this.hand, 0, 8);
        this.unseen = new int[unseen.length];
        System.arraycopy(unseen, 0, this.unseen, 0, unseen.length);
        this.trickCards = new int[4];
        System.arraycopy(trickCards, 0, this.trickCards, 0, 4);
        this.tricksPlayed = tricksPlayed;
        this.score = score;
        this.bid = bid;
    }

    // Card values start at 1, eight per suit; (card - 1) % 8 is the rank inside the suit.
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

    public final int chooseTrumpLead() {
        int highestCard = findHighestCard(rules.cardsInSuit(this.trump, this.hand));
        if (rules.hasHigherInSuit(this.unseen, highestCard)) {
            int lowestCard = findLowestCard(rules.cardsInSuit(this.trump, this.hand));
            if ((lowestCard - 1) % 8 < 4) {
                return findLowestCard(rules.cardsInSuit(this.trump, this.hand));
            }
            return 0;
        } else if ((findHighestCard(rules.cardsInSuit(this.trump, this.unseen)) - 1) % 8 >= 4) {
            return highestCard;
        } else {
            return ((float) rules.countInSuit(this.hand, this.trump)) / (8 - this.tricksPlayed) >= 0.62 ? highestCard : 0;
        }
    }

    public final int findHighestNonTrump(int[] cards) {
        int bestCard = 0;
        int bestRank = -1;
        for (int card : cards) {
            if (card != 0) {
                if (rules.suitOf(card) != this.trump) {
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

    public final int findWinningCard(int[] cards) {
        int targetSuit = this.trumpShown != 0 && rules.cardsInSuit(this.trump, cards).length != 0 ? this.trump : this.leadSuit;
        int bestCard = 0;
        int bestRank = -1;
        for (int card : cards) {
            if (card != 0) {
                int rank = (card - 1) % 8;
                if (rank > bestRank && rules.suitOf(card) == targetSuit) {
                    bestCard = card;
                    bestRank = rank;
                }
            }
        }
        return bestCard;
    }

    public final int findLowestNonTrump(int[] cards) {
        int bestCard = 0;
        int bestRank = 100;
        for (int card : cards) {
            if (card != 0) {
                if (rules.suitOf(card) != this.trump) {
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

    public int chooseCard() {
        if (this.mode == 1) {
            int[] hand = new int[8];
            System.arraycopy(this.hand, 0, hand, 0, 8);
            if (this.bidder == this.currentPlayer || this.trumpShown == 1) {
                for (int index = 0; index < 8; index++) {
                    if (rules.suitOf(hand[index]) == this.trump) {
                        hand[index] = 0;
                    }
                }
            }
            int[] sorted = CardRules.sortDescending(hand);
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
                if ((rules.countInSuit(this.unseen, rules.suitOf(present[index])) >= 4
                        || (this.trumpShown == 1 || this.bidder == this.currentPlayer) && this.trump == 0)
                        && !rules.hasHigherInSuit(this.unseen, present[index])) {
                    candidates[found] = present[index];
                    found++;
                }
            }
            int highestCard = findHighestCard(candidates);
            if (highestCard != 0) {
                int trumpLead = chooseTrumpLead();
                if (this.bidder == this.currentPlayer && trumpLead != 0) {
                    return trumpLead;
                }
                return highestCard;
            }
            if (this.bidder == this.currentPlayer) {
                int trumpLead = chooseTrumpLead();
                if (trumpLead != 0) {
                    return trumpLead;
                }
            }
            if (this.bidder == this.partner) {
                int topCard = findHighestCard(this.hand);
                if ((topCard - 1) % 8 >= 4) {
                    if (rules.countInSuit(this.unseen, rules.suitOf(topCard)) < 3) {
                        return topCard;
                    }
                }
            }
            int lowestOther = findLowestNonTrump(this.hand);
            if (this.bidder != this.currentPlayer && this.trumpShown != 1 || (lowestOther - 1) % 8 >= 4) {
                int lowestDominant = findLowestCard(rules.cardsInSuit(rules.strongestSuit(this.hand), this.hand));
                if (lowestDominant != 0 && (lowestDominant - 1) % 8 < 4) {
                    return lowestDominant;
                }
                return findLowestCard(this.hand);
            }
            return lowestOther;
        }
        if (this.mode == 2) {
            int[] sameSuit = rules.cardsInSuit(this.leadSuit, this.hand);
            if (sameSuit.length != 0) {
                if (this.bidder == this.currentPlayer || this.trumpShown == 1) {
                    if (this.leadSuit == this.trump) {
                        int unseenHighest = findHighestCard(rules.cardsInSuit(this.leadSuit, this.unseen));
                        if (rules.cardsInSuit(this.leadSuit, this.unseen).length <= 3) {
                            int unseenRank = (unseenHighest - 1) % 8;
                            if (unseenRank >= 4) {
                                int ownHighest = findHighestCard(sameSuit);
                                if ((ownHighest - 1) % 8 > unseenRank) {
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
                if (ownRank > (this.trickCards[previousIndex] - 1) % 8) {
                    int[] unseenOfSuit = rules.cardsInSuit(this.leadSuit, this.unseen);
                    if (ownRank > (findHighestCard(unseenOfSuit) - 1) % 8 && (unseenOfSuit.length >= 3 || this.trump == 0)) {
                        return highestOfSuit;
                    }
                    if (this.bidder == this.partner && unseenOfSuit.length <= 3) {
                        return highestOfSuit;
                    }
                    return findLowestCard(sameSuit);
                }
                return findLowestCard(sameSuit);
            }
            int previousIndex = this.currentPlayer == 1 ? 3 : this.currentPlayer - 2;
            int previousCard = this.trickCards[previousIndex];
            boolean playTrump = false;
            if (this.bidder != this.currentPlayer && this.trumpShown != 1 || rules.cardsInSuit(this.trump, this.hand).length != 0) {
                int previousRank = (previousCard - 1) % 8;
                if (previousRank < 6) {
                    if (previousRank >= 4) {
                        if (this.bidder != this.currentPlayer
                                || (float) rules.cardsInSuit(this.trump, this.hand).length / (8 - this.tricksPlayed) >= 0.5
                                || 28 - this.bid <= this.score + 4) {
                            playTrump = true;
                        }
                    } else if (this.bidder == this.currentPlayer) {
                        if ((float) rules.cardsInSuit(this.trump, this.hand).length / (8 - this.tricksPlayed) >= 0.6
                                || 28 - this.bid <= this.score + 3) {
                            playTrump = true;
                        }
                    } else {
                        int[] unseenOfSuit = rules.cardsInSuit(this.leadSuit, this.unseen);
                        if (unseenOfSuit.length <= 3 && (findHighestCard(unseenOfSuit) - 1) % 8 >= 4) {
                            playTrump = true;
                        }
                    }
                } else {
                    playTrump = true;
                }
            }
            if (this.bidder == this.currentPlayer && playTrump) {
                if (this.trumpShown == 0) {
                    this.revealTrump = 1;
                }
                return findLowestCard(rules.cardsInSuit(this.trump, this.hand));
            }
            if (this.bidder != this.currentPlayer && playTrump) {
                if (this.trumpShown == 0) {
                    this.revealTrump = 1;
                }
                int[] trumps = rules.cardsInSuit(this.trump, this.hand);
                if (trumps.length > 0) {
                    return findLowestCard(trumps);
                }
                return findLowestCard(this.hand);
            }
            if (this.bidder != this.currentPlayer && this.trumpShown != 1) {
                return findLowestCard(this.hand);
            }
            int lowestOther = findLowestNonTrump(this.hand);
            if ((lowestOther - 1) % 8 <= 4) {
                return lowestOther;
            }
            if (rules.countInSuit(this.hand, this.trump) > 0) {
                return findLowestCard(rules.cardsInSuit(this.trump, this.hand));
            }
            return findLowestCard(this.hand);
        }
        if (this.mode == 3) {
            int[] sameSuit = rules.cardsInSuit(this.leadSuit, this.hand);
            if (sameSuit.length != 0) {
                int highest = findHighestCard(sameSuit);
                int unseenHighest = findHighestCard(rules.cardsInSuit(this.leadSuit, this.unseen));
                int bestPlayed = findWinningCard(this.trickCards);
                int[] unseenOfSuit = rules.cardsInSuit(this.leadSuit, this.unseen);
                if (bestPlayed == this.trickCards[this.partner - 1]) {
                    int partnerRank = (this.trickCards[this.partner - 1] - 1) % 8;
                    int unseenRank = (unseenHighest - 1) % 8;
                    if (partnerRank > unseenRank && unseenOfSuit.length >= 2) {
                        if ((highest - 1) % 8 >= 4) {
                            return highest;
                        }
                        return findLowestCard(sameSuit);
                    }
                    if ((highest - 1) % 8 > unseenRank && unseenOfSuit.length >= 2) {
                        return highest;
                    }
                    return findLowestCard(sameSuit);
                }
                int ownRank = (highest - 1) % 8;
                if (ownRank > (bestPlayed - 1) % 8 && unseenOfSuit.length >= 2 && ownRank > (unseenHighest - 1) % 8
                        && (this.trumpShown == 0 || rules.cardsInSuit(this.trump, this.trickCards).length == 0)) {
                    return highest;
                }
                return findLowestCard(sameSuit);
            }
            int bestPlayed = findWinningCard(this.trickCards);
            if (bestPlayed == this.trickCards[this.partner - 1]) {
                if (rules.cardsInSuit(this.leadSuit, this.unseen).length < 2 && (this.trumpShown != 1 || this.leadSuit != this.trump)
                        || (this.trickCards[this.partner - 1] - 1) % 8 <= (findHighestCard(rules.cardsInSuit(this.leadSuit, this.unseen)) - 1) % 8) {
                    boolean playTrump = shouldTrump(this.trickCards);
                    if (this.trumpShown == 0 && playTrump) {
                        this.revealTrump = 1;
                        if (rules.cardsInSuit(this.trump, this.hand).length == 0) {
                            return findLowestCard(this.hand);
                        }
                        if (rules.cardsInSuit(this.trump, this.trickCards).length == 0) {
                            return findLowestCard(rules.cardsInSuit(this.trump, this.hand));
                        }
                        int highestTrump = findHighestCard(rules.cardsInSuit(this.trump, this.trickCards));
                        if (rules.hasHigherInSuit(this.hand, highestTrump)) {
                            return rules.nextHigherInSuit(this.hand, highestTrump);
                        }
                        return findLowestCard(rules.cardsInSuit(this.trump, this.hand));
                    }
                    if (this.trumpShown == 1 && shouldTrump(this.trickCards)) {
                        if (rules.cardsInSuit(this.trump, this.trickCards).length == 0) {
                            return findLowestCard(rules.cardsInSuit(this.trump, this.hand));
                        }
                        return rules.nextHigherInSuit(this.hand, findHighestCard(rules.cardsInSuit(this.trump, this.trickCards)));
                    }
                    if (this.bidder != this.currentPlayer && this.trumpShown != 1) {
                        return findLowestCard(this.hand);
                    }
                    return findLowestNonTrump(this.hand);
                }
                int highest = findHighestCard(this.hand);
                if ((highest - 1) % 8 >= 4) {
                    if ((this.bidder == this.currentPlayer || this.trumpShown == 1) && rules.suitOf(highest) == this.trump) {
                        int highestOther = findHighestNonTrump(this.hand);
                        if (highestOther != 0) {
                            return highestOther;
                        }
                        highest = findLowestCard(this.hand);
                    }
                    return highest;
                }
                return findLowestCard(this.hand);
            }
            if (this.trumpShown == 0 && shouldTrump(this.trickCards)) {
                this.revealTrump = 1;
                if (rules.cardsInSuit(this.trump, this.hand).length == 0) {
                    return findLowestCard(this.hand);
                }
                if (rules.cardsInSuit(this.trump, this.trickCards).length == 0) {
                    return findLowestCard(rules.cardsInSuit(this.trump, this.hand));
                }
                int highestTrump = findHighestCard(rules.cardsInSuit(this.trump, this.trickCards));
                if (rules.hasHigherInSuit(this.hand, highestTrump)) {
                    return rules.nextHigherInSuit(this.hand, highestTrump);
                }
                return findLowestCard(rules.cardsInSuit(this.trump, this.hand));
            }
            if (this.trumpShown == 1 && shouldTrump(this.trickCards)) {
                if (rules.cardsInSuit(this.trump, this.trickCards).length == 0) {
                    return findLowestCard(rules.cardsInSuit(this.trump, this.hand));
                }
                return rules.nextHigherInSuit(this.hand, findHighestCard(rules.cardsInSuit(this.trump, this.trickCards)));
            }
            if (this.bidder != this.currentPlayer && this.trumpShown != 1) {
                return findLowestCard(this.hand);
            }
            return findLowestNonTrump(this.hand);
        }
        if (this.mode == 4) {
            int[] sameSuit = rules.cardsInSuit(this.leadSuit, this.hand);
            if (sameSuit.length != 0) {
                int highest = findHighestCard(sameSuit);
                int bestPlayed = findWinningCard(this.trickCards);
                if (bestPlayed == this.trickCards[this.partner - 1]) {
                    if (this.bidder != this.currentPlayer && this.trumpShown != 1 || this.leadSuit == this.trump) {
                        if (this.bidder != this.currentPlayer && this.trumpShown == 0) {
                            return highest;
                        }
                        return findLowestCard(sameSuit);
                    }
                    return highest;
                }
                if (this.trumpShown != 0 && rules.cardsInSuit(this.trump, this.trickCards).length != 0) {
                    return findLowestCard(sameSuit);
                }
                if (highest > findWinningCard(this.trickCards)) {
                    return highest;
                }
                return findLowestCard(sameSuit);
            }
            int bestPlayed = findWinningCard(this.trickCards);
            if (bestPlayed == this.trickCards[this.partner - 1]) {
                Log.d("POOO", "LLLLL");
                return findHighestNonTrump(this.hand);
            }
            boolean playTrump = false;
            if (this.bidder != this.currentPlayer && this.trumpShown != 1 || rules.cardsInSuit(this.trump, this.hand).length != 0) {
                int highRanks = sumHighRanks(this.trickCards);
                if (highRanks >= 6) {
                    if ((this.bidder == this.currentPlayer || this.trumpShown == 1) && rules.cardsInSuit(this.trump, this.trickCards).length != 0) {
                        playTrump = rules.hasHigherInSuit(this.hand, findHighestCard(rules.cardsInSuit(this.trump, this.trickCards)));
                    } else {
                        playTrump = true;
                    }
                } else if (highRanks >= 4) {
                    if (this.bidder == this.currentPlayer || this.trumpShown != 0) {
                        if (this.bidder != this.currentPlayer) {
                            if (rules.cardsInSuit(this.trump, this.trickCards).length != 0) {
                                playTrump = rules.hasHigherInSuit(this.hand, findHighestCard(rules.cardsInSuit(this.trump, this.trickCards)));
                            } else {
                                playTrump = true;
                            }
                        } else if ((float) rules.cardsInSuit(this.trump, this.hand).length / (8 - this.tricksPlayed) >= 0.5) {
                            if (rules.cardsInSuit(this.trump, this.trickCards).length != 0) {
                                playTrump = rules.hasHigherInSuit(this.hand, findHighestCard(rules.cardsInSuit(this.trump, this.trickCards)));
                            } else {
                                playTrump = true;
                            }
                        } else if (28 - this.score + 1 >= this.bid) {
                            if (rules.cardsInSuit(this.trump, this.trickCards).length != 0) {
                                playTrump = rules.hasHigherInSuit(this.hand, findHighestCard(rules.cardsInSuit(this.trump, this.trickCards)));
                            } else {
                                playTrump = true;
                            }
                        }
                    } else {
                        playTrump = true;
                    }
                }
            }
            if (this.trumpShown == 0 && playTrump) {
                Log.d("POOO", "Ljjjj");
                this.revealTrump = 1;
                if (rules.cardsInSuit(this.trump, this.hand).length == 0) {
                    return findLowestCard(this.hand);
                }
                if (rules.cardsInSuit(this.trump, this.trickCards).length == 0) {
                    return findLowestCard(rules.cardsInSuit(this.trump, this.hand));
                }
                int highestTrump = findHighestCard(rules.cardsInSuit(this.trump, this.trickCards));
                if (rules.hasHigherInSuit(this.hand, highestTrump)) {
                    return rules.nextHigherInSuit(this.hand, highestTrump);
                }
                return findLowestCard(rules.cardsInSuit(this.trump, this.hand));
            }
            if (this.trumpShown == 1 && playTrump) {
                Log.d("POOO", "bbbbb");
                if (rules.cardsInSuit(this.trump, this.trickCards).length == 0) {
                    return findLowestCard(rules.cardsInSuit(this.trump, this.hand));
                }
                return rules.nextHigherInSuit(this.hand, findHighestCard(rules.cardsInSuit(this.trump, this.trickCards)));
            }
            int lowestOther = findLowestNonTrump(this.hand);
            if (this.bidder != this.currentPlayer && this.trumpShown != 1 || (lowestOther - 1) % 8 > 4) {
                Log.d("POOO", "mmmmmmmmm");
                return findLowestCard(this.hand);
            }
            Log.d("POOO", "ttttttt");
            return lowestOther;
        }
        return 0;
    }

    public final boolean shouldTrump(int[] cards) {
        if (this.bidder != this.currentPlayer && this.trumpShown != 1 || rules.cardsInSuit(this.trump, this.hand).length != 0) {
            int highRanks = sumHighRanks(cards);
            if (highRanks >= 6) {
                if (this.bidder != this.currentPlayer && this.trumpShown != 1) {
                    return true;
                }
                if (rules.cardsInSuit(this.trump, cards).length == 0) {
                    return true;
                }
                return rules.hasHigherInSuit(this.hand, findHighestCard(rules.cardsInSuit(this.trump, cards)));
            }
            if (highRanks >= 4) {
                if (this.bidder != this.currentPlayer && this.trumpShown == 0) {
                    return true;
                }
                if (this.bidder != this.currentPlayer) {
                    if (rules.cardsInSuit(this.trump, cards).length == 0) {
                        return true;
                    }
                    return rules.hasHigherInSuit(this.hand, findHighestCard(rules.cardsInSuit(this.trump, cards)));
                }
                if ((float) rules.cardsInSuit(this.trump, this.hand).length / (8 - this.tricksPlayed) >= 0.5) {
                    if (rules.cardsInSuit(this.trump, cards).length == 0) {
                        return true;
                    }
                    return rules.hasHigherInSuit(this.hand, findHighestCard(rules.cardsInSuit(this.trump, cards)));
                }
                if (28 - this.score + 3 >= this.bid) {
                    if (rules.cardsInSuit(this.trump, cards).length == 0) {
                        return true;
                    }
                    return rules.hasHigherInSuit(this.hand, findHighestCard(rules.cardsInSuit(this.trump, cards)));
                }
                return false;
            }
            int[] unseenOfSuit = rules.cardsInSuit(this.leadSuit, this.unseen);
            if (unseenOfSuit.length <= 2 && (findHighestCard(unseenOfSuit) - 1) % 8 >= 4) {
                if (this.bidder != this.currentPlayer && this.trumpShown == 0) {
                    return true;
                }
                if (this.bidder != this.currentPlayer) {
                    if (rules.cardsInSuit(this.trump, cards).length == 0) {
                        return true;
                    }
                    return rules.hasHigherInSuit(this.hand, findHighestCard(rules.cardsInSuit(this.trump, cards)));
                }
                if ((float) rules.cardsInSuit(this.trump, this.hand).length / (8 - this.tricksPlayed) >= 0.5) {
                    if (rules.cardsInSuit(this.trump, cards).length == 0) {
                        return true;
                    }
                    return rules.hasHigherInSuit(this.hand, findHighestCard(rules.cardsInSuit(this.trump, cards)));
                }
                if (28 - this.score + 3 >= this.bid) {
                    if (rules.cardsInSuit(this.trump, cards).length == 0) {
                        return true;
                    }
                    return rules.hasHigherInSuit(this.hand, findHighestCard(rules.cardsInSuit(this.trump, cards)));
                }
            }
            if (this.bidder != this.currentPlayer && this.bidder != this.partner) {
                if (this.trumpShown == 0) {
                    return this.score + 2 >= this.bid;
                }
                if (rules.cardsInSuit(this.trump, cards).length == 0) {
                    return true;
                }
                return rules.hasHigherInSuit(this.hand, findHighestCard(rules.cardsInSuit(this.trump, cards)));
            }
            if (this.trumpShown == 0 && this.bidder != this.currentPlayer) {
                return 28 - this.score + 2 > this.bid;
            }
            if (this.bidder != this.currentPlayer) {
                if (rules.cardsInSuit(this.trump, cards).length == 0) {
                    return true;
                }
                return rules.hasHigherInSuit(this.hand, findHighestCard(rules.cardsInSuit(this.trump, cards)));
            }
            if (rules.cardsInSuit(this.trump, cards).length == 0) {
                return true;
            }
            return rules.hasHigherInSuit(this.hand, findHighestCard(rules.cardsInSuit(this.trump, cards)));
        }
        return false;
    }
}
