// Stand-in for a library internal merged into CallbackHolder's roles (Parameter).
package app.params

interface Parameter
