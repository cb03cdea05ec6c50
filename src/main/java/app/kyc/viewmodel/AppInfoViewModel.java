/*
 * Holds app information in a LiveData field that views can observe, and the getter returns that
 * same instance.
 */
package app.kyc.viewmodel;

import androidx.lifecycle.MutableLiveData;

import network.mintex.module_kyc.entity.export.AppInfo;

import org.jetbrains.annotations.NotNull;

public final class AppInfoViewModel extends BaseViewModel {
    @NotNull
    public MutableLiveData<AppInfo> appInfo = new MutableLiveData<>();

    @NotNull
    public final MutableLiveData<AppInfo> getAppInfo() {
        return this.appInfo;
    }
}
