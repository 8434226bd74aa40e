// Replaces the event store library's SQLite store, its clock and its config.
package E1

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

class c {
    fun j() = System.currentTimeMillis()
}

/** [d]: how long an event is kept, in ms. */
class f(@JvmField val d: Long)

class h(context: Context, @JvmField val p: c, @JvmField val r: f) {
    private val database = context.openOrCreateDatabase("events.db", Context.MODE_PRIVATE, null).apply {
        execSQL("CREATE TABLE IF NOT EXISTS events (transport_name TEXT, timestamp_ms INTEGER)")
        execSQL("CREATE TABLE IF NOT EXISTS log_event_dropped (log_source TEXT, reason INTEGER, " +
            "events_dropped_count INTEGER, PRIMARY KEY (log_source, reason))")
        execSQL("CREATE TABLE IF NOT EXISTS global_log_event_state (last_metrics_upload_ms INTEGER)")
        execSQL("INSERT INTO global_log_event_state SELECT ? WHERE NOT EXISTS (SELECT * FROM global_log_event_state)",
            arrayOf(p.j()))
    }

    fun a(): SQLiteDatabase = database

    fun i(count: Int, reason: A1.c_2, logSource: String?) = database.execSQL(
        "INSERT INTO log_event_dropped VALUES (?, ?, ?) ON CONFLICT (log_source, reason) " +
            "DO UPDATE SET events_dropped_count = events_dropped_count + excluded.events_dropped_count",
        arrayOf(logSource, reason.ordinal, count)
    )

    fun e(function: (SQLiteDatabase) -> Any?): Any? {
        database.beginTransaction()
        try {
            return function(database).also { database.setTransactionSuccessful() }
        } finally {
            database.endTransaction()
        }
    }

    companion object {
        fun n(cursor: Cursor, function: (Cursor) -> Any?): Any? = cursor.use(function)
    }
}
