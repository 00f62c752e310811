/*
 * Builds the home screen from one request to the home endpoint: a banner pager of the latest items
 * plus five horizontal rows (Featured, Trending, Action, Animation, Sci-Fi). onViewCreated
 * enqueues the request via HomeTopicCallback. onResult calls addSection once per row; each call
 * inflates a row, attaches a HomeChannelAdapter and a CategoryMoreListener, and appends the row to
 * the hidden container. It then wires the pager and indicator and swaps the spinner for the
 * container. Rows can be added only after onCreateView has set container. An empty outcome hides
 * the spinner and shows a connection toast.
 */
package com.mitevex.moviebox.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mitevex.moviebox.R;
import com.mitevex.moviebox.data.ChannelItem;
import com.mitevex.moviebox.data.HomeItems;
import com.mitevex.moviebox.network.HomeTopicCallback;
import com.mitevex.moviebox.network.WsProvider;
import com.mitevex.moviebox.ui.pager.BannerAdapter;
import com.mitevex.moviebox.ui.view.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class HomeFragment extends Fragment {

    private Activity activity;

    /**
     * Read from the arguments in onCreate; newInstance stores 1 here.
     */
    private int channelType;

    private LinearLayoutCompat container;

    private ViewPager viewPager;

    private Call call;

    private ViewPagerIndicator indicator;

    private ProgressBar progressBar;

    /**
     * Created lazily by addSection; holds one adapter per added row, in display order.
     */
    private List<RecyclerView.Adapter> adapters;


    public HomeFragment() {

        // required empty constructor
    }

    public static HomeFragment newInstance() {

        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putInt(ChannelItem.class.getName(), 1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        activity = getActivity();

        // getArguments is not null-checked, so the fragment must be created through newInstance or
        // given an equivalent Bundle.
        channelType = getArguments().getInt(ChannelItem.class.getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home, container, false);

        this.container = view.findViewById(R.id.container);
        // Hidden until onResult has filled every row, so partly built sections are never shown.
        this.container.setVisibility(View.GONE);

        progressBar = view.findViewById(R.id.progress);

        viewPager = view.findViewById(R.id.viewPager);
        indicator = view.findViewById(R.id.view_pager_indicator);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final WsProvider provider = new WsProvider();

        WsProvider.ProviderCallback callback = new WsProvider.ProviderCallback() {

            @Override
            public void onResult(Object object) {

                // getContext can be null if the task calling this interface completes when the HomeFragment has been removed.
                if (getContext() == null)
                    return;

                // On a null result the spinner stays visible and the container stays hidden.
                if (object == null)
                    return;

                final HomeItems items = (HomeItems) object;
                // Each call appends one row, so this order is the on-screen order. The second
                // argument is the id that is later sent as the topic id when the row's more
                // control is tapped.
                addSection("Featured", "featured", items.getFeatured());
                addSection("Trending", "trending", items.getTrending());
                addSection("Action", "action", items.getAction());
                addSection("Animation", "animation", items.getAnimation());
                addSection("Sci-Fi", "scifi", items.getScifi());

                // Banner pages come from the latest list, which is separate from the five rows.
                viewPager.setAdapter(new BannerAdapter(items.getLatest(), getContext()));
                indicator.setupWithViewPager(viewPager);

                progressBar.setVisibility(View.GONE);
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEmpty() {

                if (getContext() == null)
                    return;

                progressBar.setVisibility(View.GONE);

                Toast.makeText(getContext(), R.string.check_internet_connection, Toast.LENGTH_SHORT).show();
            }
        };

        call = WsProvider.createService().getHomeTopic(WsProvider.withPackageName(WsProvider.apiUrl() + "movie_box_api.php?key=home"));
        call.enqueue(new HomeTopicCallback(provider, callback));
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

    private void addSection(final String categoryName, final String categoryId, List<ChannelItem> channelList) {

        // Inflated with a null parent, so the row gets no layout params from its XML root; the
        // params below supply full width and wrapped height.
        View row = LayoutInflater.from(getContext()).inflate(R.layout.recyclerview_layout, null);
        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Top margin of 15 raw pixels, since setMargins takes pixels, to separate consecutive
        // rows.
        layoutParams.setMargins(0, 15, 0, 0);
        row.setLayoutParams(layoutParams);

        RecyclerView recyclerView = row.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        TextView textView = row.findViewById(R.id.category_name);

        // The more control opens the full list for this row's id, with categoryName shown as its
        // title.
        row.findViewById(R.id.category_more).setOnClickListener(new CategoryMoreListener(this, categoryName, categoryId));

        HomeChannelAdapter adapter = new HomeChannelAdapter(this, channelList);

        if (adapters == null)
            adapters = new ArrayList<>();

        adapters.add(adapter);

        recyclerView.setAdapter(adapter);

        textView.setText(categoryName);

        container.addView(row);
    }
}
