/*
 * fromString uses valueOf, so any name other than these four exact constants throws
 * IllegalArgumentException.
 */
package app.theme

/**
 * The app's themes; stored by their toString() and read back with [fromString].
 */
enum class AppTheme {
    SYSTEM_PREFERENCE,
    LIGHT,
    DARK,
    BLACKOUT;

    companion object {
        fun fromString(value: String): AppTheme = valueOf(value)
    }
}
