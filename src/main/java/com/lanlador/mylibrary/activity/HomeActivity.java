/*
 * Main screen. On creation it schedules a repeating AlarmReceiver broadcast and posts an init
 * request, whose reply opens InitAlertlDialog and fills the task list. The content area shows one
 * of three views: the task list, a fragment container, or a recharge ViewPager, chosen from the
 * options menu. Earn and install open FactoryActivity and downline opens DownLineActivity. Each
 * resume makes this instance MyApp's install callback, which reports an install for a saved ad
 * click and refreshes the task list.
 */
package com.lanlador.mylibrary.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlador.mylibrary.Constants.ConstantValues;
import com.lanlador.mylibrary.MyApp;
import com.lanlador.mylibrary.R;
import com.lanlador.mylibrary.Utill.APIcallUtill;
import com.lanlador.mylibrary.Utill.AllParams.Params;
import com.lanlador.mylibrary.model.initmodels.InitModel;
import com.lanlador.mylibrary.preference.AdSaved;
import com.lanlador.mylibrary.preference.LoginPreference;
import com.lanlador.mylibrary.receivers.AlarmReceiver;
import com.lanlador.mylibrary.receivers.InstalledReciver;
import com.lanlador.mylibrary.ui.Adapters.RechargeAdapter;
import com.lanlador.mylibrary.ui.Adapters.TaskAdapter;
import com.lanlador.mylibrary.ui.Fragments.HotListFragment;
import com.lanlador.mylibrary.ui.Fragments.MessageFragment;
import com.lanlador.mylibrary.ui.Fragments.PendingListFragment;
import com.lanlador.mylibrary.ui.Fragments.ShoppingFragment;
import com.lanlador.mylibrary.ui.Fragments.WalletFragment;
import com.lanlador.mylibrary.ui.Fragments.WithDrawFragment;
import com.lanlador.mylibrary.ui.dialogs.InitAlertlDialog;

public class HomeActivity extends AppCompatActivity implements InstalledReciver.AppInstalled {
    private RecyclerView recyclerView;
    private View replace_fragment;
    private ViewPager viewPager;
    /**
     * Null until the init reply arrives; onAppIntalled checks for that before refreshing.
     */
    private TaskAdapter taskAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_task);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        replace_fragment = findViewById(R.id.replace_fragment);
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        // The alarm first fires one DELAY_NOTIFICATION interval from now and then repeats at that
        // interval. The same intent, request code 0 and no flags give the same PendingIntent on
        // every onCreate, so each call replaces the earlier alarm rather than adding another.
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class), 0);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + ConstantValues.DELAY_NOTIFICATION,
                ConstantValues.DELAY_NOTIFICATION, pendingIntent);
        getInit();
    }

    /**
     * Registering on every resume keeps this instance as the callback, because MyApp replaces the
     * callback on each call.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((MyApp) getApplication()).regisiterReceiver(this);
    }

    private void getInit() {
        try {
            APIcallUtill.getInstance(this, new APIcallUtill.APIResponse() {
                @Override
                public void getResponse(String response) {
                    // Only replies whose sts is true reach this callback, as ApiTest checks, so
                    // initModel.data is expected here.
                    InitModel initModel = new Gson().fromJson(response, new TypeToken<InitModel>() {
                    }.getType());
                    new InitAlertlDialog(HomeActivity.this, initModel).show();
                    // A new adapter is built for each init reply; it is kept in a field so install
                    // events can redraw it.
                    taskAdapter = new TaskAdapter(HomeActivity.this, recyclerView, initModel.data.tasklist);
                    recyclerView.setAdapter(taskAdapter);
                }
            }).execute(Params.getInstances(this).getInit().toString());
        } catch (Exception e) {
        }
    }

    /**
     * Runs for every package-added broadcast. The saved ad is cleared before the report is sent,
     * so a later install broadcast cannot report the same ucid again, even if this call fails.
     */
    @Override
    public void onAppIntalled(String packageName, boolean isValidInstall, String differentTime) {
        AdSaved adSaved = AdSaved.getInstances(this);
        if (adSaved.hasAd()) {
            // ucid is copied into a local first because clear() drops the saved values.
            int ucid = adSaved.getUCID();
            adSaved.clear();
            try {
                // The reply is ignored. Status 3 is sent for a valid install and 2 otherwise, with
                // the installed package name and the receiver's time text.
                APIcallUtill.getInstance(this, new APIcallUtill.APIResponse() {
                    @Override
                    public void getResponse(String response) {
                    }
                }).execute(Params.getInstances(this).getUserClick(ucid, isValidInstall ? 3 : 2, packageName, differentTime).toString());
            } catch (Exception e) {
            }
        }
        // Redraws the task rows once an adapter exists.
        if (taskAdapter != null) {
            taskAdapter.notifyDataSetChanged();
        }
    }

    /*************
     * switch the main page
     ***********************/
    private void switchFragment(Fragment targetFragment) {
        // Hides the other two content views so only the fragment container shows.
        recyclerView.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        replace_fragment.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The enter and exit animations apply only to this replacement.
        transaction.setCustomAnimations(
                R.anim.enter_from_left, R.anim.exit_to_right
        );
        transaction.replace(R.id.replace_fragment, targetFragment).commit();
    }

    private void showRecharge() {
        recyclerView.setVisibility(View.GONE);
        replace_fragment.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        // The pager's pages are managed by the activity's fragment manager.
        viewPager.setAdapter(new RechargeAdapter(getSupportFragmentManager()));
    }

    /**
     * The menu sends 1 for earn and 3 for install as the int tasktype extra.
     */
    private void openFactory(int tasktype) {
        Intent intent = new Intent(this, FactoryActivity.class);
        intent.putExtra("tasktype", tasktype);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each branch either starts an activity or swaps the content view, and the result still
        // falls through to super.
        int id = item.getItemId();
        if (id == R.id.action_earn) {
            openFactory(1);
        } else if (id == R.id.action_install) {
            openFactory(3);
        } else if (id == R.id.action_pending) {
            switchFragment(PendingListFragment.newInstance("", ""));
        } else if (id == R.id.action_hotlist) {
            switchFragment(HotListFragment.newInstance("", ""));
        } else if (id == R.id.action_message) {
            switchFragment(MessageFragment.newInstance("", ""));
        } else if (id == R.id.action_wallet) {
            switchFragment(WalletFragment.newInstance("", ""));
        } else if (id == R.id.action_recharge) {
            showRecharge();
        } else if (id == R.id.action_withdraw) {
            switchFragment(WithDrawFragment.newInstance("", ""));
        } else if (id == R.id.action_shopping) {
            switchFragment(ShoppingFragment.newInstance("", ""));
        } else if (id == R.id.action_downline) {
            Intent intent = new Intent(this, DownLineActivity.class);
            // Starts at page 1 of the code that LoginActivity saved for the logged-in user.
            intent.putExtra("code", LoginPreference.getInstances(this).getCODE());
            intent.putExtra("page", 1);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }
}
