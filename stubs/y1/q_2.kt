// Stand-in for the Facebook SDK's LoginClient.Request (obfuscated name).
package y1

class q_2(@JvmField val applicationId: String?, @JvmField val permissions: Set<String> = emptySet())
