/*
 * Runs a video poker table that plays one main hand and up to four extra hands per round, keeping
 * all game, display and stats state in this one Activity. shuffleDeck deals the main hand from a
 * shuffled deck and gives each extra hand its own reshuffle of the other cards, then
 * scheduleCardReveal posts timed reveal tasks. Each evaluate method scores one hand, and
 * showWinningHand turns the hand type into credits in handPayouts. While dealPhase is 2, the
 * evaluators step handIndex through the hands and then pay out or end the round. Settings, cash
 * and stats are kept in the "five_play" preferences: onPause and payWinnings write them and
 * onCreate reads them.
 */
package com.weldazo.five_play_poker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzec;
import com.google.android.gms.ads.internal.client.zzed;
import com.google.android.gms.ads.internal.client.zzej;
import com.google.android.gms.ads.internal.client.zzff;
import com.google.android.gms.internal.ads.zzbci;
import com.google.android.gms.internal.ads.zzbdz;
import com.google.android.gms.internal.ads.zzbou;
import com.google.android.gms.internal.ads.zzcai;
import com.google.android.gms.internal.ads.zzcat;

import java.text.DecimalFormat;
import java.util.Locale;
import java.util.Random;

import ads.AdsInitCallback;

import app.poker.listeners.AdsInitializedListener;
import app.poker.listeners.ActionButtonListener;
import app.poker.listeners.BetClickListener;
import app.poker.listeners.BetLongClickListener;
import app.poker.listeners.CardRevealTask;
import app.poker.listeners.CycleButtonClickListener;
import app.poker.listeners.DialogClickListener;
import app.poker.listeners.GameButtonListener;
import app.poker.listeners.LongClickAnimationListener;
import app.poker.listeners.MenuClickListener;
import app.poker.listeners.ResetTask;
import app.poker.listeners.RollBillClickListener;
import app.poker.listeners.RollBillLongClickListener;
import app.poker.listeners.WinUpdateTask;

import helpers.ViewHelper;

import tasks.DealButtonRunnable;

/**
 * Hand types are small integers whose meaning depends on gameType. The same number indexes the
 * game's pay table, its name list in setPayoutLabels, its box table in showWinningHand and, for
 * games 2, 4 and 6, the stats remap in recordHandType. A new hand type has to be added to every
 * one of these for its game, or one of the lookups reads the wrong entry or runs past an array.
 */
public class Main extends Activity {

    /**
     * Loaded from the card font asset the first time onCreate runs. Because it is static, later
     * instances reuse it. showAllCards applies it to all 25 card labels.
     */
    public static Typeface typeface;
    /**
     * Static, but every onCreate builds a new pool and onDestroy releases it. The ids in soundIds
     * come from load calls on this pool, and a SoundPool id is only valid for the pool that loaded
     * it.
     */
    public static SoundPool soundPool;

    /**
     * Dollar value of one credit for each unitLevel from 0 to 5. payWinnings multiplies the credit
     * win by it, e.g. 100 credits at level 3 pay 100 x 5 = $500.
     */
    public static final float[] unitValues = {0.25f, 0.50f, 1f, 5f, 10f, 25f};
    /**
     * Credits per dollar for each unitLevel, the reciprocal of unitValues at the same index (4 x
     * 0.25 = 1, 0.04 x 25 = 1). updateDisplay uses it to show the cash balance as whole credits.
     */
    public static final float[] creditMultipliers = {4f, 2f, 1f, 0.20f, 0.10f, 0.04f};

    /**
     * Always prints two decimals, e.g. 12.5 becomes 12.50. Used for the cash display and the
     * jackpot text.
     */
    public static final DecimalFormat moneyFormat = new DecimalFormat("0.00");

    // Pay tables: index = hand type, value = pay multiplier per credit
    public static final int[] payTable0 = {0, 1, 2, 3, 4, 5, 9, 25, 50, 250};
    /**
     * Each table has one entry per hand type of its game plus an unused index 0, so payTable0 has
     * 10 entries for types 1 to 9, and payTable3, payTable5 and payTable6 have 14. showWinningHand
     * multiplies an entry by betsPerHand, e.g. payTable1[11] = 160 pays 800 credits for four aces
     * at five per hand.
     */
    public static final int[] payTable1 = {0, 1, 1, 3, 5, 7, 10, 50, 50, 250, 80, 160};
    public static final int[] payTable2 = {0, 1, 2, 2, 3, 5, 9, 15, 25, 200, 250};
    /**
     * payTable3 and payTable5 share the type numbering of the game3 name list and differ only in
     * amounts, e.g. type 12 pays 160 here and 400 in payTable5, and type 9 pays 250 here and 400
     * there.
     */
    public static final int[] payTable3 = {0, 1, 1, 3, 4, 6, 9, 50, 50, 250, 80, 160, 160, 400};
    /**
     * Follows evaluateHand's numbering: type 8, five of a kind, pays 200; type 10, straight flush,
     * pays 50; type 11, royal with the joker, pays 100.
     */
    public static final int[] payTable4 = {0, 1, 1, 2, 3, 5, 7, 20, 200, 250, 50, 100};
    public static final int[] payTable5 = {0, 1, 1, 2, 4, 6, 9, 50, 50, 400, 80, 160, 400, 400};
    /**
     * Types 1 to 10 follow evaluateDrawHand's numbering, as payTable2 does. Types 11 to 13 are the
     * extra hands that evaluateDrawHand returns only when gameType is 6.
     */
    public static final int[] payTable6 = {0, 1, 1, 3, 4, 4, 10, 20, 25, 200, 400, 40, 80, 400};

    // Game state
    public int brokeCount;
    /**
     * Read here only in onCreate, where it picks the help button's text and text scale, including
     * the smaller Spanish and French scales.
     */
    public boolean payHelpMode;
    /**
     * Set only when the main hand (handNum 0) scores above 0. It is counted in the stats once,
     * when the last hand of a round in dealPhase 2 has been evaluated.
     */
    public int dealtResult;        // hand type of the main hand
    /**
     * Holds the stream id that soundPool.play returns for the looping sound started in
     * payWinnings.
     */
    public int jackpotStreamId;
    /**
     * Each step is 20% of the music stream's maximum when onCreate applies it. A value of 0 also
     * turns soundOn off.
     */
    public int volume;             // volume level
    /**
     * Screen height minus the button bar, set in onCreate. updateAdLayout fits the card set into
     * this height together with the banner.
     */
    public int playAreaHeight;
    public AdView adView;
    /**
     * Saved as "adc". updateAdLayout compares it with adThreshold and adExtraDelay to decide when
     * the banner shows and when the counter starts over.
     */
    public int adCounter;
    /**
     * Tells whether the banner currently counts as shown. updateAdLayout uses the previous value
     * so that it only acts when this changes.
     */
    public boolean adShown;
    /**
     * Number of cards in the deck being shuffled: 52, or 53 with the game 4 joker. It is 47 or 48
     * while extra-hand decks are built, and keeps that value after shuffleDeck whenever at least
     * one extra hand is in play.
     */
    public int deckSize;
    /**
     * Hand whose cards are being revealed. The evaluate methods advance it and call
     * scheduleCardReveal for the next hand until it reaches selectHands - 1.
     */
    public int handIndex;          // which hand is being dealt
    public int gameType;           // current game variation (0-6)
    public int dealPhase;          // 0=idle, 2=dealing
    /**
     * In showWinningHand this chooses between the dealt-hand sound and the per-type sounds.
     * showGameOver clears it.
     */
    public boolean drawing;
    /**
     * Name for each hand type of the current game, chosen by setPayoutLabels. showWinningHand
     * indexes it with the hand type, so setPayoutLabels must run before any hand is scored.
     */
    public String[] payoutNames;
    /**
     * A held column keeps its card. setupCardBacks leaves a held column face up, and
     * scheduleCardReveal posts no reveal task for it.
     */
    public boolean held1, held2, held3, held4, held5; // hold toggles for the five card positions
    public int speedLevel;         // animation speed 0-3
    /**
     * updateDisplay recomputes it as selectHands x betsPerHand, e.g. 5 hands at 5 per hand is 25.
     */
    public int betAmount;
    public int selectHands;        // number of hands dealt (1-5)
    public int betsPerHand;        // bet level 1-5
    /**
     * Credits won this round, the sum of the five handPayouts slots. payWinnings zeroes it after
     * scheduling the roll-up.
     */
    public int winAmount;
    /**
     * Balance in dollars, 500 by default in onCreate. updateDisplay shows it either as is or
     * converted to credits through creditMultipliers.
     */
    public float cash;
    public int unitLevel;          // coin value level
    /**
     * Milliseconds between revealed cards. onCreate sets it from speedLevel: 100, 50, 30 or 10 for
     * levels 0 to 3.
     */
    public int dealDelayMs;

    /**
     * Label text indexed by card rank, e.g. cardFaceNames[12] is "Q". Index 0 holds null.
     */
    public final String[] cardFaceNames = {
            null, "A", "2", "3", "4", "5", "6", "7", "8", "9",
            "=", "J", "Q", "K", " "};

    /**
     * Row 0 is the full deck. Rows 1 to 4 each hold one extra hand's own reshuffle of the cards
     * that follow the main hand's five. Slot 0 of every row is unused, and slots 1 to 53 hold card
     * codes.
     */
    public final int[][] decks = new int[5][54];
    /**
     * Credits each hand won this round. shuffleDeck clears all five slots, and showWinningHand
     * fills the slot of each winning hand.
     */
    public final int[] handPayouts = new int[5];   // payout per hand
    public boolean showCash = false;       // cash vs credit display
    /**
     * Slots 1 to 5 hold card codes of the form suit x 100 + rank, e.g. 413 is rank 13 of suit 4
     * and 500 is the joker. Slot 0 is unused.
     */
    public final int[][] hands = new int[5][6]; // cards of each hand, [0] is the main hand
    /**
     * Reset to 0 by showRebuyDialog and payWinnings. onResume restarts an interrupted roll-up from
     * this many ticks.
     */
    public int rebuyStage = 0;

    // Stats
    public int handsPlayed = 0;
    public int gamesPlayed = 0;
    /**
     * Dollar totals wagered and won, saved as stats_played and stats_won. payWinnings adds every
     * win to statsWon.
     */
    public float statsPlayed = 0.0f;
    public float statsWon = 0.0f;
    /**
     * Stats slots 0 to 20. recordHandType maps each game's hand types into slots 1 to 20; slot 0
     * is neither saved nor loaded.
     */
    public final int handTypeCount = 21;
    public final int[] handsWonCounts = new int[handTypeCount];

    // Audio
    public Boolean soundOn = Boolean.TRUE;
    /**
     * Holds the ids that onCreate loads into slots 0 to 32. showWinningHand reaches slots 21 and
     * above through winType + 20 or winType + 23 and the overrides that follow.
     */
    public final int[] soundIds = new int[33];
    /**
     * Carries the payout ticks posted by payWinnings and onResume. onPause removes every pending
     * tick.
     */
    public final Handler delayHandler = new Handler();
    /**
     * Carries the ResetTask that ends a payout roll-up. onPause removes it, and onResume posts it
     * again.
     */
    public final Handler resultHandler = new Handler();
    /**
     * Set in payWinnings. While it is true, showGameOver skips the blink and onResume resumes the
     * roll-up.
     */
    public boolean jackpotShowing = false;

    // Screen scaling
    public float scaleX = 1.0f;
    /**
     * 0 means no vertical stretch. 1 means the card set is stretched and the banner still fits
     * below it. 2 means it is stretched so far that the banner does not fit, so updateAdLayout
     * rescales the card set whenever the banner shows.
     */
    public int scaleMode = 0;
    /**
     * Vertical stretch of the card set worked out in onCreate, capped at 1.3 for sw360 and sw600.
     * scaleX is the matching horizontal stretch, which stays at 1 unless the screen is wider than
     * the layout's base width.
     */
    public float scaleY = 1.0f;
    /**
     * Top margin that recentres the stretched card set, e.g. (950 - 528) / 2 = 211 px in the std
     * example of onCreate.
     */
    public int layoutOffset = 0;
    /**
     * Extra upward shift for each layout size (6, 16 or 135). updateAdLayout subtracts it when
     * scaleY is 1.3 or more.
     */
    public int layoutShift = 0;

    // Ads
    public final int adThreshold = 90;
    /**
     * With adThreshold at 90, updateAdLayout shows the banner from adCounter 90 through 119. Once
     * the counter passes 90 - 1 + 30 = 119, it is set back to 0 and the banner is hidden.
     */
    public final int adExtraDelay = 30;
    /**
     * Set only for the sw800 layout. It picks which AdSize supplies the banner height in the
     * layout calculations.
     */
    public boolean isTablet = false;

    /**
     * Rounds half up at the given number of decimals by going through a long, e.g.
     * roundTo(1.8012f, 2): 180.12 rounds to 180, giving 1.8. A negative count throws before any
     * work is done.
     */
    public static float roundTo(float value, int places) {
        if (places < 0) throw new IllegalArgumentException();
        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (float) tmp / factor;
    }

