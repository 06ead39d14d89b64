// Stand-in for a library's file-backed store, ordered by its path.
package store

class FileDataStore(@JvmField val path: String)
