package com.norretix.settled_districts.m_monthly;

import java.util.ArrayList;

/**
 * The school's grants as M_Wall loads them from Grantwebservice, shared with GrantListAdapter.
 */
public class GrantItems {

    public static ArrayList<GrantRecord> grants = new ArrayList<GrantRecord>();

    public static int count() {
        return grants.size();
    }

    public static void clear() {
        grants.clear();
    }
}
