/*
 * Follows SkipActivity's skip button to MainActivity's list of twelve ideas, then opens the second
 * row in ShayriActivity. It checks that each list row shows its string resource, and that the
 * detail screen shows the resource's name as the title and its text below.
 */
package com.obbevia.money;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;

public class IdeaListTest extends AppTest {

    /** Skip lists the twelve ideas by their string names; a row opens its text. */
    @Test
    public void skipListsTheIdeasAndARowOpensItsText() {
        SkipActivity skip = launch(SkipActivity.class, null);
        click(skip, R.id.btn_skip);
        MainActivity main = follow(skip, MainActivity.class);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.shayriList);
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals(app.getString(R.string.Rent), text(list.getChildAt(0), R.id.details));
        assertEquals(app.getString(R.string.Sell_plasma), text(list.getChildAt(1), R.id.details));

        list.getChildAt(1).performClick();
        ShayriActivity idea = follow(main, ShayriActivity.class);
        // The title is the resource name itself, not its value, while det shows the value of the
        // resource whose name adds a trailing underscore.
        assertEquals("Sell_plasma", text(idea.getWindow().getDecorView(), R.id.shayri));
        assertEquals(app.getString(R.string.Sell_plasma_), text(idea.getWindow().getDecorView(), R.id.det));
    }
}
