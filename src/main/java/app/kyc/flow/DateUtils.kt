/*
 * Converts between java.util.Date and day/month/year text, adding 1 to the month and 1900 to the
 * year on output and reversing both on input.
 */
package app.kyc.flow

import android.util.Log
import java.util.Date

object DateUtils {
    fun formatDmy(date: Date): String {
        return String.format("%02d/%02d/%d", date.date, date.month + 1, date.year + 1900)
    }

    fun parseDmy(tx: String): Date {
        // For example, "05/03/2024" gives day 5, month index 2 and year 2024, so Date(124, 2, 5);
        // a missing or non-numeric part throws, and the current time is returned.
        val split: List<String> = tx.split("/")
        try {
            val day = Integer.valueOf(split[0])
            val month = Integer.valueOf(split[1]) - 1
            val year = Integer.valueOf(split[2])
            return Date(year - 1900, month, day)
        } catch (e: Exception) {
            Log.i("DateUtils", "parseDmy: $e")
        } catch (e: Throwable) {
            // any other failure falls back to the current date
        }
        return Date(System.currentTimeMillis())
    }

    fun formatYmd(date: Date): String {
        return String.format("%04d/%02d/%d", date.year + 1900, date.month + 1, date.date)
    }
}
