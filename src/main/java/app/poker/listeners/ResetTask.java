/*
 * Runs one of two follow-up actions on Main, chosen by mode: 0 ends the jackpot display and any
 * other value refreshes the ad layout.
 */
package app.poker.listeners;

import android.widget.RelativeLayout;

import com.weldazo.five_play_poker.Main;
import com.weldazo.five_play_poker.R;

public final class ResetTask implements Runnable {
    public final Main activity;
    public final int mode;

    public ResetTask(Main activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                activity.jackpotShowing = false;
                activity.showGameOver(1);
                if (activity.soundOn) {
                    // The jackpot sound stream is stopped before sound 16 plays, so the two do not
                    // overlap.
                    Main.soundPool.stop(activity.jackpotStreamId);
                    Main.soundPool.play(activity.soundIds[16], 1, 1, 1, 0, 1);
                }

                RelativeLayout JPlayer = activity.findViewById(R.id.JP_hand);
                // Stops any animation still running on the jackpot hand layout.
                JPlayer.clearAnimation();
                break;
            default:
                activity.updateAdLayout();
        }
    }
}
