/*
 * Cycles one of three settings on the shared Main activity, chosen by the action given at
 * construction: volume, deal speed or credit unit. Each click raises the activity's counter and
 * wraps it back to 0 past its top. It then updates the button lights and the state tied to that
 * level: the sound flag and system music volume, the deal delay, or the credits display.
 * Credit-unit clicks are ignored unless dealPhase is 0 or below.
 */
package app.poker.listeners;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.weldazo.five_play_poker.CustomButtonThree;
import com.weldazo.five_play_poker.Main;
import com.weldazo.five_play_poker.R;

import helpers.ViewHelper;

// Volume, speed and credit-unit cycle button clicks
public final class CycleButtonClickListener implements View.OnClickListener {
	public final Main activity;
	public final CustomButtonThree button;

	public final int action;

	public CycleButtonClickListener(final Main activity, final CustomButtonThree button, final int action) {
		this.action = action;
		this.activity = activity;
		this.button = button;
	}

	@Override
	public final void onClick(final View v) {
		//   action 0: cycle volume
		//   action 1: cycle speed
		//   default: cycle credit units
		switch (action) {
			case 0: {
				// Volume runs through six levels, 0 to 5, and a click at 5 wraps to 0.
				activity.volume++;
				if (activity.volume > 5) {
					activity.volume = 0;
				}
				//set lights
				if (activity.volume == 0) {
					ViewHelper.setUnitLights(button, false, false, false);
				}
				if (activity.volume == 1) {
					ViewHelper.setUnitLights(button, true, false, false);
				}
				if (activity.volume == 2) {
					ViewHelper.setUnitLights(button, false, true, false);
				}
				if (activity.volume == 3) {
					ViewHelper.setUnitLights(button, true, true, false);
				}
				if (activity.volume == 4) {
					ViewHelper.setUnitLights(button, true, false, true);
				}
				if (activity.volume == 5) {
					ViewHelper.setUnitLights(button, true, true, true);
				}

				// Level 0 mutes and pauses all sound pool streams. Any higher level turns sound
				// back on and plays a click as feedback.
				if (activity.volume == 0) {
					activity.soundOn = false;
					Main.soundPool.autoPause();
				}
				if (activity.volume > 0) {
					activity.soundOn = true;
					Main.soundPool.play(activity.soundIds[1], 1, 1, 0, 0, 1);
				}
				//Level: max 5 *0.2=1
				final AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
				final float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				// With a stream maximum of 15, level 3 gives (int)(3 * 0.2 * 15) = 9 and level 5
				// gives the full 15. The cast truncates any fraction.
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (activity.volume * 0.2f * maxVolume), 0); //volume%
				break;
			}
			case 1: {
				if (activity.soundOn) {
					Main.soundPool.play(activity.soundIds[0], 1, 1, 0, 0, 1);
				}
				// Speed wraps from 3 to 0, and higher levels shorten dealDelayMs from 100 to 50,
				// 30 and 10.
				activity.speedLevel++;
				if (activity.speedLevel > 3) {
					activity.speedLevel = 0;
				}
				if (activity.speedLevel == 0) {
					activity.dealDelayMs = 100;
				}
				if (activity.speedLevel == 1) {
					activity.dealDelayMs = 50;
				}
				if (activity.speedLevel == 2) {
					activity.dealDelayMs = 30;
				}
				if (activity.speedLevel == 3) {
					activity.dealDelayMs = 10;
				}

				// The two lights show the speed level in binary, with one as the low bit and two
				// as the high bit, so level 3 lights both.
				if (activity.speedLevel == 0) {
					button.setOne(false);
					button.setTwo(false);
				}
				if (activity.speedLevel == 1) {
					button.setOne(true);
					button.setTwo(false);
				}
				if (activity.speedLevel == 2) {
					button.setOne(false);
					button.setTwo(true);
				}
				if (activity.speedLevel == 3) {
					button.setOne(true);
					button.setTwo(true);
				}
				break;
			}
			default: {
				// When dealPhase is above 0 the click does nothing, not even the press animation
				// or the sound.
				if (activity.dealPhase <= 0)
				{
					button.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.press));

					if (activity.soundOn) {
						Main.soundPool.play(activity.soundIds[1], 1, 1, 0, 0, 1);
					}
					activity.unitLevel++;
					if (activity.unitLevel > 3) {
						activity.unitLevel = 0;
					}
					//set lights
					final CustomButtonThree b3 = activity.findViewById(R.id.button_units);
					if (activity.unitLevel == 0) {
						ViewHelper.setUnitLights(b3, false, false, false);
					}
					if (activity.unitLevel == 1) {
						ViewHelper.setUnitLights(b3, true, false, false);
					}
					if (activity.unitLevel == 2) {
						ViewHelper.setUnitLights(b3, false, true, false);
					}
					if (activity.unitLevel == 3) {
						ViewHelper.setUnitLights(b3, true, true, false);
					}
					if (activity.unitLevel == 4) {
						ViewHelper.setUnitLights(b3, true, true, true);
					}

					//Update screen credits
					final TextView credits = activity.findViewById(R.id.credits);
					final TextView credit_txt = activity.findViewById(R.id.credit_txt);
					if (activity.showCash) {
						credits.setText("" + Main.moneyFormat.format(activity.cash));
						credit_txt.setText(activity.getString(R.string.cash));
					} else {
						// Credits are cash scaled by the multiplier for the unit level and
						// truncated to int, so a multiplier of 4 with cash of 2.5 would show 10.
						// unitLevel wraps at 3, so only indexes 0 to 3 of creditMultipliers are
						// read.
						credits.setText("" + (int) (Main.creditMultipliers[activity.unitLevel] * activity.cash));
						credit_txt.setText(activity.getString(R.string.credit));
					}
				}
				break;
			}
		}
	}
}
