/*
 * Builds each home row by creating and binding a holder for every adapter position, rather than
 * reading the on-screen children, so rows outside the visible list are printed too. Drawing the
 * decor view to a file is best effort, and a failure only prints a line. The article opened is
 * whatever the click on the second list child starts, read back through the activity's shadow.
 */
package com.zaldatro.m4emobile;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.FileOutputStream;

import newsserver.NewsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

/**
 * The start, the host's part (Robolectric stands for the device): starts the stand-in news
 * server, launches the app (M4EApplication, then HomeActivity), lets the first load finish and
 * prints what the home screen shows, then opens the first article and prints what its WebView
 * was given. Run by the README's start command; every class it drives is the app's own.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void printCarousel(View view) {
        if (view.getId() == R.id.carouselTitle) {
            View item = (View) view.getParent();
            System.out.printf("  carousel: %s | %s | %s%n", text(item, R.id.carouselTitle), text(item, R.id.carouselCategory), text(item, R.id.carouselDate));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printCarousel(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void start() throws Exception {
        NewsServer.start();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.homeList);
        Wait.until(() -> list.getChildCount() > 1);

        System.out.println("Home screen");
        printCarousel(home.findViewById(R.id.gal2));
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
            if (holder instanceof HomeAdapter.HeaderViewHolder) {
                System.out.println("  -- " + text(holder.itemView, R.id.hDate));
            } else {
                System.out.printf("     %s  [%s]  %s  (%s comments)%n", text(holder.itemView, R.id.mDate),
                        text(holder.itemView, R.id.mCategory), text(holder.itemView, R.id.mTitle), text(holder.itemView, R.id.mComments));
            }
        }

        try {
            View root = home.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/home.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Home screen drawn to target/home.png");
        } catch (RuntimeException | LinkageError e) {
            System.out.println("No picture of the home screen: " + e);
        }

        list.getChildAt(1).performClick();
        Intent article = shadowOf(home).getNextStartedActivity();
        NewsView newsView = Robolectric.buildActivity(NewsView.class, article).setup().get();
        ShadowWebView webView = shadowOf((WebView) newsView.findViewById(R.id.webView));
        Wait.until(() -> webView.getLastLoadDataWithBaseURL() != null || webView.getLastLoadedUrl() != null);
        System.out.println("Article " + article.getStringExtra("id"));
        if (webView.getLastLoadDataWithBaseURL() != null) {
            System.out.println("  stored copy, base " + webView.getLastLoadDataWithBaseURL().baseUrl);
            System.out.println(webView.getLastLoadDataWithBaseURL().data);
        } else {
            System.out.println("  live URL " + webView.getLastLoadedUrl());
        }
    }
}
