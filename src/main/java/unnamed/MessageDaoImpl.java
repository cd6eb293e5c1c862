package unnamed;

import kotlin.Unit;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.garvavia.database.AppDatabase_Impl;
import com.garvavia.database.entity.MessageDbEntity;
import com.garvavia.database.entity.MessageReferenceDbEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

// Room data access for the MESSAGE table.
public final class MessageDaoImpl implements MessageDao {
    /**
     * Converts the REFERENCES column between JSON text and reference lists, in both directions.
     */
    public final MessageReferenceJsonMapper converter = new MessageReferenceJsonMapper();
    public final AppDatabase_Impl database;
    public final MessageInsertionAdapter insertAdapter;
    public final DeleteMessageByUuidStatement deleteByUuidStatement;
    public final DeleteMessageStatement deleteStatement;
    public final UpdateReferencesStatement updateReferencesStatement;

    public MessageDaoImpl(AppDatabase_Impl appDatabase_Impl) {
        this.database = appDatabase_Impl;
        this.insertAdapter = new MessageInsertionAdapter(this, appDatabase_Impl);
        this.deleteByUuidStatement = new DeleteMessageByUuidStatement(appDatabase_Impl);
        this.deleteStatement = new DeleteMessageStatement(appDatabase_Impl);
        this.updateReferencesStatement = new UpdateReferencesStatement(appDatabase_Impl);
        new AuxiliaryMessageStatement(appDatabase_Impl);
    }

