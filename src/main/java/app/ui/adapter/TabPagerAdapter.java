/*
 * Supplies ViewPager2 with pageCount intro slides, creating an IntroSlideFragment for each
 * position and passing that position in its arguments under param1.
 */
package app.ui.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.onboarding.IntroSlideFragment;

import androidx.appcompat.app.AppCompatActivity;

public final class TabPagerAdapter extends FragmentStateAdapter {
    public final int pageCount;


    /**
     * Provides a FragmentStateAdapter suitable for a ViewPager2.
     */
    public TabPagerAdapter(AppCompatActivity activity, int pageCount) {
        super(activity);
        // Fixed at construction and returned by getItemCount, so positions run from 0 to pageCount
        // - 1.
        this.pageCount = pageCount;
    }


    @Override
    public Fragment createFragment(int position) {
        // FragmentStateAdapter calls this whenever a page must be created or restored, so every
        // call returns a new instance.
        final Fragment fragment = new IntroSlideFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("param1", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return pageCount;
    }
}
