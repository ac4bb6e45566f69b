/*
 * Each run advances a counter kept on Main by one and shows the count in win_amount. The credits
 * display climbs by one unit per run from a base of cash less dollarWin. Once the count reaches
 * 250, the deal button is re-enabled.
 */
package app.poker.listeners;

import android.widget.TextView;

import com.weldazo.five_play_poker.Main;
import com.weldazo.five_play_poker.R;

public final class WinUpdateTask implements Runnable {
    public final float dollarWin;
    public final Main activity;

    public WinUpdateTask(Main activity, float dollarWin) {
        this.activity = activity;
        this.dollarWin = dollarWin;
    }

    @Override
    public final void run() {
        // rebuyStage is shared Main state and is not reset here, so counting continues from
        // whatever value Main left.
        activity.rebuyStage++;

        TextView win = activity.findViewById(R.id.win_amount);
        win.setText(String.valueOf(activity.rebuyStage));

        //update the pending winnings
        double pendingcredits = (double) Main.unitValues[activity.unitLevel] * activity.rebuyStage + (activity.cash - dollarWin);
        pendingcredits = Math.round(pendingcredits * 100);
        pendingcredits = pendingcredits / 100;

        //update player credits with full winnings
        TextView playerCredits = activity.findViewById(R.id.credits);
        if (activity.showCash) {
            playerCredits.setText(String.valueOf(Main.moneyFormat.format(pendingcredits)));
        } else {
            // In credit mode the rounded amount is scaled by the level's multiplier and truncated
            // toward zero.
            playerCredits.setText(String.valueOf((int) (pendingcredits * Main.creditMultipliers[activity.unitLevel])));
        }
        if (activity.rebuyStage >= 250) {
            activity.findViewById(R.id.button_deal).setEnabled(true);
        }
    }
}
