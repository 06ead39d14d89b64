// Stand-in for a lifecycle internal: the owner of a store.
package app.owner

interface StoreOwner
