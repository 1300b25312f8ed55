/*
 * Tests the text page: a node's text is shown one line per row, and each row is styled by its
 * marker. It also checks that the screen is kept on, that the About row shows the raw about
 * resource line by line, and that the seek bar spans the font-size range. Moving the bar and
 * touching it must store the chosen size, redraw the visible rows and restore the bar on the next
 * page opened. Each page is opened by clicking a freshly built dashboard, so its intent carries
 * the same extras the dashboard sets.
 */
package ir.telbelio.abdesaleh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ShowTextActivityTest {

	/**
	 * Same value as Gravity.CENTER; it is compared with the gravity of whole rows, so both bits
	 * must be set.
	 */
	static final int CENTRED = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

	/** Opens the text page of dashboard row pos, as the dashboard starts it. */
	static ShowTextActivity openRow(int pos) {
		Intent intent = AppHost.click(AppHost.dashboard(), R.id.list_dashboard, pos);
		return Robolectric.buildActivity(ShowTextActivity.class, intent).setup().get();
	}

	/**
	 * Builds a fresh row through the adapter with no view to reuse, so it shows the adapter's
	 * styling independent of what is on screen.
	 */
	static TextView row(ShowTextActivity page, int pos) {
		ListView list = (ListView) page.findViewById(R.id.list_show_text);
		return (TextView) list.getAdapter().getView(pos, null, list);
	}

	static String title(ShowTextActivity page) {
		return ((TextView) page.findViewById(R.id.page_title_show_text)).getText().toString();
	}

	@Test
	public void showsTheNodesTextALineARowStyledByItsMarker() {
		ShowTextActivity page = openRow(1);
		assertEquals("Introduction", title(page).trim());
		assertTrue((page.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		// Five rows come from the node's text, one for each line.
		assertEquals(5, ((ListView) page.findViewById(R.id.list_show_text)).getAdapter().getCount());

		TextView heading = row(page, 0);
		assertEquals("Introduction", heading.getText().toString());
		assertEquals(CENTRED, heading.getGravity());
		// Spans over the first character show whether the heading's whole text is enlarged; the
		// expected factor is 1.5.
		RelativeSizeSpan[] larger = ((Spanned) heading.getText()).getSpans(0, 1, RelativeSizeSpan.class);
		assertEquals(1.5f, larger[0].getSizeChange(), 0f);

		TextView subheading = row(page, 1);
		assertEquals("Part one", subheading.getText().toString());
		assertEquals(CENTRED, subheading.getGravity());
		// The subheading is centred like the heading but has no size span.
		assertEquals(0, ((Spanned) subheading.getText()).getSpans(0, 1, RelativeSizeSpan.class).length);

		TextView line = row(page, 2);
		assertEquals("This is the first line.", line.getText().toString());
		// Masks off the vertical bits so only the horizontal alignment is compared.
		assertEquals(Gravity.RIGHT, line.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
		// Row 3 is expected to be hidden, while the row after it stays visible.
		assertEquals(View.GONE, row(page, 3).getVisibility());
		assertEquals(View.VISIBLE, row(page, 4).getVisibility());
	}

	@Test
	public void theLastDashboardRowShowsTheAboutTextUnderItsTitle() {
		ShowTextActivity page = openRow(3);
		assertEquals("About", title(page));
		// Reads the raw about resource line by line; each line must appear unchanged as one row.
		String[] about = new BufferedReader(new InputStreamReader(
				page.getResources().openRawResource(R.raw.about))).lines().toArray(String[]::new);
		assertEquals(Arrays.asList(about), AppHost.rows((ListView) page.findViewById(R.id.list_show_text)));
	}

	@Test
	public void theSeekBarSpansTheFontSizesAndTouchingItStoresAndRedrawsTheSize() {
		ShowTextActivity page = openRow(1);
		SeekBar bar = (SeekBar) page.findViewById(R.id.change_size_seekbar);
		// An on-screen child, unlike the views row() builds, so a redraw after a size change shows
		// up in its text size.
		TextView drawn = (TextView) ((ListView) page.findViewById(R.id.list_show_text)).getChildAt(2);
		float sp = page.getResources().getDisplayMetrics().scaledDensity;
		// font_size_min 14 and max 26; with nothing stored the size is 14 + 12 / 3 = 18.
		assertEquals(12, bar.getMax());
		assertEquals(4, bar.getProgress());
		assertEquals(18 * sp, drawn.getTextSize(), 0.01f);

		// Progress 8 maps to 14 + 8 = 22.
		bar.setProgress(8);
		// The size is expected to be stored only after a touch, so moving the progress alone is
		// not enough.
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// Runs any work the touch posted to the main looper before the stored value is read.
		ShadowLooper.idleMainLooper();
		// Stored as the string "22" under "font_size" in the default shared preferences.
		assertEquals("22", PreferenceManager.getDefaultSharedPreferences(page).getString("font_size", null));
		assertEquals(22 * sp, drawn.getTextSize(), 0.01f);
		// A newly opened page reads the stored 22 back as progress 22 - 14 = 8.
		assertEquals(8, ((SeekBar) openRow(1).findViewById(R.id.change_size_seekbar)).getProgress());
	}
}
