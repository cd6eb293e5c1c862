/*
 * Runs two prepared statements against a WorkDatabase_Impl, each in its own transaction, or serves
 * as a holder for a cloned entry tree when built with the no-argument constructor. The type field
 * set by the constructor decides which: 0 for the database-backed form, 1 for the clone form that
 * clone() fills.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.WorkDatabase_Impl;

import java.util.ArrayList;

public final class WorkDeleteDao implements ResultCallback3 {
    public Object deleteAdapter;
    public Object insertAdapter;
    public Object database;
    public final int type;

    @Override
    public void onComplete() {
        DatabaseBase db = (WorkDatabase_Impl) this.database;
        db.assertNotMainThread();
        SharedStatement preparedDeleteLogsStmt = (CommonDeleteAdapter) this.deleteAdapter;
        SupportSQLiteStatement stmt = preparedDeleteLogsStmt.acquire();
        try {
            db.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            preparedDeleteLogsStmt.release(stmt);
        }
    }

    @Override
    public void onMessage(String uuid) {
        DatabaseBase db = (WorkDatabase_Impl) this.database;
        db.assertNotMainThread();
        SharedStatement preparedPruneLogsStmt = (CommonInsertionAdapter) this.insertAdapter;
        SupportSQLiteStatement stmt = preparedPruneLogsStmt.acquire();
        // The uuid is bound to the first placeholder before the transaction opens. The rest
        // follows the same acquire, transact and release pattern as onComplete.
        stmt.bindString(1, uuid);
        try {
            db.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            preparedPruneLogsStmt.release(stmt);
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        switch (this.type) {
            case 1:
                // Deep copy: the database entry is cloned, the insert slot gets a clone of that
                // copy, and each list element is cloned into a new list. The copy shares no
                // entries with the original.
                CloneableEntry entry = (CloneableEntry) ((CloneableEntry) this.database).clone();
                WorkDeleteDao workDeleteDao = new WorkDeleteDao();
                workDeleteDao.database = entry;
                workDeleteDao.insertAdapter = (CloneableEntry) entry.clone();
                workDeleteDao.deleteAdapter = new ArrayList<>();
                for (CloneableEntry entry2 : (ArrayList<CloneableEntry>) this.deleteAdapter) {
                    ((ArrayList) workDeleteDao.deleteAdapter).add((CloneableEntry) entry2.clone());
                }
                return workDeleteDao;
            default:
                return super.clone();
        }
    }

    public WorkDeleteDao(WorkDatabase_Impl workDatabase_Impl) {
        this.type = 0;
        this.database = workDatabase_Impl;
        new EntityInsertionAdapterBase(workDatabase_Impl);
        this.insertAdapter = new CommonInsertionAdapter(workDatabase_Impl);
        this.deleteAdapter = new CommonDeleteAdapter(workDatabase_Impl);
    }

    public WorkDeleteDao() {
        this.type = 1;
    }
}
