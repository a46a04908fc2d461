/*
 * Supplies the two pages of a recharge screen: a recharge form and a recharge history, with the
 * titles "Recharge" and "History". Both fragments are created once, when the adapter is built, and
 * the same instances are handed back each time.
 */
package com.lanlador.mylibrary.ui.Adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lanlador.mylibrary.ui.Fragments.SubRechargeFragment;
import com.lanlador.mylibrary.ui.Fragments.SubRechargeHistoryFragment;

public class RechargeAdapter extends FragmentStatePagerAdapter {


    /**
     * Built once with empty arguments and handed back for position 0; historyFragment is handed
     * back for position 1.
     */
    private SubRechargeFragment rechargeFragment = SubRechargeFragment.newInstance("", "");
    private SubRechargeHistoryFragment historyFragment = SubRechargeHistoryFragment.newInstance("", "");

    private String tabtitles[] = new String[]{"Recharge", "History"};


    public RechargeAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0)
            return rechargeFragment;
        else if (position == 1)
            return historyFragment;
        else
            return null;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
        // the pages are rebuilt.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // The page count is the title count, 2, so getItem only ever gets position 0 or 1.
        return tabtitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabtitles[position];
    }
}
