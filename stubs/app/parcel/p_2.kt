// Stand-in for the Facebook SDK's login button click listener class, used as a crash-guard key (obfuscated name).
package app.parcel

class p_2
