// Stand-in for Firebase's LibraryVersion component.
package app.util

class VersionEntry(val libraryName: String, val version: String)
