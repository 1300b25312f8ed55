/*
 * Runnable posted through a Handler by the splash screen. run opens DashboardActivity, then
 * finishes the splash so Back does not return to it.
 */
package ir.telbelio.abdesaleh;

import android.content.Intent;

final class SplashDelayThread extends Thread {
	final SplashScreenMEIActivity activity;

	SplashDelayThread(SplashScreenMEIActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity, DashboardActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
