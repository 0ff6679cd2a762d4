package app.ui.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.onboarding.IntroSlideFragment;

import e.b.c.j_2;

public final class TabPagerAdapter extends FragmentStateAdapter {
    public final int pageCount;


    /**
     * Provides a FragmentStateAdapter suitable for a ViewPager2.
     */
    public TabPagerAdapter(j_2 activity, int pageCount) {
        super(activity);
        this.pageCount = pageCount;
    }


    @Override
    public Fragment r(int position) {
        final Fragment fragment = new IntroSlideFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("param1", position);
        fragment.D0(bundle);
        return fragment;
    }

    @Override
    public int c() {
        return pageCount;
    }
}
