/*
 * Same host as EarnActivityGB_CLCK, but newFragment shows TaskAppInstallFragment for the task
 * data.
 */
package com.lanlador.mylibrary.activity;

import android.support.v4.app.Fragment;

import com.lanlador.mylibrary.model.adreqmodel.Data;
import com.lanlador.mylibrary.ui.Fragments.TaskAppInstallFragment;

public class EarnActivityTsk extends EarnActivityGB_CLCK {
    @Override
    protected Fragment newFragment(Data data) {
        return TaskAppInstallFragment.newInstance(data);
    }
}
