/*
 * Runs a text search from a SearchView in the options menu and shows matching movies in a
 * three-column staggered grid. setHasOptionsMenu makes the host call onCreateOptionsMenu, which
 * attaches a listener that calls search only on submit. search cancels any earlier request, shows
 * the spinner, clears results and starts WsProvider.loadChannels with a SearchResultCallback. That
 * callback writes results, adapter and list visibility back into this fragment's package-private
 * fields. results outlives the view, so a recreated view rebuilds its adapter from the last
 * search.
 */
package com.mitevex.moviebox.ui.fragment;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.mitevex.moviebox.R;
import com.mitevex.moviebox.data.CategoryItem;
import com.mitevex.moviebox.data.ChannelItem;
import com.mitevex.moviebox.network.WsProvider;
import com.mitevex.moviebox.ui.holder.ChannelViewHolder;

import java.util.List;

import retrofit2.Call;

public class SearchFragment extends Fragment {

    /**
     * Package-private, like resultList, adapter, progressBar and results below, because
     * SearchResultCallback updates them directly.
     */
    Call call;

    private Activity activity;

    RecyclerView resultList;

    private String categoryId, channelType;

    private SearchView.OnQueryTextListener queryListener;

    private SearchView searchView = null;

    RecyclerView.Adapter adapter;

    ProgressBar progressBar;

    /**
     * Null before any search and while one is running; set by SearchResultCallback when a result
     * arrives.
     */
    List<ChannelItem> results;

    public SearchFragment() {

    }

    public static SearchFragment newInstance(String categoryId, String channelType) {

        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putString(CategoryItem.class.getName(), categoryId);
        args.putString(ChannelItem.class.getName(), channelType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        activity = getActivity();
        categoryId = getArguments().getString(CategoryItem.class.getName());
        channelType = getArguments().getString(ChannelItem.class.getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_movie_list, container, false);

        progressBar = view.findViewById(R.id.progress);

        resultList = view.findViewById(R.id.channel_list);
        resultList.setHasFixedSize(true);
        resultList.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

        // Without this the host never calls onCreateOptionsMenu, and the search field would not
        // appear.
        setHasOptionsMenu(true);

        // Unlike MovieListFragment, nothing loads on open, so the spinner starts hidden and the
        // grid visible.
        progressBar.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // On first creation results is null and the grid starts empty; after the view is recreated
        // it shows the last results.
        adapter = createAdapter(results);
        resultList.setAdapter(adapter);
    }

    /**
     * Same adapter as MovieListFragment.createAdapter: zero items for a null list, binding by
     * position with the fragment's context.
     */
    final RecyclerView.Adapter createAdapter(final List<ChannelItem> items) {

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
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (call != null)
            call.cancel();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.search_menu, menu);

        MenuItem item = menu.findItem(R.id.action_search);

        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        if (item != null)
            searchView = (SearchView) item.getActionView();

        // The menu item and its action view may both be missing, so the listener is wired only
        // when a SearchView was found.
        if (searchView != null) {

            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

            queryListener = new SearchView.OnQueryTextListener() {

                @Override
                public boolean onQueryTextSubmit(String query) {

                    search(query);

                    // Returning true marks the submit as handled, so SearchView does not run its
                    // default search action.
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {

                    // Typing alone never starts a request; only submit does.
                    return true;
                }
            };

            searchView.setOnQueryTextListener(queryListener);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Returns false for the search item so it is not consumed here; for other items the
        // listener is reattached to the stored searchView first.
        if (item.getItemId() == R.id.action_search)
            return false;

        searchView.setOnQueryTextListener(queryListener);

        return super.onOptionsItemSelected(item);
    }

    private void search(String query) {

        // only the latest search request is kept
        if (call != null)
            call.cancel();

        resultList.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // Example: query "alien" gives apiUrl() +
        // "movie_box_api.php?key=search&search_field=alien".
        String url = WsProvider.apiUrl() + "movie_box_api.php?key=search&search_field=" + query;

        // Cleared so that results never holds a previous query's list while a new one is pending.
        results = null;

        call = new WsProvider().loadChannels(url, new SearchResultCallback(this));
    }
}
