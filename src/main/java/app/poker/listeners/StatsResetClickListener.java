package app.poker.listeners;

import android.app.Dialog;
import android.view.View;

import com.weldazo.five_play_poker.Main;

// Stats reset dialog No/Yes clicks
public final class StatsResetClickListener implements View.OnClickListener {

	public final Dialog dialog;
	public final int action;
	public final DialogClickListener host;

	public StatsResetClickListener(final DialogClickListener host, final Dialog dialog, final int action) {
		this.action = action;
		this.host = host;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		//   case 0: dismiss only
		//   default: dismiss both dialogs and zero all stats counters
		switch (action) {
			// No closes only the reset dialog; the stats dialog stays open.
			case 0:
				if (host.main.soundOn) {
					Main.soundPool.play(host.main.soundIds[0], 1, 1, 0, 0, 1);
				}
				dialog.cancel();
				return;
			default:
				if (host.main.soundOn) {
					Main.soundPool.play(host.main.soundIds[0], 1, 1, 0, 0, 1);
				}
				//Close both dialogs
				dialog.cancel(); //Reset dialog
				host.dialog.cancel(); //Stats dialog

				host.main.gamesPlayed = 0;
				host.main.handsPlayed = 0;
				host.main.statsPlayed = 0;
				host.main.statsWon = 0;
				// handsWonCounts must hold at least handTypeCount entries; only that many are
				// cleared.
				for (int i = 0; i < host.main.handTypeCount; i++) {
					host.main.handsWonCounts[i] = 0;
				}
		}
	}
}
