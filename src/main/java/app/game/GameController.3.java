package app.game;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.norrezo.twentyninelite.R;

import c.d.b.c.d.s.e_2;
import c.d.c.m.c_2;
import c.d.c.m.d_2;
import c.d.c.m.g_2;
import c.d.c.m.q;

import java.util.ArrayList;
import java.util.Arrays;

public class GameController {

    public int dealer = 0;

    public PlayerInfo localPlayer;

    public final Handler handler = new Handler();

    public g_2 archiveRef;
    public q archiveQuery;

    public MediaPlayer applausePlayer;
    public MediaPlayer cardSlideSound;
    public MediaPlayer alertSound;

    public c.f.a.f_2 pendingActionA;
    public c.f.a.f_2 pendingActionB;
    public c.f.a.f_2 pendingActionC;
    public c.f.a.f_2 pendingActionD;
    public c.f.a.f_2 pendingActionE;
    public c.f.a.f_2 pendingActionF;

    public GameBoard game;

    public boolean localMode = true;
    public int[] callCounts = new int[4];

    public ArrayList<GameState> history = new ArrayList<>();
    public String pendingStage = "";
    public ArrayList<Runnable> pendingActions = new ArrayList<>();

    public Drawable background;

    public int[] seat1Cards = new int[8];
    public int[] seat2Cards = new int[8];
    public int[] seat3Cards = new int[8];
    public int[] seat4Cards = new int[8];
    public int[] allCards = new int[32];

    public class BidState {
        // 5 means the trump is taken from the caller's seventh card
        public int trumpSuit = 0;
        public int bidTotal = 0;
        public int tricks = 0;
        public int bids = 0;
        public int opponentPoints = 0;
        public int losses = 0;
    }

    public BidState bidState;

    public Activity activity;
    public PlayState playState;

    public BotRoster botManager;

    public int cardDelay = 0;

    public Drawable[] trumpIcons;

    public Drawable[] cardDrawables;

    public int currentPlayer = 1;

    public int gameModeA = 0;
    public int gameModeB = 0;

    public int currentSeat;

    public Bidding bidding;

    public g_2 gameClient;

    static final int MAX_POINT = 28;

