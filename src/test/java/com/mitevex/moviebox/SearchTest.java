/*
 * Robolectric tests of the Search page. search() builds MainActivity once per test and switches
 * the pager to page 2, Search. It then idles the looper so the page's search action is in the
 * action bar. After that it submits the query through the SearchView. Because main is kept, a
 * second call in the same test reuses the screen and the list it already returned.
 */
package com.mitevex.moviebox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.mitevex.moviebox.ui.fragment.SearchFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends WithStubApi {

    private MainActivity main;

    /** Opens the search page, submits the query and returns the result list once it shows. */
    private RecyclerView search(String query) throws InterruptedException {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
            // Runs the pending work of the page switch, so the search menu item exists before it
            // is looked up below.
            shadowOf(Looper.getMainLooper()).idle();
        }
        Toolbar actionBar = main.findViewById(android.support.v7.appcompat.R.id.action_bar);
        SearchView searchView = (SearchView) actionBar.getMenu().findItem(R.id.action_search).getActionView();
        RecyclerView list = page(main, SearchFragment.class).findViewById(R.id.channel_list);
        // true submits the query, which starts the request, instead of only typing it.
        searchView.setQuery(query, true);
        return list;
    }

    @Test
    public void submittedQueryShowsTheMatchingMovies() throws InterruptedException {
        // Uppercase on purpose: the stub compares lowercased text, so MOON matches Paper Moon
        // Rabbit.
        RecyclerView list = search("MOON");
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1);
        assertEquals("Paper Moon Rabbit", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());

        search("nothing like this");
        // A query with no match still shows the list, with zero rows.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 0);
    }

    @Test
    public void searchWithoutServerShowsTheToastAndTheList() throws InterruptedException {
        api.stop();
        RecyclerView list = search("moon");
        // A failed search shows the toast and still leaves the list visible.
        waitFor(() -> ShadowToast.getLatestToast() != null && list.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.check_internet_connection), ShadowToast.getTextOfLatestToast());
    }
}
