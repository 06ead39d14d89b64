// Stand-in for kotlin.ranges.IntRange under its obfuscated name: the real IntRange.
package k6

typealias f_2 = IntRange
