package com.lanlador.mylibrary.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lanlador.mylibrary.MyApp;
import com.lanlador.mylibrary.R;
import com.lanlador.mylibrary.Utill.APIcallUtill;
import com.lanlador.mylibrary.Utill.AdManager;
import com.lanlador.mylibrary.Utill.AllParams.Params;
import com.lanlador.mylibrary.Utill.FallingUtill;
import com.lanlador.mylibrary.database.ADSQLHelper;
import com.lanlador.mylibrary.model.adreqmodel.Data;
import com.lanlador.mylibrary.preference.AdSaved;
import com.lanlador.mylibrary.receivers.InstalledReciver;
import com.lanlador.mylibrary.ui.Views.AutoResizeTextView;

import java.util.concurrent.TimeUnit;

public class EarnActivityGF extends AppCompatActivity implements View.OnClickListener, InstalledReciver.AppInstalled {
    private boolean onetime=true;
    private FrameLayout ad_counter, frame_wallet;
    private ImageView preventTouch, ic_coins;
    protected Data data;
    private LinearLayout ad_parent;
    private AppCompatTextView ad_msg, ad_time;
    private AutoResizeTextView ad_cc;
    private ProgressBar adCountDownBar;
    private AppCompatButton adTaskButton;
    private AdManager.InterstitialAD interstitialAD;
    private InterstitialAd interstitialAd;
    private CountDownTimer countDownTimer;
    private volatile boolean isAdInstalled=false,iscountFinished=false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            data = bundle.getParcelable(FactoryActivity.ADRS);
        } else {
            finish();
            return;
        }
        ad_parent = (LinearLayout) findViewById(R.id.ad_parent);
        ad_msg = (AppCompatTextView) findViewById(R.id.ad_msg);
        ad_time = (AppCompatTextView) findViewById(R.id.ad_time);
        ad_cc = (AutoResizeTextView) findViewById(R.id.ad_cc);
        ad_cc.setSingleLine();
        adCountDownBar = (ProgressBar) findViewById(R.id.adCountDownBar);
        adTaskButton = (AppCompatButton) findViewById(R.id.adTaskButton);
        adTaskButton.setOnClickListener(this);
        ad_counter = (FrameLayout) findViewById(R.id.ad_counter);
        preventTouch = (ImageView) findViewById(R.id.preventTouch);
        ic_coins = (ImageView) findViewById(R.id.ic_coins);
        frame_wallet= (FrameLayout) findViewById(R.id.frame_wallet);
        ad_msg.setText("" + data.beforeadmsg);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adInit();
            }
        }, 3000);
    }


    protected void adInit(){
        interstitialAD=AdManager.InterstitialAD.getInstances(EarnActivityGF.this);
        interstitialAd=interstitialAD.getInterstialAd(data.url);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if(onetime){
                    adLoaded();
                    onetime=false;
                }
            }

            @Override
            public void onAdLeftApplication() {
                adLeftApplication();
                super.onAdLeftApplication();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Toast.makeText(EarnActivityGF.this,"Please, try againe ad failed",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    protected void adLeftApplication() {
        adUserClickPending(data.ucid,false,"","");
        AdSaved.getInstances(getApplicationContext()).saveUCID(data.ucid);
        adAfterClick();
        ((MyApp)getApplication()).regisiterReceiver(this);
    }


    protected void adLoaded() {
        ad_cc.setText("" + data.amt);
        ad_counter.setVisibility(View.GONE);
        preventTouch.setVisibility(View.GONE);
        adTaskButton.setVisibility(View.VISIBLE);
        adTaskButton.setText("Click On Button");

        adCountDownBar.setMax(data.beforeclicktime);
        countDownTimer = new CountDownTimer(data.beforeclicktime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {

            }
        };
        countDownTimer.start();
    }

    private void adAfterClick() {
        ad_cc.setText("" + data.amt);
        ad_counter.setVisibility(View.GONE);
        preventTouch.setVisibility(View.GONE);
        adTaskButton.setVisibility(View.GONE);
        ad_msg.setText("Application mmust be installed before this time finished \nif application under installing you have to waite on this screen \nunless you will lost this money");
        countDownTimer.cancel();
        adCountDownBar.setMax(data.afterclicktime);
        countDownTimer = new CountDownTimer(data.afterclicktime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                adCountDownBar.setProgress( (int)(millisUntilFinished / 1000));
                ad_time.setText(String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        millisUntilFinished % TimeUnit.MINUTES.toMillis(1)/1000));
            }

            @Override
            public void onFinish() {
                if(!isAdInstalled){
                    iscountFinished=true;
                    adUserClick(data.ucid,false,"","");
                }


            }
        };
        countDownTimer.start();
    }


    private void adUserClick(final int ucId, final boolean adcsts, final String pg, String hms) {
        try {
            APIcallUtill.getInstance(this, new APIcallUtill.APIResponse() {
                @Override
                public void getResponse(String string) {
                    onResult(adcsts, pg);

                }
            }).execute(Params.getInstances(this).getUserClick(ucId, adcsts ? 3 : 2, pg, hms).toString());
        } catch (Exception e) {
        }
    }

    private void adUserClickPending(int ucId, final boolean adcsts, final String pg, String hms) {
        try {
            APIcallUtill.getInstance(this, new APIcallUtill.APIResponse() {
                @Override
                public void getResponse(String string) {
                }
            }).execute(Params.getInstances(this).getUserClick(ucId, adcsts ? 2 : 3, pg, hms).toString());
        } catch (Exception e) {
        }
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View view) {
        interstitialAD.adShow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.clear();
        outState.putInt("ucid",data.ucid);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    public void onAppIntalled(String pg, boolean sts, String hms) {
        isAdInstalled=true;
        try{
            countDownTimer.cancel();
        }catch (Exception e){}

        if(!iscountFinished) {
            adUserClick(data.ucid, sts, pg, hms);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void onResult(boolean response, String pg) {
        if (response) {
            frame_wallet.setBackgroundColor(Color.parseColor("#FFE6C302"));
            ad_msg.setText("Good Work," + data.amt + " coins pending in your wallet \nThis Installation Task show in Current Pending List");
            ADSQLHelper.with(this).InsertUCID(data.ucid,"",pg, data.amt, data.taketime, data.expiretime);
        } else {
            frame_wallet.removeView(ic_coins);
            frame_wallet.addView(ic_coins);
            frame_wallet.setBackgroundColor(Color.parseColor("#F44336"));
            ad_msg.setText("You make seem wrong. \n this ad is reject. \n work again.");
        }
        adTaskButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EarnActivityGF.this, FactoryActivity.class);
                intent.putExtra("tasktype", 1);
                startActivity(intent);
                finish();
            }
        });
        ad_counter.setVisibility(View.GONE);
        FallingUtill.with(this).fallFromPending(ic_coins, response);
        adTaskButton.setVisibility(View.VISIBLE);
    }
}
