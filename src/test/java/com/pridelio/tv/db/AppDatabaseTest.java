/*
 * Checks that an old database file, at version 1 with a record table of only an id column, does
 * not stop WatchRecordActivity from opening; the activity must show its empty view.
 */
package com.pridelio.tv.db;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.pridelio.tv.R;
import com.pridelio.tv.video.watchrecord.view.WatchRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    @Test
    public void aDatabaseOfVersionOneFromBeforeAnUpdateOpens() {
        Backend.get();
        File file = RuntimeEnvironment.getApplication().getDatabasePath("liqiang_tv.db");
        file.getParentFile().mkdirs();
        // The file is created at the app's own path for liqiang_tv.db before anything in the app
        // opens it, so the app meets this old schema on its first open.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE record (id INTEGER PRIMARY KEY)");
        old.setVersion(1);
        old.close();

        WatchRecordActivity activity = Robolectric.setupActivity(WatchRecordActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_empty).getVisibility());
    }
}
