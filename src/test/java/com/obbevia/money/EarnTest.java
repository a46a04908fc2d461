package com.obbevia.money;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanlador.mylibrary.R;
import com.lanlador.mylibrary.Utill.FacebookAdManager;
import com.lanlador.mylibrary.activity.*;
import com.lanlador.mylibrary.database.ADSQLHelper;
import com.lanlador.mylibrary.preference.LoginPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class EarnTest extends AppTest {
    private static final String START1 = "Total=2 Pending=0 Success=2 Reject=0 Remain=10";
    private static final String CLICKED1 = "Total=3 Pending=1 Success=2 Reject=0 Remain=9";

    private FactoryActivity factory(int tp) {
        LoginPreference p = LoginPreference.getInstances(app);
        p.saveUID(1);
        p.saveSTS(true);
        return launch(FactoryActivity.class, new Intent(app, FactoryActivity.class).putExtra("tasktype", tp));
    }

    /** The click report EarningFragment shows, labels shortened. */
    private static String report(Activity f) {
        String s = "";
        for (int id : new int[]{R.id.txv_total_click, R.id.txv_pending_click, R.id.txv_sucess_click, R.id.txv_reject_click, R.id.txv_remain_click})
            s += " " + text(f.getWindow().getDecorView(), id).replace(" Click :: ", "=");
        return s.trim();
    }

    private <T extends Activity> T earn(Activity f, String title, String text, Class<T> c) {
        if (title != null) backend.nextAd(1, title, text);
        click(f, R.id.btn_earning);
        assertTrue(f.isFinishing());
        return follow(f, c);
    }

    /** The ad host that FactoryActivity starts, under a controller (set up, its ad loaded). */
    private <T extends Activity> ActivityController<T> host(Class<T> c, String title, String text) {
        FactoryActivity f = factory(1);
        backend.nextAd(1, title, text);
        click(f, R.id.btn_earning);
        ActivityController<T> host = Robolectric.buildActivity(c, shadowOf(f).getNextStartedActivity()).setup();
        idle();
        return host;
    }

    private static void wait(int s) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s));
    }

    private void install(String pkg) {
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        idle();
    }

    private static String msg(Activity a) {
        return text(a.getWindow().getDecorView(), R.id.ad_msg);
    }

    /** Loads the full-screen ad, shows it, clicks it; then installs pkg, or lets the countdown end. */
    private FactoryActivity fullscreen(Activity a, String pkg) {
        View b = a.findViewById(R.id.adTaskButton);
        assertNotEquals(View.VISIBLE, b.getVisibility());
        wait(3);
        assertEquals(View.VISIBLE, b.getVisibility());
        b.performClick();
        ((ViewGroup) dialog().findViewById(android.R.id.content)).getChildAt(0).performClick();
        idle();
        assertEquals(View.GONE, b.getVisibility());
        if (pkg != null) install(pkg);
        else wait(61);
        assertEquals(View.VISIBLE, b.getVisibility());
        click(a, R.id.adTaskButton);
        return follow(a, FactoryActivity.class);
    }

    /** The banner's click opens the host's dialog; OK reports the click and returns to FactoryActivity. */
    private void ok(Activity a, View ad) {
        View d = a.findViewById(R.id.customDialog);
        assertNotEquals(View.VISIBLE, d.getVisibility());
        ad.performClick();
        idle();
        assertEquals(View.VISIBLE, d.getVisibility());
        click(a, R.id.btn_ad_ok);
        assertTrue(a.isFinishing());
        assertEquals(CLICKED1, report(follow(a, FactoryActivity.class)));
    }

    private static View banner(Activity a) {
        return ((ViewGroup) a.findViewById(R.id.ad_parent)).getChildAt(0);
    }

    /** GF: an install after the ad's click is reported pending and stored; a countdown without one is a reject. */
    @Test
    public void googleFullscreenInstallThenCountdownReject() {
        FactoryActivity f = factory(1);
        assertEquals(START1, report(f));
        EarnActivityGF a = earn(f, "GOOGLE_FULLSCREEN", "DOWNLOAD", EarnActivityGF.class);
        f = fullscreen(a, "com.example.adapp");
        assertTrue(msg(a), msg(a).startsWith("Good Work,50 coins pending"));
        assertEquals(CLICKED1, report(f));
        assertEquals(1, LoginPreference.getInstances(app).getNAD());
        a = earn(f, "GOOGLE_FULLSCREEN", "DOWNLOAD", EarnActivityGF.class);
        f = fullscreen(a, null);
        assertTrue(msg(a), msg(a).startsWith("You make seem wrong"));
        assertEquals("Total=4 Pending=1 Success=2 Reject=1 Remain=8", report(f));
        assertEquals(1, ADSQLHelper.with(app).getAllUCID().size());
    }

    /** GF recreated (a rotation) before its ad has loaded still loads it, and the install is reported. */
    @Test
    public void googleFullscreenAfterRecreation() {
        EarnActivityGF a = host(EarnActivityGF.class, "GOOGLE_FULLSCREEN", "DOWNLOAD").recreate().get();
        assertEquals(CLICKED1, report(fullscreen(a, "com.example.adapp")));
    }

    /** FF: the Facebook interstitial's click, then the install, as in GF. */
    @Test
    public void facebookFullscreenInstall() {
        EarnActivityFF a = earn(factory(1), "FACEBOOK_FULLSCREEN", "DOWNLOAD", EarnActivityFF.class);
        FactoryActivity f = fullscreen(a, "com.example.adapp");
        assertTrue(msg(a), msg(a).startsWith("Good Work,50 coins pending"));
        assertEquals(CLICKED1, report(f));
    }

    /** GB_CLCK (Ad_one_Fragment): a click on the Google banner, OK, the click reported. */
    @Test
    public void googleBannerClick() {
        Activity a = earn(factory(1), "GOOGLE_BANNER", "CLICK", EarnActivityGB_CLCK.class);
        ok(a, banner(a));
    }

    /** FB_CLCK (Ad_two_Fragment): the 10 s display timer, then the click window; a click in it, OK; a banner by resource id. */
    @Test
    public void facebookBannerClickInWindow() {
        Activity a = earn(factory(1), "FACEBOOK_BANNER", "CLICK", EarnActivityFB_CLCK.class);
        wait(30);
        assertEquals("00:40", text(a.getWindow().getDecorView(), R.id.textTimer));
        ok(a, banner(a));
        com.facebook.ads.AdView byId = FacebookAdManager.BannerAD.getInstances(a).getBannerAd(R.string.banner_ad_unit_id);
        byId.loadAd();
        idle();
        assertEquals("banner-unit-home", byId.getText().toString());
    }

    /** Closing a banner screen while its display or click timer runs stops the timers. */
    @Test
    public void bannerTimersStopWithTheirScreen() {
        host(EarnActivityFB_CLCK.class, "FACEBOOK_BANNER", "CLICK").destroy();
        host(EarnActivityGB_IM.class, "GOOGLE_BANNER", "IMPRESSION").destroy();
        wait(120);
    }

    /** The ad-click throttle: two clicks a day apart block nothing, two within a day block, and after the block a new pair blocks again. */
    @Test
    public void adClickThrottle() {
        LoginPreference p = LoginPreference.getInstances(app);
        long day = 86400000L, t = 10 * day;
        p.saveAdClick(t);
        p.saveAdClick(t + 2 * day);
        assertFalse(p.getBooleanForAd());
        p.saveAdClick(t + 2 * day + 1000);
        assertTrue(p.getBooleanForAd());
        p.countUpdateonAd(t + 5 * day);
        assertFalse(p.getBooleanForAd());
        p.saveAdClick(t + 5 * day);
        p.saveAdClick(t + 5 * day + 1000);
        assertTrue(p.getBooleanForAd());
    }

    /** GB_IM (Ad_three_Fragment): the interstitial shows on load; its click, OK. */
    @Test
    public void googleImpressionInterstitial() {
        Activity a = earn(factory(1), "GOOGLE_BANNER", "IMPRESSION", EarnActivityGB_IM.class);
        assertTrue(dialog().isShowing());
        ok(a, ((ViewGroup) dialog().findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Tsk: the right package is reported pending and listed, a wrong one rejected; no clicks left hides the button. */
    @Test
    public void taskInstallPendingListAndLimit() {
        FactoryActivity f = factory(3);
        assertEquals("Total=1 Pending=1 Success=0 Reject=0 Remain=5", report(f));
        assertEquals(1, LoginPreference.getInstances(app).getNAD());
        EarnActivityTsk a = earn(f, null, null, EarnActivityTsk.class);
        click(a, R.id.app_install);
        assertEquals("market://details?id=com.example.notekeeper", shadowOf(a).getNextStartedActivity().getDataString());
        install("com.example.notekeeper");
        assertTrue(msg(a), msg(a).startsWith("Good Work,100 coins pending"));
        f = factory(3);
        assertEquals("Total=2 Pending=2 Success=0 Reject=0 Remain=4", report(f));
        a = earn(f, null, null, EarnActivityTsk.class);
        click(a, R.id.app_install);
        install("com.example.notekeeper");
        assertTrue(ShadowToast.showedToast("You did not have install Quick Calc"));
        assertTrue(msg(a), msg(a).startsWith("You make seem wrong"));
        for (int i = 0; i < 3; i++) click(factory(3), R.id.btn_earning);
        f = factory(3);
        assertEquals("Total=6 Pending=2 Success=0 Reject=1 Remain=0", report(f));
        assertEquals(View.GONE, f.findViewById(R.id.btn_earning).getVisibility());

        HomeActivity h = launch(HomeActivity.class, new Intent(app, HomeActivity.class));
        shadowOf(h).clickMenuItem(R.id.action_pending);
        idle();
        RecyclerView rv = h.findViewById(R.id.pending_lists);
        assertEquals(1, rv.getChildCount());
        View row = rv.getChildAt(0);
        assertEquals("100 com.example.notekeeper 3", text(row, R.id.txt_coins) + " "
                + text(row, R.id.txt_packagename) + " " + text(row, R.id.txt_time));
    }
}
