/*
 * Robolectric tests built on TableTest's helpers and its Main instance. They drive the game
 * selector, the help and pay-table dialogs, the options dialog's sound and speed buttons, and the
 * rebuy, cash-out, stats and about dialogs. Each test checks Main's fields, the on-screen texts
 * and which dialogs stay open. Dialogs are reached as the most recently shown one, so each step
 * opens its dialog just before inspecting it.
 */
package com.weldazo.five_play_poker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The game selector, help, options, rebuy, cash out, stats and about. */
public class MenuTest extends TableTest {

    private String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void gameSelectorSwitchesGameAndPayTable() {
        click(R.id.button_games);
        Dialog games = latestDialog();
        assertTrue(games.isShowing());
        // Choosing game 4 must close the selector and load Joker Poker's pay table, where the
        // right column's sixth row is visible and the left column's sixth row is gone.
        clickInDialog(R.id.button_game4);
        assertFalse(games.isShowing());
        assertEquals(4, main.gameType);
        assertEquals("Joker Poker", text(R.id.game_name));
        assertEquals("5 of a Kind", text(R.id.pay2_name));
        assertEquals("200", text(R.id.pay2_win));
        assertEquals("Kings or Better", text(R.id.payR6_name));
        assertEquals(View.VISIBLE, view(R.id.payoutR6).getVisibility());
        assertEquals(View.GONE, view(R.id.payout6).getVisibility());
    }

    @Test
    public void helpPayTableHelpAndPayHelpMode() {
        click(R.id.button_help);
        Dialog help = latestDialog();
        clickInDialog(R.id.button_helpReturn);
        assertFalse(help.isShowing());

        click(R.id.button_help);
        help = latestDialog();
        clickInDialog(R.id.button_helpNext);
        Dialog table = latestDialog();
        assertNotSame(help, table);
        // The table shows the current game, Jacks or Better, and its pay cells are compared with
        // their trailing space included.
        assertEquals("Jacks or Better", dialogText(table, R.id.paytable_game));
        assertTrue(dialogText(table, R.id.payName_1).startsWith("ROYAL FLUSH."));
        assertEquals("250 ", dialogText(table, R.id.payouts1_1));
        assertEquals("4000 ", dialogText(table, R.id.payouts5_1));
        assertEquals("5 ", dialogText(table, R.id.payouts5_9));
        clickInDialog(R.id.button_helpReturn2);
        assertFalse(table.isShowing());
        // Return from the pay table closes both dialogs at once and turns on pay-help mode, which
        // relabels the help button Pays.
        assertFalse(help.isShowing());
        assertTrue(main.payHelpMode);
        assertEquals("Pays", text(R.id.button_help));

        // In pay-help mode help opens straight on the pay table; back returns to help
        click(R.id.button_help);
        // Both dialogs are shown, so the pay table is the last in the shown list and help is the
        // one before it.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        table = shown.get(shown.size() - 1);
        help = shown.get(shown.size() - 2);
        assertTrue(table.findViewById(R.id.paytable_game) != null);
        table.findViewById(R.id.button_helpBack).performClick();
        assertFalse(table.isShowing());
        assertTrue(help.isShowing());
        assertFalse(main.payHelpMode);
    }

    @Test
    public void optionsStepSoundAndSpeedAndALongPressMutes() {
        click(R.id.button_options);
        Dialog options = latestDialog();
        View sound = options.findViewById(R.id.btn_menu_sound);
        View speed = options.findViewById(R.id.btn_menu_speed);
        // Each button has three lights: sound starts with the first two lit, speed with only the
        // first.
        assertArrayEquals(new boolean[] {true, true, false}, StartAndBetTest.lights(sound));
        assertArrayEquals(new boolean[] {true, false, false}, StartAndBetTest.lights(speed));

        sound.performClick();
        assertEquals(4, main.volume);
        assertArrayEquals(new boolean[] {true, false, true}, StartAndBetTest.lights(sound));
        // performLongClick returns true when the long press is handled. Muting sets volume to 0,
        // clears soundOn and turns every light off.
        assertTrue(sound.performLongClick());
        assertEquals(0, main.volume);
        assertFalse(main.soundOn);
        assertArrayEquals(new boolean[] {false, false, false}, StartAndBetTest.lights(sound));
        // A click after muting starts again at volume 1 and turns sound back on.
        sound.performClick();
        assertEquals(1, main.volume);
        assertTrue(main.soundOn);

        speed.performClick();
        assertEquals(2, main.speedLevel);
        assertEquals(30, main.dealDelayMs);
        assertArrayEquals(new boolean[] {false, true, false}, StartAndBetTest.lights(speed));
        // Two more clicks after level 2 bring speed back to level 0, whose deal delay is 100 ms.
        speed.performClick();
        speed.performClick();
        assertEquals(0, main.speedLevel);
        assertEquals(100, main.dealDelayMs);
    }

