/*
 * Stand-in for net.zetetic:android-database-sqlcipher 4.5.4 (net.sqlcipher.database.SQLiteDatabase),
 * with only the members the app calls. SQLCipher's native library does not load on the JVM, so
 * this class hands on to the framework SQLite (android.database.sqlite.SQLiteDatabase). It CAN'T
 * ENCRYPT: openOrCreateDatabase does not use its password, and the KEY of an ATTACH goes to SQLite
 * as given, which ignores it, so every file stays plain. sqlcipher_export, which plain SQLite lacks, is done here as SQLCipher
 * does it: the tables, indexes, rows and user_version of main are copied into the named database.
 */
package net.sqlcipher.database;

import android.content.Context;
import android.database.Cursor;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SQLiteDatabase {
    private static final Pattern EXPORT =
            Pattern.compile("\\s*SELECT\\s+sqlcipher_export\\s*\\(\\s*'((?:[^']|'')*)'\\s*\\)\\s*;?\\s*",
                    Pattern.CASE_INSENSITIVE);

    private final android.database.sqlite.SQLiteDatabase database;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    /** The framework SQLite needs no native library of its own, so there is nothing to load. */
    public static void loadLibs(Context context) {
    }

    /** The UTF-8 bytes of the passphrase, as SQLCipher keys with them. */
    public static byte[] getBytes(char[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        ByteBuffer bytes = StandardCharsets.UTF_8.encode(CharBuffer.wrap(data));
        return Arrays.copyOf(bytes.array(), bytes.limit());
    }

    public static SQLiteDatabase openOrCreateDatabase(String path, String password,
            android.database.sqlite.SQLiteDatabase.CursorFactory factory) {
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(path, factory));
    }

    /** Runs sql without bind arguments; sqlcipher_export('name') is done by export below. */
    public void rawExecSQL(String sql) {
        Matcher export = EXPORT.matcher(sql);
        if (export.matches()) {
            export(export.group(1).replace("''", "'"));
        } else {
            database.execSQL(sql);
        }
    }

    public void close() {
        database.close();
    }

    private void export(String name) {
        String target = "\"" + name.replace("\"", "\"\"") + "\"";
        List<String> tables = column("SELECT name FROM main.sqlite_master"
                + " WHERE type = 'table' AND name != 'sqlite_sequence' AND rootpage > 0");
        for (String sql : column("SELECT 'CREATE TABLE ' || ? || '.' || substr(sql, 14) FROM main.sqlite_master"
                + " WHERE type = 'table' AND name != 'sqlite_sequence' AND rootpage > 0", target)) {
            database.execSQL(sql);
        }
        for (String sql : column("SELECT 'CREATE INDEX ' || ? || '.' || substr(sql, 14) FROM main.sqlite_master"
                + " WHERE sql LIKE 'CREATE INDEX %'", target)) {
            database.execSQL(sql);
        }
        for (String sql : column("SELECT 'CREATE UNIQUE INDEX ' || ? || '.' || substr(sql, 21)"
                + " FROM main.sqlite_master WHERE sql LIKE 'CREATE UNIQUE INDEX %'", target)) {
            database.execSQL(sql);
        }
        for (String table : tables) {
            String quoted = "\"" + table.replace("\"", "\"\"") + "\"";
            database.execSQL("INSERT INTO " + target + "." + quoted + " SELECT * FROM main." + quoted);
        }
        if (!column("SELECT name FROM main.sqlite_master WHERE name = 'sqlite_sequence'").isEmpty()) {
            database.execSQL("DELETE FROM " + target + ".sqlite_sequence");
            database.execSQL("INSERT INTO " + target + ".sqlite_sequence SELECT * FROM main.sqlite_sequence");
        }
        List<String> userVersion = column("PRAGMA main.user_version");
        database.execSQL("PRAGMA " + target + ".user_version = " + Integer.parseInt(userVersion.get(0)));
    }

    private List<String> column(String sql, String... args) {
        List<String> values = new ArrayList<>();
        try (Cursor cursor = database.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values;
    }
}
