// Stand-in for AndroidX's ActivityResult under its obfuscated name (k = resultCode, l = data): the real class.
package androidx.activity.result

typealias a_2 = ActivityResult
