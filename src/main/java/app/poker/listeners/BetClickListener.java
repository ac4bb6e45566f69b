/*
 * Handles taps on the two bet buttons before a deal. With mode 0 a tap cycles the number of hands
 * played from 1 to 5, and with any other mode it cycles the bet units per hand from 1 to 5. Both
 * paths read and write the game state held on Main (cash, unitLevel, selectHands, betsPerHand,
 * dealPhase). They then clear the holds, redraw card backs and the display, and disable the two
 * buttons passed in. With no cash, a tap feeds the broke counter instead of changing the bet.
 */
package app.poker.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.weldazo.five_play_poker.CustomButtonThree;
import com.weldazo.five_play_poker.Main;
import com.weldazo.five_play_poker.R;

public final class BetClickListener implements View.OnClickListener {
    public final Main activity;
    public final Button button;
    public final CustomButtonThree customButton;
    /**
     * 0 picks the hand-count behaviour; every other value picks the bets-per-hand behaviour.
     */
    public final int mode;

    public BetClickListener(Main activity, Button button, CustomButtonThree customButton, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.button = button;
        this.customButton = customButton;
    }

    @Override
    public final void onClick(final View view) {
        switch (mode) {
            // Bets change only while dealPhase is 0 or 1; taps later in a hand are ignored without
            // any feedback.
            case 0:
                // hand count button listener
                if (activity.dealPhase <= 1) {
                    if (activity.cash == 0) {
                        // brokeCount keeps rising across presses. The first two presses while
                        // broke show a toast; the third and later ones open the rebuy dialog.
                        activity.brokeCount++;
                        if (activity.brokeCount > 2) {
                            activity.showRebuyDialog();
                        } else {
                            Toast messageBroke = Toast.makeText(activity, R.string.msg_broke, Toast.LENGTH_SHORT);
                            messageBroke.show();
                        }
                    } else {
                        // check to see if player has sufficient funds for higher bet
                        if (!(Main.unitValues[activity.unitLevel] > activity.cash)) {
                            // Reached only when one unit at the current level fits in cash;
                            // otherwise the tap silently does nothing. The count wraps from 5 to
                            // 1, and falls back to 1 when the new total stake exceeds cash. For
                            // example, with a unit of 1, cash 12 and 3 bets per hand, 4 hands
                            // (stake 12) is kept but 5 hands (stake 15) resets to 1.
                            activity.selectHands++;
                            if (activity.selectHands > 5) {
                                activity.selectHands = 1;
                            }
                            if ((activity.selectHands * activity.betsPerHand * Main.unitValues[activity.unitLevel]) > activity.cash) {
                                activity.selectHands = 1;
                            }

                            if (activity.soundOn) {
                                // Pitch rises by 0.1 per extra hand: 1 hand plays at 1.0 and 5
                                // hands at 1.4. Converting to Float keeps the division by 10 from
                                // truncating to zero.
                                float backsoundPitch = 1 + ((Float.valueOf(activity.selectHands) - 1) / 10);
                                Main.soundPool.play(activity.soundIds[7], 1, 1, 0, 0, backsoundPitch);
                            }

                            // Changing the bet clears any holds left from the last hand, so the
                            // next deal starts with no cards kept.
                            activity.held1 = false;
                            activity.held2 = false;
                            activity.held3 = false;
                            activity.held4 = false;
                            activity.held5 = false;
                            activity.setupCardBacks();
                            activity.showGameOver(0);

                            activity.updateDisplay();
                            // Setting dealPhase to 1 keeps later bet taps inside the guard above,
                            // so the player can keep adjusting.
                            activity.dealPhase = 1;
                            // disable deal button until hand is completed
                            button.setEnabled(false);
                            customButton.setEnabled(false);
                        }
                    }
                }
                break;
            default:
                // betAmount button listener
                if (activity.dealPhase <= 1) {
                    if (activity.cash == 0) {
                        activity.brokeCount++;
                        if (activity.brokeCount > 2) {
                            activity.showRebuyDialog();
                        } else {
                            Toast messageBroke = Toast.makeText(activity, R.string.msg_broke, Toast.LENGTH_SHORT);
                            messageBroke.show();
                        }

                    } else {
                        // check to see if player has sufficient funds for higher bet
                        if (!(Main.unitValues[activity.unitLevel] > activity.cash)) {
                            // Same wrap and stake check as the hand count, applied to bets per
                            // hand. With 5 hands, a unit of 1 and cash 12, 2 bets (stake 10) is
                            // kept and 3 bets (stake 15) resets to 1.
                            activity.betsPerHand++;
                            if (activity.betsPerHand > 5) {
                                activity.betsPerHand = 1;
                            }
                            if ((activity.selectHands * activity.betsPerHand * Main.unitValues[activity.unitLevel]) > activity.cash) {
                                activity.betsPerHand = 1;
                            }

                            if (activity.soundOn) {
                                // Each bet level has its own sound: betsPerHand 1 to 5 plays
                                // soundIds[8] to soundIds[12].
                                Main.soundPool.play(activity.soundIds[activity.betsPerHand + 7], 1, 1, 0, 0, 1);
                            }
                            activity.held1 = false;
                            activity.held2 = false;
                            activity.held3 = false;
                            activity.held4 = false;
                            activity.held5 = false;
                            activity.setupCardBacks();
                            activity.showGameOver(0);

                            activity.updateDisplay();
                            activity.dealPhase = 1;
                            // Only this branch calls setPayoutWins; the hand-count branch leaves
                            // the payout display as it was.
                            activity.setPayoutWins();
                            // disable deal button until hand is completed
                            button.setEnabled(false);
                            customButton.setEnabled(false);
                        }
                    }
                }
                break;
        }
    }
}
