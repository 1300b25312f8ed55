/*
 * Walks the app's launch path under Robolectric: it resolves the package's launch intent, builds
 * the splash activity from it, and checks the splash's title text and the one sound player it
 * starts. It then advances the main looper to just before and then to the 3-second mark, expecting
 * the dashboard intent to appear only at the second step. That intent is then used to build the
 * dashboard, whose rows are printed.
 */
package ir.telbelio.abdesaleh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app as Android does: the manifest's launcher activity, its 3 seconds on the main
 * looper, then the dashboard it opens, whose rows are printed. This is the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void launcherShowsSplashPlaysItsSoundAndOpensTheDashboardAfterThreeSeconds() {
		AppHost.registerSounds();
		List<ShadowMediaPlayer> players = new ArrayList<>();
		// Installed before anything is built, so each MediaPlayer created from here on adds its
		// shadow to players; the size check then counts the players the splash made.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("ir.telbelio.abdesaleh");
		assertEquals(SplashScreenMEIActivity.class.getName(), launch.getComponent().getClassName());
		// before and after bracket the build, so the splash's delayed post has a time t with
		// before <= t <= after and fires at t + 3000.
		long before = SystemClock.uptimeMillis();
		Activity splash = Robolectric.buildActivity(SplashScreenMEIActivity.class, launch).setup().get();
		long after = SystemClock.uptimeMillis();

		TextView splashView = (TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(splash.getString(R.string.app_name), splashView.getText().toString());
		assertEquals(1, players.size());
		assertEquals(AppHost.raw(R.raw.be_esme_allah), players.get(0).getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

		// The delay is posted while the splash is built, between before and after.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(before + 2999 - after));
		// The clock now stands at after + (before + 2999 - after) = before + 2999, which is below
		// t + 3000 for any t; with before = after = 100 it reads 3099 against a firing time of
		// 3100.
		assertNull(shadowOf(splash).peekNextStartedActivity());
		assertFalse(splash.isFinishing());
		// Idling to after + 3000 reaches t + 3000 even when t = after, so the delayed post has run
		// by the next line.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(after + 3000 - SystemClock.uptimeMillis()));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// Built from the captured intent, as Android would, and not from a fresh one; the test
		// asserts only that the list is not empty.
		DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
		List<String> rows = AppHost.rows((ListView) dashboard.findViewById(R.id.list_dashboard));
		for (int i = 0; i < rows.size(); i++)
			System.out.println("dashboard row " + i + ": " + rows.get(i));
		assertFalse(rows.isEmpty());
	}
}
