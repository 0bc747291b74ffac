package com.norretix.settled_districts.dashboard;

import b.i.a.d_2;
import b.i.a.i;
import b.i.a.m;

import java.util.ArrayList;
import java.util.List;

class TabPagerAdapter extends m {
    private final List<d_2> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public TabPagerAdapter(i fm) {
        super(fm);
    }

    @Override
    public int a() {
        return this.fragments.size();
    }

    @Override
    public d_2 c(int position) {
        return this.fragments.get(position);
    }

    @Override
    public CharSequence a(int position) {
        return this.titles.get(position);
    }

    public void addFragment(d_2 fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }
}