    /**
     * Scores one hand from the deck with the joker. Its type numbers follow the game4 name list: 1
     * kings or better, 2 two pair, 3 trips, 4 straight, 5 flush, 6 full house, 7 quads, 8 five of
     * a kind, 9 natural royal, 10 straight flush, 11 royal with the joker. shuffleDeck puts one
     * joker in the deck, so jokerCount is 0 or 1. After scoring, the method moves the round on to
     * the next hand or to its end.
     */
    public final void evaluateHand(int handNum) {
        int[] counts = new int[14];
        int[] suits = new int[5];

        // Each code splits into suit (the hundreds) and rank, e.g. 311 is suit 3 rank 11, and the
        // joker 500 is suit 5 rank 0.
        int cardSuit1 = hands[handNum][1] / 100;
        int cardSuit2 = hands[handNum][2] / 100;
        int cardSuit3 = hands[handNum][3] / 100;
        int cardSuit4 = hands[handNum][4] / 100;
        int cardSuit5 = hands[handNum][5] / 100;
        int cardValue1 = hands[handNum][1] - cardSuit1 * 100;
        int cardValue2 = hands[handNum][2] - cardSuit2 * 100;
        int cardValue3 = hands[handNum][3] - cardSuit3 * 100;
        int cardValue4 = hands[handNum][4] - cardSuit4 * 100;
        int cardValue5 = hands[handNum][5] - cardSuit5 * 100;

        int jokerCount = 0;
        if (cardSuit1 == 5 || cardSuit2 == 5 || cardSuit3 == 5 || cardSuit4 == 5 || cardSuit5 == 5) {
            jokerCount = 1;
        }

        // counts[0] collects the joker, so the rank loop below, which starts at 1, never treats it
        // as a pair partner.
        counts[cardValue1]++;
        counts[cardValue2]++;
        counts[cardValue3]++;
        counts[cardValue4]++;
        counts[cardValue5]++;
        // The joker's rank 0 keeps it out of suits, which has no slot 5. The flush tests later
        // accept four suited natural cards when a joker is present.
        if (cardValue1 != 0) suits[cardSuit1]++;
        if (cardValue2 != 0) suits[cardSuit2]++;
        if (cardValue3 != 0) suits[cardSuit3]++;
        if (cardValue4 != 0) suits[cardSuit4]++;
        if (cardValue5 != 0) suits[cardSuit5]++;

        int highPair = 0;
        int pairFound = 0;
        int secondPair = 0;
        int tripFound = 0;
        int quadFound = 0;

        // Only the first pair found, which is the lowest rank, can set highPair, and it must be
        // kings (13) or aces (1). A pair of 3s with a pair of kings sets secondPair but not
        // highPair; two pair covers that hand anyway.
        for (int i = 1; i < 14; i++) {
            if (counts[i] == 2) {
                if (pairFound == 1) {
                    secondPair = 1;
                } else {
                    if (i >= 13 || i == 1) highPair = 1;
                    pairFound = 1;
                }
            }
            if (counts[i] == 3) {
                tripFound = 1;
            }
            if (counts[i] == 4) {
                quadFound = 1;
            }
        }

        // Later tests override earlier ones, so their order sets precedence. A single pair below
        // kings leaves 0, which pays nothing.
        int handType = 0;
        if (highPair == 1) handType = 1;          // high pair
        if (secondPair == 1) handType = 2;         // Two Pair
        if (tripFound == 1) handType = 3;          // Three of a Kind
        if (pairFound == 1 && tripFound == 1) handType = 6; // Full House
        if (quadFound == 1) handType = 7;          // Four of a Kind

        // With the joker, the four natural cards are raised one step: any king or ace pairs with
        // it (1), a pair becomes trips (3), two pair a full house (6), trips quads (7), and quads
        // five of a kind (8). The tests run in this order, so the strongest one that matches wins,
        // e.g. a pair of 5s with a king sets 1 and then 3.
        if (jokerCount != 0) {
            if (cardValue1 >= 13 || cardValue2 >= 13 || cardValue3 >= 13
                    || cardValue4 >= 13 || cardValue5 >= 13) handType = 1;
            if (cardValue1 == 1 || cardValue2 == 1 || cardValue3 == 1
                    || cardValue4 == 1 || cardValue5 == 1) handType = 1;
            if (pairFound == 1) handType = 3;
            if (secondPair == 1) handType = 6;
            if (tripFound == 1) handType = 7;
            if (quadFound == 1) handType = 8;
        }

        // inRow marks the ranks present. Index 14 repeats the ace so that 10-J-Q-K-A can be
        // tested. The joker marks index 0, which no test reads.
        Boolean[] inRow = {false, false, false, false, false, false, false, false, false, false, false, false, false, false, false};
        int straightBonus = 0;
        int royalType = 0;
        int flushFound = 0;

        inRow[cardValue1] = true;
        inRow[cardValue2] = true;
        inRow[cardValue3] = true;
        inRow[cardValue4] = true;
        inRow[cardValue5] = true;
        if (inRow[1] == true) inRow[14] = true;

        // Ten five-rank windows from A-5 up to 10-A. A match sets straightBonus to 4, the
        // straight's hand type. A hand with a pair has at most four ranks and fails every window.
        if (inRow[1] == true && inRow[2] == true && inRow[3] == true && inRow[4] == true && inRow[5] == true) straightBonus = 4;
        if (inRow[2] == true && inRow[3] == true && inRow[4] == true && inRow[5] == true && inRow[6] == true) straightBonus = 4;
        if (inRow[3] == true && inRow[4] == true && inRow[5] == true && inRow[6] == true && inRow[7] == true) straightBonus = 4;
        if (inRow[4] == true && inRow[5] == true && inRow[6] == true && inRow[7] == true && inRow[8] == true) straightBonus = 4;
        if (inRow[5] == true && inRow[6] == true && inRow[7] == true && inRow[8] == true && inRow[9] == true) straightBonus = 4;
        if (inRow[6] == true && inRow[7] == true && inRow[8] == true && inRow[9] == true && inRow[10] == true) straightBonus = 4;
        if (inRow[7] == true && inRow[8] == true && inRow[9] == true && inRow[10] == true && inRow[11] == true) straightBonus = 4;
        if (inRow[8] == true && inRow[9] == true && inRow[10] == true && inRow[11] == true && inRow[12] == true) straightBonus = 4;
        if (inRow[9] == true && inRow[10] == true && inRow[11] == true && inRow[12] == true && inRow[13] == true) straightBonus = 4;
        if (inRow[10] == true && inRow[11] == true && inRow[12] == true && inRow[13] == true && inRow[14] == true) straightBonus = 4;

        // With the joker, any four distinct ranks inside one window make a straight, because the
        // joker fills the missing rank. Every four-of-five subset of each window is listed, e.g.
        // 5-6-8-9 for the 5 to 9 window.
        if (jokerCount != 0) {
            if (inRow[1] && inRow[2] && inRow[3] && inRow[4]) straightBonus = 4;
            if (inRow[1] && inRow[2] && inRow[3] && inRow[5]) straightBonus = 4;
            if (inRow[1] && inRow[2] && inRow[4] && inRow[5]) straightBonus = 4;
            if (inRow[1] && inRow[3] && inRow[4] && inRow[5]) straightBonus = 4;
            if (inRow[2] && inRow[3] && inRow[4] && inRow[5]) straightBonus = 4;
            if (inRow[2] && inRow[3] && inRow[4] && inRow[6]) straightBonus = 4;
            if (inRow[2] && inRow[3] && inRow[5] && inRow[6]) straightBonus = 4;
            if (inRow[2] && inRow[4] && inRow[5] && inRow[6]) straightBonus = 4;
            if (inRow[3] && inRow[4] && inRow[5] && inRow[6]) straightBonus = 4;
            if (inRow[3] && inRow[4] && inRow[5] && inRow[7]) straightBonus = 4;
            if (inRow[3] && inRow[4] && inRow[6] && inRow[7]) straightBonus = 4;
            if (inRow[3] && inRow[5] && inRow[6] && inRow[7]) straightBonus = 4;
            if (inRow[4] && inRow[5] && inRow[6] && inRow[7]) straightBonus = 4;
            if (inRow[4] && inRow[5] && inRow[6] && inRow[8]) straightBonus = 4;
            if (inRow[4] && inRow[5] && inRow[7] && inRow[8]) straightBonus = 4;
            if (inRow[4] && inRow[6] && inRow[7] && inRow[8]) straightBonus = 4;
            if (inRow[5] && inRow[6] && inRow[7] && inRow[8]) straightBonus = 4;
            if (inRow[5] && inRow[6] && inRow[7] && inRow[9]) straightBonus = 4;
            if (inRow[5] && inRow[6] && inRow[8] && inRow[9]) straightBonus = 4;
            if (inRow[5] && inRow[7] && inRow[8] && inRow[9]) straightBonus = 4;
            if (inRow[6] && inRow[7] && inRow[8] && inRow[9]) straightBonus = 4;
            if (inRow[6] && inRow[7] && inRow[8] && inRow[10]) straightBonus = 4;
            if (inRow[6] && inRow[7] && inRow[9] && inRow[10]) straightBonus = 4;
            if (inRow[6] && inRow[8] && inRow[9] && inRow[10]) straightBonus = 4;
            if (inRow[7] && inRow[8] && inRow[9] && inRow[10]) straightBonus = 4;
            if (inRow[7] && inRow[8] && inRow[9] && inRow[11]) straightBonus = 4;
            if (inRow[7] && inRow[8] && inRow[10] && inRow[11]) straightBonus = 4;
            if (inRow[7] && inRow[9] && inRow[10] && inRow[11]) straightBonus = 4;
            if (inRow[8] && inRow[9] && inRow[10] && inRow[11]) straightBonus = 4;
            if (inRow[8] && inRow[9] && inRow[10] && inRow[12]) straightBonus = 4;
            if (inRow[8] && inRow[9] && inRow[11] && inRow[12]) straightBonus = 4;
            if (inRow[8] && inRow[10] && inRow[11] && inRow[12]) straightBonus = 4;
            if (inRow[9] && inRow[10] && inRow[11] && inRow[12]) straightBonus = 4;
            if (inRow[9] && inRow[10] && inRow[11] && inRow[13]) straightBonus = 4;
            if (inRow[9] && inRow[10] && inRow[12] && inRow[13]) straightBonus = 4;
            if (inRow[9] && inRow[11] && inRow[12] && inRow[13]) straightBonus = 4;
            if (inRow[10] && inRow[11] && inRow[12] && inRow[13]) straightBonus = 4;
            if (inRow[10] && inRow[11] && inRow[12] && inRow[14]) straightBonus = 4;
            if (inRow[10] && inRow[11] && inRow[13] && inRow[14]) straightBonus = 4;
            if (inRow[10] && inRow[12] && inRow[13] && inRow[14]) straightBonus = 4;
            if (inRow[11] && inRow[12] && inRow[13] && inRow[14]) straightBonus = 4;
        }

        // A straight only replaces weaker types, so a full house or better made with the joker is
        // kept.
        if (handType < 4 && straightBonus == 4) handType = 4;

        // flushFound marks a flush even when a better hand keeps handType, so the straight-flush
        // test below still sees it.
        if (suits[1] == 5 || suits[2] == 5 || suits[3] == 5 || suits[4] == 5) {
            if (handType < 4) handType = 5;
            flushFound = 1;
        }

        // With the joker, four natural cards of one suit are enough for a flush.
        if (jokerCount != 0 && (suits[1] == 4 || suits[2] == 4 || suits[3] == 4 || suits[4] == 4)) {
            if (handType < 4) handType = 5;
            flushFound = 1;
        }

        // With the joker, a straight flush whose four natural ranks all lie in 10 to ace becomes
        // 11, otherwise 10. E.g. a suited 10-J-Q-A plus the joker matches the 14-12-11-10 test and
        // gives 11.
        if (flushFound == 1 && straightBonus == 4) {
            int flushType;
            if (jokerCount != 0) {
                if (inRow[14] && inRow[13] && inRow[12] && inRow[11]) flushType = 11; // wild royal flush
                else flushType = 10; // Straight Flush
                if (inRow[14] && inRow[13] && inRow[12] && inRow[10]) flushType = 11;
                if (inRow[14] && inRow[13] && inRow[11] && inRow[10]) flushType = 11;
                if (inRow[14] && inRow[12] && inRow[11] && inRow[10]) flushType = 11;
                if (inRow[13] && inRow[12] && inRow[11] && inRow[10]) flushType = 11;
            } else {
                flushType = 10;
            }
            // Only a natural straight flush (type 10) holding 10, J, Q, K and an ace becomes 9. In
            // that case the ace has set both inRow[1] and inRow[14].
            if (flushType != 10 || !inRow[1] || !inRow[13] || !inRow[12] || !inRow[11] || !inRow[10]) {
                royalType = flushType;
            } else {
                royalType = 9; // Royal Flush
            }
        } else {
            // Without a straight flush, the type found above stands.
            royalType = handType;
        }

        // Only the main hand's slot is cleared here. The other slots rely on shuffleDeck clearing
        // all five at the deal.
        if (handNum == 0) handPayouts[handNum] = 0;

        // Extra hands are counted in the stats right away. The main hand's type waits in
        // dealtResult and is counted when the round ends.
        if (royalType > 0) {
            if (handNum == 0) dealtResult = royalType;
            if (handNum > 0) recordHandType(royalType);
            showWinningHand(handNum, royalType);
        }

        // While dealPhase is 2, each evaluation hands control to the next hand's reveal. The
        // evaluation with handIndex equal to selectHands - 1 ends the round instead. E.g. with 3
        // hands, hands 0 and 1 chain on and hand 2 totals the payouts and then pays or shows game
        // over.
        if (dealPhase == 2 && handIndex < selectHands - 1) {
            handIndex++;
            scheduleCardReveal(handIndex);
        } else if (dealPhase == 2 && handIndex == selectHands - 1) {
            dealPhase = 0;
            // Slots of hands not in play stay 0 from shuffleDeck, so adding all five gives the
            // total of the hands in play.
            winAmount = handPayouts[0] + handPayouts[1] + handPayouts[2] + handPayouts[3] + handPayouts[4];
            if (dealtResult != 0) recordHandType(dealtResult);
            if (winAmount > 0) payWinnings();
            else showGameOver(1);
        }
    }

