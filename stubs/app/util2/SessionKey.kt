// Stand-in for a library internal merged into CallbackHolder's roles (SessionKey).
package app.util2

interface SessionKey
