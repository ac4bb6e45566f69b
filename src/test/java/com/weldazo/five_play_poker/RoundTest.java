/*
 * Drives whole rounds through Main's buttons under Robolectric, using TableTest's helpers to click
 * and to advance the main looper's clock so that the timed reveals, scoring and roll-ups run.
 * Tests often overwrite the main hand with hand() between the deal click and the reveal, or before
 * the draw, so that scoring meets a known hand instead of a random one. Money is checked both as
 * main.cash in dollars and as the credits readout, which at the first-run unit is cash times four.
 */
package com.weldazo.five_play_poker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.poker.listeners.CardRevealTask;

/** A round from the deal button: deal, hold, draw, pay, stats, and what a round sets off. */
public class RoundTest extends TableTest {

    @Test
    public void dealChargesTheBetAndScoresTheDealtHand() {
        click(R.id.button_deal);
        // 5 hands of 1 coin at $0.25 a credit
        assertEquals(498.75f, main.cash, 0.001f);
        assertEquals("1995", text(R.id.credits));
        assertEquals(1, main.dealPhase);
        assertFalse(view(R.id.button_deal).isEnabled());
        // Copied before hand() overwrites the main hand, so the faces checked below can be
        // compared with what the click dealt.
        int[] dealt = main.hands[0].clone();
        // Set before the reveal runs, so the deal scores a pair of jacks whatever was dealt.
        hand(111, 211, 305, 407, 109);
        idle(1000);

        // Cards are suit × 100 + rank, so % 100 picks the face name. The shown faces are the ones
        // dealt at the click, while the score below follows the overwritten hand.
        assertEquals(main.cardFaceNames[dealt[1] % 100], text(R.id.card01_value));
        assertEquals(main.cardFaceNames[dealt[5] % 100], text(R.id.card05_value));
        assertEquals(2, main.dealPhase);
        assertEquals("Draw", text(R.id.button_deal));
        assertTrue(view(R.id.button_deal).isEnabled());
        assertEquals(View.VISIBLE, view(R.id.win_hand0).getVisibility());
        assertEquals("Jacks or Better", text(R.id.win_hand0_txt));
        assertEquals("1", text(R.id.win_hand0_pay));
        // soundPool is static on Main, so the shadow reads the same pool the activity played
        // through.
        assertTrue(shadowOf(Main.soundPool).wasResourcePlayed(R.raw.flopped));
        assertEquals(1, main.gamesPlayed);
        // Rounds and hands are counted apart: one deal of five hands adds 1 and 5.
        assertEquals(5, main.handsPlayed);
    }

