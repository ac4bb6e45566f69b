/*
 * A long click disables four buttons and plays soundIds[5] if sound is on. It then starts the
 * stored animation on the first button and posts a DelayedRunnable with code 13 to run 1500 ms
 * later.
 */
package app.poker.listeners;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;

import com.weldazo.five_play_poker.Main;

import tasks.DelayedRunnable;

// Long click plays the given animation on the first button
public final class LongClickAnimationListener implements View.OnLongClickListener {
	public final Main activity;
	public final Animation animation;
	public final Button button1, button2, button3, button4;
	public final Dialog dialog;

	public LongClickAnimationListener(final Main activity, final Button b1, final Button b2, final Button b3, final Button b4, final Animation animation, final Dialog dialog) {
		this.activity = activity;
		this.button1 = b1;
		this.button2 = b2;
		this.button3 = b3;
		this.button4 = b4;
		this.animation = animation;
		this.dialog = dialog;
	}

	@Override
	public final boolean onLongClick(final View v) {
		// The buttons stay disabled for the whole delay, and nothing in this listener enables them
		// again.
		button1.setEnabled(false);
		button2.setEnabled(false);
		button3.setEnabled(false);
		button4.setEnabled(false);


		if (activity.soundOn) {
			Main.soundPool.play(activity.soundIds[5], 1, 1, 0, 0, 1);
		}

		button1.startAnimation(animation);

		new Handler().postDelayed(
				new DelayedRunnable(this, 13),
				1500);
		// Returning true consumes the long press, so no ordinary click is delivered after it.
		return true;
	}
}
