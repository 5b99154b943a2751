// Library stand-in for Koin 1.0's org.koin.android.viewmodel.ext.android (koin-android-viewmodel
// 1.0.2, not served by any repository): a ViewModel made by the container and kept in the owner's
// (FragmentActivity's or Fragment's) ViewModelStore, so the owner gets the same one back.
package org.koin.android.viewmodel.ext.android

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelStoreOwner
import org.koin.core.instance.InstanceRequest
import org.koin.standalone.StandAloneContext

inline fun <reified T : ViewModel> ViewModelStoreOwner.viewModel(): Lazy<T> = lazy { getViewModel(this, T::class.java) }

fun <T : ViewModel> getViewModel(owner: ViewModelStoreOwner, clazz: Class<T>): T =
    ViewModelProvider(owner.viewModelStore, object : ViewModelProvider.Factory {
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM =
            modelClass.cast(StandAloneContext.koinContext.instanceRegistry.resolve(InstanceRequest(clazz = modelClass.kotlin)))
    }).get(clazz)
