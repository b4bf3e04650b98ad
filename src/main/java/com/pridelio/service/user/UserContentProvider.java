/*
 * Stores one user record as Base64-encoded JSON under a single key of a private shared-preferences
 * file, and serves it through content URIs built from the app's package name. onCreate must run
 * first, since it builds the URIs, registers the matcher and opens the preferences. Insert, update
 * and delete each act only on their own sub-path, change the stored record, then notify observers
 * of the request URI, while query returns the record as a one-row cursor. getType on the refresh
 * URI asks the subclass for fresh data and stores it.
 */
package com.pridelio.service.user;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;

import com.pridelio.service.callback.UserRefreshDo;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply only refreshUser; the URI scheme, storage and encoding are fixed here.
 */
public abstract class UserContentProvider extends ContentProvider{

    /**
     * The query URI and the value insert returns; it is null until onCreate runs.
     */
    public Uri USER_URI ;

    private static final String SP_KEY = "user";

    /**
     * Matcher codes. A URI matching no registered path yields NO_MATCH, which no switch handles,
     * so such calls change nothing.
     */
    private static final int USER_CODE = 0;

    private static final int USER_UPDATE_CODE = 1;
    private static final int USER_DELETE_CODE = 2;
    private static final int USER_INSERT_CODE = 3;

  /**
   * Built from the package name in onCreate; for example, package com.example gives authority
   * com.example.provider.
   */
  public    String AUTHORITY;
    public    Uri USER_ENTITY_DELETE_URI;//删除本地用户
    public    Uri USER_ENTITY_UPDATE_URI;//更新用户
    public    Uri USER_ENTITY_INSERT_URI;//插入用户
    public    Uri USER_ENTITY_REFRESH_URI;//刷新用户
    public    static final String USER_PATH = "user";
    public    static final String USER_DELETE_PATH = "user/delete";
    public    static final String USER_UPDATE_PATH = "user/update";
    public    static final String USER_INSERT_PATH = "user/insert";
    public    static final String USER_REFRESH_TYPE = "user/refresh";
    /**
     * Only getType reacts to this code.
     */
    private static final int USER_REFRESH_CODE = 88;
    /**
     * 缓存在sharedPreference中的数据
     */
    private SharedPreferences sharedPreferences;

    @Override
    public boolean onCreate() {
        String pkName=getContext().getApplicationContext().getPackageName();
        sURIMatcher=new UriMatcher(UriMatcher.NO_MATCH);
        AUTHORITY=pkName+".provider";
        USER_URI =  Uri.parse("content://" + AUTHORITY + "/" + USER_PATH);

        USER_ENTITY_DELETE_URI =  Uri.parse("content://" + AUTHORITY + "/"+USER_DELETE_PATH);
        USER_ENTITY_UPDATE_URI=Uri.parse("content://" + AUTHORITY + "/"+USER_UPDATE_PATH);

        USER_ENTITY_INSERT_URI=Uri.parse("content://" + AUTHORITY + "/"+USER_INSERT_PATH);
        USER_ENTITY_REFRESH_URI=Uri.parse("content://" + AUTHORITY + "/"+USER_REFRESH_TYPE);

        // UriMatcher compares each path segment, so user/update matches only USER_UPDATE_CODE and
        // never USER_CODE.
        sURIMatcher.addURI(AUTHORITY, USER_PATH, USER_CODE);
        sURIMatcher.addURI(AUTHORITY, USER_DELETE_PATH, USER_DELETE_CODE);
        sURIMatcher.addURI(AUTHORITY, USER_UPDATE_PATH, USER_UPDATE_CODE);
        sURIMatcher.addURI(AUTHORITY, USER_INSERT_PATH, USER_INSERT_CODE);
        sURIMatcher.addURI(AUTHORITY, USER_REFRESH_TYPE, USER_REFRESH_CODE);

        sharedPreferences = getContext().getSharedPreferences(SP_KEY,
                Context.MODE_PRIVATE);
        return true;
    }

