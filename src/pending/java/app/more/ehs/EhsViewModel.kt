/*
 * Holds the list of libraries and the one the user picked, and takes its activation behaviour from
 * the injected delegate. The items state is built with knitState in viewModelScope, and its block
 * fills the list from the repository. Selecting an id looks the library up in that list, publishes
 * it through selectedItem, and then calls navigate with the detail destination.
 */
package app.more.ehs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callback.Producer
import app.flow4.knitState
import app.rules2.ActivationHandler
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import libraries.LibraryItem
import u10.LibraryDetailDestination

class EhsViewModel(
    private val repository: Producer,
    private val delegate: ActivationHandler,
) : ViewModel(), ActivationHandler by delegate {

    private val selectedItemFlow = MutableStateFlow<LibraryItem?>(null)
    val selectedItem = selectedItemFlow.asStateFlow()

    private val statusFlow = MutableStateFlow<PersistentList<LibraryItem>>(persistentListOf())
    /**
     * The block replaces the list in statusFlow with the repository's libraries as a persistent
     * list.
     */
    val items = statusFlow.knitState(viewModelScope) {
        statusFlow.value =
            repository.provide().libraries.toPersistentList()
    }

    /**
     * If no library has the given id, selectedItem becomes null and navigation still happens.
     */
    fun selectItemById(id: String) {
        val item = items
            .value
            .firstOrNull { it.id == id }
        selectedItemFlow.value = item
        navigate(LibraryDetailDestination)
    }
}
