/*
 * Handles clicks on buttons inside the game's dialogs, choosing its work from the action code
 * fixed at construction. Every branch first plays sound 0 when main.soundOn is set, then closes,
 * swaps or builds dialogs. Codes chain together: the stats code 3 builds a stats dialog whose
 * reset and OK buttons get new instances with codes 5 and 6, and code 5 hands this instance to
 * StatsResetClickListener for a confirm prompt. All views and counters are read from the shared
 * Main activity, so its fields must be set before a click arrives.
 */
package app.poker.listeners;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.weldazo.five_play_poker.Main;
import com.weldazo.five_play_poker.R;

import tasks.DelayedRunnable;

/**
 * A listener for any dialog button click in our game; the particular
 * action is differentiated by a unique code used in the constructor.
 */
public final class DialogClickListener implements View.OnClickListener {

  /**
   * Branch selector for onClick: codes 0 to 5 have their own cases and any other value falls to
   * default, which cancels the dialog.
   */
  public final int action;
  public final Main main;
  /**
   * The dialog this button sits in; codes 1, 2, 3 and 4 dismiss it and default cancels it, while
   * codes 0 and 5 leave it open.
   */
  public final Dialog dialog;

  public DialogClickListener(final Main main,
      final Dialog dialog, final int action) {
    this.action = action;
    this.main = main;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(final View view) {
    switch (action) {
      case 0:   // return from help
        if (main.soundOn) {
          Main.soundPool.play(main.soundIds[0], 1, 1, 0, 0, 1);
        }
        final TextView button = main.findViewById(R.id.button_help);
        // Undoes the paytable switch made in HelpDialogClickListener, which set the help_pay label
        // and a 0.95 scale.
        button.setText(main.getString(R.string.help) + "");
        button.setTextScaleX(1.2f);
        // The help dialog is not dismissed here; the rest of the return, marked with code 1, runs
        // in a DelayedRunnable posted 5 ms later on the current thread's Handler.
        new Handler().postDelayed(new DelayedRunnable(this, 1), 5);
        break;
      case 1:   // games selector return
        if (main.soundOn) {
          Main.soundPool.play(main.soundIds[0], 1, 1, 0, 0, 1);
        }
        dialog.dismiss();
        break;
      case 2:   // rebuy button
        if (main.soundOn) {
          Main.soundPool.play(main.soundIds[0], 1, 1, 0, 0, 1);
        }
        dialog.dismiss();
        main.showRebuyDialog();
        break;
      case 3:   // stats button
      {
        if (main.soundOn) {
          Main.soundPool.play(main.soundIds[0], 1, 1, 0, 0, 1);
        }
        // This runs before the local dialog below is declared, so it dismisses the field, the
        // dialog that held the stats button, not the new stats dialog.
        dialog.dismiss();
        
        final Dialog dialog = new Dialog(main);
        // requestFeature has to come before setContentView, or Android throws; the fullscreen flag
        // hides the status bar over the stats screen.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.stats);
        // Not cancelable, so the back key leaves it open and only the reset or OK button acts on
        // it.
        dialog.setCancelable(false);
        dialog.show();
        
        final Button reset = dialog.findViewById(R.id.stats_reset);
        reset.setSoundEffectsEnabled(false);
        reset.setOnClickListener(
            new DialogClickListener(main, dialog, 5));
        
        final Button ok = dialog.findViewById(R.id.stats_ok);
        ok.setSoundEffectsEnabled(false);
        // Code 6 has no case of its own, so the OK button falls to default and cancels this stats
        // dialog.
        ok.setOnClickListener(
            new DialogClickListener(main, dialog, 6));
        
        TextView show = dialog.findViewById(R.id.stats_games);
        show.setText(main.gamesPlayed + "");
        
        show = dialog.findViewById(R.id.stats_hands);
        show.setText(main.handsPlayed + "");
        
        show = dialog.findViewById(R.id.stats_moneyPlayed);
        show.setText(Main.moneyFormat.format(main.statsPlayed) + "");
        
        show = dialog.findViewById(R.id.stats_moneyWon);
        show.setText(Main.moneyFormat.format(main.statsWon) + "");
        
        float firstPercent = 0;
        
        // With no hands played this stays 0. Otherwise it is the percent of statsPlayed won back,
        // e.g. won 12 and played 20 gives 60.
        if ( ! (main.handsPlayed == 0)) {
          firstPercent = main.statsWon * 100 / main.statsPlayed;
        }
        
        show = dialog.findViewById(R.id.stats_percent);
        show.setText(Main.moneyFormat.format(firstPercent) + "");
        
        // Sized 21 so each rank index i from 1 to 20 is used directly; slots 0 and 14 stay null.
        final TextView[] ids = new TextView[21];
        for (int i = 1; i <= 20; i++) {
          // index 14 is skipped
          if (i == 14) {
            i = 15;
          }
          // Resolves the view id at run time from the name "stats_" + i, pairing each label with
          // handsWonCounts[i].
          int idResources = main.getResources().getIdentifier(
              "stats_" + i, "id", main.getPackageName());
          ids[i] = dialog.findViewById(idResources); 
          ids[i].setText(main.handsWonCounts[i] + "");
        }
        break;
      }
      case 4:
        if (main.soundOn) {
          Main.soundPool.play(main.soundIds[0], 1, 1, 0, 0, 1);
        }
        dialog.dismiss();
        break;
      case 5:   // reset from stats
        if (main.soundOn) {
          Main.soundPool.play(main.soundIds[0], 1, 1, 0, 0, 1);
        }
        
        // The confirm prompt opens over the stats dialog, which stays open beneath it.
        final Dialog dialog2 = new Dialog(main);
        dialog2.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog2.setContentView(R.layout.prompt);
        dialog2.setCancelable(false);
        dialog2.show();
        
        TextView prompt = dialog2.findViewById(R.id.prompt_txt);
        prompt.setText(main.getString(R.string.stats_reset_confirm) + "");
        
        final Button cancel = dialog2.findViewById(R.id.prompt_cancel);
        cancel.setSoundEffectsEnabled(false);
        cancel.setOnClickListener(
            new StatsResetClickListener(this, dialog2, 0));
        
        final Button ok2 = dialog2.findViewById(R.id.prompt_ok);
        ok2.setSoundEffectsEnabled(false);
        ok2.setOnClickListener(
            new StatsResetClickListener(this, dialog2, 1));
        break;
      default:   // closes dialog using cancel()
        if (main.soundOn) {
          Main.soundPool.play(main.soundIds[0], 1, 1, 0, 0, 1);
        }
        // cancel() fires any cancel listener set on the dialog and then dismisses it; the stats OK
        // button, code 6, lands here.
        dialog.cancel();
    }
  }
}
