/*
 * Robolectric tests of the movie lists: the Genres page's category list and MovieListActivity for
 * a category or a topic, including a blank id and the two failure paths. open builds the intent
 * with the same three extras that assertOpensMovieList checks. Those are the id under
 * CategoryItem's class name, the filter under ChannelItem's class name, and the title under
 * categoryName. shownList waits until the list becomes visible, which the code treats as the list
 * having loaded.
 */
package com.mitevex.moviebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mitevex.moviebox.data.CategoryItem;
import com.mitevex.moviebox.data.ChannelItem;
import com.mitevex.moviebox.ui.fragment.GenreFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MovieListTest extends WithStubApi {

    private static RecyclerView shownList(View page) throws InterruptedException {
        RecyclerView list = page.findViewById(R.id.channel_list);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        return list;
    }

    private MovieListActivity open(String id, String filter, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieListActivity.class)
                .putExtra(CategoryItem.class.getName(), id)
                .putExtra(ChannelItem.class.getName(), filter)
                .putExtra("categoryName", name);
        return Robolectric.buildActivity(MovieListActivity.class, intent).setup().get();
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void genresPageListsTheCategoriesAndOpensOne() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = shownList(page(main, GenreFragment.class));
        // One row for each category in the stub catalogue.
        assertEquals(api.data.getAsJsonArray("categories").size(), list.getChildCount());
        assertEquals("Animation", title(list, 1));

        list.getChildAt(1).performClick();
        // The second category, Animation, has id 2, which the click must pass on with filter
        // by_category.
        assertOpensMovieList(shadowOf(main).getNextStartedActivity(), "2", "by_category", "Animation");
    }

    @Test
    public void categoryListShowsItsMovies() throws InterruptedException {
        MovieListActivity activity = open("2", "by_category", "Animation");
        assertEquals("Animation", activity.getSupportActionBar().getTitle());
        // In MovieListActivity the list is looked up inside the container view rather than on a
        // main-screen page.
        RecyclerView list = shownList(activity.findViewById(R.id.container));
        assertEquals(2, list.getChildCount());
        // The stub returns matches in catalogue order, so the order of these two titles is fixed
        // by the data file.
        assertEquals("Paper Moon Rabbit", title(list, 0));
        assertEquals("The Lantern Fox", title(list, 1));
    }

    @Test
    public void topicListShowsItsMovies() throws InterruptedException {
        // The same screen with filter by_topic passes scifi as the topic id instead of a category
        // id.
        RecyclerView list = shownList(open("scifi", "by_topic", "Sci-Fi").findViewById(R.id.container));
        assertEquals(2, list.getChildCount());
        assertEquals("Orbit of Glass", title(list, 0));
    }

    @Test
    public void blankCategoryFinishesAtOnce() {
        // A blank id makes the activity finish during setup without a request, so no wait is
        // needed.
        assertTrue(open(" ", "by_category", "Action").isFinishing());
    }

    @Test
    public void listWithoutServerShowsTheToast() throws InterruptedException {
        api.stop();
        MovieListActivity activity = open("1", "by_category", "Action");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.check_internet_connection), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listWithAServerErrorShowsTheToastAndNoSpinner() throws InterruptedException {
        answerWithErrors();
        View page = open("1", "by_category", "Action").findViewById(R.id.container);
        // The spinner must be hidden even when the answer is an HTTP error.
        waitFor(() -> page.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertEquals(page.getContext().getString(R.string.check_internet_connection), ShadowToast.getTextOfLatestToast());
    }
}
