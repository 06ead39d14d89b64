// Stand-in for AppCompat's AlertDialog under its obfuscated name; it is the real class.
package alert

typealias StyledDialog = androidx.appcompat.app.AlertDialog
