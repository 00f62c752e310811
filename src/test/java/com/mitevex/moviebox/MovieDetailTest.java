/*
 * Robolectric tests of the movie detail screen against the stub API. tapFirstHomeTile waits for
 * the Home rows and taps the first picture of the Featured row. It returns the intent that tap
 * started, which each test then uses to build MovieDetailActivity itself. The first test also
 * follows a related tile into a second detail screen. The second test stops the server after the
 * tap, so only the detail request fails.
 */
package com.mitevex.moviebox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitevex.moviebox.data.ChannelItem;
import com.mitevex.moviebox.ui.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MovieDetailTest extends WithStubApi {

    private static String text(MovieDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /** Taps the picture of the first tile of the first home row: Featured, which starts with Steel Horizon. */
    private Intent tapFirstHomeTile() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup container = page(main, HomeFragment.class).findViewById(R.id.container);
        waitFor(() -> container.getVisibility() == View.VISIBLE);
        // Child 2 is the first topic row, Featured; the two children before it belong to the
        // banner.
        View featured = container.getChildAt(2);
        ((RecyclerView) featured.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.picture).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void movieTileOpensTheMovieWithItsRelatedRow() throws InterruptedException {
        Intent intent = tapFirstHomeTile();
        assertEquals("1", ((ChannelItem) intent.getSerializableExtra(ChannelItem.class.getName())).getId());
        waitFor(() -> api.requests.contains("key=image&image=red.png"));

        MovieDetailActivity detail = Robolectric.buildActivity(MovieDetailActivity.class, intent).setup().get();
        RecyclerView related = detail.findViewById(R.id.related);
        // The related row is filled asynchronously, so the assertions below wait until both
        // related tiles are laid out.
        waitFor(() -> related.getChildCount() == 2);
        assertEquals("Steel Horizon", text(detail, R.id.title));
        assertEquals("A salvage crew races a storm to the last oil rig.", text(detail, R.id.description));
        // Child 1 is the second related entry of movie 1 in the catalogue.
        assertEquals("Orbit of Glass", ((TextView) related.getChildAt(1).findViewById(R.id.title)).getText().toString());

        // A related tile hands on only a few fields; the rest comes from the API by id.
        related.getChildAt(1).findViewById(R.id.picture).performClick();
        Intent relatedIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals("6", ((ChannelItem) relatedIntent.getSerializableExtra(ChannelItem.class.getName())).getId());
        MovieDetailActivity relatedDetail = Robolectric.buildActivity(MovieDetailActivity.class, relatedIntent).setup().get();
        // The description is awaited, not the title, because the stub's related entries carry a
        // title but no description. The description can only come from the channel request for id
        // 6.
        waitFor(() -> text(relatedDetail, R.id.description).equals("The crew of a glass station watch their orbit decay."));
        assertEquals("Orbit of Glass", text(relatedDetail, R.id.title));
    }

    @Test
    public void detailWithoutServerShowsTheToast() throws InterruptedException {
        Intent intent = tapFirstHomeTile();
        // Stopped after the tap, so the Home screen loaded normally and only the detail request
        // fails.
        api.stop();
        MovieDetailActivity detail = Robolectric.buildActivity(MovieDetailActivity.class, intent).setup().get();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(detail.getString(R.string.check_internet_connection), ShadowToast.getTextOfLatestToast());
        // The item passed in the intent stays shown after the failure.
        assertEquals("Steel Horizon", text(detail, R.id.title));
    }
}
