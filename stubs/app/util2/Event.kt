// Stand-in for a library internal merged into CallbackHolder's roles (Event).
package app.util2

interface Event
