/*
 * A long click mutes sound on the shared activity by setting volume to 0, clearing soundOn and
 * pausing sound pool streams, and turns off all three lights. Unlike the volume cycle, it leaves
 * the system music volume unchanged.
 */
package app.poker.listeners;

import android.view.View;

import com.weldazo.five_play_poker.CustomButtonThree;
import com.weldazo.five_play_poker.Main;

// Long click mutes the sound and clears the button lights
public final class ResetLongClickListener implements View.OnLongClickListener {

	public final Main activity;
	public final CustomButtonThree button;

	public ResetLongClickListener(final Main activity, final CustomButtonThree button) {
		this.activity = activity;
		this.button = button;
	}

	@Override
	public final boolean onLongClick(final View v) {

		activity.volume = 0;
		activity.soundOn = false;
		Main.soundPool.autoPause();
		button.setOne(false);
		button.setTwo(false);
		button.setThree(false);
		button.refreshDrawableState();

		return true;
	}
}
