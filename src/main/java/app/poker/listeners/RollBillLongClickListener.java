/*
 * A long click runs the same bill roll as RollBillClickListener, but on button1 instead of the
 * roll button and without touching rebuyStage. All four buttons are disabled, soundIds[5] plays if
 * sound is on, the frame and view animations start, and a DelayedRunnable with code 12 is posted
 * after 2500 ms.
 */
package app.poker.listeners;

import android.app.Dialog;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.weldazo.five_play_poker.Main;
import com.weldazo.five_play_poker.R;

import tasks.DelayedRunnable;

// 1K bill roll long click
public final class RollBillLongClickListener implements View.OnLongClickListener {

	public final Main activity;
	public final Dialog dialog;
	public final Button button1, button2, button3, rollButton;

	public RollBillLongClickListener(final Main activity, final Button button1, final Button rollButton, final Button button2, final Button button3, final Dialog dialog) {
		this.activity = activity;
		this.button1 = button1;
		this.rollButton = rollButton;
		this.button2 = button2;
		this.button3 = button3;
		this.dialog = dialog;
	}

	@Override
	public final boolean onLongClick(final View v) {
		button1.setEnabled(false);
		rollButton.setEnabled(false);
		button2.setEnabled(false);
		button3.setEnabled(false);

		if (activity.soundOn) {
			Main.soundPool.play(activity.soundIds[5], 1, 1, 0, 0, 1);
		}

		button1.setBackgroundResource(R.drawable.anim_1k_roll);
		final AnimationDrawable rollAnimation = (AnimationDrawable) button1.getBackground();
		// AnimationDrawable implements Animatable, so this test only passes over a null
		// background.
		if (rollAnimation instanceof Animatable) {
			rollAnimation.start();
		}

		button1.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.feed_bill_roll));

		new Handler().postDelayed(
				new DelayedRunnable(this, 12),
				2500);
		// Returning true consumes the long press, so no ordinary click follows.
		return true;
	}
}
