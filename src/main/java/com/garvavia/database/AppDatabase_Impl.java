package com.garvavia.database;

import android.content.Context;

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

import unnamed.E20;
import unnamed.MessageDao;
import unnamed.MessageDaoImpl;
import unnamed.QU0;
import unnamed.ReactionDao;
import unnamed.ReactionDaoImpl;
import unnamed.p00;
import unnamed.pn2;
import unnamed.rU0;
import unnamed.x02;
import unnamed.y02;

public final class AppDatabase_Impl extends AppDatabase
{

    /**
     * Volatile so that a thread seeing a non-null DAO outside the lock in messageDao() or
     * reactionDao() also sees it fully constructed.
     */
    public volatile MessageDaoImpl _messageDao;

    public volatile ReactionDaoImpl _reactionDao;

    /**
     * Deletes all rows from every table, then checkpoints the WAL and vacuums
     */
    @Override
    public final void d()
    {
        a();
        SupportSQLiteDatabase writableDatabase = h().getWritableDatabase();
        try
        {
            c();
            // The CREATE statements declare no foreign keys, so the two tables can be cleared in
            // either order. A new table needs its own DELETE here.
            writableDatabase.execSQL("DELETE FROM `MESSAGE`");
            writableDatabase.execSQL("DELETE FROM `reaction`");
            q();
        }
        finally
        {
            // k() sits in the finally block, so it runs whether or not the deletes throw; the
            // checkpoint and vacuum below also run in both cases.
            k();
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while this connection
            // is still in one, for example when called from within an outer transaction.
            if (!writableDatabase.inTransaction())
                writableDatabase.execSQL("VACUUM");
        }
    }

    @Override
    public final QU0 e()
    {
        // The table names mirror the two tables created below; a new table has to be added here as
        // well as in d() and in the create, drop and validation callbacks.
        return new QU0(this, new HashMap<>(0),
                       new HashMap<>(0),
                       "MESSAGE",
                       "reaction");
    }

