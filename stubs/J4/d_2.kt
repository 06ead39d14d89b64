// Stand-in for an obfuscated Play services callback type.
package J4

interface d_2
