/*
 * Tracks activities in one shared stack so callers can finish a single one or all of them; only
 * activities passed to pushActivity are tracked.
 */
package app.kyc.flow

import android.app.Activity
import java.util.Stack

class ActivityStack {

    companion object {
        /**
         * The one instance, created once under a lock.
         */
        val instance: ActivityStack by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ActivityStack() }
    }

    val activities = Stack<Activity>()

    fun finishActivity(activity: Activity?) {
        if (activity != null) {
            activity.finish()
            activities.remove(activity)
        }
    }

    fun pushActivity(activity: Activity) {
        activities.add(activity)
    }

    fun finishAll() {
        // Pops from the top, so activities finish in reverse push order: push A then B, and B
        // finishes first.
        while (!activities.isEmpty()) {
            activities.pop()?.finish()
        }
    }
}
