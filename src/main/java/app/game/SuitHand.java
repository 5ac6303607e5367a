package app.game;

import java.util.Random;

public class SuitHand {

    public int mode = 0;
    public int[] extraTiles = new int[4];
    public int[] tiles = new int[8];
    public int suit;
    public int forced;
    public int target;
    public int result;
    public int strategy;

    public final int containsTerminal(int[] cards){
        for (int i=0;i< cards.length;i++){
            if ((cards[i]-1)%8==7){
                return 1;
            }
        }
        return 0;
    }

    // collects the cards of the given suit (1..4, eight card ids each) in ascending order
    public final int[] filterBySuit(int suit, int[] tiles) {

        int[] fsuit = new int[]{0,0,0,0,0,0,0,0};
        int fsi = 0;
         if(suit==1) {
             for (int s = 1; s < 9; s++) {
                 for (int st = 0; st < tiles.length; st++) {
                     if (tiles[st] == s) {
                         fsuit[fsi] = s;
                         fsi++;
                     }
                 }
             }
         }
        else if(suit==2) {
           for (int s = 9; s < 17; s++) {
               for (int st = 0; st < tiles.length; st++) {
                   if (tiles[st] == s) {
                       fsuit[fsi] = s;
                       fsi++;
                   }
               }
           }
       }
        else if(suit==3){
           for (int s = 17; s < 25; s++) {
               for (int st = 0; st < tiles.length; st++) {
                   if (tiles[st] == s) {
                       fsuit[fsi] = s;
                       fsi++;
                   }
               }
           }
       }
        else if(suit==4) {
           for (int s = 25; s < 33; s++) {
               for (int st = 0; st < tiles.length; st++) {
                   if (tiles[st] == s) {
                       fsuit[fsi] = s;
                       fsi++;
                   }
               }
           }
       }

        return fsuit;
    }

    public int pickRandomTile(){
         int count=0;
         int[] fsuit = filterBySuit(suit,tiles);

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

    public final int findTerminal(int[] cards){
         for (int i=0;i<cards.length;i++){
             if ((cards[i]-1)%8==7){
                 return cards[i];
             }
         }
         return 0;
    }

    public final int findFirstByRank(int[] cards){
        for(int rank=0;rank<8;rank++) {
            for (int i = 0; i < cards.length; i++) {
                if (((cards[i] - 1) % 8) == rank) {
                    return cards[i];
                }
            }
        }
       return 0;
    }

    public int countInSuit(int[] cards){
        int count=0;
        if(suit==1) {
            for (int i = 0; i < cards.length; i++) {
                if (cards[i] > 0 && cards[i] < 9) {
                    count++;
                }
            }
        }
        else if(suit==2) {
            for (int i = 0; i < cards.length; i++) {
                if (cards[i] > 8 && cards[i] < 17) {
                    count++;
                }
            }
        }
        else if(suit==3){
            for (int i = 0; i < cards.length; i++) {
                if (cards[i] > 16 && cards[i] < 25) {
                    count++;
                }
            }
        }
        else if(suit==4) {
            for (int i = 0; i < cards.length; i++) {
                if (cards[i] > 24 && cards[i] < 33) {
                    count++;
                }
            }
        }
        return count;
    }

    //method to select the tile to be thrown
    public int chooseTile(){
        if (mode == 0) {

            //prefer a card of rank index 7
            if (containsTerminal(tiles) == 1) {
                result = findTerminal(tiles);
            } else {
                result = findFirstByRank(tiles);
            }
        }
        else if (mode == 1 ){

            int[] fsuit = filterBySuit(target,tiles);
            if(fsuit[0]!=0){
                if (containsTerminal(fsuit)!=0){
                    result = findTerminal(fsuit);
                }
                else {
                    result = findFirstByRank(fsuit);
                }
            }
            else {
                if(strategy==0)
                forced = 1;
                if (countInSuit(tiles) > 0) {
                    result = pickRandomTile();
                } else {
                    result = findFirstByRank(tiles);
                }
            }
        }
        else if (mode == 2){

            int[] fsuit = filterBySuit(target,tiles);
            if(fsuit[0]!=0){
                if (containsTerminal(fsuit)!=0){
                    result = findTerminal(fsuit);
                }
                else {
                    result = findFirstByRank(fsuit);
                }
            }
            else {
                if(strategy==0)
                forced = 1;
                if (countInSuit(tiles) > 0) {
                    result = pickRandomTile();
                } else {
                    result = findFirstByRank(tiles);
                }
            }
        }
        else if (mode == 3){

            int[] fsuit = filterBySuit(target,tiles);
            if(fsuit[0]!=0){
                if (containsTerminal(fsuit)!=0){
                    result = findTerminal(fsuit);
                }
                else {
                    result = findFirstByRank(fsuit);
                }
            }
            else {
                if(strategy==0)
                    forced = 1;
                if (countInSuit(tiles) > 0) {
                    result = pickRandomTile();
                } else {
                    result = findFirstByRank(tiles);
                }
            }
        }

        return result;
    }

    public void configure(int mode, int[]Tiles, int[]extraTiles, int stgy, int suit, int firstSuit, int firstSuitindex) {
        int requestedSuit;
        this.mode = mode;
        this.strategy = stgy;
        for (int i=0;i<8;i++){
            this.tiles[i] = Tiles[i];
        }
        for (int i=0;i<4;i++){
            this.extraTiles[i] = extraTiles[i];
        }
        int fsi;
        this.suit = suit;
        if(suit==5){    //case: suit is derived from the given card id
            if(firstSuitindex!=0){
                requestedSuit = firstSuitindex;
                fsi = requestedSuit-1;
                fsi = fsi/8;
                fsi++;
                this.suit = fsi;
            }
            else this.suit = 0;

        }
        this.target = firstSuit;
    }
}
