/*
 * Shows the category list as a two-column staggered grid fetched from the categories endpoint.
 * onCreateView builds the hidden grid and the spinner, then onViewCreated enqueues the request
 * through WsProvider, with CategoriesCallback passing the outcome to a ProviderCallback. A
 * non-null result becomes a fresh adapter that reveals the grid and hides the spinner. An empty
 * outcome hides the spinner and shows a connection toast. The pending call is kept in a field so
 * onDestroy can cancel it.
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
import com.mitevex.moviebox.network.CategoriesCallback;
import com.mitevex.moviebox.network.WsProvider;
import com.mitevex.moviebox.ui.holder.CategoryViewHolder;

import java.util.List;

import retrofit2.Call;

public class GenreFragment extends Fragment {

    private Activity activity;

    private RecyclerView categoryList;

    private ProgressBar progressBar;

    private Call call;

    private RecyclerView.Adapter adapter;

    public GenreFragment() {

    }

    public static GenreFragment newInstance() {
        return new GenreFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_genre, container, false);

        progressBar = view.findViewById(R.id.progress);

        categoryList = view.findViewById(R.id.channel_list);
        // Two vertical columns; items of unequal height pack into whichever column is shorter.
        categoryList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Kept hidden until onResult installs an adapter, so the user sees only the spinner
        // meanwhile.
        categoryList.setVisibility(View.GONE);
        categoryList.setHasFixedSize(false);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final WsProvider provider = new WsProvider();

        WsProvider.ProviderCallback callback = new WsProvider.ProviderCallback() {

            @Override
            public void onResult(Object object) {

                // getContext can be null if the task calling this interface completes when the GenreFragment has been removed.
                if (getContext() == null)
                    return;

                // A null result leaves the spinner showing and the grid hidden; nothing else
                // reacts.
                if (object == null)
                    return;

                // Unchecked cast: the result is assumed to be a list of CategoryItem, and the
                // adapter below captures this exact list instance.
                final List<CategoryItem> list = (List<CategoryItem>) object;

                adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {

                    @Override
                    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

                        ((CategoryViewHolder) holder).bind(list.get(position), getContext());
                    }

                    @Override
                    public int getItemCount() {

                        // Null-safe count, although onResult has already returned on a null
                        // result, so list is non-null here.
                        int count = 0;

                        if (list != null)
                            count = list.size();
                        return count;
                    }

                    @NonNull
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item, parent, false));
                    }
                };

                categoryList.setAdapter(adapter);
                categoryList.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onEmpty() {

                if (getContext() == null)
                    return;

                progressBar.setVisibility(View.GONE);

                Toast.makeText(getContext(), R.string.check_internet_connection, Toast.LENGTH_SHORT).show();
            }
        };

        // The URL is the API base plus the categories query, passed through withPackageName before
        // Retrofit builds the call.
        call = WsProvider.createService().getCategories(WsProvider.withPackageName(WsProvider.apiUrl() + "movie_box_api.php?key=categories"));
        call.enqueue(new CategoriesCallback(provider, callback));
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

        // Cancels a request that is still in flight when the fragment is destroyed.
        if (call != null)
            call.cancel();
    }
}
