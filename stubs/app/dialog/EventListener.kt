// Stand-in for a library internal merged into CallbackHolder's roles (EventListener).
package app.dialog

interface EventListener
