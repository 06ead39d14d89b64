// Stand-in for Glide's RequestManagerTreeNode under an obfuscated name: the same type as requestmanager.FactoryHook.
package S0

typealias j_2 = requestmanager.FactoryHook
