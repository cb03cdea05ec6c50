/*
 * Shares LiveData by string key through the container held in the companion, so screens using one
 * key observe and post to the same object.
 */
package state

import androidx.lifecycle.MutableLiveData

/**
 * Keyed LiveData bus. The same key always gives back the same MutableLiveData, created empty on
 * first use.
 */
class AppContainer {
    private val states = HashMap<String, MutableLiveData<Any?>>()

    /**
     * The cast is unchecked: reading a key as another type fails only where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getState(key: String): MutableLiveData<T> =
        states.getOrPut(key) { MutableLiveData() } as MutableLiveData<T>

    companion object {
        // Built once with the companion, so getInstance returns the same container every time.
        private val container = AppContainer()

        @JvmStatic
        fun getInstance(): AppContainer = container
    }
}
