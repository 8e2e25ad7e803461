package com.fensanix.features.cards.api

import com.fensanix.api.ApiResponse
import com.fensanix.api.repository.StripeRepository
import com.fensanix.features.cards.api.CardsRepository.Result.AddSuccess
import com.fensanix.features.cards.api.CardsRepository.Result.DeleteSuccess
import com.fensanix.features.cards.api.CardsRepository.Result.NetworkError
import com.fensanix.features.cards.api.CardsRepository.Result.ResponseError
import com.fensanix.features.cards.api.CardsRepository.Result.Success
import com.fensanix.features.cards.api.CardsRepository.Result.UnknownError
import com.fensanix.features.cards.api.helpers.CardsApiService
import com.fensanix.framework.di.HalApi
import com.stripe.android.model.CardParams
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

@Singleton
class CardsRepository @Inject constructor(
    @HalApi private val api: CardsApiService,
    private val stripeRepository: StripeRepository
) {

    private var _cards = arrayListOf<PaymentMethodCard>()

    /**
     * Results extend Throwable so addCard and deleteCard can throw their failure cases, while the
     * cards flow emits them as values.
     */
    sealed class Result : Throwable() {
        data class Success(val cards: List<PaymentMethodCard>) : Result()

        data class DeleteSuccess(val card: PaymentMethodCard) : Result()

        data class AddSuccess(val card: PaymentMethodCard) : Result()

        data class AddCardError(val error: String?) : Result()

        data class ResponseError(val error: ApiResponse.Error) : Result()

        object NetworkError : Result()

        object UnknownError : Result()
    }

    /**
     * A positive value loads the cards from the API; [refresh] emits one to reload them.
     *
     * addCard and deleteCard emit a non-positive value, which re-emits the locally
     * updated list without a network request.
     */
    private val trigger = MutableStateFlow(1L)

    /**
     * transformLatest cancels an unfinished load when a new trigger value arrives, so only the
     * latest request reaches collectors.
     */
    val cards: Flow<Result> = trigger.transformLatest {
        emitAll(flow {

            // A non-positive value re-emits the list already held locally, with no request.
            if (it <= 0) {
                emit(Success(_cards))
                return@flow
            }

            val result = api.getPaymentMethods()
            if (result is ApiResponse.Success) {
                // A response without embedded payment methods clears the list rather than keeping
                // the previous cards.
                _cards = result.data.embeds?.paymentMethods ?: arrayListOf()

                emit(Success(_cards))
            } else if (result is ApiResponse.NetworkError) {
                emit(NetworkError)
            } else if (result is ApiResponse.Error) {
                emit(ResponseError(result))
            }

        })
    }

    /**
     * Add a card; on success the updated list is re-emitted in [cards] and the added card is emitted.
     */
    suspend fun addCard(params: CardParams): Flow<Result> {
        return flow {
            // A card that Stripe does not tokenize fails as UnknownError before any API request is
            // made.
            val token = stripeRepository.registerCard(params) ?: throw UnknownError

            // Registers the tokenized card with the API.
            val result = api.addNewPaymentMethod(AddPaymentMethodRequest(token.id))
            if (result is ApiResponse.Success) {
                // The new card is added to the list before the trigger fires, so the re-emitted
                // list includes it.
                _cards.add(result.data)
                // The value is negated so the load step skips the network, and it comes from the
                // clock so it differs from the current value; a StateFlow drops an emit equal to
                // its value, so a repeated constant would not re-emit.
                trigger.emit(-System.currentTimeMillis())
                emit(AddSuccess(result.data))
            } else if (result is ApiResponse.NetworkError) {
                throw NetworkError
            } else if (result is ApiResponse.Error) {
                throw ResponseError(result)
            } else {
                throw UnknownError
            }
        }
    }

    /**
     * Remove a card; on success the updated list is re-emitted in [cards] and the removed card is emitted.
     */
    suspend fun deleteCard(card: PaymentMethodCard): Flow<Result> {
        return flow {
            // Attempts to delete the card.
            val result = api.deletePaymentMethod(card.href)
            if (result is ApiResponse.Success) {
                // The card is removed locally only after the API confirms the delete.
                _cards.remove(card)
                trigger.emit(-System.currentTimeMillis())
                emit(DeleteSuccess(card))
            } else if (result is ApiResponse.NetworkError) {
                throw NetworkError
            } else if (result is ApiResponse.Error) {
                throw ResponseError(result)
            } else {
                throw UnknownError
            }
        }
    }

    suspend fun refresh() {
        // A positive timestamp forces a reload even when the previous trigger was also a refresh.
        trigger.emit(System.currentTimeMillis())
    }
}
