// Stand-in for a library internal merged into CallbackHolder's roles (ChannelRequest).
package app.loader

interface ChannelRequest
