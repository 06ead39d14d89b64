// Stand-in for Facebook's PersistedEvents: events by session.
package app.util2

class EventBatch(@JvmField val events: HashMap<SessionKey, List<Event>>)
