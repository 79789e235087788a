/*
 * Mutable bean for a login record: identity strings, a long id, the long fields st and vt, and
 * flags for login state, ads and vip. Every field is public and also has a plain getter and
 * setter. Boolean getters use the is prefix, following JavaBeans naming. It uses the same field
 * names as SSOInfo but not the same types, so copying between the two needs conversion field by
 * field.
 */
package com.zaldatro.m4emobile.bean;

public class Login {

    public String  c;
    public String  domain;
    public String  email;
    /**
     * id, st and vt are longs here but strings in SSOInfo, so filling them from that class needs a
     * parse. A non-numeric string makes Long.parseLong throw NumberFormatException.
     */
    public long    id;
    /**
     * logged, showAds and vip are booleans here and default to false. In SSOInfo they are strings
     * that default to null.
     */
    public boolean logged;
    public String  name;
    public String  path;
    public String  s;
    public boolean showAds;
    /**
     * ssl is a String here, while SSOInfo holds it as a boolean.
     */
    public String  ssl;
    public long    st;
    public String  userName;
    public String  v;
    public boolean vip;
    public long    vt;

    public String getC() {
        return this.c;
    }

    public String getDomain() {
        return this.domain;
    }

    public String getEmail() {
        return this.email;
    }

    public long getId() {
        return this.id;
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

    public String getSsl() {
        return this.ssl;
    }

    public long getSt() {
        return this.st;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getV() {
        return this.v;
    }

    public long getVt() {
        return this.vt;
    }

    public boolean isLogged() {
        return this.logged;
    }

    public boolean isShowAds() {
        return this.showAds;
    }

    public boolean isVip() {
        return this.vip;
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

    public void setId(long id) {
        this.id = id;
    }

    public void setLogged(boolean logged) {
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

    public void setShowAds(boolean showAds) {
        this.showAds = showAds;
    }

    public void setSsl(String ssl) {
        this.ssl = ssl;
    }

    public void setSt(long st) {
        this.st = st;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setV(String v) {
        this.v = v;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setVt(long vt) {
        this.vt = vt;
    }
}
