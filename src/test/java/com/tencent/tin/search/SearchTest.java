/*
 * Drives the search screen from end to end. Typing queries the server and fills the result list, a
 * search action stores the key in the history, a follow on the first row goes to the server, and
 * emptying the box brings back the history list. The steps depend on their order: the history ends
 * with "lena" and "le" only because those two were confirmed with IME_ACTION_SEARCH, and the
 * follow check needs the server state left by the click before it. The three helpers read adapter
 * items by type, Profile for results and String for history, and skip items of any other type.
 */
package com.tencent.tin.search;

import QUALEBEX.Profile;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.tin.common.ViewIds;
import com.tencent.tin.module.explore.ExploreIds;
import com.tencent.tin.testing.AppDriver;
import com.tencent.tin.widget.TinPullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest
{
  @Test
  public void searchFollowAndKeepTheHistory()
  {
    AppDriver app = AppDriver.start();
    app.signInWithQq();
    app.click(ExploreIds.search_bar);
    SearchActivity search = app.waitFor(SearchActivity.class, 3000);
    EditText box = (EditText) search.findViewById(ViewIds.searchbartext);
    // The pull-to-refresh wrapper holds the real ListView whose adapter carries the results.
    ListView results = ((TinPullToRefreshListView) search.findViewById(ViewIds.SearchUserResultList)).getRefreshableView();

    // typing searches the server's users by nickname; the search key is kept as history
    box.setText("le");
    // The server's users must contain exactly one nickname matching "le", or the list never equals
    // this single name.
    app.runUntil("users named like le", 5000, () -> names(results).equals(Collections.singletonList("Lena")));
    // Confirming the key is what puts "le" into the history.
    box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

    // following a result (signed in, so no login popup) reaches the server: a new search shows it followed
    View row = results.getAdapter().getView(0, null, results);
    row.findViewById(ViewIds.followBtn).performClick();
    box.setText("lena");
    box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    // the follow may still be on its way: the search is sent again until the server answers with it
    for (int tries = 0; tries < 10 && !followed(results); tries++)
    {
      app.run(500);
      box.setText("lena ");
      box.setText("lena");
    }
    assertTrue(followed(results));

    // blank text is not sent: the results stay
    box.setText("   ");
    app.run(1000);
    assertEquals(Collections.singletonList("Lena"), names(results));
    // After blank input the tip label still reads as before and the user results stay.
    assertEquals("用户", ((TextView) search.findViewById(ViewIds.SearchTipsText)).getText().toString());

    // the history, newest first; a long tap deletes one, the footer clears all
    box.setText("");
    app.run(300);
    ListView history = (ListView) search.findViewById(ViewIds.SearchHistoryList);
    assertEquals(View.VISIBLE, history.getVisibility());
    // Newest first: "lena" was searched after "le".
    assertEquals(Arrays.asList("lena", "le"), entries(history));
    // Long-clicks row 1, the older "le"; the dialog's first item deletes it.
    history.getAdapter().getView(1, null, history).performLongClick();
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    app.run(300);
    assertEquals(Collections.singletonList("lena"), entries(history));
    search.findViewById(ViewIds.searchHistoryFooter).performClick();
    // The footer only asks; the history is cleared when the dialog's positive button is pressed.
    ShadowDialog.getLatestDialog().findViewById(ViewIds.positiveButton).performClick();
    app.run(300);
    assertTrue(entries(history).isEmpty());
    assertEquals(View.GONE, history.getVisibility());
  }

  /**
   * True only when the first result is a Profile with hasFollowed equal to 1; a null adapter or
   * empty list gives false instead of throwing, since results may not have arrived yet.
   */
  private static boolean followed(ListView results)
  {
    return results.getAdapter() != null && results.getAdapter().getCount() > 0
        && results.getAdapter().getItem(0) instanceof Profile && ((Profile) results.getAdapter().getItem(0)).hasFollowed == 1;
  }

  private static List<String> names(ListView results)
  {
    List<String> names = new ArrayList<>();
    ListAdapter adapter = results.getAdapter();
    for (int i = 0; adapter != null && i < adapter.getCount(); i++)
      if (adapter.getItem(i) instanceof Profile)
        names.add(((Profile) adapter.getItem(i)).nickname);
    return names;
  }

  private static List<String> entries(ListView history)
  {
    List<String> out = new ArrayList<>();
    ListAdapter adapter = history.getAdapter();
    // Unlike names, this does not check for a null adapter: the history list must already have
    // one.
    for (int i = 0; i < adapter.getCount(); i++)
      if (adapter.getItem(i) instanceof String)
        out.add((String) adapter.getItem(i));
    return out;
  }
}
