// Stand-in for OkGo 3's cookie store (com.lzy.okgo.cookie.store): cookies kept in memory.
package com.lzy.okgo.cookie.store;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * OkGo's CookieStore is an interface, implemented by memory, SharedPreferences and database
 * stores; here it is this one concrete class.
 */
public class CookieStore {

    private final List<Cookie> cookies = new ArrayList<>();

    public synchronized void saveCookies(List<Cookie> newCookies) {
        for (Cookie c : newCookies) {
            Iterator<Cookie> it = cookies.iterator();
            while (it.hasNext()) {
                Cookie old = it.next();
                if (old.name().equals(c.name()) && old.domain().equals(c.domain()) && old.path().equals(c.path())) {
                    it.remove();
                }
            }
            if (c.expiresAt() > System.currentTimeMillis()) cookies.add(c);
        }
    }

    /** The unexpired cookies that match url. */
    public synchronized List<Cookie> loadCookies(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        Iterator<Cookie> it = cookies.iterator();
        while (it.hasNext()) {
            Cookie c = it.next();
            if (c.expiresAt() <= now) it.remove();
            else if (c.matches(url)) result.add(c);
        }
        return result;
    }

    public synchronized boolean removeAllCookie() {
        cookies.clear();
        return true;
    }
}
