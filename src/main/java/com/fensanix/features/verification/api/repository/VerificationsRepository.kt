/*
 * Loads the signed-in user's ticketing profile and its verifications from the API, and runs
 * verification actions as cold flows. Each value pushed into requestTrigger re-runs the profile
 * fetch through transformLatest, which cancels a fetch still in progress, and verificationsFlow
 * chains off that profile stream to fetch verifications and requirements. The last successfully
 * fetched profile is kept in _ticketingUser, which the three action methods read to choose between
 * NotLoggedIn and an API call, so they only see a user once ticketingUser has been collected.
 * refresh pushes a new Request on the shared app scope so that every collector reloads.
 */
package com.fensanix.features.verification.api.repository

import androidx.annotation.VisibleForTesting
import com.fensanix.api.ApiResponse
import com.fensanix.api.repository.UserRepository
import com.fensanix.features.verification.api.TicketingUser
import com.fensanix.features.verification.api.Verification
import com.fensanix.features.verification.api.VerificationRequirement
import com.fensanix.features.verification.api.VerificationRequirementRequestBody
import com.fensanix.features.verification.api.WorkflowStep
import com.fensanix.features.verification.api.helpers.VerificationApiService
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.di.HalApi
import com.fensanix.framework.di.SharedAppScope

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