    /**
     * Scores one hand with deuces wild. Its types follow the game2 and game6 name lists: 1 trips,
     * 2 straight, 3 flush, 4 full house, 5 quads, 6 straight flush, 7 five of a kind, 8 royal with
     * deuces, 9 four deuces, 10 natural royal. In game 6 only, it adds 11 five 3s, 4s or 5s, 12
     * five aces, and 13 four deuces with an ace. counts[2] is the number of deuces, and each deuce
     * count has its own block of pattern tests. It ends the round the same way evaluateHand does.
     */
    public final void evaluateDrawHand(int handNum) {
        int[] counts = new int[14];
        int[] suits = new int[5];

        int cardSuit1 = hands[handNum][1] / 100;
        int cardSuit2 = hands[handNum][2] / 100;
        int cardSuit3 = hands[handNum][3] / 100;
        int cardSuit4 = hands[handNum][4] / 100;
        int cardSuit5 = hands[handNum][5] / 100;
        int cardValue1 = hands[handNum][1] - cardSuit1 * 100;
        int cardValue2 = hands[handNum][2] - cardSuit2 * 100;
        int cardValue3 = hands[handNum][3] - cardSuit3 * 100;
        int cardValue4 = hands[handNum][4] - cardSuit4 * 100;
        int cardValue5 = hands[handNum][5] - cardSuit5 * 100;

        counts[cardValue1]++;
        counts[cardValue2]++;
        counts[cardValue3]++;
        counts[cardValue4]++;
        counts[cardValue5]++;
        // Deuces stay out of suits, so suits counts natural cards only, and the flush tests below
        // compare it with 5 minus the number of deuces.
        if (cardValue1 != 2) suits[cardSuit1]++;
        if (cardValue2 != 2) suits[cardSuit2]++;
        if (cardValue3 != 2) suits[cardSuit3]++;
        if (cardValue4 != 2) suits[cardSuit4]++;
        if (cardValue5 != 2) suits[cardSuit5]++;

        int pairFound = 0;
        int tripFound = 0;
        int quadFound = 0;
        int secondPair = 0;
        int bestRank = 0;

        // Only natural groups are counted, since rank 2 is skipped. bestRank keeps the rank of the
        // largest group, which game 6 reads for five of a kind. A pair found after another pair
        // only marks secondPair.
        for (int i = 1; i < 14; i++) {
            if (counts[i] == 2 && i != 2) {
                if (pairFound == 1) secondPair = 1;
                else { bestRank = i; pairFound = 1; }
            }
            if (counts[i] == 3 && i != 2) {
                bestRank = i;
                tripFound = 1;
            }
            if (counts[i] == 4 && i != 2) {
                bestRank = i;
                quadFound = 1;
            }
        }

        // Without deuces the lowest paying hand is trips, so a pair or two pair stays 0.
        int handType = 0;
        if (tripFound == 1) handType = 1;
        if (pairFound == 1 && tripFound == 1) handType = 4;
        if (quadFound == 1) handType = 5;

        // One deuce lifts each natural group by one step: a pair to trips, two pair to a full
        // house, trips to quads, and quads to five of a kind (7).
        if (counts[2] == 1) {
            if (pairFound == 1) handType = 1;
            if (secondPair == 1) handType = 4;
            if (tripFound == 1) handType = 5;
            if (quadFound == 1) handType = 7;
        }
        // Two deuces: a pair becomes quads and trips become five of a kind. With no natural group,
        // the two deuces still make trips.
        if (counts[2] == 2) {
            if (pairFound == 1) handType = 5;
            else handType = 1;
            if (tripFound == 1) handType = 7;
        }
        // Three deuces: a pair gives five of a kind, otherwise the hand is quads.
        if (counts[2] == 3) {
            if (pairFound == 1) handType = 7;
            else handType = 5;
        }

        Boolean[] inRow = {false, false, false, false, false, false, false, false, false, false, false, false, false, false, false};
        int straightBonus = 0;
        inRow[cardValue1] = true;
        inRow[cardValue2] = true;
        inRow[cardValue3] = true;
        inRow[cardValue4] = true;
        inRow[cardValue5] = true;
        if (inRow[1] == true) inRow[14] = true;

        // Natural straights set straightBonus to 2, this game's straight type. A deuce also marks
        // inRow[2], so it can stand as a natural 2 in these windows.
        if (inRow[1] == true && inRow[2] == true && inRow[3] == true && inRow[4] == true && inRow[5] == true) straightBonus = 2;
        if (inRow[2] == true && inRow[3] == true && inRow[4] == true && inRow[5] == true && inRow[6] == true) straightBonus = 2;
        if (inRow[3] == true && inRow[4] == true && inRow[5] == true && inRow[6] == true && inRow[7] == true) straightBonus = 2;
        if (inRow[4] == true && inRow[5] == true && inRow[6] == true && inRow[7] == true && inRow[8] == true) straightBonus = 2;
        if (inRow[5] == true && inRow[6] == true && inRow[7] == true && inRow[8] == true && inRow[9] == true) straightBonus = 2;
        if (inRow[6] == true && inRow[7] == true && inRow[8] == true && inRow[9] == true && inRow[10] == true) straightBonus = 2;
        if (inRow[7] == true && inRow[8] == true && inRow[9] == true && inRow[10] == true && inRow[11] == true) straightBonus = 2;
        if (inRow[8] == true && inRow[9] == true && inRow[10] == true && inRow[11] == true && inRow[12] == true) straightBonus = 2;
        if (inRow[9] == true && inRow[10] == true && inRow[11] == true && inRow[12] == true && inRow[13] == true) straightBonus = 2;
        if (inRow[10] == true && inRow[11] == true && inRow[12] == true && inRow[13] == true && inRow[14] == true) straightBonus = 2;

        // One deuce: any four natural ranks inside one window make a straight, with the deuce
        // filling the gap, e.g. 3-4-5-7 in the 3 to 7 window. Sets containing rank 2 are left out,
        // since inRow[2] is already the deuce.
        if (counts[2] == 1) {
            if (inRow[1] && inRow[3] && inRow[4] && inRow[5]) straightBonus = 2;
            if (inRow[3] && inRow[4] && inRow[5] && inRow[6]) straightBonus = 2;
            if (inRow[3] && inRow[4] && inRow[5] && inRow[7]) straightBonus = 2;
            if (inRow[3] && inRow[4] && inRow[6] && inRow[7]) straightBonus = 2;
            if (inRow[3] && inRow[5] && inRow[6] && inRow[7]) straightBonus = 2;
            if (inRow[4] && inRow[5] && inRow[6] && inRow[7]) straightBonus = 2;
            if (inRow[4] && inRow[5] && inRow[6] && inRow[8]) straightBonus = 2;
            if (inRow[4] && inRow[5] && inRow[7] && inRow[8]) straightBonus = 2;
            if (inRow[4] && inRow[6] && inRow[7] && inRow[8]) straightBonus = 2;
            if (inRow[5] && inRow[6] && inRow[7] && inRow[8]) straightBonus = 2;
            if (inRow[5] && inRow[6] && inRow[7] && inRow[9]) straightBonus = 2;
            if (inRow[5] && inRow[6] && inRow[8] && inRow[9]) straightBonus = 2;
            if (inRow[5] && inRow[7] && inRow[8] && inRow[9]) straightBonus = 2;
            if (inRow[6] && inRow[7] && inRow[8] && inRow[9]) straightBonus = 2;
            if (inRow[6] && inRow[7] && inRow[8] && inRow[10]) straightBonus = 2;
            if (inRow[6] && inRow[7] && inRow[9] && inRow[10]) straightBonus = 2;
            if (inRow[6] && inRow[8] && inRow[9] && inRow[10]) straightBonus = 2;
            if (inRow[7] && inRow[8] && inRow[9] && inRow[10]) straightBonus = 2;
            if (inRow[7] && inRow[8] && inRow[9] && inRow[11]) straightBonus = 2;
            if (inRow[7] && inRow[8] && inRow[10] && inRow[11]) straightBonus = 2;
            if (inRow[7] && inRow[9] && inRow[10] && inRow[11]) straightBonus = 2;
            if (inRow[8] && inRow[9] && inRow[10] && inRow[11]) straightBonus = 2;
            if (inRow[8] && inRow[9] && inRow[10] && inRow[12]) straightBonus = 2;
            if (inRow[8] && inRow[9] && inRow[11] && inRow[12]) straightBonus = 2;
            if (inRow[8] && inRow[10] && inRow[11] && inRow[12]) straightBonus = 2;
            if (inRow[9] && inRow[10] && inRow[11] && inRow[12]) straightBonus = 2;
            if (inRow[9] && inRow[10] && inRow[11] && inRow[13]) straightBonus = 2;
            if (inRow[9] && inRow[10] && inRow[12] && inRow[13]) straightBonus = 2;
            if (inRow[9] && inRow[11] && inRow[12] && inRow[13]) straightBonus = 2;
            if (inRow[10] && inRow[11] && inRow[12] && inRow[13]) straightBonus = 2;
            if (inRow[10] && inRow[11] && inRow[12] && inRow[14]) straightBonus = 2;
            if (inRow[10] && inRow[11] && inRow[13] && inRow[14]) straightBonus = 2;
            if (inRow[10] && inRow[12] && inRow[13] && inRow[14]) straightBonus = 2;
            if (inRow[11] && inRow[12] && inRow[13] && inRow[14]) straightBonus = 2;
        }
        // Two deuces: any three natural ranks inside one window make a straight, e.g. 6-8-10 in
        // the 6 to 10 window.
        if (counts[2] == 2) {
            if (inRow[1] && inRow[4] && inRow[5]) straightBonus = 2;
            if (inRow[1] && inRow[3] && inRow[5]) straightBonus = 2;
            if (inRow[1] && inRow[3] && inRow[4]) straightBonus = 2;
            if (inRow[3] && inRow[4] && inRow[5]) straightBonus = 2;
            if (inRow[3] && inRow[4] && inRow[6]) straightBonus = 2;
            if (inRow[3] && inRow[4] && inRow[7]) straightBonus = 2;
            if (inRow[3] && inRow[5] && inRow[6]) straightBonus = 2;
            if (inRow[3] && inRow[5] && inRow[7]) straightBonus = 2;
            if (inRow[3] && inRow[6] && inRow[7]) straightBonus = 2;
            if (inRow[4] && inRow[5] && inRow[6]) straightBonus = 2;
            if (inRow[4] && inRow[5] && inRow[7]) straightBonus = 2;
            if (inRow[4] && inRow[5] && inRow[8]) straightBonus = 2;
            if (inRow[4] && inRow[6] && inRow[7]) straightBonus = 2;
            if (inRow[4] && inRow[6] && inRow[8]) straightBonus = 2;
            if (inRow[4] && inRow[7] && inRow[8]) straightBonus = 2;
            if (inRow[5] && inRow[6] && inRow[7]) straightBonus = 2;
            if (inRow[5] && inRow[6] && inRow[8]) straightBonus = 2;
            if (inRow[5] && inRow[6] && inRow[9]) straightBonus = 2;
            if (inRow[5] && inRow[7] && inRow[8]) straightBonus = 2;
            if (inRow[5] && inRow[7] && inRow[9]) straightBonus = 2;
            if (inRow[5] && inRow[8] && inRow[9]) straightBonus = 2;
            if (inRow[6] && inRow[7] && inRow[8]) straightBonus = 2;
            if (inRow[6] && inRow[7] && inRow[9]) straightBonus = 2;
            if (inRow[6] && inRow[7] && inRow[10]) straightBonus = 2;
            if (inRow[6] && inRow[8] && inRow[9]) straightBonus = 2;
            if (inRow[6] && inRow[8] && inRow[10]) straightBonus = 2;
            if (inRow[6] && inRow[9] && inRow[10]) straightBonus = 2;
            if (inRow[7] && inRow[8] && inRow[9]) straightBonus = 2;
            if (inRow[7] && inRow[8] && inRow[10]) straightBonus = 2;
            if (inRow[7] && inRow[8] && inRow[11]) straightBonus = 2;
            if (inRow[7] && inRow[9] && inRow[10]) straightBonus = 2;
            if (inRow[7] && inRow[9] && inRow[11]) straightBonus = 2;
            if (inRow[7] && inRow[10] && inRow[11]) straightBonus = 2;
            if (inRow[8] && inRow[9] && inRow[10]) straightBonus = 2;
            if (inRow[8] && inRow[9] && inRow[11]) straightBonus = 2;
            if (inRow[8] && inRow[9] && inRow[12]) straightBonus = 2;
            if (inRow[8] && inRow[10] && inRow[11]) straightBonus = 2;
            if (inRow[8] && inRow[10] && inRow[12]) straightBonus = 2;
            if (inRow[8] && inRow[11] && inRow[12]) straightBonus = 2;
            if (inRow[9] && inRow[10] && inRow[11]) straightBonus = 2;
            if (inRow[9] && inRow[10] && inRow[12]) straightBonus = 2;
            if (inRow[9] && inRow[10] && inRow[13]) straightBonus = 2;
            if (inRow[9] && inRow[11] && inRow[12]) straightBonus = 2;
            if (inRow[9] && inRow[11] && inRow[13]) straightBonus = 2;
            if (inRow[9] && inRow[12] && inRow[13]) straightBonus = 2;
            if (inRow[10] && inRow[11] && inRow[12]) straightBonus = 2;
            if (inRow[10] && inRow[11] && inRow[13]) straightBonus = 2;
            if (inRow[10] && inRow[11] && inRow[14]) straightBonus = 2;
            if (inRow[10] && inRow[12] && inRow[13]) straightBonus = 2;
            if (inRow[10] && inRow[12] && inRow[14]) straightBonus = 2;
            if (inRow[10] && inRow[13] && inRow[14]) straightBonus = 2;
            if (inRow[11] && inRow[12] && inRow[13]) straightBonus = 2;
            if (inRow[11] && inRow[12] && inRow[14]) straightBonus = 2;
            if (inRow[11] && inRow[13] && inRow[14]) straightBonus = 2;
            if (inRow[12] && inRow[13] && inRow[14]) straightBonus = 2;
        }

        // A straight only replaces trips or nothing. A full house (4) or better is kept.
        if (handType < 2 && straightBonus == 2) handType = 2;

        int flushFound = 0;
        // The counted natural cards must all share one suit. flushFound is set even when handType
        // already beats a flush, so the straight-flush tests below still see it.
        if (suits[1] == 5 || suits[2] == 5 || suits[3] == 5 || (suits[4] == 5 && counts[2] == 0)) {
            if (handType < 4) handType = 3;
            flushFound = 1;
        }
        if (counts[2] == 1 && (suits[1] == 4 || suits[2] == 4 || suits[3] == 4 || suits[4] == 4)) {
            if (handType < 4) handType = 3;
            flushFound = 1;
        }
        // Two deuces need three suited natural cards for a flush, and three deuces need two.
        if (counts[2] == 2 && (suits[1] == 3 || suits[2] == 3 || suits[3] == 3 || suits[4] == 3)) {
            if (handType < 4) handType = 3;
            flushFound = 1;
        }
        if (counts[2] == 3 && (suits[1] == 2 || suits[2] == 2 || suits[3] == 2 || suits[4] == 2)) {
            if (handType < 4) handType = 3;
            flushFound = 1;
        }

        // A straight flush is 6. With one deuce, four natural ranks inside 10 to ace make a royal
        // with deuces (8), e.g. a suited 10-J-K-A plus a deuce.
        if (flushFound == 1 && straightBonus == 2) {
            if (counts[2] == 1) {
                if (inRow[14] && inRow[13] && inRow[12] && inRow[11]) handType = 8; // wild royal flush
                else handType = 6; // Straight Flush
                if (inRow[14] && inRow[13] && inRow[12] && inRow[10]) handType = 8;
                if (inRow[14] && inRow[13] && inRow[11] && inRow[10]) handType = 8;
                if (inRow[14] && inRow[12] && inRow[11] && inRow[10]) handType = 8;
                if (inRow[13] && inRow[12] && inRow[11] && inRow[10]) handType = 8;
            } else {
                handType = 6;
            }
            // With two deuces, any three natural ranks from 10 to ace make a royal with deuces,
            // e.g. a suited J-Q-A plus two deuces.
            if (counts[2] == 2) {
                if (inRow[14] && inRow[13] && inRow[12]) handType = 8;
                if (inRow[14] && inRow[13] && inRow[11]) handType = 8;
                if (inRow[14] && inRow[13] && inRow[10]) handType = 8;
                if (inRow[14] && inRow[12] && inRow[11]) handType = 8;
                if (inRow[14] && inRow[12] && inRow[10]) handType = 8;
                if (inRow[14] && inRow[11] && inRow[10]) handType = 8;
                if (inRow[13] && inRow[12] && inRow[11]) handType = 8;
                if (inRow[13] && inRow[12] && inRow[10]) handType = 8;
                if (inRow[13] && inRow[11] && inRow[10]) handType = 8;
                if (inRow[12] && inRow[11] && inRow[10]) handType = 8;
            }
        }

        // Three deuces: the two natural cards are suited (flushFound), so any two ranks inside one
        // window make a straight flush, or a wild royal (8) when both are in 10 to ace. This runs
        // whatever straightBonus is and can replace quads (5).
        if (counts[2] == 3 && flushFound == 1) {
            if (inRow[1] && inRow[3]) handType = 6;
            if (inRow[1] && inRow[4]) handType = 6;
            if (inRow[1] && inRow[5]) handType = 6;
            if (inRow[3] && inRow[4]) handType = 6;
            if (inRow[3] && inRow[5]) handType = 6;
            if (inRow[3] && inRow[6]) handType = 6;
            if (inRow[3] && inRow[7]) handType = 6;
            if (inRow[4] && inRow[5]) handType = 6;
            if (inRow[4] && inRow[6]) handType = 6;
            if (inRow[4] && inRow[7]) handType = 6;
            if (inRow[4] && inRow[8]) handType = 6;
            if (inRow[5] && inRow[6]) handType = 6;
            if (inRow[5] && inRow[7]) handType = 6;
            if (inRow[5] && inRow[8]) handType = 6;
            if (inRow[5] && inRow[9]) handType = 6;
            if (inRow[6] && inRow[7]) handType = 6;
            if (inRow[6] && inRow[8]) handType = 6;
            if (inRow[6] && inRow[9]) handType = 6;
            if (inRow[6] && inRow[10]) handType = 6;
            if (inRow[7] && inRow[8]) handType = 6;
            if (inRow[7] && inRow[9]) handType = 6;
            if (inRow[7] && inRow[10]) handType = 6;
            if (inRow[7] && inRow[11]) handType = 6;
            if (inRow[8] && inRow[9]) handType = 6;
            if (inRow[8] && inRow[10]) handType = 6;
            if (inRow[8] && inRow[11]) handType = 6;
            if (inRow[8] && inRow[12]) handType = 6;
            if (inRow[9] && inRow[10]) handType = 6;
            if (inRow[9] && inRow[11]) handType = 6;
            if (inRow[9] && inRow[12]) handType = 6;
            if (inRow[9] && inRow[13]) handType = 6;
            if (inRow[10] && inRow[11]) handType = 8;
            if (inRow[10] && inRow[12]) handType = 8;
            if (inRow[10] && inRow[13]) handType = 8;
            if (inRow[10] && inRow[14]) handType = 8;
            if (inRow[11] && inRow[12]) handType = 8;
            if (inRow[11] && inRow[13]) handType = 8;
            if (inRow[11] && inRow[14]) handType = 8;
            if (inRow[12] && inRow[13]) handType = 8;
            if (inRow[12] && inRow[14]) handType = 8;
            if (inRow[14] && inRow[13]) handType = 8;
        }

        // Four deuces override everything found above, whatever the fifth card is.
        if (counts[2] == 4) handType = 9; // Four Deuces

        // Game 6 only: four deuces with an ace as the fifth card become type 13.
        if (gameType == 6 && handType == 9 && (cardValue1 == 1 || cardValue2 == 1 || cardValue3 == 1 || cardValue4 == 1 || cardValue5 == 1)) {
            handType = 13;
        }
        // Game 6 splits five of a kind by the natural rank: 3s, 4s or 5s give 11, aces give 12,
        // and other ranks stay 7. E.g. two 4s with three deuces give bestRank 4 and type 11.
        if (gameType == 6 && handType == 7) {
            if (bestRank == 3 || bestRank == 4 || bestRank == 5) handType = 11;
            if (bestRank == 1) handType = 12;
        }
        // A straight flush holding a natural 10, J, Q, K and ace has no deuce in it, so it is
        // raised to type 10.
        if (handType == 6 && inRow[1] && inRow[13] && inRow[12] && inRow[11] && inRow[10]) {
            handType = 10; // Royal Flush without deuces
        }

        if (handNum == 0) handPayouts[handNum] = 0;

        // Same round handling as in evaluateHand: extra hands are counted at once, and the main
        // hand is counted through dealtResult when the round ends.
        if (handType > 0) {
            if (handNum == 0) dealtResult = handType;
            if (handNum > 0) recordHandType(handType);
            showWinningHand(handNum, handType);
        }

        if (dealPhase == 2 && handIndex < selectHands - 1) {
            handIndex++;
            scheduleCardReveal(handIndex);
        } else if (dealPhase == 2 && handIndex == selectHands - 1) {
            dealPhase = 0;
            winAmount = handPayouts[0] + handPayouts[1] + handPayouts[2] + handPayouts[3] + handPayouts[4];
            if (dealtResult != 0) recordHandType(dealtResult);
            if (winAmount > 0) payWinnings();
            else showGameOver(1);
        }
    }

    /**
     * Scores one hand with no wild cards. Results follow the game 0, 1 and 3 names: 1 jacks or
     * better, 2 two pair, 3 trips, 4 straight, 5 flush, 6 full house, 7 quads (only 5s to kings in
     * games 1, 3 and 5), 8 straight flush, 9 royal. Games 1, 3 and 5 add 10 four 2s, 3s or 4s and
     * 11 four aces; games 3 and 5 also 12 four 2s, 3s or 4s with an ace, 2, 3 or 4 beside them and
     * 13 four aces with a 2, 3 or 4. The end of the round is handled as in evaluateHand.
     */
    public final void evaluateNaturalHand(int handNum) {
        int[] counts = new int[14];
        int[] suits = new int[5];

        // e.g. 312 counts rank 12 and suit 3.
        for (int c = 1; c <= 5; c++) {
            int cardSuit = hands[handNum][c] / 100;
            counts[hands[handNum][c] - cardSuit * 100]++;
            suits[cardSuit]++;
        }

        int pairCount = 0;
        int highPair = 0;
        int tripFound = 0;
        int quadRank = 0;
        // With quads the kicker is the one rank left that appears once.
        int kicker = 0;
        for (int i = 1; i < 14; i++) {
            if (counts[i] == 1) kicker = i;
            if (counts[i] == 2) {
                pairCount++;
                // Jacks, queens, kings or aces
                if (i >= 11 || i == 1) highPair = 1;
            }
            if (counts[i] == 3) tripFound = 1;
            if (counts[i] == 4) quadRank = i;
        }

        // Five ranks in one window of five; window 10 to 14 reads the ace as 14, so A-2-3-4-5 and
        // 10-J-Q-K-A both count.
        int straightFound = 0;
        for (int low = 1; low <= 10; low++) {
            int inWindow = 0;
            for (int r = low; r < low + 5; r++) {
                if (counts[r == 14 ? 1 : r] == 1) inWindow++;
            }
            if (inWindow == 5) straightFound = 1;
        }
        int flushFound = 0;
        if (suits[1] == 5 || suits[2] == 5 || suits[3] == 5 || suits[4] == 5) flushFound = 1;

        // Later lines override earlier ones, so this order sets precedence.
        int handType = 0;
        if (highPair == 1) handType = 1;                       // Jacks or Better
        if (pairCount == 2) handType = 2;                      // Two Pair
        if (tripFound == 1) handType = 3;                      // Three of a Kind
        if (straightFound == 1) handType = 4;                  // Straight
        if (flushFound == 1) handType = 5;                     // Flush
        if (pairCount == 1 && tripFound == 1) handType = 6;    // Full House
        if (quadRank != 0) {
            handType = 7;                                      // Four of a Kind
            // A kicker counts as low from 2 to 4. For type 12 an ace kicker also qualifies; for
            // type 13 the aces are the quad, so the kicker cannot be an ace. E.g. four 3s with an
            // ace in game 3 give 10 and then 12.
            boolean lowKicker = kicker >= 2 && kicker <= 4;
            if (gameType != 0 && quadRank >= 2 && quadRank <= 4) {
                handType = 10;                                 // Four 2s, 3s or 4s
                if ((gameType == 3 || gameType == 5) && (lowKicker || kicker == 1)) handType = 12;
            }
            if (gameType != 0 && quadRank == 1) {
                handType = 11;                                 // Four Aces
                if ((gameType == 3 || gameType == 5) && lowKicker) handType = 13;
            }
        }
        // The straight flush is tested last so that it beats quads. An ace together with a king
        // can only be the 10 to ace window, so that straight flush is a royal.
        if (straightFound == 1 && flushFound == 1) {
            handType = 8;                                      // Straight Flush
            if (counts[1] == 1 && counts[13] == 1) handType = 9; // Royal Flush
        }

        if (handNum == 0) handPayouts[handNum] = 0;

        if (handType > 0) {
            if (handNum == 0) dealtResult = handType;
            if (handNum > 0) recordHandType(handType);
            showWinningHand(handNum, handType);
        }

        if (dealPhase == 2 && handIndex < selectHands - 1) {
            handIndex++;
            scheduleCardReveal(handIndex);
        } else if (dealPhase == 2 && handIndex == selectHands - 1) {
            dealPhase = 0;
            winAmount = handPayouts[0] + handPayouts[1] + handPayouts[2] + handPayouts[3] + handPayouts[4];
            if (dealtResult != 0) recordHandType(dealtResult);
            if (winAmount > 0) payWinnings();
            else showGameOver(1);
        }
    }

