// Stand-in for Firebase components' DependencyException.
package com.google.firebase.components

class DependencyException(message: String) : RuntimeException(message)
