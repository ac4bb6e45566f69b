/*
 * Opens a full-screen help dialog that shows the paytable for the activity's current game type. A
 * click builds the dialog and copies the matching static paytable and the activity's hand names.
 * It then reorders and relabels some upper rows for games 1, 3, 4, 5 and 6. Two loops fill the
 * name column and five payout columns, looking up each view by a generated id name. Last, the
 * dialog's two buttons get HelpDialogClickListener instances with actions 0 and 1.
 */
package app.poker.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.five_play_poker.Main;
import com.weldazo.five_play_poker.R;

// Shows the paytable help dialog for the current game type.
public final class HelpPaytableClickListener implements View.OnClickListener {
	public final Main activity;
	public final Button button;
	public final Dialog dialog;
	public final String lang;

	public HelpPaytableClickListener(final Main activity, final String lang, final Dialog dialog, final Button button) {
		this.activity = activity;
		this.lang = lang;
		this.dialog = dialog;
		this.button = button;
	}

	@Override
	public final void onClick(final View v) {
		// The click sound is skipped when payHelpMode is set, even with sound on.
		if (activity.soundOn) {
			if (!activity.payHelpMode) {
				Main.soundPool.play(activity.soundIds[0], 1, 1, 0, 0, 1);
			}
		}
		// This local dialog hides the dialog field; the new dialog is the one that gets filled and
		// handed to the return listeners.
		final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setContentView(R.layout.help_paytable);
		dialog.show();

		// Scale paytable layout horizontally
		if (activity.scaleX != 1f) {
			final RelativeLayout helpLayout = dialog.findViewById(R.id.help_paytable);
			helpLayout.setScaleX(activity.scaleX);
		}

		// lines is the number of hand rows shown. For a gameType outside 0 to 6 it stays 0, both
		// loops skip and the title is empty.
		int lines = 0;
		int[] displayPaytable = new int[13];
		// Both arrays are cloned, so the swaps below touch only these copies and never Main's
		// paytables or the activity's payoutNames.
		String[] displayVlabel = activity.payoutNames.clone();
		String version;

		if (activity.gameType == 0) {
			lines = 9;
			displayPaytable = Main.payTable0.clone();
			version = activity.getString(R.string.game0);
		} else {
			// Only the first test has an else. It gives version a value for every other type, and
			// the later blocks overwrite it.
			version = "";
		}

		if (activity.gameType == 1) {
			lines = 11;
			displayPaytable = Main.payTable1.clone();
			displayVlabel[7] = activity.getString(R.string.four5Kcase);
			displayVlabel[11] = activity.getString(R.string.royal);
			displayVlabel[10] = activity.getString(R.string.straightFlush);
			displayVlabel[9] = activity.getString(R.string.fourAces);
			displayVlabel[8] = activity.getString(R.string.four234s);
			// Game 1 exchanges the top four payouts in pairs: display 11 takes table 9, 10 takes
			// 8, 9 takes 11 and 8 takes 10, with the labels set to match.
			displayPaytable[11] = Main.payTable1[9];
			displayPaytable[10] = Main.payTable1[8];
			displayPaytable[9] = Main.payTable1[11];
			displayPaytable[8] = Main.payTable1[10];
			version = activity.getString(R.string.game1);
		}

		if (activity.gameType == 2) {
			lines = 10;
			displayPaytable = Main.payTable2.clone();
			version = activity.getString(R.string.game2);
		}

		if (activity.gameType == 3) {
			// Games 3 and 5 use indexes up to 13, so their paytable and payoutNames must hold at
			// least 14 entries.
			lines = 13;
			displayPaytable = Main.payTable3.clone();
			displayVlabel[12] = activity.getString(R.string.straightFlush);
			displayVlabel[13] = activity.getString(R.string.royal);
			displayVlabel[11] = activity.getString(R.string.fourA234);
			displayVlabel[10] = activity.getString(R.string.four234s_wA234case);
			displayVlabel[9] = activity.getString(R.string.fourAces);
			displayVlabel[8] = activity.getString(R.string.four234s);
			displayVlabel[7] = activity.getString(R.string.four5Kcase);

			displayPaytable[13] = Main.payTable3[9];
			displayPaytable[12] = Main.payTable3[8];

			displayPaytable[11] = Main.payTable3[13];
			displayPaytable[10] = Main.payTable3[12];
			displayPaytable[9] = Main.payTable3[11];
			displayPaytable[8] = Main.payTable3[10];
			version = activity.getString(R.string.game3);
		}

		if (activity.gameType == 4) {
			lines = 11;
			displayPaytable = Main.payTable4.clone();
			displayVlabel[11] = activity.getString(R.string.royal);
			displayVlabel[10] = activity.getString(R.string.five);
			displayVlabel[9] = activity.getString(R.string.royalWild);
			displayVlabel[8] = activity.getString(R.string.straightFlush);
			displayPaytable[11] = Main.payTable4[9];
			displayPaytable[10] = Main.payTable4[8];
			displayPaytable[9] = Main.payTable4[11];
			displayPaytable[8] = Main.payTable4[10];
			version = activity.getString(R.string.game4);
		}

		if (activity.gameType == 5) {
			lines = 13;
			displayPaytable = Main.payTable5.clone();
			displayVlabel[12] = activity.getString(R.string.straightFlush);
			displayVlabel[13] = activity.getString(R.string.royal);

			displayVlabel[11] = activity.getString(R.string.fourA234);
			displayVlabel[10] = activity.getString(R.string.four234s_wA234case);
			displayVlabel[9] = activity.getString(R.string.fourAces);
			displayVlabel[8] = activity.getString(R.string.four234s);
			displayVlabel[7] = activity.getString(R.string.four5Kcase);

			displayPaytable[13] = Main.payTable5[9];
			displayPaytable[12] = Main.payTable5[8];

			displayPaytable[11] = Main.payTable5[13];
			displayPaytable[10] = Main.payTable5[12];
			displayPaytable[9] = Main.payTable5[11];
			displayPaytable[8] = Main.payTable5[10];
			version = activity.getString(R.string.game5);
		}

		if (activity.gameType == 6) {
			lines = 13;
			displayPaytable = Main.payTable6.clone();
			displayVlabel[7] = activity.getString(R.string.five_6Kcase);
			// Game 6 rotates indexes 10 to 13: display 10 takes table 11, 11 takes 12, 12 takes 13
			// and 13 takes 10.
			displayPaytable[11] = Main.payTable6[12];
			displayPaytable[10] = Main.payTable6[11];
			displayPaytable[12] = Main.payTable6[13];
			displayPaytable[13] = Main.payTable6[10];
			displayVlabel[13] = activity.getString(R.string.royalNo2s);
			displayVlabel[12] = activity.getString(R.string.fourDeuces_withAce);
			displayVlabel[11] = activity.getString(R.string.five_aces);
			displayVlabel[10] = activity.getString(R.string.five_345);
			version = activity.getString(R.string.game6);
		}

		((TextView) dialog.findViewById(R.id.paytable_game)).setText(version);

		// Rows are 1-based, so slot 0 and any slots above lines stay null. Row r shows index lines
		// - r + 1: with 9 lines, row 1 shows index 9 and row 9 shows index 1, so index 0 is never
		// displayed.
		final TextView payouts_name_txt[] = new TextView[15];
		for (int row = 1; row <= lines; row++) {
			final String perLine = "payName_" + row;
			// The layout must define payName_1 up to payName_<lines>, which are found by name
			// through getIdentifier.
			payouts_name_txt[row] = dialog.findViewById(activity.getResources().getIdentifier(perLine, "id", activity.getPackageName()));
			// Some hand names keep their original case
			if ((activity.gameType == 1 && (row == 4 || row == 5)) ||
					(activity.gameType == 3 && (row == 4 || row == 6 || row == 7)) ||
					(activity.gameType == 5 && (row == 4 || row == 6 || row == 7)) ||
					(activity.gameType == 6 && row == 7)) {
				payouts_name_txt[row].setText(displayVlabel[lines - row + 1] + "..................................");
			} else {
				payouts_name_txt[row].setText((displayVlabel[lines - row + 1] + "..................................").toUpperCase());
			}
			// Only games with more than 9 rows set visibility here; for 9-row games the layout's
			// own setting stands.
			if (lines > 9) {
				payouts_name_txt[row].setVisibility(View.VISIBLE);
			}
		}

		final TextView payouts_txt[] = new TextView[15];
		// lvl is the column multiplier from 1 to 5, so a base payout of 50 shows 50, 100, 150, 200
		// and 250 across the row.
		for (int lvl = 1; lvl < 6; lvl++) {
			for (int row = 1; row <= lines; row++) {
				final String perLine = "payouts" + lvl + "_" + row;
				payouts_txt[row] = dialog.findViewById(activity.getResources().getIdentifier(perLine, "id", activity.getPackageName()));
				payouts_txt[row].setText((displayPaytable[lines - row + 1] * lvl) + " ");
				// In column 5, row 1 always shows the fixed text 4000 instead of five times its
				// base, and game 5 does the same for row 3.
				if (lvl == 5) {
					if (row == 1) {
						payouts_txt[row].setText("4000 ");
					}
				}
				if (activity.gameType == 5) {
					if (lvl == 5) {
						if (row == 3) {
							payouts_txt[row].setText("4000 ");
						}
					}
				}
				if (lines > 9) {
					payouts_txt[row].setVisibility(View.VISIBLE);
				}
			}
		}

		//Add return buttons
		final Button button1 = dialog.findViewById(R.id.button_helpReturn2);
		// System click sounds are turned off on both buttons. button_helpReturn2 gets action 0 and
		// button_helpBack gets action 1, and both are tied to the new dialog.
		button1.setSoundEffectsEnabled(false);
		button1.setOnClickListener(new HelpDialogClickListener(this, dialog, 0));

		final Button button2 = dialog.findViewById(R.id.button_helpBack);
		button2.setSoundEffectsEnabled(false);
		button2.setOnClickListener(new HelpDialogClickListener(this, dialog, 1));
	}
}