    @Test
    public void holdCopiesTheCardIntoEveryHandAndASecondTapReleases() {
        deal();
        int card = main.hands[0][2];
        // Holding the main hand's second card mirrors it into slot 2 of hands 1 to 4 and turns
        // those copies face up, as card42 (hand 4, card 2) shows.
        click(R.id.card02);
        assertTrue(main.held2);
        assertEquals(View.VISIBLE, view(R.id.held2).getVisibility());
        for (int r = 1; r <= 4; r++) {
            assertEquals(card, main.hands[r][2]);
        }
        assertEquals(main.cardFaceNames[card % 100], text(R.id.card42_value));
        assertEquals(View.VISIBLE, view(R.id.card42_value).getVisibility());

        // The second tap releases the hold and turns hands 1 to 4 back to a face-down card in that
        // slot.
        click(R.id.card02);
        assertFalse(main.held2);
        assertEquals(View.INVISIBLE, view(R.id.held2).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.card42_value).getVisibility());
        assertEquals(R.drawable.card_back, shadowOf(((ImageView) view(R.id.card42)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void drawReplacesScoresPaysCountsAndEndsTheRound() {
        deal();
        hand(111, 211, 305, 407, 109);
        click(R.id.card01);
        click(R.id.card02);
        // decks[2] is a copy of main.decks[4], the fifth hand's deck. The copies are taken before
        // the draw, which deals from those decks.
        int[][] decks = {main.decks[0].clone(), main.decks[1].clone(), main.decks[4].clone()};
        float cashBefore = main.cash;
        drawAndSettle();

        // Unheld cards come from each hand's own deck: the main hand from slot 7, the others from 2
        assertEquals(decks[0][7], main.hands[0][3]);
        // With cards 1 and 2 held, the main hand's cards 3 to 5 take slots 7, 8 and 9.
        assertEquals(decks[0][9], main.hands[0][5]);
        assertEquals(decks[1][2], main.hands[1][3]);
        // In the other hands, cards 3, 4 and 5 take slots 2, 3 and 4, so hand 4's last card is
        // slot 4.
        assertEquals(decks[2][4], main.hands[4][5]);
        // A held card stays in every hand: hand 3's first card is still the jack of suit 1 set by
        // hand().
        assertEquals(111, main.hands[3][1]);

        // Every hand holds the jacks, so every hand wins at its table's pay
        int total = 0;
        // Each hand's result is read back from its win box: the shown name maps to its index in
        // payoutNames, and that index picks the one-coin pay from payTable0, the table of game 0.
        for (int h = 0; h < 5; h++) {
            int box = main.getResources().getIdentifier("win_hand" + h, "id", main.getPackageName());
            assertEquals(View.VISIBLE, view(box).getVisibility());
            int type = Arrays.asList(main.payoutNames).indexOf(text(main.getResources().getIdentifier("win_hand" + h + "_txt", "id", main.getPackageName())));
            // An index of at least 1 is a paying type; 0 is what a hand that pays nothing scores
            // as dealtResult in ScoringTest.
            assertTrue(type >= 1);
            int pay = Main.payTable0[type];
            assertEquals("" + pay, text(main.getResources().getIdentifier("win_hand" + h + "_pay", "id", main.getPackageName())));
            total += pay;
        }
        // Each credit won adds $0.25 to cash. The credits readout truncates cash × 4, and statsWon
        // keeps the same sum in dollars.
        assertEquals(cashBefore + total * 0.25f, main.cash, 0.001f);
        assertEquals("" + (int) (main.cash * 4), text(R.id.credits));
        assertEquals("" + total, text(R.id.win_amount));
        // One count per winning hand: five hands, five wins.
        assertEquals(5, Arrays.stream(main.handsWonCounts).sum());
        assertEquals(total * 0.25f, main.statsWon, 0.001f);

        assertEquals(View.VISIBLE, view(R.id.game_over).getVisibility());
        assertEquals("Deal", text(R.id.button_deal));
        assertTrue(view(R.id.button_deal).isEnabled());
        // dealPhase is 1 during the deal, 2 while the draw waits, and back to 0 once the round is
        // over.
        assertEquals(0, main.dealPhase);
    }

    @Test
    public void aDrawWithoutAWinEndsInGameOverAndTheDealtTypeIsNotCounted() {
        // One tap of the hands button drops from five hands to one, so the round costs a single
        // credit.
        click(R.id.button_select);
        click(R.id.button_deal);
        hand(111, 211, 305, 407, 109);
        idle(1000);
        // Scored as jacks at the deal; the draw makes no win
        assertEquals(1, main.dealtResult);
        // Replaced after the deal was scored and kept whole by holdAll, so the draw meets this
        // hand, which has no pair, straight or flush.
        hand(102, 207, 309, 411, 413);
        holdAll();
        drawAndSettle();
        assertEquals(View.GONE, view(R.id.win_hand0).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.game_over).getVisibility());
        // The stats count the result after the draw, not the jacks scored at the deal.
        assertEquals(0, Arrays.stream(main.handsWonCounts).sum());
        // 2000 credits less the one-credit bet, with nothing paid back.
        assertEquals(1999, (int) (main.cash * 4));
    }

    @Test
    public void aRoundRunsInEveryGameAndTheRoyalPays4000AtFiveCoins() {
        int[] games = {R.id.button_game0, R.id.button_game1, R.id.button_game2, R.id.button_game3,
                R.id.button_game4, R.id.button_game5, R.id.button_game6};
        // Each pass opens the games dialog and picks one game. The hands and coins set on the
        // first pass carry over to the later games.
        for (int g = 0; g < 7; g++) {
            click(R.id.button_games);
            clickInDialog(games[g]);
            idle(100);
            // One hand of five coins; the bet buttons close the selector until the next round
            if (g == 0) {
                click(R.id.button_select);
                // Four taps step the coins from 1 to 5.
                for (int i = 0; i < 4; i++) click(R.id.button_betsPer);
            }
            float cashBefore = main.cash;
            deal();
            // Ten to ace of suit 3, held whole, is a natural royal in every game.
            hand(310, 311, 312, 313, 301);
            holdAll();
            drawAndSettle();
            assertEquals("game " + g, "4000", text(R.id.win_hand0_pay));
            assertEquals("4000", text(R.id.win_amount));
            // The bet of 5 credits is $1.25, and the 4000-credit royal adds $1000.
            assertEquals(cashBefore - 1.25f + 1000f, main.cash, 0.001f);
            assertEquals(View.VISIBLE, view(R.id.game_over).getVisibility());
            assertEquals("Deal", text(R.id.button_deal));
        }
        // By game, a royal is counted in slot 9 or in slot 17. The test checks only that all
        // seven, one per game, land in those two slots.
        assertEquals(7, main.handsWonCounts[9] + main.handsWonCounts[17]);
    }

    @Test
    public void aRollUpThatAPauseCutsShortRunsOnWhenTheGameResumes() {
        click(R.id.button_select);
        for (int i = 0; i < 4; i++) click(R.id.button_betsPer);
        deal();
        hand(310, 311, 312, 313, 301);
        holdAll();
        // Draws without drawAndSettle, so the clock can be stopped partway through the roll-up.
        click(R.id.button_deal);
        // 4000 ticks 45 ms apart; pause a few seconds in
        idle(5000);
        // 4000 × 45 ms is 180,000 ms, so the 5000 ms before the pause leave most of the roll-up to
        // run. The 400,000 ms after resume cover what is left.
        controller.pause();
        idle(400_000);
        controller.resume();
        idle(400_000);
        // Once the roll-up has finished, the jackpot display is gone and the readouts and buttons
        // match a settled round.
        assertFalse(main.jackpotShowing);
        assertEquals("4000", text(R.id.win_amount));
        assertEquals("" + (int) (main.cash * 4), text(R.id.credits));
        assertEquals(View.VISIBLE, view(R.id.game_over).getVisibility());
        assertTrue(view(R.id.button_deal).isEnabled());
        assertTrue(view(R.id.button_units).isEnabled());
    }

    @Test
    public void atZeroADealShowsTheBrokeToastTwiceThenTheRebuyDialog() {
        // Leaves nothing to bet, not even one credit.
        main.cash = 0f;
        click(R.id.button_deal);
        click(R.id.button_deal);
        // The first two deal taps only show the broke toast; the third opens the rebuy dialog, and
        // none of the three deals.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(main.getString(R.string.msg_broke), ShadowToast.getTextOfLatestToast());
        click(R.id.button_deal);
        assertTrue(latestDialog().isShowing());
        assertTrue(latestDialog().findViewById(R.id.rebuy1K) != null);
        assertEquals(0, main.gamesPlayed);
    }

    @Test
    public void theBannerShowsAfter90DealsAndHidesAfter120() {
        // Taken before any banner shows, to prove that the table rescales while the banner is up
        // and returns to this scale afterwards.
        float scaleY = view(R.id.card_set).getScaleY();
        // One round from 89 reaches the count of 90 at which the banner appears.
        main.adCounter = 89;
        deal();
        drawAndSettle();
        assertEquals(View.VISIBLE, view(R.id.adView).getVisibility());
        assertNotEquals(scaleY, view(R.id.card_set).getScaleY(), 0.001f);

        // At 120, the next round hides the banner, restores the card set's scale and restarts the
        // count from 0.
        main.adCounter = 120;
        deal();
        drawAndSettle();
        assertEquals(View.GONE, view(R.id.adView).getVisibility());
        assertEquals(scaleY, view(R.id.card_set).getScaleY(), 0.001f);
        assertEquals(0, main.adCounter);
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    public void theTabletTableKeepsTheMainHandAboveItsBanner() {
        // The sw800 tag shows that the large-screen layout was inflated for this tablet qualifier.
        assertEquals("sw800", view(R.id.mainSize).getTag());
        main.adCounter = 89;
        deal();
        drawAndSettle();
        View banner = view(R.id.adView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // 90 dp at mdpi is 90 px.
        assertEquals(90, banner.getHeight());
        int[] bannerAt = new int[2];
        banner.getLocationInWindow(bannerAt);
        float scale = view(R.id.card_set).getScaleY();
        // The first and fifth cards of the main hand, after card_set's vertical scale, must start
        // on screen and end above the banner's top edge.
        for (int id : new int[] {R.id.card01, R.id.card05}) {
            int[] at = new int[2];
            view(id).getLocationInWindow(at);
            assertTrue(at[1] >= 0);
            assertTrue(at[1] + view(id).getHeight() * scale <= bannerAt[1]);
        }
    }

    @Test
    public void aJokerDealtFifthAnimatesOnTheMainHandsFifthCard() {
        // Game 4 is the joker game, and dealPhase 1 sets Main up as if it were in the middle of a
        // deal.
        main.gameType = 4;
        main.dealPhase = 1;
        // Run directly instead of posted, so the drawables can be checked right after.
        new CardRevealTask(main, 5, 0, 0, 5, 4).run();
        AnimationDrawable joker = (AnimationDrawable) ((ImageView) view(R.id.card05)).getDrawable();
        assertTrue(joker.isRunning());
        // Only the main hand's fifth card animates; hand 1's fifth card keeps a plain drawable.
        assertFalse(((ImageView) view(R.id.card15)).getDrawable() instanceof AnimationDrawable);
    }
}
