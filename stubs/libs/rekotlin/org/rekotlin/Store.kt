// Stand-in for ReKotlin (org.rekotlin), the redux store, written from the app's callers: actions pass through the
// middleware chain to the reducer, then every subscriber gets its selected slice of the new state.
package org.rekotlin

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

interface Action

interface StateType

typealias DispatchFunction = (Action) -> Unit

typealias Reducer<S> = (action: Action, state: S?) -> S

typealias Middleware<S> = (DispatchFunction, () -> S) -> (DispatchFunction) -> DispatchFunction

/** The first action of every store: with a null initial state, the reducer builds the state from it. */
class ReKotlinInit : Action

/** A chain of selections from the store's state; [skipRepeats] drops a value equal to the one last delivered. */
class Subscription<T> internal constructor(internal val read: (Any?) -> T, internal val skipsRepeats: Boolean = false) {
    fun <R> select(selector: (T) -> R): Subscription<R> = Subscription({ selector(read(it)) }, skipsRepeats)

    fun skipRepeats(): Subscription<T> = Subscription(read, true)
}

class Store<State : StateType>(
    private val reducer: Reducer<State>,
    state: State?,
    middleware: List<Middleware<State>> = emptyList()
) {
    private class Entry(val subscriber: StoreSubscriber<Any?>, val subscription: Subscription<*>) {
        var delivered = false
        var last: Any? = null
    }

    private val lock = ReentrantLock()
    private val entries = CopyOnWriteArrayList<Entry>()
    private var current: State? = state

    val state: State get() = current!!

    private val dispatchFunction: DispatchFunction = middleware.reversed()
        .fold({ action: Action -> reduce(action) }) { next, mw -> mw({ dispatch(it) }, { current!! })(next) }

    init {
        dispatch(ReKotlinInit())
    }

    fun dispatch(action: Action) = dispatchFunction(action)

    private fun reduce(action: Action) {
        lock.withLock {
            val next = reducer(action, current)
            current = next
            entries.forEach { deliver(it, next) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun subscribe(subscriber: StoreSubscriber<*>, transform: ((Subscription<State>) -> Subscription<*>)? = null) {
        val root = Subscription<State>({ it as State })
        val entry = Entry(subscriber as StoreSubscriber<Any?>, transform?.invoke(root) ?: root)
        lock.withLock {
            unsubscribe(subscriber)
            entries.add(entry)
            current?.let { deliver(entry, it) }
        }
    }

    fun unsubscribe(subscriber: StoreSubscriber<*>) {
        entries.removeAll { it.subscriber === subscriber }
    }

    private fun deliver(entry: Entry, state: State) {
        val value = entry.subscription.read(state)
        if (entry.subscription.skipsRepeats && entry.delivered && entry.last == value) return
        entry.delivered = true
        entry.last = value
        entry.subscriber.newState(value)
    }
}
