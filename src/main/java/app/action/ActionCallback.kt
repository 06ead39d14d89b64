/*
 * A one-method interface that implementers fulfil by finishing their screen.
 */
package app.action

interface ActionCallback {
    fun finishActivity()
}
