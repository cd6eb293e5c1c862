package com.garvavia.testing

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import org.json.JSONObject

/**
 * The events the app's analytics handed its tracking service, Mixpanel, in the order tracked: each event's name with
 * its properties, as Mixpanel's queue (its "events" table) holds them until it sends them.
 */
fun trackedEvents(): List<Pair<String, JSONObject>> {
    val context = ApplicationProvider.getApplicationContext<Context>()
    val name = context.databaseList().firstOrNull { it.startsWith("mixpanel") && !it.endsWith("-journal") } ?: return emptyList()
    return SQLiteDatabase.openDatabase(context.getDatabasePath(name).path, null, SQLiteDatabase.OPEN_READONLY).use { database ->
        database.rawQuery("SELECT data FROM events ORDER BY _id", null).use { rows ->
            generateSequence { if (rows.moveToNext()) JSONObject(rows.getString(0)) else null }
                .map { it.getString("event") to it.getJSONObject("properties") }.toList()
        }
    }
}
