/*
 * Starts a StringBuilder holding the given text, for log lines to extend.
 */
package util

object LogMessageBuilder {
    // StringBuilder already has append for every type the log lines use, and toString.
    fun start(text: String): StringBuilder = StringBuilder(text)
}
