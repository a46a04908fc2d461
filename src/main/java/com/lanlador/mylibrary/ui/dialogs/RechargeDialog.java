/*
 * Shows a status message in a dialog built from the recharge_dialog layout. The text is fixed at
 * construction, and each show() call creates a new dialog from the same builder.
 */
package com.lanlador.mylibrary.ui.dialogs;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanlador.mylibrary.R;

public abstract class RechargeDialog {

    private Context mContext;

    private AlertDialog.Builder alertDialogBuilderUserInput;

    public RechargeDialog(Context mContext, String msg) {
        this.mContext = mContext;
        init(msg);
    }

    private void init(String msg) {
        alertDialogBuilderUserInput = new AlertDialog.Builder(mContext);
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(mContext);
        View mView = layoutInflaterAndroid.inflate(R.layout.recharge_dialog, null);
        alertDialogBuilderUserInput.setView(mView);

        //TextViews
        TextView txtSts = (TextView) mView.findViewById(R.id.txtSts);
        // Concatenating with an empty string turns msg into text, so a null msg appears as the
        // word null.
        txtSts.setText("" + msg);
    }

    public void show() {
        AlertDialog alertDialogAndroid = alertDialogBuilderUserInput.create();
        alertDialogAndroid.show();
    }

}
