/*
 * Picks a card for a computer player from an eight-card hand, with cards coded 1 to 32: (card - 1)
 * % 8 is the rank 0 to 7 and each block of eight is one suit. The constructor copies the hand and
 * trick, and chooseCard ranks cards through highestCard and lowestCard.
 */
package app.game;

//class to choose cards in AI mode

public class CardPicker {
    //initialize variables
    public int[] hand = new int[8];
    public int[] trickCards = new int[4];
    public int mode;
    public int position;
    public int suit;

    /**
     * Copies the first 8 hand values and 4 trick values, so shorter arrays throw
     * ArrayIndexOutOfBoundsException and later edits to the caller's arrays do not change the
     * pick.
     */
    public CardPicker(int mode, int position, int[] hand, int[] trickCards, int suit) {
        this.mode = mode;
        this.position = position;
        for (int i = 0; i < 8; i++) {
            this.hand[i] = hand[i];
        }
        for (int i = 0; i < 4; i++) {
            this.trickCards[i] = trickCards[i];
        }
        this.suit = suit;
    }

    //get lowest card
    public int lowestCard(int cards[]) {

        // Scans ranks from 0 upward and returns the first card in array order with that rank. A 0
        // entry gives rank -1 in Java and never matches, so an array with no real card returns 0.
        for (int i = 0; i < 8; i++) {

            for (int j = 0; j < cards.length; j++) {

                if ((((cards[j] - 1) % 8) == i))
                    return cards[j];
            }
        }
        return 0;
    }

    //get highest card
    public int highestCard(int cards[]) {
        // Mirror of lowestCard from rank 7 down: for {11, 15, 0} rank 6 is reached first and 15 is
        // returned.
        for (int i = 7; i >= 0; i--) {
            for (int j = 0; j < cards.length; j++) {
                if (((cards[j] - 1) % 8) == i)
                    return cards[j];
            }
        }
        return 0;
    }

    //choose the appropriate card from the list of cards
    public int chooseCard() {
        // Mode 1 ignores suit and trick and plays the highest-ranked card in the hand.
        if (mode == 1)
            return highestCard(hand);
        else {

            // Fills this in ascending order with the hand's cards of suit 1 to 4 (blocks 1-8,
            // 9-16, 17-24, 25-32); any other suit leaves it all zeros.
            int chosencards[] = {0, 0, 0, 0, 0, 0, 0, 0};
            int k = 0;
            switch (suit) {
                case 1:
                    for (int i = 0 + 1; i < 8 + 1; i++) {
                        for (int j = 0; j < hand.length; j++)
                            if (hand[j] == i) {
                                chosencards[k] = i;
                                k = k + 1;
                            }
                    }
                    break;
                case 2:

                    for (int i = 0 + 9; i < 8 + 9; i++) {
                        for (int j = 0; j < hand.length; j++)
                            if (hand[j] == i) {
                                chosencards[k] = i;
                                k = k + 1;
                            }
                    }
                    break;
                case 3:

                    for (int i = 0 + 17; i < 8 + 17; i++) {
                        for (int j = 0; j < hand.length; j++)
                            if (hand[j] == i) {
                                chosencards[k] = i;
                                k = k + 1;
                            }
                    }
                    break;
                case 4:

                    for (int i = 0 + 25; i < 8 + 25; i++) {
                        for (int j = 0; j < hand.length; j++)
                            if (hand[j] == i) {
                                chosencards[k] = i;
                                k = k + 1;
                            }
                    }
                    break;
            }


            // Only ranks are compared. For suit 2 with 11 and 15 in hand against a 12 (rank 3),
            // rank 6 wins and 15 is played; otherwise the lowest in-suit card is played. An empty
            // slot of 0 has rank -1, and position must be 1 to 4. With no card of the suit, the
            // lowest card of the whole hand is played.
            if (chosencards[0] != 0) {
                int listhighest = highestCard(chosencards);
                //card played at this position in the trick
                int cardToBeat = trickCards[position - 1];
                boolean flag;
                flag = (((listhighest - 1) % 8) > ((cardToBeat - 1) % 8));
                if (flag)
                    return highestCard(chosencards);
                else
                    return lowestCard(chosencards);

            } else
                return lowestCard(hand);

        }
    }
}
