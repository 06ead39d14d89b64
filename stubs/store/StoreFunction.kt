// Stand-in for Google datatransport's SQLiteEventStore.Function: a step run against the event database.
package store

interface StoreFunction {
    fun apply(o: Any?): Any?
}
