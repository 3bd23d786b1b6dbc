/*
 * Stores the logged-in User as JSON under a single key in the private "account" preferences.
 */
package com.qy13.express.bean;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * 保存登录用户，hasLogin 即是否存有用户
 */
public class UserAccountUtil {
    private static final String KEY_USER = "user";
    private SharedPreferences sp;

    public UserAccountUtil(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    public User getUser() {
        // Parses afresh on each call and returns a new object, so changes made to it are lost
        // unless passed back to saveUser.
        String json = sp.getString(KEY_USER, null);
        return json == null ? null : new Gson().fromJson(json, User.class);
    }

    public void saveUser(User user) {
        // apply writes to disk in the background, but getUser sees the new value immediately.
        sp.edit().putString(KEY_USER, new Gson().toJson(user)).apply();
    }

    public boolean hasLogin() {
        return getUser() != null;
    }

    public void logoff() {
        // Afterwards getUser returns null and hasLogin returns false.
        sp.edit().remove(KEY_USER).apply();
    }
}
