/*
 * A Function1 that holds two other functions; kind decides what invoke does with them. Kinds 0 to
 * 7 pass first, second and the argument to static helpers of Compose snapshot, text context menu,
 * Ktor client config and websocket deflate classes, casting the argument first where a helper
 * needs a specific type. Any other kind treats the argument as an event and routes it to one of
 * the two held functions by its class.
 */
package app.observe;

import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuModifierKt;
import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.compose.runtime.snapshots.tooling.SnapshotObserverKt;
import androidx.compose.ui.node.TraversableNode;

import io.ktor.client.HttpClientConfig;
import io.ktor.client.engine.HttpClientEngineConfig;
import io.ktor.websocket.Frame;
import io.ktor.websocket.WebSocketDeflateExtension;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.imageload.AnimatedImageOptions;
import app.imageload.ApiService;
import app.imageload.ButtonIcons;
import app.imageload.CreateRoleLaunchParams;
import app.imageload.ErrorCallback;

public final class ForwardingFunction1 implements Function1 {
    public final int kind;
    public final Function1 first;
    public final Function1 second;

    /**
     * Nothing is checked here. A kind that does not fit the argument's type only fails when invoke
     * runs.
     */
    public ForwardingFunction1(Function1 first, Function1 second, int i) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return SnapshotObserverKt.a(this.first, this.second, obj);
            case 1:
                Function1 function1 = this.second;
                // Kind 1 callers must pass a TraversableNode, or this cast throws
                // ClassCastException.
                TraversableNode modifier = (TraversableNode) obj;
                return TextContextMenuModifierKt.a(this.first, function1, modifier);
            case 2:
                return SnapshotKt.c(this.first, this.second, obj);
            case 3:
                return SnapshotKt.a(this.first, this.second, obj);
            case 4:
                return HttpClientConfig.c(this.first, this.second, obj);
            case 5:
                Function1 function12 = this.second;
                // Kind 5 requires an HttpClientEngineConfig argument, kind 6 a Frame and kind 7 a
                // List.
                HttpClientEngineConfig httpClientEngineConfig = (HttpClientEngineConfig) obj;
                return HttpClientConfig.e(this.first, function12, httpClientEngineConfig);
            case 6:
                Function1 function13 = this.second;
                Frame it = (Frame) obj;
                return WebSocketDeflateExtension.Config.e(this.first, function13, it);
            case 7:
                Function1 function14 = this.second;
                List list = (List) obj;
                return WebSocketDeflateExtension.Config.d(this.first, function14, list);
            default:
                // The default kind requires a CreateRoleLaunchParams argument.
                // AnimatedImageOptions and ErrorCallback events are accepted without any action.
                CreateRoleLaunchParams event = (CreateRoleLaunchParams) obj;
                if (!(event instanceof AnimatedImageOptions)) {
                    // ApiService events go to first and ButtonIcons events go to second.
                    if (event instanceof ApiService) {
                        Function1 function15 = this.first;
                        // first and second may be null for this kind, and then the matching event
                        // is simply dropped.
                        if (function15 != null) {
                            function15.invoke(event);
                        }
                    } else if (event instanceof ButtonIcons) {
                        Function1 function16 = this.second;
                        if (function16 != null) {
                            function16.invoke(event);
                        }
                    } else if (!(event instanceof ErrorCallback)) {
                        // Any event outside the four handled classes ends up here instead of being
                        // ignored.
                        throw new NoWhenBranchMatchedException();
                    }
                }
                // Unit is returned for every handled event, including the ignored ones.
                return Unit.INSTANCE;
        }
    }
}