@FeatureScope
class VerificationsRepository @Inject constructor(
    @HalApi val api: VerificationApiService,
    val userRepository: UserRepository,
    @SharedAppScope private val externalScope: CoroutineScope
) {
    @VisibleForTesting
    var _ticketingUser: TicketingUser? = null

    /**
     * Starts with a Request, so the first collector of ticketingUser or verificationsFlow triggers
     * a load without anyone calling refresh.
     */
    @VisibleForTesting
    val requestTrigger: MutableStateFlow<Request> = MutableStateFlow(Request())

    // Reloads the ticketing user every time a new request is triggered
    @VisibleForTesting
    val ticketingUser = requestTrigger
        .transformLatest {
            // The fetch runs inside an inner flow, so a newer Request cancels a network call that
            // is still pending.
            emitAll(flow {
                // The last user is read anew on each request, so a login or logout is picked up at
                // the next trigger.
                val lastUser = userRepository.lastUser
                // With no last user the API is not called, _ticketingUser is cleared and null is
                // emitted; any error response also yields null without clearing _ticketingUser.
                if (lastUser == null) _ticketingUser = null
                emit(if (lastUser == null) null else api.getTicketingUser().let {
                    when (it) {
                        is ApiResponse.Success -> it.data.also {
                            // Only a successful response updates the field that the action methods
                            // read.
                            _ticketingUser = it
                        }
                        else -> null
                    }
                })
            })
        }

    /**
     * These lists survive between emissions: when one fetch fails, the list from the last success
     * is sent again in the Verifications result.
     */
    private var cachedVerifications = listOf<Verification>()
    private var cachedVerificationRequirements = listOf<VerificationRequirement>()

    /**
     * Success is open so that Verifications counts as a Success; the action methods emit a bare
     * Success() with no data.
     */
    sealed class Result {
        open class Success : Result()
        data class Verifications(val verifications: List<Verification>, val verificationRequirements: List<VerificationRequirement>, val ticketingUser: TicketingUser) : Success()
        object NotLoggedIn : Result()
        data class Error(val error: ApiResponse.Error? = null) : Result()
    }

    /**
     * The millisecond nonce makes each new Request unequal to the current one; MutableStateFlow
     * drops a value equal to its current value, so without it a second refresh would not reload.
     */
    data class Request(val fromApi: Boolean = false, val nonce: Long = System.currentTimeMillis())

    /**
     * Runs on the shared app scope, so the reload still happens after the caller's scope is
     * cancelled; emitting to a MutableStateFlow does not suspend.
     */
    fun refresh(): Job = externalScope.launch {
        requestTrigger.emit(Request(true))
    }

    /**
     * Nothing runs until the flow is collected, and the user is read at collection time, not when
     * this method is called.
     */
    fun resendVerification(step: WorkflowStep): Flow<Result> = flow {
        val ticketingUser: TicketingUser? = _ticketingUser

        when {
            (ticketingUser == null) -> {
                emit(Result.NotLoggedIn)
            }

            else -> {
                // Without a notification link the flow emits a ClientError and makes no network
                // call.
                val href = step.links.notification?.href
                if (href == null) {
                    emit(Result.Error(ApiResponse.ClientError("No href provided")))
                } else {
                    api.resendVerificationEmail(href).let { api ->
                        when(api) {
                            is ApiResponse.Success -> emit(Result.Success())
                            is ApiResponse.Error -> emit(Result.Error(api))
                        }
                    }
                }
            }
        }
    }

    fun uploadSelfie(file: File): Flow<Result> = flow {
        val ticketingUser: TicketingUser? = _ticketingUser

        when {
            (ticketingUser == null) -> {
                emit(Result.NotLoggedIn)
            }

            else -> {
                val requestFile = RequestBody.create("image/*".toMediaTypeOrNull(), file)
                val imagePart = MultipartBody.Part.createFormData("image", file.name, requestFile)

                api.postVerificationImage(imagePart, "").let { api ->
                    when(api) {
                        is ApiResponse.Success -> emit(Result.Success())
                        is ApiResponse.Error -> emit(Result.Error(api))
                    }
                }
            }
        }
    }

    fun createVerificationRequest(requirement: VerificationRequirement): Flow<Result> = flow {
        val ticketingUser: TicketingUser? = _ticketingUser

        when {
            (ticketingUser == null) -> {
                emit(Result.NotLoggedIn)
            }

            else -> {
                api.createVerificationRequest(
                    VerificationRequirementRequestBody(
                        requirementId = requirement.id
                    )
                ).let { api ->
                    when(api) {
                        is ApiResponse.Success -> emit(Result.Success().also {
                            // Pushes a new Request, so ticketingUser and every verificationsFlow
                            // collector reload and show the new request; it is launched on the app
                            // scope, so it runs even if this flow's collector has already stopped.
                            refresh()
                        })
                        is ApiResponse.Error -> emit(Result.Error(api))
                    }
                }
            }
        }
    }

    /**
     * Errors do not end the flow. For example, if the verifications call fails and the
     * requirements call succeeds, the collector gets Error first, then Verifications with the
     * previous cached verifications, the new requirements and the user.
     */
    fun verificationsFlow(): Flow<Result> = ticketingUser
        .transformLatest {
            // Reads the field rather than the emitted value, so a fetch failure (which emits null)
            // is reported as NotLoggedIn only while _ticketingUser is unset; after an earlier
            // success the stale user is used instead.
            emitAll(when {
                _ticketingUser == null -> flowOf(Result.NotLoggedIn)
                else -> flow {
                    // The field is read again inside the inner flow, after the null check made
                    // outside it.
                    val ticketingUser = _ticketingUser!!
                    val verificationsLink = ticketingUser.verifications
                    // A user with no verifications link is not an error: the cache is emptied and
                    // an empty list is reported.
                    if (verificationsLink == null) {
                        cachedVerifications = emptyList()
                    } else {
                        api.getVerificationsWithLink(verificationsLink).let {
                            when (it) {
                                is ApiResponse.Success -> {
                                    cachedVerifications = it.data.embeds?.verifications ?: emptyList()
                                }

                                is ApiResponse.Error -> {
                                    emit(Result.Error(it))
                                }
                            }
                        }
                    }

                    // Unlike the verifications link, this link is nested under links and needs its
                    // href.
                    val verificationRequirementsLink: String? = ticketingUser.links.verificationRequirementsLink?.href
                    if (verificationRequirementsLink == null) {
                        cachedVerificationRequirements = emptyList()
                    } else {
                        api.getVerificationRequirementsWithLink(verificationRequirementsLink).let {
                            when (it) {
                                is ApiResponse.Success -> {
                                    // Drop requirements that share an id
                                    cachedVerificationRequirements = it.data.embeds?.requirements
                                        ?.distinctBy { it.id }
                                        ?.filterNotNull() ?: emptyList()
                                }
                                is ApiResponse.Error -> {
                                    emit(Result.Error(it))
                                }
                            }
                        }
                    }

                    // Emitted after both fetches, whether or not either of them failed.
                    emit(Result.Verifications(cachedVerifications, cachedVerificationRequirements, ticketingUser))
                }
            })
        }

    /**
     * Lets tests push Requests straight into the trigger.
     */
    @VisibleForTesting
    fun testRequestTrigger() = requestTrigger

    /**
     * Returns the list held at call time; a later reload replaces it with a new list.
     */
    @VisibleForTesting
    fun testCached() = cachedVerifications
}
