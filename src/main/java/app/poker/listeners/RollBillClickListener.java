/*
 * A click disables all four buttons and advances rebuyStage on the activity. Up to stage 10, it
 * plays soundIds[5], runs a frame animation and a view animation on the roll button, and posts a
 * DelayedRunnable with code 10 after 2500 ms.
 */
package app.poker.listeners;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.weldazo.five_play_poker.Main;
import com.weldazo.five_play_poker.R;

import tasks.DelayedRunnable;

// 1K bill roll click
public final class RollBillClickListener implements View.OnClickListener {
	public final Main activity;
	public final Dialog dialog;
	public final Button button1, button2, button3, rollButton;

	public RollBillClickListener(final Main activity, final Button button1, final Button rollButton, final Button button2, final Button button3, final Dialog dialog) {
		this.activity = activity;
		this.button1 = button1;
		this.rollButton = rollButton;
		this.button2 = button2;
		this.button3 = button3;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		button1.setEnabled(false);
		rollButton.setEnabled(false);
		button2.setEnabled(false);
		button3.setEnabled(false);

		// The counter rises before the check, so a click at stage 10 reaches 11 and returns early,
		// leaving the buttons disabled.
		activity.rebuyStage++;
		if (activity.rebuyStage > 10) {
			return;
		}
		if (activity.soundOn) {
			Main.soundPool.play(activity.soundIds[5], 1, 1, 0, 0, 1);
		}

		rollButton.setBackgroundResource(R.drawable.anim_1k_roll);
		// The background is set first so that getBackground returns the frame animation to start.
		final AnimationDrawable rollAnimation = (AnimationDrawable) rollButton.getBackground();
		if (rollAnimation != null) {
			rollAnimation.start();
		}

		rollButton.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.feed_bill_roll));

		new Handler().postDelayed(
				new DelayedRunnable(this, 10),
				2500);
	}
}
