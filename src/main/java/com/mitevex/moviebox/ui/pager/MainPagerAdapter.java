/*
 * Supplies the four fixed tabs of the main ViewPager. getCount reports 4, and getItem maps
 * positions 0 to 3 to the home, genre, search and info fragments. A new instance is created
 * whenever FragmentPagerAdapter needs a fragment it does not already hold.
 */
package com.mitevex.moviebox.ui.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mitevex.moviebox.ui.fragment.GenreFragment;
import com.mitevex.moviebox.ui.fragment.HomeFragment;
import com.mitevex.moviebox.ui.fragment.InfoFragment;
import com.mitevex.moviebox.ui.fragment.SearchFragment;

public final class MainPagerAdapter extends FragmentPagerAdapter {
    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return HomeFragment.newInstance();
            case 1:
                return GenreFragment.newInstance();
            case 2:
                // The search tab starts with the arguments latest and topics.
                return SearchFragment.newInstance("latest", "topics");
            case 3:
                return InfoFragment.newInstance();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return 4;
    }
}
