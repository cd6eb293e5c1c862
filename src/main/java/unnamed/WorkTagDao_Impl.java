/*
 * Room data access for work tags on one database. insert writes a tag through the insert adapter
 * inside a transaction. getTags runs a distinct tag query for one work spec id and copies the rows
 * into a list. deleteById binds the id to a reused delete statement and runs it inside a
 * transaction. Each of the three methods asserts that it is not inside a suspending transaction.
 */
package unnamed;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.impl.model.WorkTag;

import java.util.ArrayList;
import java.util.List;

public final class WorkTagDao_Impl implements WorkTagDao {
    public final WorkDatabase_Impl database;
    public final WorkTagInsertAdapter insertAdapter;
    public final DeleteWorkTagStatement deleteStatement;

    public WorkTagDao_Impl(WorkDatabase_Impl workDatabase) {
        this.database = workDatabase;
        this.insertAdapter = new WorkTagInsertAdapter(workDatabase);
        this.deleteStatement = new DeleteWorkTagStatement(workDatabase);
    }

    @Override
    public final void insert(WorkTag workTag) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.insertAdapter.insert(workTag);
            // Reached only if the insert returns normally; if it throws, endTransaction runs
            // without success being marked and the insert is rolled back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public final List<String> getTags(String string) {
        // Acquired with one argument slot and released in the finally block together with the
        // cursor, even if reading the rows throws.
        RoomQuery statement = RoomQuery.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
        statement.bindString(1, string);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = RoomSupportKt.queryCopyingCursor(this.database, statement, false);

        ArrayList<String> list;
        try {
            // Sized to the row count, so a work spec with no tags gets an empty list, never null.
            list = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                // Reads column 0, the only selected column; because the query uses DISTINCT, a tag
                // stored twice appears once.
                list.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
            statement.release();
        }

        return list;
    }

    @Override
    public final void deleteById(String id) {
        this.database.assertNotSuspendingTransaction();
        // The id is bound before the transaction begins; the outer finally gives the statement
        // back even if beginning the transaction or running the delete throws.
        SupportSQLiteStatement statement = this.deleteStatement.acquire();
        statement.bindString(1, id);

        try {
            this.database.beginTransaction();

            try {
                statement.executeUpdateDelete();
                // Without this call, endTransaction rolls the delete back.
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteStatement.release(statement);
        }

    }
}
