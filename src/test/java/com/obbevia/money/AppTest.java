/*
 * Base class for Robolectric tests. Before each test it resets the library's static singletons,
 * gives the app package a fixed signature, and makes AsyncTask run inline. It then starts the
 * Backend keyed from that signature's hash and points APIURI.HOST_PATH at it. Helpers launch and
 * follow activities, click views, idle the main looper, and read the latest dialog and toast.
 */
package com.obbevia.money;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lanlador.mylibrary.CommonStatic;
import com.lanlador.mylibrary.Constants.APIURI;
import com.lanlador.mylibrary.database.ADSQLHelper;
import com.lanlador.mylibrary.database.SQLHelper;
import com.lanlador.mylibrary.preference.LoginPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** The host's part: a signed package, the backend stand-in behind APIURI.HOST_PATH, fresh singletons. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;
    protected Backend backend;

    @Before
    public void startHost() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Nulling the static instances makes each test rebuild preferences and databases instead
        // of reusing an earlier test's state.
        LoginPreference.loginPreference = null;
        ADSQLHelper.sqlHelper = null;
        SQLHelper.sqlHelper = null;
        // keyHashGenerater reads this signature, so it has to be set before the backend key below
        // is derived.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("3082016a30820113a0030201")};
        // Background work runs on the calling thread, so only main-looper posts remain for idle to
        // run.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The backend's key is the String hashCode of the first Base64 hash, including its
        // trailing newline.
        backend = Backend.start(String.valueOf(CommonStatic.keyHashGenerater(app).get(0).hashCode()));
        APIURI.HOST_PATH = backend.url();
    }

    @After
    public void stopHost() {
        backend.stop();
    }

    protected static void idle() {
        // Runs every task queued on the paused main looper, including AsyncTask results and posted
        // UI work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup drives the activity through creation, start, resume and visibility; idling
        // afterwards lets the reply to any request started there arrive.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity that `from` asked for, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Takes the next start recorded by the shadow and asserts its class before launching it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return launch(expected, intent);
    }

    protected static void click(Activity activity, int id) {
        // Idling after the click lets any request or UI change the click started run to
        // completion.
        activity.findViewById(id).performClick();
        idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static Dialog dialog() {
        // The latest dialog shown in this test, or null if none was shown.
        return ShadowDialog.getLatestDialog();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
