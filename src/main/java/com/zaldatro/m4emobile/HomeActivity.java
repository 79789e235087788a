/*
 * Builds the home screen from a view binding and links a carousel adapter to both the gal2
 * carousel view and the HomeAdapter that fills the RecyclerView. The same CarouselAdapter instance
 * goes to both, so the list adapter can feed the carousel the pages it shows. HomeAdapter also
 * receives the activity itself, which offers setProgressbarHidden and stopAnimationButton to end
 * the two loading indicators. Loading happens in three places: once at the end of onCreate, at the
 * bottom of the list through loadMore, and through the reload button.
 */
package com.zaldatro.m4emobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatro.m4emobile.carousel.CarouselAdapter;
import com.zaldatro.m4emobile.databinding.HomeBinding;

/**
 * The launcher screen: the carousel of top news above the list of news grouped by day. The first
 * load starts at once, reaching the end of the list loads the next page.
 */
public class HomeActivity extends Activity {

    private HomeBinding binding;
    private HomeAdapter homeAdapter;

    /**
     * Result 333 from NewsView carries the article shown last: the list is reloaded and that
     * article opened again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check matters because getStringExtra would throw on a missing Intent; any other
        // result code leaves the list as it is.
        if (resultCode == 333 && data != null) {
            homeAdapter.reload(data.getStringExtra("idNews"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        CarouselAdapter carouselAdapter = new CarouselAdapter(this);
        binding.gal2.setViewListener(new MultiCallback(carouselAdapter));
        // The page count is fixed at MAX_ITEMS, not the number of entries loaded, so the carousel
        // asks the adapter for every position up to that limit.
        binding.gal2.setPageCount(CarouselAdapter.MAX_ITEMS);

        homeAdapter = new HomeAdapter(this, carouselAdapter, this);
        binding.homeList.setLayoutManager(new LinearLayoutManager(this));
        binding.homeList.setAdapter(homeAdapter);
        binding.homeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Direction 1 means downward. loadMore runs only when scrolling has stopped and no
                // further downward scroll is possible, so it fires once per arrival at the bottom
                // rather than on every scroll event.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    homeAdapter.loadMore();
                }
            }
        });

        // Both buttons share one listener type, told apart by the code 0 or 1.
        binding.reloadbutton.setOnClickListener(new HomeClickListener(this, 0));
        binding.prefbutton.setOnClickListener(new HomeClickListener(this, 1));

        // The first load starts only after the adapter, layout manager and scroll listener are in
        // place, so rows it delivers have somewhere to go.
        homeAdapter.reload();
    }

    public void setProgressbarHidden() {
        binding.mHomeProgressBar.setVisibility(View.GONE);
    }

    public void stopAnimationButton() {
        binding.reloadbutton.clearAnimation();
    }

    // Entry points for HomeClickListener and the carousel's MultiCallback
    public static void onPrimaryClick(HomeActivity activity, View view) {
        // Pivots at half the view's own width and height, so the button spins about its centre,
        // one full turn per 1000 ms. It repeats until stopAnimationButton clears it.
        RotateAnimation rotation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setDuration(1000);
        rotation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(rotation);
        activity.homeAdapter.reload();
    }

    public static void onSecondaryClick(HomeActivity activity, View view) {
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }

    public static View createCarouselView(CarouselAdapter carouselAdapter, int position) {
        return carouselAdapter.getView(position);
    }
}
