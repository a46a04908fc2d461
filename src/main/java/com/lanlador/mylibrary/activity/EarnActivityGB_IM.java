/*
 * Same host as EarnActivityGB_CLCK, but newFragment shows Ad_three_Fragment for the ad data.
 */
package com.lanlador.mylibrary.activity;

import android.support.v4.app.Fragment;

import com.lanlador.mylibrary.model.adreqmodel.Data;
import com.lanlador.mylibrary.ui.Fragments.Ad_three_Fragment;

public class EarnActivityGB_IM extends EarnActivityGB_CLCK {
    @Override
    protected Fragment newFragment(Data data) {
        return Ad_three_Fragment.newInstance(data);
    }
}
