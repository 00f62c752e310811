/*
 * Binds one category row of a RecyclerView. It shows the category name and, on a card tap, opens
 * MovieListActivity with extras describing which category to list.
 */
package com.mitevex.moviebox.ui.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mitevex.moviebox.MovieListActivity;
import com.mitevex.moviebox.R;
import com.mitevex.moviebox.data.CategoryItem;
import com.mitevex.moviebox.data.ChannelItem;

public class CategoryViewHolder extends RecyclerView.ViewHolder {
    protected TextView title;
    protected CardView card;

    public CategoryViewHolder(View itemView) {
        super(itemView);
        this.title = itemView.findViewById(R.id.title);
        this.card = itemView.findViewById(R.id.cardview);
    }

    /**
     * The click listener captures item and context, so each rebind of a recycled holder replaces
     * it with one for the new item.
     */
    public final void bind(final CategoryItem item, final Context context) {
        this.title.setText(item.getCategory_name());
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent categoryIntent = new Intent(context, MovieListActivity.class);
                Bundle extras = new Bundle();
                // Extras are keyed by class names. The CategoryItem key carries the category id
                // and the ChannelItem key carries the mode string by_category, so
                // MovieListActivity must read them under these same keys.
                extras.putString(CategoryItem.class.getName(), item.getCid());
                extras.putString(ChannelItem.class.getName(), "by_category");
                extras.putString("categoryName", item.getCategory_name());
                categoryIntent.putExtras(extras);
                context.startActivity(categoryIntent);
            }
        });
    }
}
