package app.game;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import c.d.c.m.g_2;
import c.d.c.m.q;
import c.f.a.f_2;

import com.norrezo.twentyninelite.MultiplayerActivity;
import com.norrezo.twentyninelite.R;

import java.util.ArrayList;

public class GameController {
    public BiddingRound bidding;
    public BidState bidState;
    public HandDisplay pending;
    public f_2 pendingActionA;
    public f_2 pendingActionB;
    public f_2 pendingActionC;
    public f_2 pendingActionD;
    public f_2 pendingActionE;
    public f_2 pendingActionF;
    public MediaPlayer cardSlideSound;
    public MediaPlayer applausePlayer;
    // The seat (1–4) you control as the local human player
    public int currentSeat;
    public PlayerInfo localPlayer;
    public int dealer = 0;
    public int cardDelay = 0;
    public final Handler handler = new Handler();
    public boolean localMode = true;
    public int[] callCounts = new int[4];
    public ArrayList<GameState> history = new ArrayList<>();
    public String pendingStage = "";
    public ArrayList<Runnable> pendingActions = new ArrayList<>();
    public int[] seat1Cards = new int[8];
    public int[] seat2Cards = new int[8];
    public int[] seat3Cards = new int[8];
    public int[] seat4Cards = new int[8];
    public int[] allCards = new int[32];
    public int currentPlayer = 1;
    public int passCount = 0;
    public int teamOneScore = 0;
    public int teamTwoScore = 0;
    public GameListener gameListener;
    public Activity activity;
    public g_2 gameClient;
    public q archiveQuery;
    public Drawable[] trumpIcons;
    // Card image resources
    public Drawable[] cardDrawables;
    public MediaPlayer alertSound;

    public class BidState {
        public int trumpSuit = 0;
        public int bidTotal = 0;
        public int tricks = 0;
        public int bids = 0;
        public int opponentPoints = 0;
        public int losses = 0;
    }

