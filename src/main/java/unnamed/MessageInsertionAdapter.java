/*
 * Writes MessageDbEntity rows into the MESSAGE table through Room. The base EntityInsertionAdapter
 * compiles the SQL from createQuery() against the given database and calls bind() for each entity
 * it inserts. Absent boxed or String fields are bound as SQL NULL, primitive fields are always
 * bound, and the references value is first turned into text by the converter held on the owning
 * MessageDaoImpl.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garvavia.database.AppDatabase_Impl;
import com.garvavia.database.entity.MessageDbEntity;

/**
 * Binds a MessageDbEntity to the INSERT returned by createQuery(); bind indices 1 to 13 follow that column
 * list.
 */
public final class MessageInsertionAdapter extends EntityInsertionAdapter<MessageDbEntity> {
    /**
     * Gives bind() access to the DAO's converter field for the REFERENCES column.
     */
    public final MessageDaoImpl converters;

    public MessageInsertionAdapter(MessageDaoImpl messageDaoImpl, AppDatabase_Impl appDatabase_Impl) {
        super(appDatabase_Impl);
        this.converters = messageDaoImpl;
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, MessageDbEntity messageDbEntity) {
        // The id fills the nullif(?, 0) slot, so an id of 0 is sent as NULL and any other id is
        // inserted as given.
        supportSQLiteStatement.bindLong(1, messageDbEntity.id);
        Long messageId = messageDbEntity.messageId;
        if (messageId == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindLong(2, messageId.longValue());
        }
        String uuid = messageDbEntity.uuid;
        if (uuid == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, uuid);
        }
        Long chatId = messageDbEntity.chatId;
        if (chatId == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindLong(4, chatId.longValue());
        }
        String text = messageDbEntity.text;
        if (text == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, text);
        }
        supportSQLiteStatement.bindLong(6, messageDbEntity.timestamp);
        String type = messageDbEntity.type;
        if (type == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, type);
        }
        String imageId = messageDbEntity.imageId;
        if (imageId == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, imageId);
        }
        supportSQLiteStatement.bindLong(9, messageDbEntity.fromUserId);
        String fromUserNickname = messageDbEntity.fromUserNickname;
        if (fromUserNickname == null) {
            supportSQLiteStatement.bindNull(10);
        } else {
            supportSQLiteStatement.bindString(10, fromUserNickname);
        }
        // hasReferences and deleted are always bound as integers through bindLong and never as
        // NULL.
        supportSQLiteStatement.bindLong(11, messageDbEntity.hasReferences);
        supportSQLiteStatement.bindLong(12, messageDbEntity.deleted);
        // Whenever the converter returns null, REFERENCES is bound as SQL NULL rather than as
        // text.
        String references = this.converters.converter.toJsonOrNull(messageDbEntity.references);
        if (references == null) {
            supportSQLiteStatement.bindNull(13);
        } else {
            supportSQLiteStatement.bindString(13, references);
        }
    }

    @Override
    public final String createQuery() {
        // On a constraint conflict, OR ABORT fails the statement instead of replacing the row.
        // Reordering these columns requires renumbering the binds in bind().
        return "INSERT OR ABORT INTO `MESSAGE` (`_id`,`MESSAGE_ID`,`UUID`,`CHAT_ID`,`TEXT`,`TIMESTAMP_INT`,`TYPE`,`IMAGE_ID`,`FROM_USER_ID`,`FROM_USER_NICKNAME`,`HAS_REFERENCES`,`DELETED`,`REFERENCES`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
