// Stand-in for a library internal merged into CallbackHolder's roles (ListenerHost).
package app.listeners

interface ListenerHost
