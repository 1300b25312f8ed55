/*
 * Shows the children of node 1 as a list with an extra about row, and plays the raw sound while
 * the screen is visible. The player, soundOn and soundButton are shared with SoundToggleListener,
 * and dbHelper, cursor and dashboardList are read by DashboardItemClickListener to open the tapped
 * row. onStart and onResume start playback and onPause pauses it. onDestroy releases the player
 * and closes the cursor, so neither is usable after it.
 */
package ir.telbelio.abdesaleh;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import ir.telbelio.abdesaleh.data.DashboardAdapter;
import ir.telbelio.abdesaleh.data.DatabaseHelper;

public class DashboardActivity extends Activity {

	ImageView soundButton;
	ListView dashboardList;
	DatabaseHelper dbHelper;
	Cursor cursor;
	/**
	 * Records the sound button's choice; a start that throws IllegalStateException also clears it.
	 */
	boolean soundOn = true;
	MediaPlayer player;
	/**
	 * When false, the lifecycle methods leave the player alone; the toggle button does not check
	 * it.
	 */
	boolean playbackEnabled = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// hide title bar
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setContentView(R.layout.dashboard);

		soundButton = findViewById(R.id.sound_btn);
		player = MediaPlayer.create(DashboardActivity.this, R.raw.sound);

		soundButton.setOnClickListener(new SoundToggleListener(DashboardActivity.this));

		dbHelper = new DatabaseHelper(this.getBaseContext());
		// This cursor stays open until onDestroy because the adapter and the click listener both
		// move it by position.
		cursor = dbHelper.getChildNodes(1);

		/** Setting the data in the ListView */
		dashboardList = findViewById(R.id.list_dashboard);
		DashboardAdapter dashboardAdapter = new DashboardAdapter(DashboardActivity.this, cursor);
		dashboardList.setAdapter(dashboardAdapter);

		dashboardList.setOnItemClickListener(new DashboardItemClickListener(DashboardActivity.this));
	}

	@Override
	public void onPause() {
		super.onPause();
		if (playbackEnabled)
			player.pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (playbackEnabled) {
			if (soundOn) {
				try {
					player.start();
				} catch (IllegalStateException e) {
					player.pause();
					soundOn = false;
				}
			} else
				player.pause();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (playbackEnabled) {
			try {
				player.start();
			} catch (IllegalStateException e) {
				player.pause();
				soundOn = false;
			}

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		player.release();
		cursor.close();
	}
}
