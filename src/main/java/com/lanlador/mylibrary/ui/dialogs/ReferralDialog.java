/*
 * Asks for a referral code in a non-cancelable dialog built from the referral_dialog layout, with
 * Ok and Cancel buttons that both call onClick. onClick checks the code when Ok is pressed, and
 * subclasses read the entry through getReferralCode or override onClick.
 */
package com.lanlador.mylibrary.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.lanlador.mylibrary.R;

public abstract class ReferralDialog implements DialogInterface.OnClickListener {

    private Context mContext;

    private AlertDialog.Builder alertDialogBuilderUserInput;
    private EditText userInputReferral;

    public ReferralDialog(Context mContext) {
        this.mContext = mContext;
        init();
    }

    private void init() {

        alertDialogBuilderUserInput = new AlertDialog.Builder(mContext);
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(mContext);
        View mView = layoutInflaterAndroid.inflate(R.layout.referral_dialog, null);
        alertDialogBuilderUserInput.setView(mView);
        // Only the two buttons close the dialog, because back press and outside taps are ignored.
        alertDialogBuilderUserInput.setCancelable(false);

        userInputReferral = (EditText) mView.findViewById(R.id.userInputReferral);

        alertDialogBuilderUserInput.setPositiveButton("Ok", this);
        alertDialogBuilderUserInput.setNegativeButton("Cancel", this);

    }

    public void show() {
        AlertDialog alertDialogAndroid = alertDialogBuilderUserInput.create();
        alertDialogAndroid.show();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Only the positive button is checked, and trim makes whitespace count as empty, so a code
        // made only of spaces gets the error.
        if (i == DialogInterface.BUTTON_POSITIVE) {
            if (getReferralCode().trim().isEmpty())
                userInputReferral.setError("Enter Valid ReferralCode");
        }
    }

    /**
     * Returns the raw text without trimming it.
     */
    protected String getReferralCode() {
        return userInputReferral.getText().toString();
    }
}
