package app.game;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import c.d.c.m.g_2;
import c.d.c.m.q;
import com.norrezo.twentyninelite.R;

import java.util.ArrayList;
import java.util.Random;

public class GameController {
    public Bidding bidding;
    public BidState bidState;
    public c.f.a.f_2 component;
    public MediaPlayer mediaPlayer;
    public MediaPlayer secondMediaPlayer;
    public int currentSeat;
    public GameHelper gameHelper;
    public Player localPlayer;
    public int dealer = 0;
    public int cardDelay = 0;
    public final Handler handler = new Handler();
    public boolean localMode = true;
    public ArrayList<GameRecord> records = new ArrayList<>();
    public String pendingStage = "";
    public ArrayList<Runnable> pendingActions = new ArrayList<>();
    public int counter = 0;
    public int[] seat1Cards = new int[8];
    public int[] seat2Cards = new int[8];
    public int[] seat3Cards = new int[8];
    public int[] seat4Cards = new int[8];
    public int[] allCards = new int[32];
    public Settings settings;
    public Activity activity;
    public g_2 gameClient;
    public q remoteData;
    public Drawable[] drawables;
    public Drawable[] cardDrawables;
    public MediaPlayer cardSlideSound;

    public class HandDisplay{
        public int leadSuit=1;
        public int leadSeat=0;
        public int cardCount=0;
        public int handSize=0;
        public int bidSum=0;
        public int roundStartPlayer=0;
        public ArrayList<Integer> played = new ArrayList<>();
        public int[] cards = new int[4];//index represents seatnumber
        public int[] suitSeen = new int[32];

        public boolean roundOver=false;
        public int isManual=0;

        public boolean myTurn=false,ledSuitIsTrump=false,canFollow=true,bidAllowed=true;
        public TextView teamPoints = activity.findViewById(R.id.teamPoints), turn = activity.findViewById(R.id.yourturn);
        public void dealCardToHand(){
            if(bidding.activePlayer==1) {
                for(int a=0;a<8;a++){
                    if(seat1Cards[a]==0) {
                        seat1Cards[a] = bidState.losses;
                        break;
                    }
                }
                if(localPlayer.isSamePlayer(getPlayer(1))){
                    seat1Cards=CardSorter.sortDescending(seat1Cards);
                    renderHand(cards[0]);
                }
            }else if(bidding.activePlayer==2){
                for(int a=0;a<8;a++){
                    if(seat2Cards[a]==0) {
                        seat2Cards[a] = bidState.losses;
                        break;
                    }
                }
                if(localPlayer.isSamePlayer(getPlayer(2))){
                    seat2Cards=CardSorter.sortDescending(seat2Cards);
                    renderHand(cards[1]);
                }
            }else if(bidding.activePlayer==3){
                for(int a=0;a<8;a++){
                    if(seat3Cards[a]==0) {
                        seat3Cards[a] = bidState.losses;
                        break;
                    }
                }
                if(localPlayer.isSamePlayer(getPlayer(3))){
                    seat3Cards=CardSorter.sortDescending(seat3Cards);
                    renderHand(cards[2]);
                }
            }else if(bidding.activePlayer==4){
                for(int a=0;a<8;a++){
                    if(seat4Cards[a]==0) {
                        seat4Cards[a] = bidState.losses;
                        break;
                    }
                }
                if(localPlayer.isSamePlayer(getPlayer(4))){
                    seat4Cards=CardSorter.sortDescending(seat4Cards);
                    renderHand(cards[3]);
                }
            }
        }

        public final void sendPlayData(boolean needSaving,int responseSeat,int card,int playIndex,int seenIndex,int pos){
            if(!localMode) handler.postDelayed(()->{
                if(card==currentSeat && needSaving) myTurn=false;
                gameClient.m(new PlayCardHandler(this,needSaving,card,responseSeat,playIndex,seenIndex,pos),false);
            },pos);
            else {
                pendingActions = new ArrayList<>();
                pendingStage = "PLAYDATA";
                pendingActions.add(new PlayCardTask(this, needSaving, card, responseSeat, playIndex, seenIndex, pos));
            }
        }

