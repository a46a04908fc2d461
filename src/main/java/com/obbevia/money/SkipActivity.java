/*
 * Shows a start screen whose main button depends on install source and stored login state, and
 * whose skip button opens MainActivity. When LoginPreference.getSTS() is true, tapping the main
 * button fetches a time from the server, records it in MyApp and opens HomeActivity. Otherwise it
 * saves phone identifiers to LoginPreference and asks for a referral code, which is sent to the
 * server and, if accepted, passed on to LoginActivity. On Android M and later, READ_PHONE_STATE
 * must be granted first, so the first tap may only request that permission.
 */
package com.obbevia.money;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlador.mylibrary.MyApp;
import com.lanlador.mylibrary.Utill.APIcallUtill;
import com.lanlador.mylibrary.Utill.AllParams.Params;
import com.lanlador.mylibrary.Utill.CommonUtill;
import com.lanlador.mylibrary.activity.HomeActivity;
import com.lanlador.mylibrary.activity.LoginActivity;
import com.lanlador.mylibrary.model.IsValidRefferel;
import com.lanlador.mylibrary.model.TimeModel;
import com.lanlador.mylibrary.preference.LoginPreference;
import com.lanlador.mylibrary.ui.dialogs.ReferralDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SkipActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Links requestPermissions in getPermission to the matching case in
     * onRequestPermissionsResult.
     */
    private final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 10;
    Button btn_login;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skip);
        btn_login=(Button)findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);
        findViewById(R.id.btn_skip).setOnClickListener(this);
        // When isStoreVersion reports false, the main button gets its own listener, replacing this
        // activity's, so it opens the Play Store page for this package instead of starting the
        // login flow.
        if(!CommonUtill.isStoreVersion(SkipActivity.this)){
            btn_login.setText("Installed From Google PlayStore");
            btn_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));

                    // startActivity throws ActivityNotFoundException when no app handles market:
                    // links, and the catch turns that into a toast instead of a crash.
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(SkipActivity.this, "You don't have Google Play installed or Internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }else if(LoginPreference.getInstances(SkipActivity.this).getSTS()){
            btn_login.setText("Welcome");
        }else{
            btn_login.setText("Add RefferelCode");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                if(LoginPreference.getInstances(SkipActivity.this).getSTS()){
                    getTimeNow();
                }else{
                    onLogin();
                }
                break;
            case R.id.btn_skip:
                Intent intent = new Intent(SkipActivity.this, MainActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Below M the dialog is shown at once. On M and later a missing READ_PHONE_STATE only triggers
     * the request, and the user must tap again after granting it.
     */
    private void onLogin() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(SkipActivity.this, android.Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                getPermission();
            }else{
                try {
                    imeiNumberGetMethod();
                }catch (Exception e){

                }
                // Identifiers are saved before the dialog opens, so they are stored even if the
                // user cancels.
                ReferralDialog referralDialog =new ReferralDialog(SkipActivity.this){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        super.onClick(dialog, which);
                        if(which==DialogInterface.BUTTON_POSITIVE){
                            // Only the positive button with a non-blank code starts validation.
                            // The code is passed untrimmed, so surrounding spaces are sent as
                            // well.
                            if(!getReferralCode().trim().isEmpty()) {
                                isValidateRcode(getReferralCode());
                            }
                        }
                    }
                };
                referralDialog.show();
            }
        }else{
            try {
                imeiNumberGetMethod();
            }catch (Exception e){

            }
            ReferralDialog referralDialog =new ReferralDialog(SkipActivity.this){
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    super.onClick(dialog, which);
                    if(which==DialogInterface.BUTTON_POSITIVE){
                        if(!getReferralCode().trim().isEmpty()) {
                            isValidateRcode(getReferralCode());
                        }
                    }
                }
            };
            referralDialog.show();
        }
    }

    //for getting imei number
    private void imeiNumberGetMethod() {
        // Both start empty, so on M and later a single-slot phone saves an empty second
        // identifier.
        String medeviceid="";
        String medeviceid2="";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // This call runs on every version and is saved at once, so pre-M devices keep this
            // value. On M and later it may then be overwritten by the slot-based reads below.
            medeviceid = telephonyManager.getDeviceId();
            LoginPreference.getInstances(SkipActivity.this).saveIMEI(medeviceid);
        } catch (Exception E) {

        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                TelephonyManager mTelephony = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                try {
                    // For example, a dual-SIM phone reports 2, so slots 0 and 1 fill both
                    // identifiers. Any other count reads only slot 0, and the second identifier
                    // stays empty.
                    if (mTelephony.getPhoneCount() == 2) {
                        medeviceid = mTelephony.getDeviceId(0);
                        medeviceid2 = mTelephony.getDeviceId(1);
                    }else{
                        medeviceid = mTelephony.getDeviceId(0);
                    }
                    LoginPreference.getInstances(SkipActivity.this).saveIMEI(medeviceid);
                    LoginPreference.getInstances(SkipActivity.this).saveIMEI2(medeviceid2);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            } catch (NoClassDefFoundError e) {
                e.printStackTrace();
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Checks the permission itself, so it does nothing when the permission is already granted.
     */
    private void getPermission() {
        if (ContextCompat.checkSelfPermission(SkipActivity.this, android.Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            // When a rationale is due, it is shown before the request is made again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(SkipActivity.this,
                    android.Manifest.permission.READ_PHONE_STATE)) {
                Toast.makeText(SkipActivity.this, "Allow phone access to add the referral code", Toast.LENGTH_LONG).show();
            }
            ActivityCompat.requestPermissions(SkipActivity.this,
                    new String[]{android.Manifest.permission.READ_PHONE_STATE},
                    MY_PERMISSIONS_REQUEST_READ_PHONE_STATE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Neither outcome starts a further step; a granted permission is only used on the next
            // tap.
            case MY_PERMISSIONS_REQUEST_READ_PHONE_STATE: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                }
                return;
            }
        }
    }


    /**
     * Sends the code's request parameters through APIcallUtill and handles the reply in the
     * callback. Exceptions thrown while building or starting the call are caught and dropped, so
     * the screen stays as it is.
     */
    private void isValidateRcode(String rcode) {
        try {
            APIcallUtill.getInstance(SkipActivity.this, new APIcallUtill.APIResponse() {
                @Override
                public void getResponse(String response) {
                    Gson gson = new Gson();
                    IsValidRefferel isValidRefferel = gson.fromJson(response, new TypeToken<IsValidRefferel>() {
                    }.getType());
                    // Only a true data.sts forwards the code to LoginActivity under the "referral"
                    // extra; otherwise a toast names the refused code.
                    if (isValidRefferel.data.sts) {
                        Intent intent = new Intent(SkipActivity.this, LoginActivity.class);
                        intent.putExtra("referral", rcode);
                        startActivity(intent);
                    } else {
                        try {
                            Toast.makeText(SkipActivity.this, rcode + " is not Valid", Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                        }
                    }

                }
            }).execute(Params.getInstances(SkipActivity.this).getRcodeValidParams(rcode).toString());
        } catch (Exception e) {
        }

    }

    /**
     * Used when a login state is stored; HomeActivity opens from the reply callback, not directly
     * from the tap.
     */
    private void getTimeNow() {
        try {
            APIcallUtill.getInstance(SkipActivity.this, new APIcallUtill.APIResponse() {
                @Override
                public void getResponse(String response) {
                    Gson gson = new Gson();
                    TimeModel timeModel = gson.fromJson(response, new TypeToken<TimeModel>() {
                    }.getType());
                    try {
                        // Parsing uses the device's default time zone and reads from the start of
                        // the text. A missing or malformed leading date ends in the catch, where
                        // the device clock is used instead.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.UK);
                        MyApp.initTime = sdf.parse(timeModel.date).getTime();

                    } catch (Exception e) {
                        Date date = new Date();
                        MyApp.initTime = date.getTime();
                    }
                    // Stored together with initTime, giving the device clock reading at the moment
                    // the server-based time was recorded.
                    MyApp.startTimeWhenInit = System.currentTimeMillis();
                    Intent intent = new Intent(SkipActivity.this, HomeActivity.class);
                    startActivity(intent);
                }
            }).execute(Params.getInstances(SkipActivity.this).getTime().toString());
        } catch (Exception e) {
        }

    }
}
