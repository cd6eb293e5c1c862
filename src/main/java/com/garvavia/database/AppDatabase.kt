package com.garvavia.database

import android.content.Context
import androidx.room.RoomDatabase
import unnamed.MessageDao
import unnamed.ReactionDao
import unnamed.TimberLogger

abstract class AppDatabase : RoomDatabase() {

    abstract fun messageDao(): MessageDao

    abstract fun reactionDao(): ReactionDao

    /**
     * A missing messages.db counts as deleted. A failed delete is only logged, not thrown, and
     * clearAllTables() runs either way.
     */
    fun deleteMessagesDatabase(context: Context, logger: TimberLogger) {
        val databaseFile = context.getDatabasePath("messages.db")

        val deleted = if (databaseFile.exists()) {
            databaseFile.delete().also {
                logger.logInfo("${databaseFile.name} deleted!")
            }
        } else {
            true
        }

        if (!deleted) {
            logger.logInfo("Can't delete plain database file")
        }

        clearAllTables()
    }
}
