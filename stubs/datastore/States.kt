// Stand-in for androidx DataStore's states: EmptyState the loaded data, LoadedState a failed read, UnsetState nothing read yet,
// FinalState the store closed.
package datastore

class EmptyState(@JvmField val value: Any?)

class LoadedState(@JvmField val readException: Throwable)

object UnsetState

class FinalState(@JvmField val finalException: Throwable)
