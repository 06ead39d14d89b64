package app.util2

object DataMessage {

    /**
     * A value was entered: anything but blank.
     */
    @JvmStatic
    fun isValid(value: String?): Boolean = !value.isNullOrBlank()

    /**
     * A password the server takes: 8 to 20 characters, no spaces.
     */
    @JvmStatic
    fun isValidPassword(password: String?): Boolean =
        password != null && password.length in 8..20 && password.none { it.isWhitespace() }
}
