/*
 * Checks the device clock against the Date header of a request to the configured API URL and
 * publishes the outcome as a ClientState on a state flow. checkDateTime launches in the caller's
 * scope, gets the header from getServerTimeAsync on the IO dispatcher, then compares it with local
 * time and the default time zone.
 */
package com.fensanix.api.repository

import com.fensanix.framework.di.FrameworkConstants

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject
import javax.inject.Singleton
import javax.net.ssl.SSLHandshakeException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Minutes

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

@Singleton
class DateTimeRepository @Inject constructor() {
    /**
     * Starts Valid; re-emitting the Valid object does not notify collectors again, while each new
     * Error instance does.
     */
    private val _clientTimeState = MutableStateFlow<ClientState>(ClientState.Valid)
    val clientTimeState: Flow<ClientState> = _clientTimeState

    /**
     * Checks if the current time is correct, it has logic to validate current time with the time on the server.
     */
    fun checkDateTime(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            // Null (handshake failure or unsuccessful response) emits Error and ends this check;
            // an empty string still goes on to parsing.
            val time = getServerTimeAsync() ?: run {
                _clientTimeState.emit(ClientState.Error())
                return@launch
            }

            try {
                // Text not matching the English pattern, such as an empty string, throws and ends
                // in the catch below.
                val jodaDate = DateTime(
                    SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH).parse(time)!!.time
                )
                val currentTime = DateTime()
                // True only when the default time zone ID is exactly Europe/London.
                val discrepancy = DateTimeZone.forID("Europe/London").id == TimeZone.getDefault().id

                // minutesBetween counts whole minutes, so a 50 second gap gives 0 and is Valid
                // while 70 seconds gives 1 and is Invalid.
                val state = if (discrepancy && kotlin.math.abs(
                        Minutes.minutesBetween(
                            currentTime,
                            jodaDate
                        ).minutes
                    ) < 1
                ) {
                    ClientState.Valid
                } else {
                    ClientState.Invalid(discrepancy, jodaDate, currentTime)
                }

                _clientTimeState.emit(state)
            } catch (e: Exception) {
                FrameworkConstants.defaultTracker?.logException(e)
                // Parse or comparison failures are logged and treated as a correct clock.
                _clientTimeState.emit(ClientState.Valid)
            }
        }
    }

    /**
     * Method that makes a call to an api and return the date of the server.
     * Returns null on a TLS handshake failure or an unsuccessful response, and an empty
     * string when the request fails otherwise or the response has no date.
     */
    suspend fun getServerTimeAsync(): String? {
        return withContext(Dispatchers.IO) {
            val client = OkHttpClient()
            val request = Request.Builder().url(FrameworkConstants.apiUrl).build()
            val response: Response? = try {
                client.newCall(request).execute()
            } catch (e: SSLHandshakeException) {
                FrameworkConstants.defaultTracker?.logException(e)
                return@withContext null
            } catch (e: Exception) {
                FrameworkConstants.defaultTracker?.logException(e)
                e.printStackTrace()
                null
            }
            if (response != null) {
                if (!response.isSuccessful) return@withContext null
                val date = response.headers["Date"]
                // A missing Date header yields an empty string, which checkDateTime then reports
                // as Valid.
                date ?: ""
            } else {
                ""
            }
        }
    }

    //region Inner Classes

    sealed class ClientState {
        object Valid: ClientState()

        open class Error : ClientState()

        /**
         * Subclasses Error, so a check for Error also matches Invalid.
         */
        class Invalid(
            val timezoneExpected: Boolean,
            val expected: DateTime,
            val current: DateTime
        ) : Error()
    }
    //endregion
}
