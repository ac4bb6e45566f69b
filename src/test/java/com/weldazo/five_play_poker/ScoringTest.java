/*
 * Checks how Main scores a main hand in each game family by running DealButtonRunnable directly
 * and reading dealtResult, with no clicks or looper time. Result numbers belong to each family, so
 * the same number names different hands in different games. recordHandType then maps a game and
 * result to a handsWonCounts slot that the games share.
 */
package com.weldazo.five_play_poker;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;

import tasks.DealButtonRunnable;

/**
 * Scoring of each game family, as a dealt main hand is scored, with the pays at five coins and
 * the stats slots. Cards are suit * 100 + rank; 500 is the joker.
 */
public class ScoringTest extends TableTest {

    /**
     * Relabels the pay table for the game, sets the hand, clears dealtResult so that a score left
     * from an earlier call cannot pass, and sets the deal phase the runnable scores in.
     */
    private void assertScores(int game, int expected, int... cards) {
        main.gameType = game;
        main.setPayoutLabels();
        hand(cards);
        main.dealtResult = 0;
        main.dealPhase = 1;
        new DealButtonRunnable(main, 5, 0, (TextView) view(R.id.button_deal)).run();
        assertEquals("game " + game + " hand " + Arrays.toString(cards), expected, main.dealtResult);
    }

    @Test
    public void jacksOrBetterScoresEveryHand() {
        assertScores(0, 1, 111, 211, 305, 407, 109);   // jacks
        assertScores(0, 1, 101, 201, 305, 407, 109);   // aces
        assertScores(0, 0, 110, 210, 305, 407, 109);   // tens pay nothing
        // In game 0, results run: two pair 2, trips 3, straight 4, flush 5, full house 6, four of
        // a kind 7, straight flush 8, royal 9.
        assertScores(0, 2, 111, 211, 305, 405, 109);
        assertScores(0, 3, 105, 205, 305, 411, 109);
        assertScores(0, 4, 101, 202, 303, 404, 205);   // ace low
        assertScores(0, 4, 110, 211, 312, 413, 101);   // ace high
        assertScores(0, 0, 112, 213, 301, 402, 103);   // no wrap past the ace
        assertScores(0, 5, 102, 104, 107, 109, 112);
        assertScores(0, 6, 105, 205, 305, 411, 211);
        assertScores(0, 7, 101, 201, 301, 401, 105);
        assertScores(0, 8, 101, 102, 103, 104, 105);
        assertScores(0, 9, 310, 311, 312, 313, 301);
    }

    @Test
    public void bonusGamesPayTheirFoursAndKickers() {
        // In game 1, four fives score 7, four threes with any kicker 10, and four aces 11. Game 3
        // adds 12 for four 2s to 4s with an ace to 4 kicker, and 13 for four aces with a 2 to 4
        // kicker.
        assertScores(1, 7, 105, 205, 305, 405, 113);
        assertScores(1, 10, 103, 203, 303, 403, 101);  // no kicker bonus in game 1
        assertScores(1, 11, 101, 201, 301, 401, 109);
        assertScores(3, 12, 103, 203, 303, 403, 101);
        assertScores(3, 12, 102, 202, 302, 402, 104);
        assertScores(3, 10, 103, 203, 303, 403, 109);
        assertScores(3, 13, 101, 201, 301, 401, 104);
        assertScores(3, 11, 101, 201, 301, 401, 113);
        assertScores(5, 13, 101, 201, 301, 401, 102);
        assertScores(5, 9, 110, 111, 112, 113, 101);
    }

    @Test
    public void deucesGamesScoreWithWildDeuces() {
        // One deuce with a pair makes trips (1) and fills a straight (2). Two deuces with trips
        // make five of a kind (7), a deuce finishing a royal is 8, four deuces are 9, and a
        // natural royal is 10. Game 6 adds 11 for five 4s, 12 for five aces and 13 for four deuces
        // with an ace.
        assertScores(2, 0, 107, 207, 305, 409, 411);   // a natural pair pays nothing
        assertScores(2, 1, 102, 207, 307, 409, 411);
        assertScores(2, 2, 102, 205, 306, 408, 409);
        assertScores(2, 7, 102, 202, 307, 407, 107);
        assertScores(2, 8, 102, 111, 112, 113, 101);
        assertScores(2, 9, 102, 202, 302, 402, 109);
        assertScores(2, 10, 110, 111, 112, 113, 101);
        assertScores(6, 7, 102, 202, 307, 407, 107);
        assertScores(6, 11, 102, 104, 204, 304, 404);
        assertScores(6, 12, 102, 202, 101, 201, 301);
        assertScores(6, 13, 102, 202, 302, 402, 101);
    }

    @Test
    public void jokerPokerScoresWithTheJokerWild() {
        // Kings or better score 1. The joker pairs a king (1) and makes trips (3) or a straight
        // (4); with it, four of a kind becomes five (8). A natural royal is 9, a joker straight
        // flush 10 and a joker royal 11.
        assertScores(4, 1, 113, 213, 305, 407, 109);
        assertScores(4, 0, 112, 212, 305, 407, 109);   // queens pay nothing
        assertScores(4, 1, 500, 113, 205, 307, 409);
        assertScores(4, 3, 500, 105, 205, 307, 409);
        assertScores(4, 4, 500, 105, 206, 307, 408);
        assertScores(4, 8, 500, 105, 205, 305, 405);
        assertScores(4, 9, 110, 111, 112, 113, 101);
        assertScores(4, 10, 500, 105, 106, 107, 108);
        assertScores(4, 11, 500, 110, 111, 112, 113);
    }

    @Test
    public void theTopHandPays4000AtFiveCoins() {
        // Set directly, so the pays read at five coins without going through the bet button.
        main.betsPerHand = 5;
        assertScores(0, 9, 310, 311, 312, 313, 301);
        assertEquals("4000", text(R.id.win_hand0_pay));
        assertScores(0, 8, 101, 102, 103, 104, 105);
        // The straight flush pays 50 a coin, 250 at five, while the top hands jump to a flat 4000.
        assertEquals("250", text(R.id.win_hand0_pay));
        assertScores(2, 10, 110, 111, 112, 113, 101);
        assertEquals("4000", text(R.id.win_hand0_pay));
        assertScores(5, 13, 101, 201, 301, 401, 102);
        assertEquals("4000", text(R.id.win_hand0_pay));
        assertScores(3, 13, 101, 201, 301, 401, 102);
        assertEquals("2000", text(R.id.win_hand0_pay));
        // Redraws the pay table for the last game scored, game 3, whose first row is the 4000
        // royal and whose third row pays 2000.
        main.setPayoutWins();
        assertEquals("4000", text(R.id.pay1_win));
        assertEquals("2000", text(R.id.pay3_win));
    }

    @Test
    public void wonHandsCountInSharedStatsSlots() {
        // Each case is game, result, slot. The same result goes to different slots by game (type 9
        // is slot 9 in game 0 but slot 15 in game 2), and one call adds exactly one.
        int[][] cases = {{0, 9, 9}, {2, 1, 3}, {2, 9, 15}, {4, 8, 16}, {4, 10, 8}, {6, 12, 19}, {6, 13, 20}};
        for (int[] c : cases) {
            main.gameType = c[0];
            int before = main.handsWonCounts[c[2]];
            main.recordHandType(c[1]);
            assertEquals("game " + c[0] + " type " + c[1], before + 1, main.handsWonCounts[c[2]]);
        }
    }
}
