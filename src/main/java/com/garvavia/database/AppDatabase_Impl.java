/*
 * Backs the app's Room database with two tables, MESSAGE and reaction, and supplies what the
 * RoomDatabase base class asks of a subclass. createOpenHelper wraps a RoomOpenHelper whose
 * delegate creates the tables, drops them, forwards lifecycle events to registered callbacks and,
 * on open after a migration, compares the live schema against column lists kept here. The CREATE
 * TABLE statements and the expected column lists describe the same schema and must change
 * together, along with the identity hash and the delegate's version number. DAO instances are
 * built lazily, at most once each, under a lock on this database. clearAllTables empties both
 * tables in one transaction and then compacts the file.
 */
package com.garvavia.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.MessageDao;
import unnamed.MessageDaoImpl;
import unnamed.ReactionDao;
import unnamed.ReactionDaoImpl;

/**
 * Concrete database class; callers reach the two tables only through messageDao and reactionDao,
 * and each call to either returns the same cached instance.
 */
public final class AppDatabase_Impl extends AppDatabase
{

    /**
     * Null until the first messageDao call. volatile lets the unlocked fast path in messageDao see
     * a fully built instance published by another thread.
     */
    public volatile MessageDaoImpl _messageDao;

    /**
     * Same lazy, volatile caching as _messageDao, filled by reactionDao.
     */
    public volatile ReactionDaoImpl _reactionDao;

