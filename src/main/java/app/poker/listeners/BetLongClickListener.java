/*
 * A long press on the bet button raises the hand count as far as cash allows at the current bets
 * per hand and unit level. It then commits the bet the same way a tap does. With no cash it feeds
 * the broke counter, and during a hand it does nothing. Those cases, and any bet that comes out
 * empty, return false, which reports the long press as not consumed.
 */
package app.poker.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.weldazo.five_play_poker.CustomButtonThree;
import com.weldazo.five_play_poker.Main;
import com.weldazo.five_play_poker.R;

public final class BetLongClickListener implements View.OnLongClickListener {
    public final Main activity;
    public final Button button;
    public final CustomButtonThree customButton;

    public BetLongClickListener(Main activity, Button button, CustomButtonThree customButton) {
        this.activity = activity;
        this.button = button;
        this.customButton = customButton;
    }

    @Override
    public final boolean onLongClick(View v) {
        //max bet button listener
        if (activity.cash == 0) {
            activity.brokeCount++;
            if (activity.brokeCount > 2) {
                activity.showRebuyDialog();
            } else {
                Toast messageBroke = Toast.makeText(activity, R.string.msg_broke, Toast.LENGTH_SHORT);
                messageBroke.show();
            }
            return false;
        } else if (activity.dealPhase > 1) {
            return false;
        } else {
            // This is the cost of five hands at the current bet per hand; if cash covers it, all
            // five hands are chosen.
            float max = activity.betsPerHand * 5 * Main.unitValues[activity.unitLevel];

            if (max <= activity.cash) {
                activity.selectHands = 5;
            } else //max bet (use all remaining money)
            {
                // Otherwise cash is converted to whole credits, and selectHands becomes the
                // largest i up to 5 with i × betsPerHand within those credits. For example, 10
                // credits at 3 per hand gives 3 hands, while fewer credits than betsPerHand leaves
                // 0.
                int maxPerHand = (int) (activity.cash * Main.creditMultipliers[activity.unitLevel]);
                activity.selectHands = 0;
                for (int i = 1; i <= 5; i++) {
                    if ((maxPerHand) < (i * activity.betsPerHand)) {
                        break;
                    }
                    activity.selectHands = i;
                }
            }

        }

        // An empty result (0 hands or 0 bets per hand) still keeps at least one hand selected. It
        // switches the display to cash and commits nothing.
        if (activity.betsPerHand == 0 || activity.selectHands == 0) {
            if (activity.selectHands == 0) {
                activity.selectHands = 1;
            }
            activity.showCash = true;
            activity.updateDisplay();
            return false;
        }

        activity.held1 = false;
        activity.held2 = false;
        activity.held3 = false;
        activity.held4 = false;
        activity.held5 = false;
        if (activity.soundOn) {
            Main.soundPool.play(activity.soundIds[13], 1, 1, 0, 0, 1);
            // The extra sound plays only at the full 5 × 5 bet.
            if ((activity.betsPerHand == 5) && (activity.selectHands == 5)) {
                Main.soundPool.play(activity.soundIds[3], 1, 1, 1, 0, 1);
            }

        }

        activity.setupCardBacks();
        activity.showGameOver(0);
        activity.updateDisplay();
        activity.dealPhase = 1;
        // disable deal button until hand is completed
        button.setEnabled(false);
        customButton.setEnabled(false);
        return true;
    }
}
