/*
 * Collects a shop name, mail, mobile number and address in a cancelable dialog built from the
 * purchase_alert_dialog layout. The constructor only builds the dialog, and show() must run before
 * the Ok button is pressed because onClick dismisses the dialog that show() stores. onClick
 * accepts the form only when all four fields are non-empty, then sets isGet and dismisses.
 * Subclasses read the values through the protected getters.
 */
package com.lanlador.mylibrary.ui.dialogs;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.lanlador.mylibrary.R;

public abstract class PurchaseAlertlDialog implements View.OnClickListener {

    private Context mContext;

    private AlertDialog.Builder alertDialogBuilderUserInput;
    private AppCompatEditText shop_name, shop_mail, shop_mo, shop_address;
    private AppCompatButton ok_btn;
    /**
     * True only after the latest Ok press found every field filled, since each press first resets
     * it.
     */
    protected boolean isGet = false;
    /**
     * Assigned in show(), and onClick dismisses through it.
     */
    AlertDialog alertDialogAndroid;

    public PurchaseAlertlDialog(Context mContext) {
        this.mContext = mContext;
        init();
    }

    private void init() {
        alertDialogBuilderUserInput = new AlertDialog.Builder(mContext);
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(mContext);
        View mView = layoutInflaterAndroid.inflate(R.layout.purchase_alert_dialog, null);
        alertDialogBuilderUserInput.setView(mView);
        shop_name = (AppCompatEditText) mView.findViewById(R.id.shop_name);
        shop_mail = (AppCompatEditText) mView.findViewById(R.id.shop_mail);
        shop_mo = (AppCompatEditText) mView.findViewById(R.id.shop_mo);
        shop_address = (AppCompatEditText) mView.findViewById(R.id.shop_address);
        ok_btn = (AppCompatButton) mView.findViewById(R.id.ok_btn);
        ok_btn.setOnClickListener(this);
    }


    public void show() {
        alertDialogAndroid = alertDialogBuilderUserInput.create();
        // Back press closes the dialog, but a stray touch outside keeps the form open.
        alertDialogAndroid.setCancelable(true);
        alertDialogAndroid.setCanceledOnTouchOutside(false);
        alertDialogAndroid.show();
    }


    @Override
    public void onClick(View view) {
        isGet = false;
        // Fields are checked top to bottom and only the first empty one gets an error; for
        // example, empty mail and address fields mark only the mail field.
        if (TextUtils.isEmpty(shop_name.getText()))
            shop_name.setError("Type Name");
        else if (TextUtils.isEmpty(shop_mail.getText()))
            shop_mail.setError("Type Mail");
        else if (TextUtils.isEmpty(shop_mo.getText()))
            shop_mo.setError("Type Mobile Number");
        else if (TextUtils.isEmpty(shop_address.getText()))
            shop_address.setError("Type Address");

        else{
            isGet = true;
            alertDialogAndroid.dismiss();
        }
    }

    /**
     * Each getter returns the current text, so it holds the final entry only when read after a
     * successful Ok.
     */
    protected String getName(){
        return shop_name.getText().toString();
    }
    protected String getMail(){
        return shop_mail.getText().toString();
    }
    protected String getMo(){
        return shop_mo.getText().toString();
    }
    protected String getAddress(){
        return shop_address.getText().toString();
    }
}
