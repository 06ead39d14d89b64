/*
 * Declares an interface with no methods to implement.
 */
package app.customview

interface ScanListener
