/*
 * Click handler for a home section's "more" control: it opens MovieListActivity with the section's
 * id, the fixed filter value "by_topic" and the display title as extras. The id and filter use the
 * same class-name keys that MovieListFragment uses for its arguments.
 */
package com.mitevex.moviebox.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mitevex.moviebox.MovieListActivity;
import com.mitevex.moviebox.data.CategoryItem;
import com.mitevex.moviebox.data.ChannelItem;

final class CategoryMoreListener implements View.OnClickListener {

    final HomeFragment fragment;

    final String title, categoryId;

    CategoryMoreListener(HomeFragment fragment, String title, String categoryId) {

        this.fragment = fragment;
        this.title = title;
        this.categoryId = categoryId;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(fragment.getContext(), MovieListActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString(CategoryItem.class.getName(), categoryId);
        bundle.putString(ChannelItem.class.getName(), "by_topic");
        bundle.putString("categoryName", title);
        intent.putExtras(bundle);

        fragment.startActivity(intent);
    }
}
