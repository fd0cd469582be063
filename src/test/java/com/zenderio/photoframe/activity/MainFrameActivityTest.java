/*
 * Checks the frame list screen: its title, eight icons in a two-column grid, and that the left
 * image finishes the activity.
 */
package com.zenderio.photoframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenderio.photoframe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainFrameActivityTest {

    @Test
    public void showsEightIconsInTwoColumnsAndGoesBack() {
        MainFrameActivity activity = Robolectric.buildActivity(MainFrameActivity.class).setup().get();

        assertEquals("Select Frame", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        RecyclerView recycler = activity.findViewById(R.id.mainframerecycler);
        // This counts laid-out child views, so it equals the icon count only while all eight fit
        // on Robolectric's screen.
        assertEquals(8, recycler.getChildCount());
        assertEquals(2, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
        activity.findViewById(R.id.img_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
