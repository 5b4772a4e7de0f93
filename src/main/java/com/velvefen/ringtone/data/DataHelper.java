/*
 * Stores string values under unique string keys in one SQLite table, stamping each row with the
 * time of its last write in whole seconds. One shared instance, made on the first call to
 * getDataHelperInstance, opens the database and compiles the insert and update statements into
 * static fields that every later call uses. releaseDataHelperInstance closes the database and
 * drops the instance, so the next get call opens everything again. update looks the key up with
 * getByKey first and falls back to insert when no value is stored or the update throws.
 */
package com.velvefen.ringtone.data;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

public class DataHelper {
    private static final String TABLE_NAME = "category";
    private static final String DATABASE_NAME = "ringtone";
    private static final String INSERT = "insert into " + TABLE_NAME + "(key, value, timestamp) values (?, ?, ?)";
    /**
     * The key is the last placeholder here, unlike INSERT, so update binds value to 1, timestamp
     * to 2 and key to 3.
     */
    private static final String UPDATE = "update " + TABLE_NAME + " set value = ?, timestamp = ? where key = ?";
    
    private static OpenHelper mOpenHelper;
    private static DataHelper mHelper = null;
    private static Context mContext = null;
    private static SQLiteDatabase mDataBase;
    private static SQLiteStatement mInsertStmt;
    private static SQLiteStatement mUpdateStmt;
    /**
     * Raising this number makes onUpgrade drop and recreate the table on the next open, discarding
     * every stored row.
     */
    private static final int DATABASE_VERSION = 16;

    // Singleton
    // METHOD: get instances, provide context only for the first calling
    // NOTE: Prohibit to operate database before call of this static function
    public static synchronized DataHelper getDataHelperInstance(Context contextPassby) {
        // Synchronized so two first callers can't both build an instance; a context passed after
        // the first call is ignored.
        if (mHelper == null) {
            mHelper = new DataHelper(contextPassby);
        }
        return mHelper;
    }
    
    /**
     * Does nothing when no instance exists; afterwards getDataHelperInstance must be called again
     * before the database is used.
     */
    public static void releaseDataHelperInstance() {
        if(mHelper != null) {
            mHelper.close();
            mHelper = null;            
        }
    }
    
    /**
     * Writes only static fields, so a new instance replaces the database handle and statements
     * shared by all callers; the first writable open runs onCreate.
     */
    protected DataHelper(Context contextPassby) {
        mContext = contextPassby;
        mOpenHelper = new OpenHelper(mContext);
        mDataBase = mOpenHelper.getWritableDatabase();
        mInsertStmt = mDataBase.compileStatement(INSERT);
        mUpdateStmt = mDataBase.compileStatement(UPDATE);
    }

    private void close() {
    	if(mDataBase != null) {
    		mDataBase.close();
    		mDataBase = null;
    	}
        if(mOpenHelper != null) {
        	mOpenHelper.close();
        	mOpenHelper = null;
        }
    }

    public long insert(String key, String value) {
        // Stays -1 on any failure. A key that already exists breaks unique(key) and also ends with
        // -1; the statement stays usable for the next insert.
        long returnValue = -1;
        try {
            mInsertStmt.bindString(1, key);
            mInsertStmt.bindString(2, value);
            // Whole seconds since the epoch, e.g. 1500 ms is stored as 1.
            mInsertStmt.bindLong(3, System.currentTimeMillis()/1000);
            returnValue = mInsertStmt.executeInsert();
        } catch (Exception e) {
            e.printStackTrace() ;
        }
        return returnValue;
    }
    
    public long update(String key, String value) {
        long returnValue = -1;
        // A null key or value skips both update and insert and returns -1.
        if(value != null && key != null) {
            Pair<String, Integer> pair = getByKey(key);
            // getByKey gives null on a query error and a pair with a null first part when no row
            // exists; both lead to the insert below.
            if(pair != null && pair.first != null) {
                // record exists then update
                try {
                    mUpdateStmt.bindString(1, value);
                    mUpdateStmt.bindLong(2, System.currentTimeMillis()/1000);
                    mUpdateStmt.bindString(3, key);
                    return mUpdateStmt.executeInsert();
                } catch (SQLiteException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // no record or update failed, insert
            returnValue = insert(key, value);
        }
        return returnValue;
    }
    
    public void deleteAll() {
        mDataBase.delete(TABLE_NAME, null, null);
    }
    
    public boolean deleteKey(String key) {
        // True only when a row matched; the key is quoted as a SQL string literal inside the where
        // clause.
        return mDataBase.delete(TABLE_NAME, "key = " + DatabaseUtils.sqlEscapeString(key) , null) > 0;
    }
    
    public boolean deleteKeyLike(String key) {
        // Matches any key containing the text, e.g. "ring" removes both "ringtone_1" and
        // "my_ring"; % or _ inside key also act as wildcards.
        return mDataBase.delete(TABLE_NAME, "key like ?", new String[] { "%" + key + "%" }) > 0;
    }
    
    /**
     * @param key
     * @return - the first part of the pair is the value from sqlite database
     *           the second part of the pair is the timestamp of the sqlite database.
     */
    public synchronized Pair<String, Integer> getByKey(final String key) {
        Pair<String, Integer> p = new Pair<String, Integer>(null,null);
        try {
            Cursor cursor = mDataBase.query(TABLE_NAME, new String[] { "id", "key", "value", "timestamp" }
            , "key" + " = " + DatabaseUtils.sqlEscapeString(key), null, null, null, null);
            // unique(key) allows at most one row, so only the first is read; indexes 2 and 3
            // follow the projection order, value then timestamp.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();                
                p.first=cursor.getString(2);
                p.second=cursor.getInt(3);
            }
            cursor.close();
            return p;            
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Creates the table on first open; a higher version drops and recreates it.
     */
    private static class OpenHelper extends SQLiteOpenHelper {

        OpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE "+TABLE_NAME+"(id INTEGER PRIMARY KEY, key TEXT, value TEXT, timestamp INTEGER, unique(key))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS "+ TABLE_NAME);
            onCreate(db);
        }

        @Override
        public void close() {
            super.close();
        }
    }
}