    public final void joinGame(final int seat){
        if(!localMode){
            gameClient.m(new c.d.c.m.t() {
                @Override
                public c.d.c.m.u b(c.d.c.m.m currentData) {
                    if (currentData.b() != null) {
                        GameState gameState = (GameState) c.a.c.a.a_2.y(currentData, GameState.class);
                        if (gameState != null) {
                            if(gameState.gameStage.equals("GAMEINFO")){
                                currentData.c(new GameState("NEWGAME", Arrays.toString(new int[]{seat, 0, 0, 0}), dealer));
                            }else if(gameState.gameStage.equals("NEWGAME")){
                                String[] seats = splitGameData(gameState.gameDataStr);
                                if(seats==null || seats.length!=4) return e_2.c();
                                int[] playerSeats = new int[4];
                                for(int i=0; i<4; i++){
                                    playerSeats[i] = Integer.parseInt(seats[i]);
                                }
                                for (int player : playerSeats) if (player == seat) return e_2.c();
                                if (playerSeats[0] == 0) {
                                    playerSeats[0] = seat;
                                } else if (playerSeats[1] == 0) {
                                    playerSeats[1] = seat;
                                } else if (playerSeats[2] == 0) {
                                    playerSeats[2] = seat;
                                } else if (playerSeats[3] == 0) {
                                    playerSeats[3] = seat;
                                } else {
                                    return e_2.c();
                                }
                                currentData.c(new GameState("NEWGAME", Arrays.toString(playerSeats), dealer));
                            }else{
                                return e_2.c();
                            }
                        }
                    }
                    return new c.d.c.m.u(true, currentData.a(), null);
                }

                @Override
                public void a(d_2 firebaseError, boolean committed, c_2 currentData) {
                    // Mirrors the committed data to the archive
                    if (committed && currentData != null && currentData.c() != null) {
                        archiveRef.k().n(currentData.c());
                    }
                }
            }, false);
        }else {
            if(!pendingStage.equals("NEWGAME")) pendingActions = new ArrayList<>();
            pendingStage = "NEWGAME";
            pendingActions.add(new Runnable() {
                @Override
                public void run() {
                    gameClient.m(new c.d.c.m.t() {
                        @Override
                        public c.d.c.m.u b(c.d.c.m.m currentData) {
                            if (currentData.b() != null) {
                                GameState gameState = (GameState) c.a.c.a.a_2.y(currentData, GameState.class);
                                if (gameState != null) {
                                    if(gameState.gameStage.equals("GAMEINFO")){
                                        currentData.c(new GameState("NEWGAME", Arrays.toString(new int[]{seat, 0, 0, 0}), dealer));
                                    }else if(gameState.gameStage.equals("NEWGAME")){
                                        String[] seats = splitGameData(gameState.gameDataStr);
                                        if(seats==null || seats.length!=4) return e_2.c();
                                        int[] playerSeats = new int[4];
                                        for(int i=0; i<4; i++){
                                            playerSeats[i] = Integer.parseInt(seats[i]);
                                        }
                                        for (int player : playerSeats) if (player == seat) return e_2.c();
                                        if (playerSeats[0] == 0) {
                                            playerSeats[0] = seat;
                                        } else if (playerSeats[1] == 0) {
                                            playerSeats[1] = seat;
                                        } else if (playerSeats[2] == 0) {
                                            playerSeats[2] = seat;
                                        } else if (playerSeats[3] == 0) {
                                            playerSeats[3] = seat;
                                        } else {
                                            return e_2.c();
                                        }
                                        currentData.c(new GameState("NEWGAME", Arrays.toString(playerSeats), dealer));
                                    }else{
                                        return e_2.c();
                                    }
                                }
                            }
                            return new c.d.c.m.u(true, currentData.a(), null);
                        }

                        @Override
                        public void a(d_2 firebaseError, boolean committed, c_2 currentData) {
                            // Mirrors the committed data to the archive
                            if (committed && currentData != null && currentData.c() != null) {
                                archiveRef.k().n(currentData.c());
                            }
                        }
                    }, false);
                }
            });
        }
    }

    public final void finishRound(boolean lastHandResult){

        activity.findViewById(R.id.roundresult).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.skip).setVisibility(View.GONE);

        boolean bidWon = false;
        int multiplier = 0;
        boolean roundWin;

        if(bidState.bidTotal!=0) multiplier++;
        if(multiplier==1 && bidState.tricks!=0) multiplier+=2;
        if(multiplier==3 && bidState.bids!=0) multiplier+=2;

        if(bidState.opponentPoints==0){
            // The calling team reached its bid
            if((bidding.activePlayer==1 || bidding.activePlayer==3) && playState.pointsOdd>=bidding.roundStartBid){
                bidWon = true;
            }else if((bidding.activePlayer==2 || bidding.activePlayer==4) && playState.pointsEven>=bidding.roundStartBid){
                bidWon = true;
            }
            if(bidWon){
                roundWin = true;
                if(getTeamOf(bidding.activePlayer)==1){
                    gameModeA+=1+(playState.half?1:0)+multiplier;
                }else{
                    gameModeB+=1+(playState.freeHalf?1:0)+multiplier;
                }
            }else{
                roundWin = false;
                if(getTeamOf(bidding.activePlayer)==1){
                    gameModeA+=-1-(playState.freeHalf?1:0)-multiplier;
                }else{
                    gameModeB+=-1-(playState.half?1:0)-multiplier;
                }
            }
        }else{
            if(lastHandResult) {
                if (isInCurrentTeam(getPlayer(bidState.opponentPoints))) {
                    if (getTeamOf(bidState.opponentPoints) == 1) {
                        gameModeA += 3;
                    } else {
                        gameModeB += 3;
                    }
                    roundWin = true;
                } else {
                    if (getTeamOf(bidState.opponentPoints) == 1) {
                        gameModeB += 3;
                    } else {
                        gameModeA += 3;
                    }
                    roundWin = false;
                }
            }else{
                if(isInCurrentTeam(getPlayer(bidState.opponentPoints))){
                    if (getTeamOf(bidState.opponentPoints) == 1) {
                        gameModeA += -3;
                    } else {
                        gameModeB += -3;
                    }
                    roundWin = false;
                }else{
                    if (getTeamOf(bidState.opponentPoints) == 1) {
                        gameModeB += 3;
                    } else {
                        gameModeA += 3;
                    }
                    roundWin = true;
                }
            }
        }

