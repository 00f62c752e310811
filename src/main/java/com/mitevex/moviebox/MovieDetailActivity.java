/*
 * Displays one movie in two passes. onCreate shows the ChannelItem it was started with, then asks
 * the API for that channel by id and shows the answer when it arrives. show fills the toolbar
 * title, the text fields and the picture, and gives the horizontal related row a new adapter built
 * from the item's related entries. relatedList is shared by the two methods, so its layout manager
 * is set in onCreate before the first show call. A failed or empty answer only raises a toast, and
 * the item from the intent stays on screen.
 */
package com.mitevex.moviebox;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mitevex.moviebox.data.ChannelItem;
import com.mitevex.moviebox.data.RelatedChannel;
import com.mitevex.moviebox.network.ChannelFirstCallback;
import com.mitevex.moviebox.network.WsProvider;
import com.mitevex.moviebox.ui.holder.ChannelViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * One movie: shows the item it is started with at once, then the full record from the API with a
 * row of its related movies.
 */
public class MovieDetailActivity extends AppCompatActivity {

    private RecyclerView relatedList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_detail);

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        // The up arrow enabled here is handled in onOptionsItemSelected, which finishes this
        // screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        relatedList = findViewById(R.id.related);
        relatedList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Precondition: the intent carries a ChannelItem stored under ChannelItem's class name. In
        // the tests it comes from a tile tap on the home row or on a related row, and show reads
        // it straight away.
        final ChannelItem channel = (ChannelItem) getIntent().getSerializableExtra(ChannelItem.class.getName());
        show(channel);

        // Requests key=channel for this item's id on the configured API base, wrapped by
        // withPackageName. The answer reaches the ProviderCallback through ChannelFirstCallback,
        // after the first show has already drawn the intent's item.
        WsProvider.createService().getChannels(WsProvider.withPackageName(WsProvider.apiUrl() + "movie_box_api.php?key=channel&channel_id=" + channel.getId()))
                .enqueue(new ChannelFirstCallback(new WsProvider(), new WsProvider.ProviderCallback() {
                    @Override
                    public void onResult(Object object) {
                        // A null result is skipped, so the item already drawn from the intent
                        // remains instead of being cleared.
                        if (object != null)
                            show((ChannelItem) object);
                    }

                    @Override
                    public void onEmpty() {
                        // Uses the application context for the toast. MovieDetailTest checks this
                        // text when no server answers, and checks that the title from the intent
                        // is still shown.
                        Toast.makeText(getApplicationContext(), R.string.check_internet_connection, Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * Called once with the intent's item and again with the API's item. Each call overwrites every
     * field and replaces the related adapter, so the second call fully takes over from the first.
     */
    private void show(ChannelItem channel) {
        getSupportActionBar().setTitle(channel.getChannel_title());
        ((TextView) findViewById(R.id.title)).setText(channel.getChannel_title());
        ((TextView) findViewById(R.id.rating)).setText(channel.getChannel_rating());
        ((TextView) findViewById(R.id.year)).setText(channel.getYear());
        ((TextView) findViewById(R.id.quality)).setText(channel.getQuality());
        ((TextView) findViewById(R.id.description)).setText(channel.getChannel_desc());
        // The poster is fetched through the same API with key=image and the thumbnail's file name.
        // For example, thumbnail red.png becomes ...movie_box_api.php?key=image&image=red.png.
        // Picasso loads it asynchronously into the picture view.
        Picasso.with(this).load(WsProvider.apiUrl() + "movie_box_api.php?key=image&image=" + channel.getChannel_thumbnail())
                .into((ImageView) findViewById(R.id.picture));

        // Captured for the adapter below. A null list gives a count of zero, which leaves an empty
        // row rather than failing.
        final List<RelatedChannel> related = channel.getRelated();
        relatedList.setAdapter(new RecyclerView.Adapter<ChannelViewHolder>() {

            @Override
            public void onBindViewHolder(ChannelViewHolder holder, int position) {
                // The activity is passed to the holder. MovieDetailTest shows that tapping a
                // related picture starts another MovieDetailActivity for that related id.
                holder.bindRelated(related.get(position), MovieDetailActivity.this);
            }

            @Override
            public int getItemCount() {
                return related != null ? related.size() : 0;
            }

            @NonNull
            @Override
            public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // attachToRoot is false because the RecyclerView adds the row view itself.
                return new ChannelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_item, parent, false));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes this screen and returns to whichever screen started it. The item still goes to
        // super, whose result is returned.
        if (item.getItemId() == android.R.id.home)
            finish();

        return super.onOptionsItemSelected(item);
    }
}