    /**
     * Rebuy is opened from the options dialog, and the dialog returned is the rebuy one.
     */
    private Dialog openRebuy() {
        click(R.id.button_options);
        clickInDialog(R.id.btn_menu_rebuy);
        return latestDialog();
    }

    @Test
    public void rebuyBillsRaiseTheCreditsByClickAndLongPress() {
        Dialog rebuy = openRebuy();
        View thousand = rebuy.findViewById(R.id.rebuy1K);
        View hundred = rebuy.findViewById(R.id.rebuy100);
        int[] bills = {R.id.rebuy1K, R.id.rebuy100, R.id.rebuyCancel, R.id.rebuyCashout};
        // Cash starts at 500. A click on $1000 gives 1500, a click on $100 gives 1600, a long
        // press on $1000 gives 2600 and a long press on $100 gives 2700. Credits show four times
        // the cash, so 1500 shows 6000.
        float[] expected = {1500f, 1600f, 2600f, 2700f};
        for (int i = 0; i < 4; i++) {
            if (i == 0) thousand.performClick();
            if (i == 1) hundred.performClick();
            if (i == 2) thousand.performLongClick();
            if (i == 3) hundred.performLongClick();
            // Right after a press the buttons are disabled. Three seconds of idling must run the
            // delayed credit and enable all four again.
            assertFalse(rebuy.findViewById(R.id.rebuyCancel).isEnabled());
            idle(3000);
            assertEquals(expected[i], main.cash, 0.001f);
            assertEquals("" + (int) (expected[i] * 4), text(R.id.credits));
            for (int id : bills) assertTrue(rebuy.findViewById(id).isEnabled());
        }
        rebuy.findViewById(R.id.rebuyCancel).performClick();
        assertFalse(rebuy.isShowing());
        assertEquals(2700f, main.cash, 0.001f);
    }

    @Test
    public void cashOutClearsTheCredits() {
        openRebuy();
        clickInDialog(R.id.rebuyCashout);
        Dialog prompt = latestDialog();
        assertEquals(main.getString(R.string.cashout_confirm), dialogText(prompt, R.id.prompt_txt));
        clickInDialog(R.id.prompt_cancel);
        // Cancel leaves the starting 500 untouched; only the prompt's OK zeroes the cash and the
        // credits text.
        assertEquals(500f, main.cash, 0.001f);
        openRebuy();
        clickInDialog(R.id.rebuyCashout);
        clickInDialog(R.id.prompt_ok);
        assertEquals(0f, main.cash, 0.001f);
        assertEquals("0", text(R.id.credits));
    }

    @Test
    public void statsShowTheCountsAndResetClearsThemAfterConfirming() {
        main.gamesPlayed = 3;
        main.handsPlayed = 15;
        main.statsPlayed = 3.75f;
        main.statsWon = 5f;
        main.handsWonCounts[9] = 1;
        main.handsWonCounts[20] = 2;
        click(R.id.button_options);
        clickInDialog(R.id.btn_menu_stats);
        Dialog stats = latestDialog();
        assertEquals("3", dialogText(stats, R.id.stats_games));
        assertEquals("15", dialogText(stats, R.id.stats_hands));
        assertEquals("3.75", dialogText(stats, R.id.stats_moneyPlayed));
        // Won 5 of 3.75 played: a return of 133.33%
        assertEquals("133.33", dialogText(stats, R.id.stats_percent));
        // Each handsWonCounts index shows in the stats view with the same number, so index 9
        // appears in stats_9 and index 20 in stats_20.
        assertEquals("1", dialogText(stats, R.id.stats_9));
        assertEquals("2", dialogText(stats, R.id.stats_20));

        clickInDialog(R.id.stats_reset);
        Dialog prompt = latestDialog();
        assertEquals(main.getString(R.string.stats_reset_confirm), dialogText(prompt, R.id.prompt_txt));
        clickInDialog(R.id.prompt_ok);
        // Confirming the reset closes both the prompt and the stats dialog and zeroes the
        // counters.
        assertFalse(prompt.isShowing());
        assertFalse(stats.isShowing());
        assertEquals(0, main.gamesPlayed);
        assertEquals(0f, main.statsWon, 0f);
        assertEquals(0, main.handsWonCounts[20]);
    }

    @Test
    public void aboutButtonsOpenTheirLinks() {
        click(R.id.button_options);
        clickInDialog(R.id.btn_menu_about);
        Dialog about = latestDialog();
        assertTrue(dialogText(about, R.id.aboutEmail).length() > 0);
        // Each about button must start an ACTION_VIEW intent; the intents are read from the shadow
        // in the order they were started.
        about.findViewById(R.id.about_rate).performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(main.getString(R.string.appMarketLink), rate.getDataString());
        about.findViewById(R.id.about_other).performClick();
        assertEquals(main.getString(R.string.devMarketLink), shadowOf(main).getNextStartedActivity().getDataString());
    }
}