        gameModeA = Math.abs(gameModeA)>6?(gameModeA/Math.abs(gameModeA))*6:gameModeA;
        gameModeB = Math.abs(gameModeB)>6?(gameModeB/Math.abs(gameModeB))*6:gameModeB;

        boolean successFactor;

        successFactor = roundWin && isInCurrentTeam(localPlayer) || !roundWin && !isInCurrentTeam(localPlayer);

        StatisticsManager statisticsManager = new StatisticsManager(activity);
        statisticsManager.loadStatistics();

        int skillPoints = statisticsManager.skillPoints;
        int level = statisticsManager.level;
        int levelProgress = statisticsManager.levelProgress;
        int coinInfo = statisticsManager.coins;

        int reskillPoints = skillPoints;
        int relevelProgress = levelProgress;
        int reCoinInfo = coinInfo;

        TextView levelStatus = activity.findViewById(R.id.roundresultlevel);

        levelStatus.setText("XP: "+level);

        if(bidState.opponentPoints==0) {

            if (successFactor) {
                ConfettiStarter confettiStarter = new ConfettiStarter(this);
                handler.postDelayed(confettiStarter, 500);
                playApplauseSound();
                ((TextView) activity.findViewById(R.id.roundresulttitle)).setText("YOU WON THIS ROUND");
                reskillPoints += (multiplier + 1) * 5 * (bidding.roundStartBid);
                relevelProgress += (multiplier + 1) * 10 * (bidding.roundStartBid);
                reCoinInfo += (multiplier + 1) * 3 * (bidding.roundStartBid);
            } else {
                playAwwSound();
                ((TextView) activity.findViewById(R.id.roundresulttitle)).setText("YOU LOST THIS ROUND");
                reskillPoints -= (multiplier + 1) * 3 * (bidding.roundStartBid);
                relevelProgress += 30;
                reCoinInfo -= (multiplier + 1) * 6 * (bidding.roundStartBid);
                reskillPoints = Math.max(reskillPoints, 0);
                reCoinInfo = Math.max(reCoinInfo, 0);
            }
        }else{
            if (successFactor) {
                ConfettiStarter confettiStarter = new ConfettiStarter(this);
                handler.postDelayed(confettiStarter, 500);
                playApplauseSound();
                ((TextView) activity.findViewById(R.id.roundresulttitle)).setText("   SINGLE HAND WON   ");
                reskillPoints += 250;
                relevelProgress += 250;
                reCoinInfo += 200;
            } else {
                playAwwSound();
                ((TextView) activity.findViewById(R.id.roundresulttitle)).setText("   SINGLE HAND LOST   ");
                reskillPoints -= 100;
                relevelProgress += 30;
                reCoinInfo -= 200;
                reskillPoints = Math.max(reskillPoints, 0);
                reCoinInfo = Math.max(reCoinInfo, 0);
            }
        }

        TextView resultStatus = activity.findViewById(R.id.roundresultsp);
        ValueAnimator spScoreCounter = ValueAnimator.ofInt(skillPoints, reskillPoints);
        spScoreCounter.setDuration(3000);

        spScoreCounter.addUpdateListener(animation -> resultStatus.setText(Integer.toString((int) animation.getAnimatedValue())));
        spScoreCounter.start();

        TextView coinStatus = activity.findViewById(R.id.roundresultcoininfo);
        ValueAnimator coinCounter = ValueAnimator.ofInt(coinInfo,reCoinInfo);
        coinCounter.setDuration(3000);

