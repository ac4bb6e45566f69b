/*
 * Base for the table tests: each test gets a freshly set-up Main on a landscape phone
 * configuration and drives it only through its views and the main looper's clock. Clicks idle 50
 * ms so that posted work runs, and deal() and drawAndSettle() wait long enough for the reveal and
 * for the longest roll-up.
 */
package com.weldazo.five_play_poker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts Main on a landscape phone screen, as the app runs, with the helpers its tests share.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-hdpi")
public abstract class TableTest {
    protected ActivityController<Main> controller;
    protected Main main;

    @Before
    public void startMain() {
        // setup() takes the activity through create, start and resume, and the 100 ms idle lets
        // its first posted work finish.
        controller = Robolectric.buildActivity(Main.class).setup();
        main = controller.get();
        idle(100);
    }

    /** Runs what the main looper has due in the next ms milliseconds. */
    protected void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected View view(int id) {
        return main.findViewById(id);
    }

    protected String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    protected void click(int id) {
        main.findViewById(id).performClick();
        idle(50);
    }

    protected Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected void clickInDialog(int id) {
        latestDialog().findViewById(id).performClick();
        idle(50);
    }

    /** Deals and waits until the five cards are up and Draw is ready. */
    protected void deal() {
        click(R.id.button_deal);
        idle(1000);
    }

    /** Draws and waits until every hand is scored and paid. */
    protected void drawAndSettle() {
        click(R.id.button_deal);
        // 400,000 ms covers the longest roll-up, 4000 ticks of 45 ms, or 180,000 ms.
        idle(400_000);
    }

    /** Sets the main hand, e.g. hand(101, 111, 211, 305, 409). */
    protected void hand(int... cards) {
        // Writes indices 1 to 5 of the main hand; index 0 is left as it is.
        System.arraycopy(cards, 0, main.hands[0], 1, 5);
    }

    protected void holdAll() {
        click(R.id.card01);
        click(R.id.card02);
        click(R.id.card03);
        click(R.id.card04);
        click(R.id.card05);
    }
}