    public final void handleStage(GameState gameState){
        cardDelay = gameState.time + 10000;
        String[] gameData = splitGameData(gameState.gameDataStr);

        switch (gameState.gameStage){
            case "NEWGAME":
                int c = 0;
                for(String s:gameData){
                    if(!s.equals("0"))
                        c++;
                }
                if(c!=4)
                    break;

                handler.removeCallbacksAndMessages(null);
                startTimerAnimation();
                resetRound();
                try {
                    ((ConstraintLayout) activity.findViewById(R.id.game)).removeView(activity.findViewById(R.id.gameoverpopup));
                }
                catch (Exception ignored){

                }
                activity.findViewById(R.id.lobby).setVisibility(View.VISIBLE);

                if(MultiplayerActivity.roomRef.j().charAt(0)=='R') {
                    ((TextView) activity.findViewById(R.id.lobbytime)).setVisibility(View.VISIBLE);
                    Runnable requestRound = new Runnable() {
                        @Override
                        public void run() {
                            activity.findViewById(R.id.lobbycontinue).performClick();
                        }
                    };
                    handler.postDelayed(requestRound,(cardDelay-dealer)*2);
                }
                break;
            case "GAMEINFO":
                callCounts = new int[4];
                if(localMode) {
                    history = new ArrayList<>();
                    history.add(gameState);
                }
                else {
                    history = null;
                    pendingActions = null;
                }

                handler.removeCallbacksAndMessages(null);

                startTimerAnimation();

                teamOneScore = Integer.parseInt(gameData[0]);
                teamTwoScore = Integer.parseInt(gameData[1]);
                currentPlayer = Integer.parseInt(gameData[2]);

                animateTeamMarker();
                updateTeamPoints(1);
                updateTeamPoints(2);

                activity.findViewById(R.id.lobby).setVisibility(View.GONE);

                //Closing Friends List Panel
                activity.findViewById(R.id.hidefriendslist).performClick();

                //If game over
                if(Math.abs(teamOneScore) == 6 || Math.abs(teamTwoScore)==6){
                    Runnable gameOver = this::showGameOver;
                    handler.postDelayed(gameOver,1000);
                    break;
                }

                Runnable newDeal = this::startNewDeal;
                handler.postDelayed(newDeal,1000);
                break;
            case "NEWDEAL":
                handler.removeCallbacksAndMessages(null);

                startTimerAnimation();

                //Convert all data to local arrays
                for(int i=0;i<32;i++){
                    allCards[i] = Integer.parseInt(gameData[i]);
                }

                System.arraycopy(allCards, 0, seat1Cards, 0, 8);
                System.arraycopy(allCards, 8, seat2Cards, 0, 8);
                System.arraycopy(allCards, 16, seat3Cards, 0, 8);
                System.arraycopy(allCards, 24, seat4Cards, 0, 8);

                showCards(1);

                animateTeamMarker();
                BiddingRound dealRound = new BiddingRound();
                bidding = dealRound;

                // Evaluate the first four cards of every seat
                int[] firstCards = new int[4];
                System.arraycopy(seat1Cards, 0, firstCards, 0, 4);
                dealRound.initialHandValues[0] = dealRound.evaluateHand(firstCards);
                System.arraycopy(seat2Cards, 0, firstCards, 0, 4);
                dealRound.initialHandValues[1] = dealRound.evaluateHand(firstCards);
                System.arraycopy(seat3Cards, 0, firstCards, 0, 4);
                dealRound.initialHandValues[2] = dealRound.evaluateHand(firstCards);
                System.arraycopy(seat4Cards, 0, firstCards, 0, 4);
                dealRound.initialHandValues[3] = dealRound.evaluateHand(firstCards);

                int opener = currentPlayer;
                if (opener != currentSeat) {
                    dealRound.showThinking(opener);
                    if (isBot(currentPlayer)) {
                        Runnable openFirst = dealRound::autoOpenFirst;
                        handler.postDelayed(openFirst, 1000);
                        break;
                    }
                    Runnable openSecond = dealRound::autoOpenSecond;
                    handler.postDelayed(openSecond, cardDelay - dealer);
                    break;
                }
                dealRound.showBidPanel();
                break;
            case "CALLDATA":
                startTimerAnimation();

                handler.removeCallbacksAndMessages(null);

                activity.findViewById(R.id.call).setVisibility(View.GONE);

                String bidText = gameData[0];

                // Handle passing (Calling of cards)
                if (bidText.equals("0")) {
                    bidding.callCount++;
                    bidText = "PASS";
                } else
                    bidding.currentBid = Integer.parseInt(gameData[0]);

                bidding.setThinkingText(Integer.parseInt(gameData[1]),bidText);

                BiddingRound callRound = bidding;
                int bidAmount = Integer.parseInt(gameData[0]);
                int playerIndex = Integer.parseInt(gameData[1]);
                int nextSeat = 1;

                if (callRound.countingDown == 0) {
                    if (bidAmount != 0) {
                        callRound.countingDown = 1;
                        if (callRound.lastBidSlot == 0)
                            callRound.lastBidSlot = playerIndex;
                        if (callRound.lastCallSlot == 0) {
                            if (playerIndex + 1 <= 4)
                                nextSeat = playerIndex + 1;
                            callRound.lastCallSlot = nextSeat;
                        }
                        nextSeat = callRound.lastCallSlot;
                    } else {
                        callRound.canBid[playerIndex - 1] = 0;
                        if (callRound.callCount >= 3) {
                            callRound.startRound();
                            break;
                        }
                        int lastCall = callRound.lastCallSlot;
                        if (lastCall != 0) {
                            callRound.countingDown = 1;
                            callRound.lastBidSlot = lastCall;
                            if (lastCall + 1 <= 4)
                                callRound.lastCallSlot = lastCall + 1;
                            else
                                callRound.lastCallSlot = 1;
                            nextSeat = callRound.lastCallSlot;
                        } else if (playerIndex + 1 <= 4) {
                            nextSeat = playerIndex + 1;
                        }
                    }
                } else if (bidAmount != 0) {
                    callRound.countingDown = 0;
                    nextSeat = callRound.lastBidSlot;
                } else {
                    callRound.canBid[playerIndex - 1] = 0;
                    if (callRound.callCount >= 3) {
                        callRound.startRound();
                        break;
                    }
                    if (callRound.lastCallSlot + 1 <= 4)
                        callRound.lastCallSlot = callRound.lastCallSlot + 1;
                    else
                        callRound.lastCallSlot = 1;
                    nextSeat = callRound.lastCallSlot;
                }

                // Show panel or animate thinking
                if (nextSeat != currentSeat) {
                    callRound.showThinking(nextSeat); // Show loading icon
                    int seatToCall = nextSeat;
                    if (isBot(nextSeat)) {
                        Runnable runnableFirst = () -> callRound.autoBidFirst(seatToCall);
                        handler.postDelayed(runnableFirst, 1000);
                    } else {
                        Runnable runnableSecond = () -> callRound.autoBidSecond(seatToCall);
                        handler.postDelayed(runnableSecond, cardDelay - dealer);
                    }
                } else {
                    callRound.showBidPanel();
                }

                break;
            case "TRUMPINFO":
                startTimerAnimation();

                handler.removeCallbacksAndMessages(null);

                if(localPlayer.isSamePlayer(getPlayer(bidding.activePlayer))){
                    // Show trumps icon animation
                    ImageView[] trumpViews = {(ImageView) activity.findViewById(R.id.dicetrump),
                            (ImageView) activity.findViewById(R.id.heartztrump),
                            (ImageView) activity.findViewById(R.id.clubstrump),
                            (ImageView) activity.findViewById(R.id.spadestrump),
                            (ImageView) activity.findViewById(R.id.seventhtrump),
                            (ImageView) activity.findViewById(R.id.jokertrump)};
                    ImageView trumpView = (ImageView) activity.findViewById(R.id.trump);
                    int[] trumpLocation = new int[2];
                    trumpView.getLocationOnScreen(trumpLocation);
                    Animation animation = null;
                    int iconIndex = 0;
                    while (iconIndex < 6) {
                        for (int j = 0; j < 6; j++) {
                            int[] iconLocation = new int[2];
                            trumpViews[j].getLocationOnScreen(iconLocation);
                            float dx = iconLocation[0] - trumpLocation[0];
                            float dy = iconLocation[1] - trumpLocation[1];
                            animation = new TranslateAnimation(0.0F, -dx, 0.0F, -dy);
                            animation.setDuration(500L);
                            animation.setFillAfter(true);
                            trumpViews[j].startAnimation(animation);
                        }
                        animation.setAnimationListener(new TrumpAnimationListener(this, trumpViews, iconIndex, trumpView));
                        iconIndex++;
                        animation = null;
                    }
                }

                bidState.trumpSuit = Integer.parseInt(gameData[0]);

                activity.findViewById(R.id.think1).setVisibility(View.GONE);
                activity.findViewById(R.id.think2).setVisibility(View.GONE);
                activity.findViewById(R.id.think3).setVisibility(View.GONE);

                activity.findViewById(R.id.thinking1).setVisibility(View.GONE);
                activity.findViewById(R.id.thinking2).setVisibility(View.GONE);
                activity.findViewById(R.id.thinking3).setVisibility(View.GONE);

                TextView txt = activity.findViewById(R.id.callinfo);
                txt.setVisibility(View.VISIBLE);

                PlayerInfo bidder = getPlayer(bidding.activePlayer);
                String bidderName = localPlayer.isSamePlayer(bidder) ? "You" : bidder.name;

                txt.setText("Bid:" + bidding.roundStartBid + " (" + bidderName + ")");
                if(bidState.trumpSuit==5)
                    txt.append("\nTrump Type:Seventh Card");


                if(!isInCurrentTeam(localPlayer)) {  //Is not in same team
                    showDoubleDialog(1);
                    Runnable sendDoubleData = () -> {
                        if (!isBot(getPartnerSeat(currentSeat)))
                            submitDouble(getPartnerSeat(currentSeat), 0);
                        else {
                            TileRules tileRules = new TileRules();
                            int[]seat = getHand(getPartnerSeat(currentSeat));
                            if(tileRules.isWinningEarly(seat,bidding.roundStartBid)==1)
                                submitDouble(getPartnerSeat(currentSeat), getPartnerSeat(currentSeat));
                            else
                                submitDouble(getPartnerSeat(currentSeat), 0);
                        }
                    };
                    if (!isBot(getPartnerSeat(currentSeat)))
                        handler.postDelayed(sendDoubleData, cardDelay - dealer); //Send data
                    else
                        handler.postDelayed(sendDoubleData, 1000); //Send data
                }
                else{
                    int[]enemySlots = getOpposingSeats(currentSeat);
                    TileRules tileRules = new TileRules();
                    for(int i=0;i<2;i++){
                        int finalI = i;
                        if(isBot(enemySlots[i])){
                            Runnable sendDoubleData = () -> {
                                int[]seat = getHand(enemySlots[finalI]);
                                if(tileRules.isWinningEarly(seat,bidding.roundStartBid)==1)
                                    submitDouble(enemySlots[finalI], enemySlots[finalI]);
                                else
                                    submitDouble(enemySlots[finalI], 0);
                            };
                            handler.postDelayed(sendDoubleData, 1000); //Send data
                        }
                        else{
                            Runnable sendDoubleData = () -> submitDouble(enemySlots[finalI], 0); //Send data
                            handler.postDelayed(sendDoubleData, cardDelay - dealer); //Send data
                        }
                    }
                }

                break;
            case "DOUBLEDATA":
                //If any player set double
                //Change UI to show who set double
                if (Integer.parseInt(gameData[2]) != 0) {
                    startTimerAnimation();
                    bidState.bidTotal = Integer.parseInt(gameData[2]);

                    passCount = 0;
                    handler.removeCallbacksAndMessages(null);
                    activity.findViewById(R.id.singledouble).setVisibility(View.GONE);

                    if(!localPlayer.isSamePlayer(getPlayer(Integer.parseInt(gameData[2]))))
                        showInfoText(getPlayer(Integer.parseInt(gameData[2])).name + " has set double",true);

                    if(isInCurrentTeam(localPlayer)){

                        showDoubleDialog(2);

                        Runnable sendData = () -> {
                            if (!isBot(getPartnerSeat(currentSeat)))
                                submitRedouble(getPartnerSeat(currentSeat),0);
                            else{
                                int[]seat = getHand(getPartnerSeat(currentSeat));
                                TileRules tileRules = new TileRules();
                                if(tileRules.checkFinishOne(seat,bidding.roundStartBid)==1)
                                    submitRedouble(getPartnerSeat(currentSeat),getPartnerSeat(currentSeat));
                                else
                                    submitRedouble(getPartnerSeat(currentSeat),0);
                            }
                        };

                        if (!isBot(getPartnerSeat(currentSeat)))
                            handler.postDelayed(sendData, cardDelay - dealer); //Send data
                        else
                            handler.postDelayed(sendData, 1000); //Send data
                    }
                    else{
                        int[]enemySlots = getOpposingSeats(currentSeat);
                        TileRules tileRules = new TileRules();
                        for(int i=0;i<2;i++){
                            int finalI = i;
                            if(isBot(enemySlots[finalI])){
                                Runnable sendDoubleData = () -> {
                                    int[]seat = getHand(enemySlots[finalI]);
                                    if(tileRules.checkFinishOne(seat,bidding.roundStartBid)==1)
                                        submitRedouble(enemySlots[finalI],enemySlots[finalI]);
                                    else
                                        submitRedouble(enemySlots[finalI],0);
                                };
                                handler.postDelayed(sendDoubleData, 1000); //Send data
                            }
                            else{
                                Runnable sendDoubleData = () -> submitRedouble(enemySlots[finalI], 0); //Send data
                                handler.postDelayed(sendDoubleData, cardDelay - dealer); //Send data
                            }
                        }
                    }
                } else {
                    passCount += 1;
                    if(passCount==2){
                        startTimerAnimation();
                        passCount = 0;
                        handler.removeCallbacksAndMessages(null);
                        activity.findViewById(R.id.singledouble).setVisibility(View.GONE);
                        dealHand();
                    }
                }
                break;
            case "REDOUBLEDATA":
                //If any player set re-double
                //Change UI to show who set re-double
                if (Integer.parseInt(gameData[2]) != 0) {
                    startTimerAnimation();
                    bidState.tricks = Integer.parseInt(gameData[2]);

                    passCount = 0;
                    handler.removeCallbacksAndMessages(null);
                    activity.findViewById(R.id.singledouble).setVisibility(View.GONE);

                    if(!localPlayer.isSamePlayer(getPlayer(Integer.parseInt(gameData[2]))))
                        showInfoText(getPlayer(Integer.parseInt(gameData[2])).name + " has set re-double",true);

                    if(!isInCurrentTeam(localPlayer)){

                        showDoubleDialog(3);

                        Runnable sendData = () -> submitFullSet(getPartnerSeat(currentSeat),0);

                        if (!isBot(getPartnerSeat(currentSeat)))
                            handler.postDelayed(sendData, cardDelay - dealer); //Send data
                        else
                            handler.postDelayed(sendData, 1000); //Send data
                    }
                    else{
                        int[]enemySlots = getOpposingSeats(currentSeat);
                        for(int i=0;i<2;i++){
                            int finalI = i;
                            if(isBot(enemySlots[finalI])){
                                Runnable sendDoubleData = () -> submitFullSet(enemySlots[finalI],0);
                                handler.postDelayed(sendDoubleData, 1000); //Send data
                            }
                            else{
                                Runnable sendDoubleData = () -> submitFullSet(enemySlots[finalI], 0); //Send data
                                handler.postDelayed(sendDoubleData, cardDelay - dealer); //Send data
                            }
                        }
                    }
                } else {
                    passCount += 1;
                    if(passCount==2){
                        startTimerAnimation();
                        passCount = 0;
                        handler.removeCallbacksAndMessages(null);
                        activity.findViewById(R.id.singledouble).setVisibility(View.GONE);
                        dealHand();
                    }
                }
                break;
            case "FULLSETDATA":
                //If any player set full set
                //Change UI to show who set full set
                if (Integer.parseInt(gameData[2]) != 0) {
                    startTimerAnimation();
                    bidState.bids = Integer.parseInt(gameData[2]);

                    passCount = 0;
                    handler.removeCallbacksAndMessages(null);
                    activity.findViewById(R.id.singledouble).setVisibility(View.GONE);

                    if(!localPlayer.isSamePlayer(getPlayer(Integer.parseInt(gameData[2]))))
                        showInfoText(getPlayer(Integer.parseInt(gameData[2])).name + " has set full set",true);

                    dealHand();
                } else {
                    passCount += 1;
                    if(passCount==2){
                        startTimerAnimation();
                        passCount = 0;
                        handler.removeCallbacksAndMessages(null);
                        activity.findViewById(R.id.singledouble).setVisibility(View.GONE);
                        dealHand();
                    }
                }
                break;
            case "SEVENTHDATA":
                handler.removeCallbacksAndMessages(null);

                startTimerAnimation();

                // Hide seventh trump selection UI
                try {
                    ConstraintLayout seventhInfo = activity.findViewById(R.id.seventhinfo);
                    seventhInfo.setVisibility(View.GONE);
                } catch (Exception ignored) {
                    // Safe guard if view doesn't exist
                }

                int didNotSelect = Integer.parseInt(gameData[0]);

                if (didNotSelect == 0) {  //If player does not have cards of that suite set in 7th mode
                    if(!localPlayer.isSamePlayer(getPlayer(bidding.activePlayer)))
                        showInfoText(getPlayer(bidding.activePlayer).name + " has no point cards of trump suit in hand." + "Round is cancelled",true);

                    currentPlayer = (currentPlayer==4)?1:currentPlayer+1;

                    addCardToRound(currentSeat);

                    for (int i = 0; i < 4; i++) {
                        int finalI = i;
                        if (isBot(i + 1)) {
                            addCardToRound(i + 1);
                        } else {
                            Runnable sendData = () -> addCardToRound(finalI + 1);
                            handler.postDelayed(sendData, cardDelay - dealer); //Send data
                        }
                    }

                } else { //If player select any suite
                    renderCards();
                    showSingleHandPrompt();
                }
                break;
            case "SINGLEHANDDATA":
                // If any player wants to play single hand
                if (Integer.parseInt(gameData[4]) != 0) {
                    startTimerAnimation();
                    bidState.opponentPoints = Integer.parseInt(gameData[4]);

                    handler.removeCallbacksAndMessages(null);
                    activity.findViewById(R.id.singledouble).setVisibility(View.GONE);

                    if(!localPlayer.isSamePlayer(getPlayer(Integer.parseInt(gameData[4]))))
                        showInfoText(getPlayer(Integer.parseInt(gameData[4])).name + " wants to play single hand",true);

                    pending = new HandDisplay();

                    pending.showPlayableCards();
                    break;
                }

                int singleHandCount = 0;
                for(String s: gameData){
                    if(!s.equals("0"))
                        singleHandCount++;
                }

                if(singleHandCount==4) {
                    startTimerAnimation();

                    handler.removeCallbacksAndMessages(null);
                    activity.findViewById(R.id.singledouble).setVisibility(View.GONE);

                    pending = new HandDisplay();
                    pending.showPlayableCards();
                }
                break;

            case "SEETRUMP":
                startTimerAnimation();
                handler.removeCallbacksAndMessages(null);

                int Suit = Integer.parseInt(gameData[1]);
                int playerSlot = Integer.parseInt(gameData[0]);
                pending.ledSuitIsTrump = true;
                pending.delayOffset = 1;
                ImageView trump = activity.findViewById(R.id.trump);

                if(bidState.trumpSuit<5){
                    pending.delayOffset = 1;
                    if(bidState.trumpSuit==0)
                        trump.setImageDrawable(trumpIcons[4]);
                    else
                        trump.setImageDrawable(trumpIcons[bidState.trumpSuit - 1]);
                    if(bidState.opponentPoints==0){
                        pending.cancelRound();
                    }
                    pending.checkForMarriage();
                }
                else if(bidState.trumpSuit==5){
                    pending.delayOffset = 1;
                    Runnable imageChanger = new ImageSwapRunnable(pending, trump);
                    handler.postDelayed(imageChanger,1000);
                    pending.dealCardToHand();

                    trump.setImageDrawable(cardDrawables[bidState.losses-1]);
                    bidState.trumpSuit = (bidState.losses==0)?0:(bidState.losses-1)/8 + 1;
                }

                if (isBot(playerSlot)) {
                    pending.sendPlayData(true, Suit, playerSlot, pending.leadSuit, pending.bidSum,1500);
                    break;
                }

                if (Suit != 0) {
                    pending.sendPlayData(true, Suit, playerSlot, pending.leadSuit, pending.bidSum,cardDelay - dealer);
                    break;
                }

                // No card given: choose one for the player
                int defaultSuit = pending.chooseCard(playerSlot);
                pending.sendPlayData(true, defaultSuit, playerSlot, pending.leadSuit, pending.bidSum, cardDelay - dealer);
                break;
            case "PLAYCARD":
                startTimerAnimation();
                handler.removeCallbacksAndMessages(null);

                if(pending.ledSuitIsTrump) {
                    pending.ledSuitIsTrump = false;
                }

                if(pending.isMyTurn) {
                    pending.isMyTurn = false;
                    activity.findViewById(R.id.yourturn).setVisibility(View.GONE);
                }

                int playedCard = Integer.parseInt(gameData[1]);
                int playerWhoPlayed = Integer.parseInt(gameData[0]);

                //If first card is played in one round
                if(pending.leadSuit==1) {
                    pending.setSuitFromCard(playedCard);
                    ((ImageView)activity.findViewById(R.id.myCard)).setImageDrawable(null);
                    ((ImageView)activity.findViewById(R.id.rightCard)).setImageDrawable(null);
                    ((ImageView)activity.findViewById(R.id.partnerCard)).setImageDrawable(null);
                    ((ImageView)activity.findViewById(R.id.leftCard)).setImageDrawable(null);
                }

                if(!localPlayer.isSamePlayer(getPlayer(playerWhoPlayed)))
                    pending.animateCardPlay(playedCard, playerWhoPlayed);
                else if (pending.handSlots[playerWhoPlayed - 1] != playedCard) {
                    pending.animateCardPlay(playedCard, playerWhoPlayed);
                }
                else
                    ((ImageView)activity.findViewById(R.id.myCard)).setImageDrawable(cardDrawables[playedCard-1]);

                if (pending.delayOffset == 1 && bidState.trumpSuit==5) {
                    bidState.trumpSuit = (bidState.losses==0)?0:(bidState.losses-1)/8 + 1;
                    ((ImageView)activity.findViewById(R.id.trump)).setImageDrawable(trumpIcons[bidState.trumpSuit-1]);
                }

                // Update state for next player
                pending.handSlots[playerWhoPlayed - 1] = playedCard;
                pending.leadSuit += 1;

                pending.advanceTurn(playerWhoPlayed);
                break;
            case "SKIP":
                startTimerAnimation();
                handler.removeCallbacksAndMessages(null);

                pending.extraCount+=1;
                int skippingPlayer = Integer.parseInt(gameData[0]);
                if(currentSeat!=skippingPlayer) {
                    Toast.makeText(activity,getPlayer(skippingPlayer).name+" skipped this round",Toast.LENGTH_LONG).show();
                }

                finishRound(true);
                break;

            case "NEWROUND":
                int roundReadyCount = 0;
                for(String s:gameData){
                    if(!s.equals("0"))
                        roundReadyCount++;
                }

                if(roundReadyCount!=4)
                    break;

                handler.removeCallbacksAndMessages(null);
                startTimerAnimation();
                resetTable();
                Runnable newRound = new Runnable() {
                    @Override
                    public void run() {
                        if(!localMode){
                            gameClient.m(new NewRoundCallback(GameController.this),false);
                        }
                        else{
                            pendingActions = new ArrayList<>();
                            pendingStage = "GAMEINFO";
                            pendingActions.add(new GameInfoRequest(GameController.this));
                        }
                    }
                };
                handler.postDelayed(newRound,1000);

                if (pendingActionA != null) pendingActionA.b();
                if (pendingActionB != null) pendingActionB.b();
                if (pendingActionC != null) pendingActionC.b();
                if (pendingActionD != null) pendingActionD.b();
                if (pendingActionE != null) pendingActionE.b();
                if (pendingActionF != null) pendingActionF.b();
                break;
            default:
                break;
        }
    }
}
