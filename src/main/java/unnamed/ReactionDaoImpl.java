/*
 * Gives the reaction table's Room access for ReactionDao's suspend functions. Each method wraps
 * its work in a Callable and hands it, with the coroutine's continuation, to
 * CoroutinesRoom.execute, which runs it and resumes the caller with the result. Insert and delete
 * begin, mark and end their own transaction. The lookup reads a cursor outside any transaction.
 * The insert adapter and the delete statement are built once in the constructor and shared by
 * every call.
 */
package unnamed;

import kotlin.Unit;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garvavia.database.AppDatabase_Impl;
import com.garvavia.database.entity.ReactionEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

// Room data access for the reaction table.
public final class ReactionDaoImpl implements ReactionDao {
    public final AppDatabase_Impl database;
    public final ReactionInsertionAdapter insertAdapter;
    public final DeleteReactionsByUuidStatement deleteByUuidStatement;

    public ReactionDaoImpl(AppDatabase_Impl appDatabase_Impl) {
        this.database = appDatabase_Impl;
        this.insertAdapter = new ReactionInsertionAdapter(appDatabase_Impl);
        this.deleteByUuidStatement = new DeleteReactionsByUuidStatement(appDatabase_Impl);
    }

    @Override
    public final Object insert(final ReactionEntity reactionEntity, Continuation<? super Unit> continuation) {
        Callable<Unit> callable = new Callable<Unit>() {
            @Override
            public final Unit call() {
                // The success mark is reached only when the insert returns normally, so
                // endTransaction in the finally block commits it or, after an exception, rolls it
                // back.
                database.beginTransaction();
                try {
                    insertAdapter.insert(reactionEntity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        };
        // The true argument asks Room to run this callable as transactional write work.
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public final Object deleteByUuid(final String uuid, Continuation<? super Unit> continuation) {
        Callable<Unit> callable = new Callable<Unit>() {
            @Override
            public final Unit call() {
                // The delete statement is shared across calls, so each call acquires it and the
                // outer finally releases it, even when the delete throws, so the next call can
                // reuse it.
                SupportSQLiteStatement statement = deleteByUuidStatement.acquire();
                // The uuid is bound as the statement's first argument, replacing any value a
                // previous call left there.
                statement.bindString(1, uuid);
                Unit result;
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        result = Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteByUuidStatement.release(statement);
                }
                return result;
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public final Object getByUuid(String uuid, Continuation<? super List<ReactionEntity>> continuation) {
        // The query has one placeholder, so one argument slot is acquired; the slot is released in
        // the finally block after the cursor closes.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM reaction WHERE local_id = ?", 1);
        query.bindString(1, uuid);
        // The signal lets Room stop the read when the calling coroutine is cancelled.
        CancellationSignal signal = new CancellationSignal();
        Callable<List<ReactionEntity>> callable = new Callable<List<ReactionEntity>>() {
            @Override
            public final List<ReactionEntity> call() {
                Cursor cursor = DBUtil.query(database, query, false);
                ArrayList<ReactionEntity> list;
                try {
                    // Column indexes are looked up by name once before the loop; a missing column
                    // throws instead of reading the wrong one.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int backendIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "backend_id");
                    int localIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "local_id");
                    int reactionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reaction");
                    int addedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "added");
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                    // The list is sized to the row count; a uuid with no reactions yields an empty
                    // list, not null.
                    list = new ArrayList<>(cursor.getCount());
                    // The added column holds an integer read as a flag: 1 becomes true and 0
                    // becomes false.
                    while (cursor.moveToNext()) {
                        // Every column is NOT NULL, so none is checked with isNull.
                        list.add(new ReactionEntity(
                                cursor.getLong(idIndex),
                                cursor.getLong(backendIdIndex),
                                cursor.getString(localIdIndex),
                                cursor.getString(reactionIndex),
                                cursor.getInt(addedIndex) != 0,
                                cursor.getLong(userIdIndex)));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return list;
            }
        };
        // False runs this read without a transaction, unlike the two writes.
        return CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
    }
}
