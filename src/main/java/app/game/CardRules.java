/*
 * Encodes cards as ints 1 to 32. (card - 1) / 8 gives the suit 1 to 4, (card - 1) % 8 gives a rank
 * index 0 to 7, and 0 marks an empty slot. Small queries (suit membership, counts, rank sums, the
 * next higher card) feed several decision methods. These read the first four cards of a hand
 * together with a bid, contract or estimate, and return 1 or 0. generateDeal builds a 32-card
 * layout of four eight-card hands, in which each hand's first four cards lean toward a suit of its
 * own. The class has no fields, so calls share no state and need no order.
 */
package app.game;

import java.util.Random;

public class CardRules {

    /**
     * Copies the first count cards into a new array and sorts that copy high to low, leaving the
     * input untouched. count must lie between 0 and cards.length, or the allocation or the copy
     * throws.
     */
    public static int[] sortedPrefix(int[] cards, int count) {
        int[] prefix = new int[count];
        System.arraycopy(cards, 0, prefix, 0, count);
        return sortDescending(prefix);
    }

    /**
     * Returns a sorted copy. For each position i it swaps in any later value that is larger, so
     * after pass i that slot holds the largest remaining value. Example: {3, 9, 5} becomes {9, 3,
     * 5} on pass 0 and {9, 5, 3} on pass 1.
     */
    public static int[] sortDescending(int[] cards) {
        int[] sorted = new int[cards.length];
        System.arraycopy(cards, 0, sorted, 0, cards.length);
        for (int i = 0; i < cards.length; i++) {
            for (int j = i; j < cards.length; j++) {
                if (sorted[i] < sorted[j]) {
                    int tmp = sorted[i];
                    sorted[i] = sorted[j];
                    sorted[j] = tmp;
                }
            }
        }
        return sorted;
    }

    /**
     * Returns true when the hand holds a card of the same suit with a larger value, which within
     * one suit means a larger rank index. A card of 0 decodes to suit 0, and no value above 0
     * shares that suit, so 0 is never beaten.
     */
    public boolean hasHigherInSuit(int[] cards, int card) {
        int suit = suitOf(card);
        for (int other : cards) {
            if (suitOf(other) == suit && other > card) return true;
        }
        return false;
    }

    /**
     * Collects the nonzero cards of the given suit in hand order. The buffer holds 8, one per card
     * of a suit, so the input must not hold more than eight entries of that suit.
     */
    public int[] cardsInSuit(int suit, int[] cards) {
        int[] result = new int[8];
        int size = 0;
        for (int card : cards) {
            // Zero must be skipped: Java integer division gives (0 - 1) / 8 == 0, so an empty slot
            // would otherwise pass as a suit 1 card.
            if (card == 0) continue;
            if ((card - 1) / 8 == suit - 1) {
                result[size] = card;
                size++;
            }
        }
        int[] trimmed = new int[size];
        System.arraycopy(result, 0, trimmed, 0, size);
        return trimmed;
    }

    /**
     * Walks the suit's eight values and scans the hand for each one, adding its rank index; a
     * repeated value counts each time. Example: suit 2 spans 9 to 16, so a hand holding 9 and 16
     * scores 0 + 7 = 7.
     */
    public int rankSumInSuit(int[] cards, int suit) {
        int base = (suit - 1) * 8;
        int score = 0;
        for (int card = base + 1; card < base + 9; card++) {
            for (int i = 0; i < cards.length; i++) {
                if (cards[i] == card) {
                    score += Math.abs((card - 1) % 8);
                }
            }
        }
        return score;
    }

    /**
     * Sums the rank index of every entry regardless of suit. Example: cards 8 and 13 give 7 + 4 =
     * 11.
     */
    public int rankSum(int[] cards) {
        int sum = 0;
        for (int i = 0; i < cards.length; i++) {
            sum += Math.abs((cards[i] - 1) % 8);
        }
        return sum;
    }

    /**
     * Returns the suit test as 1 or 0 rather than a boolean.
     */
    public int isInSuit(int suit, int card) {
        return (card - 1) / 8 == suit - 1 ? 1 : 0;
    }

