/*
 * Applies a game choice from the selection dialog to the shared Main activity. The mode fixed at
 * construction sets gameType: modes 0 to 5 map to the same number and any other value maps to 6.
 * The activity then refreshes its payout labels and payout wins and shows all cards. If the new
 * game differs from the one captured at construction, six panels are hidden. Last, a
 * DelayedRunnable with code mode + 3, from 3 to 9, is posted to run 20 ms later.
 */
package app.poker.listeners;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.weldazo.five_play_poker.Main;

import tasks.DelayedRunnable;

// Game selection button clicks
public final class GameModeClickListener implements View.OnClickListener {
	public final Main activity;
	public final Dialog dialog;
	/**
	 * The six panels are hidden together on a game change, and this listener only ever hides them.
	 */
	public final RelativeLayout panelA, panelB, panelC, panelD, panelE, panelF;
	public final int mode;
	/**
	 * Snapshot of the game type passed in at construction. It keeps that value even after a click
	 * changes the activity's gameType.
	 */
	public final int currentMode;

	public GameModeClickListener(final Main activity, final int currentGameMode, final RelativeLayout panelA, final RelativeLayout panelB, final RelativeLayout panelC, final RelativeLayout panelD, final RelativeLayout panelE, final RelativeLayout panelF, final Dialog dialog, final int mode) {
		this.mode = mode;
		this.activity = activity;
		this.currentMode = currentGameMode;
		this.panelA = panelA;
		this.panelB = panelB;
		this.panelC = panelC;
		this.panelD = panelD;
		this.panelE = panelE;
		this.panelF = panelF;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		// Each mode selects the game type with the same number
		switch (this.mode) {
			case 0: {
				if (activity.soundOn) {
					Main.soundPool.play(activity.soundIds[1], 1, 1, 0, 0, 1);
				}
				// gameType is set first, so the refresh calls below are made with the new game
				// already stored on the activity.
				activity.gameType = 0;
				activity.setPayoutLabels();
				activity.setPayoutWins();
				activity.showAllCards();
				// Picking the game already in play leaves the panels as they are; for example,
				// currentMode 2 with mode 2 hides nothing.
				if (currentMode != activity.gameType) {
					panelA.setVisibility(View.GONE);
					panelB.setVisibility(View.GONE);
					panelC.setVisibility(View.GONE);
					panelD.setVisibility(View.GONE);
					panelE.setVisibility(View.GONE);
					panelF.setVisibility(View.GONE);
				}
				// new Handler() binds to the calling thread's looper, so the runnable with code 3
				// runs on the UI thread at least 20 ms after this click returns.
				new Handler().postDelayed(
						new DelayedRunnable(this, 3), 20);
				break;
			}
			case 1: {
				if (activity.soundOn) {
					Main.soundPool.play(activity.soundIds[1], 1, 1, 0, 0, 1);
				}
				activity.gameType = 1;
				activity.setPayoutLabels();
				activity.setPayoutWins();
				activity.showAllCards();
				if (currentMode != activity.gameType) {
					panelA.setVisibility(View.GONE);
					panelB.setVisibility(View.GONE);
					panelC.setVisibility(View.GONE);
					panelD.setVisibility(View.GONE);
					panelE.setVisibility(View.GONE);
					panelF.setVisibility(View.GONE);
				}
				// Mode 1 posts code 4, and every case follows the same mode + 3 rule.
				new Handler().postDelayed(
						new DelayedRunnable(this, 4), 20);
				break;
			}
			case 2: {
				if (activity.soundOn) {
					Main.soundPool.play(activity.soundIds[1], 1, 1, 0, 0, 1);
				}
				activity.gameType = 2;
				activity.setPayoutLabels();
				activity.setPayoutWins();
				activity.showAllCards();
				if (currentMode != activity.gameType) {
					panelA.setVisibility(View.GONE);
					panelB.setVisibility(View.GONE);
					panelC.setVisibility(View.GONE);
					panelD.setVisibility(View.GONE);
					panelE.setVisibility(View.GONE);
					panelF.setVisibility(View.GONE);
				}
				new Handler().postDelayed(
						new DelayedRunnable(this, 5), 20);
				break;
			}
			case 3: {
				if (activity.soundOn) {
					Main.soundPool.play(activity.soundIds[1], 1, 1, 0, 0, 1);
				}
				activity.gameType = 3;
				activity.setPayoutLabels();
				activity.setPayoutWins();
				activity.showAllCards();
				if (currentMode != activity.gameType) {
					panelA.setVisibility(View.GONE);
					panelB.setVisibility(View.GONE);
					panelC.setVisibility(View.GONE);
					panelD.setVisibility(View.GONE);
					panelE.setVisibility(View.GONE);
					panelF.setVisibility(View.GONE);
				}
				new Handler().postDelayed(
						new DelayedRunnable(this, 6), 20);
				break;
			}
			case 4: {
				if (activity.soundOn) {
					Main.soundPool.play(activity.soundIds[1], 1, 1, 0, 0, 1);
				}
				activity.gameType = 4;
				activity.setPayoutLabels();
				activity.setPayoutWins();
				activity.showAllCards();
				if (currentMode != activity.gameType) {
					panelA.setVisibility(View.GONE);
					panelB.setVisibility(View.GONE);
					panelC.setVisibility(View.GONE);
					panelD.setVisibility(View.GONE);
					panelE.setVisibility(View.GONE);
					panelF.setVisibility(View.GONE);
				}
				new Handler().postDelayed(
						new DelayedRunnable(this, 7), 20);
				break;
			}
			case 5: {
				if (activity.soundOn) {
					Main.soundPool.play(activity.soundIds[1], 1, 1, 0, 0, 1);
				}
				activity.gameType = 5;
				activity.setPayoutLabels();
				activity.setPayoutWins();
				activity.showAllCards();
				if (currentMode != activity.gameType) {
					panelA.setVisibility(View.GONE);
					panelB.setVisibility(View.GONE);
					panelC.setVisibility(View.GONE);
					panelD.setVisibility(View.GONE);
					panelE.setVisibility(View.GONE);
					panelF.setVisibility(View.GONE);
				}
				new Handler().postDelayed(
						new DelayedRunnable(this, 8), 20);
				break;
			}
			// Any mode outside 0 to 5 selects game 6 and posts code 9.
			default: {
				if (activity.soundOn) {
					Main.soundPool.play(activity.soundIds[1], 1, 1, 0, 0, 1);
				}
				activity.gameType = 6;
				activity.setPayoutLabels();
				activity.setPayoutWins();
				activity.showAllCards();
				if (currentMode != activity.gameType) {
					panelA.setVisibility(View.GONE);
					panelB.setVisibility(View.GONE);
					panelC.setVisibility(View.GONE);
					panelD.setVisibility(View.GONE);
					panelE.setVisibility(View.GONE);
					panelF.setVisibility(View.GONE);
				}
				new Handler().postDelayed(
						new DelayedRunnable(this, 9), 20);
				break;
			}
		}
	}
}
