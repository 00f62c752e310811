/*
 * Builds the Retrofit client for the movie API and starts its requests. Each request's URL goes
 * through withPackageName, which appends a package_name query parameter, and the request is
 * enqueued asynchronously. Results reach the caller through ProviderCallback's onResult or
 * onEmpty. loadChannels handles its response inline and passes the whole channel list, while check
 * delegates to UpgradeCallback. Both return the Call so the caller can cancel it. createService
 * builds a fresh OkHttpClient and Retrofit instance on every call.
 */
package com.mitevex.moviebox.network;

import android.support.annotation.Keep;

import com.mitevex.moviebox.data.CategoriesResponse;
import com.mitevex.moviebox.data.ChannelItem;
import com.mitevex.moviebox.data.ChannelListResponse;
import com.mitevex.moviebox.data.HomeResponse;
import com.mitevex.moviebox.data.UpgradeItem;

import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;

public final class WsProvider {

    /** The API's base URL: the system property moviebox.api_url, by default the production host. */
    public static String apiUrl() {
        // Request and image paths are concatenated straight onto this value, and Retrofit's
        // baseUrl rejects a URL that does not end in a slash, so an override needs the trailing
        // slash.
        return System.getProperty("moviebox.api_url", "http://203.0.113.10/");
    }

    public static APIService createService() {
        OkHttpClient httpClient = new OkHttpClient.Builder().build();
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(apiUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient);

        Retrofit retrofit = builder.build();
        return retrofit.create(APIService.class);
    }

    public final Call<ChannelListResponse> loadChannels(final String url, final ProviderCallback callback) {
        // The url must already contain a query string, because withPackageName adds its parameter
        // with an ampersand. Unlike ChannelFirstCallback, the handler below passes the full list,
        // possibly null, to onResult.
        Call<ChannelListResponse> call = createService().getChannels(withPackageName(url));
        call.enqueue(new Callback<ChannelListResponse>() {
            @Override
            public void onResponse(Call<ChannelListResponse> call,
                                   Response<ChannelListResponse> response) {
                if (response != null && response.isSuccessful()) {
                    final ChannelListResponse jsonContent = response.body();
                    final List<ChannelItem> items = jsonContent == null ? null : jsonContent.getData();
                    if (callback != null) callback.onResult(items);
                    return;
                }

                if (callback != null) callback.onEmpty();
            }

            @Override
            public void onFailure(Call<ChannelListResponse> call, Throwable t) {
                if (callback != null) callback.onEmpty();
            }
        });
        return call;
    }

    public final Call<UpgradeItem> check(final ProviderCallback callback) {
        // The final URL is the base followed by
        // movie_box_api.php?key=upgrade&package_name=com.mitevex.moviebox.
        Call<UpgradeItem> call = createService().check(withPackageName(apiUrl() + "movie_box_api.php?key=upgrade"));
        call.enqueue(new UpgradeCallback(this, callback));
        return call;
    }

    public static String withPackageName(final String url) {
        return url + "&package_name=com.mitevex.moviebox";
    }

    public interface ProviderCallback {
        void onResult(Object obj);
        void onEmpty();
    }

    public interface APIService {
        @Keep
        @GET
        Call<HomeResponse> getHomeTopic(@Url String url);

        @Keep
        @GET
        Call<CategoriesResponse> getCategories(@Url String url);

        @Keep
        @GET
        Call<ChannelListResponse> getChannels(@Url String url);

        @Keep
        @GET
        Call<UpgradeItem> check(@Url String url);

    }
}
