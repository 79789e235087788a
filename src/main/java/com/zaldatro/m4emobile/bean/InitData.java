/*
 * Plain holder for an init payload in three public parts: a body with carousel and list news
 * arrays, a header of URL, cache, timestamp and sunset values, and a user. It has no logic, and
 * until something assigns them, references are null and flags are false.
 */
package com.zaldatro.m4emobile.bean;

import com.zaldatro.m4emobile.entity.News;
import com.zaldatro.m4emobile.entity.User;

public class InitData {

    public static class Body {
        public News[] carousel;
        public News[] items;
    }

    public static class Header {
        public String  appUrl;
        public String  cacheCss;
        public String  cacheJs;
        public String  generated;
        public String  lastUpdate;
        public boolean sunset;
        public String  sunsetDate;
        public String  sunsetExpiration;
        public String  sunsetMessage;
        public String  sunsetTitle;
        public boolean sunsetting;
    }


    public Body   body;
    public Header header;
    public User   user;

}
