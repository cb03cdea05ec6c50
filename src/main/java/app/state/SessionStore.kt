package app.state

/**
 * Process-wide session values shared by all callers, each empty until assigned.
 */
object SessionStore {
    var partnerId: String = ""
    var appId: String = ""
    var privateKey: String = ""
}
