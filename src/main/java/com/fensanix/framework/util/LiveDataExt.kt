/*
 * LiveData helpers for combining two sources into one computed value, casting to the mutable type,
 * and observing a single change before detaching.
 */
package com.fensanix.framework.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

fun <T, A, B> LiveData<A>.combineAndCompute(other: LiveData<B>, onChange: (A, B) -> T): MediatorLiveData<T> {

    var source1emitted = false
    var source2emitted = false

    val data = MediatorLiveData<T>()

    // Computes only after both sources have emitted at least once, then reads both current values;
    // for example, if only this has emitted, nothing is posted until other emits.
    val mergeF = {
        val value1 = this.value
        val value2 = other.value

        if (source1emitted && source2emitted) {
            data.value = onChange.invoke(value1!!, value2!!)
        }
    }

    data.addSource(this) { value ->
        source1emitted = true
        mergeF()
    }

    data.addSource(other) { value ->
        source2emitted = true
        mergeF()
    }

    return data
}

fun <T> LiveData<T>.asMutable() = this as MutableLiveData<T>

fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, onChanged: (T) -> Unit): Observer<T> {
    val observer = object : Observer<T> {
        override fun onChanged(value: T) {
            onChanged.invoke(value)
            // Removal runs after the callback, so the observer fires at most once.
            removeObserver(this)
        }
    }

    observe(owner, observer)

    return observer
}
