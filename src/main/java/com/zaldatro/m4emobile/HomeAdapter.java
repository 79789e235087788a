/*
 * Backs the home screen's news list, where date header rows group news rows by day, and it also
 * fills the carousel with top news. reload and loadMore show a modal progress dialog and start a
 * worker thread on this Runnable, which calls refreshList. refreshList opens the Room database
 * and, when connected, fetches a page through loadDataFromService. That call stores news and user
 * data, updates the shared user, refreshes the cached js/css and rebuilds the carousel list.
 * refreshList then reads the page back from the database and builds the rows in a copy. A
 * main-looper handler swaps that copy in, refreshes the views, dismisses the dialog and opens any
 * pending news. pageCount, loadMore, newsList, topNews and currentNews are written on the worker
 * thread and read on the main thread.
 */
package com.zaldatro.m4emobile;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.bumptech.glide.Glide;
import com.zaldatro.m4emobile.bean.InitData;
import com.zaldatro.m4emobile.bean.NewsLine;
import com.zaldatro.m4emobile.carousel.CarouselAdapter;
import com.zaldatro.m4emobile.database.AppDatabase;
import com.zaldatro.m4emobile.entity.Cache;
import com.zaldatro.m4emobile.entity.News;
import com.zaldatro.m4emobile.list.HeaderItem;
import com.zaldatro.m4emobile.list.ListItem;
import com.zaldatro.m4emobile.list.NewsItem;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import net.gotev.cookiestore.okhttp.JavaNetCookieJar;

