// Stand-in for a library internal merged into CallbackHolder's roles (HostFragment).
package app.fragment

interface HostFragment
