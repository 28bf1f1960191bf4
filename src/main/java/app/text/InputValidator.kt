package app.text

/**
 * The text check that the forms call as `InputValidator.isValid` (from Java through
 * `INSTANCE`): a value passes with at least [MIN_LENGTH] characters and no white space.
 * MaskPatterns.isValidInput applies it to a filled mask's unformatted text; the password and
 * code fields apply it to what was typed.
 */
object InputValidator {
    private const val MIN_LENGTH = 6

    fun isValid(value: String): Boolean = value.length >= MIN_LENGTH && value.none { it.isWhitespace() }

    /** The password rule of the login and registration forms: the same check. */
    fun isValidPassword(value: String): Boolean = isValid(value)

    /** An e-mail address as the login and registration forms accept it. */
    fun isValidEmail(value: String): Boolean = android.util.Patterns.EMAIL_ADDRESS.matcher(value).matches()
}
