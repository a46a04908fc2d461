package com.lanlador.mylibrary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlador.mylibrary.Interfaces.OnAdFragmentInteractionListener;
import com.lanlador.mylibrary.R;
import com.lanlador.mylibrary.Utill.APIcallUtill;
import com.lanlador.mylibrary.Utill.AllParams.Params;
import com.lanlador.mylibrary.model.adreqmodel.AdRequestModel;
import com.lanlador.mylibrary.preference.AdSaved;
import com.lanlador.mylibrary.ui.Fragments.EarningFragment;

public class FactoryActivity extends AppCompatActivity implements OnAdFragmentInteractionListener {
    public static final String TASKTYPE = "tasktype";
    public static final String ADRS = "adrequeststring";
    private static final String FB_FS="FACEBOOK_FULLSCREEN";
    private static final String FB_BM="FACEBOOK_BANNER";
    private static final String GL_FS="GOOGLE_FULLSCREEN";
    private static final String GL_BM="GOOGLE_BANNER";
    private static final String IMPRESSION="IMPRESSION";
    private static final String CLICK="CLICK";
    private static final String DOWNLOAD="DOWNLOAD";
    private int task=1;
    private AdRequestModel adRequestModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_factory);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        task = getIntent().getIntExtra("tasktype", 1);
        Fragment earningFragment = EarningFragment.newInstance(task);
        switchFragment(earningFragment);

    }

    /*************
     * switch the main page
     ***********************/
    private void switchFragment(Fragment targetFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(
                R.anim.enter_from_left, R.anim.exit_to_right
        );
        transaction.replace(R.id.replace_fragment, targetFragment).commit();
    }

    @Override
    public void onAdFragmentInteraction(boolean isload) {
        try {
            APIcallUtill.getInstance(this, new APIcallUtill.APIResponse() {
                @Override
                public void getResponse(String string) {
                    adRequestModel = new Gson().fromJson(string, new TypeToken<AdRequestModel>() {
                    }.getType());
                    if(adRequestModel!=null){
                        adShow(adRequestModel.data.title,adRequestModel.data.text);
                    }
                }
            }).execute(Params.getInstances(this).getAdRequest(task).toString());
        } catch (Exception e){
        }
    }


    private void adShow(String title,String text) {
        AdSaved.getInstances(this).clear();

        if(title.equalsIgnoreCase(GL_BM)&&text.equalsIgnoreCase(IMPRESSION)){
            Intent i=new Intent(this,EarnActivityGB_IM.class);
            i.putExtra(ADRS,adRequestModel.data);
            startActivity(i);
        }else if(title.equalsIgnoreCase(GL_BM)&&text.equalsIgnoreCase(DOWNLOAD)){
            Intent i=new Intent(this,EarnActivityGB_IN.class);
            i.putExtra(ADRS,adRequestModel.data);
            startActivity(i);
        }else if(title.equalsIgnoreCase(GL_BM)&&text.equalsIgnoreCase(CLICK)){
            Intent i=new Intent(this,EarnActivityGB_CLCK.class);
            i.putExtra(ADRS,adRequestModel.data);
            startActivity(i);
        }else if(title.equalsIgnoreCase(FB_BM)&&text.equalsIgnoreCase(CLICK)){
            Intent i=new Intent(this,EarnActivityFB_CLCK.class);
            i.putExtra(ADRS,adRequestModel.data);
            startActivity(i);
        }else if(title.equalsIgnoreCase(GL_FS)&&text.equalsIgnoreCase(DOWNLOAD)){
            Intent i=new Intent(this,EarnActivityGF.class);
            i.putExtra(ADRS,adRequestModel.data);
            startActivity(i);
        }else if(title.equalsIgnoreCase(FB_BM)&&text.equalsIgnoreCase(IMPRESSION)) {
            Intent i = new Intent(this, EarnActivityFB_IM.class);
            i.putExtra(ADRS, adRequestModel.data);
            startActivity(i);
        }else if(title.equalsIgnoreCase(FB_BM)&&text.equalsIgnoreCase(DOWNLOAD)) {
            Intent i = new Intent(this, EarnActivityFB_IN.class);
            i.putExtra(ADRS, adRequestModel.data);
            startActivity(i);
        }else if(title.equalsIgnoreCase(FB_FS)&&text.equalsIgnoreCase(DOWNLOAD)) {
            Intent i = new Intent(this, EarnActivityFF.class);
            i.putExtra(ADRS, adRequestModel.data);
            startActivity(i);
        }else if(task==3){
            Intent i = new Intent(this, EarnActivityTsk.class);
            i.putExtra(ADRS, adRequestModel.data);
            startActivity(i);
        }
        finish();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
