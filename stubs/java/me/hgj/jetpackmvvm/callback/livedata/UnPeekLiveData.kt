// Stand-in for JetpackMvvm's me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData: a LiveData whose
// new observers get only values set after they subscribed (the served kunminx UnPeekLiveData does
// that work), plus the observeInActivity/observeInFragment forms the app calls.
package me.hgj.jetpackmvvm.callback.livedata

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

class UnPeekLiveData<T> : com.kunminx.architecture.ui.callback.UnPeekLiveData<T>() {

    fun observeInActivity(activity: AppCompatActivity, observer: Observer<in T>) {
        observe(activity, observer)
    }

    /** Bound to the fragment's view lifecycle, so call it once the view exists. */
    fun observeInFragment(fragment: Fragment, observer: Observer<in T>) {
        observe(fragment.viewLifecycleOwner, observer)
    }
}
