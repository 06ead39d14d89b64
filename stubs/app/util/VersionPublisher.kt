// Stand-in for Firebase's DefaultUserAgentPublisher: publishes the library versions it is given.
package app.util

class VersionPublisher(val entries: Set<*>?, val registrar: Any?)
