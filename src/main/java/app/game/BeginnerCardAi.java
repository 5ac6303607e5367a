/*
 * Chooses the card a computer player throws, with cards as ids 1 to 32: suit is (id-1)/8+1, rank
 * index is (id-1)%8, and 0 marks an empty slot. The caller runs configure to copy the hand, mode,
 * trump and lead suit into the shared fields, then chooseCard, which builds its choice from the
 * suit filter, the rank-index-7 search, the lowest-card search and the trump helpers. The choice
 * is returned and also kept in result, and revealTrump may be set to 1 for the caller to read.
 */
package app.game;

import java.util.Random;

public class BeginnerCardAi {

    public int mode = 0;
    public int[] trickCards = new int[4];
    public int[] hand = new int[8];
    public int trump;
    public int revealTrump;
    public int leadSuit;
    public int result;
    public int trumpShown;

    /**
     * Returns 1 if any entry has rank index 7 (ids 8, 16, 24 or 32); an empty slot of 0 gives
     * (0-1)%8 = -1 in Java, so it never matches.
     */
    public final int containsJack(int[] cards){
        for (int i=0;i< cards.length;i++){
            if ((cards[i]-1)%8==7){
                return 1;
            }
        }
        return 0;
    }

    // collects the cards of the given suit (1..4, eight card ids each) in ascending order
    public final int[] filterBySuit(int suit, int[] cards) {

        // Matches are packed from index 0 with zeros after them, so fsuit[0] tells whether the
        // suit is present and counting can stop at the first 0. A suit outside 1 to 4 returns all
        // zeros, and more than eight matching entries would throw ArrayIndexOutOfBoundsException.
        int[] fsuit = new int[]{0,0,0,0,0,0,0,0};
        int fsi = 0;
         if(suit==1) {
             for (int s = 1; s < 9; s++) {
                 for (int st = 0; st < cards.length; st++) {
                     if (cards[st] == s) {
                         fsuit[fsi] = s;
                         fsi++;
                     }
                 }
             }
         }
        else if(suit==2) {
           for (int s = 9; s < 17; s++) {
               for (int st = 0; st < cards.length; st++) {
                   if (cards[st] == s) {
                       fsuit[fsi] = s;
                       fsi++;
                   }
               }
           }
       }
        else if(suit==3){
           for (int s = 17; s < 25; s++) {
               for (int st = 0; st < cards.length; st++) {
                   if (cards[st] == s) {
                       fsuit[fsi] = s;
                       fsi++;
                   }
               }
           }
       }
        else if(suit==4) {
           for (int s = 25; s < 33; s++) {
               for (int st = 0; st < cards.length; st++) {
                   if (cards[st] == s) {
                       fsuit[fsi] = s;
                       fsi++;
                   }
               }
           }
       }

        return fsuit;
    }

    /**
     * Returns a random trump-suit card from the hand; Random.nextInt throws when count is 0, so
     * chooseCard only calls this after countTrumps has found a trump.
     */
    public int pickRandomTrump(){
         int count=0;
         int[] fsuit = filterBySuit(trump,hand);

         //find count
        for (int i=0;i<8;i++){
        if (fsuit[i]!=0){
            count++;
        }
        else {
            break;
        }
    }
        Random rand = new Random();

        int r = rand.nextInt(count);
        return fsuit[r];
    }

    /**
     * Returns the first entry with rank index 7, or 0 if there is none.
     */
    public final int findJack(int[] cards){
         for (int i=0;i<cards.length;i++){
             if ((cards[i]-1)%8==7){
                 return cards[i];
             }
         }
         return 0;
    }

    /**
     * Tries rank indexes from 0 upward and returns the first card holding the smallest one, ties
     * going to the earlier slot; {20, 3, 0} has rank indexes 3, 2 and -1, so 3 is returned. An
     * array with no cards returns 0.
     */
    public final int findLowestCard(int[] cards){
        for(int rank=0;rank<8;rank++) {
            for (int i = 0; i < cards.length; i++) {
                if (((cards[i] - 1) % 8) == rank) {
                    return cards[i];
                }
            }
        }
       return 0;
    }

