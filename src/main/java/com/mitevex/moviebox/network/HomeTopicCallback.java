/*
 * Passes the home-screen payload from a Retrofit HomeResponse to a ProviderCallback. A successful
 * HTTP response hands the HomeItems from the body's getActionJson() to onResult. A failed status,
 * a null response or a transport failure calls onEmpty.
 */
package com.mitevex.moviebox.network;

import com.mitevex.moviebox.data.HomeItems;
import com.mitevex.moviebox.data.HomeResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class HomeTopicCallback implements Callback<HomeResponse> {
    final WsProvider provider;
    final WsProvider.ProviderCallback callback;

    public HomeTopicCallback(WsProvider provider, WsProvider.ProviderCallback callback) {
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call<HomeResponse> call,
                           Response<HomeResponse> response) {
        if (response != null && response.isSuccessful()) {
            final HomeResponse jsonContent = response.body();
            // A null body yields onResult(null) rather than onEmpty, so the listener must handle a
            // null HomeItems.
            final HomeItems items = jsonContent == null ? null : jsonContent.getActionJson();
            if (callback != null) callback.onResult(items);
            return;
        }

        if (callback != null) callback.onEmpty();
    }

    @Override
    public final void onFailure(Call<HomeResponse> call, Throwable t) {
        if (callback != null) callback.onEmpty();
    }
}
