package ir.telbelio.abdesaleh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * What the tests do as Android would: register the raw sounds with the host's media device
 * (Robolectric's MediaPlayer opens only media it knows), build the dashboard, read list rows and
 * click them.
 */
final class AppHost {

	/**
	 * The URI is built from the package name and the numeric resource id. The tests compare player
	 * data sources against it, so it must match what the app hands to MediaPlayer.
	 */
	static DataSource raw(int id) {
		return DataSource.toDataSource("android.resource://ir.telbelio.abdesaleh/" + id);
	}

	static void registerSounds() {
		// Only these two sounds get registered. MediaInfo(1000, 0) means a 1000 ms duration with
		// no preparation delay.
		for (int id : new int[] { R.raw.be_esme_allah, R.raw.sound })
			ShadowMediaPlayer.addMediaInfo(raw(id), new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	static DashboardActivity dashboard() {
		// Sounds are registered first because the dashboard creates its player during setup.
		registerSounds();
		return Robolectric.buildActivity(DashboardActivity.class).setup().get();
	}

	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<>();
		ListAdapter adapter = list.getAdapter();
		// Passing a null convertView builds a fresh view for each row. Each row is assumed to be a
		// TextView.
		for (int i = 0; i < adapter.getCount(); i++)
			rows.add(((TextView) adapter.getView(i, null, list)).getText().toString());
		return rows;
	}

	/** Clicks row pos of the activity's list and returns the intent that the click started. */
	static Intent click(Activity activity, int listId, int pos) {
		ListView list = (ListView) activity.findViewById(listId);
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, 0);
		// This consumes the started intent. It is null if the click started nothing.
		return shadowOf(activity).getNextStartedActivity();
	}
}