    /**
     * Reads only the first four cards, so the array needs at least four entries. Returns 1 when
     * the bid is at least 21, or at least 19 with two or more rank-index-7 cards among those four.
     * Example: bid 19 with 8 and 16 up front gives 1; bid 20 without them gives 0.
     */
    public int shouldDoubleOnFirstCards(int[] cards, int bid) {
        int[] first = new int[4];

        System.arraycopy(cards, 0, first, 0, 4);
        int jacks = countJacks(first);
        if ((jacks >= 2 && bid >= 19) || bid >= 21) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Lowers the plain threshold to 20 and adds a third path: a bid of 19 doubles when the rank
     * indices of the whole hand, not just the first four cards, sum to at least 20. Example: bid
     * 19, no rank-7 pair, hand rank sum 22 gives 1.
     */
    public int shouldDouble(int[] cards, int bid) {
        int[] first = new int[4];

        System.arraycopy(cards, 0, first, 0, 4);
        int jacks = countJacks(first);
        if ((jacks >= 2 && bid >= 19) || bid >= 20) {
            return 1;
        } else if (bid >= 19 && rankSum(cards) >= 20) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Collects every higher card of the same suit, sorts them high to low and takes the last, i.e.
     * the smallest; returns 0 when there are none. Example: hand {12, 14, 3} and card 10 collect
     * {12, 14}, which sorts to {14, 12}, so the result is 12.
     */
    public int nextHigherInSuit(int[] cards, int card) {
        int[] higher = new int[8];
        int count = 0;
        int suit = suitOf(card);
        for (int other : cards) {
            if (suitOf(other) == suit && other > card) {
                higher[count] = other;
                count++;
            }
        }
        int[] val = new int[count];
        System.arraycopy(higher, 0, val, 0, count);
        int[] vals = sortDescending(val);
        int nextHigher;
        if (vals.length == 0) {
            nextHigher = 0;
        } else {
            nextHigher = vals[vals.length - 1];
        }
        return nextHigher;
    }

    /**
     * Linear search for an exact value that stops at the first match.
     */
    public boolean contains(int[] item_s, int item) {
        boolean contains;
        boolean test;
        test = false;
        for (int i = 0; i < item_s.length; i++) {
            if (item_s[i] == item) {
                test = true;
                break;
            }
        }
        contains = test;
        return contains;
    }

    /**
     * Returns the first card in hand order with rank index 7, or 0 if there is none. An empty slot
     * gives (0 - 1) % 8 == -1 in Java, so it never matches.
     */
    public int findJack(int[] cards) {
        int val;
        val = 0;
        for (int i = 0; i < cards.length; i++) {
            if ((cards[i] - 1) % 8 == 7) {
                val = cards[i];
                break;
            }
        }
        return val;
    }

    /**
     * Returns 32 cards as four eight-card hands at offsets 0, 8, 16 and 24, or null when the final
     * check finds more than 16 cards left over. Each hand's first four cards are built in two
     * phases. First come high cards (rank index 4 to 7), then low cards (0 to 3). Each phase takes
     * some cards from the hand's own suit and fills the rest from a shuffled pool. The last four
     * cards of every hand come from whatever remains.
     */
    public int[] generateDeal() {
        int[] d = new int[32];
        Random r = new Random();
        // d1 to d4 hold the high half of each suit and i1 to i4 the low half. deckA and deckB
        // below pool the same halves across all suits.
        int[] d1 = {8, 7, 6, 5};
        int[] d2 = {16, 15, 14, 13};
        int[] d3 = {24, 23, 22, 21};
        int[] d4 = {32, 31, 30, 29};
        int[] i1 = {1, 2, 3, 4};
        int[] i2 = {9, 10, 11, 12};
        int[] i3 = {17, 18, 19, 20};
        int[] i4 = {25, 26, 27, 28};
        int[] suitOrder = {1, 2, 3, 4};
        int[] deck1 = new int[4];
        int[] deck2 = new int[4];
        int[] deck3 = new int[4];
        int[] deck4 = new int[4];
        int[] deckA;
        int[] deckB;
        int[] temp;
        deckA = new int[]{5, 6, 7, 8, 13, 14, 15, 16, 21, 22, 23, 24, 29, 30, 31, 32};
        deckB = new int[]{1, 2, 3, 4, 9, 10, 11, 12, 17, 18, 19, 20, 25, 26, 27, 28};

        // Random swaps permute suitOrder, so deck1 to deck4 are tied to the distinct suits
        // suitOrder[0] to suitOrder[3].
        for (int x = 0; x < 5; x++) { //suits shuf
            int rand1 = r.nextInt(4);
            int rand2 = r.nextInt(4);
            int s = suitOrder[rand1];
            suitOrder[rand1] = suitOrder[rand2];
            suitOrder[rand2] = s;
        }
        // Mixes each suit's high cards, so the own-suit cards later read from the front of the
        // array vary.
        for (int x = 0; x < 5; x++) { //desc shuf
            int rand1 = r.nextInt(4);
            int rand2 = r.nextInt(4);
            int s = d1[rand1];
            d1[rand1] = d1[rand2];
            d1[rand2] = s;
        }
        for (int x = 0; x < 5; x++) { //desc shuf
            int rand1 = r.nextInt(4);
            int rand2 = r.nextInt(4);
            int s = d2[rand1];
            d2[rand1] = d2[rand2];
            d2[rand2] = s;
        }
        for (int x = 0; x < 5; x++) { //desc shuf
            int rand1 = r.nextInt(4);
            int rand2 = r.nextInt(4);
            int s = d3[rand1];
            d3[rand1] = d3[rand2];
            d3[rand2] = s;
        }
        for (int x = 0; x < 5; x++) { //desc shuf
            int rand1 = r.nextInt(4);
            int rand2 = r.nextInt(4);
            int s = d4[rand1];
            d4[rand1] = d4[rand2];
            d4[rand2] = s;
        }
        int v;
        int likelihood;
        int count;
        int baseline;
        // likelihood is 4 with chance 1 in 5, else 3. For each slot, a first draw other than 1
        // reserves it for a high card (baseline), and a second draw other than 1 takes that card
        // from the hand's own suit (count). With likelihood 3 the odds are 2/3 and then 1/2; with
        // 4 they are 3/4 and then 2/3. This keeps count <= baseline <= 4.
        if ((r.nextInt(5)) == 0) { //20%
            likelihood = 4;
        } else {
            likelihood = 3;
        }
        count = 0;
        baseline = 0;
        for (int x = 0; x < 4; x++) {
            v = r.nextInt(likelihood);
            if (!(v == 1)) {
                baseline++;
                v = r.nextInt(likelihood - 1);
                if (!(v == 1)) {
                    count++;
                }
            }//if not baseline
        }//for
        // Repeats the same draws for the second hand, and below for the third and fourth, each
        // with a fresh likelihood.
        if ((r.nextInt(5)) == 0) { //20%
            likelihood = 4;
        } else {
            likelihood = 3;
        }
        int count2 = 0;
        int baseline2 = 0;
        for (int x = 0; x < 4; x++) {
            v = r.nextInt(likelihood);
            if (!(v == 1)) {
                baseline2++;
                v = r.nextInt(likelihood - 1);
                if (!(v == 1)) {
                    count2++;
                }
            }//if not baseline
        }
        if ((r.nextInt(5)) == 0) { //20%
            likelihood = 4;
        } else {
            likelihood = 3;
        }
        int count3 = 0;
        int baseline3 = 0;
        for (int x = 0; x < 4; x++) {
            v = r.nextInt(likelihood);
            if (!(v == 1)) {
                baseline3++;
                v = r.nextInt(likelihood - 1);
                if (!(v == 1)) {
                    count3++;
                }
            }//if not baseline
        }
        if ((r.nextInt(5)) == 0) { //20%
            likelihood = 4;
        } else {
            likelihood = 3;
        }
        int count4 = 0;
        int baseline4 = 0;
        for (int x = 0; x < 4; x++) {
            v = r.nextInt(likelihood);
            if (!(v == 1)) {
                baseline4++;
                v = r.nextInt(likelihood - 1);
                if (!(v == 1)) {
                    count4++;
                }
            }//if not baseline
        }

        // Own-suit high cards fill slots 0 to count - 1 from the front of that suit's shuffled
        // array. Since suitOrder is a permutation, the four hands read four different arrays and
        // never take the same card.
        if (suitOrder[0] == 1) {
            temp = d1;
        } else if (suitOrder[0] == 2) {
            temp = d2;
        } else if (suitOrder[0] == 3) {
            temp = d3;
        } else if (suitOrder[0] == 4) {
            temp = d4;
        } else {
            temp = new int[4];
        }
        for (int x = 0; x < count; x++) {
            deck1[x] = temp[x];
        }
        if (suitOrder[1] == 1) {
            temp = d1;
        } else if (suitOrder[1] == 2) {
            temp = d2;
        } else if (suitOrder[1] == 3) {
            temp = d3;
        } else if (suitOrder[1] == 4) {
            temp = d4;
        }
        for (int x = 0; x < count2; x++) {
            deck2[x] = temp[x];
        }
        if (suitOrder[2] == 1) {
            temp = d1;
        } else if (suitOrder[2] == 2) {
            temp = d2;
        } else if (suitOrder[2] == 3) {
            temp = d3;
        } else if (suitOrder[2] == 4) {
            temp = d4;
        }
        for (int x = 0; x < count3; x++) {
            deck3[x] = temp[x];
        }
        if (suitOrder[3] == 1) {
            temp = d1;
        } else if (suitOrder[3] == 2) {
            temp = d2;
        } else if (suitOrder[3] == 3) {
            temp = d3;
        } else if (suitOrder[3] == 4) {
            temp = d4;
        }
        for (int x = 0; x < count4; x++) {
            deck4[x] = temp[x];
        }
        // Zeroes every high card already placed in a hand, so the pool keeps only undealt high
        // cards.
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 4; y++) {
                if (deck1[y] != 0 && deck1[y] == deckA[x]) {
                    deckA[x] = 0;
                    break;
                } else if (deck2[y] != 0 && deck2[y] == deckA[x]) {
                    deckA[x] = 0;
                    break;
                } else if (deck3[y] != 0 && deck3[y] == deckA[x]) {
                    deckA[x] = 0;
                    break;
                } else if (deck4[y] != 0 && deck4[y] == deckA[x]) {
                    deckA[x] = 0;
                    break;
                }
            }
        }
        // Thirty-two random swaps mix the remaining high pool before its cards are handed out.
        for (int x = 0; x < 32; x++) { //deck shuf
            int rand1 = r.nextInt(16);
            int rand2 = r.nextInt(16);
            int s = deckA[rand1];
            deckA[rand1] = deckA[rand2];
            deckA[rand2] = s;
        }
        // Compacts the nonzero pool into valid. It holds 16 minus all own-suit high cards, which
        // is at least the sum of baseline - count over the four hands, so the fills below stay in
        // bounds.
        int count5 = 0;
        for (int x = 0; x < 16; x++) {
            if (deckA[x] != 0) {
                count5++;
            }
        }
        int[] valid = new int[count5];
        int count6 = 0;
        for (int i = 0; i < 16; i++) {
            if (deckA[i] != 0) {
                valid[count6] = deckA[i];
                count6++;
            }
        }
        count5 = 0;
        // Slots count to baseline - 1 of each hand take successive pool cards, which may be of any
        // suit, including the hand's own.
        for (int x = count; x < baseline; x++) {
            deck1[x] = valid[count5];
            count5++;
        }
        for (int x = count2; x < baseline2; x++) {
            deck2[x] = valid[count5];
            count5++;
        }
        for (int x = count3; x < baseline3; x++) {
            deck3[x] = valid[count5];
            count5++;
        }
        for (int x = count4; x < baseline4; x++) {
            deck4[x] = valid[count5];
            count5++;
        }

        // Applies the same swap mixing to each suit's low half.
        for (int x = 0; x < 5; x++) { //asc shuf
            int rand1 = r.nextInt(4);
            int rand2 = r.nextInt(4);
            int s = i1[rand1];
            i1[rand1] = i1[rand2];
            i1[rand2] = s;
        }
        for (int x = 0; x < 5; x++) { //asc shuf
            int rand1 = r.nextInt(4);
            int rand2 = r.nextInt(4);
            int s = i2[rand1];
            i2[rand1] = i2[rand2];
            i2[rand2] = s;
        }
        for (int x = 0; x < 5; x++) { //asc shuf
            int rand1 = r.nextInt(4);
            int rand2 = r.nextInt(4);
            int s = i3[rand1];
            i3[rand1] = i3[rand2];
            i3[rand2] = s;
        }
        for (int x = 0; x < 5; x++) { //asc shuf
            int rand1 = r.nextInt(4);
            int rand2 = r.nextInt(4);
            int s = i4[rand1];
            i4[rand1] = i4[rand2];
            i4[rand2] = s;
        }

        // Draws a fresh likelihood per hand, but only for slots from baseline to 3. Each passing
        // pair of draws adds one own-suit low card, so baseline + count never exceeds 4.
        if ((r.nextInt(5)) == 0) { //20%
            likelihood = 4;
        } else {
            likelihood = 3;
        }
        count = 0;
        for (int x = baseline; x < 4; x++) {
            v = r.nextInt(likelihood);
            if (!(v == 1)) {
                v = r.nextInt(likelihood - 1);
                if (!(v == 1)) {
                    count++;
                }
            }
        }//for
        if ((r.nextInt(5)) == 0) { //20%
            likelihood = 4;
        } else {
            likelihood = 3;
        }
        int count2_ = 0;
        for (int x = baseline2; x < 4; x++) {
            v = r.nextInt(likelihood);
            if (!(v == 1)) {
                v = r.nextInt(likelihood - 1);
                if (!(v == 1)) {
                    count2_++;
                }
            }
        }
        if ((r.nextInt(5)) == 0) { //20%
            likelihood = 4;
        } else {
            likelihood = 3;
        }
        int count3_ = 0;
        for (int x = baseline3; x < 4; x++) {
            v = r.nextInt(likelihood);
            if (!(v == 1)) {
                v = r.nextInt(likelihood - 1);
                if (!(v == 1)) {
                    count3_++;
                }
            }
        }
        if ((r.nextInt(5)) == 0) { //20%
            likelihood = 4;
        } else {
            likelihood = 3;
        }
        int count4_ = 0;
        for (int x = baseline4; x < 4; x++) {
            v = r.nextInt(likelihood);
            if (!(v == 1)) {
                v = r.nextInt(likelihood - 1);
                if (!(v == 1)) {
                    count4_++;
                }
            }
        }

        // Own-suit low cards fill slots from baseline onward, reading the low array at the same
        // index, which stays below 4.
        if (suitOrder[0] == 1) {
            temp = i1;
        } else if (suitOrder[0] == 2) {
            temp = i2;
        } else if (suitOrder[0] == 3) {
            temp = i3;
        } else if (suitOrder[0] == 4) {
            temp = i4;
        }
        for (int x = baseline; x < (baseline + count); x++) {
            deck1[x] = temp[x];
        }

        if (suitOrder[1] == 1) {
            temp = i1;
        } else if (suitOrder[1] == 2) {
            temp = i2;
        } else if (suitOrder[1] == 3) {
            temp = i3;
        } else if (suitOrder[1] == 4) {
            temp = i4;
        }
        for (int x = baseline2; x < (baseline2 + count2_); x++) {
            deck2[x] = temp[x];
        }

        if (suitOrder[2] == 1) {
            temp = i1;
        } else if (suitOrder[2] == 2) {
            temp = i2;
        } else if (suitOrder[2] == 3) {
            temp = i3;
        } else if (suitOrder[2] == 4) {
            temp = i4;
        }
        for (int x = baseline3; x < (baseline3 + count3_); x++) {
            deck3[x] = temp[x];
        }

        if (suitOrder[3] == 1) {
            temp = i1;
        } else if (suitOrder[3] == 2) {
            temp = i2;
        } else if (suitOrder[3] == 3) {
            temp = i3;
        } else if (suitOrder[3] == 4) {
            temp = i4;
        }
        for (int x = baseline4; x < (baseline4 + count4_); x++) {
            deck4[x] = temp[x];
        }

        // Zeroes every low card already placed in a hand, leaving only undealt low cards in deckB.
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 4; y++) {
                if (deck1[y] == deckB[x]) {
                    deckB[x] = 0;
                    break;
                } else if (deck2[y] == deckB[x]) {
                    deckB[x] = 0;
                    break;
                } else if (deck3[y] == deckB[x]) {
                    deckB[x] = 0;
                    break;
                } else if (deck4[y] == deckB[x]) {
                    deckB[x] = 0;
                    break;
                }
            }
        }
        for (int x = 0; x < 32; x++) { //deck shuf
            int rand1 = r.nextInt(16);
            int rand2 = r.nextInt(16);
            int s = deckB[rand1];
            deckB[rand1] = deckB[rand2];
            deckB[rand2] = s;
        }

        // Compacts the leftover low cards, then fills each hand's slots from baseline + count to
        // 3, taking hands in order.
        count5 = 0;
        for (int x = 0; x < 16; x++) {
            if (deckB[x] != 0) {
                count5++;
            }
        }
        valid = new int[count5];
        count6 = 0;
        for (int i = 0; i < 16; i++) {
            if (deckB[i] != 0) {
                valid[count6] = deckB[i];
                count6++;
            }
        }
        count5 = 0;
        for (int x = baseline + count; x < 4; x++) {
            deck1[x] = valid[count5];
            count5++;
        }
        for (int x = baseline2 + count2_; x < 4; x++) {
            deck2[x] = valid[count5];
            count5++;
        }
        for (int x = baseline3 + count3_; x < 4; x++) {
            deck3[x] = valid[count5];
            count5++;
        }
        for (int x = baseline4 + count4_; x < 4; x++) {
            deck4[x] = valid[count5];
            count5++;
        }

        // Copies each hand's four built cards to the start of its block: hand 1 to 0-3, hand 2 to
        // 8-11, hand 3 to 16-19 and hand 4 to 24-27.
        for (int x = 0; x < 4; x++) {
            d[x] = deck1[x];
        }
        for (int x = 8; x < 12; x++) {
            d[x] = deck2[x - 8];
        }
        for (int x = 16; x < 20; x++) {
            d[x] = deck3[x - 16];
        }
        for (int x = 24; x < 28; x++) {
            d[x] = deck4[x - 24];
        }
        //deck check
        int[] deck = new int[32];
        // Lists every value from 1 to 32 and zeroes those already dealt; 16 values should remain
        // for the back halves of the hands.
        for (int i = 0; i < 32; i++) {
            deck[i] = i + 1;
        }
        for (int i = 0; i < 32; i++) {
            for (int x = 0; x < 4; x++) {
                if (deck1[x] == deck[i]) {
                    deck[i] = 0;
                    break;
                } else if (deck2[x] == deck[i]) {
                    deck[i] = 0;
                    break;
                } else if (deck3[x] == deck[i]) {
                    deck[i] = 0;
                    break;
                } else if (deck4[x] == deck[i]) {
                    deck[i] = 0;
                    break;
                }
            }
        }
        // More than 16 remaining values means the 16 built slots hold fewer than 16 distinct
        // cards. The deal is then rejected with null, so callers must handle null.
        count6 = 0;
        valid = new int[16];
        for (int i = 0; i < 32; i++) {
            if (deck[i] != 0) {
                if (count6 == 16) {
                    return null;
                } else {
                    valid[count6] = deck[i];
                    count6++;
                }
            }
        }

        // Fifty swaps mix the leftovers before they fill slots 4 to 7 of each hand.
        for (int i = 0; i < 50; i++) { //deck shuf
            int rand1 = r.nextInt(16);
            int rand2 = r.nextInt(16);
            int s = valid[rand1];
            valid[rand1] = valid[rand2];
            valid[rand2] = s;
        }

        // Reads valid in blocks of four: 0-3 go to d[4-7], 4-7 to d[12-15], 8-11 to d[20-23] and
        // 12-15 to d[28-31].
        for (int x = 4; x < 8; x++) {
            d[x] = valid[x - 4];
        }
        for (int x = 12; x < 16; x++) {
            d[x] = valid[x - 8];
        }
        for (int x = 20; x < 24; x++) {
            d[x] = valid[x - 12];
        }
        for (int x = 28; x < 32; x++) {
            d[x] = valid[x - 16];
        }

        return d;

    }

    /**
     * Returns true when the hand holds both the suit's cards at offsets 3 and 4, i.e. rank indices
     * 2 and 3. For suit 2 these are 11 and 12.
     */
    public boolean hasMarriage(int[] cards, int suit) {
        boolean result = false;
        int base = (suit - 1) * 8;
        if (contains(cards, base + 4) && contains(cards, base + 3)) {
            result = true;
        }
        return result;
    }

    /**
     * Picks the suit with the most cards, comparing suits 1 to 4 in order. On a tie the later suit
     * wins only if its rank-index sum is strictly higher, so an equal sum keeps the earlier suit.
     * Example: counts 3, 3, 1, 1 with rank sums 5 and 9 for suits 1 and 2 select suit 2.
     */
    public int strongestSuit(int[] cards) {
        int target = 0;
        int selectedSuit = 0;
        int eights = 0;
        for (int i = 1; i < 9; i++) {
            for (int j : cards) {
                if (j == i) {
                    eights++;
                }
            }
        }
        int sixteens = 0;
        for (int i = 9; i < 17; i++) {
            for (int j : cards) {
                if (j == i) {
                    sixteens++;
                }
            }
        }
        int twentyfours = 0;
        for (int i = 17; i < 25; i++) {
            for (int j : cards) {
                if (j == i) {
                    twentyfours++;
                }
            }
        }
        int thirtytwos = 0;
        for (int i = 25; i < 33; i++) {
            for (int j : cards) {
                if (j == i) {
                    thirtytwos++;
                }
            }
        }
        target = eights;
        selectedSuit = 1;
        if (sixteens > target) {
            target = sixteens;
            selectedSuit = 2;
        } else if (sixteens == target) {
            int eight_high = rankSumInSuit(cardsInSuit(1, cards), 1);
            int sixteen_high = rankSumInSuit(cardsInSuit(2, cards), 2);
            if (sixteen_high > eight_high) {
                target = sixteens;
                selectedSuit = 2;
            }
        }
        if (twentyfours > target) {
            target = twentyfours;
            selectedSuit = 3;
        } else if (twentyfours == target) {
            int twentyfour_h = rankSumInSuit(cardsInSuit(selectedSuit, cards), selectedSuit);
            int twentyfours_h = rankSumInSuit(cardsInSuit(3, cards), 3);
            if (twentyfours_h > twentyfour_h) {
                target = twentyfours;
                selectedSuit = 3;
            }
        }
        if (thirtytwos > target) {
            target = thirtytwos;
            selectedSuit = 4;
        } else if (thirtytwos == target) {
            int this_high = rankSumInSuit(cardsInSuit(selectedSuit, cards), selectedSuit);
            int this_high_ = rankSumInSuit(cardsInSuit(4, cards), 4);
            if (this_high_ > this_high) {
                target = thirtytwos;
                selectedSuit = 4;
            }
        }
        // A winner holding a single card is replaced by the suit of the hand's highest rank index;
        // on a tie the first such card in hand order wins, and zeros are skipped. An empty hand
        // gives every count 0, so it returns suit 1.
        if (countInSuit(cards, selectedSuit) == 1) {
            int max = -1;
            int card_ = 0;
            for (int card : cards) {
                if (card != 0) {
                    int val = (card - 1) % 8;
                    if (val > max) {
                        max = val;
                        card_ = card;
                    }
                }
            }
            selectedSuit = suitOf(card_);
        }
        return selectedSuit;
    }

    /**
     * Counts entries whose value lies in the suit's range, e.g. 17 to 24 for suit 3. Repeats count
     * each time, and suit 0 yields 0 without scanning.
     */
    public int countInSuit(int[] cards, int suit) {
        int total = 0;
        if (suit == 0) {
            return total;
        }
        int firstCard = (suit - 1) * 8 + 1;
        int lastCard = ((suit - 1) * 8) + 8;
        for (int i = firstCard; i < lastCard + 1; i++) {
            for (int j : cards) {
                if (j == i) {
                    total += 1;
                }
            }
        }
        return total;
    }

    /**
     * Counts cards with rank index 7, i.e. the values 8, 16, 24 and 32. An empty slot gives -1 and
     * is not counted.
     */
    public int countJacks(int[] cards) {
        int total = 0;
        for (int i : cards) {
            if ((i - 1) % 8 == 7) {
                total++;
            }
        }
        return total;
    }

    /**
     * Uses only the first four cards. Returns 1 when all four are trump with rank indices summing
     * to at least 13, or when at least three are trump and the pair from hasMarriage is present.
     * Example: 8, 7, 6, 2 in trump suit 1 give 7 + 6 + 5 + 1 = 19, so the result is 1.
     */
    public int shouldRedoubleOnFirstCards(int[] cards, int trump) {
        int result = 0;
        int[] first = new int[4];
        System.arraycopy(cards, 0, first, 0, 4);
        if (countInSuit(first, trump) == 4 && rankSum(first) >= 13) {
            result = 1;
        } else if (countInSuit(first, trump) >= 3 && hasMarriage(first, trump)) {
            result = 1;
        }
        return result;
    }

    /**
     * Tries four tests in order and returns 1 on the first that holds. The tests are: four trump
     * in the first four cards with rank sum at least 13; the estimate beating the contract by two
     * or more when bidder equals leadSeat; by three or more otherwise; three or more trump with
     * the marriage. Example: estimate 22 and contract 20 give 1 only when bidder equals leadSeat.
     */
    public int shouldRedoubleCautiously(int[] cards, int trump, int estimate, int contract, int leadSeat, int bidder) {
        int result = 0;

        int[] first = new int[4];
        System.arraycopy(cards, 0, first, 0, 4);

        if (countInSuit(first, trump) >= 4 && rankSum(first) >= 13) {
            result = 1;
        } else if (bidder == leadSeat && estimate - 2 >= contract) {
            result = 1;
        } else if (estimate - 3 >= contract) {
            result = 1;
        } else if (countInSuit(first, trump) >= 3 && hasMarriage(first, trump)) {
            result = 1;
        }
        return result;
    }

    /**
     * Runs the same tests with margins one lower: 1 when bidder equals leadSeat, 2 otherwise. The
     * four-trump test applies only to contracts below 21. Example: estimate 22 and contract 20
     * give 1 on either path.
     */
    public int shouldRedouble(int[] cards, int trump, int estimate, int contract, int leadSeat, int bidder) {
        int result = 0;

        int[] first = new int[4];
        System.arraycopy(cards, 0, first, 0, 4);

        if (countInSuit(first, trump) >= 4 && rankSum(first) >= 13 && contract < 21) {
            result = 1;
        } else if (bidder == leadSeat && estimate - 1 >= contract) {
            result = 1;
        } else if (estimate - 2 >= contract) {
            result = 1;
        } else if (countInSuit(first, trump) >= 3 && hasMarriage(first, trump)) {
            result = 1;
        }
        return result;
    }

    /**
     * Returns true when another card of the same suit has rank index 4 or more. The card itself is
     * skipped by value, so a duplicate of it is skipped too.
     */
    public boolean hasOtherPointCardInSuit(int card, int[] cards) {
        boolean hasPointCard = false;
        int[] handCopy = new int[cards.length];
        System.arraycopy(cards, 0, handCopy, 0, cards.length);
        int suit = suitOf(card);
        int[] suitCards = cardsInSuit(suit, handCopy);
        for (int card_ : suitCards) {
            if (card_ != card) {
                // Decrementing the loop copy gives the zero-based position before % 8; e.g. 14
                // becomes 13, and 13 % 8 = 5 counts.
                card_--;
                if (card_ % 8 >= 4) {
                    hasPointCard = true;
                    break;
                }
            }
        }
        return hasPointCard;
    }

    /**
     * Checks the first eight cards suit by suit. An empty suit passes. Otherwise the top card must
     * have rank index 7, and any second card rank index 6. A suit with more than five cards passes
     * whenever its top card has rank index 7. The loop stops at the first failing suit, returning
     * false. Example: suit 1 holding 8, 7, 2 passes; holding 8, 5 fails.
     */
    public boolean wantsSingleHand(int[] cards) {
        boolean result = true;
        int[] hand = new int[8];
        System.arraycopy(cards, 0, hand, 0, 8);
        for (int j = 0; j < 4; j++) {
            int suit = j + 1;
            int[] suitCards = cardsInSuit(suit, hand);
            int[] sortedSuit = sortDescending(suitCards);
            // value % 8 == 0 selects the rank-index-7 cards 8, 16, 24 and 32, and % 8 == 7 selects
            // the rank-index-6 cards 7, 15, 23 and 31.
            if (sortedSuit.length > 0 && sortedSuit[0] != 0 && sortedSuit[0] % 8 != 0) {
                result = false;
            }
            if (sortedSuit.length > 1 && sortedSuit[1] % 8 != 7) {
                result = false;
            }
            if (countInSuit(hand, suit) > 5) {
                if (sortedSuit[0] % 8 == 0) {
                    result = true;
                }
            }
            if (!result) {
                break; // Exit if any invalid suit found
            }
        }
        return result;
    }

    /**
     * Maps 1-8 to 1, 9-16 to 2 and so on up to 4. A 0 returns 0, so empty slots share no suit with
     * real cards.
     */
    public int suitOf(int card) {
        int result = 0;
        if (card != 0)  {
            result = (card-1)/8 + 1;
        }
        return result;
    }

}
