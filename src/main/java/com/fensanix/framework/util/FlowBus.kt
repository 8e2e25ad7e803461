/*
 * App-wide event bus: publish emits any object into one shared flow from a main-dispatcher
 * coroutine, and subscribe launches a collector that passes on only events of the requested type.
 */
package com.fensanix.framework.util

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

object FlowBus : CoroutineScope  {

    private val job = Job()
    override val coroutineContext: CoroutineContext = Dispatchers.Main + job
    private val _publisher = MutableSharedFlow<Any>()
    /**
     * Replay is zero, so a subscriber only sees events emitted after it starts collecting.
     */
    val publisher: Flow<Any> = _publisher.shareIn(this, SharingStarted.Eagerly, 0)

    fun publish(event: Any) {
        launch {
            _publisher.emit(event)
        }
    }

    inline fun <reified T> subscribe(
        scope: CoroutineScope = this,
        noinline subscriber: (T) -> Unit)
    = scope.launch {
        publisher.collectLatest {
            // The reified check filters by runtime type, and events of other types are skipped.
            if (it is T) subscriber(it)
        }
    }
}
