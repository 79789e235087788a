package com.zaldatro.m4emobile.dao;

import com.zaldatro.m4emobile.entity.News;

import java.util.List;

public interface NewsDao {

    void delete(News news);

    int deleteAll();

    List<News> getAllNews();

    News getById(String id);

    /**
     * getNext and getPrevious locate a neighbour using both a date and an id.
     */
    News getNext(String date, String id);

    List<News> getPaginatedNews(int offset, int limit);

    News getPrevious(String date, String id);

    void insert(News... news);

}
