/*
 * Tests the contents list page. Opened from a dashboard row, it shows that node's title and the
 * titles of its children with the bottom bar hidden. Clicking a child opens either a deeper list
 * or a text, and an intent with no id lists the root's children under "Contents".
 */
package ir.telbelio.abdesaleh;

import static ir.telbelio.abdesaleh.DashboardActivityTest.assertOpens;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShowFehrestActivityTest {

	/**
	 * setup() takes the activity through create, start and resume, so its title and list are
	 * filled in before the assertions.
	 */
	static ShowFehrestActivity open(Intent intent) {
		return Robolectric.buildActivity(ShowFehrestActivity.class, intent).setup().get();
	}

	static void assertPage(ShowFehrestActivity page, String title, List<String> rows) {
		assertEquals(title, ((TextView) page.findViewById(R.id.page_title_show_text)).getText().toString());
		assertEquals(rows, AppHost.rows((ListView) page.findViewById(R.id.list_show_text)));
		// The bottom bar is expected to be INVISIBLE, not GONE, on list pages.
		assertEquals(View.INVISIBLE, page.findViewById(R.id.bottom_layout_show_text).getVisibility());
	}

	@Test
	public void showsTheChildrenOfTheDashboardRowAndOpensADeeperListOrAText() {
		ShowFehrestActivity page = open(AppHost.click(AppHost.dashboard(), R.id.list_dashboard, 0));
		assertPage(page, "Prayers", Arrays.asList("Morning", "Evening"));

		Intent deeper = AppHost.click(page, R.id.list_show_text, 0);
		assertOpens(deeper, ShowFehrestActivity.class, 5);
		assertPage(open(deeper), "Morning", Arrays.asList("First morning text", "Second morning text"));
		// Clicks row 1 of the first page, not of the deeper one, because the click goes through
		// the list held by page.
		assertOpens(AppHost.click(page, R.id.list_show_text, 1), ShowTextActivity.class, 6);
	}

	@Test
	public void withoutAnIdListsTheRootUnderTheContentsTitle() {
		// A bare intent with no "id" extra.
		assertPage(open(new Intent(RuntimeEnvironment.getApplication(), ShowFehrestActivity.class)),
				"Contents", Arrays.asList("Prayers", "Introduction", "Notes"));
	}
}
