/*
 * Maps TaskDownApk objects to rows of TASK_DOWN_APK for greenDAO. createTable defines seven
 * columns in the same order as the Properties ordinals. The bindValues pair writes an entity's
 * fields into statement slots 1 to 7, the readEntity pair reads them back from cursor columns
 * offset to offset + 6, and updateKeyAfterInsert stores the generated row id on the entity.
 * Keeping the column order identical across these methods is what lets one entity round-trip.
 */
package com.belnelin.huluz.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belnelin.huluz.db.TaskDownApk;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TaskDownApkDao extends AbstractDao<TaskDownApk, Long> {

    public static final String TABLENAME = "TASK_DOWN_APK";

    /**
     * Properties of entity TaskDownApk.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The column is UNIQUE, so a plain insert of a second row with the same adId fails with a
         * constraint error.
         */
        public final static Property AdId = new Property(1, int.class, "adId", false, "AD_ID");
        public final static Property ContentLength = new Property(2, long.class, "contentLength", false, "CONTENT_LENGTH");
        /**
         * A boolean stored as INTEGER 1 or 0.
         */
        public final static Property Status = new Property(3, boolean.class, "status", false, "STATUS");
        public final static Property Progress = new Property(4, long.class, "progress", false, "PROGRESS");
        public final static Property AdName = new Property(5, String.class, "adName", false, "AD_NAME");
        public final static Property CurTime = new Property(6, long.class, "curTime", false, "CUR_TIME");
    }


    public TaskDownApkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true the statement reads CREATE TABLE IF NOT EXISTS and does nothing on an existing
        // table; with false it errors on one.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TASK_DOWN_APK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"AD_ID\" INTEGER NOT NULL UNIQUE ," + // 1: adId
                "\"CONTENT_LENGTH\" INTEGER NOT NULL ," + // 2: contentLength
                "\"STATUS\" INTEGER NOT NULL ," + // 3: status
                "\"PROGRESS\" INTEGER NOT NULL ," + // 4: progress
                "\"AD_NAME\" TEXT," + // 5: adName
                "\"CUR_TIME\" INTEGER NOT NULL );"); // 6: curTime
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TaskDownApk entity) {
        // Clearing first makes the slots left unbound below NULL rather than leftovers from the
        // previous entity; a null id then lets SQLite assign the next row id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAdId());
        stmt.bindLong(3, entity.getContentLength());
        stmt.bindLong(4, entity.getStatus() ? 1L: 0L);
        stmt.bindLong(5, entity.getProgress());
 
        String adName = entity.getAdName();
        if (adName != null) {
            stmt.bindString(6, adName);
        }
        stmt.bindLong(7, entity.getCurTime());
    }

    /**
     * Same binding as the SQLiteStatement overload; the two must change together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TaskDownApk entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAdId());
        stmt.bindLong(3, entity.getContentLength());
        stmt.bindLong(4, entity.getStatus() ? 1L: 0L);
        stmt.bindLong(5, entity.getProgress());
 
        String adName = entity.getAdName();
        if (adName != null) {
            stmt.bindString(6, adName);
        }
        stmt.bindLong(7, entity.getCurTime());
    }

    @Override
    public Long getKey(TaskDownApk entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TaskDownApk entity) {
        // False for an entity that was never inserted, until updateKeyAfterInsert sets its id.
        return entity.getId() != null;
    }

    @Override
    public TaskDownApk readEntity(Cursor cursor, int offset) {
        // offset is the first column of this entity in the cursor, e.g. 0 for a plain query, so
        // the columns read are 0 through 6.
        TaskDownApk entity = new TaskDownApk( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // adId
            cursor.getLong(offset + 2), // contentLength
            cursor.getShort(offset + 3) != 0, // status
            cursor.getLong(offset + 4), // progress
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // adName
            cursor.getLong(offset + 6) // curTime
        );
        return entity;
    }
    
    @Override
    public void readEntity(Cursor cursor, TaskDownApk entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAdId(cursor.getInt(offset + 1));
        entity.setContentLength(cursor.getLong(offset + 2));
        // Any nonzero stored value reads as true.
        entity.setStatus(cursor.getShort(offset + 3) != 0);
        entity.setProgress(cursor.getLong(offset + 4));
        entity.setAdName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCurTime(cursor.getLong(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(TaskDownApk entity, long rowId) {
        // Writing the row id back lets later update or delete calls find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base DAO write values, such as the new key, into existing entity objects.
        return true;
    }
    
}
