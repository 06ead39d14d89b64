// Stand-in for the SDK callback interface the sign-in screen declares; no member of it is called.
package app.parcel

interface ParcelReceiver
