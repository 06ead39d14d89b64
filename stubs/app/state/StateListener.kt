// Stand-in for a library internal merged into CallbackHolder's roles (StateListener).
package app.state

interface StateListener