        coinCounter.addUpdateListener(animation -> coinStatus.setText(Integer.toString((int) animation.getAnimatedValue())));
        coinCounter.start();

        TextView resultProgressBar = activity.findViewById(R.id.levelProgress);

        resultProgressBar.setPivotX(0);
        resultProgressBar.setScaleX((float) levelProgress /(level*100));

        int nextLevelFactor = Math.min(level*100,relevelProgress);

        resultProgressBar.animate().scaleX((float) nextLevelFactor /(level*100)).setDuration(1000)
                .setListener(new LevelProgressListener(this, nextLevelFactor, level, relevelProgress, resultProgressBar));

        int finalLevelProgress = 0;
        int finalLevel = level;
        int counter = 0;
        while(counter<relevelProgress){
            int remaining = relevelProgress-counter;
            int levelSize = finalLevel*100;
            if(remaining>levelSize){
                finalLevel++;
                counter+=levelSize;
            }else{
                finalLevelProgress = remaining;
                counter = relevelProgress;
            }
            statisticsManager.level = finalLevel;
            statisticsManager.levelProgress = finalLevelProgress;
            statisticsManager.skillPoints = reskillPoints;
            statisticsManager.coins = reCoinInfo;
            ((TextView)activity.findViewById(R.id.textView90)).setText(Integer.toString(statisticsManager.coins));
        }

        statisticsManager.roundsPlayed++;

        if(successFactor){
            statisticsManager.roundsWon++;
        }else{
            statisticsManager.roundsLost++;
        }

        if(bidding.activePlayer==currentSeat){
            statisticsManager.playerHighestCaller++;
            if(successFactor){
                statisticsManager.playerHighestCallerWon++;
                if(bidState.trumpSuit==0) statisticsManager.aprilFool++;
            }
        }else if(bidding.activePlayer==getPartnerSeat(currentSeat)){
            statisticsManager.partnerHighestCaller++;
            if(successFactor) statisticsManager.partnerHighestCallerWon++;
        }

        if(playState.pointsOdd==MAX_POINT && (currentSeat==1 || currentSeat==3)){
            statisticsManager.perfectWin++;
        }
        else if(playState.pointsEven==MAX_POINT && (currentSeat==2 || currentSeat==4)){
            statisticsManager.perfectWin++;
        }

        if(bidState.bidTotal==currentSeat){
            statisticsManager.setDoublePlayer++;
            if(successFactor) statisticsManager.setDoublePlayerWon++;
        }

        if(bidding.roundStartBid>20 && bidding.activePlayer==currentSeat && successFactor) statisticsManager.callMoreThan20PlayerWon++;

        statisticsManager.saveStatistics();

        activity.findViewById(R.id.roundresultcontinue).setOnClickListener(v -> {
            activity.findViewById(R.id.roundresult).setVisibility(View.GONE);
            addCardToRound(currentSeat);
            if(pendingActionA!=null) pendingActionA.b();
            if(pendingActionB!=null) pendingActionB.b();
            if(pendingActionC!=null) pendingActionC.b();
            if(pendingActionD!=null) pendingActionD.b();
            if(pendingActionE!=null) pendingActionE.b();
            if(pendingActionF!=null) pendingActionF.b();
        });

        for(int i=0; i<4; i++){
            if(isBot(i+1)){
                addCardToRound(i+1);
            }else {
                final int f = i;
                Runnable r = () -> addCardToRound(f+1);
                handler.postDelayed(r, cardDelay - dealer);
            }
        }

        updateTeamPoints(1);
        updateTeamPoints(2);

