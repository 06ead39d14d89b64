// Stand-in for Glide (obfuscated name); hands on to the real Glide it holds.
package com.bumptech.glide

class b_2(@JvmField val glide: Glide)
