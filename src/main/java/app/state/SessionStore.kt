package app.state

/**
 * Process-wide values that stay empty strings until something assigns them.
 */
object SessionStore {
    var sessionToken: String = ""
    var appVersion: String = ""
    var deviceId: String = ""
}
