/*
 * Starts each lines request in a coroutine and passes the ApiResponse to handleResponse with a
 * success consumer and two optional error callbacks. getLines runs on whatever scope the caller
 * gives, while getLine and getTimetable run on the owner's lifecycleScope; each returns its Job so
 * the caller can also cancel it.
 */
package com.fensanix.features.lines.api.helper

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.Hal
import com.fensanix.features.lines.Timetable
import com.fensanix.features.lines.api.Line
import com.fensanix.features.lines.api.LinesApiEmbeds
import com.fensanix.features.lines.api.LinesApiLinks
import com.fensanix.framework.di.HalApi
import com.fensanix.framework.util.handleResponse
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs line requests on the caller's scope and hands the result to the matching callback.
 */
@Singleton
class LineHelper @Inject constructor(
    @HalApi private val api: LinesApiService
) {
    /**
     * Cancelling the given scope also cancels the request, so its lifetime is the caller's to
     * manage.
     */
    fun getLines(
        scope: CoroutineScope,
        consumer: (Hal<LinesApiEmbeds, LinesApiLinks>) -> Unit = {},
        retrieveError: ((message: String?, code: Int) -> Unit)? = null,
        networkError: (() -> Unit)? = null
    ): Job = scope.launch {
        // The consumer is only called with a non-null value; a null success value is dropped here.
        api.getLines().handleResponse({ it?.let(consumer) }, retrieveError, networkError)
    }

    /**
     * The request is tied to the owner's lifecycle, so it is dropped when the screen is destroyed.
     */
    fun getLine(
        href: String,
        owner: LifecycleOwner,
        consumer: (Line) -> Unit = {},
        retrieveError: ((message: String?, code: Int) -> Unit)? = null,
        networkError: (() -> Unit)? = null
    ): Job = owner.lifecycleScope.launch {
        api.getLine(href).handleResponse({ it?.let(consumer) }, retrieveError, networkError)
    }

    /**
     * Works like getLine, with the timetable request and a Timetable consumer.
     */
    fun getTimetable(
        href: String,
        owner: LifecycleOwner,
        consumer: (Timetable) -> Unit = {},
        retrieveError: ((message: String?, code: Int) -> Unit)? = null,
        networkError: (() -> Unit)? = null
    ): Job = owner.lifecycleScope.launch {
        api.getTimetable(href).handleResponse({ it?.let(consumer) }, retrieveError, networkError)
    }
}
