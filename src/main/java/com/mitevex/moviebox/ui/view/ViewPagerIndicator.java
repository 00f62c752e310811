/*
 * Draws a row of dot views, one per page of a pager's adapter, and keeps the current page's dot in
 * the accent colour. setupWithViewPager needs the pager's adapter to be set already. It rebuilds
 * the dots, colours them for the current item, then registers a listener that recolours on every
 * page change. Each call adds another listener.
 */
package com.mitevex.moviebox.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mitevex.moviebox.R;

/**
 * A row of dots, one for each page of a pager; the current page's dot has the accent colour.
 */
public class ViewPagerIndicator extends LinearLayout {

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        removeAllViews();
        // The dots are 8dp converted to pixels. At density 2.0 a dot is 16px, with 8px margins on
        // each side.
        final int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, size / 2, size / 2, size / 2);
            addView(new View(getContext()), params);
        }
        // Colours the dots for the current page right away. Without this, no dot would be coloured
        // until the user changed page.
        select(viewPager.getCurrentItem());

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // Each dot gets its own new drawable, so colouring one cannot recolour another. A
            // position that matches no child leaves every dot in the plain colour.
            dot.setColor(ContextCompat.getColor(getContext(), i == position ? R.color.colorAccent : R.color.dot));
            getChildAt(i).setBackground(dot);
        }
    }
}
