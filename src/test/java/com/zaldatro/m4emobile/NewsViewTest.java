/*
 * Checks the article screen NewsView against a Room database and the local news server. A stored
 * article is rendered with loadDataWithBaseURL once the CSS and JS cache rows exist: their values
 * replace the {{CSS}} and {{JS}} placeholders, and the article URL becomes the base URL. Without
 * them, or without a stored copy, the WebView loads the live URL. Helpers store articles, open the
 * activity by id, wait for the next data load, and replay real touch sequences through the
 * activity's gesture detector. Swipes move between neighbours by publication date, and the share,
 * reload and settings buttons act on whichever article is shown at that moment.
 */
package com.zaldatro.m4emobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.zaldatro.m4emobile.dao.NewsDao;
import com.zaldatro.m4emobile.database.AppDatabase;
import com.zaldatro.m4emobile.entity.Cache;
import com.zaldatro.m4emobile.entity.News;

import newsserver.NewsServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NewsViewTest {

    /**
     * %s takes the article id; news() builds each stored url from the same pattern, so expected
     * base URLs come from it too.
     */
    private static final String URL = "https://app.newsportal.example/android/1.0/article/%s/1";

    @BeforeClass
    public static void startServer() {
        NewsServer.start();
    }

    @Test
    public void storedArticleShownWithCachedCssAndJsElseLiveUrl() {
        // stored before the CSS and JS bundles came: the live page
        AppDatabase db = database();
        // Inserted without cache rows, so the screen has to fall back to the live URL.
        db.newsDao().insert(news("a", "2024-05-01T10:00:00"));
        db.close();
        WebView first = open("a").findViewById(R.id.webView);
        Wait.until(() -> String.format(URL, "a").equals(shadowOf(first).getLastLoadedUrl()));

        store(news("b", "2024-05-02T10:00:00"));
        // store() has now added both cache rows, so b is rendered from the database, with h1{} and
        // go() placed into the placeholders news() wrote.
        LoadDataWithBaseURL load = shown(open("b"), null);
        assertEquals(String.format(URL, "b"), load.baseUrl);
        assertEquals("<style>h1{}</style><script>go()</script><h1>b</h1>", load.data);

        // zz is never stored, so only the live page can be loaded.
        NewsView live = open("zz");
        WebView webView = live.findViewById(R.id.webView);
        Wait.until(() -> shadowOf(webView).getLastLoadedUrl() != null);
        assertEquals(String.format(URL, "zz"), shadowOf(webView).getLastLoadedUrl());

        // without a stored copy, sharing does nothing and a swipe loads the live page again
        Throwable[] crash = new Throwable[1];
        // A crash on a background thread would not fail the test by itself, so it is captured here
        // and checked after the clicks.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            live.findViewById(R.id.shareNews).performClick();
            // Blanking the page first means the wait below passes only if the swipe loads the live
            // URL again.
            webView.loadUrl("about:blank");
            fling(live, -200);
            Wait.until(() -> String.format(URL, "zz").equals(shadowOf(webView).getLastLoadedUrl()));
            assertNull(crash[0]);
            // With no stored article, the share button starts no activity.
            assertNull(shadowOf(live).getNextStartedActivity());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void swipeLeftOpensNewerRightOlderAndStaysWithoutNeighbour() {
        store(news("a", "2024-05-01T10:00:00"), news("b", "2024-05-02T10:00:00"), news("c", "2024-05-03T10:00:00"));
        NewsView activity = open("b");
        LoadDataWithBaseURL load = shown(activity, null);
        // A negative dx is a swipe to the left, which opens the newer article c.
        fling(activity, -200);
        load = shown(activity, load);
        assertEquals(String.format(URL, "c"), load.baseUrl);
        // c has no newer neighbour, so the screen stays on c.
        fling(activity, -200);
        load = shown(activity, load);
        assertEquals(String.format(URL, "c"), load.baseUrl);
        // from c, not from b: the id shown follows the swipes
        fling(activity, 200);
        assertEquals(String.format(URL, "b"), shown(activity, load).baseUrl);
    }

    @Test
    public void shareSendsTitleAndLinkThroughChooser() {
        // Share needs a stored copy, which supplies the title and the link.
        store(news("b", "2024-05-02T10:00:00"));
        NewsView activity = open("b");
        activity.findViewById(R.id.shareNews).performClick();
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The subject is the app label, a colon and the title; the text is the title, a line break
        // and the article link.
        assertEquals("NewsPortal : Title b", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Title b\nhttps://newsportal.example/a/b", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void reloadButtonLoadsShownArticleAgain() {
        store(news("b", "2024-05-02T10:00:00"));
        NewsView activity = open("b");
        LoadDataWithBaseURL load = shown(activity, null);
        // Same id and date with new content, so store() leaves the new content in place and the
        // reload must show it.
        News changed = news("b", "2024-05-02T10:00:00");
        changed.content = "<p>v2</p>";
        store(changed);
        activity.findViewById(R.id.reloadNewsButton).performClick();
        load = shown(activity, load);
        assertEquals(String.format(URL, "b"), load.baseUrl);
        assertEquals("<p>v2</p>", load.data);
    }

    @Test
    public void backFromSettingsClosesArticleAndHomeReopensShownOne() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.homeList);
        // Waits for the home list to hold at least two rows, then taps the second one; the intent
        // it starts is reused to build the article screen.
        Wait.until(() -> list.getChildCount() > 1);
        list.getChildAt(1).performClick();
        Intent opened = shadowOf(home).getNextStartedActivityForResult().intent;
        NewsView article = Robolectric.buildActivity(NewsView.class, opened).setup().get();
        LoadDataWithBaseURL load = shown(article, null);
        // A right swipe moves to an older article, so the shown URL must differ from the one that
        // was opened.
        fling(article, 200);
        String shownUrl = shown(article, load).baseUrl;
        assertNotEquals(load.baseUrl, shownUrl);

        article.findViewById(R.id.prefbutton).performClick();
        IntentForResult settings = shadowOf(article).getNextStartedActivityForResult();
        assertEquals(SettingsActivity.class.getName(), settings.intent.getComponent().getClassName());
        // Settings are opened with request code 667.
        assertEquals(667, settings.requestCode);
        // Cancelling settings finishes the article with result 333 and the id of the article shown
        // at that moment, not the one it opened with.
        shadowOf(article).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertTrue(article.isFinishing());
        assertEquals(333, shadowOf(article).getResultCode());
        String idNews = shadowOf(article).getResultIntent().getStringExtra("idNews");
        assertEquals(String.format(URL, idNews), shownUrl);

        // Passing that result back to home must reopen the same article by id.
        shadowOf(home).receiveResult(opened, 333, shadowOf(article).getResultIntent());
        Wait.until(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        IntentForResult reopened = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(NewsView.class.getName(), reopened.intent.getComponent().getClassName());
        assertEquals(idNews, reopened.intent.getStringExtra("id"));
    }

    @Test
    public void flingMustBeMostlyHorizontalAndBeyondThirtyPixelsAndThirtyPerSecond() {
        store(news("a", "2024-05-01T10:00:00"), news("b", "2024-05-02T10:00:00"), news("c", "2024-05-03T10:00:00"));
        NewsView activity = open("b");
        LoadDataWithBaseURL load = shown(activity, null);
        Object touch = shadowOf((WebView) activity.findViewById(R.id.webView)).getOnTouchListener();
        // The listener is reached by reflection through the touch listener's gestureDetector field
        // and the detector's mListener field, so onFling can be fed exact distances and
        // velocities.
        GestureDetector.OnGestureListener gesture = ReflectionHelpers.getField(ReflectionHelpers.getField(touch, "gestureDetector"), "mListener");

        // 30 pixels to the left is not beyond thirty, so the fling is rejected even at velocity
        // 500.
        assertFalse(gesture.onFling(at(100, 100), at(70, 100), 500, 0));
        // 50 pixels is far enough, but a velocity of 30 is not beyond thirty.
        assertFalse(gesture.onFling(at(100, 100), at(50, 100), 30, 0));
        // 40 pixels across with 40 down is not mostly horizontal.
        assertFalse(gesture.onFling(at(100, 100), at(60, 140), 500, 500));
        // 31 pixels left at velocity -31 with 10 pixels of drift clears every limit and opens the
        // newer article c.
        assertTrue(gesture.onFling(at(100, 100), at(69, 110), -31, 0));
        load = shown(activity, load);
        assertEquals(String.format(URL, "c"), load.baseUrl);
        // The mirror case, 31 pixels right at velocity 31, goes back to the older b.
        assertTrue(gesture.onFling(at(100, 100), at(131, 90), 31, 0));
        assertEquals(String.format(URL, "b"), shown(activity, load).baseUrl);
    }

    @Test
    public void neighboursSharingTheDateQualifyBothWaysButNeverTheItemItself() {
        AppDatabase db = database();
        NewsDao dao = db.newsDao();
        dao.insert(news("a", "2024-05-01T10:00:00"), news("b", "2024-05-02T10:00:00"),
                news("b2", "2024-05-02T10:00:00"), news("c", "2024-05-03T10:00:00"));
        // b and b2 share a date, so each finds the other in both directions, and neither ever
        // returns itself.
        assertEquals("b2", dao.getNext("b", "2024-05-02T10:00:00").id);
        assertEquals("b2", dao.getPrevious("b", "2024-05-02T10:00:00").id);
        assertEquals("b", dao.getNext("b2", "2024-05-02T10:00:00").id);
        assertEquals("b", dao.getPrevious("b2", "2024-05-02T10:00:00").id);
        // The newest item has no next and the oldest has no previous; both give null.
        assertNull(dao.getNext("c", "2024-05-03T10:00:00"));
        assertNull(dao.getPrevious("a", "2024-05-01T10:00:00"));
        db.close();
    }

    private static AppDatabase database() {
        // Opens the database under the name NewsView reads, so rows written here are what the
        // screen sees; main-thread queries let the test write synchronously.
        return Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "mac4ever")
                .allowMainThreadQueries().build();
    }

    private static News news(String id, String date) {
        News news = new News();
        news.id = id;
        news.datePublished = date;
        news.title = "Title " + id;
        news.url = String.format(URL, id);
        // The placeholders are what the screen fills from the cache rows; the h1 with the id makes
        // each article's output distinct.
        news.content = "<style>{{CSS}}</style><script>{{JS}}</script><h1>" + id + "</h1>";
        return news;
    }

    /**
     * Both cache rows are written before the articles on every call, so each article stored
     * through this helper can be rendered from the database.
     */
    private static void store(News... items) {
        AppDatabase db = database();
        Cache css = new Cache();
        css.key = "css";
        css.value = "h1{}";
        Cache js = new Cache();
        js.key = "js";
        js.value = "go()";
        db.cacheDao().insert(css, js);
        db.newsDao().insert(items);
        db.close();
    }

    private static NewsView open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsView.class).putExtra("id", id);
        return Robolectric.buildActivity(NewsView.class, intent).setup().get();
    }

    /** Waits for a stored-article load newer than the one given. */
    private static LoadDataWithBaseURL shown(NewsView activity, LoadDataWithBaseURL before) {
        WebView webView = activity.findViewById(R.id.webView);
        // The check compares by reference, so it passes on the next load record even when its
        // content equals the previous one.
        Wait.until(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != before);
        return shadowOf(webView).getLastLoadDataWithBaseURL();
    }

    /** A real fling through the WebView: down, move, up over 100 ms, dx pixels sideways. */
    private static void fling(NewsView activity, float dx) {
        WebView webView = activity.findViewById(R.id.webView);
        // Events at 0, 50 and 100 ms move dx pixels in 100 ms, for example 2000 pixels per second
        // for dx of 200, while the 10 pixel drift down keeps the move mostly horizontal.
        webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 300, 0));
        webView.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 300 + dx / 2, 305, 0));
        webView.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 300 + dx, 310, 0));
    }

    private static MotionEvent at(float x, float y) {
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0);
    }
}
