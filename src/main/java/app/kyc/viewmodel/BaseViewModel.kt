/*
 * Gives the KYC view models a shared loading flag and a guarded launcher. launchIfConnected checks
 * connectivity, reports it to the app-wide network_connected state, and runs the work in
 * viewModelScope with loading set to true around it.
 */
package app.kyc.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.NetworkUtils
import state.AppContainer
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class BaseViewModel : ViewModel() {
    val logTag: String = "BaseViewModel"

    val loading: MutableLiveData<Boolean> = MutableLiveData(false)

    protected fun setLoading(isLoading: Boolean) {
        // This assigns value directly, so it has to run on the main thread; the calls here come
        // from viewModelScope, which uses the main dispatcher.
        loading.value = isLoading
    }

    // Publishes the connectivity state and runs the block only while online.
    fun launchIfConnected(block: suspend CoroutineScope.() -> Unit) {
        if (NetworkUtils.isConnected()) {
            // postValue lets this shared state be updated from any thread.
            AppContainer.getInstance().getState<Any>("network_connected").postValue(true)
            viewModelScope.launch {
                setLoading(true)
                try {
                    block()
                } catch (e: IOException) {
                    // A connection lost during the call gives the same notice as being offline.
                    AppContainer.getInstance().getState<Any>("network_connected").postValue(false)
                }
                setLoading(false)
            }
        } else {
            AppContainer.getInstance().getState<Any>("network_connected").postValue(false)
        }
    }
}
