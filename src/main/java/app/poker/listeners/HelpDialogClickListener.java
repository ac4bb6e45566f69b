/*
 * Switches the help dialog between the help page and the paytable, with a third mode built from an
 * e3_2 instance. Codes 0 and 1 take owner as the HelpPaytableClickListener that created them. Code
 * 0 sets main's payHelpMode, relabels and rescales the help button and defers the rest to a
 * DelayedRunnable with code 2. Code 1 clears payHelpMode, rescales the listener's button and
 * dismisses the dialog. MenuClickListener's help branch reads payHelpMode to reopen straight on
 * the paytable.
 */
package app.poker.listeners;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.weldazo.five_play_poker.Main;
import com.weldazo.five_play_poker.R;

import i.a_2;
import j.e3_2;
import tasks.DelayedRunnable;

/**
 * A listener for any help dialog button click in our game.
 */
public final class HelpDialogClickListener implements View.OnClickListener {

  public final int action;
  /**
   * Held as Object so one field serves both constructors; each branch casts it to the type its
   * constructor stored, so an action paired with the wrong owner throws ClassCastException.
   */
  public final Object owner;
  public final Object dialog;

  public HelpDialogClickListener(
      final HelpPaytableClickListener helpListener, final Dialog dialog, final int action) {
    this.action = action;
    this.owner = helpListener;
    this.dialog = dialog;
  }

  public HelpDialogClickListener(final e3_2 popupMenu) {
    // The second constructor always sets action 2, which falls to the default branch.
    this.action = 2;
    this.owner = popupMenu;
    this.dialog = new a_2(
        popupMenu.a.getContext(), popupMenu.h);
  }

  @Override
  public final void onClick(final View view) {
    switch (action) {
      case 0:   // help
        final HelpPaytableClickListener listener1 =
            (HelpPaytableClickListener) owner;
        if (listener1.activity.soundOn) {
          Main.soundPool.play(listener1.activity.soundIds[0], 1, 1, 0, 0, 1);
        }
        // Left on, this flag makes the next help opening go straight to the paytable.
        listener1.activity.payHelpMode = true;
        final TextView button = listener1.activity.findViewById(R.id.button_help);
        button.setText(listener1.activity.getString(R.string.help_pay) + "");
        button.setTextScaleX(0.95f);
        // For Spanish and French the later call replaces the 0.95 scale with 0.65.
        if (listener1.lang.equals("es")) {
          button.setTextScaleX(0.65f);
        }
        if (listener1.lang.equals("fr")) {
          button.setTextScaleX(0.65f);
        }
        // The dialog stays open here; code 2 marks the step run 5 ms later.
        new Handler().postDelayed(new DelayedRunnable(this, 2), 5);
        break;
      case 1:   // return from paytable
        final HelpPaytableClickListener listener2 =
            (HelpPaytableClickListener) owner;
        if (listener2.activity.soundOn) {
          Main.soundPool.play(listener2.activity.soundIds[0], 1, 1, 0, 0, 1);
        }
        // Cleared so the next help opening starts on the help page.
        listener2.activity.payHelpMode = false;
        
        if (listener2.lang.equals("es")) {
          listener2.button.setTextScaleX(0.65f);
        }
        
        if (listener2.lang.equals("fr")) {
          listener2.button.setTextScaleX(0.65f);
        }
        
        ((Dialog) dialog).dismiss();
        break;
      default:   // only reads the window callback
        final e3_2 popupMenu1 = (e3_2) owner;
        final Window.Callback callback1 = popupMenu1.k;
        break;
    }
  }
}
