/*
 * On each touch event, stores the seek bar progress plus font_size_min as the "font_size" string
 * and refreshes the text adapter so rows rebind at that size. Returning false lets the seek bar
 * process the touch too.
 */
package ir.telbelio.abdesaleh;

import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

final class TextSeekBarTouchListener implements View.OnTouchListener {
	final ShowTextActivity activity;

	TextSeekBarTouchListener(ShowTextActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		SeekBar seekBar = (SeekBar) view;
		activity.prefsEditor = activity.prefs.edit();
		activity.prefsEditor.putString(
				"font_size",
				String.valueOf(seekBar.getProgress()
						+ (int) (activity.getResources().getDimension(R.dimen.font_size_min))));
		// commit writes before returning, so the refresh reads the new value.
		activity.prefsEditor.commit();
		activity.adapter.refresh();
		return false;
	}
}
