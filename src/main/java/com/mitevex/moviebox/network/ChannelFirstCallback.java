/*
 * Reduces a Retrofit channel-list response to a single ChannelItem for a ProviderCallback. On a
 * successful HTTP response, onResult receives the first channel of the body's list. Otherwise
 * onEmpty is called, including on network failure. The stored provider is not used by these
 * methods.
 */
package com.mitevex.moviebox.network;

import com.mitevex.moviebox.data.ChannelItem;
import com.mitevex.moviebox.data.ChannelListResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ChannelFirstCallback implements Callback<ChannelListResponse> {
    final WsProvider provider;
    final WsProvider.ProviderCallback callback;

    public ChannelFirstCallback(WsProvider provider, WsProvider.ProviderCallback callback) {
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call<ChannelListResponse> call,
                           Response<ChannelListResponse> response) {
        // A successful status ends in onResult even when that value is null. Only a failed status
        // or a null response ends in onEmpty.
        if (response != null && response.isSuccessful()) {
            final ChannelListResponse jsonContent = response.body();
            final List<ChannelItem> items = jsonContent == null ? null : jsonContent.getData();
            // Only the first channel is passed on; none when the list is missing or empty
            if (callback != null) callback.onResult(items == null || items.isEmpty() ? null : items.get(0));
            return;
        }

        if (callback != null) callback.onEmpty();
    }

    @Override
    public final void onFailure(Call<ChannelListResponse> call, Throwable t) {
        if (callback != null) callback.onEmpty();
    }
}
