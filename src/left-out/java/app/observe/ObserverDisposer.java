/*
 * ObserverHandle whose dispose hands a stored observer to a static helper. kind fixes the
 * observer's expected type: 0 means SnapshotObserver, 1 means Function2, and any other value means
 * Function1.
 */
package app.observe;

import androidx.compose.runtime.snapshots.ObserverHandle;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.tooling.SnapshotObserver;
import androidx.compose.runtime.snapshots.tooling.SnapshotObserverKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ObserverDisposer implements ObserverHandle {
    public final int kind;
    public final Object observer;

    /**
     * obj must match the type its kind expects, or dispose throws ClassCastException.
     */
    public ObserverDisposer(Object obj, int i) {
        this.kind = i;
        this.observer = obj;
    }

    @Override // androidx.compose.runtime.snapshots.ObserverHandle
    public final void dispose() {
        // No disposed flag is kept, so each call to dispose calls the helper again.
        switch (this.kind) {
            case 0:
                SnapshotObserverKt.b((SnapshotObserver) this.observer);
                return;
            case 1:
                Snapshot.Companion.b((Function2) this.observer);
                return;
            default:
                Snapshot.Companion.a((Function1) this.observer);
                return;
        }
    }
}
