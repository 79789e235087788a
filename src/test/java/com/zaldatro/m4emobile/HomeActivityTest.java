/*
 * Robolectric tests that drive HomeActivity against a local NewsServer and check what it requests,
 * stores and shows. Each test starts the server, discards requests recorded so far, builds the
 * activity, and waits until the list has a header and at least one row. Assertions read the
 * server's recorded paths, the Room database the activity filled, the RecyclerView rows and the
 * dialogs shown. After each test the server is reset and Glide torn down, so no state carries into
 * the next test.
 */
package com.zaldatro.m4emobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.bumptech.glide.Glide;
import com.zaldatro.m4emobile.database.AppDatabase;
import com.zaldatro.m4emobile.entity.Cache;
import com.zaldatro.m4emobile.list.HeaderItem;
import com.zaldatro.m4emobile.list.ListItem;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import newsserver.NewsServer;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Headers older than yesterday show day and month, so 5 March becomes "05/03".
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM");

    private NewsServer server;
    private HomeActivity activity;
    private RecyclerView list;
    private HomeAdapter adapter;

    @Before
    public void openHome() {
        server = NewsServer.start();
        // Requests made before the activity is built are dropped, so paths() only reports this
        // test's traffic.
        server.takeRequests();
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        list = activity.findViewById(R.id.homeList);
        adapter = (HomeAdapter) list.getAdapter();
        // More than one child means the first day header plus at least one news row.
        Wait.until(() -> list.getChildCount() > 1);
    }

    @After
    public void serverBack() {
        server.failWith(0);
        Glide.tearDown();
    }

    private List<String> paths() {
        return server.takeRequests().stream().map(RecordedRequest::getPath).collect(Collectors.toList());
    }

    private AppDatabase db() {
        // Main-thread queries are allowed because the tests run on the main thread. The file name
        // is the one the activity's rows are read back from.
        return Room.databaseBuilder(activity, AppDatabase.class, "mac4ever").allowMainThreadQueries().build();
    }

    @Test
    public void firstLoadFillsStorageCarouselAndListByDay() {
        // The first load asks for page 1 with 30 items and an empty token.
        assertTrue(paths().contains("/android/1.0/init?count=30&page=1&token="));
        AppDatabase db = db();
        assertEquals(30, db.newsDao().getAllNews().size());
        assertEquals("Anne O'nyme", db.userDao().get(0L).userName);
        assertTrue(db.cacheDao().get("css").value.contains("font-family"));
        assertNotNull(db.cacheDao().get("jsHash"));

        TextView carouselTitle = activity.findViewById(R.id.carouselTitle);
        // News 1041 is both the first carousel page and the first row under today's header.
        assertEquals(db.newsDao().getById("1041").title, carouselTitle.getText().toString());
        assertEquals("Aujourd'hui", ((TextView) list.getChildAt(0)).getText().toString());
        View row = list.getChildAt(1);
        TextView title = row.findViewById(R.id.mTitle);
        assertEquals(db.newsDao().getById("1041").title, title.getText().toString());
        assertEquals(Typeface.BOLD, title.getTypeface().getStyle());
        assertEquals(Color.parseColor("#1565C0"), title.getCurrentTextColor());
        assertEquals("57", ((TextView) row.findViewById(R.id.mComments)).getText().toString());
        assertEquals("iPhone", ((TextView) row.findViewById(R.id.mCategory)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.mHomeProgressBar).getVisibility());

        // the third news of today is a low one
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 1);
        // Position 3 is the third news row, after the header at 0 and rows at 1 and 2; it is bound
        // through a fresh holder so the check does not depend on which rows are on screen.
        adapter.bindViewHolder(holder, 3);
        TextView lowTitle = holder.itemView.findViewById(R.id.mTitle);
        assertEquals(Color.BLACK, lowTitle.getCurrentTextColor());
        // A TextView with no typeface set returns null, and null is treated here as normal style.
        assertEquals(Typeface.NORMAL, lowTitle.getTypeface() == null ? Typeface.NORMAL : lowTitle.getTypeface().getStyle());

        // days newest first
        LocalDate today = LocalDate.now();
        // Only four headers appear because the first page holds no news from three or four days
        // back; the order shows newer days come first.
        assertEquals(Arrays.asList("Aujourd'hui", "Hier", today.minusDays(2).format(DAY), today.minusDays(5).format(DAY)),
                adapter.listItems.stream().filter(item -> item.getType() == 0).map(item -> ((HeaderItem) item).getDate()).collect(Collectors.toList()));
    }

    @Test
    public void reachingTheEndAppendsTheNextPageOnce() {
        int firstPage = adapter.getItemCount();
        // Scrolling to the last row brings the list to rest at the bottom, which triggers
        // loadMore.
        list.smoothScrollToPosition(firstPage - 1);
        Wait.until(() -> adapter.getItemCount() > firstPage);
        assertTrue(paths().contains("/android/1.0/init?count=30&page=2&token="));
        assertEquals(41, adapter.listItems.stream().filter(item -> item.getType() == 1).count());
        // A set of the items is as large as the list only when no header repeats a date and no
        // news row repeats an id, which are the equality rules those items use.
        assertEquals(adapter.listItems.size(), new HashSet<ListItem>(adapter.listItems).size());
    }

    @Test
    public void reloadButtonReloadsFromPageOneAndEndsItsAnimation() {
        paths();
        int shown = adapter.getItemCount();
        View reload = activity.findViewById(R.id.reloadbutton);
        reload.performClick();
        // The spin starts synchronously with the click, before any loading result arrives.
        assertNotNull(reload.getAnimation());
        // the rows shown stay as they are until the reload hands its rows to the main thread
        shadowOf(Looper.getMainLooper()).idle();
        long end = System.currentTimeMillis() + 20000;
        // While the spin runs and the main looper has nothing queued, the row count must stay
        // unchanged; the loop ends when either condition changes, or fails after 20 seconds.
        while (reload.getAnimation() != null && shadowOf(Looper.getMainLooper()).isIdle()) {
            assertEquals(shown, adapter.getItemCount());
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
        Wait.until(() -> reload.getAnimation() == null);
        List<String> paths = paths();
        assertTrue(paths.contains("/android/1.0/init?count=30&page=1&token="));
        // the bundles are fetched again only when their hash changed
        assertFalse(paths.contains("/android/1.0/cache/js"));

        // Storing a jsHash that differs from the server's makes the next reload fetch the js
        // bundle again, while css, whose hash still matches, is not requested.
        Cache stale = new Cache();
        stale.key = "jsHash";
        stale.value = "old";
        db().cacheDao().update(stale);
        reload.performClick();
        Wait.until(() -> reload.getAnimation() == null);
        paths = paths();
        assertTrue(paths.contains("/android/1.0/cache/js"));
        assertFalse(paths.contains("/android/1.0/cache/css"));
    }

    @Test
    public void failedLoadShowsTheErrorDialog() {
        server.failWith(500);
        activity.findViewById(R.id.reloadbutton).performClick();
        // The progress dialog is itself an AlertDialog, so the wait continues until a different
        // dialog, the error message, is the latest one.
        Wait.until(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("NewsHub"));
    }

    @Test
    public void rowsAndCarouselOpenTheirArticle() {
        // Clicking a day header starts nothing; a news row starts NewsView for a result, with the
        // news id as extra.
        list.getChildAt(0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        list.getChildAt(1).performClick();
        Intent fromRow = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(NewsView.class.getName(), fromRow.getComponent().getClassName());
        assertEquals("1041", fromRow.getStringExtra("id"));

        ((View) activity.findViewById(R.id.carouselTitle).getParent().getParent()).performClick();
        Intent fromCarousel = shadowOf(activity).getNextStartedActivity();
        assertEquals("1041", fromCarousel.getStringExtra("id"));
    }

    @Test
    public void thumbnailsAndCarouselImagesLoadThroughTheGlideModule() {
        // Passes only when both image paths reach the server, which shows thumbnails and carousel
        // images are fetched over the network through the app's Glide setup.
        Wait.until(() -> server.takeRequests().stream().map(RecordedRequest::getPath).collect(Collectors.toSet())
                .containsAll(Arrays.asList("/images/square.png", "/images/circle.png")));
    }
}
