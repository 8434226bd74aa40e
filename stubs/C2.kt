// Replaces the event store library's query for the transports that have events.
package C2

import android.database.sqlite.SQLiteDatabase

class b_2(kind: Int) : (SQLiteDatabase) -> Any? {
    override fun invoke(database: SQLiteDatabase) =
        E1.h.n(database.rawQuery("SELECT DISTINCT transport_name FROM events", null)) { cursor ->
            ArrayList<x1.i_2>().apply { while (cursor.moveToNext()) add(x1.i_2(cursor.getString(0))) }
        }
}
