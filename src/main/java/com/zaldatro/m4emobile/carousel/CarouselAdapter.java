/*
 * Owns a fixed list of three carousel item views and hands them out by position. Each view starts
 * with a placeholder news line. setNews copies up to MAX_ITEMS news lines into the views in order.
 * Clicks come back to this adapter through a ClickDispatcher, and onItemClick then starts NewsView
 * with the clicked line's id in the extras under "id".
 */
package com.zaldatro.m4emobile.carousel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zaldatro.m4emobile.ClickDispatcher;
import com.zaldatro.m4emobile.NewsView;
import com.zaldatro.m4emobile.R;
import com.zaldatro.m4emobile.bean.NewsLine;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class CarouselAdapter {
    public static final String TAG = CarouselAdapter.class.getName();

    /**
     * setNews reads items at indexes 0 to MAX_ITEMS - 1, so this value must not exceed the number
     * of views built in the constructor.
     */
    public static final int           MAX_ITEMS  = 3;
    private final Context             mContext;
    private final List<CarouselItemView>        items;

    public CarouselAdapter(Context context) {
        this.mContext = context;
        // Arrays.asList returns a fixed-size list, so the view count cannot change after
        // construction.
        this.items = Arrays.asList(new CarouselItemView(context, createEmptyNewsLine()), new CarouselItemView(context, createEmptyNewsLine()), new CarouselItemView(context, createEmptyNewsLine()));
        int size = this.items.size();
        int i = 0;
        while(i < size) {
            CarouselItemView carousel = this.items.get(i);
            // Each view gets its own dispatcher instance, and every one of them points back at
            // this adapter.
            carousel.setOnClickListener(new ClickDispatcher(this));
            ++i;
        }
    }

    private void onItemClick(View view) {
        // Listeners are set only on the CarouselItemView entries, so the view is cast back to
        // reach its news line.
        CarouselItemView item = (CarouselItemView)view;
        NewsLine newsLine = item.getNewsLine();
        Intent intent = new Intent(this.mContext, NewsView.class);
        Bundle bundle = new Bundle();
        // Only the id reaches NewsView. For a line that is still a placeholder, this is the random
        // id made in createEmptyNewsLine.
        bundle.putString("id", newsLine.getId());
        intent.putExtras(bundle);
        this.mContext.startActivity(intent);
    }

    public NewsLine createEmptyNewsLine() {
        NewsLine item = new NewsLine();
        // substring(5) drops the first five characters of the 36-character UUID text, leaving 31
        // characters.
        item.setId(UUID.randomUUID().toString().substring(5));
        item.setTitle(this.mContext.getString(R.string.loading));
        item.setCategory(this.mContext.getString(R.string.apps));
        item.setColor("#95D373");
        item.setColorText("lightgray");
        return item;
    }

    /**
     * position must be 0, 1 or 2; any other value throws IndexOutOfBoundsException.
     */
    public View getView(int position) {
        return this.items.get(position);
    }

    public void refreshImages() {
        for (CarouselItemView item : this.items) {
            // This only re-evaluates each view's drawable state. It does not reload the news
            // images.
            item.refreshDrawableState();
        }
    }

    public void setNews(List<NewsLine> news) {
        int i = 0;
        // With five lines, the first three are set and the loop breaks when i reaches 3. With
        // fewer lines, the remaining views keep their current content. A null list throws
        // NullPointerException.
        for (NewsLine item : news) {
            CarouselItemView carousel = this.items.get(i);
            carousel.setNewsLine(item);
            if( ++i >= MAX_ITEMS ) {
                break;
            }
        }
    }

    // Entry point used by ClickDispatcher for item clicks.
    public static void dispatchItemClick(CarouselAdapter adapter, View view) {
        adapter.onItemClick(view);
    }
}
