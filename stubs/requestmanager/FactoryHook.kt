// Stand-in for Glide's RequestManagerTreeNode (renamed internal); the real interface.
package requestmanager

import com.bumptech.glide.manager.RequestManagerTreeNode

interface FactoryHook : RequestManagerTreeNode