    /**
     * Deletes all rows from every table, then checkpoints the WAL and vacuums
     */
    @Override
    public final void clearAllTables()
    {
        // RoomDatabase throws here when called on the main thread, unless main-thread queries were
        // allowed when the database was built.
        assertNotMainThread();
        // Opening the writable database may first run table creation or migration through the
        // delegate in createOpenHelper.
        SupportSQLiteDatabase writableDatabase = getOpenHelper().getWritableDatabase();
        try
        {
            // Both DELETE statements share one transaction, so they are committed together or
            // rolled back together.
            beginTransaction();
            // No foreign keys are declared for either table (see the empty sets in
            // onValidateSchema), so the two tables can be emptied in either order.
            writableDatabase.execSQL("DELETE FROM `MESSAGE`");
            writableDatabase.execSQL("DELETE FROM `reaction`");
            // Without this call endTransaction rolls both deletes back instead of committing them.
            setTransactionSuccessful();
        }
        finally
        {
            // Runs in finally so the transaction is closed even when a DELETE throws; the
            // exception still propagates after the cleanup below.
            endTransaction();
            // A FULL checkpoint copies the write-ahead log into the main database file; the cursor
            // is closed at once because only the side effect is wanted.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped when the caller had
            // already opened an outer transaction that is still active after endTransaction.
            if (!writableDatabase.inTransaction())
                writableDatabase.execSQL("VACUUM");
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker()
    {
        // The two empty maps mean there are no shadow tables and no views; observers are tracked
        // only for the two table names, so any write to MESSAGE or reaction invalidates queries
        // watching that table.
        return new InvalidationTracker(this, new HashMap<>(0),
                       new HashMap<>(0),
                       "MESSAGE",
                       "reaction");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration)
    {
        // 31 is the schema version. When the stored version differs, Room runs migrations (or
        // destructive fallback if configured) and then onValidateSchema; the two trailing strings
        // are the identity hash checked against room_master_table on open and an older-format
        // hash.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration,
                                 new RoomOpenHelper.Delegate(31)
                                 {
                                     /**
                                      * Creates the tables and records the schema identity hash
                                      */
                                     @Override
                                     public final void createAllTables(
                                             SupportSQLiteDatabase supportSQLiteDatabase)
                                     {
                                         // Backticks quote the names because some, such as TEXT
                                         // and REFERENCES, are SQL keywords. The NOT NULL columns
                                         // here (TIMESTAMP_INT, FROM_USER_ID, HAS_REFERENCES,
                                         // DELETED) match the Column entries marked true in
                                         // onValidateSchema.
                                         supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `MESSAGE` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `MESSAGE_ID` INTEGER, `UUID` TEXT, `CHAT_ID` INTEGER, `TEXT` TEXT, `TIMESTAMP_INT` INTEGER NOT NULL, `TYPE` TEXT, `IMAGE_ID` TEXT, `FROM_USER_ID` INTEGER NOT NULL, `FROM_USER_NICKNAME` TEXT, `HAS_REFERENCES` INTEGER NOT NULL, `DELETED` INTEGER NOT NULL, `REFERENCES` TEXT)");
                                         // Each DEFAULT here must match the default text given to
                                         // the reaction Column objects below, for example DEFAULT
                                         // -1 on backend_id against "-1"; otherwise validation
                                         // fails after a migration.
                                         supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `reaction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `backend_id` INTEGER NOT NULL DEFAULT -1, `local_id` TEXT NOT NULL DEFAULT '', `reaction` TEXT NOT NULL DEFAULT '', `added` INTEGER NOT NULL DEFAULT 0, `user_id` INTEGER NOT NULL DEFAULT -1)");
                                         // Holds a single row, id 42, whose identity_hash
                                         // RoomOpenHelper reads on open to detect a schema changed
                                         // without a version bump.
                                         supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                                         // OR REPLACE overwrites the row if it already exists
                                         // instead of failing. This hash literal must stay
                                         // identical to the first string passed to the RoomOpenHelper
                                         // constructor after the callback.
                                         supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b6687a428daaae19977d97255bfef228')");
                                     }

                                     /**
                                      * Drops all tables
                                      */
                                     @Override
                                     public final void dropAllTables(
                                             SupportSQLiteDatabase supportSQLiteDatabase)
                                     {
                                         // Called by RoomOpenHelper on destructive migration; both
                                         // tables are dropped so createAllTables can rebuild them
                                         // from scratch.
                                         supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `MESSAGE`");
                                         supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `reaction`");
                                         List arrayList = AppDatabase_Impl.this.mCallbacks;
                                         if (arrayList != null)
                                         {
                                             Iterator it = arrayList.iterator();
                                             while (it.hasNext())
                                             {
                                                 ((RoomDatabase.Callback)it.next()).getClass();
                                             }
                                         }
                                     }

                                     // Runs only when the database file is created fresh, after
                                     // createAllTables; callbacks are invoked in the order they
                                     // were added, and mCallbacks is null when none were added.
                                     @Override
                                     public final void onCreate(
                                             SupportSQLiteDatabase supportSQLiteDatabase)
                                     {
                                         List arrayList = AppDatabase_Impl.this.mCallbacks;
                                         if (arrayList != null)
                                         {
                                             Iterator it = arrayList.iterator();
                                             while (it.hasNext())
                                             {
                                                 ((RoomDatabase.Callback)it.next()).onCreate(
                                                       supportSQLiteDatabase);
                                             }
                                         }
                                     }

                                     /**
                                      * Stores the opened database and notifies the callbacks
                                      */
                                     @Override
                                     public final void onOpen(
                                             SupportSQLiteDatabase supportSQLiteDatabase)
                                     {
                                         // The handle is stored before the tracker setup and
                                         // callbacks, so work they trigger finds the database
                                         // open.
                                         AppDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                                         // Prepares the invalidation tracker's change-tracking
                                         // state on this connection for the tables named in
                                         // createInvalidationTracker.
                                         AppDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                                         List arrayList = AppDatabase_Impl.this.mCallbacks;
                                         if (arrayList != null)
                                         {
                                             Iterator it = arrayList.iterator();
                                             while (it.hasNext())
                                             {
                                                 ((RoomDatabase.Callback)it.next()).onOpen(
                                                         supportSQLiteDatabase);
                                             }
                                         }
                                     }

                                     @Override
                                     public final void onPreMigrate(
                                             SupportSQLiteDatabase supportSQLiteDatabase)
                                     {
                                         // Removes any full-text-search sync triggers before
                                         // migrations run; this schema declares no full-text
                                         // tables.
                                         DBUtil.dropFtsSyncTriggers(
                                                 supportSQLiteDatabase);
                                     }

                                     /**
                                      * Checks the existing tables against the expected schema
                                      */
                                     @Override
                                     public final RoomOpenHelper.ValidationResult onValidateSchema(
                                             SupportSQLiteDatabase supportSQLiteDatabase)
                                     {
                                         // Expected MESSAGE columns. Column arguments are name,
                                         // declared type, not-null, primary-key position, default
                                         // value as SQL text, and an origin flag; for _id, true
                                         // and 1 mean NOT NULL and first primary-key column, while
                                         // 0 elsewhere means not part of the key.
                                         HashMap hashMap = new HashMap<>(13);
                                         hashMap.put("_id",
                                                     new TableInfo.Column("_id",
                                                               "INTEGER",
                                                               true,
                                                               1,
                                                               null,
                                                               1));
                                         hashMap.put("MESSAGE_ID",
                                                     new TableInfo.Column("MESSAGE_ID",
                                                               "INTEGER",
                                                               false,
                                                               0,
                                                               null,
                                                               1));
                                         hashMap.put("UUID",
                                                     new TableInfo.Column("UUID",
                                                               "TEXT",
                                                               false,
                                                               0,
                                                               null,
                                                               1));
                                         hashMap.put("CHAT_ID",
                                                     new TableInfo.Column("CHAT_ID",
                                                               "INTEGER",
                                                               false,
                                                               0,
                                                               null,
                                                               1));
                                         hashMap.put("TEXT",
                                                     new TableInfo.Column("TEXT",
                                                               "TEXT",
                                                               false,
                                                               0,
                                                               null,
                                                               1));
                                         // true because the column is declared INTEGER NOT NULL;
                                         // if a migration left TIMESTAMP_INT nullable, the table
                                         // read back would differ and validation would fail.
                                         hashMap.put("TIMESTAMP_INT",
                                                     new TableInfo.Column("TIMESTAMP_INT",
                                                               "INTEGER",
                                                               true,
                                                               0,
                                                               null,
                                                               1));
                                         hashMap.put("TYPE",
                                                     new TableInfo.Column("TYPE",
                                                               "TEXT",
                                                               false,
                                                               0,
                                                               null,
                                                               1));
                                         hashMap.put("IMAGE_ID",
                                                     new TableInfo.Column("IMAGE_ID",
                                                               "TEXT",
                                                               false,
                                                               0,
                                                               null,
                                                               1));
                                         hashMap.put("FROM_USER_ID",
                                                     new TableInfo.Column("FROM_USER_ID",
                                                               "INTEGER",
                                                               true,
                                                               0,
                                                               null,
                                                               1));
                                         hashMap.put("FROM_USER_NICKNAME",
                                                     new TableInfo.Column("FROM_USER_NICKNAME",
                                                               "TEXT",
                                                               false,
                                                               0,
                                                               null,
                                                               1));
                                         hashMap.put("HAS_REFERENCES",
                                                     new TableInfo.Column("HAS_REFERENCES",
                                                               "INTEGER",
                                                               true,
                                                               0,
                                                               null,
                                                               1));
                                         hashMap.put("DELETED",
                                                     new TableInfo.Column("DELETED",
                                                               "INTEGER",
                                                               true,
                                                               0,
                                                               null,
                                                               1));
                                         hashMap.put("REFERENCES",
                                                     new TableInfo.Column("REFERENCES",
                                                               "TEXT",
                                                               false,
                                                               0,
                                                               null,
                                                               1));
                                         // Empty foreign-key and index sets: the live MESSAGE
                                         // table must have neither for the comparison to succeed.
                                         HashSet hashSet = new HashSet(0);
                                         HashSet hashSet2 = new HashSet(0);
                                         String str = "MESSAGE";
                                         TableInfo tableInfo = new TableInfo(str,
                                                                 hashMap,
                                                                 hashSet,
                                                                 hashSet2);
                                         // Reads the real column, foreign-key and index
                                         // definitions of MESSAGE from the opened database for
                                         // comparison.
                                         TableInfo tableInfo2 = TableInfo.read(
                                                 supportSQLiteDatabase,
                                                 str);
                                         // On any difference the result is invalid, and
                                         // RoomOpenHelper fails the open with this message showing
                                         // both the expected and the found definitions.
                                         if (!tableInfo.equals(tableInfo2))
                                         {
                                             return new RoomOpenHelper.ValidationResult(
                                                     false,
                                                     "MESSAGE(com.garvavia.database.entity.MessageDbEntity).\n Expected:\n" +
                                                             tableInfo +
                                                             "\n Found:\n" +
                                                             tableInfo2);
                                         }
                                         // Expected reaction columns; unlike MESSAGE, every column
                                         // is NOT NULL and all but id carry a default.
                                         HashMap hashMap2 = new HashMap<>(6);
                                         hashMap2.put("id",
                                                      new TableInfo.Column("id",
                                                                "INTEGER",
                                                                true,
                                                                1,
                                                                null,
                                                                1));
                                         // The default is compared as the SQL text found in the
                                         // schema, so "-1" must match DEFAULT -1 exactly; a
                                         // migration that sets DEFAULT (-1) would not match.
                                         hashMap2.put("backend_id",
                                                      new TableInfo.Column("backend_id",
                                                                "INTEGER",
                                                                true,
                                                                0,
                                                                "-1",
                                                                1));
                                         // "''" is the SQL literal for an empty string, matching
                                         // DEFAULT '' in the CREATE statement.
                                         hashMap2.put("local_id",
                                                      new TableInfo.Column("local_id",
                                                                "TEXT",
                                                                true,
                                                                0,
                                                                "''",
                                                                1));
                                         hashMap2.put("reaction",
                                                      new TableInfo.Column("reaction",
                                                                "TEXT",
                                                                true,
                                                                0,
                                                                "''",
                                                                1));
                                         hashMap2.put("added",
                                                      new TableInfo.Column("added",
                                                                "INTEGER",
                                                                true,
                                                                0,
                                                                "0",
                                                                1));
                                         hashMap2.put("user_id",
                                                      new TableInfo.Column("user_id",
                                                                "INTEGER",
                                                                true,
                                                                0,
                                                                "-1",
                                                                1));
                                         HashSet hashSet3 = new HashSet(0);
                                         HashSet hashSet4 = new HashSet(0);
                                         String str2 = "reaction";
                                         TableInfo tableInfo3 = new TableInfo(str2,
                                                                  hashMap2,
                                                                  hashSet3,
                                                                  hashSet4);
                                         TableInfo tableInfo4 = TableInfo.read(
                                                 supportSQLiteDatabase,
                                                 str2);
                                         // Checked only after MESSAGE passed, so a failure report
                                         // names at most one table, the first mismatch.
                                         if (!tableInfo3.equals(tableInfo4))
                                             return new RoomOpenHelper.ValidationResult(
                                                     false,
                                                     "reaction(com.garvavia.database.entity.ReactionEntity).\n Expected:\n" +
                                                             tableInfo3 +
                                                             "\n Found:\n" +
                                                             tableInfo4);
                                         // Both tables matched, so the open continues normally.
                                         return new RoomOpenHelper.ValidationResult(
                                                 true,
                                                 null);
                                     }
                                 },
                                 "b6687a428daaae19977d97255bfef228",
                                 "f79c4d72a70ddf3a190ccb6a8bbdb33d");
        // The context and file name come from the database builder; a null name gives an in-memory
        // database.
        Context context = configuration.context;
        // The two false flags keep the file out of the no-backup directory and disallow data loss
        // on corruption recovery.
        SupportSQLiteOpenHelper.Configuration configuration2 = new SupportSQLiteOpenHelper.Configuration(
                context,
                configuration.name,
                openHelper,
                false,
                false);
        // Whichever open-helper factory the builder was given turns this configuration into the
        // helper Room uses for every connection.
        return configuration.sqliteOpenHelperFactory.create(configuration2);
    }

    /**
     * No automatic migrations; version changes rely on migrations or fallback configured on the
     * builder.
     */
    @Override
    public final List getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> linkedHashMap)
    {
        // A new mutable list is returned on every call.
        return new ArrayList();
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs()
    {
        // Empty because no auto-migration specs exist for this database.
        return new HashSet<>();
    }

    /**
     * Maps each DAO type to an empty list
     */
    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters()
    {
        // An empty list means neither DAO needs a type converter to be supplied when the database
        // is built.
        HashMap hashMap = new HashMap();
        hashMap.put(MessageDao.class, Collections.emptyList());
        hashMap.put(ReactionDao.class, Collections.emptyList());
        return hashMap;
    }

    /**
     * Lazily creates the message DAO once per database and returns that same instance on every
     * later call.
     */
    @Override
    public final MessageDao messageDao()
    {
        MessageDaoImpl messageDaoImpl;
        // Fast path without locking once the DAO exists; volatile makes this read safe.
        if (this._messageDao != null)
            return this._messageDao;
        // Second check under the lock: if two threads both saw null above, the first creates the
        // DAO and the second finds it set, so both return the same instance.
        synchronized (this)
        {
            if (this._messageDao == null)
            {
                this._messageDao = new MessageDaoImpl(this);
            }
            messageDaoImpl = this._messageDao;
        }
        return messageDaoImpl;
    }

    /**
     * Same double-checked lazy creation as messageDao, for the reaction DAO.
     */
    @Override
    public final ReactionDao reactionDao()
    {
        ReactionDaoImpl reactionDaoImpl;
        if (this._reactionDao != null)
            return this._reactionDao;
        synchronized (this)
        {
            // Re-checked under the lock so concurrent first calls still build only one
            // ReactionDaoImpl.
            if (this._reactionDao == null)
            {
                this._reactionDao = new ReactionDaoImpl(this);
            }
            reactionDaoImpl = this._reactionDao;
        }
        return reactionDaoImpl;
    }
}
