package com.zaldatro.m4emobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import newsserver.NewsServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @BeforeClass
    public static void startServer() {
        NewsServer.start();
    }

    @Test
    public void appStartsAndHomeShowsListAndCarousel() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.homeList);
        Wait.until(() -> list.getChildCount() > 1);

        assertEquals("Aujourd'hui", ((TextView) list.getChildAt(0).findViewById(R.id.hDate)).getText().toString());
        assertNotEquals("", ((TextView) list.getChildAt(1).findViewById(R.id.mTitle)).getText().toString());
        TextView carouselTitle = activity.findViewById(R.id.carouselTitle);
        assertNotEquals(activity.getString(R.string.loading), carouselTitle.getText().toString());
    }
}
