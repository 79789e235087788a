/*
 * Mutable bean for single sign-on data with the same field names as Login, but every field is a
 * String except ssl, which is a boolean. Each field is public and has a plain getter and setter.
 */
package com.zaldatro.m4emobile.bean;

public class SSOInfo {

    public String  c;
    public String  domain;
    public String  email;
    /**
     * id, st and vt are kept as text, so storing them in Login's long fields takes a parse step
     * that fails on non-numeric text.
     */
    public String  id;
    /**
     * logged, showAds and vip are text, not booleans, so an unset value is null rather than false,
     * and callers must decide how to read it.
     */
    public String  logged;
    public String  name;
    public String  path;
    public String  s;
    public String  showAds;
    /**
     * ssl is the only boolean field and starts as false. Login stores the same name as a String.
     */
    public boolean ssl;
    public String  st;
    public String  userName;
    public String  v;
    public String  vip;
    public String  vt;

    public String getC() {
        return this.c;
    }

    public String getDomain() {
        return this.domain;
    }

    public String getEmail() {
        return this.email;
    }

    public String getId() {
        return this.id;
    }

    public String getLogged() {
        return this.logged;
    }

    public String getName() {
        return this.name;
    }

    public String getPath() {
        return this.path;
    }

    public String getS() {
        return this.s;
    }

    public String getShowAds() {
        return this.showAds;
    }

    public String getSt() {
        return this.st;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getV() {
        return this.v;
    }

    public String getVip() {
        return this.vip;
    }

    public String getVt() {
        return this.vt;
    }

    /**
     * Only ssl gets an is-prefixed getter. getLogged, getShowAds and getVip keep get because their
     * fields are strings.
     */
    public boolean isSsl() {
        return this.ssl;
    }

    public void setC(String c) {
        this.c = c;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogged(String logged) {
        this.logged = logged;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setS(String s) {
        this.s = s;
    }

    public void setShowAds(String showAds) {
        this.showAds = showAds;
    }

    public void setSsl(boolean ssl) {
        this.ssl = ssl;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setV(String v) {
        this.v = v;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setVt(String vt) {
        this.vt = vt;
    }
}
