/*
 * Handles clicks on the deal/draw button by reading and changing game state held on the Main
 * activity. Before the draw (dealPhase below 2) it does one of three things: it reacts to zero
 * credit, passes the click to firstButton when the bet costs more than the credit, or charges the
 * bet, clears holds, shuffles and moves to phase 1. In phase 2 it replaces every card position
 * that is not held in each played hand, taking cards from that hand's own deck, and then starts
 * the reveal through scheduleCardReveal. The stored buttons and views are only enabled, disabled
 * or relabelled here.
 */
package app.poker.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.weldazo.five_play_poker.CustomButtonThree;
import com.weldazo.five_play_poker.Main;
import com.weldazo.five_play_poker.R;

public final class ActionButtonListener implements View.OnClickListener {
    /**
     * Controls that are disabled during a deal or a draw; secondButton is also relabelled for the
     * draw.
     */
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final Button fourthButton;
    public final Button fifthButton;
    public final CustomButtonThree sixthButton;
    /**
     * Views for the five card positions, disabled once the draw starts.
     */
    public final View firstHoldView;
    public final View secondHoldView;
    public final View thirdHoldView;
    public final View fourthHoldView;
    public final View fifthHoldView;

    public final Main activity;

    public ActionButtonListener(Main activity, Button firstButton, Button secondButton, Button thirdButton, Button fourthButton, Button fifthButton, CustomButtonThree sixthButton, View firstHoldView, View secondHoldView, View thirdHoldView, View fourthHoldView, View fifthHoldView) {
        this.activity = activity;

        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;
        this.firstHoldView = firstHoldView;
        this.secondHoldView = secondHoldView;
        this.thirdHoldView = thirdHoldView;
        this.fourthHoldView = fourthHoldView;
        this.fifthHoldView = fifthHoldView;
    }

