/*
 * Exposes card-screen state and one-off effects, driven by a cards repository. Repository results
 * are mapped into ViewState only while the cards flow is being collected, which starts when init
 * is called. reload only sets Loading and asks the repository to refresh, so any later state must
 * come through that collected flow. Adding or deleting a card first emits a progress effect, then
 * a NewCard state or a CardDeleted effect on success, or ActionError if the operation's flow
 * throws. The Factory supplies the injected repository and the SavedStateHandle.
 */
package com.fensanix.features.cards.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fensanix.api.ApiResponse
import com.fensanix.features.cards.api.CardsRepository
import com.fensanix.features.cards.api.PaymentMethodCard
import com.fensanix.framework.api.SingleLiveEvent
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.di.ViewModelAssistedFactory
import com.stripe.android.model.CardParams

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

class CardViewModel (

    private val repository: CardsRepository,
    private val savedState: SavedStateHandle

): ViewModel() {


    // Currently Edited card
    private var _edit: PaymentMethodCard? = null

    // State
    private val _state = MutableLiveData<ViewState>(ViewState.Loading)
    val state: LiveData<ViewState> = _state

    // Effects
    private val _effects = SingleLiveEvent<ViewEffect>()
    val effects: LiveData<ViewEffect> = _effects

    // Cards flow
    private val _cards: Flow<CardsRepository.Result> = repository.cards.onEach {
        // postValue lets the flow emit from any thread; results other than these three, such as
        // AddSuccess or DeleteSuccess, leave the state unchanged.
        if (it is CardsRepository.Result.Success) {
            _state.postValue(ViewState.Cards(it.cards))
        } else if (it is CardsRepository.Result.NetworkError){
            _state.postValue(ViewState.Error(it))
        } else if (it is CardsRepository.Result.ResponseError) {
            _state.postValue(ViewState.ApiError(it.error))
        }
    }


    fun init() {
        // Each call launches another collector, so calling init more than once handles each result
        // once per collector.
        viewModelScope.launch {
            _cards.collect()
        }
    }


    fun reload() {
        // Setting value directly requires the main thread and shows Loading before the refresh
        // starts.
        _state.value = ViewState.Loading
        viewModelScope.launch {
            repository.refresh()
        }
    }


    /**
     * Add New Card
     * @param params Stripe params structure
     */
    fun doNewCard(params: CardParams) {

        // The effect is set before launching, so the view sees progress even if the add fails at
        // once.
        _effects.value = ViewEffect.AddingCard
        viewModelScope.launch {
            repository.addCard(params)
                .catch {
                    _effects.value = ViewEffect.ActionError(it)
                }
                .collect {
                    when (it) {
                        is CardsRepository.Result.AddSuccess -> {
                            // NewCard replaces any Cards state; the list itself is not updated
                            // here.
                            _state.value = ViewState.NewCard(it.card)
                        }
                        else -> Unit
                    }
                }
        }
    }


    /**
     * Delete Card
     * @param card Card to Delete
     */
    fun removeCard(card: PaymentMethodCard) {

        _effects.value = ViewEffect.DeletingCard
        viewModelScope.launch {

            repository.deleteCard(card)
                .catch {
                    // On failure, DeletingCard is followed by ActionError and no CardDeleted
                    // effect.
                    _effects.value = ViewEffect.ActionError(it)
                }
                .collect {
                    when (it) {
                        is CardsRepository.Result.DeleteSuccess -> {
                            _effects.postValue(ViewEffect.CardDeleted)
                        }
                        else -> Unit
                    }
                }
        }
    }


    /**
     * States the view can be in
     */
    sealed class ViewState {
        object Loading: ViewState()
        data class Cards(val cards: List<PaymentMethodCard>): ViewState()
        data class NewCard(val card: PaymentMethodCard): ViewState()
        class ApiError(val error: ApiResponse.Error): ViewState()
        class Error(val error: Throwable): ViewState()
    }

    /**
     * One off effects of the view model.
     * Don't retain value.
     */
    sealed class ViewEffect {
        object Loading: ViewEffect()
        object DeletingCard: ViewEffect()
        object AddingCard: ViewEffect()
        object CardDeleted: ViewEffect()
        data class ActionError(val throwable: Throwable): ViewEffect()
    }



    /**
     * The handle arrives at creation time, while the repository comes from injection.
     */
    @FeatureScope
    class Factory @Inject constructor(
        private val repository: CardsRepository
    ) : ViewModelAssistedFactory<CardViewModel> {
        override fun create(handle: SavedStateHandle): CardViewModel {
            return CardViewModel(repository, handle)
        }
    }

}
