/*
 * Collects a name and mobile number and posts a login request that also carries the stored IMEIs
 * and any referral extra. On success it saves the returned identity to LoginPreference and opens
 * SkipActivity; on failure it shows the server's message.
 */
package com.lanlador.mylibrary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlador.mylibrary.R;
import com.lanlador.mylibrary.Utill.APIcallUtill;
import com.lanlador.mylibrary.Utill.AllParams.Params;
import com.lanlador.mylibrary.model.LoginModel;
import com.lanlador.mylibrary.preference.LoginPreference;
import com.obbevia.money.SkipActivity;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText edt_name, edt_mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        edt_name = (EditText) findViewById(R.id.edt_name);
        edt_mobile = (EditText) findViewById(R.id.edt_mobile);
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Values are trimmed, so input of only spaces counts as empty.
        String name = edt_name.getText().toString().trim();
        String mobile = edt_mobile.getText().toString().trim();
        // The name is checked first, so each tap marks at most one field with an error.
        if (name.isEmpty()) {
            edt_name.setError("Enter Name");
        } else if (mobile.isEmpty()) {
            edt_mobile.setError("Enter Mobile Number");
        } else {
            login(name, mobile);
        }
    }

    /**
     * mobile is final so the callback saves the number the user typed. A missing referral extra is
     * null, which leaves rcode out of the request.
     */
    private void login(String name, final String mobile) {
        try {
            APIcallUtill.getInstance(this, new APIcallUtill.APIResponse() {
                @Override
                public void getResponse(String response) {
                    LoginModel loginModel = new Gson().fromJson(response, new TypeToken<LoginModel>() {
                    }.getType());
                    // The sts flag in the reply body decides between saving and showing the
                    // message.
                    if (loginModel.data.sts) {
                        LoginPreference loginPreference = LoginPreference.getInstances(LoginActivity.this);
                        // Params.user reads this uid for every later request, and HomeActivity
                        // reads the saved code when it opens the downline.
                        loginPreference.saveUID(loginModel.data.uid);
                        loginPreference.saveUN(loginModel.data.un);
                        loginPreference.saveMO(mobile);
                        loginPreference.saveCODE(loginModel.data.code);
                        loginPreference.saveSTS(true);
                        Intent intent = new Intent(LoginActivity.this, SkipActivity.class);
                        // Together with finish(), this removes the login screen from the back
                        // stack once login succeeds.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        // The empty-string prefix turns a missing msg into the text "null".
                        Toast.makeText(LoginActivity.this, "" + loginModel.data.msg, Toast.LENGTH_LONG).show();
                    }
                }
            }).execute(Params.getInstances(this).getLogin(name, mobile, getIntent().getStringExtra("referral")).toString());
        } catch (Exception e) {
        }
    }
}
