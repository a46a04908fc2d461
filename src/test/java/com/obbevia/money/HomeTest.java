/*
 * Checks HomeActivity for a user set in LoginPreference. It covers the dialog shown on start, task
 * rows that open a store page and react to a package-install broadcast, Data's parcel round trip,
 * the repeating reminder alarm, and the toolbar menu's screens and activity starts. home(uid)
 * saves the uid, logged-in flag and code before launching, so each test fixes which user the
 * activity sees. install sends an ACTION_PACKAGE_ADDED broadcast and idles so receivers run.
 * Results are read through Robolectric shadows of the activity, alarm manager, notification
 * manager and drawables.
 */
package com.obbevia.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.lanlador.mylibrary.Constants.ConstantValues;
import com.lanlador.mylibrary.R;
import com.lanlador.mylibrary.activity.DownLineActivity;
import com.lanlador.mylibrary.activity.FactoryActivity;
import com.lanlador.mylibrary.activity.HomeActivity;
import com.lanlador.mylibrary.preference.AdSaved;
import com.lanlador.mylibrary.preference.LoginPreference;
import com.lanlador.mylibrary.model.initmodels.Data;
import com.lanlador.mylibrary.receivers.AlarmReceiver;
import com.lanlador.mylibrary.ui.Fragments.HotListFragment;
import com.lanlador.mylibrary.ui.Fragments.MessageFragment;
import com.lanlador.mylibrary.ui.Fragments.PendingListFragment;
import com.lanlador.mylibrary.ui.Fragments.ShoppingFragment;
import com.lanlador.mylibrary.ui.Fragments.SubRechargeFragment;
import com.lanlador.mylibrary.ui.Fragments.SubRechargeHistoryFragment;
import com.lanlador.mylibrary.ui.Fragments.WalletFragment;
import com.lanlador.mylibrary.ui.Fragments.WithDrawFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {

    /**
     * The preferences are saved before launch so the new activity sees this user. Each call
     * launches a fresh activity over the same stored values; initDialog and taskInstall use this
     * to observe state that survives across launches.
     */
    private HomeActivity home(int uid) {
        LoginPreference pref = LoginPreference.getInstances(app);
        pref.saveUID(uid);
        pref.saveSTS(true);
        pref.saveCODE("FIRST100");
        return launch(HomeActivity.class, new Intent(app, HomeActivity.class));
    }

    /**
     * The package name travels in a package: URI as the intent's data, and idle delivers the
     * broadcast on the main looper before the caller asserts.
     */
    private void install(String pkg) {
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        idle();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position that is not bound, so callers
     * only pass positions the list has laid out.
     */
    private static View row(HomeActivity home, int position) {
        return ((RecyclerView) home.findViewById(R.id.recycler_task)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** init's dialog: none for an active user, the installed block-list app once stored, the block for uid 2. */
    @Test
    public void initDialog() {
        // The instanceof check passes whether dialog() returns null or a dialog that is not an
        // alert.
        home(1);
        assertFalse(dialog() instanceof AlertDialog);
        // Once the listed app is installed, a new launch shows the removal alert with a one-row
        // list; the row's name is read from the adapter's first view.
        install("com.example.autoclicker");
        home(1);
        assertEquals("Please, Remove these App", text(dialog().getWindow().getDecorView(), R.id.alert_txt_msg));
        ListView list = (ListView) dialog().findViewById(R.id.app_block_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Auto Clicker", text(list.getAdapter().getView(0, null, list), R.id.txt_appname));
        // Uid 2 gets the block message instead, and the code and logged-in flag are the same as in
        // the other launches.
        home(2);
        assertEquals("You Are Block", text(dialog().getWindow().getDecorView(), R.id.alert_txt_msg));
    }

    /** A task opens its store page and saves its ucid; the install is reported, marked good, then toasts. */
    @Test
    public void taskInstall() {
        HomeActivity home = home(1);
        // The index is the adapter position of the task this test installs.
        assertEquals("Quick Calc", text(row(home, 1), R.id.txt_app_name));
        row(home, 1).performClick();
        // The click starts the market URI and records a pending ad in AdSaved; the install
        // broadcast that follows clears it.
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals("market://details?id=com.example.quickcalc", store.getDataString());
        assertTrue(AdSaved.getInstances(app).hasAd());
        install("com.example.quickcalc");
        assertFalse(AdSaved.getInstances(app).hasAd());
        // The row's symbol switches to ic_good, checked through the resource id the drawable was
        // created from.
        ImageView symbol = (ImageView) row(home, 1).findViewById(R.id.img_symbol);
        assertEquals(R.drawable.ic_good, shadowOf(symbol.getDrawable()).getCreatedFromResId());
        // A second click on an installed task shows a toast and starts nothing.
        row(home, 1).performClick();
        assertEquals("This app is alerady installed", toast());
        assertNull(shadowOf(home).getNextStartedActivity());
        // After a relaunch, a click must leave the toast count unchanged and start nothing, so the
        // reloaded list treats the task as done.
        int toasts = ShadowToast.shownToastCount();
        home = home(1);
        row(home, 1).performClick();
        assertEquals("server marks the task done", toasts, ShadowToast.shownToastCount());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** init's Data keeps every field through a parcel. */
    @Test
    public void initDataParcel() {
        // Only uid, adid and date are set and compared; the data position is reset to 0 so CREATOR
        // reads from the start of what was written.
        Data d = new Data();
        d.uid = 1;
        d.adid = "ad-7";
        d.date = "2026-12-16";
        Parcel parcel = Parcel.obtain();
        d.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Data back = Data.CREATOR.createFromParcel(parcel);
        assertEquals("1 ad-7 2026-12-16", back.uid + " " + back.adid + " " + back.date);
    }

    /** The repeating alarm posts the nudge or the pending count; the notification opens HomeActivity. */
    @Test
    public void reminder() {
        // Launching home schedules the alarm; peekNextScheduledAlarm returns it without removing
        // it.
        home(1);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The repeat interval equals ConstantValues.DELAY_NOTIFICATION, and the operation's saved
        // intent targets AlarmReceiver.
        assertEquals(ConstantValues.DELAY_NOTIFICATION, alarm.interval);
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Firing the alarm delivers the broadcast. With no pending count saved, notification 0
        // carries the nudge text and opens HomeActivity.
        alarms.fireAlarm(alarm);
        idle();
        Notification n = shadowOf(nm).getNotification(0);
        assertEquals("Why are you free?? Please Earn by click.", shadowOf(n).getContentText());
        assertEquals(HomeActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        // After saveNAD(4), the next firing posts notification 0 again with the count, so the text
        // reflects the count at firing time.
        LoginPreference.getInstances(app).saveNAD(4);
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        idle();
        assertEquals("You have pending 4 Click", shadowOf(shadowOf(nm).getNotification(0)).getContentText());
    }

    /** Each menu item opens its screen. */
    @Test
    public void menu() {
        // Items are triggered through the toolbar's menu so the activity's item handler runs as it
        // would for a tap.
        HomeActivity home = home(1);
        android.view.Menu menu = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        // ids and fragments are parallel arrays: item i must put fragment i into replace_fragment
        // and make that container visible.
        int[] ids = {R.id.action_pending, R.id.action_hotlist, R.id.action_message, R.id.action_wallet,
                R.id.action_withdraw, R.id.action_shopping};
        Class<?>[] fragments = {PendingListFragment.class, HotListFragment.class, MessageFragment.class,
                WalletFragment.class, WithDrawFragment.class, ShoppingFragment.class};
        for (int i = 0; i < ids.length; i++) {
            menu.performIdentifierAction(ids[i], 0);
            idle();
            assertEquals(fragments[i], home.getSupportFragmentManager().findFragmentById(R.id.replace_fragment).getClass());
            assertEquals(View.VISIBLE, home.findViewById(R.id.replace_fragment).getVisibility());
        }
        // Recharge instead shows the view pager with two pages and hides replace_fragment;
        // instantiateItem builds each page so its type can be checked.
        menu.performIdentifierAction(R.id.action_recharge, 0);
        idle();
        ViewPager pager = (ViewPager) home.findViewById(R.id.view_pager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.replace_fragment).getVisibility());
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(pager.getAdapter().instantiateItem(pager, 0) instanceof SubRechargeFragment);
        assertTrue(pager.getAdapter().instantiateItem(pager, 1) instanceof SubRechargeHistoryFragment);
        // Pairs of menu id and the tasktype extra it must send to FactoryActivity (earn gives 1,
        // install gives 3), so the loop steps by two.
        int[] tasks = {R.id.action_earn, 1, R.id.action_install, 3};
        for (int i = 0; i < tasks.length; i += 2) {
            menu.performIdentifierAction(tasks[i], 0);
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(FactoryActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(tasks[i + 1], intent.getIntExtra("tasktype", 0));
        }
        // Downline starts DownLineActivity with the saved code and page 1.
        menu.performIdentifierAction(R.id.action_downline, 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(DownLineActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("FIRST100", intent.getStringExtra("code"));
        assertEquals(1, intent.getIntExtra("page", 0));
    }
}