        public void cancelRound(){
            CardSorter sort = new CardSorter();
            int index = 0;
            int[] hand1 = new int[8];
            int[] hand2 = new int[8];
            int[] hand3 = new int[8];
            int[] hand4 = new int[8];
            System.arraycopy(allCards,index,hand1,0,8);
            index+=8;
            System.arraycopy(allCards,index,hand2,0,8);
            index+=8;
            System.arraycopy(allCards,index,hand3,0,8);
            index+=8;
            System.arraycopy(allCards,index,hand4,0,8);
            boolean cancelRound=false;int whichTeam=2;

            if(bidState.trumpSuit!=0){

                // the round is void when the bidder's opponents hold no trump card
                if(((bidding.activePlayer==1||bidding.activePlayer==3)
                        &&sort.tilesInRow(bidState.trumpSuit,hand2).length==0
                        &&sort.tilesInRow(bidState.trumpSuit,hand4).length==0
                )||((bidding.activePlayer==2||bidding.activePlayer==4)
                        &&sort.tilesInRow(bidState.trumpSuit,hand1).length==0
                        &&sort.tilesInRow(bidState.trumpSuit,hand3).length==0))
                    cancelRound=true;
            }
            if(cancelRound){
                handler.removeCallbacksAndMessages(null);
                ConstraintLayout dialog = activity.findViewById(R.id.wrongmove);
                dialog.setVisibility(View.VISIBLE);
                TextView cancelTitle = activity.findViewById(R.id.wrongmovetitle);
                cancelTitle.setText("ROUND CANCELLED");
                if(currentSeat==1 || currentSeat==3) whichTeam=1;
                TextView reason = activity.findViewById(R.id.wronginfo);
                if((bidding.activePlayer==1||bidding.activePlayer==3)){
                    if(whichTeam==1)
                        reason.setText("Opponents did not have any trump card.This round is cancelled.");
                    else reason.setText("You and your partner did not have any trump card.This round is cancelled.");
                }else {
                    if(whichTeam==1)
                        reason.setText("You and your partner did not have any trump card.This round is cancelled.");
                    else reason.setText("Opponents did not have any trump card.This round is cancelled.");
                }
                TextView ok = activity.findViewById(R.id.wrongok);
                ok.setText("NEW DEAL");
                ok.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        dialog.setVisibility(View.GONE);
                        ok.setText("OK");
                        ok.setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View view){
                                dialog.setVisibility(View.GONE);
                            }

                        });
                        TextView info = activity.findViewById(R.id.wronginfo);
                        info.setText("S e l e c t   A   D i c e");
                        cancelTitle.setText("WRONG MOVE");
                        pickSeat(GameController.this, currentSeat);
                        for(int c=0;c<4;c++) {
                            if(isPlayable(GameController.this, c+1)) pickSeat(GameController.this, c+1);
                            else {
                                int finalC = c;
                                handler.postDelayed(() -> addCardToRound(finalC+1),cardDelay-dealer);
                            }
                        }
                    }
                });
            }
        }
        public int nextSeat(int seatNumber){
            if(bidState.opponentPoints==0) return (seatNumber==4?1:++seatNumber);
            int aNum = seatNumber==4?1:++seatNumber;
            // the partner's seat is skipped
            if(getPartnerSeat(bidState.opponentPoints)==aNum)return (aNum==4?1:aNum+1);
            else return aNum;
        }
        public void updateBid(int seat) {
            int twice = seat<=2?2:-2;
            int bitmapIndex;
            int cur=bidding.roundStartBid;
            if(bidding.activePlayer==twice+seat||bidding.activePlayer==seat){
                bidding.roundStartBid=cur>=20?cur-4:16;
                bitmapIndex= (cur != 16) ? 0 : 2;
            }else {
                cur=bidding.roundStartBid;
                bidding.roundStartBid=cur<=24?cur+=4:28;
                bitmapIndex=1;
            }
            showMarriage(seat,bitmapIndex);
            TextView t = activity.findViewById(R.id.callinfo);
            if(localPlayer.isSamePlayer(getPlayer(bidding.activePlayer)))
                t.setText("Bid-"+bidding.roundStartBid+" (You)");
            else t.setText("Bid-"+bidding.roundStartBid+" ("+getPlayer(bidding.activePlayer).name+")");
        }
        public final void advanceTurn(int seatIndex) {
            outer:
            for(int a=0;a<4;a++)
            {
                for(int b=0;b<32;b++)
                    if(cards[a]==suitSeen[b])
                    {
                        suitSeen[b]=0;
                        continue outer;
                    }
            }
            if(!roundOver){
                boolean shouldHaltGame=false;
                boolean shouldSkipFire=false;
                boolean canRaiseNoFuchhi=false;

                int flag = (isManual!=0) ? 0 : 1;
                int maxBidRaiseCount = (bidding.roundStartBid - 16) > 4 ? 4 : (bidding.roundStartBid - 16);
                if (bidding.activePlayer == 1 || bidding.activePlayer == 3) {
                    if (cardCount < bidding.roundStartBid + flag * 4)
                        if (!(handSize - flag * maxBidRaiseCount > (28 - bidding.roundStartBid))) {
                            canRaiseNoFuchhi = true;
                        }
                } else if (handSize < bidding.roundStartBid + flag * 4)
                    if (!(cardCount - flag * maxBidRaiseCount > (28 - bidding.roundStartBid))) {
                        canRaiseNoFuchhi = true;
                    }
                if(!canRaiseNoFuchhi && bidSum!=7)shouldHaltGame=!canFollow && !bidAllowed;

                if(shouldHaltGame){
                    roundOver=true;
                    shouldSkipFire=true;
                }
                if(shouldSkipFire){
                    Animation slideUp = new TranslateAnimation(0, 0, 500, 0);
                    slideUp.setDuration(500);
                    slideUp.setInterpolator(new OvershootInterpolator());
                    TextView img = activity.findViewById(R.id.skip);
                    img.startAnimation(slideUp);
                    img.setVisibility(View.VISIBLE);
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            img.setOnClickListener(null);
                            if(!localMode){
                                gameClient.m(new SkipHandler(HandDisplay.this),false);
                            }
                        }
                    });
                }
            }
            // trick not complete yet: hand the turn to the next seat
            if((leadSuit<=4&&bidState.opponentPoints==0)||leadSuit<=3){
                int seatNumber = (seatIndex==4)?1:seatIndex+1;
                int partner=bidState.opponentPoints;
                if(partner!=0&&getPartnerSeat(partner)==seatNumber){
                    seatNumber=(seatNumber==4)?1:seatNumber+1;
                }
                if(currentSeat==seatNumber) {myTurn=true;turn.setVisibility(View.VISIBLE);}
                else turn.setVisibility(View.GONE);
                int turnSeat=seatNumber;
                if(isBot(seatNumber))
                    handler.postDelayed(()->startTurn(turnSeat),1000);
                else handler.postDelayed(()->startTurn(turnSeat),cardDelay-dealer);
                return;
            }
            bidSum++;
            int max=0;
            int aNum=0;
            int trump;
            int one=0;//number of trump cards played in this trick
            if(isManual!=0&&bidState.trumpSuit!=0) {
                trump = bidState.trumpSuit-1;
                for(int a=1+(trump*8);a<1+((trump*8)+8);a++)
                {
                    for(int b:cards){
                        if(b==a) one++;
                    }
                }
            }
            // the highest trump wins if one was played, otherwise the highest card of the led suit
            if(one!=0&&bidState.opponentPoints==0) trump=bidState.trumpSuit-1;
            else trump=leadSeat-1;
            for(int a=0;a<4;a++)
            {
                if(((cards[a]-1)/8)==trump && cards[a]>max)
                {
                    max=cards[a];
                    aNum=a+1;
                }
            }
            if(aNum!=1&&aNum!=3)
                canFollow=false;
            if(aNum!=2&&aNum!=4)
                bidAllowed=false;
            int[] temp = cards;

            for(int b:temp)
                played.add(b);
            if(bidState.opponentPoints==0)
            {
                int point=0;
                for(int b:cards){
                    int card = (b-1)%8;
                    if(card>=6)
                    {
                        point+=card-4;
                    }
                    else if(card==4||card==5)
                        point+=1;
                }
                if(aNum==1||aNum==3) cardCount+=point;
                else handSize+=point;
                if(currentSeat==1||currentSeat==3)teamPoints.setText("Your Team-"+cardCount+"\nOpponents-"+handSize);
                else teamPoints.setText("Your Team-"+handSize+"\nOpponents-"+cardCount);
            }
            leadSuit=1;
            leadSeat=0;
            for(int a=0;a<8;a++)
            {
                if(seat1Cards[a]==cards[0]) seat1Cards[a]=0;
                if(seat2Cards[a]==cards[1]) seat2Cards[a]=0;
                if(seat3Cards[a]==cards[2]) seat3Cards[a]=0;
                if(seat4Cards[a]==cards[3]) seat4Cards[a]=0;
            }
            for(int a=0;a<4;a++)
                cards[a]=0;
            int nextDealerIndex=aNum;
            if(bidSum<8){
                if(bidSum==7){
                    activity.findViewById(R.id.skip).setVisibility(View.GONE);
                    if(bidState.trumpSuit==5){
                        dealCardToHand();
                    }
                }
                handler.postDelayed(()-> {
                    collectTrick(nextDealerIndex);
                    if(bidState.opponentPoints==0||nextDealerIndex==bidState.opponentPoints) advanceTurn(nextDealerIndex==1?4:nextDealerIndex-1);
                    else setPaused(GameController.this,false);
                },1000);
            }else{
                handler.postDelayed(()->collectTrick(nextDealerIndex),1000);
                handler.postDelayed(()-> {
                    if(bidState.opponentPoints==0||nextDealerIndex==bidState.opponentPoints)
                        setPaused(GameController.this,true);
                    else setPaused(GameController.this,false);
                },2000);
            }
        }
        public void animateCardPlay(int card,int roundWinningTeam){
            if(settings.sound==1){
                try{
                    cardSlideSound.start();
                }catch(NullPointerException | IllegalStateException e){
                    cardSlideSound = MediaPlayer.create(activity, R.raw.cardslide);
                    cardSlideSound.start();
                }

            }
            ImageView[] cardsView = new ImageView[]{
                    activity.findViewById(R.id.card1),
                    activity.findViewById(R.id.card2),
                    activity.findViewById(R.id.card3),
                    activity.findViewById(R.id.card4),
                    activity.findViewById(R.id.card5),
                    activity.findViewById(R.id.card6),
                    activity.findViewById(R.id.card7),
                    activity.findViewById(R.id.card8),
                    activity.findViewById(R.id.trump)
            };
            ImageView animateSource = cardsView[4];
            if(roundWinningTeam==currentSeat){
                int[] arr = getHand(currentSeat);
                for(int a=0;a<8;a++){
                    if(arr[a]==card){
                        animateSource=cardsView[a];
                        animateSource.setVisibility(View.GONE);
                        break;
                    }
                }
            }
            ImageView[] playerAvatar = new ImageView[]{animateSource,
                    activity.findViewById(R.id.avatar1),
                    activity.findViewById(R.id.avatar2),
                    activity.findViewById(R.id.avatar3)
            };
            int index = relativeSeat(roundWinningTeam);
            ImageView img = trumpIcons[index - 1];
            img.animate().setListener(null).cancel();
            img.setTranslationX(0);
            img.setTranslationY(0);
            int[] fromCoords = new int[2];
            playerAvatar[index - 1].getLocationOnScreen(fromCoords);
            int[] toCoords = new int[2];
            img.getLocationOnScreen(toCoords);
            int deltaX = toCoords[0] - fromCoords[0];
            int deltaY =  toCoords[1] - fromCoords[1];
            ObjectAnimator translateX = ObjectAnimator.ofFloat(img, "translationX", -deltaX, 0);
            ObjectAnimator translateY = ObjectAnimator.ofFloat(img, "translationY", -deltaY, 0);
            Random r = new Random();
            ObjectAnimator rotating = ObjectAnimator.ofFloat(img, "rotation",r.nextInt(90),r.nextInt(20)-10);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(translateX, translateY,rotating);
            animatorSet.setDuration(200);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.start();
            img.setImageDrawable(cardDrawables[card - 1]);
        }
        public int chooseCard(int seat) {
            int[] arr = getHand(seat);
            Random rnd = new Random();
            if(leadSuit==1){
                for(int a=0;a<8;a++){
                    if(arr[a]!=0){
                        return arr[a];
                    }
                }
            }else{
                CardSorter sort = new CardSorter();
                if(!ledSuitIsTrump&&sort.countInRow(arr,leadSeat)!=0)
                    return sort.tilesInRow(leadSeat,arr)[0];
                if(ledSuitIsTrump&&sort.countInRow(arr,bidState.trumpSuit)!=0){
                    return sort.tilesInRow(bidState.trumpSuit,arr)[0];
                }
                for(int a=0;a<8;a++){
                    if(arr[a]!=0){
                        return arr[a];
                    }
                }
            }
            return 0;
        }
    }
}
