// Stand-in for a Facebook SDK listener added to features.ListenerRegistry.
package app.util2

class UpdateMessage