    /**
     * Turns every unheld column face down before cards are revealed. Rows in play get the card
     * back, rows from selectHands upward get the gray card, and every label in the column is
     * hidden. Held columns are left untouched. The method also hides the five win boxes and the
     * jackpot box.
     */
    public final void setupCardBacks() {
        ImageView[][] cardImages = new ImageView[5][6];
        TextView[][] cardLabels = new TextView[5][6];
        for (int r = 0; r <= 4; r++) {
            for (int c = 1; c <= 5; c++) {
                // View ids are looked up by name, "card" + row + column and the same with
                // "_value", e.g. card23 and card23_value for row 2, column 3.
                int resId = getResources().getIdentifier("card" + r + c, "id", getPackageName());
                cardImages[r][c] = findViewById(resId);
                resId = getResources().getIdentifier("card" + r + c + "_value", "id", getPackageName());
                cardLabels[r][c] = findViewById(resId);
            }
        }
        Drawable cardBack = ResourcesCompat.getDrawable(getResources(), R.drawable.card_back, null);
        Drawable cardGray = ResourcesCompat.getDrawable(getResources(), R.drawable.card_gray, null);
        if (!held1) {
            cardImages[0][1].setImageDrawable(cardBack);
            // Invisible, not gone, so the label keeps its space.
            cardLabels[0][1].setVisibility(View.INVISIBLE);
            // Rows 1 to selectHands - 1 are in play, e.g. with 3 hands, rows 1 and 2 get the card
            // back and rows 3 and 4 the gray card.
            for (int i = 1; i < selectHands; i++) cardImages[i][1].setImageDrawable(cardBack);
            for (int i = selectHands; i <= 4; i++) cardImages[i][1].setImageDrawable(cardGray);
            for (int i = 1; i <= 4; i++) cardLabels[i][1].setVisibility(View.INVISIBLE);
        }
        if (!held2) {
            cardImages[0][2].setImageDrawable(cardBack);
            cardLabels[0][2].setVisibility(View.INVISIBLE);
            for (int i = 1; i < selectHands; i++) cardImages[i][2].setImageDrawable(cardBack);
            for (int i = selectHands; i <= 4; i++) cardImages[i][2].setImageDrawable(cardGray);
            for (int i = 1; i <= 4; i++) cardLabels[i][2].setVisibility(View.INVISIBLE);
        }
        if (!held3) {
            cardImages[0][3].setImageDrawable(cardBack);
            cardLabels[0][3].setVisibility(View.INVISIBLE);
            for (int i = 1; i < selectHands; i++) cardImages[i][3].setImageDrawable(cardBack);
            for (int i = selectHands; i <= 4; i++) cardImages[i][3].setImageDrawable(cardGray);
            for (int i = 1; i <= 4; i++) cardLabels[i][3].setVisibility(View.INVISIBLE);
        }
        if (!held4) {
            cardImages[0][4].setImageDrawable(cardBack);
            cardLabels[0][4].setVisibility(View.INVISIBLE);
            for (int i = 1; i < selectHands; i++) cardImages[i][4].setImageDrawable(cardBack);
            for (int i = selectHands; i <= 4; i++) cardImages[i][4].setImageDrawable(cardGray);
            for (int i = 1; i <= 4; i++) cardLabels[i][4].setVisibility(View.INVISIBLE);
        }
        if (!held5) {
            cardImages[0][5].setImageDrawable(cardBack);
            cardLabels[0][5].setVisibility(View.INVISIBLE);
            for (int i = 1; i < selectHands; i++) cardImages[i][5].setImageDrawable(cardBack);
            for (int i = selectHands; i <= 4; i++) cardImages[i][5].setImageDrawable(cardGray);
            for (int i = 1; i <= 4; i++) cardLabels[i][5].setVisibility(View.INVISIBLE);
        }
        RelativeLayout[] winHands = new RelativeLayout[5];
        for (int i = 0; i <= 4; i++) {
            winHands[i] = findViewById(getResources().getIdentifier("win_hand" + i, "id", getPackageName()));
            winHands[i].setVisibility(View.GONE);
        }
        RelativeLayout jpHand = findViewById(R.id.JP_hand);
        jpHand.setVisibility(View.GONE);
    }

    /**
     * State 0 only hides the label. State 1 is how a round that pays nothing ends: it shows the
     * label, turns every control and the five main-hand cards back on, clears drawing, and posts
     * ResetTask(this, 1) half a second later. dealPhase is cleared in both states.
     */
    public final void showGameOver(int state) {
        dealPhase = 0;
        TextView gameOverLabel = findViewById(R.id.game_over);
        if (state == 0) gameOverLabel.setVisibility(View.INVISIBLE);
        if (state == 1) {
            gameOverLabel.setVisibility(View.VISIBLE);
            Button menuButton = findViewById(R.id.button_games);
            Button optionsButton = findViewById(R.id.button_options);
            Button selectBtn = findViewById(R.id.button_select);
            Button betsButton = findViewById(R.id.button_betsPer);
            Button maxButton = findViewById(R.id.button_betMax);
            Button dealButton = findViewById(R.id.button_deal);
            CustomButtonThree unitsBtn = findViewById(R.id.button_units);
            menuButton.setEnabled(true);
            optionsButton.setEnabled(true);
            selectBtn.setEnabled(true);
            betsButton.setEnabled(true);
            maxButton.setEnabled(true);
            dealButton.setEnabled(true);
            unitsBtn.setEnabled(true);
            dealButton.setText(R.string.deal);
            findViewById(R.id.card01).setEnabled(true);
            findViewById(R.id.card02).setEnabled(true);
            findViewById(R.id.card03).setEnabled(true);
            findViewById(R.id.card04).setEnabled(true);
            findViewById(R.id.card05).setEnabled(true);
            Animation blinkAnim = AnimationUtils.loadAnimation(this, R.anim.blink);
            // The blink is skipped while a payout is showing.
            if (!jackpotShowing) gameOverLabel.startAnimation(blinkAnim);
            drawing = false;
            new Handler().postDelayed(new ResetTask(this, 1), 500L);
        }
    }

