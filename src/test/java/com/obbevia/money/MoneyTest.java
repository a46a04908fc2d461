/*
 * Exercises HomeActivity's money screens: hot list, messages, wallet, recharge, withdraw, shopping
 * and downline. Each is reached by home(item), which logs in user 1, dismisses the start dialog
 * and taps one menu item. Some tests send requests built by Params through APIcallUtill outside
 * the UI, such as extra sign-ups, a message or a purchase, and then check that a refresh or reload
 * shows their effect. Balances appear both as coins and as rupees at 100 coins to the rupee, so
 * 1160 coins show as ₹11.6.
 */
package com.obbevia.money;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.lanlador.mylibrary.R;
import com.lanlador.mylibrary.Utill.APIcallUtill;
import com.lanlador.mylibrary.Utill.AllParams.Params;
import com.lanlador.mylibrary.activity.DownLineActivity;
import com.lanlador.mylibrary.activity.HomeActivity;
import com.lanlador.mylibrary.activity.RechargeHistoryActivity;
import com.lanlador.mylibrary.preference.LoginPreference;

import org.junit.Test;

import java.lang.reflect.Field;

public class MoneyTest extends AppTest {
    /**
     * Status text in the result dialog after an accepted request.
     */
    private static final String OK = "Your request is received, it will be done soon";

