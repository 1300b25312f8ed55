/*
 * Tests the dashboard's list, sound and row clicks. A fresh activity is built before each test,
 * and the shadow of the player it creates is captured for the sound checks. The sound is driven
 * through the lifecycle controller and the toggle button, and row clicks are checked for the
 * activity they start and the id extra they pass.
 */
package ir.telbelio.abdesaleh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.State.PAUSED;
import static org.robolectric.shadows.ShadowMediaPlayer.State.STARTED;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

	/**
	 * Kept so the tests can drive pause, stop, restart and resume on the same dashboard instance.
	 */
	ActivityController<DashboardActivity> controller;
	DashboardActivity dashboard;
	/**
	 * Set by the create listener to the most recently created player, which is the dashboard's
	 * player since nothing else creates one after setup.
	 */
	ShadowMediaPlayer sound;

	@Before
	public void startDashboard() {
		AppHost.registerSounds();
		// The listener must be installed before setup, because the player is created while the
		// activity is built.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> sound = shadow);
		controller = Robolectric.buildActivity(DashboardActivity.class).setup();
		dashboard = controller.get();
	}

	@Test
	public void listsTheTrimmedTitlesOfTheRootsChildrenThenAbout() {
		// The first three titles come from the bundled database's root children, and About is
		// appended after them.
		assertEquals(Arrays.asList("Prayers", "Introduction", "Notes", "About"),
				AppHost.rows((ListView) dashboard.findViewById(R.id.list_dashboard)));
	}

	@Test
	public void soundPlaysWhileShownAndTheButtonTogglesIt() {
		ImageView button = (ImageView) dashboard.findViewById(R.id.sound_btn);
		assertEquals(AppHost.raw(R.raw.sound), sound.getDataSource());
		assertEquals(STARTED, sound.getState());
		controller.pause();
		assertEquals(PAUSED, sound.getState());
		controller.resume();
		assertEquals(STARTED, sound.getState());

		button.performClick();
		assertEquals(PAUSED, sound.getState());
		assertEquals(R.drawable.btn_sound_off, shadowOf(button.getDrawable()).getCreatedFromResId());
		// Sound turned off stays off when the dashboard comes back, though onStart starts it.
		controller.pause().stop().restart().resume();
		assertEquals(PAUSED, sound.getState());

		button.performClick();
		assertEquals(STARTED, sound.getState());
		assertEquals(R.drawable.btn_sound_on, shadowOf(button.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void rowsOpenAListATextOrTheAboutPage() {
		// Row 0 is expected to open a contents list and row 1 a text, each with its database id;
		// row 3, About, has no node id and passes -1 plus a title extra.
		assertOpens(AppHost.click(dashboard, R.id.list_dashboard, 0), ShowFehrestActivity.class, 2);
		assertOpens(AppHost.click(dashboard, R.id.list_dashboard, 1), ShowTextActivity.class, 3);
		Intent about = AppHost.click(dashboard, R.id.list_dashboard, 3);
		assertOpens(about, ShowTextActivity.class, -1);
		assertEquals("About", about.getStringExtra("title"));
	}

	/**
	 * getIntExtra defaults to 0, which none of the expected ids (2, 3, -1, 5, 6) equal, so a
	 * missing id extra fails the check.
	 */
	static void assertOpens(Intent intent, Class<?> activity, int id) {
		assertEquals(activity.getName(), intent.getComponent().getClassName());
		assertEquals(id, intent.getIntExtra("id", 0));
	}
}
