/*
 * Shows one filtered movie list. onCreate reads a category id, a filter type and a title from the
 * launching intent's extras. Only when both ids are non-blank does initComponent set up the
 * toolbar and add a MovieListFragment built from them. Any other case, and the toolbar's up arrow,
 * finishes the activity.
 */
package com.mitevex.moviebox;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import com.mitevex.moviebox.data.CategoryItem;
import com.mitevex.moviebox.data.ChannelItem;
import com.mitevex.moviebox.ui.fragment.MovieListFragment;
import com.mitevex.moviebox.util.StringUtils;

public class MovieListActivity extends AppCompatActivity {

    private String category, filterType, categoryTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_list);

        Bundle args = getIntent().getExtras();

        if (args != null) {
            // The keys are the class names used as plain strings, and the values are strings
            // rather than item objects.
            category = args.getString(CategoryItem.class.getName());
            filterType = args.getString(ChannelItem.class.getName());
            // The default is used when the key is absent, so the title then falls back to the app
            // name.
            categoryTitle = args.getString("categoryName", getString(R.string.app_name));

            // A whitespace-only value such as "  " counts as blank, so the activity finishes
            // before any view setup.
            if (StringUtils.isBlank(category) || StringUtils.isBlank(filterType)) {
                Log.w("initResolver", " category null");
                finish();
            } else {
                initComponent();
            }
        } else {
            Log.w("initResolver", " args null");
            finish();
        }
    }

    private void initComponent() {

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar returns the toolbar only after setSupportActionBar above, so these
        // two steps must keep this order.
        getSupportActionBar().setTitle(categoryTitle);
        // Add the back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        FragmentTransaction fragTx = getSupportFragmentManager().beginTransaction();
        final MovieListFragment movieListFragment = MovieListFragment.newInstance(category, filterType);
        // The fragment is added into the layout's container.
        fragTx.add(R.id.container, movieListFragment);
        fragTx.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home id is the up arrow enabled in initComponent, and the event is still passed on
        // to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
