// Stand-in for a lifecycle internal: the owner and store a ViewModel store holder is made from.
package app.callbacks

class ApiCallbackTask(@JvmField val owner: Any?, @JvmField val binding: Any?)
