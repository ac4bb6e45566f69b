/*
 * Click handler whose behavior is chosen by mode. Mode 0 chooses the largest bet the credit
 * allows: five hands at five coins when that is affordable, otherwise a search over coins per hand
 * and hand count. It then charges the bet and starts a new hand with the same steps as
 * ActionButtonListener's deal branch. Any other mode disables four buttons and counts a rebuy
 * stage; for the first ten stages it also plays a sound, starts an animation and posts a
 * DelayedRunnable after 1.5 seconds.
 */
package app.poker.listeners;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.Toast;

import com.weldazo.five_play_poker.CustomButtonThree;
import com.weldazo.five_play_poker.Main;
import com.weldazo.five_play_poker.R;

import tasks.DelayedRunnable;

public final class GameButtonListener implements View.OnClickListener {
    /**
     * 0 selects the bet-and-deal behavior; every other value selects the rebuy-stage behavior.
     */
    public final int mode;

    public final Button primaryButton;
    public final Button secondaryButton;
    public final Button thirdButton;
    public final Button fourthButton;
    /**
     * Typed loosely because its use depends on mode: outside mode 0 it is started as an Animation
     * on primaryButton, and in mode 0 it is cast to a Button and disabled. customButton is
     * likewise cast to CustomButtonThree in mode 0.
     */
    public final Object animation;
    public final KeyEvent.Callback customButton;

    public final Main activity;

    public GameButtonListener(Main activity, Button primaryButton, Button secondaryButton, Button thirdButton, Button fourthButton, Object animation, KeyEvent.Callback customButton, int mode) {
        this.mode = mode;

        this.activity = activity;

        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.animation = animation;
        this.customButton = customButton;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            // Listed first, but it still covers only modes other than 0.
            default:
                primaryButton.setEnabled(false);
                secondaryButton.setEnabled(false);
                thirdButton.setEnabled(false);
                fourthButton.setEnabled(false);

                // Counted on every click, even past ten, while the sound, animation and delayed
                // post stop after the tenth.
                activity.rebuyStage++;

                // sound and animation are replayed at most ten times
                if (activity.rebuyStage <= 10) {
                    if (activity.soundOn) {
                        Main.soundPool.play(activity.soundIds[5], 1f, 1f, 0, 0, 1f);
                    }

                    primaryButton.startAnimation((Animation) animation);

                    // The no-argument Handler binds to the looper of the thread running the click;
                    // the runnable is given this listener and 11 and runs 1500 ms later.
                    new Handler().postDelayed(new DelayedRunnable(this, 11), 1500);
                }

                return;
            case 0:
                // This is an exact-zero test on a float. The first two broke clicks show a toast;
                // every later one calls showRebuyDialog.
                if (activity.cash == 0f) {
                    activity.brokeCount++;

                    if (activity.brokeCount <= 2) {
                        Toast.makeText(activity, R.string.msg_broke, Toast.LENGTH_SHORT).show();
                    } else {
                        activity.showRebuyDialog();
                    }
                } else if (activity.dealPhase <= 1) {
                    if (Main.unitValues[activity.unitLevel] * 25f <= activity.cash) {
                        // enough credit for five hands at five coins each
                        activity.selectHands = 5;
                        activity.betsPerHand = 5;
                    } else {
                        // the number of coins this player's credit can afford
                        int maxBet = (int) (activity.cash * Main.creditMultipliers[activity.unitLevel]);

                        // Example with maxBet 6: bet 1 fits 5 hands, and 1*5 is not 6; bet 2 fits
                        // 3 hands, and 2*3 = 6, so the loop stops with 3 hands at 2 coins.
                        int halfBet = 0;
                        int smallBet = 1;
                        int lastLimited = 0;
                        while (true) {
                            if (smallBet > 5) {
                                // Bets 1 to 5 gave no exact fit, so the last bet that hit the
                                // limit is used with the hand count from that bet's pass. Example:
                                // maxBet 7 ends with bet 5 and 1 hand. If no bet hit the limit,
                                // lastLimited is 0 and the check after the loop catches it.
                                smallBet = lastLimited;
                                break;
                            }

                            // largest hand count that still fits at this bet
                            for (int ii = 1; ii <= 5; ii++) {
                                // When even one hand costs too much, halfBet keeps its value from
                                // the previous bet, or 0 on the first pass.
                                if (ii * smallBet > maxBet) {
                                    lastLimited = smallBet;
                                    break;
                                }
                                halfBet = ii;
                            }

                            // stop once the credit is used up exactly
                            if (smallBet * halfBet == maxBet) {
                                break;
                            }
                            smallBet++;
                        }

                        activity.selectHands = halfBet;
                        activity.betsPerHand = smallBet;
                    }

                    // Example: credit worth less than one coin gives maxBet 0. Bet 1 fits no hand
                    // and 1*0 equals 0, so the loop ends with 0 hands; this branch then resets the
                    // hand count to 1 and shows the credit without dealing.
                    if (activity.betsPerHand == 0 || activity.selectHands == 0) {
                        if (activity.selectHands == 0) {
                            activity.selectHands = 1;
                        }

                        activity.showCash = true;

                        activity.updateDisplay();

                        return;
                    }

                    // From here the steps match a normal deal: holds are cleared, the bet is
                    // charged, counters rise, the deck is shuffled, the phase becomes 1 and the
                    // controls are disabled.
                    activity.held1 = false;
                    activity.held2 = false;
                    activity.held3 = false;
                    activity.held4 = false;
                    activity.held5 = false;

                    if (activity.soundOn) {
                        Main.soundPool.play(activity.soundIds[13], 1f, 1f, 0, 0, 1f);

                        // extra sound for the maximum bet
                        if (activity.betsPerHand == 5 && activity.selectHands == 5) {
                            Main.soundPool.play(activity.soundIds[3], 1f, 1f, 1, 0, 1f);
                        }
                    }

                    // total bet cost decreases credit, rounded to cents
                    double credit = activity.cash;
                    double cost = activity.betsPerHand * Main.unitValues[activity.unitLevel] * activity.selectHands;
                    // Rounded to whole cents in double. Example: 6.25 credit minus a 6.25 bet
                    // leaves exactly 0.
                    activity.cash = (float) (Math.round((credit - cost) * 100.0) / 100.0);

                    // store how much was spent
                    activity.statsPlayed += activity.betsPerHand * Main.unitValues[activity.unitLevel] * activity.selectHands;

                    activity.handsPlayed += activity.selectHands;
                    activity.gamesPlayed++;
                    activity.adCounter++;

                    activity.updateDisplay();

                    activity.setupCardBacks();

                    activity.showGameOver(0);
                    activity.dealPhase = 1;
                    activity.shuffleDeck();

                    primaryButton.setText(R.string.draw);
                    secondaryButton.setEnabled(false);
                    thirdButton.setEnabled(false);
                    fourthButton.setEnabled(false);
                    ((Button) animation).setEnabled(false);
                    primaryButton.setEnabled(false);
                    ((CustomButtonThree) customButton).setEnabled(false);
                }
        }
    }
}
