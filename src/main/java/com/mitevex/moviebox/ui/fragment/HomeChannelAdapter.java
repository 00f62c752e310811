/*
 * RecyclerView adapter for one horizontal row on the home screen, binding each ChannelItem to a
 * ChannelViewHolder inflated from movie_item.
 */
package com.mitevex.moviebox.ui.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.mitevex.moviebox.R;
import com.mitevex.moviebox.data.ChannelItem;
import com.mitevex.moviebox.ui.holder.ChannelViewHolder;

import java.util.List;

final class HomeChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final HomeFragment fragment;

    final List<ChannelItem> list;

    HomeChannelAdapter(HomeFragment fragment, List<ChannelItem> channelList) {

        this.fragment = fragment;
        this.list = channelList;
    }

    /**
     * The context is fetched from the owning fragment at bind time rather than stored, so it
     * reflects the fragment's current attachment.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        ((ChannelViewHolder) holder).bindChannel(list.get(position), fragment.getContext());
    }

    @Override
    public int getItemCount() {

        // A null channel list yields zero items, so a section whose data is missing renders as an
        // empty row instead of failing.
        int count = 0;

        if (list != null)
            count = list.size();
        return count;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ChannelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_item, parent, false));
    }
}
