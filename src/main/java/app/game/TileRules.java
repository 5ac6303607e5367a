package app.game;

import java.util.Random;

public class TileRules {

    public static int[] sortedPrefix(int[] cards, int count) {
        int[] prefix = new int[count];
        System.arraycopy(cards, 0, prefix, 0, count);
        return sortDescending(prefix);
    }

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

    public boolean hasHigherInSameGroup(int[] cards, int card) {
        int row = rowOf(card);
        for (int other : cards) {
            if (rowOf(other) == row && other > card) return true;
        }
        return false;
    }

    public int[] tilesInRow(int row, int[] cards) {
        int[] result = new int[8];
        int size = 0;
        for (int card : cards) {
            if (card == 0) continue;
            if ((card - 1) / 8 == row - 1) {
                result[size] = card;
                size++;
            }
        }
        int[] trimmed = new int[size];
        System.arraycopy(result, 0, trimmed, 0, size);
        return trimmed;
    }

    public int rowScore(int[] cards, int row) {
        int base = (row - 1) * 8;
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

    public int sumColumnOffsets(int[] cards) {
        int sum = 0;
        for (int i = 0; i < cards.length; i++) {
            sum += Math.abs((cards[i] - 1) % 8);
        }
        return sum;
    }

    public int isInRow(int row, int card) {
        return (card - 1) / 8 == row - 1 ? 1 : 0;
    }

    public int isWinningEarly(int[] cards, int stones) {
        int[] first = new int[4];

        System.arraycopy(cards, 0, first, 0, 4);
        int score = countEndColumn(first);
        if ((score >= 2 && stones >= 19) || stones >= 21) {
            return 1;
        } else {
            return 0;
        }
    }

    public int isWinningLate(int[] cards, int stones) {
        int[] first = new int[4];

        System.arraycopy(cards, 0, first, 0, 4);
        int score = countEndColumn(first);
        if ((score >= 2 && stones >= 19) || stones >= 20) {
            return 1;
        } else if (stones >= 19 && sumColumnOffsets(cards) >= 20) {
            return 1;
        } else {
            return 0;
        }
    }

    public int nextHighestInSameGroup(int[] cards, int card) {
        int[] group = new int[8];
        int count = 0;
        int row = rowOf(card);
        for (int other : cards) {
            if (rowOf(other) == row && other > card) {
                group[count] = other;
                count++;
            }
        }
        int[] val = new int[count];
        System.arraycopy(group, 0, val, 0, count);
        int[] vals = sortDescending(val);
        int highestInGroup;
        if (vals.length == 0) {
            highestInGroup = 0;
        } else {
            highestInGroup = vals[vals.length - 1];
        }
        return highestInGroup;
    }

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

    public int findEndColumnTile(int[] cards) {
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

    public int[] generateDeal() {
        int[] d = new int[32];
        Random r = new Random();
        int[] d1 = {8, 7, 6, 5};
        int[] d2 = {16, 15, 14, 13};
        int[] d3 = {24, 23, 22, 21};
        int[] d4 = {32, 31, 30, 29};
        int[] i1 = {1, 2, 3, 4};
        int[] i2 = {9, 10, 11, 12};
        int[] i3 = {17, 18, 19, 20};
        int[] i4 = {25, 26, 27, 28};
        int[] rowType = {1, 2, 3, 4};
        int[] deck1 = new int[4];
        int[] deck2 = new int[4];
        int[] deck3 = new int[4];
        int[] deck4 = new int[4];
        int[] deckA;
        int[] deckB;
        int[] temp;
        deckA = new int[]{5, 6, 7, 8, 13, 14, 15, 16, 21, 22, 23, 24, 29, 30, 31, 32};
        deckB = new int[]{1, 2, 3, 4, 9, 10, 11, 12, 17, 18, 19, 20, 25, 26, 27, 28};

        for (int x = 0; x < 5; x++) { //rows shuf
            int rand1 = r.nextInt(4);
            int rand2 = r.nextInt(4);
            int s = rowType[rand1];
            rowType[rand1] = rowType[rand2];
            rowType[rand2] = s;
        }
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

        if (rowType[0] == 1) {
            temp = d1;
        } else if (rowType[0] == 2) {
            temp = d2;
        } else if (rowType[0] == 3) {
            temp = d3;
        } else if (rowType[0] == 4) {
            temp = d4;
        } else {
            temp = new int[4];
        }
        for (int x = 0; x < count; x++) {
            deck1[x] = temp[x];
        }
        if (rowType[1] == 1) {
            temp = d1;
        } else if (rowType[1] == 2) {
            temp = d2;
        } else if (rowType[1] == 3) {
            temp = d3;
        } else if (rowType[1] == 4) {
            temp = d4;
        }
        for (int x = 0; x < count2; x++) {
            deck2[x] = temp[x];
        }
        if (rowType[2] == 1) {
            temp = d1;
        } else if (rowType[2] == 2) {
            temp = d2;
        } else if (rowType[2] == 3) {
            temp = d3;
        } else if (rowType[2] == 4) {
            temp = d4;
        }
        for (int x = 0; x < count3; x++) {
            deck3[x] = temp[x];
        }
        if (rowType[3] == 1) {
            temp = d1;
        } else if (rowType[3] == 2) {
            temp = d2;
        } else if (rowType[3] == 3) {
            temp = d3;
        } else if (rowType[3] == 4) {
            temp = d4;
        }
        for (int x = 0; x < count4; x++) {
            deck4[x] = temp[x];
        }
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
        for (int x = 0; x < 32; x++) { //deck shuf
            int rand1 = r.nextInt(16);
            int rand2 = r.nextInt(16);
            int s = deckA[rand1];
            deckA[rand1] = deckA[rand2];
            deckA[rand2] = s;
        }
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

        if (rowType[0] == 1) {
            temp = i1;
        } else if (rowType[0] == 2) {
            temp = i2;
        } else if (rowType[0] == 3) {
            temp = i3;
        } else if (rowType[0] == 4) {
            temp = i4;
        }
        for (int x = baseline; x < (baseline + count); x++) {
            deck1[x] = temp[x];
        }

        if (rowType[1] == 1) {
            temp = i1;
        } else if (rowType[1] == 2) {
            temp = i2;
        } else if (rowType[1] == 3) {
            temp = i3;
        } else if (rowType[1] == 4) {
            temp = i4;
        }
        for (int x = baseline2; x < (baseline2 + count2_); x++) {
            deck2[x] = temp[x];
        }

        if (rowType[2] == 1) {
            temp = i1;
        } else if (rowType[2] == 2) {
            temp = i2;
        } else if (rowType[2] == 3) {
            temp = i3;
        } else if (rowType[2] == 4) {
            temp = i4;
        }
        for (int x = baseline3; x < (baseline3 + count3_); x++) {
            deck3[x] = temp[x];
        }

        if (rowType[3] == 1) {
            temp = i1;
        } else if (rowType[3] == 2) {
            temp = i2;
        } else if (rowType[3] == 3) {
            temp = i3;
        } else if (rowType[3] == 4) {
            temp = i4;
        }
        for (int x = baseline4; x < (baseline4 + count4_); x++) {
            deck4[x] = temp[x];
        }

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

        for (int i = 0; i < 50; i++) { //deck shuf
            int rand1 = r.nextInt(16);
            int rand2 = r.nextInt(16);
            int s = valid[rand1];
            valid[rand1] = valid[rand2];
            valid[rand2] = s;
        }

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

    public boolean hasPairAt(int[] cards, int row) {
        boolean result = false;
        int base = (row - 1) * 8;
        if (contains(cards, base + 4) && contains(cards, base + 3)) {
            result = true;
        }
        return result;
    }

    public int pickDominantGroup(int[] cards) {
        int target = 0;
        int selected_row = 0;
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
        selected_row = 1;
        if (sixteens > target) {
            target = sixteens;
            selected_row = 2;
        } else if (sixteens == target) {
            int eight_high = rowScore(tilesInRow(1, cards), 1);
            int sixteen_high = rowScore(tilesInRow(2, cards), 2);
            if (sixteen_high > eight_high) {
                target = sixteens;
                selected_row = 2;
            }
        }
        if (twentyfours > target) {
            target = twentyfours;
            selected_row = 3;
        } else if (twentyfours == target) {
            int twentyfour_h = rowScore(tilesInRow(selected_row, cards), selected_row);
            int twentyfours_h = rowScore(tilesInRow(3, cards), 3);
            if (twentyfours_h > twentyfour_h) {
                target = twentyfours;
                selected_row = 3;
            }
        }
        if (thirtytwos > target) {
            target = thirtytwos;
            selected_row = 4;
        } else if (thirtytwos == target) {
            int this_high = rowScore(tilesInRow(selected_row, cards), selected_row);
            int this_high_ = rowScore(tilesInRow(4, cards), 4);
            if (this_high_ > this_high) {
                target = thirtytwos;
                selected_row = 4;
            }
        }
        if (countInRow(cards, selected_row) == 1) {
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
            selected_row = rowOf(card_);
        }
        return selected_row;
    }

    public int countInRow(int[] cards, int row) {
        int totalInRow = 0;
        if (row == 0) {
            return totalInRow;
        }
        int half1 = (row - 1) * 8 + 1;
        int half2 = ((row - 1) * 8) + 8;
        for (int i = half1; i < half2 + 1; i++) {
            for (int j : cards) {
                if (j == i) {
                    totalInRow += 1;
                }
            }
        }
        return totalInRow;
    }

    public int countEndColumn(int[] cards) {
        int total = 0;
        for (int i : cards) {
            if ((i - 1) % 8 == 7) {
                total++;
            }
        }
        return total;
    }

    public int checkFinishOne(int[] cards, int row) {
        int result = 0;
        int[] first = new int[4];
        System.arraycopy(cards, 0, first, 0, 4);
        if (countInRow(first, row) == 4 && sumColumnOffsets(first) >= 13) {
            result = 1;
        } else if (countInRow(first, row) >= 3 && hasPairAt(first, row)) {
            result = 1;
        }
        return result;
    }

    public int checkFinishThree(int[] cards, int row, int player_total_stones, int opp_total_stones, int my_one_bars_row, int one_bars_row) {
        int result = 0;

        int[] first = new int[4];
        System.arraycopy(cards, 0, first, 0, 4);

        if (countInRow(first, row) >= 4 && sumColumnOffsets(first) >= 13) {
            result = 1;
        } else if (one_bars_row == my_one_bars_row && player_total_stones - 2 >= opp_total_stones) {
            result = 1;
        } else if (player_total_stones - 3 >= opp_total_stones) {
            result = 1;
        } else if (countInRow(first, row) >= 3 && hasPairAt(first, row)) {
            result = 1;
        }
        return result;
    }

    public int checkFinishFour(int[] cards, int row, int player_total_stones, int opp_total_stones, int my_one_bars_row, int one_bars_row) {
        int result = 0;

        int[] first = new int[4];
        System.arraycopy(cards, 0, first, 0, 4);

        if (countInRow(first, row) >= 4 && sumColumnOffsets(first) >= 13 && opp_total_stones < 21) {
            result = 1;
        } else if (one_bars_row == my_one_bars_row && player_total_stones - 1 >= opp_total_stones) {
            result = 1;
        } else if (player_total_stones - 2 >= opp_total_stones) {
            result = 1;
        } else if (countInRow(first, row) >= 3 && hasPairAt(first, row)) {
            result = 1;
        }
        return result;
    }

    public boolean hasRightHalfInRow(int card, int[] cards) {
        boolean isRight = false;
        int[] prange = new int[cards.length];
        System.arraycopy(cards, 0, prange, 0, cards.length);
        int row = rowOf(card);
        int[] localRow = tilesInRow(row, prange);
        for (int card_ : localRow) {
            if (card_ != card) {
                card_--;
                if (card_ % 8 >= 4) {
                    isRight = true;
                    break;
                }
            }
        }
        return isRight;
    }

    public boolean isValidLayout(int[] cards) {
        boolean result = true;
        int[] half1 = new int[8];
        System.arraycopy(cards, 0, half1, 0, 8);
        for (int j = 0; j < 4; j++) {
            int row = j + 1;
            int[] rowCards = tilesInRow(row, half1);
            int[] sRow = sortDescending(rowCards);
            if (sRow.length > 0 && sRow[0] != 0 && sRow[0] % 8 != 0) {
                result = false;
            }
            if (sRow.length > 1 && sRow[1] % 8 != 7) {
                result = false;
            }
            if (countInRow(half1, row) > 5) {
                if (sRow[0] % 8 == 0) {
                    result = true;
                }
            }
            if (!result) {
                break; // Exit if any invalid row found
            }
        }
        return result;
    }

    public int rowOf(int card) {
        int result = 0;
        if (card != 0)  {
            result = (card-1)/8 + 1;
        }
        return result;
    }

}
