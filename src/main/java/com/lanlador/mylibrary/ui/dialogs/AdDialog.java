/*
 * Builds a non-cancelable alert dialog from the ad_dialog layout with Ok and Cancel buttons, and
 * both buttons report to this object's onClick. Subclasses override onClick to react to the press,
 * and show() opens the dialog at any time after construction.
 */
package com.lanlador.mylibrary.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.lanlador.mylibrary.R;

public abstract class AdDialog implements DialogInterface.OnClickListener {

    private Context mContext;

    private AlertDialog.Builder alertDialogBuilderUserInput;

    public AdDialog(Context mContext) {
        this.mContext = mContext;
        init();
    }

    private void init() {
        //Ads
        alertDialogBuilderUserInput = new AlertDialog.Builder(mContext);
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(mContext);
        View mView = layoutInflaterAndroid.inflate(R.layout.ad_dialog, null);
        alertDialogBuilderUserInput.setView(mView);
        // Back press and outside taps don't close it, so the user leaves it through one of the two
        // buttons.
        alertDialogBuilderUserInput.setCancelable(false);
        alertDialogBuilderUserInput.setPositiveButton("Ok", this);
        alertDialogBuilderUserInput.setNegativeButton("Cancel", this);

    }

    public void show() {
        // Each call creates a fresh dialog from the same builder.
        AlertDialog alertDialogAndroid = alertDialogBuilderUserInput.create();
        alertDialogAndroid.show();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
