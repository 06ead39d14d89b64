// Stand-in for Glide's pooled LockedResource (renamed internal).
package engine

class PooledEntry
