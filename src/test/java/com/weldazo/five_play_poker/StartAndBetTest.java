/*
 * Checks the table's first-run state and the controls that set the stake before a deal: the hands,
 * coins-per-hand and max-bet buttons, the unit button that sets what a credit is worth, and the
 * credits readout. The stake is hands × coins credits, checked against cash, and the buttons fall
 * back or shrink the bet when cash cannot pay it. The last test saves through the activity's
 * pause, stop and destroy, then reads the state back in a new Main.
 */
package com.weldazo.five_play_poker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start, the bet buttons, the coin units, the credits readout and what a restart keeps. */
public class StartAndBetTest extends TableTest {

    @Test
    public void startShowsTheFirstRunTable() {
        assertEquals("Jacks or Better", text(R.id.game_name));
        assertEquals("Royal Flush", text(R.id.pay1_name));
        assertEquals("250", text(R.id.pay1_win));
        // First-run cash of $500 at $0.25 a credit is 2000 credits; 5 hands of 1 coin make the bet
        // of 5.
        assertEquals("2000", text(R.id.credits));
        assertEquals("CREDITS", text(R.id.credit_txt));
        assertEquals("5", text(R.id.selectHands));
        assertEquals("1", text(R.id.betsPerHand));
        assertEquals("5", text(R.id.bet_amount));
        // The default cards, face up in every hand: ace of suit 2 first
        assertEquals("A", text(R.id.card01_value));
        assertEquals("A", text(R.id.card41_value));
        assertEquals(View.VISIBLE, view(R.id.card41_value).getVisibility());
        assertEquals(R.drawable.card2_1, shadowOf(((ImageView) view(R.id.card01)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, view(R.id.adView).getVisibility());
    }

    @Test
    public void handsButtonStepsAndFallsBackWhenTheBetCannotBePaid() {
        // From the first-run five hands, one tap wraps to 1, and each further tap adds a hand.
        click(R.id.button_select);
        assertEquals("1", text(R.id.selectHands));
        click(R.id.button_select);
        click(R.id.button_select);
        assertEquals("3", text(R.id.selectHands));
        assertEquals("3", text(R.id.bet_amount));
        // Hands out of play show a gray card, and with 3 hands, hand 4 is out.
        assertEquals(R.drawable.card_gray, shadowOf(((ImageView) view(R.id.card41)).getDrawable()).getCreatedFromResId());

        // $1 pays four hands of one coin at $0.25, not five
        main.cash = 1.0f;
        // $1 is 4 credits, so stepping from 3 hands to 4 fits, but 5 would cost 5 credits, so the
        // next tap falls back to 1.
        click(R.id.button_select);
        assertEquals("4", text(R.id.selectHands));
        click(R.id.button_select);
        assertEquals("1", text(R.id.selectHands));

        // A long press picks the most hands cash allows
        assertTrue(view(R.id.button_select).performLongClick());
        assertEquals(4, main.selectHands);
        main.cash = 500f;
        view(R.id.button_select).performLongClick();
        assertEquals(5, main.selectHands);
    }

    @Test
    public void betsButtonStepsCoinsAndThePayTableFollows() {
        // Pays scale with coins: 250 and 9 per coin become 500 and 18 at two coins, and the bet
        // shows 5 hands × 2 = 10.
        click(R.id.button_betsPer);
        assertEquals("2", text(R.id.betsPerHand));
        assertEquals("10", text(R.id.bet_amount));
        assertEquals("500", text(R.id.pay1_win));
        assertEquals("18", text(R.id.pay4_win));
        click(R.id.button_betsPer);
        click(R.id.button_betsPer);
        click(R.id.button_betsPer);
        assertEquals("5", text(R.id.betsPerHand));
        // The top award is a flat 4000 at five coins
        assertEquals("4000", text(R.id.pay1_win));
        // The other rows stay linear, 9 × 5 = 45, while 250 × 5 would have been 1250.
        assertEquals("45", text(R.id.pay4_win));
        // A tap past five coins wraps to 1.
        click(R.id.button_betsPer);
        assertEquals("1", text(R.id.betsPerHand));
        assertEquals("250", text(R.id.pay1_win));
    }

    @Test
    public void maxBetPicksTheLargestAffordableBetAndDeals() {
        click(R.id.button_betMax);
        assertEquals(5, main.selectHands);
        assertEquals(5, main.betsPerHand);
        assertEquals(1, main.dealPhase);
        // Five hands of five coins is 25 credits, or $6.25, taken from $500, and the deal starts
        // at once.
        assertEquals(493.75f, main.cash, 0.001f);
        idle(1000);
        assertEquals(2, main.dealPhase);
        assertEquals("Draw", text(R.id.button_deal));
    }

    @Test
    public void maxBetFitsTheCreditsLeft() {
        // 6 credits: three hands of two coins use them all
        main.cash = 1.5f;
        click(R.id.button_betMax);
        assertEquals(3, main.selectHands);
        assertEquals(2, main.betsPerHand);
        // $1.50 is 6 credits, 3 × 2, leaving nothing.
        assertEquals(0f, main.cash, 0.001f);

        // 7 credits have no exact fit: one hand of five coins
        idle(1000);
        // Set back by hand so that Max Bet deals again without playing out the draw.
        main.dealPhase = 0;
        main.cash = 1.75f;
        click(R.id.button_betMax);
        assertEquals(1, main.selectHands);
        // 5 of the 7 credits go on one hand of five coins.
        assertEquals(5, main.betsPerHand);

        // Less than a credit: no deal, one hand shown, and the readout turns to cash
        idle(1000);
        main.dealPhase = 0;
        // $0.10 is 0.4 of a credit.
        main.cash = 0.1f;
        int deals = main.gamesPlayed;
        click(R.id.button_betMax);
        assertEquals(deals, main.gamesPlayed);
        assertEquals(1, main.selectHands);
        // With no whole credit, the readout shows cash to two decimals.
        assertEquals("0.10", text(R.id.credits));
    }

    @Test
    public void dealWithAnUnaffordableBetFallsToMaxBet() {
        main.cash = 1.0f;
        // $1 cannot pay 5 hands at 1 coin, so the deal falls to Max Bet, which fits 4 × 1 = 4
        // credits and spends all of it.
        click(R.id.button_deal);
        assertEquals(4, main.selectHands);
        assertEquals(1, main.betsPerHand);
        assertEquals(0f, main.cash, 0.001f);
    }

    @Test
    public void unitsButtonStepsTheValueOfACredit() {
        String[] credits = new String[5];
        boolean[][] lights = new boolean[5][];
        // Reads the readout and the button's lights before each tap, so the fifth reading shows
        // the wrap back to the start.
        for (int i = 0; i < 5; i++) {
            credits[i] = text(R.id.credits);
            lights[i] = lights(view(R.id.button_units));
            click(R.id.button_units);
        }
        // $500 is 2000, 1000, 500 and 100 credits, so a credit is worth $0.25, $0.50, $1 and $5 at
        // levels 0 to 3.
        assertArrayEquals(new String[] {"2000", "1000", "500", "100", "2000"}, credits);
        // The lights show the level in binary: state_one is the 1 bit and state_two the 2 bit, so
        // level 3 lights both.
        assertArrayEquals(new boolean[] {false, false, false}, lights[0]);
        assertArrayEquals(new boolean[] {true, false, false}, lights[1]);
        assertArrayEquals(new boolean[] {false, true, false}, lights[2]);
        assertArrayEquals(new boolean[] {true, true, false}, lights[3]);
        assertArrayEquals(new boolean[] {false, false, false}, lights[4]);
    }

    @Test
    public void creditsTapTogglesCashAndCredits() {
        click(R.id.credits);
        // Cash is shown with two decimals and its own label.
        assertEquals("500.00", text(R.id.credits));
        assertEquals("CASH $", text(R.id.credit_txt));
        click(R.id.credits);
        assertEquals("2000", text(R.id.credits));
        assertEquals("CREDITS", text(R.id.credit_txt));
    }

    @Test
    public void theNextStartRestoresWhatOnPauseSaved() {
        // One tap each: unit level 1, two coins, and hands wrapped from 5 to 1.
        click(R.id.button_units);
        click(R.id.button_betsPer);
        click(R.id.button_select);
        main.gameType = 3;
        main.cash = 321.5f;
        main.gamesPlayed = 7;
        main.handsWonCounts[12] = 2;
        main.hands[0][3] = 407;
        // pause() is the step the state is saved in; stop and destroy end this activity before a
        // fresh one is built.
        controller.pause().stop().destroy();

        Main next = Robolectric.buildActivity(Main.class).setup().get();
        assertEquals(3, next.gameType);
        assertEquals("Double Double Bonus Poker", ((TextView) next.findViewById(R.id.game_name)).getText().toString());
        assertEquals(2, next.betsPerHand);
        assertEquals(1, next.selectHands);
        assertEquals(1, next.unitLevel);
        assertEquals(321.5f, next.cash, 0.001f);
        assertEquals(7, next.gamesPlayed);
        assertEquals(2, next.handsWonCounts[12]);
        assertEquals(407, next.hands[0][3]);
        // Card 407 is rank 7 of suit 4, so its restored face reads 7.
        assertEquals("7", ((TextView) next.findViewById(R.id.card03_value)).getText().toString());
    }

    /**
     * The three lights are custom states held in the button's drawable state, returned in
     * level-bit order.
     */
    static boolean[] lights(View button) {
        int[] state = button.getDrawableState();
        return new boolean[] {has(state, R.attr.state_one), has(state, R.attr.state_two), has(state, R.attr.state_three)};
    }

    private static boolean has(int[] state, int attr) {
        return Arrays.stream(state).anyMatch(s -> s == attr);
    }
}
