// Stand-in for a library internal merged into CallbackHolder's roles (ChannelSession).
package app.loader

interface ChannelSession