    @Override
    public final SupportSQLiteOpenHelper f(E20 configuration)
    {
        // Any column change must be made both in the CREATE text in a() and in the expected
        // columns in f(); otherwise validation reports a mismatch for that table.
        y02 openHelper = new y02(configuration,
                                 new y02.a(31)
                                 {
                                     /**
                                      * Creates the tables and records the schema identity hash
                                      */
                                     @Override
                                     public final void a(
                                             SupportSQLiteDatabase supportSQLiteDatabase)
                                     {
                                         // IF NOT EXISTS lets this run against a database that
                                         // already has the table without an error and without
                                         // touching its rows. The column names must match the keys
                                         // expected in f() exactly, including case.
                                         supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `MESSAGE` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `MESSAGE_ID` INTEGER, `UUID` TEXT, `CHAT_ID` INTEGER, `TEXT` TEXT, `TIMESTAMP_INT` INTEGER NOT NULL, `TYPE` TEXT, `IMAGE_ID` TEXT, `FROM_USER_ID` INTEGER NOT NULL, `FROM_USER_NICKNAME` TEXT, `HAS_REFERENCES` INTEGER NOT NULL, `DELETED` INTEGER NOT NULL, `REFERENCES` TEXT)");
                                         // Each DEFAULT here reappears as SQL text in the expected
                                         // reaction columns in f(), for example '' with its quotes
                                         // and -1 as a string.
                                         supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `reaction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `backend_id` INTEGER NOT NULL DEFAULT -1, `local_id` TEXT NOT NULL DEFAULT '', `reaction` TEXT NOT NULL DEFAULT '', `added` INTEGER NOT NULL DEFAULT 0, `user_id` INTEGER NOT NULL DEFAULT -1)");
                                         supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                                         // OR REPLACE overwrites the row if it already exists
                                         // instead of failing. This hash literal must stay
                                         // identical to the first string passed to the y02
                                         // constructor after the callback.
                                         supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b6687a428daaae19977d97255bfef228')");
                                     }

                                     /**
                                      * Drops all tables
                                      */
                                     @Override
                                     public final void b(
                                             SupportSQLiteDatabase supportSQLiteDatabase)
                                     {
                                         // Only drops the two tables; nothing is recreated here.
                                         supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `MESSAGE`");
                                         supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `reaction`");
                                         ArrayList arrayList = AppDatabase_Impl.this.g;
                                         if (arrayList != null)
                                         {
                                             Iterator it = arrayList.iterator();
                                             while (it.hasNext())
                                             {
                                                 ((x02.b)it.next()).getClass();
                                             }
                                         }
                                     }

                                     @Override
                                     public final void c(
                                             SupportSQLiteDatabase supportSQLiteDatabase)
                                     {
                                         ArrayList arrayList = AppDatabase_Impl.this.g;
                                         if (arrayList != null)
                                         {
                                             Iterator it = arrayList.iterator();
                                             while (it.hasNext())
                                             {
                                                 ((x02.b)it.next()).getClass();
                                                 rU0.g("db",
                                                       supportSQLiteDatabase);
                                             }
                                         }
                                     }

                                     /**
                                      * Stores the opened database and notifies the callbacks
                                      */
                                     @Override
                                     public final void d(
                                             SupportSQLiteDatabase supportSQLiteDatabase)
                                     {
                                         // The field is assigned first, so anything that l() or
                                         // the callbacks reach through this instance already sees
                                         // the open database.
                                         AppDatabase_Impl.this.a = supportSQLiteDatabase;
                                         AppDatabase_Impl.this.l(supportSQLiteDatabase);
                                         ArrayList arrayList = AppDatabase_Impl.this.g;
                                         if (arrayList != null)
                                         {
                                             Iterator it = arrayList.iterator();
                                             while (it.hasNext())
                                             {
                                                 ((x02.b)it.next()).a(
                                                         supportSQLiteDatabase);
                                             }
                                         }
                                     }

                                     @Override
                                     public final void e(
                                             SupportSQLiteDatabase supportSQLiteDatabase)
                                     {
                                         p00.a(
                                                 supportSQLiteDatabase);
                                     }

                                     /**
                                      * Checks the existing tables against the expected schema
                                      */
                                     @Override
                                     public final y02.b f(
                                             SupportSQLiteDatabase supportSQLiteDatabase)
                                     {
                                         // 13 is the number of MESSAGE columns and is only an
                                         // initial capacity. The last argument is true exactly for
                                         // the columns declared NOT NULL in the CREATE statement:
                                         // _id, TIMESTAMP_INT, FROM_USER_ID, HAS_REFERENCES and
                                         // DELETED.
                                         HashMap hashMap = new HashMap<>(13);
                                         hashMap.put("_id",
                                                     new pn2.a(1,
                                                               1,
                                                               "_id",
                                                               "INTEGER",
                                                               null,
                                                               true));
                                         hashMap.put("MESSAGE_ID",
                                                     new pn2.a(0,
                                                               1,
                                                               "MESSAGE_ID",
                                                               "INTEGER",
                                                               null,
                                                               false));
                                         hashMap.put("UUID",
                                                     new pn2.a(0,
                                                               1,
                                                               "UUID",
                                                               "TEXT",
                                                               null,
                                                               false));
                                         hashMap.put("CHAT_ID",
                                                     new pn2.a(0,
                                                               1,
                                                               "CHAT_ID",
                                                               "INTEGER",
                                                               null,
                                                               false));
                                         hashMap.put("TEXT",
                                                     new pn2.a(0,
                                                               1,
                                                               "TEXT",
                                                               "TEXT",
                                                               null,
                                                               false));
                                         hashMap.put("TIMESTAMP_INT",
                                                     new pn2.a(0,
                                                               1,
                                                               "TIMESTAMP_INT",
                                                               "INTEGER",
                                                               null,
                                                               true));
                                         hashMap.put("TYPE",
                                                     new pn2.a(0,
                                                               1,
                                                               "TYPE",
                                                               "TEXT",
                                                               null,
                                                               false));
                                         hashMap.put("IMAGE_ID",
                                                     new pn2.a(0,
                                                               1,
                                                               "IMAGE_ID",
                                                               "TEXT",
                                                               null,
                                                               false));
                                         hashMap.put("FROM_USER_ID",
                                                     new pn2.a(0,
                                                               1,
                                                               "FROM_USER_ID",
                                                               "INTEGER",
                                                               null,
                                                               true));
                                         hashMap.put("FROM_USER_NICKNAME",
                                                     new pn2.a(0,
                                                               1,
                                                               "FROM_USER_NICKNAME",
                                                               "TEXT",
                                                               null,
                                                               false));
                                         hashMap.put("HAS_REFERENCES",
                                                     new pn2.a(0,
                                                               1,
                                                               "HAS_REFERENCES",
                                                               "INTEGER",
                                                               null,
                                                               true));
                                         hashMap.put("DELETED",
                                                     new pn2.a(0,
                                                               1,
                                                               "DELETED",
                                                               "INTEGER",
                                                               null,
                                                               true));
                                         hashMap.put("REFERENCES",
                                                     new pn2.a(0,
                                                               1,
                                                               "REFERENCES",
                                                               "TEXT",
                                                               null,
                                                               false));
                                         HashSet hashSet = new HashSet(0);
                                         HashSet hashSet2 = new HashSet(0);
                                         String str = "MESSAGE";
                                         pn2 tableInfo = new pn2(str,
                                                                 hashMap,
                                                                 hashSet,
                                                                 hashSet2);
                                         // Reads the table as it actually exists in the opened
                                         // database, for comparison with the expected description
                                         // above.
                                         pn2 tableInfo2 = pn2.a(
                                                 supportSQLiteDatabase,
                                                 str);
                                         // The first mismatching table ends validation, so
                                         // reaction is checked only once MESSAGE matches. The
                                         // message names the entity class and prints both
                                         // descriptions.
                                         if (!tableInfo.equals(tableInfo2))
                                         {
                                             return new y02.b(
                                                     "MESSAGE(com.garvavia.database.entity.MessageDbEntity).\n Expected:\n" +
                                                             tableInfo +
                                                             "\n Found:\n" +
                                                             tableInfo2,
                                                     false);
                                         }
                                         // 6 is the number of reaction columns; every one of them
                                         // is NOT NULL, so each entry ends with true.
                                         HashMap hashMap2 = new HashMap<>(6);
                                         hashMap2.put("id",
                                                      new pn2.a(1,
                                                                1,
                                                                "id",
                                                                "INTEGER",
                                                                null,
                                                                true));
                                         // Defaults are compared as SQL text, so "-1" here must
                                         // match DEFAULT -1 in the CREATE statement, and the text
                                         // columns below expect '' including the quotes.
                                         hashMap2.put("backend_id",
                                                      new pn2.a(0,
                                                                1,
                                                                "backend_id",
                                                                "INTEGER",
                                                                "-1",
                                                                true));
                                         hashMap2.put("local_id",
                                                      new pn2.a(0,
                                                                1,
                                                                "local_id",
                                                                "TEXT",
                                                                "''",
                                                                true));
                                         hashMap2.put("reaction",
                                                      new pn2.a(0,
                                                                1,
                                                                "reaction",
                                                                "TEXT",
                                                                "''",
                                                                true));
                                         hashMap2.put("added",
                                                      new pn2.a(0,
                                                                1,
                                                                "added",
                                                                "INTEGER",
                                                                "0",
                                                                true));
                                         hashMap2.put("user_id",
                                                      new pn2.a(0,
                                                                1,
                                                                "user_id",
                                                                "INTEGER",
                                                                "-1",
                                                                true));
                                         HashSet hashSet3 = new HashSet(0);
                                         HashSet hashSet4 = new HashSet(0);
                                         String str2 = "reaction";
                                         pn2 tableInfo3 = new pn2(str2,
                                                                  hashMap2,
                                                                  hashSet3,
                                                                  hashSet4);
                                         pn2 tableInfo4 = pn2.a(
                                                 supportSQLiteDatabase,
                                                 str2);
                                         if (!tableInfo3.equals(tableInfo4))
                                             return new y02.b(
                                                     "reaction(com.garvavia.database.entity.ReactionEntity).\n Expected:\n" +
                                                             tableInfo3 +
                                                             "\n Found:\n" +
                                                             tableInfo4,
                                                     false);
                                         // Reached only when both tables match their expected
                                         // descriptions.
                                         return new y02.b(
                                                 null,
                                                 true);
                                     }
                                 },
                                 "b6687a428daaae19977d97255bfef228",
                                 "f79c4d72a70ddf3a190ccb6a8bbdb33d");
        Context context = configuration.a;
        SupportSQLiteOpenHelper.Configuration configuration2 = new SupportSQLiteOpenHelper.Configuration(
                context,
                configuration.b,
                openHelper,
                false,
                false);
        return configuration.c.create(configuration2);
    }

    @Override
    public final List g(LinkedHashMap linkedHashMap)
    {
        // A fresh empty list on each call, so a caller may add to it without affecting later
        // calls.
        return new ArrayList();
    }

    @Override
    public final Set<Class<Object>> i()
    {
        // A fresh empty set on each call, for the same reason.
        return new HashSet<>();
    }

    /**
     * Maps each DAO type to an empty list
     */
    @Override
    public final Map<Class<?>, List<Class<?>>> j()
    {
        HashMap hashMap = new HashMap();
        // Each DAO interface has its own entry; a new DAO needs one alongside these two.
        hashMap.put(MessageDao.class, Collections.emptyList());
        hashMap.put(ReactionDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final MessageDao messageDao()
    {
        MessageDaoImpl messageDaoImpl;
        // Fast path without locking once the DAO exists.
        if (this._messageDao != null)
            return this._messageDao;
        synchronized (this)
        {
            // Checked again under the lock because another thread may have created the DAO between
            // the first check and entering the block, so only one instance is ever stored.
            if (this._messageDao == null)
            {
                this._messageDao = new MessageDaoImpl(this);
            }
            // Read inside the lock, so the returned instance is the one stored in the field.
            messageDaoImpl = this._messageDao;
        }
        return messageDaoImpl;
    }

    @Override
    public final ReactionDao reactionDao()
    {
        ReactionDaoImpl reactionDaoImpl;
        // Fast path without locking once the DAO exists.
        if (this._reactionDao != null)
            return this._reactionDao;
        synchronized (this)
        {
            // The second check under the lock keeps two racing threads from each storing their own
            // instance.
            if (this._reactionDao == null)
            {
                this._reactionDao = new ReactionDaoImpl(this);
            }
            reactionDaoImpl = this._reactionDao;
        }
        return reactionDaoImpl;
    }
}
