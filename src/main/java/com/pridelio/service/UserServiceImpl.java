package com.pridelio.service;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.pridelio.service.user.UserContentProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * The logged-in user, read and written through the app's user content provider at
 * &lt;package&gt;.provider.
 */
class UserServiceImpl implements UserService {
    private ContentResolver contentResolver;
    private Uri userUri;
    private Uri insertUri;
    private Uri deleteUri;
    private Uri refreshUri;

    @Override
    public void init(Application application, boolean isDebug) {
        contentResolver = application.getContentResolver();
        String authority = "content://" + application.getPackageName() + ".provider/";
        userUri = Uri.parse(authority + UserContentProvider.USER_PATH);
        insertUri = Uri.parse(authority + UserContentProvider.USER_INSERT_PATH);
        deleteUri = Uri.parse(authority + UserContentProvider.USER_DELETE_PATH);
        refreshUri = Uri.parse(authority + UserContentProvider.USER_REFRESH_TYPE);
    }

    @Override
    public boolean isLogin() {
        Map<String, String> user = get();
        // Logged in means the provider returned a row with a non-empty token column; an empty map
        // from get counts as logged out.
        return user != null && !TextUtils.isEmpty(user.get("token"));
    }

    @Override
    public Map<String, String> get() {
        Cursor cursor = contentResolver.query(userUri, null, null, null, null);
        if (cursor == null) {
            return null;
        }
        HashMap<String, String> user = new HashMap<>();
        // A cursor without rows yields an empty map, not null, and only the first row is read.
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                user.put(cursor.getColumnName(i), cursor.getString(i));
            }
        }
        cursor.close();
        return user;
    }

    @Override
    public void set(Map user) {
        // An empty map is treated like null and deletes the stored user.
        if (user == null || user.isEmpty()) {
            contentResolver.delete(deleteUri, null, null);
            return;
        }
        ContentValues values = new ContentValues();
        for (Object key : user.keySet()) {
            Object value = user.get(key);
            if (value != null) {
                // Null values are skipped and the rest are stored as strings, so a number 5 is
                // written as "5".
                values.put(String.valueOf(key), String.valueOf(value));
            }
        }
        contentResolver.insert(insertUri, values);
    }

    @Override
    public void refresh() {
        // The returned type is ignored; the call only makes the provider handle the refresh URI.
        contentResolver.getType(refreshUri);
    }
}
