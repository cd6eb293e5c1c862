package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garvavia.database.AppDatabase_Impl;
import com.garvavia.database.entity.ReactionEntity;

/**
 * Binds a ReactionEntity to the INSERT returned by createQuery(); bind indices 1 to 6 follow that
 * column list.
 */
public final class ReactionInsertionAdapter extends EntityInsertionAdapter<ReactionEntity> {
    public ReactionInsertionAdapter(AppDatabase_Impl appDatabase_Impl) {
        super(appDatabase_Impl);
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, ReactionEntity reactionEntity) {
        // The SQL wraps this value in nullif(?, 0), so an id of 0 lets SQLite assign one.
        supportSQLiteStatement.bindLong(1, reactionEntity.getId());
        supportSQLiteStatement.bindLong(2, reactionEntity.getBackendId());
        supportSQLiteStatement.bindString(3, reactionEntity.getLocalId());
        supportSQLiteStatement.bindString(4, reactionEntity.getReactionType());
        supportSQLiteStatement.bindLong(5, reactionEntity.getAdded() ? 1L : 0L);
        supportSQLiteStatement.bindLong(6, reactionEntity.getUserId());
    }

    @Override
    public final String createQuery() {
        return "INSERT OR ABORT INTO `reaction` (`id`,`backend_id`,`local_id`,`reaction`,`added`,`user_id`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }
}
