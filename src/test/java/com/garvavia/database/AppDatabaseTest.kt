/*
 * Opens the chat's Room database with the same name, SQLCipher factory, key and migrations that
 * openAsTheApp sets, and checks what its message and reaction DAOs store and return. It covers
 * ordering and filtering by chat, the unsent messages, replacing references by server id, and
 * deleting reactions per message. It also checks the full wipe through deleteMessagesDatabase. One
 * test runs SqlCipherMigration on its own against a legacy plain messages.db and checks that the
 * rows move into the encrypted file.
 */
package com.garvavia.database

import android.content.Context
import androidx.room.Room
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import com.garvavia.database.entity.MessageDbEntity
import com.garvavia.database.entity.MessageReferenceDbEntity
import com.garvavia.database.entity.ReactionEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.MessageReferenceType
import unnamed.Migrations
import unnamed.SqlCipherMigration
import unnamed.TimberLogger
import unnamed.ValueHolder3
import java.nio.charset.StandardCharsets
import android.database.sqlite.SQLiteDatabase as PlainDatabase

/**
 * The chat's messages database, opened as the app opens it: messages_encrypted.db through the
 * SQLCipher factory keyed with the stored database key, with the plain-file migration.
 */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    /**
     * Robolectric gives each test a fresh application context, so the database files start out
     * absent.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A fixed key serves twice: as chars for the SQLCipher passphrase, and as UTF-8 bytes for the
     * migration. Each openAsTheApp call makes a fresh byte copy, because the migration zeroes the
     * array it gets.
     */
    private val databaseKey = "kQ2'x9AbcdefghijklmnopqrstuvwxyzABCDEFGHIJ"
    private var database: AppDatabase? = null

    private fun openAsTheApp(): AppDatabase {
        val encryptedPath = context.getDatabasePath("messages_encrypted.db").absolutePath
        val plainPath = context.getDatabasePath("messages.db").absolutePath
        // fallbackToDestructiveMigration drops and recreates the tables for any version step that
        // neither listed migration covers.
        return Room.databaseBuilder(context, AppDatabase::class.java, "messages_encrypted.db")
            .fallbackToDestructiveMigration()
            .openHelperFactory(SupportFactory(SQLiteDatabase.getBytes(databaseKey.toCharArray()), null, false))
            .addMigrations(
                SqlCipherMigration(ValueHolder3(encryptedPath), plainPath, databaseKey.toByteArray(StandardCharsets.UTF_8)),
                Migrations.MIGRATION_30_31,
            )
            .build()
            .also { database = it }
    }

    /**
     * Builds a TEXT message from user 7. A null messageId marks a message the server has not yet
     * given an id, and deleted = 1 hides it from the conversation listing.
     */
    private fun message(messageId: Long?, uuid: String, chatId: Long, timestamp: Long, text: String, deleted: Int = 0) =
        MessageDbEntity().apply {
            this.messageId = messageId
            this.uuid = uuid
            this.chatId = chatId
            this.timestamp = timestamp
            this.text = text
            this.type = "TEXT"
            this.fromUserId = 7
            this.fromUserNickname = "Coach"
            this.deleted = deleted
        }

    /**
     * Makes a throwaway in-memory database: name(null) writes no file, and the callbacks do
     * nothing. It exists only to fill the parameter of migrate().
     */
    private fun unusedDatabase(): SupportSQLiteDatabase =
        FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context).name(null)
                .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                    override fun onCreate(db: SupportSQLiteDatabase) {}
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
                }).build()
        ).writableDatabase

    @After
    fun close() {
        // The safe call covers the migration test, in which database stays null.
        database?.close()
    }

    @Test
    fun messagesAndTheirReactionsAreStoredAndReadBack() = runBlocking {
        val db = openAsTheApp()
        db.messageDao().insertMessage(message(11, "m-11", 3, 1_000, "Hallo").apply {
            // hasReferences is set together with the list, since the entity keeps the flag as its
            // own column.
            hasReferences = 1
            references = listOf(MessageReferenceDbEntity("{\"id\":5}", MessageReferenceType.QUOTED_MESSAGE_REFERENCE))
        })
        db.reactionDao().insert(ReactionEntity(localId = "m-11", reactionType = "LIKE", added = true, userId = 7))
        db.reactionDao().insert(ReactionEntity(backendId = 90, localId = "m-11", reactionType = "HEART", added = false, userId = 8))

        val stored = db.messageDao().getMessageById(11)!!
        assertEquals("Hallo", stored.text)
        assertEquals(listOf(MessageReferenceDbEntity("{\"id\":5}", MessageReferenceType.QUOTED_MESSAGE_REFERENCE)), stored.references)
        // Reactions come back in insertion order: LIKE first, then HEART.
        assertEquals(
            listOf("LIKE" to true, "HEART" to false),
            db.reactionDao().getByUuid("m-11").map { it.reactionType to it.added },
        )
        assertEquals(listOf(-1L, 90L), db.reactionDao().getByUuid("m-11").map { it.backendId })
    }

    @Test
    fun aChatListsItsMessagesByTimeWithoutDeletedOnesAndUnsentOnesAreThoseWithoutServerId() = runBlocking {
        val dao = openAsTheApp().messageDao()
        // Message 2 is inserted before message 1, so any ordering in the result must come from the
        // timestamps.
        dao.insertMessage(message(2, "b", 3, 2_000, "second"))
        dao.insertMessage(message(1, "a", 3, 1_000, "first"))
        dao.insertMessage(message(4, "d", 3, 1_500, "gone", deleted = 1))
        dao.insertMessage(message(5, "e", 9, 500, "other chat"))
        dao.insertMessage(message(null, "u", 3, 3_000, "not sent yet"))

        // Chat 3 sorted by timestamp gives 1000 "first", 2000 "second", 3000 "not sent yet". The
        // deleted row at 1500 and the chat-9 row are left out.
        assertEquals(listOf("first", "second", "not sent yet"), dao.getMessagesByConversation(3).map { it.text })
        // getAllMessages returns only the row whose messageId is null, so it lists the unsent
        // messages across all chats.
        assertEquals(listOf("u"), dao.getAllMessages().map { it.uuid })

        // One row is removed by server id and one by uuid. Afterwards only the unsent row is
        // listed, and the deleted row 4 is still hidden.
        dao.deleteMessage(2)
        dao.deleteMessageByUuid("a")
        assertNull(dao.getMessageById(2))
        assertEquals(listOf("not sent yet"), dao.getMessagesByConversation(3).map { it.text })
    }

    @Test
    fun referencesAreReplacedForTheMessageWithThatServerId() = runBlocking {
        val dao = openAsTheApp().messageDao()
        dao.insertMessage(message(11, "m-11", 3, 1_000, "Hallo"))
        dao.insertMessage(message(12, "m-12", 3, 2_000, "Tschüss"))
        val references = listOf(MessageReferenceDbEntity("{\"mealLogId\":4}", MessageReferenceType.MEAL_LOG_REFERENCE))

        // The references go to the message whose server id is 12, and the call returns 1.
        assertEquals(1, dao.insertMessageReferences(references, 12))
        assertEquals(references, dao.getMessageById(12)!!.references)
        // A message saved without references reads back as an empty list, not null.
        assertEquals(emptyList<MessageReferenceDbEntity>(), dao.getMessageById(11)!!.references)
    }

    @Test
    fun reactionsOfOneMessageAreDeletedTogether() = runBlocking {
        val reactions = openAsTheApp().reactionDao()
        reactions.insert(ReactionEntity(localId = "m-1", reactionType = "LIKE", added = true, userId = 7))
        reactions.insert(ReactionEntity(localId = "m-1", reactionType = "HEART", added = true, userId = 8))
        reactions.insert(ReactionEntity(localId = "m-2", reactionType = "LIKE", added = true, userId = 7))

        // Every reaction with localId "m-1" goes, whatever its user or type, while the reaction of
        // "m-2" stays.
        reactions.deleteByUuid("m-1")

        assertEquals(emptyList<ReactionEntity>(), reactions.getByUuid("m-1"))
        assertEquals(listOf("m-2"), reactions.getByUuid("m-2").map { it.localId })
    }

    @Test
    fun deletingTheMessagesDatabaseRemovesThePlainFileAndEmptiesBothTables() = runBlocking {
        val db = openAsTheApp()
        db.messageDao().insertMessage(message(11, "m-11", 3, 1_000, "Hallo"))
        db.reactionDao().insert(ReactionEntity(localId = "m-11", reactionType = "LIKE", added = true, userId = 7))
        // An empty plain messages.db is created so that its removal can be observed.
        val plain = context.getDatabasePath("messages.db")
        PlainDatabase.openOrCreateDatabase(plain, null).close()

        // The wipe runs on Dispatchers.IO, off the test's own thread.
        withContext(Dispatchers.IO) {
            db.deleteMessagesDatabase(context, TimberLogger())
        }

        // The same open db instance can still be queried after the wipe, and both of its tables
        // come back empty.
        assertFalse(plain.exists())
        assertNull(db.messageDao().getMessageById(11))
        assertEquals(emptyList<ReactionEntity>(), db.reactionDao().getByUuid("m-11"))
    }

    @Test
    fun thePlainDatabaseMigrationMovesTheMessagesIntoTheEncryptedFile() {
        val plain = context.getDatabasePath("messages.db")
        plain.parentFile!!.mkdirs()
        PlainDatabase.openOrCreateDatabase(plain, null).use {
            // This is the legacy MESSAGE schema the migration reads from, with one row inserted
            // (m-11, "Hallo").
            it.execSQL("CREATE TABLE `MESSAGE` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `MESSAGE_ID` INTEGER, `UUID` TEXT, `CHAT_ID` INTEGER, `TEXT` TEXT, `TIMESTAMP_INT` INTEGER NOT NULL, `TYPE` TEXT, `IMAGE_ID` TEXT, `FROM_USER_ID` INTEGER NOT NULL, `FROM_USER_NICKNAME` TEXT, `HAS_REFERENCES` INTEGER NOT NULL, `DELETED` INTEGER NOT NULL, `REFERENCES` TEXT)")
            it.execSQL("INSERT INTO MESSAGE (MESSAGE_ID, UUID, CHAT_ID, TEXT, TIMESTAMP_INT, FROM_USER_ID, HAS_REFERENCES, DELETED) VALUES (11, 'm-11', 3, 'Hallo', 1000, 7, 0, 0)")
        }
        val encrypted = context.getDatabasePath("messages_encrypted.db")
        val keyBytes = databaseKey.toByteArray(StandardCharsets.UTF_8)
        val migration = SqlCipherMigration(ValueHolder3(encrypted.absolutePath), plain.absolutePath, keyBytes)

        // The migration works on the two files by their paths, not on the database Room hands it.
        migration.migrate(unusedDatabase())

        // The row is read back by opening the file at the encrypted path directly with the
        // platform SQLite API; flag 0 is OPEN_READWRITE.
        PlainDatabase.openDatabase(encrypted.absolutePath, null, 0).use { db ->
            db.rawQuery("SELECT UUID, TEXT FROM MESSAGE", null).use {
                assertTrue(it.moveToFirst())
                assertEquals("m-11" to "Hallo", it.getString(0) to it.getString(1))
                // A count of 1 means the one legacy row was copied once, with no duplicates.
                assertEquals(1, it.count)
            }
        }
        // The plain file remains, but its MESSAGE table is empty, so the messages are moved, not
        // copied.
        PlainDatabase.openDatabase(plain.absolutePath, null, 0).use { db ->
            db.rawQuery("SELECT COUNT(*) FROM MESSAGE", null).use {
                it.moveToFirst()
                assertEquals(0, it.getInt(0))
            }
        }
        // The key is used once: the migration zeroes the bytes it was given.
        assertTrue(keyBytes.all { it == 0.toByte() })
    }
}
