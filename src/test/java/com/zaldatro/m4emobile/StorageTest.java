/*
 * Exercises the app's Room database through its news, cache and user DAOs. Each test runs all of
 * its calls on a worker thread via onWorker and checks several rules: a second insert with the
 * same key replaces the row, lookups of missing keys give null, lists come newest first by
 * publication date, neighbour queries work, and deletes report how many rows went. The After
 * method closes the database built in the field once each test ends.
 */
package com.zaldatro.m4emobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import com.zaldatro.m4emobile.dao.CacheDao;
import com.zaldatro.m4emobile.dao.NewsDao;
import com.zaldatro.m4emobile.database.AppDatabase;
import com.zaldatro.m4emobile.entity.Cache;
import com.zaldatro.m4emobile.entity.News;
import com.zaldatro.m4emobile.entity.User;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    /**
     * JUnit makes a new instance for each test, so each test builds its own database object.
     * Giving a name makes Room use a database file rather than an in-memory one.
     */
    private final AppDatabase db =
            Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "mac4ever").build();

    @After
    public void close() {
        db.close();
    }

    /** Room refuses the main thread, so the calls run on a worker as in the app. */
    private static void onWorker(Runnable body) throws Throwable {
        // The one-slot array lets the lambda hand back whatever the worker threw. join makes the
        // test wait for the worker, and the rethrow turns a failed assertion on the worker into a
        // test failure, which would otherwise be lost on that thread.
        Throwable[] failure = new Throwable[1];
        Thread t = new Thread(() -> {
            try {
                body.run();
            } catch (Throwable e) {
                failure[0] = e;
            }
        });
        t.start();
        t.join();
        if (failure[0] != null) throw failure[0];
    }

    /**
     * Comment status and count are fixed so the test can check that these two fields survive a
     * round trip through the table.
     */
    private static News news(String id, String date, String title) {
        News n = new News();
        n.id = id;
        n.datePublished = date;
        n.title = title;
        n.commentStatus = true;
        n.commentCount = 3;
        return n;
    }

    /**
     * Joins the ids in list order, so a single string such as dcba checks both which rows came
     * back and their order.
     */
    private static String ids(List<News> list) {
        StringBuilder s = new StringBuilder();
        for (News n : list) s.append(n.id);
        return s.toString();
    }

    @Test
    public void newsQueries() throws Throwable {
        onWorker(() -> {
            NewsDao dao = db.newsDao();
            dao.insert(news("b", "2026-12-16T08:00:00UTC", "old"), news("a", "2026-12-15T08:00:00UTC", "A"),
                    news("d", "2026-12-18T08:00:00UTC", "D"), news("c", "2026-12-17T08:00:00UTC", "C"));
            // Same id as an existing row but a new title. The later getById shows B, so this
            // insert replaced the row rather than being ignored or failing.
            dao.insert(news("b", "2026-12-16T08:00:00UTC", "B"));

            News b = dao.getById("b");
            assertEquals("B", b.title);
            assertEquals(Boolean.TRUE, b.commentStatus);
            assertEquals(3, b.commentCount);
            assertNull(dao.getById("x"));
            // Dates run from a (earliest) to d (latest), so newest first reads dcba.
            assertEquals("dcba", ids(dao.getAllNews()));
            // With the list newest first (dcba), skipping one row and taking two gives cb. That
            // matches a count of 2 followed by an offset of 1.
            assertEquals("cb", ids(dao.getPaginatedNews(2, 1)));

            // Next is the row dated just after b (c) and previous the row just before it (a). The
            // newest and oldest rows have no neighbour on that side, so they give null.
            assertEquals("c", dao.getNext("b", b.datePublished).id);
            assertEquals("a", dao.getPrevious("b", b.datePublished).id);
            assertNull(dao.getNext("d", "2026-12-18T08:00:00UTC"));
            assertNull(dao.getPrevious("a", "2026-12-15T08:00:00UTC"));

            // Delete only needs the key, so the other fields are left null.
            dao.delete(news("c", null, null));
            assertEquals("dba", ids(dao.getAllNews()));
            // After c went, three rows remain, and deleteAll returns that count.
            assertEquals(3, dao.deleteAll());
            assertTrue(dao.getAllNews().isEmpty());
        });
    }

    @Test
    public void cacheAndUser() throws Throwable {
        onWorker(() -> {
            CacheDao cache = db.cacheDao();
            assertNull(cache.get("css"));
            cache.insert(entry("css", "v1"), entry("js", "j1"));
            // Re-inserting css replaces v1 with v2, the same replace rule as for news.
            cache.insert(entry("css", "v2"));
            assertEquals("v2", cache.get("css").value);
            cache.update(entry("js", "j2"));
            assertEquals("j2", cache.get("js").value);
            cache.delete(entry("css", null));
            assertNull(cache.get("css"));
            // Only js is left after css was deleted, so one row is cleared.
            assertEquals(1, cache.deleteAll());
            assertNull(cache.get("js"));

            assertNull(db.userDao().get(7L));
            // Inserting id 7 twice keeps the second user. user() sets vip equal to logged and
            // never sets showAds, so the last check expects showAds to be false.
            db.userDao().insert(user(7, "ann", false));
            db.userDao().insert(user(7, "bob", true));
            User u = db.userDao().get(7L);
            assertEquals("bob", u.userName);
            assertTrue(u.logged && u.vip && !u.showAds);
        });
    }

    private static Cache entry(String key, String value) {
        Cache c = new Cache();
        c.key = key;
        c.value = value;
        return c;
    }

    private static User user(long id, String name, boolean logged) {
        User u = new User();
        u.id = id;
        u.userName = name;
        u.logged = logged;
        u.vip = logged;
        return u;
    }
}
