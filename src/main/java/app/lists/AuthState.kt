/*
 * Turns the stored sign-in string back into a state. Only the exact text is matched, so null and
 * any other spelling or casing fall to UNAUTHENTICATED, never to UNKNOWN.
 */
package app.lists

/**
 * The host app's sign-in state, stored in the home-widget preferences under "authState".
 */
enum class AuthState(private val stored: String) {
    AUTHENTICATED("AuthenticationStateAuthenticated"),
    UNAUTHENTICATED("AuthenticationStateUnauthenticated"),
    UNKNOWN("AuthenticationStateUnknown");

    companion object {
        /**
         * Maps a stored string to its state; any string the host app doesn't write reads as signed out.
         */
        fun parse(value: String?): AuthState = entries.firstOrNull { it.stored == value } ?: UNAUTHENTICATED
    }
}
