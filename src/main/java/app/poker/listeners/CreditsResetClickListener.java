/*
 * Handles one button of the credit reset dialog, with its action fixed at construction. Action 0
 * only closes the dialog. Any other value also sets the shared cash on the host's activity to zero
 * and writes zero into the credits view.
 */
package app.poker.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.weldazo.five_play_poker.Main;
import com.weldazo.five_play_poker.R;

// Credit reset dialog No/Yes clicks
public final class CreditsResetClickListener implements View.OnClickListener {

	public final Dialog dialog;
	public final int action;
	public final MenuClickListener host;

	public CreditsResetClickListener(final MenuClickListener host, final Dialog dialog, final int action) {
		this.action = action;
		this.host = host;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		//   case 0: dismiss only
		//   default: dismiss and clear the credits
		switch (action) {
			case 0:
				if (host.main.soundOn) {
					Main.soundPool.play(host.main.soundIds[0], 1, 1, 0, 0, 1);
				}
				dialog.cancel();
				return;
			default:
				dialog.cancel();
				// The reset sound plays only when sound is on and there was cash to clear.
				if (host.main.soundOn && host.main.cash != 0) {
					Main.soundPool.play(host.main.soundIds[4], 1, 1, 0, 0, 1);
				}

				host.main.cash = 0;
				final TextView credits = host.main.findViewById(R.id.credits);
				// showCash picks the text format: "0.00" for cash and "0" for credits.
				if (host.main.showCash) {
					credits.setText("0.00");
				} else {
					credits.setText("0");
				}
		}
	}
}
