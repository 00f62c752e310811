/*
 * Shows the full movie list for one category or topic as a three-column staggered grid.
 * newInstance stores the id and a filter type in the arguments, and onCreate reads them back.
 * onCreateView attaches an empty adapter and shows the spinner, and onViewCreated builds the query
 * URL and starts WsProvider.loadChannels. A non-null result replaces the adapter with one over the
 * returned list and reveals the grid. An empty outcome hides the spinner and shows a connection
 * toast. The returned call is kept so onDestroy can cancel it.
 */
package com.mitevex.moviebox.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.mitevex.moviebox.R;
import com.mitevex.moviebox.data.CategoryItem;
import com.mitevex.moviebox.data.ChannelItem;
import com.mitevex.moviebox.network.WsProvider;
import com.mitevex.moviebox.ui.holder.ChannelViewHolder;

import java.util.List;

import retrofit2.Call;

public class MovieListFragment extends Fragment {

    private Activity activity;

    private RecyclerView channelList;

    private RecyclerView.Adapter adapter;

    private String categoryId;

    /**
     * Selects the query: "by_category" queries by category, and any other value, null included,
     * queries by topic.
     */
    private String filterType;

    private ProgressBar progressBar;

    private Call call;

    public MovieListFragment() {

    }

    public static MovieListFragment newInstance(String categoryId, String filterType) {

        MovieListFragment fragment = new MovieListFragment();
        Bundle args = new Bundle();
        args.putString(CategoryItem.class.getName(), categoryId);
        args.putString(ChannelItem.class.getName(), filterType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        activity = getActivity();
        categoryId = getArguments().getString(CategoryItem.class.getName());
        filterType = getArguments().getString(ChannelItem.class.getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_movie_list, container, false);

        progressBar = view.findViewById(R.id.progress);

        channelList = view.findViewById(R.id.channel_list);
        // Declares that content changes never resize the RecyclerView itself; new data arrives
        // only by swapping the whole adapter.
        channelList.setHasFixedSize(true);
        channelList.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        channelList.setVisibility(View.GONE);

        progressBar.setVisibility(View.VISIBLE);

        // An empty adapter (null list, zero items), so the grid has one attached before any data
        // arrives.
        adapter = createAdapter(null);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        channelList.setAdapter(adapter);

        String url = null;

        // Example: filterType "by_topic" with categoryId "action" yields apiUrl() +
        // "movie_box_api.php?key=by_topic&topic_id=action"; the id is appended as it is.
        if ("by_category".equals(filterType))
            url = WsProvider.apiUrl() + "movie_box_api.php?key=by_category&category_id=" + categoryId;
        else
            url = WsProvider.apiUrl() + "movie_box_api.php?key=by_topic&topic_id=" + categoryId;

        call = new WsProvider().loadChannels(url, new WsProvider.ProviderCallback() {

            @Override
            public void onResult(Object object) {

                // getContext can be null if the task calling this interface completes when the MovieListFragment has been removed.
                if (getContext() == null)
                    return;

                // A null result leaves the spinner up and the grid hidden.
                if (object == null)
                    return;

                final List<ChannelItem> items = (List<ChannelItem>) object;

                // A new adapter over the returned list replaces the empty one instead of changing
                // it.
                adapter = createAdapter(items);

                channelList.setAdapter(adapter);
                channelList.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onEmpty() {

                if (getContext() == null)
                    return;

                progressBar.setVisibility(View.GONE);

                Toast.makeText(getContext(), R.string.check_internet_connection, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds an adapter whose item count is items.size(), or zero when items is null. Binding
     * reads items by position and uses the fragment's context at bind time.
     */
    protected final RecyclerView.Adapter createAdapter(final List<ChannelItem> items) {

        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

                ((ChannelViewHolder) holder).bindChannel(items.get(position), getContext());
            }

            @Override
            public int getItemCount() {

                int count = 0;

                if (items != null)
                    count = items.size();
                return count;
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                return new ChannelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_item, parent, false));
            }
        };
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels a load that is still in progress when the fragment is destroyed.
        if (call != null)
            call.cancel();
    }
}