    @Override
    public final void onClick(View v) {
        // Zero credit is handled only before the draw. Two toasts are shown, then showRebuyDialog
        // on the third click.
        if (activity.cash == 0f && activity.dealPhase < 2) {
            // brokeCount is not reset here, so every click after the second also opens the rebuy
            // dialog. The click returns without dealing.
            activity.brokeCount++;

            if (activity.brokeCount <= 2) {
                Toast.makeText(activity, R.string.msg_broke, Toast.LENGTH_SHORT).show();
            } else {
                activity.showRebuyDialog();
            }

            return;
        }

        if (activity.dealPhase < 2) {
            // the current bet costs more than the credit left
            if (activity.betsPerHand * Main.unitValues[activity.unitLevel] * activity.selectHands > activity.cash) {
                // Hands the click to firstButton's own listener instead of dealing.
                firstButton.performClick();
            } else {
                // stop a running jackpot display before dealing
                if (activity.jackpotShowing) {
                    activity.showGameOver(1);
                    // A null token removes every pending callback and message on both handlers, so
                    // nothing queued on them runs after this deal starts.
                    activity.delayHandler.removeCallbacksAndMessages(null);
                    activity.resultHandler.removeCallbacksAndMessages(null);
                    activity.findViewById(R.id.JP_hand).clearAnimation();

                    if (activity.soundOn) {
                        Main.soundPool.stop(activity.jackpotStreamId);
                        Main.soundPool.play(activity.soundIds[16], 1f, 1f, 1, 0, 1f);
                    }

                    activity.jackpotShowing = false;
                }

                if (activity.soundOn) {
                    Main.soundPool.play(activity.soundIds[13], 1f, 1f, 0, 0, 1f);
                }

                // Holds from the previous hand are cleared before the new deal.
                activity.held1 = false;
                activity.held2 = false;
                activity.held3 = false;
                activity.held4 = false;
                activity.held5 = false;

                // total bet cost decreases credit, rounded to cents
                double credit = activity.cash;
                double cost = activity.betsPerHand * Main.unitValues[activity.unitLevel] * activity.selectHands;
                // Worked in double and rounded to whole cents. Example: 10.00 - 6.25 gives 375
                // cents, stored as 3.75.
                activity.cash = (float) (Math.round((credit - cost) * 100.0) / 100.0);

                // store how much was spent
                activity.statsPlayed += activity.betsPerHand * Main.unitValues[activity.unitLevel] * activity.selectHands;

                activity.handsPlayed += activity.selectHands;
                activity.gamesPlayed++;
                activity.adCounter++;

                activity.updateDisplay();

                activity.setupCardBacks();

                activity.showGameOver(0);
                // Phase 1 is still below 2, so another click would take the deal branch again; the
                // controls are disabled below, including secondButton itself.
                activity.dealPhase = 1;
                activity.shuffleDeck();

                secondButton.setText(R.string.draw);
                thirdButton.setEnabled(false);
                fourthButton.setEnabled(false);
                fifthButton.setEnabled(false);
                firstButton.setEnabled(false);
                secondButton.setEnabled(false);
                sixthButton.setEnabled(false);
            }
        // draw stage
        } else if (activity.dealPhase == 2) {
            if (activity.soundOn) {
                Main.soundPool.play(activity.soundIds[0], 1f, 1f, 0, 0, 1f);
            }

            secondButton.setEnabled(false);
            firstHoldView.setEnabled(false);
            secondHoldView.setEnabled(false);
            thirdHoldView.setEnabled(false);
            fourthHoldView.setEnabled(false);
            fifthHoldView.setEnabled(false);

            activity.setupCardBacks();

            activity.drawing = true;

            // next deck position to draw from, per hand
            int[] ii = new int[6];

            // Indexed by hand number, so hands 0 to 5 are covered. Hand 0 draws from position 7 of
            // its deck and the other hands from position 2.
            ii[0] = 7;

            ii[1] = 2;
            ii[2] = 2;
            ii[3] = 2;
            ii[4] = 2;
            ii[5] = 2;

            // replace every card of the first hand that is not held
            if (!activity.held1) {
                // Slots 1 to 5 are written and slot 0 is left alone. Example with positions 1 and
                // 3 held: slot 2 gets decks[0][7], slot 4 gets decks[0][8] and slot 5 gets
                // decks[0][9].
                activity.hands[0][1] = activity.decks[0][ii[0]];
                ii[0]++;
            }

            if (!activity.held2) {
                activity.hands[0][2] = activity.decks[0][ii[0]];
                ii[0]++;
            }

            if (!activity.held3) {
                activity.hands[0][3] = activity.decks[0][ii[0]];
                ii[0]++;
            }

            if (!activity.held4) {
                activity.hands[0][4] = activity.decks[0][ii[0]];
                ii[0]++;
            }

            if (!activity.held5) {
                // No increment is needed here because ii[0] is not read again.
                activity.hands[0][5] = activity.decks[0][ii[0]];
            }

            activity.handIndex = 0;

            // the other hands replace the same positions from their own decks
            if (activity.dealPhase == 2 && activity.selectHands > 1) {
                // Covers hands 1 to selectHands−1. The held flags are shared, so every hand replaces
                // the same positions.
                for (int i = 1; i <= activity.selectHands - 1; i++) {
                    // Example for hand 1 with nothing held: slots 1 to 5 take decks[1][2] through
                    // decks[1][6].
                    if (!activity.held1) {
                        activity.hands[i][1] = activity.decks[i][ii[i]];
                        ii[i]++;
                    }

                    if (!activity.held2) {
                        activity.hands[i][2] = activity.decks[i][ii[i]];
                        ii[i]++;
                    }

                    if (!activity.held3) {
                        activity.hands[i][3] = activity.decks[i][ii[i]];
                        ii[i]++;
                    }

                    if (!activity.held4) {
                        activity.hands[i][4] = activity.decks[i][ii[i]];
                        ii[i]++;
                    }

                    if (!activity.held5) {
                        activity.hands[i][5] = activity.decks[i][ii[i]];
                        ii[i]++;
                    }
                }
            }

            activity.handIndex = 0;

            // Starts the reveal from 0 once every hand holds its final cards.
            activity.scheduleCardReveal(0);
        }
    }
}
