/*
 * Suspends until this Lifecycle is at least STARTED, returning at once if it already is, and
 * removes the observer it registered however the wait ends.
 */
package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 挂起直至 Lifecycle 至少处于 STARTED 状态，返回前移除所添加的观察者。
 */
suspend fun Lifecycle.awaitStarted() {
    if (currentState.isAtLeast(Lifecycle.State.STARTED)) return
    var observer: LifecycleObserver? = null
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            val o = ButtonIcons(cont)
            // Kept outside the block so the finally clause can reach it.
            observer = o
            addObserver(o)
            // 当协程被取消，finally 中会移除 observer
        }
    } finally {
        observer?.let { removeObserver(it) }
    }
}
