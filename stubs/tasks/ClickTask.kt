// Stand-in for a library click task run under the crash guard.
package tasks

fun interface ClickTask {
    fun run()
}