    private UriMatcher sURIMatcher;

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Only the insert path is handled; any other URI returns null without saving.
        int uriType = sURIMatcher.match(uri);
        Uri retUri=null;
        switch (uriType) {
            case USER_INSERT_CODE:
               // save overwrites the whole stored record, so an insert replaces any previous user
               // rather than adding a second one.
               save(contentValuesToMap(values));
                getContext().getContentResolver().notifyChange(uri, null);
                retUri=USER_URI;
                break;
        }
        return retUri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int uriType = sURIMatcher.match(uri);
        // Stays 0 and is returned even after the record is cleared.
        int rowsDeleted = 0;
        switch (uriType) {
            case USER_DELETE_CODE:
                delete();
                getContext().getContentResolver().notifyChange(uri, null);
                break;
        }
        return rowsDeleted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int uriType = sURIMatcher.match(uri);
        switch (uriType) {
            case USER_UPDATE_CODE:
                // An empty ContentValues leaves the record untouched and sends no notification.
                if (values.size() != 0) {
                    // Replaces the whole record with these values; keys absent from values are
                    // dropped rather than kept from the old record.
                    update(contentValuesToMap(values));
                    getContext().getContentResolver().notifyChange(uri, null);
                }
                break;
        }
        return 0;
    }

    /**
     * Copies each key/value pair into a plain HashMap so JSONObject can serialize it.
     */
    private HashMap contentValuesToMap(ContentValues values){
        Iterator<Map.Entry<String, Object>> iterator = values.valueSet().iterator();
        HashMap map=new HashMap();
        while (iterator.hasNext()){
            Map.Entry<String, Object> next = iterator.next();
            map.put(next.getKey(),next.getValue());
        }
        return map;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor matrixCursor = null;
        int uriType = sURIMatcher.match(uri);
        switch (uriType) {

            case USER_CODE: {
                // get returns null when nothing is stored or the JSON fails to parse; either case
                // leaves the cursor null.
                Map map = get();
                if (map != null && map.size() != 0) {
                    // Builds one column per stored key and fills one row in the same iteration
                    // order, e.g. {id=7, name=a} gives columns [id, name] and row [7, a].
                    String[] columnNames = new String[map.size()];
                    Object[] array = new Object[map.size()];
                    int i = 0;
                    Set set = map.keySet();
                    Iterator iterator = set.iterator();
                    while (iterator.hasNext()) {
                        String next = (String) iterator.next();
                        columnNames[i] = next;
                        array[i++] = map.get(next);
                    }

                    matrixCursor = new MatrixCursor(columnNames);
                    matrixCursor.addRow(array);
                }
                break;
            }
        }
        // Null for any URI other than the user path, or when no record exists.
        return matrixCursor;

    }

    @Override
    public final String getType(Uri uri) {
        int uriType = sURIMatcher.match(uri);
        switch (uriType) {
            case USER_REFRESH_CODE:
                refreshUser(new UserRefreshDo() {
                    @Override
                    public void setUser(Map user) {
                        // A null or empty result keeps the stored record and sends no notice; a
                        // real one is stored and observers of the update URI are told.
                        if(user!=null&&!user.isEmpty()) {
                            UserContentProvider.this.update(user);
                            UserContentProvider.this.getContext().getContentResolver().notifyChange(USER_ENTITY_UPDATE_URI, null);
                        }
                    }
                });
                break;
        }
        return null;
    }

    /**
     * base64编码
     */
    private String encode(String toEncodeStr) {
        // Stays empty for null input, so null encodes to an empty string; NO_WRAP keeps the output
        // on one line.
        String res = "";
        try {
            if(toEncodeStr != null) {
                byte[] bytes = toEncodeStr.getBytes("utf-8");
                res = new String(Base64.encode(bytes, Base64.NO_WRAP), "utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * base64解码
     */
    private String decode(String toDecodeStr) {
        // Null input decodes to an empty string.
        String res = "";
        try {
            if(toDecodeStr != null) {
                res = new String(Base64.decode(toDecodeStr, Base64.NO_WRAP),
                        "utf-8");
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 保存用户信息到sharedPreference中
     *
     * @param map 用户Map
     */
     public void save(Map map) {
       synchronized (lock){
        String toJson = new JSONObject(map).toString();
        String tobase64 = encode(toJson);
        // commit writes synchronously, so the record is stored before the lock is released.
        sharedPreferences.edit().putString(SP_KEY, tobase64).commit();
    }
     }



    /**
     * Guards every read and write of the stored record so save, update, delete and get never
     * interleave within this provider instance.
     */
    Object lock=new Object();

    /**
     * 获取用户信息
     *
     * @return 用户信息Map
     */
   public Map get() {synchronized (lock) {
       // A missing or empty entry yields a null map rather than an empty one.
       String base64 = sharedPreferences.getString(SP_KEY, null);
       Map map = null;
       if (!TextUtils.isEmpty(base64)) {
           String json = decode(base64);
           try {
               // A parse failure is printed and also leaves the map null.
               map = jsonConvertMap(json);
           } catch (JSONException e) {
               e.printStackTrace();
           }
       }
       return map;
   }}

    /**
     * json转map
     *
     * @param json json字符串
     * @return 返回 map
     */
    @NonNull
    private HashMap jsonConvertMap(String json) throws JSONException {
        // Copies only top-level keys; nested objects stay JSONObject values rather than becoming
        // maps.
        JSONObject jsonObject = new JSONObject(json);
        HashMap map = new HashMap();
        Iterator keys = jsonObject.keys();
        while (keys.hasNext()) {
            String next = (String) keys.next();
            map.put(next, jsonObject.get(next));
        }
        return map;
    }

    /**
     * 清除登录信息
     */
   public void delete() {
       synchronized (lock){
       // Removes only the user key; other entries in the same preferences file are kept.
       sharedPreferences.edit().remove(SP_KEY).commit();
       }
   }

   public void update(Map map) {
       synchronized (lock) {
           sharedPreferences.edit().remove(SP_KEY).commit();
           String toJson = new JSONObject(map).toString();
           String tobase64 = encode(toJson);
           // After this second commit the stored data is exactly the given map, with nothing
           // carried over from the old record.
           sharedPreferences.edit().putString(SP_KEY, tobase64).commit();
       }
   }


    /**
     * The subclass fetches the current user and passes it to setUser; a non-empty map then
     * replaces the stored record.
     */
    protected abstract void refreshUser(UserRefreshDo userRefreshDo);


}
