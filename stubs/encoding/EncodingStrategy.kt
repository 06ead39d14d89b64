// Stand-in for datatransport's Encoding.
package encoding

interface EncodingStrategy
