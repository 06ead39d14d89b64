// Stand-in for androidx.core's WindowInsetsCompat under the name the code imports.
package app.viewcompat

typealias InsetsCompat = androidx.core.view.WindowInsetsCompat
