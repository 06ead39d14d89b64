// Stand-in for Firebase Sessions' SessionSubscriber (obfuscated name).
package l3

interface l_2
