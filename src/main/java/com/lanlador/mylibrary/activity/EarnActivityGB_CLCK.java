/*
 * Hosts one ad fragment for the ad task passed under FactoryActivity.ADRS and serves as the base
 * of the other Earn activities, which override newFragment. When the fragment reports back through
 * OnAdFragmentInteractionListener, the activity sends a user-click report with status 3. Once the
 * reply arrives, it reopens FactoryActivity for the same task type and finishes.
 */
package com.lanlador.mylibrary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.lanlador.mylibrary.Interfaces.OnAdFragmentInteractionListener;
import com.lanlador.mylibrary.R;
import com.lanlador.mylibrary.Utill.APIcallUtill;
import com.lanlador.mylibrary.Utill.AllParams.Params;
import com.lanlador.mylibrary.model.adreqmodel.Data;
import com.lanlador.mylibrary.ui.Fragments.Ad_one_Fragment;

public class EarnActivityGB_CLCK extends AppCompatActivity implements OnAdFragmentInteractionListener {
    /**
     * Parcelable ad data; its ucid and reqtp are read when the fragment reports back.
     */
    private Data data;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_host);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        data = getIntent().getExtras().getParcelable(FactoryActivity.ADRS);
        // The fragment is added only on first creation; after a recreation the fragment manager
        // restores the existing one, so adding again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, newFragment(data)).commit();
        }
    }

    /**
     * Subclasses override this hook to show a different fragment for the same data.
     */
    protected Fragment newFragment(Data data) {
        return Ad_one_Fragment.newInstance(data);
    }

    @Override
    public void onAdFragmentInteraction(boolean isAddClosed) {
        try {
            APIcallUtill.getInstance(this, new APIcallUtill.APIResponse() {
                @Override
                public void getResponse(String response) {
                    Intent intent = new Intent(EarnActivityGB_CLCK.this, FactoryActivity.class);
                    // Cast to int to match the int tasktype extra that HomeActivity also sends to
                    // FactoryActivity.
                    intent.putExtra("tasktype", (int) data.reqtp);
                    startActivity(intent);
                    finish();
                }
            }).execute(Params.getInstances(this).getUserClick(data.ucid, 3, "", "").toString());
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
