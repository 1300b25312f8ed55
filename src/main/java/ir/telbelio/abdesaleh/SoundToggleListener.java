/*
 * Toggles the dashboard sound, keeping the activity's soundOn flag and button image in step so
 * onResume knows whether to restart. A start that throws IllegalStateException is answered with a
 * pause, yet the flag and icon still switch to on.
 */
package ir.telbelio.abdesaleh;

import android.view.View;

final class SoundToggleListener implements View.OnClickListener {
	final DashboardActivity activity;

	SoundToggleListener(DashboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.soundOn) {
			activity.player.pause();
			activity.soundOn = false;
			activity.soundButton.setImageResource(R.drawable.btn_sound_off);
		} else {
			try {
				activity.player.start();
			} catch (IllegalStateException e) {
				activity.player.pause();
			}
			activity.soundOn = true;
			activity.soundButton.setImageResource(R.drawable.btn_sound_on);
		}
	}
}
