package com.mitevex.moviebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mitevex.moviebox.data.CategoryItem;
import com.mitevex.moviebox.data.ChannelItem;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import api.MovieApiServer;

/** Runs each test against its own stub API server, which moviebox.api_url points at. */
@RunWith(RobolectricTestRunner.class)
public abstract class WithStubApi {
    protected MovieApiServer api;

    @Before
    public void startApi() throws IOException {
        api = new MovieApiServer();
        System.setProperty("moviebox.api_url", api.url());
    }

    /** Points the app at a path the stub serves nothing under, so every request gets HTTP 404. */
    protected void answerWithErrors() {
        System.setProperty("moviebox.api_url", api.url() + "missing/");
    }

    @After
    public void stopApi() {
        api.stop();
    }

    /** The view of the main screen's page that the fragment of that type shows. */
    protected static View page(MainActivity main, Class<? extends Fragment> type) {
        return main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().getView();
    }

    /** Checks that the intent opens MovieListActivity for that id, filter and title. */
    protected static void assertOpensMovieList(Intent intent, String id, String filter, String title) {
        assertEquals(MovieListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra(CategoryItem.class.getName()));
        assertEquals(filter, intent.getStringExtra(ChannelItem.class.getName()));
        assertEquals(title, intent.getStringExtra("categoryName"));
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }
}
