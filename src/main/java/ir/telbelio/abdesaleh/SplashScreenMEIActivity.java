/*
 * Shows a full-screen portrait splash while a sound plays, then after splashDelayMs hands over to
 * DashboardActivity by posting SplashDelayThread on a Handler. The player is kept in no field; its
 * completion listener releases it.
 */
package ir.telbelio.abdesaleh;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

public class SplashScreenMEIActivity extends Activity {

	/**
	 * Fixed at 3000 ms, independent of how long the sound lasts.
	 */
	private int splashDelayMs = 3000;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.splash);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		MediaPlayer mp = MediaPlayer.create(SplashScreenMEIActivity.this,
				R.raw.be_esme_allah);
		// The player frees itself once the sound has played to its end.
		mp.setOnCompletionListener(MediaPlayer::release);
		mp.start();

		// Created in onCreate, the Handler is bound to the main thread, so run starts the
		// dashboard on that thread.
		new Handler().postDelayed(new SplashDelayThread(SplashScreenMEIActivity.this),splashDelayMs);
	}
}
