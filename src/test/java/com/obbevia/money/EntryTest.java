/*
 * Drives the entry flow under Robolectric: SkipActivity's referral button asks for the phone-state
 * permission before it shows a referral dialog, an accepted code moves to LoginActivity, and after
 * login the same button reads Welcome and opens HomeActivity. The helpers launch, click, dialog,
 * toast, follow and idle are inherited from AppTest. The first test runs denial, rationale, grant
 * and code checks in sequence, because each step depends on the permission state the previous one
 * left behind.
 */
package com.obbevia.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.lanlador.mylibrary.MyApp;
import com.lanlador.mylibrary.activity.HomeActivity;
import com.lanlador.mylibrary.activity.LoginActivity;
import com.lanlador.mylibrary.preference.LoginPreference;

import org.junit.Test;

public class EntryTest extends AppTest {

    /**
     * Opens the referral dialog, types the code and presses the positive button. It returns the
     * field so the caller can read any error set on it. It only works once the permission is
     * granted; before that, the click requests the permission and no dialog appears.
     */
    private static EditText referral(SkipActivity skip, String code) {
        click(skip, R.id.btn_login);
        EditText field = (EditText) dialog().findViewById(R.id.userInputReferral);
        field.setText(code);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs any work the click posted to the main looper before the caller checks toasts
        // or started activities.
        idle();
        return field;
    }

    /** The phone permission is asked (again after a denial, with its rationale), device ids saved, and the code checked by the server. */
    @Test
    public void referralCodeIsAskedForAndCheckedByTheServer() {
        SkipActivity skip = launch(SkipActivity.class, null);
        // Before login the button shows this label, and after login it reads Welcome, so its text
        // shows which step the screen is at.
        assertEquals("Add RefferelCode", text(skip.getWindow().getDecorView(), R.id.btn_login));
        click(skip, R.id.btn_login);
        // Without the permission, the click opens no dialog and only requests READ_PHONE_STATE.
        assertNull(dialog());
        assertEquals(permission.READ_PHONE_STATE, shadowOf(skip).getLastRequestedPermission().requestedPermissions[0]);
        // The permission request is recorded as a started activity; taking it here means the later
        // assertNull checks see only what the referral steps start.
        shadowOf(skip).getNextStartedActivity();
        // With the rationale flag set, a second click must make a new request rather than leave
        // the old one, and it must also show the rationale toast.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission.READ_PHONE_STATE, true);
        Object denied = shadowOf(skip).getLastRequestedPermission();
        click(skip, R.id.btn_login);
        assertNotSame(denied, shadowOf(skip).getLastRequestedPermission());
        assertEquals("Allow phone access to add the referral code", toast());
        shadowOf(skip).getNextStartedActivity();

        // Granting the permission and giving the shadow telephony manager a device id lets the
        // next click open the dialog and save that id.
        shadowOf(app).grantPermissions(permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(0, "356938035643809");
        // A code of two spaces is rejected on the field itself, yet the device id is already
        // saved, so the id is stored before the code is checked.
        assertEquals("Enter Valid ReferralCode", referral(skip, "  ").getError().toString());
        assertEquals("356938035643809", LoginPreference.getInstances(app).getIMEI());
        assertNull(shadowOf(skip).getNextStartedActivity());

        // An unknown code produces a toast naming it and starts no activity.
        referral(skip, "NOPE");
        assertEquals("NOPE is not Valid", toast());
        assertNull(shadowOf(skip).getNextStartedActivity());

        // An accepted code moves to LoginActivity and is passed as the referral extra.
        referral(skip, "FIRST100");
        assertEquals("FIRST100", follow(skip, LoginActivity.class).getIntent().getStringExtra("referral"));
    }

    /** Name and number register the user under the code; Welcome fetches the time and opens home. */
    @Test
    public void loginRegistersTheUserAndWelcomeOpensHome() {
        // A login under a refused code shows some toast and leaves the logged-in flag false.
        LoginActivity refused = launch(LoginActivity.class, new Intent(app, LoginActivity.class).putExtra("referral", "NOPE"));
        ((EditText) refused.findViewById(R.id.edt_name)).setText("Meera");
        ((EditText) refused.findViewById(R.id.edt_mobile)).setText("9876543210");
        click(refused, R.id.btn_login);
        assertTrue(toast(), toast().length() > 0);
        assertEquals(false, LoginPreference.getInstances(app).getSTS());

        LoginActivity login = launch(LoginActivity.class, new Intent(app, LoginActivity.class).putExtra("referral", "FIRST100"));
        EditText name = (EditText) login.findViewById(R.id.edt_name);
        EditText mobile = (EditText) login.findViewById(R.id.edt_mobile);
        // Empty fields are checked one per click: name first, then mobile.
        click(login, R.id.btn_login);
        assertEquals("Enter Name", name.getError().toString());
        name.setText("Meera");
        click(login, R.id.btn_login);
        assertEquals("Enter Mobile Number", mobile.getError().toString());
        mobile.setText("9876543210");
        click(login, R.id.btn_login);

        LoginPreference user = LoginPreference.getInstances(app);
        assertTrue(user.getSTS());
        assertEquals("Meera", user.getUN());
        assertEquals("9876543210", user.getMO());
        // A successful login saves a uid above 3 and a non-empty own code.
        assertTrue(user.getUID() > 3);
        assertTrue(user.getCODE().length() > 0);
        SkipActivity skip = follow(login, SkipActivity.class);
        assertEquals("Welcome", text(skip.getWindow().getDecorView(), R.id.btn_login));

        // Welcome sets MyApp.initTime within a minute of the click, and startTimeWhenInit no
        // earlier than it.
        long before = System.currentTimeMillis();
        click(skip, R.id.btn_login);
        follow(skip, HomeActivity.class);
        assertTrue(Math.abs(MyApp.initTime - before) < 60000);
        assertTrue(MyApp.startTimeWhenInit >= before);
    }
}
