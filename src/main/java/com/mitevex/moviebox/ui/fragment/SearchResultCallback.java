/*
 * Delivers a search reply into its SearchFragment's fields. On a result it restores the grid and
 * spinner, then installs a new adapter over the returned list; on an empty outcome it shows a
 * connection toast.
 */
package com.mitevex.moviebox.ui.fragment;

import android.view.View;
import android.widget.Toast;

import com.mitevex.moviebox.R;
import com.mitevex.moviebox.data.ChannelItem;
import com.mitevex.moviebox.network.WsProvider;

import java.util.List;

final class SearchResultCallback implements WsProvider.ProviderCallback {

    final SearchFragment fragment;

    SearchResultCallback(SearchFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onResult(Object object) {

        // getContext can be null if the task calling this interface completes when the SearchFragment has been removed.
        if (fragment.getContext() == null)
            return;

        // Visibility is restored before the null check, so a null result still hides the spinner
        // and shows the grid with whatever adapter it already had.
        fragment.resultList.setVisibility(View.VISIBLE);
        fragment.progressBar.setVisibility(View.GONE);

        if (object == null)
            return;

        fragment.results = (List<ChannelItem>) object;

        fragment.adapter = fragment.createAdapter(fragment.results);

        fragment.resultList.setAdapter(fragment.adapter);
    }

    @Override
    public void onEmpty() {

        if (fragment.getContext() == null)
            return;

        fragment.progressBar.setVisibility(View.GONE);

        fragment.resultList.setVisibility(View.VISIBLE);

        Toast.makeText(fragment.getContext(), R.string.check_internet_connection, Toast.LENGTH_SHORT).show();
    }
}
