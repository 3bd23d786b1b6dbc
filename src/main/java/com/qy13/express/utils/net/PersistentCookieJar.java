/*
 * OkHttp cookie jar backed by a private SharedPreferences file named "cookies". saveFromResponse
 * wraps each response cookie in OkHttpCookies, serializes it with Java serialization and stores it
 * as Base64 under a domain|name key. loadForRequest decodes every stored entry and returns the
 * unexpired ones that match the request URL. Both methods are synchronized on the jar.
 */
package com.qy13.express.utils.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * 把服务端的 cookie（登录会话）以 OkHttpCookies 序列化保存在 SharedPreferences，重启后仍随请求发送
 */
public class PersistentCookieJar implements CookieJar {
    private final SharedPreferences sp;

    public PersistentCookieJar(Context context) {
        sp = context.getSharedPreferences("cookies", Context.MODE_PRIVATE);
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        SharedPreferences.Editor editor = sp.edit();
        for (Cookie cookie : cookies) {
            // Path is not part of the key, so a cookie with the same domain and name replaces the
            // stored one whatever its path.
            String key = cookie.domain() + "|" + cookie.name();
            // An already expired cookie, which servers send to delete one, removes the stored
            // entry instead of being saved.
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                editor.remove(key);
            } else {
                editor.putString(key, encode(new OkHttpCookies(cookie)));
            }
        }
        editor.apply();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (Map.Entry<String, ?> entry : sp.getAll().entrySet()) {
            // Entries that fail to decode come back null and are skipped; expired ones are
            // filtered out here but stay in storage.
            Cookie cookie = decode((String) entry.getValue());
            if (cookie != null && cookie.expiresAt() >= System.currentTimeMillis() && cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    private static String encode(OkHttpCookies cookie) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(cookie);
        } catch (Exception e) {
            return null;
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    private static Cookie decode(String value) {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)))) {
            return ((OkHttpCookies) in.readObject()).getCookies();
        } catch (Exception e) {
            return null;
        }
    }
}
