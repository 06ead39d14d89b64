// Stand-in for a Firebase messaging internal (the task's init callback) the job registry casts to.
package dialog

interface ViewFactory
