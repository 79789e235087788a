package com.zaldatro.m4emobile.list;

import com.zaldatro.m4emobile.entity.News;

import java.util.Objects;

/**
 * Equal by the news id, so a news already listed is not added again with the next page.
 */
public class NewsItem extends ListItem {

    private News news;

    public News getNews() {
        return this.news;
    }

    public void setNews(News news) {
        this.news = news;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NewsItem && Objects.equals(this.news.id, ((NewsItem) o).news.id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.news.id);
    }
}
