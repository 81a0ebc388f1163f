/*
 * Opens the greenDAO database under the given name, passing null for the cursor factory so
 * SQLite's default is used, and logs the old and new schema versions on upgrade. The inherited
 * DevOpenHelper upgrade runs first and drops and recreates the tables.
 */
package com.belnelin.huluz.db;

import android.content.Context;
import android.util.Log;

import com.belnelin.huluz.greendao.gen.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class DbHelper extends DaoMaster.DevOpenHelper {
    public DbHelper(Context context, String name) {
        super(context, name, null);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        Log.i("version", oldVersion + "---先前和更新之后的版本---" + newVersion);
        if (oldVersion < newVersion) {
            Log.i("version", oldVersion + "---先前和更新之后的版本---" + newVersion);
        }
    }
}
