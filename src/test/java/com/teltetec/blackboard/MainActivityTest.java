package com.teltetec.blackboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchShowsBoardToolbarAndAd() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(root.getChildAt(0) instanceof MainActivity.MyView);
        int[] buttons = { R.id.ibtn_clear, R.id.ibtn_c_white, R.id.ibtn_c_green, R.id.ibtn_c_blue,
                R.id.ibtn_c_purple, R.id.ibtn_c_pink, R.id.ibtn_c_yellow, R.id.ibtn_line1,
                R.id.ibtn_line2, R.id.ibtn_line3 };
        for (int id : buttons) {
            assertTrue(activity.findViewById(id) instanceof ImageButton);
        }
        LinearLayout ad = activity.findViewById(R.id.ad_layout);
        assertEquals(1, ad.getChildCount());
        assertTrue(ad.getChildAt(0) instanceof AdView);
    }
}
