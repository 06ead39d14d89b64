// Stand-in for a library internal merged into CallbackHolder's roles (ConfigHolder).
package app.config

interface ConfigHolder