        currentPlayer = currentPlayer==4?1:currentPlayer+1;

    }

    public final void dealHand(){

        showCards(2);

        seat1Cards = TileRules.sortDescending(seat1Cards);
        seat2Cards = TileRules.sortDescending(seat2Cards);
        seat3Cards = TileRules.sortDescending(seat3Cards);
        seat4Cards = TileRules.sortDescending(seat4Cards);

        if(bidState.trumpSuit==5){
            bidState.losses = allCards[6+(bidding.activePlayer-1)*8];
            TileRules tileRules = new TileRules();

            if(localPlayer.isSamePlayer(getPlayer(bidding.activePlayer))){
                if(tileRules.hasRightHalfInRow(bidState.losses,getHand(bidding.activePlayer))) {
                    showSeventhCardPopup(true);
                }else{
                    showSeventhCardPopup(false);
                }
            }

            Runnable r = () -> sendSeventhData(1);
            if(!isBot(bidding.activePlayer)){
                handler.postDelayed(r,cardDelay - dealer);
            }else{
                handler.postDelayed(r, 1000);
            }
        }else{
            showSingleHandPrompt();
        }

    }

    public final int[] getOpposingSeats(int seat){
        if(seat ==1 ||seat==3){
            return new int[]{2,4};
        }else if(seat ==2||seat==4){
            return new int[]{1,3};
        }
        return null;
    }

    public final void submitFullSet(int seat, int trumpSuit){
        if(!localMode){
            gameClient.m(new c.d.c.m.t() {
                @Override
                public c.d.c.m.u b(c.d.c.m.m currentData) {
                    if (currentData.b() != null) {
                        GameState gameState = (GameState) c.a.c.a.a_2.y(currentData, GameState.class);
                        if(gameState!=null){
                            String[] seats = splitGameData(gameState.gameDataStr);
                            if (gameState.gameStage.equals("REDOUBLEDATA")) {
                                currentData.c(new GameState("FULLSETDATA", Arrays.toString(new int[]{seat,0,trumpSuit}), dealer));
                            } else if (gameState.gameStage.equals("FULLSETDATA")) {
                                if(Integer.parseInt(seats[2])!=0) return e_2.c();
                                int[] doubleSeats = new int[]{Integer.parseInt(seats[0]),Integer.parseInt(seats[1])};
                                if(doubleSeats[0] == seat || doubleSeats[1] == seat) return e_2.c();
                                if(doubleSeats[0]==0){
                                    doubleSeats[0] = seat;
                                }else if(doubleSeats[1]==0){
                                    doubleSeats[1] = seat;
                                }else{
                                    return e_2.c();
                                }
                                currentData.c(new GameState("FULLSETDATA", Arrays.toString(new int[]{doubleSeats[0],doubleSeats[1],trumpSuit}), dealer));
                            } else {
                                return e_2.c();
                            }
                        }
                    }
                    return new c.d.c.m.u(true, currentData.a(), null);
                }

                @Override
                public void a(d_2 firebaseError, boolean committed, c_2 currentData) {
                    // Mirrors the committed data to the archive
                    if (committed && currentData != null && currentData.c() != null) {
                        archiveRef.k().n(currentData.c());
                    }
                }
            }, false);
        }else{
            if(!pendingStage.equals("FULLSETDATA")) pendingActions = new ArrayList<>();
            pendingStage = "FULLSETDATA";
            pendingActions.add(new DealRunnable(this, seat, trumpSuit));
        }
    }

    public final void submitDouble(int seat, int trumpSuit){
        if(!localMode){
            gameClient.m(new c.d.c.m.t() {
                @Override
                public c.d.c.m.u b(c.d.c.m.m currentData) {
                    if (currentData.b() != null) {
                        GameState gameState = (GameState) c.a.c.a.a_2.y(currentData, GameState.class);
                        if(gameState!=null){
                            String[] seats = splitGameData(gameState.gameDataStr);
                            if (gameState.gameStage.equals("TRUMPINFO") || gameState.gameStage.equals("DOUBLEDATA")) {
                                if(seats==null) return e_2.c();
                                if(seats.length==1) {
                                    currentData.c(new GameState("DOUBLEDATA", Arrays.toString(new int[]{seat, 0, trumpSuit}), dealer));
                                }else if(seats.length==3){
                                    if(Integer.parseInt(seats[2])!=0) return e_2.c();
                                    int[] doubleSeats = new int[]{Integer.parseInt(seats[0]),Integer.parseInt(seats[1])};
                                    if(doubleSeats[0] == seat || doubleSeats[1] == seat) return e_2.c();
                                    if(doubleSeats[0]==0){
                                        doubleSeats[0] = seat;
                                    }else if(doubleSeats[1]==0){
                                        doubleSeats[1] = seat;
                                    }else{
                                        return e_2.c();
                                    }
                                    currentData.c(new GameState("DOUBLEDATA", Arrays.toString(new int[]{doubleSeats[0],doubleSeats[1],trumpSuit}), dealer));
                                }else{
                                    return e_2.c();
                                }
                            } else {
                                return e_2.c();
                            }
                        }
                    }
                    return new c.d.c.m.u(true, currentData.a(), null);
                }

                @Override
                public void a(d_2 firebaseError, boolean committed, c_2 currentData) {
                    // Mirrors the committed data to the archive and counts doubles from other human seats
                    if (committed && currentData != null && currentData.c() != null) {
                        archiveRef.k().n(currentData.c());
                        if(seat!=currentSeat && !isBot(seat)){
                            callCounts[seat-1]++;
                            if(callCounts[seat-1]==3){
                                replaceWithBot(seat);
                            }
                        }
                    }
                }
            }, false);
        }else{
            if(!pendingStage.equals("DOUBLEDATA")) pendingActions = new ArrayList<>();
            pendingStage = "DOUBLEDATA";
            pendingActions.add(new DoubleTask(this, seat, trumpSuit));
        }
    }

    public final void submitRedouble(int seat, int trumpSuit){
        if(!localMode){
            gameClient.m(new c.d.c.m.t() {
                @Override
                public c.d.c.m.u b(c.d.c.m.m currentData) {
                    if (currentData.b() != null) {
                        GameState gameState = (GameState) c.a.c.a.a_2.y(currentData, GameState.class);
                        if(gameState!=null){
                            String[] seats = splitGameData(gameState.gameDataStr);
                            if (gameState.gameStage.equals("DOUBLEDATA")) {
                                currentData.c(new GameState("REDOUBLEDATA", Arrays.toString(new int[]{seat,0,trumpSuit}), dealer));
                            } else if (gameState.gameStage.equals("REDOUBLEDATA")) {
                                if(Integer.parseInt(seats[2])!=0) return e_2.c();
                                int[] doubleSeats = new int[]{Integer.parseInt(seats[0]),Integer.parseInt(seats[1])};
                                if(doubleSeats[0] == seat || doubleSeats[1] == seat) return e_2.c();
                                if(doubleSeats[0]==0){
                                    doubleSeats[0] = seat;
                                }else if(doubleSeats[1]==0){
                                    doubleSeats[1] = seat;
                                }else{
                                    return e_2.c();
                                }
                                currentData.c(new GameState("REDOUBLEDATA", Arrays.toString(new int[]{doubleSeats[0],doubleSeats[1],trumpSuit}), dealer));
                            } else {
                                return e_2.c();
                            }
                        }
                    }
                    return new c.d.c.m.u(true, currentData.a(), null);
                }

                @Override
                public void a(d_2 firebaseError, boolean committed, c_2 currentData) {
                    // Mirrors the committed data to the archive
                    if (committed && currentData != null && currentData.c() != null) {
                        archiveRef.k().n(currentData.c());
                    }
                }
            }, false);
        }else{
            if(!pendingStage.equals("REDOUBLEDATA")) pendingActions = new ArrayList<>();
            pendingStage = "REDOUBLEDATA";
            pendingActions.add(new RedoubleTask(this, seat, trumpSuit));
        }
    }

    public final int[] getHand(int seat){
        if(seat==1){
            return seat1Cards;
        }else{
            if(seat==2){
                return seat2Cards;
            }else if(seat==3){
                return seat3Cards;
            }else if(seat==4){
                return seat4Cards;
            }else return null;
        }
    }

}
