/*
 * Robolectric test of the property tree list. After login it starts PropertyInfoActivity and waits
 * for the RecyclerView adapter to hold the two top rows. It then taps the first row twice: the
 * first tap brings a child row in at position 1, and the second tap removes it. The helpers lay
 * the list out at a fixed size so its row views exist and can be read.
 */
package com.elvalio.digitalgh.function.property;

import com.elvalio.digitalgh.TestSupport;
import static com.elvalio.digitalgh.TestSupport.login;
import static com.elvalio.digitalgh.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.digitalgh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PropertyInfoTest {

    // The group's two subsidiaries; the first holds one more company, shown on a tap and hidden on the next
    @Test
    public void propertyTreeShowsChildrenAndExpandsAndCollapses() {
        login("admin");
        PropertyInfoActivity activity = Robolectric.buildActivity(PropertyInfoActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.property_list);
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        // The RecyclerView only creates row views during a measure and layout pass. Without this
        // pass after each count change, getChildAt could give null or stale rows.
        layout(rows);
        assertRow(rows.getChildAt(0), "远帆数码科技集团", "80%", "2019-09-02");
        assertRow(rows.getChildAt(1), "星河建设工程有限公司", "60%", "无");

        TestSupport.click(rows.getChildAt(0));
        // The expanded child is expected directly under its parent, at index 1, which raises the
        // item count from 2 to 3.
        waitUntil(() -> rows.getAdapter().getItemCount() == 3);
        layout(rows);
        assertRow(rows.getChildAt(1), "远帆软件有限公司", "51%", "2018-12-10");

        TestSupport.click(rows.getChildAt(0));
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        layout(rows);
        // After collapsing, the second subsidiary is back at index 1.
        assertEquals("星河建设工程有限公司", text(rows.getChildAt(1), R.id.name));
    }

    private static void assertRow(View row, String name, String ratio, String time) {
        assertEquals(name, text(row, R.id.name));
        assertEquals(ratio, text(row, R.id.ratio));
        assertEquals(time, text(row, R.id.modify_time));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The size is fixed at 480 by 800 with EXACTLY specs, so the layout does not depend on any
     * window size.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }
}
