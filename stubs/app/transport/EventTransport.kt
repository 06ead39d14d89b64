// Stand-in for datatransport's SchemaManager: the events database helper.
package app.transport

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Creates and migrates no tables, unlike SchemaManager.
 */
class EventTransport(val version: Int, context: Context, name: String) : SQLiteOpenHelper(context, name, null, version) {
    override fun onCreate(db: SQLiteDatabase) {}

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {
        const val VERSION = 7
    }
}
