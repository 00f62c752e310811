/*
 * Relays an upgrade-check result to a ProviderCallback. A successful HTTP response passes the
 * parsed UpgradeItem body itself to onResult. Anything else, including a transport failure, calls
 * onEmpty.
 */
package com.mitevex.moviebox.network;

import com.mitevex.moviebox.data.UpgradeItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UpgradeCallback implements Callback<UpgradeItem> {
    final WsProvider provider;
    final WsProvider.ProviderCallback callback;

    public UpgradeCallback(WsProvider provider, WsProvider.ProviderCallback callback) {
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call<UpgradeItem> call,
                           Response<UpgradeItem> response) {
        if (response != null && response.isSuccessful()) {
            // The body is forwarded without a check, and Retrofit's body() can be null on a
            // successful response, so onResult may receive null.
            final UpgradeItem upgrade = response.body();
            if (callback != null) callback.onResult(upgrade);
            return;
        }

        if (callback != null) callback.onEmpty();
    }

    @Override
    public final void onFailure(Call<UpgradeItem> call, Throwable t) {
        if (callback != null) callback.onEmpty();
    }
}
