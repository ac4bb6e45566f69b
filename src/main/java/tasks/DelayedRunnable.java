/*
 * Finishes what a listener started after a delay. run switches on code, casts owner to the
 * listener type that code expects, and then either dismisses dialogs or credits a rebuy bill
 * through feedBill. owner and code must match: a wrong pairing fails the cast with
 * ClassCastException.
 */
package tasks;

import android.app.Dialog;
import android.widget.Button;

import com.weldazo.five_play_poker.Main;

import app.poker.listeners.DialogClickListener;
import app.poker.listeners.GameButtonListener;
import app.poker.listeners.GameModeClickListener;
import app.poker.listeners.HelpDialogClickListener;
import app.poker.listeners.HelpPaytableClickListener;
import app.poker.listeners.LongClickAnimationListener;
import app.poker.listeners.RollBillClickListener;
import app.poker.listeners.RollBillLongClickListener;

/**
 * The step that follows a listener's delay; owner is the listener that posted it. Codes: 1 closes
 * help, 2 closes the pay-table help and the help under it, 3 to 9 close the game selector, 10 and
 * 12 feed the $1000 bill, 11 and 13 the $100 bill.
 */
public final class DelayedRunnable implements Runnable {
    public final Object owner;
    public final int code;

    public DelayedRunnable(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public final void run() {
        switch (code) {
            case 1:
                ((DialogClickListener) owner).dialog.dismiss();
                break;
            case 2: {
                // Closes two dialogs: this listener's own, and the one held by the
                // HelpPaytableClickListener it keeps as owner.
                HelpDialogClickListener listener = (HelpDialogClickListener) owner;
                ((Dialog) listener.dialog).dismiss();
                ((HelpPaytableClickListener) listener.owner).dialog.dismiss();
                break;
            }
            case 10: {
                RollBillClickListener listener = (RollBillClickListener) owner;
                feedBill(listener.activity, 1000f, listener.button1, listener.rollButton, listener.button2, listener.button3);
                break;
            }
            case 11: {
                GameButtonListener listener = (GameButtonListener) owner;
                feedBill(listener.activity, 100f, listener.primaryButton, listener.secondaryButton, listener.thirdButton, listener.fourthButton);
                break;
            }
            case 12: {
                RollBillLongClickListener listener = (RollBillLongClickListener) owner;
                feedBill(listener.activity, 1000f, listener.button1, listener.rollButton, listener.button2, listener.button3);
                break;
            }
            case 13: {
                LongClickAnimationListener listener = (LongClickAnimationListener) owner;
                feedBill(listener.activity, 100f, listener.button1, listener.button2, listener.button3, listener.button4);
                break;
            }
            // Every code not listed above lands here, not only 3 to 9, and each one expects a
            // GameModeClickListener.
            default:
                ((GameModeClickListener) owner).dialog.dismiss();
                break;
        }
    }

    // Adds the bill to cash, shows the new credits and gives the rebuy dialog its buttons back
    private static void feedBill(Main activity, float amount, Button b1, Button b2, Button b3, Button b4) {
        // Cash is raised before updateDisplay so the credits show the new amount, and the four
        // buttons are enabled only after that. For example, 500 in cash plus the $1000 bill gives
        // 1500.
        activity.cash += amount;
        activity.updateDisplay();
        b1.setEnabled(true);
        b2.setEnabled(true);
        b3.setEnabled(true);
        b4.setEnabled(true);
    }
}
