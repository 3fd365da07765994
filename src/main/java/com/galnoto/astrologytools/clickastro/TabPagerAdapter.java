/*
 * Supplies a fragment pager with fragments and titles registered through addFragment. They are
 * kept in two parallel lists, so position k gives the k-th fragment and its title. getItem returns
 * the stored instance and creates nothing.
 */
package com.galnoto.astrologytools.clickastro;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

final class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter
{

    /**
     * addFragment is the only method that adds to these lists, and it adds to both together, which
     * keeps the indices matched.
     */
    private final List fragments = new ArrayList();
    private final List titles = new ArrayList();
    final TabviewActivity activity;

    public TabPagerAdapter(TabviewActivity tabviewActivity, FragmentManager fragmentManager)
    {
        super(fragmentManager);
        activity = tabviewActivity;
    }

    @Override
    public final Fragment getItem(int position)
    {
        return (Fragment)fragments.get(position);
    }

    @Override
    public final int getCount()
    {
        return fragments.size();
    }

    public final void addFragment(Fragment fragment, String title)
    {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public final CharSequence getPageTitle(int position)
    {
        return (CharSequence)titles.get(position);
    }
}
