/*
 * Shows one app-install task from a parcelled Data record and reports the user's progress on it to
 * the server. onViewCreated fills the card and starts a first timer. A tap on the card sends a
 * pending report, saves the UCID, swaps in a second timer of afterclicktime seconds, opens the
 * store page and registers this fragment for install callbacks. The task ends in onAppIntalled or
 * in the second timer's onFinish, and each calls adUserClick, whose response drives onResult; the
 * two volatile flags tell each path whether the other has already run.
 */
package com.lanlador.mylibrary.ui.Fragments;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.lanlador.mylibrary.MyApp;
import com.lanlador.mylibrary.R;
import com.lanlador.mylibrary.Utill.APIcallUtill;
import com.lanlador.mylibrary.Utill.AllParams.Params;
import com.lanlador.mylibrary.Utill.FallingUtill;
import com.lanlador.mylibrary.database.ADSQLHelper;
import com.lanlador.mylibrary.model.adreqmodel.Data;
import com.lanlador.mylibrary.preference.AdSaved;
import com.lanlador.mylibrary.receivers.InstalledReciver;
import com.lanlador.mylibrary.ui.Views.AutoResizeTextView;
import com.squareup.picasso.Picasso;

public class TaskAppInstallFragment extends Fragment implements InstalledReciver.AppInstalled {
    private LinearLayout app_install,ad_parent;
    private ImageView appinstall_img,ic_coins,preventTouch;
    private TextView appinstall_title;
    private FrameLayout ad_counter;
    private AppCompatButton adTaskButton;
    private AppCompatTextView ad_msg,ad_time;
    private ProgressBar adCountDownBar;
    private AutoResizeTextView ad_cc;
    private Data data;
    private CountDownTimer countDownTimer;
    /**
     * isAdInstalled stops the after-click timer's onFinish from reporting once an install callback
     * has arrived; iscountFinished stops a later matching install callback from sending a second
     * report after the timer already reported a failure.
     */
    private volatile boolean isAdInstalled=false,iscountFinished =false;
    private FrameLayout frame_wallet;
    public TaskAppInstallFragment() {
        // Required empty public constructor
    }
    /**
     * Stores data under the key "adrequeststring", which onCreate reads back; data must be
     * non-null because onViewCreated reads its fields without a check.
     */
    public static TaskAppInstallFragment newInstance(Data data) {
        TaskAppInstallFragment fragment = new TaskAppInstallFragment();
        Bundle args = new Bundle();
        args.putParcelable("adrequeststring",data);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            data = getArguments().getParcelable("adrequeststring");
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task_appinstall,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        appinstall_img=view.findViewById(R.id.appinstall_img);
        appinstall_title=view.findViewById(R.id.appinstall_title);
        app_install=view.findViewById(R.id.app_install);
        ad_parent=view.findViewById(R.id.ad_parent);
        ad_msg=view.findViewById(R.id.ad_msg);
        ad_time=view.findViewById(R.id.ad_time);
        ad_cc=view.findViewById(R.id.ad_cc);
        ad_cc.setSingleLine();
        adCountDownBar=view.findViewById(R.id.adCountDownBar);
        adTaskButton=view.findViewById(R.id.adTaskButton);
        ad_counter=view.findViewById(R.id.ad_counter);
        preventTouch=view.findViewById(R.id.preventTouch);
        ic_coins=view.findViewById(R.id.ic_coins);
        frame_wallet=view.findViewById(R.id.frame_wallet);
        // When data.img is empty a fixed fallback string is loaded instead, so Picasso never gets
        // an empty path; fit() and centerCrop() scale the image to the ImageView's bounds.
        Picasso.with(appinstall_img.getContext()).load(!TextUtils.isEmpty(data.img) ? data.img : "htpp://fshfjhj").fit().centerCrop().into(appinstall_img);
        if(!TextUtils.isEmpty(data.title))appinstall_title.setText(""+data.title);
        if(!TextUtils.isEmpty(data.text))ad_msg.setText(""+data.text);

        app_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Order matters: the pending report goes first with adcsts false, so status code 3
                // and empty extra fields; then the UCID is saved, adAfterClick cancels the first
                // timer and opens the store, and last this fragment is registered with MyApp as
                // the InstalledReciver.AppInstalled listener.
                adUserClickPending(view,data.ucid,false,"","");
                AdSaved.getInstances(FacebookSdk.getApplicationContext()).saveUCID(data.ucid);
                adAfterClick();

                ((MyApp)getActivity().getApplication()).regisiterReceiver(TaskAppInstallFragment.this);

            }
        });
        // Must run before any click, because adAfterClick calls countDownTimer.cancel() without a
        // null check.
        adLoaded();
    }

     /**
      * Shows the reward amount, hides the countdown overlay and starts a timer of beforeclicktime
      * seconds whose callbacks do nothing; it gives adAfterClick a timer to cancel.
      */
     private void adLoaded() {
         ad_cc.setText(""+data.amt);
         ad_counter.setVisibility(View.GONE);
         preventTouch.setVisibility(View.GONE);
         adCountDownBar.setMax(data.beforeclicktime);
         countDownTimer=new CountDownTimer((data.beforeclicktime) * 1000, 1000) {
             @Override
             public void onTick(long millisUntilFinished) {
             }
             @Override
             public void onFinish() {
             }
         };
         countDownTimer.start();
     }

     @Override
     public void onAppIntalled(String pg, boolean sts, String hms) {
        // A package equal to data.url, ignoring case, reports the real status sts unless the
        // after-click timer has already finished and reported a failure.
        if(pg.equalsIgnoreCase(data.url)){
            isAdInstalled=true;
            try{
                countDownTimer.cancel();
            }catch (Exception e){
            }
            if(!iscountFinished)adUserClick(data.ucid,sts,pg,hms);
        }else{
            // Any other package still ends the task: the timer is cancelled and a failure is
            // reported with that package name, whatever iscountFinished holds.
            Toast.makeText(app_install.getContext(),"You did not have install "+data.title,Toast.LENGTH_LONG).show();
            //app iss not installed yet
            isAdInstalled=true;
            try{
                countDownTimer.cancel();
            }catch (Exception e){
            }
            adUserClick(data.ucid, false,pg,hms);
        }

    }
     /*
     ===============================
        app install  after click
         we will show some icons
         and showc countdown timer
         show how many time user left
      ===============================
     */

    private void adAfterClick() {
        // Switches the card into its waiting state: the countdown shows and the task button stays
        // hidden until onResult shows it again.
        ad_cc.setText(""+data.amt);
        ad_counter.setVisibility(View.VISIBLE);
        preventTouch.setVisibility(View.GONE);
        adTaskButton.setVisibility(View.GONE);
        ad_msg.setText("Application mmust be installed before this time finished \n" +
                "if application under installing you have to waite on this screen \n" +
                "unless you will lost this money");
        // The pre-click timer is cancelled before the new one is built, so only one timer runs at
        // a time.
        countDownTimer.cancel();
        adCountDownBar.setMax(data.afterclicktime);
        countDownTimer=new CountDownTimer((data.afterclicktime) * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Progress counts down in whole seconds against a max of afterclicktime, e.g.
                // afterclicktime 120 with 45,500 ms left gives progress 45.
                adCountDownBar.setProgress((int) (millisUntilFinished/1000));
                // Minutes and seconds remaining, e.g. 125,000 ms gives 125000/60000 = 2 and
                // 5000/1000 = 5, shown as "02:05".
                ad_time.setText(String.format("%02d:%02d", millisUntilFinished / 60000, millisUntilFinished % 60000 / 1000));
            }
            @Override
            public void onFinish() {
                // Reports a failure only if no install callback came; iscountFinished is set first
                // so a later matching callback does not report again.
                if(!isAdInstalled){
                    iscountFinished =true;
                    adUserClick(data.ucid,false,"","");
                }

            }
        };
        countDownTimer.start();
        // Opens the store page for data.url as a market URI after the timer starts, so time spent
        // in the store counts against afterclicktime.
        onRedirect("market://details?id="+data.url);
    }
    public void onRedirect(String redirect) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(redirect));
        // If no activity can handle the URI, startActivity throws ActivityNotFoundException.
        getContext().startActivity(browserIntent);
    }

    /**
     * Sends the final report with status code 3 when adcsts is true and 2 when false. The response
     * body is not read; onResult gets the adcsts and pg values captured here. Exceptions while
     * building or starting the call are caught and dropped, and onResult is then not reached.
     */
    private void adUserClick(int ucId, final boolean adcsts, final String pg, final String hms){
        try{
            APIcallUtill utill= APIcallUtill.getInstance(app_install.getContext(),
                    new APIcallUtill.APIResponse() {
                        @Override
                        public void getResponse(String response) {
                            onResult(adcsts,pg);
                        }
                    });
            utill.execute(Params.getInstances(app_install.getContext()).
                    getUserClick(ucId,adcsts? 3:2,pg,hms).toString());
        }catch (Exception e){

        }
    }

    /**
     * On success the wallet frame turns gold, the message says the coins are pending, and the UCID
     * is stored locally with package pg, the amount and the task's time limits; on failure the
     * frame turns red.
     */
    private void onResult(boolean response, String pg) {
        if(response){
            frame_wallet.setBackgroundColor(Color.parseColor("#FFE6C302"));
            ad_msg.setText("Good Work,"+data.amt+" coins pending in your wallet \n"+
                    "This Installation Task show in Current Pending List");
            ADSQLHelper.with(FacebookSdk.getApplicationContext()).InsertUCID(data.ucid,"",pg,data.amt,data.taketime,data.expiretime);
        }else{
            // Removing and re-adding ic_coins moves it to the end of frame_wallet's children, so
            // the FrameLayout draws it above the others.
            frame_wallet.removeView(ic_coins);
            frame_wallet.addView(ic_coins);
            frame_wallet.setBackgroundColor(Color.parseColor("#F44336"));
            ad_msg.setText("You make seem wrong. \n this ad is reject. \n work again.");
        }
        ad_counter.setVisibility(View.GONE);
        // Both outcomes hide the countdown, run the coin animation with the outcome flag and show
        // the task button again.
        FallingUtill.with(FacebookSdk.getApplicationContext()).fallFromPending(ic_coins,response);
        adTaskButton.setVisibility(View.VISIBLE);
    }

    /**
     * Click report sent when the card is tapped, with status code 2 when adcsts is true and 3 when
     * false; its callback is empty, so nothing on screen depends on the response.
     */
    private void adUserClickPending(View view, int ucId, final boolean adcsts, final String pg, final String hms){
        try{
            APIcallUtill utill= APIcallUtill.getInstance(view.getContext(),
                    new APIcallUtill.APIResponse() {
                        @Override
                        public void getResponse(String response) {

                        }
                    });
            utill.execute(Params.getInstances(view.getContext()).
                    getUserClick(ucId,adcsts? 2:3,pg,hms).toString());
        }catch (Exception e){

        }
    }
}