import okhttp3.Credentials;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TreeMap;
import java.util.stream.Collectors;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Runnable {
    private static final String TAG = HomeAdapter.class.getName();
    /**
     * Used both as the request's count and as the database page size, so page 3 reads at offset (3
     * - 1) * 30 = 60.
     */
    private static final int PAGE_SIZE = 30;
    private final CarouselAdapter carouselAdapter;
    public final OkHttpClient okHttpClient;
    private final List<NewsLine> topNews;
    /**
     * Replaced as a whole by the handler on the main thread. Type 0 rows are date headers and type
     * 1 rows are news.
     */
    public List<ListItem> listItems;
    /**
     * Maps a day key to that day's news. It keeps growing across loadMore pages and is cleared
     * only on a fresh load. Rows are built from its keys in the order given by ItemComparator, not
     * in the map's own key order.
     */
    private final TreeMap<String, List<News>> newsList;
    private final View.OnClickListener mOnClickListener;
    private final LayoutInflater layoutInflater;
    private final Context mContext;
    private final HomeActivity homeController;
    private ProgressDialog myProgressDialog;
    /**
     * One-based, because the database offset is computed as (pageCount - 1) * PAGE_SIZE.
     */
    private int pageCount; //Page index
    /**
     * Set true by loadMore and reset at the end of refreshList. It decides whether stored news are
     * wiped, the carousel is rebuilt and existing rows are dropped.
     */
    private boolean loadMore;

    /**
     * News id to open once the next reload finishes; the handler clears it after use.
     */
    private String currentNews;

    public HomeAdapter(Context context, CarouselAdapter carouselAdapter, HomeActivity homeController) {
        mContext = context;
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // On an auth challenge the request is retried once with basic credentials. If the failed
        // request already carried Authorization, returning null makes OkHttp stop instead of
        // retrying forever.
        builder.authenticator((route, response) -> {
            if (response.request().header("Authorization") != null)
                return null;
            String credential = Credentials.basic("webmaster", "PASSWORD", StandardCharsets.ISO_8859_1);
            return response.request().newBuilder()
                    .header("Authorization", credential)
                    .build();
        });
        // Shares the application-wide cookie manager, so this client sees the same cookies as
        // clients from M4EApplication.getOkHttpClient.
        builder.cookieJar(new JavaNetCookieJar(M4EApplication.cookieManager));
        okHttpClient = builder.build();
        //Click item in the RecyclerView
        RecyclerView homeList = homeController.findViewById(R.id.homeList);
        mOnClickListener = (View view) -> {
            // Maps the clicked row view back to its adapter position in the home list.
            int itemPosition = homeList.getChildLayoutPosition(view);
            // Only news rows open the detail screen; header clicks do nothing. The 333 request
            // code matches the one used by the handler.
            if (listItems.get(itemPosition).getType() == 1) {
                NewsItem newsItem = (NewsItem) listItems.get(itemPosition);
                Intent i = new Intent(homeController, NewsView.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", newsItem.getNews().id);
                i.putExtras(bundle);
                homeController.startActivityForResult(i, 333);
            }
        };
        topNews = new ArrayList<>();
        listItems = new ArrayList<>();
        newsList = new TreeMap<>();
        pageCount = 1;
        this.homeController = homeController;
        this.carouselAdapter = carouselAdapter;
        loadMore = false;
    }

    /**
     * Compares the hash stored under checkCacheKey with the server's hash. If none is stored or
     * they differ, it downloads url and stores the body under key and the new hash under
     * checkCacheKey in a single insert. For example, a stored "a" against a server "b" triggers a
     * download, while equal values do nothing. The hash is written only alongside fetched content,
     * so a failed or unsuccessful download leaves the entry stale and the next init tries again.
     * IOExceptions are only printed.
     */
    private void checkCache(AppDatabase db, String checkCacheKey, String hash, String key, String url) {
        Cache cache;
        if (((cache = db.cacheDao().get(checkCacheKey)) == null) || (!cache.value.equals(hash))) {
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            Request request = builder.build();
            try {
                Response response = okHttpClient.newCall(request).execute();
                try {
                    if (response.isSuccessful()) {
                        Cache contentCache = new Cache();
                        contentCache.key = key;
                        ResponseBody body = response.body();
                        contentCache.value = Objects.requireNonNull(body).string();
                        cache = new Cache();
                        cache.key = checkCacheKey;
                        cache.value = hash;
                        db.cacheDao().insert(contentCache, cache);
                    }
                    response.close();
                    return;
                } catch (Throwable e) {
                    // Closes the response before rethrowing, and attaches any close failure as
                    // suppressed so the first error is kept.
                    try {
                        response.close();
                    } catch (Throwable closeError) {
                        e.addSuppressed(closeError);
                    }
                    throw e;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void displayNetworkError() {
        // Callers run on the worker thread, and dialogs must be shown from the UI thread.
        homeController.runOnUiThread(this::showErrorDialog);
    }

    private void showErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("La connexion à NewsHub n'a pas pu être établie correctement. Merci de réessayer.")
                .setCancelable(false)
                .setPositiveButton("Ok", (dialog, id) -> dialog.dismiss());
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Each call makes a new handler on the main looper, whose message object is the finished row
     * list. It expects myProgressDialog to have been set by reload or loadMore before the refresh
     * started.
     */
    public Handler getHandler() {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                listItems = (List<ListItem>) msg.obj;
                refreshUI();
                myProgressDialog.dismiss();
                homeController.setProgressbarHidden();
                homeController.stopAnimationButton();
                if (currentNews != null) {
                    Intent i = new Intent(homeController, NewsView.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", currentNews);
                    // Cleared before the activity starts so a later reload without an id opens
                    // nothing.
                    currentNews = null;
                    i.putExtras(bundle);
                    homeController.startActivityForResult(i, 333);
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return listItems.get(position).getType();
    }

    /**
     * Requests one page for the current pageCount and push token. On success it writes the page's
     * news and the user to the database. It then copies the user onto the shared user, checks the
     * js/css caches and, on a fresh load, rebuilds the carousel list. Any failure shows the error
     * dialog and returns before any of those later steps run.
     */
    public void loadDataFromService(AppDatabase db) {
        String urlFormat = "https://%s%s/init?count=%d&page=%d&token=%s";
        String host = "app.newsportal.example";
        String apppath = "/android/1.0";
        // With PAGE_SIZE 30 and pageCount 2, the query carries count=30&page=2 plus the token.
        String url = String.format(Locale.FRANCE, urlFormat, host, apppath, PAGE_SIZE, pageCount, M4EApplication.token);
        Log.d(TAG, url);
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        Request request = builder.build();
        Log.d(TAG, request.toString());

        InitData initData;

        try {
            Response response = okHttpClient.newCall(request).execute();
            try {
                if (response.isSuccessful()) {
                    Headers responseHeaders = response.headers();
                    for (int i = 0, size = responseHeaders.size(); i < size; i++) {
                        System.out.println(responseHeaders.name(i) + ": " + responseHeaders.value(i));
                    }
                    Gson gson = new GsonBuilder().create();
                    ResponseBody body = response.body();
                    initData = gson.fromJson(Objects.requireNonNull(body).string(), InitData.class);
                    // A fresh load wipes stored news first, so the database holds only the newest
                    // page. A loadMore appends to what is already stored.
                    if (!loadMore) {
                        db.newsDao().deleteAll();
                    }

                    db.newsDao().insert(initData.body.items);
                    db.userDao().insert(initData.user);
                } else {
                    // An unsuccessful status leaves the database untouched.
                    displayNetworkError();
                    response.close();
                    return;
                }
            } catch (Throwable e) {
                if (response != null) {
                    try {
                        response.close();
                    } catch (Throwable closeError) {
                        e.addSuppressed(closeError);
                    }
                }
                throw e;
            }
            response.close();
        } catch (Exception e) {
            displayNetworkError();
            return;
        }

        // Copies field by field into the existing shared User, so anything holding that reference
        // sees the new values.
        M4EApplication.user.id = initData.user.id;
        M4EApplication.user.userName = initData.user.userName;
        M4EApplication.user.showAds = initData.user.showAds;
        M4EApplication.user.vip = initData.user.vip;
        M4EApplication.user.logged = initData.user.logged;
        Log.d(TAG, String.format("%d - %s - %s", initData.user.id, initData.user.userName, (initData.user.logged ? "logged" : "notlogged")));

        // The hashes come from the response header. "jsHash" and "cssHash" hold hashes, while "js"
        // and "css" hold the downloaded content.
        checkCache(db, "jsHash", initData.header.cacheJs, "js", String.format("https://%s%s/cache/js", host, apppath));
        checkCache(db, "cssHash", initData.header.cacheCss, "css", String.format("https://%s%s/cache/css", host, apppath));

        // The carousel list is rebuilt only on a fresh load, on this worker thread. refreshUI
        // later hands it to the carousel on the main thread.
        if (!loadMore) {
            topNews.clear();
            for (News news : initData.body.carousel) {
                NewsLine newsLine = new NewsLine();
                newsLine.setId(news.id);
                newsLine.setTitle(news.title);
                newsLine.setImage(news.thumbPath);
                newsLine.setDate(news.datePublished);
                newsLine.setColor(news.categoryColor);
                newsLine.setColorText(news.categoryColorText);
                newsLine.setImportance(news.importance);
                newsLine.setCategory(news.categoryName);
                topNews.add(newsLine);
            }
        }
    }

    public void loadMore() {
        // The flag and page are set before the thread starts because refreshList reads them there.
        myProgressDialog = ProgressDialog.show(mContext, "", "Chargement", true);
        loadMore = true;
        pageCount++;
        Thread thread = new Thread(this);
        thread.start();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int itemType = getItemViewType(position);
        if (itemType == 0) {
            HeaderItem headerItem = (HeaderItem) listItems.get(position);
            HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
            holder.dateView.setText(headerItem.getDate());
        } else {
            NewsItem newsItem = (NewsItem) listItems.get(position);
            News news = newsItem.getNews();
            NewsViewHolder holder = (NewsViewHolder) viewHolder;
            // Any importance other than "low" gets the category text color in bold, while "low"
            // gets plain black. Both branches set the color and typeface, so recycled holders
            // never keep the previous row's style.
            if (!news.importance.equals("low")) {
                holder.titleView.setTextColor(Color.parseColor(news.categoryColorText));
                holder.titleView.setTypeface(null, Typeface.BOLD);
            } else {
                holder.titleView.setTextColor(Color.BLACK);
                holder.titleView.setTypeface(null, Typeface.NORMAL);
            }
            holder.titleView.setText(news.title);
            holder.commentsView.setText(String.valueOf(news.commentCount));
            holder.dateView.setText(Utils.hour(news.datePublished));
            holder.categoryView.setText(news.categoryName);
            // The category color fills both the label and the thumbnail background shown behind or
            // instead of the image.
            int colorBack = Color.parseColor(news.categoryColor);
            holder.categoryView.setBackgroundColor(colorBack);
            holder.categoryView.setTextColor(Color.parseColor(news.categoryColorText));
            holder.thumbView.setBackgroundColor(colorBack);
            if (news.thumbPath != null && !news.thumbPath.isEmpty()) {
                // Passes the News object itself to Glide as the model.
                Glide.with(holder.thumbView).load(news).into(holder.thumbView);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            View headerView = layoutInflater.inflate(R.layout.home_line_date, parent, false);
            holder = new HeaderViewHolder(headerView);
        } else {
            View homeLine = layoutInflater.inflate(R.layout.home_line, parent, false);
            // Only news rows get the click listener; header rows stay inert.
            homeLine.setOnClickListener(mOnClickListener);
            holder = new NewsViewHolder(homeLine);
        }
        return holder;
    }

    public void refreshList() {
        // Assumes a connection, so it always tries the service first.
        refreshList(true);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refreshUI() {
        carouselAdapter.setNews(topNews);
        carouselAdapter.refreshImages();
        this.notifyDataSetChanged();
    }

    public void reload() {
        reload(null);
    }

    @Override
    public void run() {
        // Runs on the worker thread started by reload or loadMore.
        refreshList();
    }

    /**
     * Must run off the main thread, since Room rejects main-thread queries by default and the
     * network calls block. The database is opened per call and closed once the page has been read.
     */
    public void refreshList(boolean isConnected) {

        AppDatabase db = Room.databaseBuilder(mContext, AppDatabase.class, "mac4ever")
                .fallbackToDestructiveMigration()
                .build();

        // A fresh load resets paging and drops the built rows. Loading more keeps them so the new
        // page is appended.
        // The rows are built in a copy, which the handler hands to the list on the main thread.
        List<ListItem> listItems = loadMore ? new ArrayList<>(this.listItems) : new ArrayList<>();
        if (!loadMore) {
            pageCount = 1;
            newsList.clear();
        }
        // When offline, only rows already stored are shown.
        if (isConnected) {
            loadDataFromService(db);
        }

        // pageCount 1 reads offset 0 and pageCount 2 reads offset 30. After a fresh load's wipe,
        // page 1 holds the rows just fetched.
        List<News> items = db.newsDao().getPaginatedNews(PAGE_SIZE, (pageCount - 1) * PAGE_SIZE);
        db.close();

        String dateDay;
        for (News news : items) {
            // Files each news under its day key, creating the day's list the first time that key
            // appears.
            dateDay = Utils.dateDay(news.datePublished);
            if (!newsList.containsKey(dateDay)) {
                newsList.put(dateDay, new ArrayList<>());
            }
            Objects.requireNonNull(newsList.get(dateDay)).add(news);
        }

        // Day keys in descending numeric order
        for (String time : newsList.keySet().stream().sorted(ItemComparator.newestFirst).collect(Collectors.toList())) {
            HeaderItem header = new HeaderItem();
            header.setDate(Utils.shortDayFromDateDay(time));
            // Skips rows already present, as judged by the item classes' equals. newsList still
            // holds earlier pages during a loadMore, so their rows are not added twice and new
            // rows append after them.
            if (!listItems.contains(header)) {
                listItems.add(header);
            }
            List<News> smallList = newsList.get(time);
            Objects.requireNonNull(smallList);
            for (News news : smallList) {
                NewsItem item = new NewsItem();
                item.setNews(news);
                if (!listItems.contains(item)) {
                    listItems.add(item);
                }
            }
        }

        // Reset before posting, so the next run is a fresh load unless loadMore sets the flag
        // again.
        loadMore = false;
        // Posts the copy to the main-thread handler, which makes it the adapter's list.
        getHandler().obtainMessage(0, listItems).sendToTarget();
    }

    // Entry point for ItemComparator: day keys in descending numeric order
    static int compareDateKeysDesc(String first, String second) {
        if (first.equals(second)) {
            return 0;
        }
        return Integer.parseInt(first) > Integer.parseInt(second) ? -1 : 1;
    }

    /**
     * newsId is a news id to open once the reload completes; null opens nothing.
     */
    public void reload(String newsId) {
        // Stores the pending id, shows the dialog and resets paging, all before the worker thread
        // starts and reads them.
        currentNews = newsId;
        myProgressDialog = ProgressDialog.show(mContext, "", "Chargement", true);
        loadMore = false;
        pageCount = 1;
        Thread thread = new Thread(this);
        thread.start();
    }

    /**
     * Holds the date text of a header row.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView dateView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.dateView = itemView.findViewById(R.id.hDate);
        }

    }

    /**
     * Caches the child views of a news row so binding doesn't search the layout again.
     */
    public static class NewsViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final TextView dateView;
        private final TextView commentsView;
        private final ImageView thumbView;
        private final TextView categoryView;

        public NewsViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.mTitle);
            this.dateView = itemView.findViewById(R.id.mDate);
            this.commentsView = itemView.findViewById(R.id.mComments);
            this.thumbView = itemView.findViewById(R.id.mThumb);
            this.categoryView = itemView.findViewById(R.id.mCategory);
        }
    }

}
