/*
 * Launches SkipActivity through AppTest's launch, prints the text of each visible TextView under
 * its content view to standard output, and asserts that the R.id.btn_login view shows "Add
 * RefferelCode".
 */
package com.obbevia.money;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/** The README's start: the launcher activity under Robolectric, against the backend stand-in. */
public class StartApp extends AppTest {

    @Test
    public void start() {
        SkipActivity skip = launch(SkipActivity.class, null);
        System.out.println("== " + skip.getTitle() + " (" + skip.getLocalClassName() + ") ==");
        print(skip.findViewById(android.R.id.content));
        assertEquals("Add RefferelCode", text(skip.findViewById(android.R.id.content), R.id.btn_login));
    }

    /**
     * Walks depth-first with children in index order; a TextView, Button included, prints only
     * when it is itself VISIBLE, since a parent's visibility is not checked.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println("[" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
