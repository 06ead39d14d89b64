// Stand-in for the Facebook SDK's AccessToken: the token and the Facebook user id it belongs to.
package com.facebook

class AccessToken(val token: String, val userId: String)
