/*
 * Contract for News storage: lookup by id, the neighbouring item of a given id and publish date,
 * full and paged lists, inserts, single deletes and clearing all rows.
 */
package com.zaldatro.m4emobile.dao;

import com.zaldatro.m4emobile.entity.News;

import java.util.List;

public interface NewsDao {

    void delete(News news);

    int deleteAll();

    List<News> getAllNews();

    News getById(String id);

    News getNext(String id, String datePublished);

    List<News> getPaginatedNews(int limit, int offset);

    News getPrevious(String id, String datePublished);

    void insert(News... news);

}