    /**
     * Counts cards in the trump suit's eight-id range, e.g. trump 3 counts ids 17 to 24; a trump
     * outside 1 to 4 counts nothing.
     */
    public int countTrumps(int[] cards){
        int count=0;
        if(trump==1) {
            for (int i = 0; i < cards.length; i++) {
                if (cards[i] > 0 && cards[i] < 9) {
                    count++;
                }
            }
        }
        else if(trump==2) {
            for (int i = 0; i < cards.length; i++) {
                if (cards[i] > 8 && cards[i] < 17) {
                    count++;
                }
            }
        }
        else if(trump==3){
            for (int i = 0; i < cards.length; i++) {
                if (cards[i] > 16 && cards[i] < 25) {
                    count++;
                }
            }
        }
        else if(trump==4) {
            for (int i = 0; i < cards.length; i++) {
                if (cards[i] > 24 && cards[i] < 33) {
                    count++;
                }
            }
        }
        return count;
    }

    //method to select the card to be thrown
    public int chooseCard(){
        // Mode 0 ignores the lead suit and picks from the whole hand.
        if (mode == 0) {

            //prefer a card of rank index 7
            if (containsJack(hand) == 1) {
                result = findJack(hand);
            } else {
                result = findLowestCard(hand);
            }
        }
        else if (mode == 1 ){

            // Modes 1, 2 and 3 run identical steps: follow the lead suit, preferring its
            // rank-index-7 card, else its lowest card.
            int[] fsuit = filterBySuit(leadSuit,hand);
            if(fsuit[0]!=0){
                if (containsJack(fsuit)!=0){
                    result = findJack(fsuit);
                }
                else {
                    result = findLowestCard(fsuit);
                }
            }
            else {
                // With no lead-suit card, the trump is flagged for reveal unless already shown,
                // then a random trump is thrown if the hand has one, else the lowest card.
                if(trumpShown==0)
                revealTrump = 1;
                if (countTrumps(hand) > 0) {
                    result = pickRandomTrump();
                } else {
                    result = findLowestCard(hand);
                }
            }
        }
        else if (mode == 2){

            int[] fsuit = filterBySuit(leadSuit,hand);
            if(fsuit[0]!=0){
                if (containsJack(fsuit)!=0){
                    result = findJack(fsuit);
                }
                else {
                    result = findLowestCard(fsuit);
                }
            }
            else {
                if(trumpShown==0)
                revealTrump = 1;
                if (countTrumps(hand) > 0) {
                    result = pickRandomTrump();
                } else {
                    result = findLowestCard(hand);
                }
            }
        }
        else if (mode == 3){

            int[] fsuit = filterBySuit(leadSuit,hand);
            if(fsuit[0]!=0){
                if (containsJack(fsuit)!=0){
                    result = findJack(fsuit);
                }
                else {
                    result = findLowestCard(fsuit);
                }
            }
            else {
                if(trumpShown==0)
                    revealTrump = 1;
                if (countTrumps(hand) > 0) {
                    result = pickRandomTrump();
                } else {
                    result = findLowestCard(hand);
                }
            }
        }

        // A mode outside 0 to 3 assigns nothing, so the previous call's result is returned (0
        // before any call).
        return result;
    }

    /**
     * Copies exactly eight hand entries and four trick entries; shorter arrays throw
     * ArrayIndexOutOfBoundsException.
     */
    public void configure(int mode, int[]hand, int[]trickCards, int trumpShown, int trump, int leadSuit, int seventhCard) {
        int card;
        this.mode = mode;
        this.trumpShown = trumpShown;
        for (int i=0;i<8;i++){
            this.hand[i] = hand[i];
        }
        for (int i=0;i<4;i++){
            this.trickCards[i] = trickCards[i];
        }
        int fsi;
        this.trump = trump;
        // Trump 5 takes the suit of seventhCard, e.g. card 20 gives (20-1)/8 = 2, plus 1 = suit 3;
        // a seventhCard of 0 sets trump to 0, so no card counts as trump.
        if(trump==5){    //case: suit is derived from the given card id
            if(seventhCard!=0){
                card = seventhCard;
                fsi = card-1;
                fsi = fsi/8;
                fsi++;
                this.trump = fsi;
            }
            else this.trump = 0;

        }
        this.leadSuit = leadSuit;
    }
}
