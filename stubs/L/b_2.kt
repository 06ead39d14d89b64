// Stand-in for the Facebook SDK's InstrumentData comparator (obfuscated name): the same ordering as sort.SortComparator.
package L

typealias b_2 = sort.SortComparator
