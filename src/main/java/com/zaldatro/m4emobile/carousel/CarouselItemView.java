/*
 * Inflates the carousel layout into itself and shows one news line: its title, its publish time,
 * its category with colors taken from the line, and an image loaded with Glide. The publish time
 * is reformatted from a zoned stamp to day/month hour:minute. setNewsLine is the only way the
 * content changes. The constructor calls it after looking up the child views, because it writes to
 * them.
 */
package com.zaldatro.m4emobile.carousel;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaldatro.m4emobile.R;
import com.zaldatro.m4emobile.bean.NewsLine;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class CarouselItemView extends LinearLayout {

    private static final String TAG          = CarouselItemView.class.getName();
    private final DateTimeFormatter dfOutput      = DateTimeFormatter.ofPattern("dd/MM HH:mm");
    /**
     * The trailing z reads a zone name. LocalDateTime keeps only the local fields, so the output
     * shows the stamp's own clock time with no zone conversion.
     */
    private final DateTimeFormatter dfInput       = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssz");
    private final TextView          titleView;
    private final TextView          timeView     ;
    private final ImageView         imageView    ;
    private final TextView          categoryView ;
    private       NewsLine          newsLine;

    public CarouselItemView(Context context, NewsLine item) {
        super(context);
        ( (LayoutInflater)getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.carousel, this, true);
        this.titleView = findViewById(R.id.carouselTitle);
        this.timeView = findViewById(R.id.carouselDate);
        this.imageView = findViewById(R.id.carouselImage);
        this.categoryView = findViewById(R.id.carouselCategory);
        setNewsLine(item);
    }

    public String getDate(final String date) {
        LocalDateTime publishDate;
        // Null or empty input gives an empty time label. Any other text that does not match
        // dfInput throws DateTimeParseException.
        if ( null == date || date.isEmpty() ) {
            return "";
        }
        publishDate = LocalDateTime.parse(date, this.dfInput);
        return this.dfOutput.format(publishDate);
    }

    public NewsLine getNewsLine() {
        return this.newsLine;
    }

    public void setNewsLine(NewsLine item) {
        this.newsLine = item;
        // item must be non-null, since its fields are read directly here.
        this.titleView.setText(this.newsLine.getTitle());
        timeView.setText(getDate(newsLine.getDate()));
        categoryView.setText(newsLine.getCategory());
        // A null color falls back to opaque white. A string Color.parseColor cannot read throws
        // IllegalArgumentException.
        categoryView.setBackgroundColor(null == newsLine.getColor()?Color.WHITE:Color.parseColor(this.newsLine.getColor()));
        // A null text color falls back to white, the same as the background. A string
        // Color.parseColor cannot read throws here as well.
        categoryView.setTextColor( null == newsLine.getColorText()?Color.WHITE:Color.parseColor(this.newsLine.getColorText()));
        // With no image, imageView is left as it was, so it keeps whatever a previous line loaded
        // into this view.
        if( null != item.getImage() && !item.getImage().isEmpty() ) {
            Glide.with(this).load(item).into(this.imageView);
        }
    }
}