    /**
     * Turns one column of every extra hand in play face down and hides its labels. The main hand's
     * row 0 is left as it is. With one hand the loop does not run.
     */
    public final void setColumnBack(int col) {
        ImageView[][] cardImages = new ImageView[5][6];
        TextView[][] cardLabels = new TextView[5][6];
        ImageView[][] cardBacks = new ImageView[5][6];
        for (int r = 1; r <= selectHands - 1; r++) {
            int resId = getResources().getIdentifier("card" + r + col, "id", getPackageName());
            cardImages[r][col] = findViewById(resId);
            resId = getResources().getIdentifier("card" + r + col + "_value", "id", getPackageName());
            cardLabels[r][col] = findViewById(resId);
            cardImages[r][col].setImageResource(R.drawable.card_back);
            cardLabels[r][col].setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills decks[0] in suit order, shuffles it, deals the main hand its top five cards and posts
     * their reveal. Each extra hand in play then gets its own shuffle of the 47 cards, or 48 with
     * the joker, that lie below those five, so no extra hand can draw a card the main hand was
     * dealt.
     */
    public final void shuffleDeck() {
        this.deckSize = 52;

        // Codes run suit by suit: indices 1 to 13 give 101 to 113, indices 14 to 26 give 201 to
        // 213, and so on up to 413 at index 52.
        for (int i = 1; i < 14; i++) this.decks[0][i] = i + 100;
        for (int i = 14; i < 27; i++) this.decks[0][i] = i + 200 - 13;
        for (int i = 27; i < 40; i++) this.decks[0][i] = i + 300 - 26;
        for (int i = 40; i < 53; i++) this.decks[0][i] = i + 400 - 39;
        // Game 4 adds the single joker, code 500, as card 53.
        if (gameType == 4) {
            this.deckSize = 53;
            this.decks[0][53] = 500;
        }

        // Shuffle the full deck seven times
        int[] tempDeck = new int[this.deckSize + 1];
        int[] shuffled = new int[this.deckSize + 1];
        Random rng = new Random();
        // Each pass draws a random remaining card, appends it to shuffled, and closes the gap by
        // shifting the later cards down. E.g. with 52 left and pick 10, card 10 is taken, cards 11
        // to 52 move to slots 10 to 51, and slot 52 is zeroed. After seven passes, decks[0] holds
        // the result.
        for (int pass = 1; pass <= 7; pass++) {
            System.arraycopy(this.decks[0], 1, tempDeck, 1, this.deckSize);
            int count = this.deckSize;
            int idx = 0;
            while (count > 0) {
                int pick = rng.nextInt(count) + 1;
                idx++;
                shuffled[idx] = tempDeck[pick];
                for (; pick < count; pick++) {
                    tempDeck[pick] = tempDeck[pick + 1];
                }
                count--;
                tempDeck[pick] = 0;
            }
            System.arraycopy(shuffled, 1, this.decks[0], 1, this.deckSize);
        }

        // Main hand takes the top five cards
        hands[0][1] = this.decks[0][1];
        hands[0][2] = this.decks[0][2];
        hands[0][3] = this.decks[0][3];
        hands[0][4] = this.decks[0][4];
        hands[0][5] = this.decks[0][5];
        handPayouts[0] = 0;
        handPayouts[1] = 0;
        handPayouts[2] = 0;
        handPayouts[3] = 0;
        handPayouts[4] = 0;
        // The reveal tasks are posted with a delay to a Handler on this thread, so they run only
        // after shuffleDeck returns, when the extra decks below are in place.
        scheduleCardReveal(0);

        // Each extra hand gets its own shuffle of the remaining cards
        for (int hand = 1; hand <= selectHands - 1; hand++) {
            // Cards 6 to 52 (to 53 with the joker) are copied to slots 1 onward of the hand's own
            // deck and shuffled on their own, e.g. hand 2 gets its 47 cards in decks[2][1] to
            // decks[2][47].
            this.deckSize = 47;
            if (gameType == 4) this.deckSize = 48;
            System.arraycopy(this.decks[0], 6, this.decks[hand], 1, this.deckSize);
            int[] handTemp = new int[this.deckSize + 1];
            int[] handShuffled = new int[this.deckSize + 1];
            Random handRng = new Random();
            for (int pass = 1; pass <= 7; pass++) {
                System.arraycopy(this.decks[hand], 1, handTemp, 1, this.deckSize);
                int count = this.deckSize;
                int idx = 0;
                while (count > 0) {
                    int pick = handRng.nextInt(count) + 1;
                    idx++;
                    handShuffled[idx] = handTemp[pick];
                    for (; pick < count; pick++) {
                        handTemp[pick] = handTemp[pick + 1];
                    }
                    count--;
                    handTemp[pick] = 0;
                }
                System.arraycopy(handShuffled, 1, this.decks[hand], 1, this.deckSize);
            }
        }
    }

    /**
     * Shows a fullscreen dialog with two buy-in buttons, a cancel button and a cash-out button.
     * Each listener receives the dialog and the other buttons. setCancelable(false) keeps the back
     * key from closing the dialog, so it closes only through its buttons.
     */
    public final void showRebuyDialog() {
        Dialog dialog = new Dialog(this);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // A window's features must be requested before setContentView, which Android requires.
            dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        dialog.setContentView(R.layout.rebuy);
        dialog.setCancelable(false);
        dialog.show();

        Button rebuy1kBtn = dialog.findViewById(R.id.rebuy1K);
        Button rebuy100Btn = dialog.findViewById(R.id.rebuy100);
        Button cancelBtn = dialog.findViewById(R.id.rebuyCancel);
        Button cashoutBtn = dialog.findViewById(R.id.rebuyCashout);

        rebuy1kBtn.setSoundEffectsEnabled(false);
        rebuy100Btn.setSoundEffectsEnabled(false);
        cancelBtn.setSoundEffectsEnabled(false);
        cashoutBtn.setSoundEffectsEnabled(false);
        rebuyStage = 0;
        Animation feedBill = AnimationUtils.loadAnimation(this, R.anim.feed_bill);

        // The 1K button takes RollBillClickListener, while the 100 button takes GameButtonListener
        // with code 1 and the feed_bill animation. Their long-click listeners follow the same
        // split.
        rebuy1kBtn.setOnClickListener(new RollBillClickListener(this, rebuy100Btn, rebuy1kBtn, cancelBtn, cashoutBtn, dialog));
        rebuy100Btn.setOnClickListener(new GameButtonListener(this, rebuy100Btn, rebuy1kBtn, cancelBtn, cashoutBtn, feedBill, dialog, 1));
        rebuy1kBtn.setOnLongClickListener(new RollBillLongClickListener(this, rebuy1kBtn, rebuy100Btn, cancelBtn, cashoutBtn, dialog));
        rebuy100Btn.setOnLongClickListener(new LongClickAnimationListener(this, rebuy100Btn, rebuy1kBtn, cancelBtn, cashoutBtn, feedBill, dialog));
        cashoutBtn.setOnClickListener(new MenuClickListener(this, 7));
        cancelBtn.setOnClickListener(new DialogClickListener(this, dialog, 4));
        dialog.show();
    }

    /**
     * Fits the pay table beside the card set while the banner takes space. With isVisible, it
     * squeezes payout_set to the card set's height minus the banner and shifts it up; without it,
     * scale 1 and margin 0 put it back. E.g. card set 600, payout set 700, banner 100 at scale 1:
     * yScale is 500 / 700 = 0.71 and the top margin is -50 + -50 = -100.
     */
    public final void scalePayoutLayout(float scale, boolean isVisible) {
        RelativeLayout cardSet = findViewById(R.id.card_set);
        RelativeLayout payoutSet = findViewById(R.id.payout_set);
        int adHeight;
        if (isTablet) {
            adHeight = AdSize.k.b(this);
        } else {
            adHeight = AdSize.h_3.b(this);
        }
        int cardSetH = cardSet.getHeight();
        int payoutH = payoutSet.getHeight();
        float yScale = 1.0f;
        int scrollOffset = 0;
        int topMargin = 0;
        if (isVisible) {
            topMargin = adHeight / 2;
            scrollOffset = (cardSetH - payoutH) / 2;
            yScale = (cardSetH - adHeight) / (float) payoutH;
            // Leaves the layout unchanged when the card set at the given scale is already taller
            // than the payout set, e.g. 600 x 1.2 = 720 > 700.
            if (cardSetH * scale > payoutH) return;
        }
        payoutSet.setScaleY(yScale);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, -topMargin + scrollOffset, 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        payoutSet.setLayoutParams(layoutParams);
    }

    // Pay out the wins of all hands
    public final void payWinnings() {
        // 4000-credit jackpot on one of the extra hands
        if (handPayouts[1] == 4000 || handPayouts[2] == 4000 || handPayouts[3] == 4000 || handPayouts[4] == 4000) {
            // Only extra hands 1 to 4 are tested for a 4000 credit payout here. The text is fixed
            // at $4000.00 whatever the coin value.
            RelativeLayout jpHand = findViewById(R.id.JP_hand);
            TextView jpPayout = findViewById(R.id.JP_hand_txt);
            jpHand.setVisibility(View.VISIBLE);
            jpPayout.setText(getString(R.string.jackpot) + " $" + "4000.00");
            jpHand.startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink_long));
        }

        // Credits times the coin value, e.g. 250 credits at unitLevel 2 ($1) is $250. totalWinAmt
        // keeps the credit count because winAmount is zeroed at the end.
        float dollarWin = unitValues[unitLevel] * winAmount;
        int totalWinAmt = winAmount;

        // Check jackpot threshold ($2000+)
        if (dollarWin > 2000f) {
            // Above $2000 the jackpot box shows the dollar total, replacing any $4000.00 text set
            // above, and sound 17 plays.
            RelativeLayout jpHand = findViewById(R.id.JP_hand);
            TextView jpPayout = findViewById(R.id.JP_hand_txt);
            jpHand.setVisibility(View.VISIBLE);
            jpPayout.setText(getString(R.string.jackpot) + " $" + moneyFormat.format(dollarWin));
            jpHand.startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink_long));
            if (soundOn) soundPool.play(soundIds[17], 1.0f, 1.0f, 1, 0, 1.0f);
        }

        // Credit stats and save
        cash += dollarWin;
        // The whole win is added to cash and the stats and saved before any roll-up tick is
        // posted.
        statsWon += dollarWin;
        SharedPreferences prefs = getSharedPreferences("five_play", MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putFloat("cash", cash);
        prefsEditor.putInt("stats_hands", handsPlayed);
        prefsEditor.putFloat("stats_played", statsPlayed);
        prefsEditor.putFloat("stats_won", statsWon);
        // Slots 1 to 20 are saved and slot 0 is skipped, matching the load loop in onCreate.
        for (int i = 1; i < handTypeCount; i++) {
            prefsEditor.putInt("handsWon" + i, handsWonCounts[i]);
        }
        prefsEditor.apply();

        // Disable deal/units during payout
        findViewById(R.id.button_deal).setEnabled(false);
        findViewById(R.id.button_units).setEnabled(false);

        // Start scrolling payout loop
        if (soundOn) jackpotStreamId = soundPool.play(soundIds[18], 1.0f, 1.0f, 1, -1, 1.1f);
        // With jackpotShowing true and rebuyStage at 0, onResume can restart the roll-up from its
        // first tick if the Activity pauses now. The roll sound just above plays with loop -1,
        // which repeats it, at rate 1.1.
        jackpotShowing = true;
        rebuyStage = 0;
        // One tick per credit, 45 ms apart, and the reset one tick after the last. E.g. 250
        // credits post ticks at 0 to 11205 ms and ResetTask at 251 x 45 = 11295 ms.
        for (int k = 0; k < totalWinAmt; k++) {
            delayHandler.postDelayed(new WinUpdateTask(this, dollarWin), k * 45);
        }

        resultHandler.postDelayed(new ResetTask(this, 0), (totalWinAmt + 1) * 45);
        winAmount = 0;
    }

    /**
     * Gives each pay row the box drawable of the hand type it lists, using the same box numbers
     * that showWinningHand picks for a win box, so a win box matches its row. E.g. in game 2,
     * box_09 goes on row 1 and also to type 10, the royal without deuces. Rows a game does not use
     * keep their earlier background.
     */
    public final void setPayoutBackgrounds() {
        LinearLayout p1 = findViewById(R.id.payout1);
        LinearLayout p2 = findViewById(R.id.payout2);
        LinearLayout p3 = findViewById(R.id.payout3);
        LinearLayout p4 = findViewById(R.id.payout4);
        LinearLayout p5 = findViewById(R.id.payout5);
        LinearLayout p6 = findViewById(R.id.payout6);
        LinearLayout pr1 = findViewById(R.id.payoutR1);
        LinearLayout pr2 = findViewById(R.id.payoutR2);
        LinearLayout pr3 = findViewById(R.id.payoutR3);
        LinearLayout pr4 = findViewById(R.id.payoutR4);
        LinearLayout pr5 = findViewById(R.id.payoutR5);
        LinearLayout pr6 = findViewById(R.id.payoutR6);
        LinearLayout pr7 = findViewById(R.id.payoutR7);

        // Game 0
        if (gameType == 0) {
            p1.setBackgroundResource(R.drawable.box_09);  // Royal Flush
            p2.setBackgroundResource(R.drawable.box_08);  // Straight Flush
            p3.setBackgroundResource(R.drawable.box_07);  // Four of a Kind
            p4.setBackgroundResource(R.drawable.box_06);  // Full House
            pr1.setBackgroundResource(R.drawable.box_05); // Flush
            pr2.setBackgroundResource(R.drawable.box_04); // Straight
            pr3.setBackgroundResource(R.drawable.box_03); // Three of a Kind
            pr4.setBackgroundResource(R.drawable.box_02); // Two Pair
            pr5.setBackgroundResource(R.drawable.box_01); // Jacks or Better
        }
        // Game 1
        if (gameType == 1) {
            p1.setBackgroundResource(R.drawable.box_09);
            p2.setBackgroundResource(R.drawable.box_08);
            p3.setBackgroundResource(R.drawable.box_11);
            p4.setBackgroundResource(R.drawable.box_10);
            p5.setBackgroundResource(R.drawable.box_07);
            pr1.setBackgroundResource(R.drawable.box_06);
            pr2.setBackgroundResource(R.drawable.box_05);
            pr3.setBackgroundResource(R.drawable.box_04);
            pr4.setBackgroundResource(R.drawable.box_03);
            pr5.setBackgroundResource(R.drawable.box_02);
            pr6.setBackgroundResource(R.drawable.box_01);
        }
        // Game 2
        if (gameType == 2) {
            p1.setBackgroundResource(R.drawable.box_09);
            p2.setBackgroundResource(R.drawable.box_12);
            p3.setBackgroundResource(R.drawable.box_13);
            p4.setBackgroundResource(R.drawable.box_10);
            p5.setBackgroundResource(R.drawable.box_08);
            pr1.setBackgroundResource(R.drawable.box_07);
            pr2.setBackgroundResource(R.drawable.box_06);
            pr3.setBackgroundResource(R.drawable.box_05);
            pr4.setBackgroundResource(R.drawable.box_04);
            pr5.setBackgroundResource(R.drawable.box_03);
        }
        // Games 3 and 5
        if (gameType == 3 || gameType == 5) {
            p1.setBackgroundResource(R.drawable.box_09);
            p2.setBackgroundResource(R.drawable.box_08);
            p3.setBackgroundResource(R.drawable.box_12);
            p4.setBackgroundResource(R.drawable.box_13);
            p5.setBackgroundResource(R.drawable.box_11);
            p6.setBackgroundResource(R.drawable.box_10);
            pr1.setBackgroundResource(R.drawable.box_07);
            pr2.setBackgroundResource(R.drawable.box_06);
            pr3.setBackgroundResource(R.drawable.box_05);
            pr4.setBackgroundResource(R.drawable.box_04);
            pr5.setBackgroundResource(R.drawable.box_03);
            pr6.setBackgroundResource(R.drawable.box_02);
            pr7.setBackgroundResource(R.drawable.box_01);
        }
        // Game 4
        if (gameType == 4) {
            p1.setBackgroundResource(R.drawable.box_09);
            p2.setBackgroundResource(R.drawable.box_12);
            p3.setBackgroundResource(R.drawable.box_13);
            p4.setBackgroundResource(R.drawable.box_08);
            p5.setBackgroundResource(R.drawable.box_07);
            pr1.setBackgroundResource(R.drawable.box_06);
            pr2.setBackgroundResource(R.drawable.box_05);
            pr3.setBackgroundResource(R.drawable.box_04);
            pr4.setBackgroundResource(R.drawable.box_03);
            pr5.setBackgroundResource(R.drawable.box_02);
            pr6.setBackgroundResource(R.drawable.box_01);
        }
        // Game 6
        if (gameType == 6) {
            // Game 6 rows follow its labels, e.g. p2 (four deuces with an ace, type 13) gets
            // box_02, as game6Boxes[13] does, and p6 (type 11) gets box_01.
            p1.setBackgroundResource(R.drawable.box_09);
            p2.setBackgroundResource(R.drawable.box_02);
            p3.setBackgroundResource(R.drawable.box_12);
            p4.setBackgroundResource(R.drawable.box_13);
            p5.setBackgroundResource(R.drawable.box_11);
            p6.setBackgroundResource(R.drawable.box_01);
            pr1.setBackgroundResource(R.drawable.box_10);
            pr2.setBackgroundResource(R.drawable.box_08);
            pr3.setBackgroundResource(R.drawable.box_07);
            pr4.setBackgroundResource(R.drawable.box_06);
            pr5.setBackgroundResource(R.drawable.box_05);
            pr6.setBackgroundResource(R.drawable.box_04);
            pr7.setBackgroundResource(R.drawable.box_03);
        }
    }

    // Pick pay table + pay labels per game variation
    public final void setPayoutLabels() {
        // Each gameN array is indexed by that game's hand type number, with index 0 null, and the
        // chosen one becomes payoutNames. The row labels set below list the same hands best first:
        // the top rows, then the right-hand column.
        String royal = getString(R.string.royal);
        String straightFlush = getString(R.string.straightFlush);

        String[] game0 = {null,
                getString(R.string.jacks), getString(R.string.twoPair),
                getString(R.string.trips), getString(R.string.straight), getString(R.string.flush),
                getString(R.string.boat), getString(R.string.quads),
                straightFlush, royal};
        String[] game1 = {null,
                getString(R.string.jacks), getString(R.string.twoPair),
                getString(R.string.trips), getString(R.string.straight), getString(R.string.flush),
                getString(R.string.boat), getString(R.string.four5K),
                straightFlush, royal,
                getString(R.string.four234s), getString(R.string.fourAces)};
        // Game 2 starts at trips (type 1), as evaluateDrawHand does.
        String[] game2 = {null, getString(R.string.trips),
                getString(R.string.straight), getString(R.string.flush), getString(R.string.boat),
                getString(R.string.quads), straightFlush, getString(R.string.five),
                getString(R.string.royal2Wild), getString(R.string.fourDeuces), getString(R.string.royalNo2s)};
        String[] game3 = {null,
                getString(R.string.jacks), getString(R.string.twoPair),
                getString(R.string.trips), getString(R.string.straight), getString(R.string.flush),
                getString(R.string.boat), getString(R.string.four5K),
                straightFlush, royal,
                getString(R.string.four234s), getString(R.string.fourAces),
                getString(R.string.four234s_wA234), getString(R.string.fourA234)};
        // Game 4 lists type 9 royal before type 10 straight flush, matching evaluateHand's
        // numbers.
        String[] game4 = {null,
                getString(R.string.kings), getString(R.string.twoPair),
                getString(R.string.trips), getString(R.string.straight), getString(R.string.flush),
                getString(R.string.boat), getString(R.string.quads), getString(R.string.five),
                royal, straightFlush, getString(R.string.royalWild)};
        // Game 5 shares game3.
        String[] game6 = {null, getString(R.string.trips),
                getString(R.string.straight), getString(R.string.flush), getString(R.string.boat),
                getString(R.string.quads), straightFlush, getString(R.string.five_6K),
                getString(R.string.royal2Wild), getString(R.string.fourDeuces), getString(R.string.royalNo2s),
                getString(R.string.five_345), getString(R.string.five_aces),
                getString(R.string.fourDeuces_withAce)};

        TextView gameLabel = findViewById(R.id.game_name);
        // Indices 1 to 6 are the top rows and 7 to 13 the right-hand rows R1 to R7; index 0 is
        // unused.
        TextView[] payLabels = new TextView[14];
        payLabels[1] = findViewById(R.id.pay1_name);
        payLabels[2] = findViewById(R.id.pay2_name);
        payLabels[3] = findViewById(R.id.pay3_name);
        payLabels[4] = findViewById(R.id.pay4_name);
        payLabels[5] = findViewById(R.id.pay5_name);
        payLabels[6] = findViewById(R.id.pay6_name);
        payLabels[7] = findViewById(R.id.payR1_name);
        payLabels[8] = findViewById(R.id.payR2_name);
        payLabels[9] = findViewById(R.id.payR3_name);
        payLabels[10] = findViewById(R.id.payR4_name);
        payLabels[11] = findViewById(R.id.payR5_name);
        payLabels[12] = findViewById(R.id.payR6_name);
        payLabels[13] = findViewById(R.id.payR7_name);

        // Pay rows that only some games use
        View slot5 = findViewById(R.id.payout5);
        // payout7 is hidden in every game below. payout5, payout6, payoutR6 and payoutR7 are shown
        // or hidden according to how many hands the game lists.
        View slot6 = findViewById(R.id.payout6);
        View slot7 = findViewById(R.id.payout7);
        View rSlot6 = findViewById(R.id.payoutR6);
        View rSlot7 = findViewById(R.id.payoutR7);

        // Apply pay labels — one block per game variation
        if (gameType == 0) {
            gameLabel.setText(getString(R.string.game0));
            payLabels[1].setText(getString(R.string.royal));
            payLabels[2].setText(getString(R.string.straightFlush));
            payLabels[3].setText(getString(R.string.quads));
            payLabels[4].setText(getString(R.string.boat));
            // Rows a game lacks are GONE, taken out of the layout.
            slot5.setVisibility(View.GONE); slot6.setVisibility(View.GONE); slot7.setVisibility(View.GONE);
            payLabels[7].setText(getString(R.string.flush));
            payLabels[8].setText(getString(R.string.straight));
            payLabels[9].setText(getString(R.string.trips));
            payLabels[10].setText(getString(R.string.twoPair));
            payLabels[11].setText(getString(R.string.jacks));
            rSlot6.setVisibility(View.GONE); rSlot7.setVisibility(View.GONE);
            payoutNames = game0;
            setPayoutBackgrounds();
        }
        if (gameType == 1) {
            gameLabel.setText(getString(R.string.game1));
            payLabels[1].setText(getString(R.string.royal));
            payLabels[2].setText(getString(R.string.straightFlush));
            payLabels[3].setText(getString(R.string.fourAces));
            payLabels[4].setText(getString(R.string.four234s));
            payLabels[5].setText(getString(R.string.four5K));
            slot5.setVisibility(View.VISIBLE); slot6.setVisibility(View.GONE); slot7.setVisibility(View.GONE);
            payLabels[7].setText(getString(R.string.boat));
            payLabels[8].setText(getString(R.string.flush));
            payLabels[9].setText(getString(R.string.straight));
            payLabels[10].setText(getString(R.string.trips));
            payLabels[11].setText(getString(R.string.twoPair));
            payLabels[12].setText(getString(R.string.jacks));
            rSlot6.setVisibility(View.VISIBLE); rSlot7.setVisibility(View.GONE);
            payoutNames = game1;
            setPayoutBackgrounds();
        }
        if (gameType == 2) {
            gameLabel.setText(getString(R.string.game2));
            payLabels[1].setText(getString(R.string.royalNo2s));
            payLabels[2].setText(getString(R.string.fourDeuces));
            payLabels[3].setText(getString(R.string.royal2Wild));
            payLabels[4].setText(getString(R.string.five));
            payLabels[5].setText(getString(R.string.straightFlush));
            slot5.setVisibility(View.VISIBLE); slot6.setVisibility(View.GONE); slot7.setVisibility(View.GONE);
            payLabels[7].setText(getString(R.string.quads));
            payLabels[8].setText(getString(R.string.boat));
            payLabels[9].setText(getString(R.string.flush));
            payLabels[10].setText(getString(R.string.straight));
            payLabels[11].setText(getString(R.string.trips));
            rSlot6.setVisibility(View.GONE); rSlot7.setVisibility(View.GONE);
            payoutNames = game2;
            setPayoutBackgrounds();
        }
        // Games 3 and 5 share the labels and the name list and differ only in the title and pay
        // table.
        if (gameType == 3 || gameType == 5) {
            String gameText = getString(R.string.game3);
            payLabels[1].setText(getString(R.string.royal));
            payLabels[2].setText(getString(R.string.straightFlush));
            payLabels[3].setText(getString(R.string.fourA234));
            payLabels[4].setText(getString(R.string.four234s_wA234));
            payLabels[5].setText(getString(R.string.fourAces));
            slot5.setVisibility(View.VISIBLE);
            payLabels[6].setText(getString(R.string.four234s));
            slot6.setVisibility(View.VISIBLE);
            slot7.setVisibility(View.GONE);
            payLabels[7].setText(getString(R.string.four5K));
            payLabels[8].setText(getString(R.string.boat));
            payLabels[9].setText(getString(R.string.flush));
            payLabels[10].setText(getString(R.string.straight));
            payLabels[11].setText(getString(R.string.trips));
            payLabels[12].setText(getString(R.string.twoPair));
            rSlot6.setVisibility(View.VISIBLE);
            payLabels[13].setText(getString(R.string.jacks));
            rSlot7.setVisibility(View.VISIBLE);
            payoutNames = game3;
            if (gameType == 5) gameText = getString(R.string.game5);
            gameLabel.setText(gameText);
            setPayoutBackgrounds();
        }
        if (gameType == 4) {
            gameLabel.setText(getString(R.string.game4));
            payLabels[1].setText(getString(R.string.royal));
            payLabels[2].setText(getString(R.string.five));
            payLabels[3].setText(getString(R.string.royalWild));
            payLabels[4].setText(getString(R.string.straightFlush));
            payLabels[5].setText(getString(R.string.quads));
            slot5.setVisibility(View.VISIBLE); slot6.setVisibility(View.GONE); slot7.setVisibility(View.GONE);
            payLabels[7].setText(getString(R.string.boat));
            payLabels[8].setText(getString(R.string.flush));
            payLabels[9].setText(getString(R.string.straight));
            payLabels[10].setText(getString(R.string.trips));
            payLabels[11].setText(getString(R.string.twoPair));
            payLabels[12].setText(getString(R.string.kings));
            rSlot6.setVisibility(View.VISIBLE); rSlot7.setVisibility(View.GONE);
            payoutNames = game4;
            setPayoutBackgrounds();
        }
        // Game 6 uses all 13 rows, so payout5, payout6, payoutR6 and payoutR7 are all visible.
        if (gameType == 6) {
            gameLabel.setText(getString(R.string.game6));
            payLabels[1].setText(getString(R.string.royalNo2s));
            payLabels[2].setText(getString(R.string.fourDeuces_withAce_bk));
            payLabels[3].setText(getString(R.string.fourDeuces));
            payLabels[4].setText(getString(R.string.royal2Wild));
            payLabels[5].setText(getString(R.string.five_aces));
            slot5.setVisibility(View.VISIBLE);
            payLabels[6].setText(getString(R.string.five_345));
            slot6.setVisibility(View.VISIBLE);
            slot7.setVisibility(View.GONE);
            payLabels[7].setText(getString(R.string.five_6K));
            payLabels[8].setText(getString(R.string.straightFlush));
            payLabels[9].setText(getString(R.string.quads));
            payLabels[10].setText(getString(R.string.boat));
            payLabels[11].setText(getString(R.string.flush));
            payLabels[12].setText(getString(R.string.straight));
            rSlot6.setVisibility(View.VISIBLE);
            payLabels[13].setText(getString(R.string.trips));
            rSlot7.setVisibility(View.VISIBLE);
            payoutNames = game6;
            setPayoutBackgrounds();
        }
    }

    // Show or hide the banner ad and rescale the card area around it
    public final void updateAdLayout() {
        // From adCounter 90 the banner counts as shown; once the counter passes 119 it is set to 0
        // and the banner is hidden. adReady is true only on one of these changes, so calls in
        // between return early.
        if (adCounter > adThreshold - 1) {
            boolean adReady = !adShown;
            adShown = true;
            if (adCounter > adThreshold - 1 + adExtraDelay) {
                adCounter = 0;
                adShown = false;
                adReady = true;
            }
            if (!adReady) return;

            // On a hide, the ad view is set to GONE and the payout set is reset before the card
            // set is resized below.
            float gameScaleY = 1.0f;
            if (!adShown) {
                adView.setVisibility(View.GONE);
                adView.c();
                scalePayoutLayout(1.0f, false);
            }

            // getHeight() is 0 until the first layout pass, as happens during onCreate. In that
            // case, unless scaleMode is 1, adShown is cleared so that a later call can try again.
            RelativeLayout cardSet = findViewById(R.id.card_set);
            int cardH = cardSet.getHeight();
            int adHeight;
            if (isTablet) {
                adHeight = AdSize.k.b(this);
            } else {
                adHeight = AdSize.h_3.b(this);
            }

            int topMargin = 0;
            if (scaleMode == 1 || cardH != 0) {
                if (adShown && scaleMode != 1) {
                    // With the banner shown, the card set is squeezed to 99% of the play area left
                    // above it, e.g. (970 - 100) x 0.99 / 528 = 1.63.
                    gameScaleY = roundTo((playAreaHeight - adHeight) * 0.99f / cardH, 2);
                    if (scaleMode == 2) {
                        // In scaleMode 2 the margin centres the squeezed set: (int) (870 x 1.63 -
                        // 528 x 1.63) / 2 = 557 / 2 = 278, less layoutShift when scaleY is 1.3 or
                        // more. In mode 0 the set moves up by half the banner height.
                        topMargin = (int) ((playAreaHeight - adHeight) * gameScaleY - cardH * gameScaleY) / 2;
                        if (scaleY >= 1.3f) topMargin = topMargin - layoutShift;
                    } else {
                        topMargin = -adHeight / 2;
                    }
                    // Only games 3, 5 and 6, whose tables fill all seven right-hand rows, squeeze
                    // the payout set as well.
                    if (gameType == 3 || gameType == 5 || gameType == 6) {
                        scalePayoutLayout(gameScaleY, true);
                    } else {
                        scalePayoutLayout(1.0f, false);
                    }
                } else if (scaleMode == 2) {
                    // With the banner hidden, mode 2 returns to the stretch and margin worked out
                    // in onCreate.
                    gameScaleY = scaleY;
                    topMargin = layoutOffset;
                } else {
                    topMargin = 0;
                }
                // Mode 1 already left room for the banner in onCreate, so the card set is not
                // touched.
                if (scaleMode != 1) {
                    cardSet.setScaleY(gameScaleY);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, topMargin, 0, 0);
                    lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    cardSet.setLayoutParams(lp);
                }
                if (adShown) {
                    adView.setVisibility(View.VISIBLE);
                    adView.d();
                }
            } else {
                if (adShown) adShown = false;
                return;
            }
        } else {
            adShown = false;
        }
    }

    // Copy a card of the main hand into every extra hand
    public final void showHandCards(int col) {
        // With one hand there is nothing to copy.
        if (selectHands == 1) return;
        ImageView[][] cardImages = new ImageView[5][6];
        TextView[][] cardLabels = new TextView[5][6];
        int lastHand = selectHands - 1;
        // Suit and rank of the main-hand card in this column, e.g. 211 gives suit 2 and rank 11,
        // drawn from "card2_11".
        int cardSuit = hands[0][col] / 100;
        int cardValue = hands[0][col] - cardSuit * 100;
        // Also writes the card into hands, so each extra hand's data matches its row on
        // screen.
        for (int r = 1; r <= lastHand; r++) {
            // Get view references
            int resId = getResources().getIdentifier("card" + r + col, "id", getPackageName());
            cardImages[r][col] = findViewById(resId);
            resId = getResources().getIdentifier("card" + r + col + "_value", "id", getPackageName());
            cardLabels[r][col] = findViewById(resId);

            // Copy the held card into this hand
            hands[r][col] = hands[0][col];

            // Set image (games 2 and 6 show deuces as wild cards)
            if ((gameType == 2 || gameType == 6) && cardValue == 2)
                resId = getResources().getIdentifier("card" + cardSuit + "_wild", "drawable", getPackageName());
            else if (cardValue >= 11 || cardValue == 1)
                resId = getResources().getIdentifier("card" + cardSuit + "_" + cardValue, "drawable", getPackageName());
            else
                resId = getResources().getIdentifier("card" + cardSuit, "drawable", getPackageName());
            cardImages[r][col].setImageResource(resId);

            // Label color: suits 1 and 4 are black, the others red
            if (cardSuit == 1 || cardSuit == 4) cardLabels[r][col].setTextColor(Color.BLACK);
            else cardLabels[r][col].setTextColor(Color.RED);

            cardLabels[r][col].setVisibility(View.VISIBLE);
            // The rank indexes cardFaceNames for the corner label, e.g. rank 12 shows "Q".
            cardLabels[r][col].setText(cardFaceNames[cardValue]);
        }
    }

    // Schedule staggered card reveals for a hand
    public final void scheduleCardReveal(int handNum) {
        // Card codes split into suit and rank as in the evaluators.
        int cardSuit1 = hands[handNum][1] / 100;
        int cardSuit2 = hands[handNum][2] / 100;
        int cardSuit3 = hands[handNum][3] / 100;
        int cardSuit4 = hands[handNum][4] / 100;
        int cardSuit5 = hands[handNum][5] / 100;
        int cardValue1 = hands[handNum][1] - cardSuit1 * 100;
        int cardValue2 = hands[handNum][2] - cardSuit2 * 100;
        int cardValue3 = hands[handNum][3] - cardSuit3 * 100;
        int cardValue4 = hands[handNum][4] - cardSuit4 * 100;
        int cardValue5 = hands[handNum][5] - cardSuit5 * 100;

        // cardsDrawn, 5 minus the held cards, is passed to every task.
        int heldCount = 0;
        if (held1) heldCount++;
        if (held2) heldCount++;
        if (held3) heldCount++;
        if (held4) heldCount++;
        if (held5) heldCount++;
        int cardsDrawn = 5 - heldCount;

        // Delays step by dealDelayMs for each unheld card, the first at 2 x dealDelayMs. E.g. with
        // cards 1 and 3 held and 50 ms, cards 2, 4 and 5 appear at 100, 150 and 200 ms.
        int delay = 1;
        if (held1 == false) {
            delay = 2;
            new Handler().postDelayed(new CardRevealTask(this, cardsDrawn, handNum, cardValue1, cardSuit1, 0), dealDelayMs * 2);
        }
        if (held2 == false) {
            delay++;
            new Handler().postDelayed(new CardRevealTask(this, cardsDrawn, handNum, cardValue2, cardSuit2, 1), dealDelayMs * delay);
        }
        if (held3 == false) {
            delay++;
            new Handler().postDelayed(new CardRevealTask(this, cardsDrawn, handNum, cardValue3, cardSuit3, 2), dealDelayMs * delay);
        }
        if (held4 == false) {
            delay++;
            new Handler().postDelayed(new CardRevealTask(this, cardsDrawn, handNum, cardValue4, cardSuit4, 3), dealDelayMs * delay);
        }
        if (held5 == false) {
            delay++;
            new Handler().postDelayed(new CardRevealTask(this, cardsDrawn, handNum, cardValue5, cardSuit5, 4), dealDelayMs * delay);
        }

        // Runs after the last card of the hand is shown
        TextView dealButton = findViewById(R.id.button_deal);
        // Posted last, with the same delay as the last card, so it is queued after that card. With
        // every card held it fires after one dealDelayMs.
        new Handler().postDelayed(new DealButtonRunnable(this, cardsDrawn, handNum, dealButton), delay * dealDelayMs);
    }

    // Show the cards of all active hands
    public final void showAllCards() {
        // Sets the card font on all 25 labels, in play or not, then draws every card of rows 0 to
        // selectHands - 1. Rows beyond that keep whatever setupCardBacks put there.
        ImageView[][] cardImages = new ImageView[5][6];
        TextView[][] cardLabels = new TextView[5][6];
        for (int r = 0; r <= 4; r++) {
            for (int c = 1; c <= 5; c++) {
                int resId = getResources().getIdentifier("card" + r + c, "id", getPackageName());
                cardImages[r][c] = findViewById(resId);
                resId = getResources().getIdentifier("card" + r + c + "_value", "id", getPackageName());
                cardLabels[r][c] = findViewById(resId);
                cardLabels[r][c].setTypeface(typeface);
                cardLabels[r][c].setPaintFlags(cardLabels[r][c].getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            }
        }

        int[][] cardSuits = new int[5][6];
        int lastHand = selectHands - 1;
        for (int r = 0; r <= lastHand; r++) {
            for (int c = 1; c <= 5; c++) {
                cardSuits[r][c] = hands[r][c] / 100;
                int cardValue = hands[r][c] - cardSuits[r][c] * 100;
                int resId;

                // Deuces wild: add _wild suffix (the main hand uses the _s0 variant)
                if ((gameType == 2 || gameType == 6) && cardValue == 2) {
                    resId = getResources().getIdentifier("card" + cardSuits[r][c] + "_wild", "drawable", getPackageName());
                    if (r == 0) resId = getResources().getIdentifier("card" + cardSuits[r][c] + "_wild_s0", "drawable", getPackageName());
                } else if (cardValue >= 11 || cardValue == 1) {
                    resId = getResources().getIdentifier("card" + cardSuits[r][c] + "_" + cardValue, "drawable", getPackageName());
                } else {
                    resId = getResources().getIdentifier("card" + cardSuits[r][c], "drawable", getPackageName());
                }
                cardImages[r][c].setImageResource(resId);

                // Label color: suits 1 and 4 are black, the others red
                if (cardSuits[r][c] == 1 || cardSuits[r][c] == 4) cardLabels[r][c].setTextColor(Color.BLACK);
                else cardLabels[r][c].setTextColor(Color.RED);

                cardLabels[r][c].setVisibility(View.VISIBLE);
                // E.g. code 305 draws "card3" with the label "5" in red.
                cardLabels[r][c].setText(cardFaceNames[cardValue]);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedBundle) {
        super.onCreate(savedBundle);

        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.main);

        // Mobile Ads SDK initialization
        AdsInitializedListener initListener = new AdsInitializedListener();
        zzej adManager = zzej.c();
        Object adLock;
        adLock = adManager.a;
        adsInit:
        {
            // Inside this lock the code either leaves the labelled block early or sets c and adds
            // the listener. Only the path that sets c goes on to the second synchronized section.
            synchronized (adLock) {
                if (adManager.c) {
                    adManager.b.add(initListener);
                    break adsInit;
                }
                if (adManager.d) {
                    adManager.b();
                    break adsInit;
                }
                adManager.c = true;
                adManager.b.add(initListener);
            }
            // RemoteExceptions in this section are logged, not rethrown, so onCreate goes on with
            // the banner and the rest of the setup.
            synchronized (adManager.e) {
                try {
                    adManager.a(this);
                    adManager.f.u2(new AdsInitCallback(adManager));
                    adManager.f.g1(new zzbou());
                    RequestConfiguration requestConfig = adManager.g;
                    if (requestConfig.a != -1 || requestConfig.b != -1) {
                        try {
                            adManager.f.d2(new zzff(requestConfig));
                        } catch (RemoteException remoteException) {
                            zzcat.e("Unable to set request configuration parcel.", remoteException);
                        }
                    }
                } catch (RemoteException remoteException) {
                    zzcat.h("MobileAdsSettingManager initialization failed", remoteException);
                }

                zzbci.a(this);
                if (((Boolean) zzbdz.a.d()).booleanValue() && ((Boolean) zzba.d.c.a(zzbci.r9)).booleanValue()) {
                    zzcat.b("Initializing on bg thread");
                    zzcai.a.execute(new zzec(adManager, this));
                } else {
                    if (((Boolean) zzbdz.b.d()).booleanValue() && ((Boolean) zzba.d.c.a(zzbci.r9)).booleanValue()) {
                        zzcai.b.execute(new zzed(adManager, this));
                    } else {
                        zzcat.b("Initializing on calling thread");
                        adManager.e(this);
                    }
                }
            }
        }

        adView = findViewById(R.id.adView);
        // The banner request is made at once; updateAdLayout later decides whether the view is
        // visible.
        final AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Load fonts and sounds
        if (typeface == null) typeface = Typeface.createFromAsset(getAssets(), "fonts/cardfont.otf");
        // SoundPool.Builder exists from API 21 (LOLLIPOP). Older devices use the constructor on
        // the music stream, likewise with at most 6 streams.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(6);
            soundPool = builder.build();
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
        // Slots 0 to 19 and 21 to 32 are filled. showWinningHand plays slot 21 and above by hand
        // type, e.g. a game 0 flush (type 5) plays soundIds[25].
        soundIds[0] = soundPool.load(this, R.raw.snd_button, 1);
        soundIds[1] = soundPool.load(this, R.raw.snd_bet, 1);
        soundIds[2] = soundPool.load(this, R.raw.snd_hold, 1);
        soundIds[3] = soundPool.load(this, R.raw.max_bet, 1);
        soundIds[4] = soundPool.load(this, R.raw.snd_cashout, 1);
        soundIds[5] = soundPool.load(this, R.raw.snd_rebuy, 1);
        soundIds[6] = soundPool.load(this, R.raw.card, 1);
        soundIds[7] = soundPool.load(this, R.raw.handsel1, 1);
        soundIds[8] = soundPool.load(this, R.raw.bets_per1, 1);
        soundIds[9] = soundPool.load(this, R.raw.bets_per2, 1);
        soundIds[10] = soundPool.load(this, R.raw.bets_per3, 1);
        soundIds[11] = soundPool.load(this, R.raw.bets_per4, 1);
        soundIds[12] = soundPool.load(this, R.raw.bets_per5, 1);
        soundIds[13] = soundPool.load(this, R.raw.deal, 1);
        soundIds[14] = soundPool.load(this, R.raw.flopped, 1);
        soundIds[15] = soundPool.load(this, R.raw.card_fast, 1);
        soundIds[16] = soundPool.load(this, R.raw.win, 1);
        soundIds[17] = soundPool.load(this, R.raw.call_attn, 1);
        soundIds[18] = soundPool.load(this, R.raw.snd_roll, 1);
        soundIds[19] = soundPool.load(this, R.raw.joker_bells, 1);
        soundIds[21] = soundPool.load(this, R.raw.hand_01, 1);
        soundIds[22] = soundPool.load(this, R.raw.hand_02, 1);
        soundIds[23] = soundPool.load(this, R.raw.hand_03, 1);
        soundIds[24] = soundPool.load(this, R.raw.hand_04, 1);
        soundIds[25] = soundPool.load(this, R.raw.hand_05, 1);
        soundIds[26] = soundPool.load(this, R.raw.hand_06, 1);
        soundIds[27] = soundPool.load(this, R.raw.hand_07, 1);
        soundIds[28] = soundPool.load(this, R.raw.hand_08, 1);
        soundIds[29] = soundPool.load(this, R.raw.hand_09, 1);
        soundIds[30] = soundPool.load(this, R.raw.hand_07b, 1);
        soundIds[31] = soundPool.load(this, R.raw.hand_07c, 1);
        soundIds[32] = soundPool.load(this, R.raw.hand_09b, 1);

        // Scale UI to device size
        View mainContainer = findViewById(R.id.mainSize);
        // The tag on mainSize names the layout variant in use: std, sw360, sw600 or sw800. The
        // tests below set the card set height, button bar height and base width for each.
        String layoutSW = mainContainer.getTag().toString();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        int cardSetHeight = 0;
        int buttonBarHeight = 0;
        int baseWidth = 0;
        layoutOffset = 0;
        scaleMode = 0;
        scaleX = 1f;
        scaleY = 1f;

        // 50 dp in pixels, e.g. 100 px at density 2. The sw800 branch replaces it with
        // AdSize.k.b(this).
        int adsHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, getResources().getDisplayMetrics());
        if (layoutSW.equals("std")) {
            cardSetHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 264f, getResources().getDisplayMetrics());
            buttonBarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55f, getResources().getDisplayMetrics());
            baseWidth = 533;
        }
        if (layoutSW.equals("sw360")) {
            cardSetHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 301f, getResources().getDisplayMetrics());
            buttonBarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f, getResources().getDisplayMetrics());
            layoutShift = 6;
            baseWidth = 580;
        }
        if (layoutSW.equals("sw600")) {
            cardSetHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 461f, getResources().getDisplayMetrics());
            buttonBarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90f, getResources().getDisplayMetrics());
            layoutShift = 16;
            baseWidth = 880;
        }
        if (layoutSW.equals("sw800")) {
            cardSetHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 620f, getResources().getDisplayMetrics());
            buttonBarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 130f, getResources().getDisplayMetrics());
            isTablet = true;
            adsHeight = AdSize.k.b(this);
            layoutShift = 135;
            baseWidth = 1280;
        }
        // Base width in pixels, e.g. 533 dp at density 2 is 1066 px.
        int baseWidthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, baseWidth, getResources().getDisplayMetrics());

        // Stretch horizontally on wide screens
        if (screenWidth > baseWidthPx) scaleX = roundTo((float) screenWidth / baseWidthPx, 2);
        // Worked example for std at density 2: cardSetHeight 528 px, buttonBarHeight 110 px, base
        // width 1066 px; a 1920 x 1080 screen gives scaleX 1920 / 1066 = 1.80 and playAreaHeight
        // 970.
        playAreaHeight = screenHeight - buttonBarHeight;
        // Runs only when the play area is tall compared with cardSetHeight, e.g. 528 / 970 = 0.54;
        // scaleY then stretches to 98% (99.8% for sw360 and sw800), e.g. 970 * 0.98 / 528 = 1.80.
        if ((float) cardSetHeight / playAreaHeight < 0.98f) {
            float maxHeightPercent = 0.98f;
            if (layoutSW.equals("sw360") || layoutSW.equals("sw800")) maxHeightPercent = 0.998f;
            scaleY = roundTo(playAreaHeight * maxHeightPercent / cardSetHeight, 2);
            // sw360 and sw600 cap the stretch at 1.3; std and sw800 have no cap.
            if (scaleY >= 1.3 && (layoutSW.equals("sw360") || layoutSW.equals("sw600"))) {
                scaleY = 1.3f;
            }

            float scaledHeight = cardSetHeight * scaleY;
            // Half the added height recentres the stretched set, e.g. (int) 950.4 = 950 and (950 -
            // 528) / 2 = 211 in the std example.
            layoutOffset = ((int) scaledHeight - cardSetHeight) / 2;
            if (scaleY == 1.3f && layoutSW.equals("sw360")) layoutOffset += 2;
            if (scaleY == 1.3f && layoutSW.equals("sw600")) layoutOffset += 0;

            scaleMode = 1;
            // If the stretched set and the banner together overflow the play area, the mode is 2,
            // e.g. 950.4 + 100 > 970; otherwise it stays 1.
            if (scaledHeight + adsHeight > playAreaHeight) {
                scaleMode = 2;
            }
        }
        if (scaleX != 1.0f) {
            mainContainer.setScaleX(scaleX);
            if (scaleX > 1.0f) {
                // The ad view gets the inverse stretch rounded to three places, e.g. 1 / 1.80 =
                // 0.556.
                float adScaleX = roundTo(1.0f / scaleX, 3);
                adView.setScaleX(adScaleX);
            }
        }
        if (scaleY != 1.0f) {
            RelativeLayout cardSet = findViewById(R.id.card_set);
            cardSet.setScaleY(scaleY);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, layoutOffset, 0, 0);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            cardSet.setLayoutParams(layoutParams);
        }
        Button helpBtn = findViewById(R.id.button_help);

        if (payHelpMode) {
            helpBtn.setText(getString(R.string.help_pay));
            helpBtn.setTextScaleX(0.95f);
        } else {
            helpBtn.setText(getString(R.string.help));
            helpBtn.setTextScaleX(1.2f);
        }

        // Button text scaling per language
        String lang = Locale.getDefault().getLanguage();
        if (lang.equals("es")) {
            TextView selectBtn = findViewById(R.id.button_select);
            TextView betsBtn = findViewById(R.id.button_betsPer);
            TextView maxBtn = findViewById(R.id.button_betMax);
            TextView dealBtn = findViewById(R.id.button_deal);
            selectBtn.setTextScaleX(1.2f);
            betsBtn.setTextScaleX(1.0f);
            maxBtn.setTextScaleX(0.75f);
            dealBtn.setTextScaleX(1.0f);
            if (payHelpMode) helpBtn.setTextScaleX(0.65f);
            TextView betLabel = findViewById(R.id.bet_txt);
            betLabel.setTextScaleX(0.75f);
        }
        if (lang.equals("fr")) {
            TextView selectBtn = findViewById(R.id.button_select);
            TextView betsBtn = findViewById(R.id.button_betsPer);
            TextView dealBtn = findViewById(R.id.button_deal);
            selectBtn.setTextScaleX(1.2f);
            betsBtn.setTextScaleX(1.2f);
            dealBtn.setTextScaleX(0.85f);
            if (payHelpMode) helpBtn.setTextScaleX(0.65f);
        }

        // Restore saved game state
        SharedPreferences savedPrefs = getSharedPreferences("five_play", MODE_PRIVATE);
        // First-run defaults are game 0, 1 per hand, 5 hands, unit level 0, $500, volume 3 and
        // speed 1.
        gameType = savedPrefs.getInt("game", 0);
        betsPerHand = savedPrefs.getInt("betsPer", 1);
        selectHands = savedPrefs.getInt("selectHands", 5);
        unitLevel = savedPrefs.getInt("units", 0);
        cash = savedPrefs.getFloat("cash", 500f);
        showCash = savedPrefs.getBoolean("showCash", false);
        volume = savedPrefs.getInt("vol", 3);
        this.speedLevel = savedPrefs.getInt("speedLevel", 1);
        gamesPlayed = savedPrefs.getInt("stats_games", 0);
        handsPlayed = savedPrefs.getInt("stats_hands", 0);
        statsPlayed = savedPrefs.getFloat("stats_played", 0f);
        statsWon = savedPrefs.getFloat("stats_won", 0f);

        for (int hw = 1; hw < handTypeCount; hw++) {
            int result = savedPrefs.getInt("handsWon" + hw, 0);
            handsWonCounts[hw] = result;
        }
        for (int i = 0; i <= 4; i++) {
            // On a first run every row gets the same five cards, codes 201, 413, 112, 311 and 209.
            this.hands[i][1] = savedPrefs.getInt("rnd" + i + "1", 201);
            this.hands[i][2] = savedPrefs.getInt("rnd" + i + "2", 413);
            this.hands[i][3] = savedPrefs.getInt("rnd" + i + "3", 112);
            this.hands[i][4] = savedPrefs.getInt("rnd" + i + "4", 311);
            this.hands[i][5] = savedPrefs.getInt("rnd" + i + "5", 209);
        }
        adCounter = savedPrefs.getInt("adc", 0);
        if (volume != 0) soundOn = Boolean.TRUE;
        else soundOn = Boolean.FALSE;

        // Set media volume
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The volume is cast down to whole steps of the stream, e.g. volume 3 with a maximum of 15
        // gives 3 x 0.2 x 15 = 9.
        float maxVol = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (volume * 0.2f * maxVol), 0);

        // Card deal speed (ms between cards)
        if (this.speedLevel == 0) dealDelayMs = 100;
        if (this.speedLevel == 1) dealDelayMs = 50;
        if (this.speedLevel == 2) dealDelayMs = 30;
        if (this.speedLevel == 3) dealDelayMs = 10;

        // Render UI
        setPayoutLabels();
        setPayoutWins();
        // Labels come first because they also set payoutNames and row visibility. setupCardBacks
        // then turns every column down, since nothing is held yet, and grays the rows not in play,
        // and showAllCards paints the saved cards of the rows in play over them.
        setupCardBacks();
        showAllCards();
        updateDisplay();
        // This usually runs before the first layout pass, while the card set height is still 0.
        updateAdLayout();

        // Bind buttons
        helpBtn = findViewById(R.id.button_help);
        Button gamesBtn = findViewById(R.id.button_games);
        Button optionsBtn = findViewById(R.id.button_options);
        Button selectBtn = findViewById(R.id.button_select);
        Button betsBtn = findViewById(R.id.button_betsPer);
        Button maxBtn = findViewById(R.id.button_betMax);
        Button dealBtn = findViewById(R.id.button_deal);
        CustomButtonThree unitsBtn = findViewById(R.id.button_units);
        TextView creditsDisplay = findViewById(R.id.credits);
        View card1 = findViewById(R.id.card01);
        View card2 = findViewById(R.id.card02);
        View card3 = findViewById(R.id.card03);
        View card4 = findViewById(R.id.card04);
        View card5 = findViewById(R.id.card05);

        // Disable sound effects on buttons
        helpBtn.setSoundEffectsEnabled(false);
        gamesBtn.setSoundEffectsEnabled(false);
        optionsBtn.setSoundEffectsEnabled(false);
        selectBtn.setSoundEffectsEnabled(false);
        betsBtn.setSoundEffectsEnabled(false);
        maxBtn.setSoundEffectsEnabled(false);
        dealBtn.setSoundEffectsEnabled(false);
        unitsBtn.setSoundEffectsEnabled(false);
        creditsDisplay.setSoundEffectsEnabled(false);
        card1.setSoundEffectsEnabled(false);
        card2.setSoundEffectsEnabled(false);
        card3.setSoundEffectsEnabled(false);
        card4.setSoundEffectsEnabled(false);
        card5.setSoundEffectsEnabled(false);

        // Set click listeners
        helpBtn.setOnClickListener(new MenuClickListener(this, 5));
        gamesBtn.setOnClickListener(new MenuClickListener(this, 8));
        optionsBtn.setOnClickListener(new MenuClickListener(this, 11));
        // The select and betsPer buttons share BetClickListener and are told apart by its last
        // argument, 0 or 1.
        selectBtn.setOnClickListener(new BetClickListener(this, gamesBtn, unitsBtn, 0));
        selectBtn.setOnLongClickListener(new BetLongClickListener(this, gamesBtn, unitsBtn));
        betsBtn.setOnClickListener(new BetClickListener(this, gamesBtn, unitsBtn, 1));
        unitsBtn.setOnClickListener(new CycleButtonClickListener(this, unitsBtn, 2));
        creditsDisplay.setOnClickListener(new MenuClickListener(this, 12));
        maxBtn.setOnClickListener(new GameButtonListener(this, dealBtn, gamesBtn, selectBtn, betsBtn, maxBtn, unitsBtn, 0));
        dealBtn.setOnClickListener(new ActionButtonListener(this, maxBtn, dealBtn, gamesBtn, selectBtn, betsBtn, unitsBtn, card1, card2, card3, card4, card5));
        // Each main-hand card gets a MenuClickListener with its column index, 0 to 4.
        card1.setOnClickListener(new MenuClickListener(this, 0));
        card2.setOnClickListener(new MenuClickListener(this, 1));
        card3.setOnClickListener(new MenuClickListener(this, 2));
        card4.setOnClickListener(new MenuClickListener(this, 3));
        card5.setOnClickListener(new MenuClickListener(this, 4));
    }

    @Override
    public final void onDestroy() {
        // The static soundPool is released here and rebuilt by the next onCreate.
        BaseAdView adView = this.adView;
        if (adView != null) adView.a();
        soundPool.release();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        BaseAdView adView = this.adView;
        if (adView != null) adView.c();
        super.onPause();
        // Saves the same keys that onCreate reads, including all 25 cards as "rnd" + row + column,
        // e.g. rnd23 for row 2, column 3.
        SharedPreferences.Editor editor = getSharedPreferences("five_play", MODE_PRIVATE).edit();
        editor.putInt("game", gameType);
        editor.putInt("betsPer", betsPerHand);
        editor.putInt("selectHands", selectHands);
        editor.putInt("units", unitLevel);
        editor.putFloat("cash", cash);
        editor.putBoolean("showCash", showCash);
        editor.putInt("vol", volume);
        editor.putInt("speedLevel", speedLevel);
        for (int i = 0; i <= 4; i++) {
            for (int j = 1; j <= 5; j++) editor.putInt("rnd" + i + j, hands[i][j]);
        }
        editor.putInt("stats_games", gamesPlayed);
        editor.putInt("stats_hands", handsPlayed);
        editor.putFloat("stats_played", statsPlayed);
        editor.putFloat("stats_won", statsWon);
        for (int hw = 1; hw < handTypeCount; hw++) {
            editor.putInt("handsWon" + hw, handsWonCounts[hw]);
        }
        editor.putInt("adc", adCounter);
        editor.apply();
        // autoPause pauses every active stream of the pool, the looping roll sound included.
        if (soundOn) soundPool.autoPause();
        // Cancels any pending payout ticks and the post-payout reset, which onResume posts again;
        // the cash won was already saved in payWinnings.
        delayHandler.removeCallbacksAndMessages(null);
        resultHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        BaseAdView adView = this.adView;
        if (adView != null) adView.d();
        // A roll-up that onPause cut short runs on from the tick it reached, then ends.
        if (jackpotShowing) {
            // payWinnings zeroed winAmount, so the total is rebuilt from handPayouts. E.g. 250
            // credits with 100 ticks done post 150 ticks at 0 to 6705 ms and the reset at 151 x 45
            // = 6795 ms.
            int totalWinAmt = handPayouts[0] + handPayouts[1] + handPayouts[2] + handPayouts[3] + handPayouts[4];
            for (int k = rebuyStage; k < totalWinAmt; k++) {
                delayHandler.postDelayed(new WinUpdateTask(this, unitValues[unitLevel] * totalWinAmt), (k - rebuyStage) * 45);
            }
            resultHandler.postDelayed(new ResetTask(this, 0), (totalWinAmt - rebuyStage + 1) * 45);
        }
    }

    // Set pay amounts per bet level
    public final void setPayoutWins() {
        // Indices 1 to 6 are the top rows and 7 to 13 the right-hand column, as in
        // setPayoutLabels. Each game block writes betsPerHand x the pay table entry for the row's
        // hand type, e.g. game 0 at 3 per hand shows 750 on the royal row and 3 on jacks.
        TextView[] payWins = new TextView[14];
        payWins[1] = findViewById(R.id.pay1_win);
        payWins[2] = findViewById(R.id.pay2_win);
        payWins[3] = findViewById(R.id.pay3_win);
        payWins[4] = findViewById(R.id.pay4_win);
        payWins[5] = findViewById(R.id.pay5_win);
        payWins[6] = findViewById(R.id.pay6_win);
        payWins[7] = findViewById(R.id.payR1_win);
        payWins[8] = findViewById(R.id.payR2_win);
        payWins[9] = findViewById(R.id.payR3_win);
        payWins[10] = findViewById(R.id.payR4_win);
        payWins[11] = findViewById(R.id.payR5_win);
        payWins[12] = findViewById(R.id.payR6_win);
        payWins[13] = findViewById(R.id.payR7_win);

        // Game 0
        if (gameType == 0) {
            int[] t = payTable0;
            payWins[1].setText("" + betsPerHand * t[9] + "");
            payWins[2].setText("" + betsPerHand * t[8] + "");
            payWins[3].setText("" + betsPerHand * t[7] + "");
            payWins[4].setText("" + betsPerHand * t[6] + "");
            payWins[7].setText("" + betsPerHand * t[5] + "");
            payWins[8].setText("" + betsPerHand * t[4] + "");
            payWins[9].setText("" + betsPerHand * t[3] + "");
            payWins[10].setText("" + betsPerHand * t[2] + "");
            payWins[11].setText("" + betsPerHand * t[1] + "");
        }
        // Game 1
        if (gameType == 1) {
            // Game 1 rows 3 and 4 take types 11 and 10, so four aces appear above four 2s, 3s or
            // 4s.
            int[] t = payTable1;
            payWins[1].setText("" + betsPerHand * t[9] + "");
            payWins[2].setText("" + betsPerHand * t[8] + "");
            payWins[3].setText("" + betsPerHand * t[11] + "");
            payWins[4].setText("" + betsPerHand * t[10] + "");
            payWins[5].setText("" + betsPerHand * t[7] + "");
            payWins[7].setText("" + betsPerHand * t[6] + "");
            payWins[8].setText("" + betsPerHand * t[5] + "");
            payWins[9].setText("" + betsPerHand * t[4] + "");
            payWins[10].setText("" + betsPerHand * t[3] + "");
            payWins[11].setText("" + betsPerHand * t[2] + "");
            payWins[12].setText("" + betsPerHand * t[1] + "");
        }
        // Game 2
        if (gameType == 2) {
            int[] t = payTable2;
            payWins[1].setText("" + betsPerHand * t[10] + "");
            payWins[2].setText("" + betsPerHand * t[9] + "");
            payWins[3].setText("" + betsPerHand * t[8] + "");
            payWins[4].setText("" + betsPerHand * t[7] + "");
            payWins[5].setText("" + betsPerHand * t[6] + "");
            payWins[7].setText("" + betsPerHand * t[5] + "");
            payWins[8].setText("" + betsPerHand * t[4] + "");
            payWins[9].setText("" + betsPerHand * t[3] + "");
            payWins[10].setText("" + betsPerHand * t[2] + "");
            payWins[11].setText("" + betsPerHand * t[1] + "");
        }
        // Game 3
        if (gameType == 3) {
            int[] t = payTable3;
            payWins[1].setText("" + betsPerHand * t[9] + "");
            payWins[2].setText("" + betsPerHand * t[8] + "");
            payWins[3].setText("" + betsPerHand * t[13] + "");
            payWins[4].setText("" + betsPerHand * t[12] + "");
            payWins[5].setText("" + betsPerHand * t[11] + "");
            payWins[6].setText("" + betsPerHand * t[10] + "");
            payWins[7].setText("" + betsPerHand * t[7] + "");
            payWins[8].setText("" + betsPerHand * t[6] + "");
            payWins[9].setText("" + betsPerHand * t[5] + "");
            payWins[10].setText("" + betsPerHand * t[4] + "");
            payWins[11].setText("" + betsPerHand * t[3] + "");
            payWins[12].setText("" + betsPerHand * t[2] + "");
            payWins[13].setText("" + betsPerHand * t[1] + "");
        }
        // Game 4
        if (gameType == 4) {
            int[] t = payTable4;
            payWins[1].setText("" + betsPerHand * t[9] + "");
            payWins[2].setText("" + betsPerHand * t[8] + "");
            payWins[3].setText("" + betsPerHand * t[11] + "");
            payWins[4].setText("" + betsPerHand * t[10] + "");
            payWins[5].setText("" + betsPerHand * t[7] + "");
            payWins[7].setText("" + betsPerHand * t[6] + "");
            payWins[8].setText("" + betsPerHand * t[5] + "");
            payWins[9].setText("" + betsPerHand * t[4] + "");
            payWins[10].setText("" + betsPerHand * t[3] + "");
            payWins[11].setText("" + betsPerHand * t[2] + "");
            payWins[12].setText("" + betsPerHand * t[1] + "");
        }
        // Game 5
        if (gameType == 5) {
            int[] t = payTable5;
            payWins[1].setText("" + betsPerHand * t[9] + "");
            payWins[2].setText("" + betsPerHand * t[8] + "");
            payWins[3].setText("" + betsPerHand * t[13] + "");
            payWins[4].setText("" + betsPerHand * t[12] + "");
            payWins[5].setText("" + betsPerHand * t[11] + "");
            payWins[6].setText("" + betsPerHand * t[10] + "");
            payWins[7].setText("" + betsPerHand * t[7] + "");
            payWins[8].setText("" + betsPerHand * t[6] + "");
            payWins[9].setText("" + betsPerHand * t[5] + "");
            payWins[10].setText("" + betsPerHand * t[4] + "");
            payWins[11].setText("" + betsPerHand * t[3] + "");
            payWins[12].setText("" + betsPerHand * t[2] + "");
            payWins[13].setText("" + betsPerHand * t[1] + "");
        }
        // Game 6
        if (gameType == 6) {
            // Game 6 rows follow its labels: type 10 (royal without deuces) first, then types 13,
            // 9, 8, 12 and 11.
            int[] t = payTable6;
            payWins[1].setText("" + betsPerHand * t[10] + "");
            payWins[2].setText("" + betsPerHand * t[13] + "");
            payWins[3].setText("" + betsPerHand * t[9] + "");
            payWins[4].setText("" + betsPerHand * t[8] + "");
            payWins[5].setText("" + betsPerHand * t[12] + "");
            payWins[6].setText("" + betsPerHand * t[11] + "");
            payWins[7].setText("" + betsPerHand * t[7] + "");
            payWins[8].setText("" + betsPerHand * t[6] + "");
            payWins[9].setText("" + betsPerHand * t[5] + "");
            payWins[10].setText("" + betsPerHand * t[4] + "");
            payWins[11].setText("" + betsPerHand * t[3] + "");
            payWins[12].setText("" + betsPerHand * t[2] + "");
            payWins[13].setText("" + betsPerHand * t[1] + "");
        }
        // Top award is 4000 at five coins
        if (betsPerHand == 5) {
            // At five per hand the top row shows 4000 instead of 5 x its table entry, e.g. 4000
            // rather than 1250 for a 250 royal. Game 5 also shows 4000 on row 3 (type 13).
            // showWinningHand pays the same amounts.
            payWins[1].setText("4000");
            if (gameType == 5) payWins[3].setText("4000");
        }
    }

    // Update win, bet, level, hands, hold, credits
    public final void updateDisplay() {
        // Win amount
        TextView winDisplay = findViewById(R.id.win_amount);
        // The field is left empty rather than showing 0 when nothing was won.
        if (winAmount == 0) winDisplay.setText("");
        else winDisplay.setText("" + winAmount);

        // Bet amount
        TextView betDisplay = findViewById(R.id.bet_amount);
        // E.g. 5 hands at 4 per hand is 20.
        betAmount = selectHands * betsPerHand;
        betDisplay.setText("" + betAmount);

        // Number of hands
        TextView handsDisplay = findViewById(R.id.selectHands);
        handsDisplay.setText("" + selectHands);

        // Bet level
        TextView levelDisplay = findViewById(R.id.betsPerHand);
        levelDisplay.setText("" + betsPerHand);

        // Coin unit
        CustomButtonThree unitBtn = findViewById(R.id.button_units);
        // Each unit level from 0 to 4 sets its own on/off pattern on the three unit lights.
        if (unitLevel == 0) ViewHelper.setUnitLights(unitBtn, false, false, false);
        if (unitLevel == 1) ViewHelper.setUnitLights(unitBtn, true, false, false);
        if (unitLevel == 2) ViewHelper.setUnitLights(unitBtn, false, true, false);
        if (unitLevel == 3) ViewHelper.setUnitLights(unitBtn, true, true, false);
        if (unitLevel == 4) ViewHelper.setUnitLights(unitBtn, true, true, true);

        // Credits/cash
        TextView creditsLabel = findViewById(R.id.credits);
        TextView creditsText = findViewById(R.id.credit_txt);

        if (showCash == true) {
            creditsLabel.setText("" + moneyFormat.format(cash));
            creditsText.setText(getString(R.string.cash));
        } else {
            // Cash times credits per dollar, truncated, e.g. $12.30 at unitLevel 3 (0.20 credits
            // per dollar) shows 2.
            creditsLabel.setText("" + (int) (cash * creditMultipliers[unitLevel]));
            creditsText.setText(getString(R.string.credit));
        }

        // Hold indicators
        TextView held1Label = findViewById(R.id.held1);
        TextView held2Label = findViewById(R.id.held2);
        TextView held3Label = findViewById(R.id.held3);
        TextView held4Label = findViewById(R.id.held4);
        TextView held5Label = findViewById(R.id.held5);
        if (held1 == true) held1Label.setVisibility(View.VISIBLE);
        else held1Label.setVisibility(View.INVISIBLE);
        if (held2 == true) held2Label.setVisibility(View.VISIBLE);
        else held2Label.setVisibility(View.INVISIBLE);
        if (held3 == true) held3Label.setVisibility(View.VISIBLE);
        else held3Label.setVisibility(View.INVISIBLE);
        if (held4 == true) held4Label.setVisibility(View.VISIBLE);
        else held4Label.setVisibility(View.INVISIBLE);
        if (held5 == true) held5Label.setVisibility(View.VISIBLE);
        else held5Label.setVisibility(View.INVISIBLE);
    }

    // Count a won hand in the stats
    public final void recordHandType(int handResult) {
        // Maps the current game's hand type to one stats slot that counts the same hand in every
        // game. Games other than 2, 4 and 6 use the type itself as the slot.
        int wonIndex = handResult;
        int gt = gameType;

        // Game 2: hand types map to their own stats slots
        if (gt == 2) {
            // E.g. game 2 trips (type 1) go to slot 3, five of a kind (7) to 16, and the natural
            // royal (10) to 9, the slots those hands use in the other games.
            final int[] deuceRemap = {0, 3, 4, 5, 6, 7, 8, 16, 17, 15, 9};
            wonIndex = deuceRemap[handResult];
        }
        // Game 4: remap the joker hand types
        else if (gt == 4) {
            // Game 4 puts five of a kind (8) in slot 16, shared with game 2, the straight flush
            // (10) in slot 8, and the joker royal (11) in slot 17. Its other types keep their
            // number.
            if (handResult == 8) wonIndex = 16;
            if (handResult == 10) wonIndex = 8;
            if (handResult == 11) wonIndex = 17;
        }
        // Game 6: remap including its extra hand types
        else if (gt == 6) {
            // Types 1 to 10 map as in game 2, and types 11 to 13 go to slots 18 to 20, the last
            // ones in handsWonCounts.
            final int[] deuceJokerRemap = {0, 3, 4, 5, 6, 7, 8, 16, 17, 15, 9, 18, 19, 20};
            wonIndex = deuceJokerRemap[handResult];
        }

        handsWonCounts[wonIndex]++;
    }

    // Show the win box of a hand and set its payout
    public final void showWinningHand(int handIndex, int winType) {
        // The parameter handIndex hides the field of the same name, so here it is the hand being
        // shown.
        RelativeLayout winBox = findViewById(getResources().getIdentifier("win_hand" + handIndex, "id", getPackageName()));
        TextView winName = findViewById(getResources().getIdentifier("win_hand" + handIndex + "_txt", "id", getPackageName()));
        TextView winCredits = findViewById(getResources().getIdentifier("win_hand" + handIndex + "_pay", "id", getPackageName()));
        String boxName = null;

        winBox.setVisibility(View.VISIBLE);

        // Box drawable per hand type, one table per game
        final String[] game0Boxes = {null, "01", "02", "03", "04", "05", "06", "07", "08", "09"};
        // Box numbers match setPayoutBackgrounds. Games 3 and 5 swap 12 and 13 against type order,
        // so type 12 takes box_13 and type 13 takes box_12.
        final String[] game1Boxes = {null, "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11"};
        final String[] game2Boxes = {null, "03", "04", "05", "06", "07", "08", "10", "13", "12", "09"};
        final String[] game35Boxes = {null, "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "13", "12"};
        final String[] game4Boxes = {null, "01", "02", "03", "04", "05", "06", "07", "12", "09", "08", "13"};
        final String[] game6Boxes = {null, "03", "04", "05", "06", "07", "08", "10", "13", "12", "09", "01", "11", "02"};

        // Per-game payout boxes and calculated payout
        if (gameType == 0) {
            boxName = "box_" + game0Boxes[winType];
            int[] t = payTable0;
            // The payout is the table entry times betsPerHand, e.g. a game 0 full house (9) at 3
            // per hand pays 27.
            handPayouts[handIndex] = t[winType] * betsPerHand;
        }
        if (gameType == 1) {
            boxName = "box_" + game1Boxes[winType];
            int[] t = payTable1;
            handPayouts[handIndex] = t[winType] * betsPerHand;
        }
        if (gameType == 2) {
            boxName = "box_" + game2Boxes[winType];
            int[] t = payTable2;
            handPayouts[handIndex] = t[winType] * betsPerHand;
        }
        if (gameType == 3 || gameType == 5) {
            boxName = "box_" + game35Boxes[winType];
            if (gameType == 3) {
                int[] t = payTable3;
                handPayouts[handIndex] = t[winType] * betsPerHand;
            } else {
                int[] t = payTable5;
                handPayouts[handIndex] = t[winType] * betsPerHand;
            }
        }
        if (gameType == 4) {
            boxName = "box_" + game4Boxes[winType];
            int[] t = payTable4;
            handPayouts[handIndex] = t[winType] * betsPerHand;
        }
        if (gameType == 6) {
            boxName = "box_" + game6Boxes[winType];
            int[] t = payTable6;
            handPayouts[handIndex] = t[winType] * betsPerHand;
        }
        winBox.setBackgroundResource(getResources().getIdentifier(boxName, "drawable", getPackageName()));
        // payoutNames must already hold this game's names from setPayoutLabels.
        winName.setText(payoutNames[winType]);

        // Games 3 and 5 use a one-line text for hand type 13
        if (gameType == 3 || gameType == 5) {
            if (winType == 13) winName.setText(getString(R.string.fourA234_line));
        }
        // At five per hand the top award pays a flat 4000 instead of 5 x its table entry: type 9
        // in games 0, 1, 3, 4 and 5, type 10 in games 2 and 6, and also type 13 in game 5.
        if (betsPerHand == 5) {
            if (winType == 9) {
                if (gameType == 0 || gameType == 1 || gameType == 3 || gameType == 4 || gameType == 5) {
                    handPayouts[handIndex] = 4000;
                }
            }
            if (gameType == 2 || gameType == 6) {
                if (winType == 10) {
                    handPayouts[handIndex] = 4000;
                }
            }
            if (gameType == 5) {
                if (winType == 13) handPayouts[handIndex] = 4000;
            }
        }
        winCredits.setText("" + handPayouts[handIndex]);

        // A win on the dealt hand (drawing false) plays sound 14; after a draw the sound follows
        // the hand type.
        if (!this.drawing && soundOn) {
            soundPool.play(soundIds[14], 1.0f, 1.0f, 0, 0, 1.0f);
        } else if (this.drawing && soundOn) {
            // The default sound slot is the type + 20, or + 23 in games 2 and 6. E.g. a game 0
            // flush (5) plays slot 25 and a game 2 flush (3) plays slot 26. The blocks below
            // replace the slot for the types they list.
            int flipHandSound = (gameType != 2 && gameType != 6) ? winType + 20 : winType + 23;

            // Games 3 and 5
            if (gameType == 3 || gameType == 5) {
                // Types 12 and 13 use slots 30 and 31 instead of 32 and 33.
                if (winType == 12 || winType == 13) {
                    if (winType == 12) flipHandSound = 30;
                    if (winType == 13) flipHandSound = 31;
                }
            }
            // Games 2 and 6
            if (gameType == 2 || gameType == 6) {
                if (winType == 7) flipHandSound = 30;
                if (winType == 8) flipHandSound = 32;
                if (winType == 9) flipHandSound = 31;
                if (winType == 10) flipHandSound = 29;
            }
            // Game 4
            if (gameType == 4) {
                if (winType == 8) flipHandSound = 30;
                if (winType == 10) flipHandSound = 28;
                if (winType == 11) flipHandSound = 32;
            }
            // Game 6
            if (gameType == 6) {
                // At + 23, game 6 types 11 to 13 would land past slot 32, so each one is given a
                // slot here, after the shared games 2 and 6 block has run.
                if (winType == 11) flipHandSound = 30;
                if (winType == 12) flipHandSound = 30;
                if (winType == 13) flipHandSound = 31;
            }
            soundPool.play(soundIds[flipHandSound], 1.0f, 1.0f, 1, 0, 1.0f);
        }

        Animation blinkAnim = AnimationUtils.loadAnimation(this, R.anim.winbox_anim);
        // Only wins of 25 credits or more blink, e.g. a game 0 straight flush at one per hand (50)
        // blinks, while trips at five per hand (15) do not.
        if (handPayouts[handIndex] >= 25) winBox.startAnimation(blinkAnim);
    }

}
