/*
 * Robolectric tests of the main screen's Home page against the stub API: the banner and its dots,
 * the five topic rows, a row's more button, and the no-server and HTTP-error paths, where the
 * Genres page is checked too. home() starts MainActivity, stores it in main for the assertions,
 * and waits for the Home request to finish. moviesWith counts matching movies in the same
 * catalogue the stub serves, so row sizes are not hard-coded.
 */
package com.mitevex.moviebox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mitevex.moviebox.ui.fragment.GenreFragment;
import com.mitevex.moviebox.ui.fragment.HomeFragment;
import com.mitevex.moviebox.ui.view.ViewPagerIndicator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends WithStubApi {

    private MainActivity main;

    /** Starts the main screen and returns the home page's view once its request is answered. */
    private View home() throws InterruptedException {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.pager);
        // Four pages: Home, Genres, Search and Info.
        assertEquals(4, pager.getAdapter().getCount());
        View home = page(main, HomeFragment.class);
        // The spinner going away marks the end of the request on both the success and the failure
        // path, so the error tests use this helper too.
        waitFor(() -> home.findViewById(R.id.progress).getVisibility() == View.GONE);
        return home;
    }

    private int moviesWith(String topic) {
        int count = 0;
        for (JsonElement movie : api.data.getAsJsonArray("movies"))
            if (movie.getAsJsonObject().getAsJsonArray("topics").contains(new JsonPrimitive(topic)))
                count++;
        return count;
    }

    @Test
    public void homeShowsTheBannerAndTheFiveRows() throws InterruptedException {
        ViewGroup container = home().findViewById(R.id.container);
        assertEquals(View.VISIBLE, container.getVisibility());
        ViewPager banner = container.findViewById(R.id.viewPager);
        ViewPagerIndicator dots = container.findViewById(R.id.view_pager_indicator);
        // With the stub catalogue the banner has three pages, and the indicator must show one dot
        // per page.
        assertEquals(3, banner.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());

        String[] titles = {"Featured", "Trending", "Action", "Animation", "Sci-Fi"};
        String[] topics = {"featured", "trending", "action", "animation", "scifi"};
        // The first two children come before the topic rows, so row i is child 2 + i. Five rows
        // give seven children.
        assertEquals(2 + titles.length, container.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            View row = container.getChildAt(2 + i);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.category_name)).getText().toString());
            RecyclerView list = row.findViewById(R.id.recycler_view);
            assertEquals(moviesWith(topics[i]), list.getAdapter().getItemCount());
            // Checks that every tile is actually laid out, not just counted by the adapter.
            assertEquals(moviesWith(topics[i]), list.getChildCount());
        }
    }

    @Test
    public void bannerDotFollowsThePage() throws InterruptedException {
        View home = home();
        ViewPager banner = home.findViewById(R.id.viewPager);
        ViewPagerIndicator dots = home.findViewById(R.id.view_pager_indicator);
        // Changing page fires onPageSelected, and the indicator recolours synchronously, so no
        // wait is needed.
        banner.setCurrentItem(2);
        int accent = main.getResources().getColor(R.color.colorAccent);
        assertEquals(accent, dotColour(dots, 2));
        assertEquals(main.getResources().getColor(R.color.dot), dotColour(dots, 0));
    }

    private static int dotColour(ViewGroup dots, int index) {
        // GradientDrawable returns its colour as a ColorStateList; its default colour is the plain
        // colour that was set.
        return ((GradientDrawable) dots.getChildAt(index).getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void moreOpensTheRowsTopic() throws InterruptedException {
        ViewGroup container = home().findViewById(R.id.container);
        // Child 3 is the second row, Trending. Its more button must open the topic list with id
        // trending, filter by_topic and title Trending.
        container.getChildAt(3).findViewById(R.id.category_more).performClick();
        assertOpensMovieList(shadowOf(main).getNextStartedActivity(), "trending", "by_topic", "Trending");
    }

    @Test
    public void homeWithoutServerShowsTheToastAndNoContent() throws InterruptedException {
        // The server is stopped before the screen starts, so the Home request cannot connect.
        api.stop();
        View home = home();
        assertEquals(main.getString(R.string.check_internet_connection), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, home.findViewById(R.id.container).getVisibility());
    }

    @Test
    public void homeAndGenresWithAServerErrorShowTheToastAndNoContent() throws InterruptedException {
        // Set before home() builds the activity, so that every request from both pages gets a 404.
        answerWithErrors();
        View home = home();
        View genres = page(main, GenreFragment.class);
        waitFor(() -> genres.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertEquals(main.getString(R.string.check_internet_connection), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, home.findViewById(R.id.container).getVisibility());
        assertEquals(View.GONE, genres.findViewById(R.id.channel_list).getVisibility());
    }
}
