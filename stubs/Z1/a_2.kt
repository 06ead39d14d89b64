// Stand-in for Play services' ApiExceptionMapper (obfuscated name).
package Z1

class a_2
