// Stand-in for a library internal merged into CallbackHolder's roles (PermissionCallback).
package app.permission

interface PermissionCallback