    /**
     * The window's root view, so text() and findViewById can search the whole screen or dialog.
     */
    private static View v(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static View v(Dialog d) {
        return d.getWindow().getDecorView();
    }

    /**
     * The start dialog is dismissed before the menu tap so the tap reaches the activity and later
     * dialogs belong to the opened screen.
     */
    private HomeActivity home(int item) {
        LoginPreference pref = LoginPreference.getInstances(app);
        pref.saveUID(1);
        pref.saveSTS(true);
        pref.saveCODE("FIRST100");
        HomeActivity home = launch(HomeActivity.class, new Intent(app, HomeActivity.class));
        dialog().dismiss();
        shadowOf(home).clickMenuItem(item);
        idle();
        return home;
    }

    /**
     * Looks up by adapter position; a position that is not bound returns null, so tests use rows
     * near the visible top.
     */
    private static View row(RecyclerView rv, int i) {
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * The adapter's count includes rows not yet laid out, unlike getChildCount, which the refresh
     * checks use.
     */
    private static int count(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    private static void type(View root, int id, String s) {
        ((EditText) root.findViewById(id)).setText(s);
    }

    private static CharSequence error(View root, int id) {
        return ((EditText) root.findViewById(id)).getError();
    }

    /** The user's pull-to-refresh: SwipeRefreshLayout calls its listener. */
    private static void refresh(Activity a) throws Exception {
        // mListener is SwipeRefreshLayout's private listener field; reading it by reflection calls
        // the same callback a swipe would, without simulating the gesture. Renaming that field in
        // the support library breaks every caller of refresh.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(a.findViewById(R.id.swiperefreshlayout))).onRefresh();
        idle();
    }

    /** The day ranking rows, the month's top user, the week's top three; a refresh replaces the rows. */
    @Test
    public void hotList() throws Exception {
        // The day list has one row, while the month's top user and the week's top three come from
        // separate views on the same screen.
        HomeActivity home = home(R.id.action_hotlist);
        View h = v(home);
        RecyclerView rv = h.findViewById(R.id.hot_lists);
        assertEquals(1, count(rv));
        assertEquals("1", text(row(rv, 0), R.id.txt_rank));
        assertEquals("Asha Patel", text(row(rv, 0), R.id.txt_un));
        assertEquals("60", text(row(rv, 0), R.id.txt_earn));
        assertEquals("Ravi Kumar", text(h, R.id.txt_mon_un));
        assertEquals("160", text(h, R.id.txt_mon_earn));
        assertEquals("Ravi Kumar", text(h, R.id.txt_week_un_1));
        assertEquals("60", text(h, R.id.txt_week_earn_1));
        assertEquals("Asha Patel", text(h, R.id.txt_week_un_2));
        // The row count is still one after the refresh, so the list is replaced rather than
        // appended to.
        refresh(home);
        assertEquals(1, rv.getChildCount());
        assertEquals("Asha Patel", text(row(rv, 0), R.id.txt_un));
    }

    /** The thread loads; a blank message is not sent; a sent one is added and kept by the server; a refresh reloads. */
    @Test
    public void messages() throws Exception {
        HomeActivity home = home(R.id.action_message);
        RecyclerView rv = home.findViewById(R.id.messageList);
        assertEquals(1, count(rv));
        assertTrue(text(row(rv, 0), R.id.msg).startsWith("Welcome!"));
        // A message of only spaces shows no toast and adds no row, so it is trimmed before the
        // empty check.
        type(v(home), R.id.user_msg, "   ");
        click(home, R.id.btn_send);
        assertNull(toast());
        assertEquals(1, count(rv));
        // The sent text is trimmed, added as row 1, and the input field is cleared.
        type(v(home), R.id.user_msg, " Where are my coins? ");
        click(home, R.id.btn_send);
        assertEquals(2, count(rv));
        assertEquals("Where are my coins?", text(row(rv, 1), R.id.msg));
        assertEquals("", text(v(home), R.id.user_msg));
        // Reopening the screen reloads the thread and still shows the message, so it was stored
        // rather than only added locally.
        shadowOf(home).clickMenuItem(R.id.action_message);
        idle();
        rv = home.findViewById(R.id.messageList);
        assertEquals(2, count(rv));
        assertEquals("Where are my coins?", text(row(rv, 1), R.id.msg));
        // A message sent outside the UI appears only after the refresh, as the third row.
        APIcallUtill.getInstance(home, r -> { }).execute(Params.getInstances(home).getUserMessageSent("Still waiting").toString());
        refresh(home);
        assertEquals(3, rv.getChildCount());
        assertEquals("Still waiting", text(row(rv, 2), R.id.msg));
    }

    /** Total, balance, used and referral coins and their rupee values. */
    @Test
    public void wallet() {
        // Rupees are coins divided by 100: 1160 gives ₹11.6 and 1000 referral coins give ₹10.0.
        // Used coins are 0, so balance equals total.
        View w = v(home(R.id.action_wallet));
        assertEquals("1160", text(w, R.id.coin_tec));
        assertEquals("₹11.6", text(w, R.id.rs_tec));
        assertEquals("1160", text(w, R.id.coin_bal));
        assertEquals("₹11.6", text(w, R.id.rs_bal));
        assertEquals("0", text(w, R.id.coin_uc));
        assertEquals("₹0.0", text(w, R.id.rs_uc));
        assertEquals("1000", text(w, R.id.ref_uc));
        assertEquals("₹10.0", text(w, R.id.ref_ruppes));
    }

    /** A recharge is answered, listed by history_of_pay's history, then, Recharge opened again, by the History tab at the lower balance. */
    @Test
    public void recharge() {
        // The second carrier is chosen and "10 " with a trailing space is accepted, so the amount
        // is trimmed before validation.
        HomeActivity home = home(R.id.action_recharge);
        assertEquals(View.VISIBLE, home.findViewById(R.id.view_pager).getVisibility());
        assertEquals("₹ 11.6", text(v(home), R.id.txt_bal_amt));
        Spinner carriers = home.findViewById(R.id.spinner_carrers);
        assertEquals(2, carriers.getCount());
        carriers.setSelection(1);
        type(v(home), R.id.userInputMobileBalance, "9123456789");
        type(v(home), R.id.userInputRechargeAmount, "10 ");
        click(home, R.id.btn_recharge);
        assertEquals(OK, text(v(dialog()), R.id.txtSts));
        // history_of_pay opens RechargeHistoryActivity with productsts 1 for recharges.
        click(home, R.id.history_of_pay);
        RechargeHistoryActivity h = follow(home, RechargeHistoryActivity.class);
        assertEquals(1, h.getIntent().getIntExtra("productsts", 0));
        RecyclerView rv = h.findViewById(R.id.history_list);
        assertEquals(1, count(rv));
        assertEquals("Amount:-10", text(row(rv, 0), R.id.history_amount));
        assertEquals("Mo:-9123456789", text(row(rv, 0), R.id.history_mo));
        assertEquals("Pending", text(row(rv, 0), R.id.history_status));
        // Reopening Recharge reloads the balance: 11.6 minus 10 gives ₹ 1.6.
        shadowOf(home).clickMenuItem(R.id.action_recharge);
        idle();
        assertEquals("₹ 1.6", text(v(home), R.id.txt_bal_amt));
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(1);
        idle();
        rv = home.findViewById(R.id.history_list);
        assertEquals(1, count(rv));
        assertEquals("Mo:-9123456789", text(row(rv, 0), R.id.history_mo));
    }

    /** The recharge checks, each once: mobile number, empty amount, amount above mra or not a whole number, over the balance; none is sent. The server's refusal keeps the balance. */
    @Test
    public void rechargeChecks() throws Exception {
        // A nine-digit number fails the mobile check.
        HomeActivity home = home(R.id.action_recharge);
        View r = v(home);
        type(r, R.id.userInputMobileBalance, "912345678");
        type(r, R.id.userInputRechargeAmount, "10");
        click(home, R.id.btn_recharge);
        assertEquals("Enter Valid Mobile Number", error(r, R.id.userInputMobileBalance));
        type(r, R.id.userInputMobileBalance, "9123456789");
        type(r, R.id.userInputRechargeAmount, "");
        click(home, R.id.btn_recharge);
        assertEquals("Enter Recharge Amount", error(r, R.id.userInputRechargeAmount));
        // 501 is above 500, and 99999999999 is too large for an int, yet both get the same range
        // message instead of failing.
        type(r, R.id.userInputRechargeAmount, "501");
        click(home, R.id.btn_recharge);
        assertEquals("Enter Recharge Amount Between 10 to 500", error(r, R.id.userInputRechargeAmount));
        type(r, R.id.userInputRechargeAmount, "99999999999");
        click(home, R.id.btn_recharge);
        assertEquals("Enter Recharge Amount Between 10 to 500", error(r, R.id.userInputRechargeAmount));
        // 12 is within range but above ₹11.6; nothing is sent, so the balance text stays and no
        // result dialog shows.
        type(r, R.id.userInputRechargeAmount, "12");
        click(home, R.id.btn_recharge);
        assertEquals("You have not enough balance", error(r, R.id.userInputRechargeAmount));
        assertEquals("₹ 11.6", text(r, R.id.txt_bal_amt));
        assertFalse(dialog().isShowing());
        // A purchase sent outside the form leaves the shown balance unchanged. The next amount of
        // 10 passes the local check against ₹11.6, but the result dialog carries the refusal and
        // the balance stays at ₹ 11.6.
        APIcallUtill.getInstance(home, s -> { }).execute(Params.getInstances(home).getBuyProductList(1, 1, 5, "9123456789", "", "", "").toString());
        idle();
        type(r, R.id.userInputRechargeAmount, "10");
        click(home, R.id.btn_recharge);
        assertEquals("You have not enough balance", text(v(dialog()), R.id.txtSts));
        assertEquals("₹ 11.6", text(r, R.id.txt_bal_amt));
    }

    /** A withdrawal is a type 2 request of a whole amount, answered and listed in the type 2 history. */
    @Test
    public void withdraw() {
        HomeActivity home = home(R.id.action_withdraw);
        View f = home.findViewById(R.id.replace_fragment);
        assertEquals("₹ 11.6", text(f, R.id.txt_bal_amt));
        Spinner s = f.findViewById(R.id.spinner_carrers);
        assertEquals(2, s.getCount());
        s.setSelection(1);
        type(f, R.id.userInputMobileBalance, "9123456789");
        // 10.5 gets the range message, so a fractional amount is rejected by the whole-number
        // check.
        type(f, R.id.userInputRechargeAmount, "10.5");
        click(home, R.id.btn_recharge);
        assertEquals("Enter Recharge Amount Between 10 to 500", error(f, R.id.userInputRechargeAmount));
        type(f, R.id.userInputRechargeAmount, "11");
        click(home, R.id.btn_recharge);
        assertEquals(OK, text(v(dialog()), R.id.txtSts));
        click(home, R.id.history_of_pay);
        RechargeHistoryActivity h = follow(home, RechargeHistoryActivity.class);
        // productsts 2 selects the withdrawal history.
        assertEquals(2, h.getIntent().getIntExtra("productsts", 0));
        RecyclerView rv = h.findViewById(R.id.history_list);
        assertEquals(1, count(rv));
        assertEquals("Amount:-11", text(row(rv, 0), R.id.history_amount));
    }

    /** Type 3 products; too little balance toasts; the form's rule; purchases until the server refuses. */
    @Test
    public void shopping() {
        HomeActivity home = home(R.id.action_shopping);
        RecyclerView rv = home.findViewById(R.id.shopping_item_list);
        // Prices are shown in rupees: ₹1.5 for the first product and ₹15.0 for the second.
        assertEquals(2, count(rv));
        assertEquals("Earphones", text(row(rv, 0), R.id.txt_product_name));
        assertEquals("₹1.5", text(row(rv, 0), R.id.txt_coins));
        assertEquals("₹15.0", text(row(rv, 1), R.id.txt_coins));
        // ₹15.0 exceeds ₹11.6, so the click shows a toast and opens no form.
        row(rv, 1).findViewById(R.id.ic_shoping).performClick();
        idle();
        assertEquals("You Have Not Enough Balance. First Earn Coins", toast());
        // Eight buys of the ₹1.5 item: the first seven are accepted (7 × 1.5 = 10.5, within 11.6),
        // and the eighth, which would bring the total to 12.0, gets the refusal text.
        for (int i = 0; i < 8; i++) {
            row(rv, 0).findViewById(R.id.ic_shoping).performClick();
            idle();
            Dialog form = dialog();
            View d = v(form);
            type(d, R.id.shop_name, "Ravi");
            type(d, R.id.shop_mail, "ravi@example.com");
            type(d, R.id.shop_mo, "9123456789");
            // Only on the first pass, OK with an empty address sets an error and keeps the same
            // form open.
            if (i == 0) {
                d.findViewById(R.id.ok_btn).performClick();
                idle();
                assertEquals("Type Address", error(d, R.id.shop_address));
                assertSame(form, dialog());
                assertTrue(form.isShowing());
            }
            type(d, R.id.shop_address, "Pune");
            d.findViewById(R.id.ok_btn).performClick();
            idle();
            // A complete form closes before the result dialog appears.
            assertFalse(form.isShowing());
            assertEquals(i < 7 ? OK : "You have not enough balance", text(v(dialog()), R.id.txtSts));
        }
    }

    /** FIRST100's downline pages by scrolling through the loading row; a user with a downline opens it. */
    @Test
    public void downline() throws Exception {
        // Ten sign-ups are sent: the first nine under FIRST100 and the last under a different
        // code, which gives one of them a downline.
        HomeActivity home = home(R.id.action_downline);
        for (int i = 0; i < 10; i++) {
            APIcallUtill.getInstance(home, r -> { }).execute(Params.getInstances(home)
                    .getLogin("User " + i, "900000000" + i, i < 9 ? "FIRST100" : "ASHA300").toString());
        }
        idle();
        // The menu tap had already started DownLineActivity with the saved code.
        DownLineActivity dl = follow(home, DownLineActivity.class);
        assertEquals("FIRST100", dl.getIntent().getStringExtra("code"));
        RecyclerView rv = dl.findViewById(R.id.downList);
        // The first page holds ten rows; row 0 is a blocked user, and clicking it starts nothing.
        assertEquals(10, count(rv));
        assertEquals("Blocked User", text(row(rv, 0), R.id.dwnUserName));
        row(rv, 0).findViewById(R.id.dwnUserName).performClick();
        assertNull(shadowOf(dl).getNextStartedActivity());
        // Scrolling to the end appends a loading row at position 10 with view type 2.
        rv.scrollBy(0, 10000);
        assertEquals(11, count(rv));
        assertEquals(2, rv.getAdapter().getItemViewType(10));
        // Once the next page loads, the loading row is replaced, so the count stays 11 and row 10
        // shows User 8.
        idle();
        rv.scrollBy(0, 10000);
        idle();
        assertEquals(11, count(rv));
        assertEquals("User 8", text(row(rv, 10), R.id.dwnUserName));
        // Row 1 shows a downline count of 1. Clicking it finishes this screen and opens a new
        // DownLineActivity that lists only User 9.
        rv.scrollBy(0, -10000);
        idle();
        assertEquals("1", text(row(rv, 1), R.id.dwnTxtCount));
        row(rv, 1).findViewById(R.id.dwnUserName).performClick();
        assertTrue(dl.isFinishing());
        rv = follow(dl, DownLineActivity.class).findViewById(R.id.downList);
        assertEquals(1, count(rv));
        assertEquals("User 9", text(row(rv, 0), R.id.dwnUserName));
    }
}
