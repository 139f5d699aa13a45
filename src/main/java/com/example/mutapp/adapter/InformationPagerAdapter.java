package com.example.mutapp.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.example.mutapp.fragment.InformationNewsFragment;

/**
 * The pages of the information tab. Page i is an InformationNewsFragment with "type" i: 0 news,
 * 1 announcements, 2 reports, 3 fast news.
 */
public class InformationPagerAdapter extends FragmentPagerAdapter {

    private String[] titleArr = {"资讯", "公告", "报告", "快讯"};

    public InformationPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        InformationNewsFragment fragment = new InformationNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return titleArr.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleArr[position];
    }

    /**
     * Left empty, as in the other pager adapters, so a page swiped out of reach keeps its list.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
}
