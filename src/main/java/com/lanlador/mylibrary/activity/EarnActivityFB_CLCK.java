/*
 * Same host as EarnActivityGB_CLCK, but newFragment shows Ad_two_Fragment for the ad data.
 */
package com.lanlador.mylibrary.activity;

import android.support.v4.app.Fragment;

import com.lanlador.mylibrary.model.adreqmodel.Data;
import com.lanlador.mylibrary.ui.Fragments.Ad_two_Fragment;

public class EarnActivityFB_CLCK extends EarnActivityGB_CLCK {
    @Override
    protected Fragment newFragment(Data data) {
        return Ad_two_Fragment.newInstance(data);
    }
}
