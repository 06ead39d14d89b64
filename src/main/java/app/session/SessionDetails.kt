/*
 * Wraps a single session id string as an immutable value.
 */
package app.session

internal data class SessionDetails(
    val sessionId: String,
)
