/*
 * Turns a Retrofit categories response into a ProviderCallback outcome. A successful HTTP response
 * passes the category list from the body to onResult. A failed status, a null response or a
 * network failure calls onEmpty instead. The provider reference is stored but never read here.
 */
package com.mitevex.moviebox.network;

import com.mitevex.moviebox.data.CategoriesResponse;
import com.mitevex.moviebox.data.CategoryItem;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CategoriesCallback implements Callback<CategoriesResponse> {
    final WsProvider provider;
    final WsProvider.ProviderCallback callback;

    public CategoriesCallback(WsProvider provider, WsProvider.ProviderCallback callback) {
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call<CategoriesResponse> call,
                           Response<CategoriesResponse> response) {
        // A successful status reaches onResult even when the body or its list is null, so
        // listeners must accept a null result; a null callback makes every outcome a no-op.
        if (response != null && response.isSuccessful()) {
            final CategoriesResponse jsonContent = response.body();
            final List<CategoryItem> items = jsonContent == null ? null : jsonContent.getData();
            if (callback != null) callback.onResult(items);
            return;
        }

        if (callback != null) callback.onEmpty();
    }

    @Override
    public final void onFailure(Call<CategoriesResponse> call, Throwable t) {
        if (callback != null) callback.onEmpty();
    }
}
