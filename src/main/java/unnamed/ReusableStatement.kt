package unnamed

import androidx.sqlite.db.SupportSQLiteStatement
import com.garvavia.database.AppDatabase
import java.util.concurrent.atomic.AtomicBoolean

/**
 * An SQLite Statement that is sharable only when threads are sequential.
 * <p>
 * It uses a lock and the statement is kept in memory.
 * <p>
 * If there are concurrent requests, then it will create copies of this statement.
 */
internal abstract class ReusableStatement(database: AppDatabase) {
    private val database: AppDatabase

    // set while the cached statement is handed out.
    private val statement: AtomicBoolean = AtomicBoolean(false)

    // full sql query text.
    abstract val sQLiteQuery: String

    // Returns the cached statement when it is free, otherwise a new one.
    fun acquire(): SupportSQLiteStatement {
        database.assertNotMainThread()
        // Only the caller that flips the flag from false to true gets the cached statement;
        // concurrent callers get a freshly compiled one.
        return if (statement.compareAndSet(false, true)) {
            statementLazy.value
        } else {
            createStatement()
        }
    }

    init {
        this.database = database
    }

    /**
     * Call this to indicate that you definitely don't need this [SupportSQLiteStatement]
     * instance
     *
     * @param statement The statement that was acquired from this host.
     */
    fun release(statement: SupportSQLiteStatement) {
        // Statements other than the cached one leave the flag alone. A release before any acquire
        // still compiles the cached statement.
        if (statement === statementLazy.value) {
            // The statement was from the cache itself
            this.statement.set(false)
        }
    }

    fun createStatement(): SupportSQLiteStatement {
        val query = sQLiteQuery
        database.assertNotMainThread()
        // Compiling is rejected on the main thread and inside a suspending transaction.
        database.assertNotSuspendingTransaction()
        return database.openHelper.writableDatabase.compileStatement(query)
    }

    // cache pre-prepared statement that can be reused later, if possible.
    private val statementLazy: Lazy<SupportSQLiteStatement> = lazy { createStatement() }
}