    @Override
    public final Object deleteMessage(final long messageId, CoroutineContinuation<? super Unit> continuation) {
        Callable<Unit> callable = new Callable<Unit>() {
            @Override
            public final Unit call() {
                SupportSQLiteStatement statement = deleteStatement.acquire();
                statement.bindLong(1, messageId);
                Unit result;
                try {
                    database.beginTransaction();
                    try {
                        // If this throws, setTransactionSuccessful is skipped and endTransaction
                        // rolls the delete back, leaving the table unchanged.
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        result = Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteStatement.release(statement);
                }
                return result;
            }
        };
        return ScreenRenderer.executeAsync(this.database, callable, continuation);
    }

    @Override
    public final Object insertMessage(final MessageDbEntity messageDbEntity, CoroutineContinuation<? super Unit> continuation) {
        Callable<Unit> callable = new Callable<Unit>() {
            @Override
            public final Unit call() {
                database.beginTransaction();
                try {
                    insertAdapter.insert(messageDbEntity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        };
        return ScreenRenderer.executeAsync(this.database, callable, continuation);
    }

    @Override
    public final Object deleteMessageByUuid(final String str, CoroutineContinuation<? super Unit> continuation) {
        Callable<Unit> callable = new Callable<Unit>() {
            @Override
            public final Unit call() {
                SupportSQLiteStatement statement = deleteByUuidStatement.acquire();
                // bindString rejects null, so a null uuid is bound as SQL NULL instead.
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str);
                }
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
        return ScreenRenderer.executeAsync(this.database, callable, continuation);
    }

    @Override
    public final Object getMessageById(long messageId, CoroutineContinuation<? super MessageDbEntity> continuation) {
        // The query has one bind slot. The pooled query is recycled once the callable finishes, so
        // it must not be touched afterwards.
        final PooledQuery query = PooledQuery.obtain(1, "SELECT * FROM MESSAGE WHERE MESSAGE_ID = ?");
        query.bindLong(1, messageId);
        CancellationSignal signal = new CancellationSignal();
        Callable<MessageDbEntity> callable = new Callable<MessageDbEntity>() {
            @Override
            public final MessageDbEntity call() {
                Cursor cursor = QueryRunner.query(database, query, false);
                MessageDbEntity result;
                try {
                    // Columns are resolved by name once per query. A missing column throws instead
                    // of silently reading the wrong index.
                    int idIndex = CursorColumns.indexOrThrow(cursor, "_id");
                    int messageIdIndex = CursorColumns.indexOrThrow(cursor, "MESSAGE_ID");
                    int uuidIndex = CursorColumns.indexOrThrow(cursor, "UUID");
                    int chatIdIndex = CursorColumns.indexOrThrow(cursor, "CHAT_ID");
                    int textIndex = CursorColumns.indexOrThrow(cursor, "TEXT");
                    int timestampIndex = CursorColumns.indexOrThrow(cursor, "TIMESTAMP_INT");
                    int typeIndex = CursorColumns.indexOrThrow(cursor, "TYPE");
                    int imageIdIndex = CursorColumns.indexOrThrow(cursor, "IMAGE_ID");
                    int fromUserIdIndex = CursorColumns.indexOrThrow(cursor, "FROM_USER_ID");
                    int fromUserNicknameIndex = CursorColumns.indexOrThrow(cursor, "FROM_USER_NICKNAME");
                    int hasReferencesIndex = CursorColumns.indexOrThrow(cursor, "HAS_REFERENCES");
                    int deletedIndex = CursorColumns.indexOrThrow(cursor, "DELETED");
                    int referencesIndex = CursorColumns.indexOrThrow(cursor, "REFERENCES");
                    // The result stays null when no row matches. If several rows share the id,
                    // only the first is mapped.
                    result = null;
                    if (cursor.moveToFirst()) {
                        MessageDbEntity entity = new MessageDbEntity();
                        entity.id = cursor.getLong(idIndex);
                        // Nullable columns are checked with isNull before reading. _id,
                        // TIMESTAMP_INT, FROM_USER_ID, HAS_REFERENCES and DELETED are read without
                        // a null check.
                        entity.messageId = cursor.isNull(messageIdIndex) ? null : Long.valueOf(cursor.getLong(messageIdIndex));
                        entity.uuid = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                        entity.chatId = cursor.isNull(chatIdIndex) ? null : Long.valueOf(cursor.getLong(chatIdIndex));
                        entity.text = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                        entity.timestamp = cursor.getLong(timestampIndex);
                        entity.type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                        entity.imageId = cursor.isNull(imageIdIndex) ? null : cursor.getString(imageIdIndex);
                        entity.fromUserId = cursor.getLong(fromUserIdIndex);
                        entity.fromUserNickname = cursor.isNull(fromUserNicknameIndex) ? null : cursor.getString(fromUserNicknameIndex);
                        entity.hasReferences = cursor.getInt(hasReferencesIndex);
                        entity.deleted = cursor.getInt(deletedIndex);
                        // A NULL REFERENCES column reaches fromJson as null.
                        String references = null;
                        if (!cursor.isNull(referencesIndex)) {
                            references = cursor.getString(referencesIndex);
                        }
                        entity.references = converter.fromJson(references);
                        result = entity;
                    }
                } finally {
                    // This runs even when mapping throws, so the cursor is always closed and the
                    // query returned to its pool.
                    cursor.close();
                    query.recycle();
                }
                return result;
            }
        };
        return ScreenRenderer.queryAsync(this.database, signal, callable, continuation);
    }

    @Override
    public final Object getMessagesByConversation(long chatId, CoroutineContinuation<? super List<? extends MessageDbEntity>> continuation) {
        // Skips rows whose DELETED is not 0 and orders by TIMESTAMP_INT ascending. Rows with equal
        // timestamps have no defined order.
        final PooledQuery query = PooledQuery.obtain(1, "SELECT * FROM MESSAGE WHERE CHAT_ID = ? AND DELETED = 0 ORDER BY TIMESTAMP_INT");
        query.bindLong(1, chatId);
        CancellationSignal signal = new CancellationSignal();
        Callable<List<MessageDbEntity>> callable = new Callable<List<MessageDbEntity>>() {
            @Override
            public final List<MessageDbEntity> call() {
                Cursor cursor = QueryRunner.query(database, query, false);
                ArrayList<MessageDbEntity> list;
                try {
                    int idIndex = CursorColumns.indexOrThrow(cursor, "_id");
                    int messageIdIndex = CursorColumns.indexOrThrow(cursor, "MESSAGE_ID");
                    int uuidIndex = CursorColumns.indexOrThrow(cursor, "UUID");
                    int chatIdIndex = CursorColumns.indexOrThrow(cursor, "CHAT_ID");
                    int textIndex = CursorColumns.indexOrThrow(cursor, "TEXT");
                    int timestampIndex = CursorColumns.indexOrThrow(cursor, "TIMESTAMP_INT");
                    int typeIndex = CursorColumns.indexOrThrow(cursor, "TYPE");
                    int imageIdIndex = CursorColumns.indexOrThrow(cursor, "IMAGE_ID");
                    int fromUserIdIndex = CursorColumns.indexOrThrow(cursor, "FROM_USER_ID");
                    int fromUserNicknameIndex = CursorColumns.indexOrThrow(cursor, "FROM_USER_NICKNAME");
                    int hasReferencesIndex = CursorColumns.indexOrThrow(cursor, "HAS_REFERENCES");
                    int deletedIndex = CursorColumns.indexOrThrow(cursor, "DELETED");
                    int referencesIndex = CursorColumns.indexOrThrow(cursor, "REFERENCES");
                    // The list is presized to the cursor's row count.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        MessageDbEntity entity = new MessageDbEntity();
                        entity.id = cursor.getLong(idIndex);
                        // Declared per row, so a NULL REFERENCES value never inherits the previous
                        // row's JSON.
                        String references = null;
                        entity.messageId = cursor.isNull(messageIdIndex) ? null : Long.valueOf(cursor.getLong(messageIdIndex));
                        entity.uuid = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                        entity.chatId = cursor.isNull(chatIdIndex) ? null : Long.valueOf(cursor.getLong(chatIdIndex));
                        entity.text = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                        entity.timestamp = cursor.getLong(timestampIndex);
                        entity.type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                        entity.imageId = cursor.isNull(imageIdIndex) ? null : cursor.getString(imageIdIndex);
                        entity.fromUserId = cursor.getLong(fromUserIdIndex);
                        entity.fromUserNickname = cursor.isNull(fromUserNicknameIndex) ? null : cursor.getString(fromUserNicknameIndex);
                        entity.hasReferences = cursor.getInt(hasReferencesIndex);
                        entity.deleted = cursor.getInt(deletedIndex);
                        if (!cursor.isNull(referencesIndex)) {
                            references = cursor.getString(referencesIndex);
                        }
                        entity.references = converter.fromJson(references);
                        list.add(entity);
                    }
                } finally {
                    cursor.close();
                    query.recycle();
                }
                return list;
            }
        };
        return ScreenRenderer.queryAsync(this.database, signal, callable, continuation);
    }

    @Override
    public final Object insertMessageReferences(final List<MessageReferenceDbEntity> list, final long messageId, CoroutineContinuation<? super Integer> continuation) {
        Callable<Integer> callable = new Callable<Integer>() {
            @Override
            public final Integer call() {
                SupportSQLiteStatement statement = updateReferencesStatement.acquire();
                String json = converter.toJson(list);
                // The converter may yield null, and bindString rejects null, so SQL NULL is bound
                // instead.
                if (json == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, json);
                }
                statement.bindLong(2, messageId);
                Integer count;
                try {
                    database.beginTransaction();
                    try {
                        // The returned count is whatever executeUpdateDelete reports for this
                        // update.
                        count = statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    updateReferencesStatement.release(statement);
                }
                return count;
            }
        };
        return ScreenRenderer.executeAsync(this.database, callable, continuation);
    }

    @Override
    public final Object getAllMessages(CoroutineContinuation<? super List<? extends MessageDbEntity>> continuation) {
        // Returns only rows whose MESSAGE_ID is NULL, deleted ones included, in no defined order.
        // The query has no bind slots, hence the 0.
        final PooledQuery query = PooledQuery.obtain(0, "SELECT * FROM MESSAGE WHERE MESSAGE_ID IS NULL");
        CancellationSignal signal = new CancellationSignal();
        Callable<List<MessageDbEntity>> callable = new Callable<List<MessageDbEntity>>() {
            @Override
            public final List<MessageDbEntity> call() {
                Cursor cursor = QueryRunner.query(database, query, false);
                ArrayList<MessageDbEntity> list;
                try {
                    int idIndex = CursorColumns.indexOrThrow(cursor, "_id");
                    int messageIdIndex = CursorColumns.indexOrThrow(cursor, "MESSAGE_ID");
                    int uuidIndex = CursorColumns.indexOrThrow(cursor, "UUID");
                    int chatIdIndex = CursorColumns.indexOrThrow(cursor, "CHAT_ID");
                    int textIndex = CursorColumns.indexOrThrow(cursor, "TEXT");
                    int timestampIndex = CursorColumns.indexOrThrow(cursor, "TIMESTAMP_INT");
                    int typeIndex = CursorColumns.indexOrThrow(cursor, "TYPE");
                    int imageIdIndex = CursorColumns.indexOrThrow(cursor, "IMAGE_ID");
                    int fromUserIdIndex = CursorColumns.indexOrThrow(cursor, "FROM_USER_ID");
                    int fromUserNicknameIndex = CursorColumns.indexOrThrow(cursor, "FROM_USER_NICKNAME");
                    int hasReferencesIndex = CursorColumns.indexOrThrow(cursor, "HAS_REFERENCES");
                    int deletedIndex = CursorColumns.indexOrThrow(cursor, "DELETED");
                    int referencesIndex = CursorColumns.indexOrThrow(cursor, "REFERENCES");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        MessageDbEntity entity = new MessageDbEntity();
                        entity.id = cursor.getLong(idIndex);
                        String references = null;
                        entity.messageId = cursor.isNull(messageIdIndex) ? null : Long.valueOf(cursor.getLong(messageIdIndex));
                        entity.uuid = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                        entity.chatId = cursor.isNull(chatIdIndex) ? null : Long.valueOf(cursor.getLong(chatIdIndex));
                        entity.text = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                        entity.timestamp = cursor.getLong(timestampIndex);
                        entity.type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                        entity.imageId = cursor.isNull(imageIdIndex) ? null : cursor.getString(imageIdIndex);
                        entity.fromUserId = cursor.getLong(fromUserIdIndex);
                        entity.fromUserNickname = cursor.isNull(fromUserNicknameIndex) ? null : cursor.getString(fromUserNicknameIndex);
                        entity.hasReferences = cursor.getInt(hasReferencesIndex);
                        entity.deleted = cursor.getInt(deletedIndex);
                        if (!cursor.isNull(referencesIndex)) {
                            references = cursor.getString(referencesIndex);
                        }
                        entity.references = converter.fromJson(references);
                        list.add(entity);
                    }
                } finally {
                    cursor.close();
                    query.recycle();
                }
                return list;
            }
        };
        return ScreenRenderer.queryAsync(this.database, signal, callable, continuation);
    }
}
