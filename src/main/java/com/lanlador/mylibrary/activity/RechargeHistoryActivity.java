/*
 * Only inflates the layout and sets its toolbar as the action bar; the embedded fragment loads the
 * list.
 */
package com.lanlador.mylibrary.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.lanlador.mylibrary.R;

/**
 * Hosts SubRechargeHistoryFragment (declared in the layout), which reads the "productsts" extra.
 */
public class RechargeHistoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The embedded fragment is created while this layout is inflated.
        setContentView(R.layout.activity_recharge_history);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    }
}
