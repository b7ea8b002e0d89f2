/*
 * Flow whose collect wraps the downstream collector in a FilteringFlowCollector tagged with this
 * flow's kind, then forwards collection to the source flow. kind runs from 0 to 21 and is passed
 * unchanged to the wrapper, so the work done on each value is decided there, not here. Any other
 * kind throws UnsupportedOperationException as soon as collection starts, before the source is
 * touched.
 */
package app.homedetail;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;


public final class IndexedFlow implements Flow {
    /**
     * kind is not checked at construction, so an out-of-range value fails only when collect runs.
     */
    public final int kind;
    /**
     * source is held as Object and cast to Flow on every collect. A non-Flow value throws
     * ClassCastException when collection starts, not when this object is built.
     */
    public final Object source;

    public IndexedFlow(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // The cases differ only in the kind forwarded to the wrapper. For example, kind 5 collects
        // source into new FilteringFlowCollector(flowCollector, 5).
        switch (this.kind) {
            case 0:
                // Every emission from source passes through the wrapper before it reaches the
                // caller's collector. Each call to collect starts a fresh collection of source, so
                // nothing is shared between collectors.
                Object collect = ((Flow) this.source).collect(new FilteringFlowCollector(flowCollector, 0), continuation);
                // If the source suspends, the COROUTINE_SUSPENDED marker must be returned
                // unchanged so the caller's continuation resumes later. A completed result is
                // replaced by Unit, because collect yields no value.
                return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
            case 1:
                // Kinds 1 to 21 repeat the same pattern, including the pass-through of the
                // suspension marker.
                Object collect2 = ((Flow) this.source).collect(new FilteringFlowCollector(flowCollector, 1), continuation);
                return collect2 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect2 : Unit.INSTANCE;
            case 2:
                Object collect3 = ((Flow) this.source).collect(new FilteringFlowCollector(flowCollector, 2), continuation);
                return collect3 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect3 : Unit.INSTANCE;
            case 3:
                Object collect4 = ((Flow) this.source).collect(new FilteringFlowCollector(flowCollector, 3), continuation);
                return collect4 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect4 : Unit.INSTANCE;
            case 4:
                Object collect5 = ((Flow) this.source).collect(new FilteringFlowCollector(flowCollector, 4), continuation);
                return collect5 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect5 : Unit.INSTANCE;
            case 5:
                Object collect6 = ((Flow) this.source).collect(new FilteringFlowCollector(flowCollector, 5), continuation);
                return collect6 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect6 : Unit.INSTANCE;
            case 6:
                Object collect7 = ((Flow) this.source).collect(new FilteringFlowCollector(flowCollector, 6), continuation);
                return collect7 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect7 : Unit.INSTANCE;
            case 7:
                Object collect8 = ((Flow) this.source).collect(new FilteringFlowCollector(flowCollector, 7), continuation);
                return collect8 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect8 : Unit.INSTANCE;
            case 8:
                Object collect9 = ((Flow) this.source).collect(new FilteringFlowCollector(flowCollector, 8), continuation);
                return collect9 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect9 : Unit.INSTANCE;
            case 9:
                Object collect10 = ((Flow) this.source).collect(new FilteringFlowCollector(flowCollector, 9), continuation);
                return collect10 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect10 : Unit.INSTANCE;
            case 10:
                Object collect11 = ((Flow) this.source).collect(new FilteringFlowCollector(flowCollector, 10), continuation);
                return collect11 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect11 : Unit.INSTANCE;
            case 11:
                Object collect12 = ((Flow) this.source).collect(new FilteringFlowCollector(flowCollector, 11), continuation);
                return collect12 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect12 : Unit.INSTANCE;
            case 12:
                Object collect13 = ((Flow) this.source).collect(new FilteringFlowCollector(flowCollector, 12), continuation);
                return collect13 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect13 : Unit.INSTANCE;
            case 13:
                Object collect14 = ((Flow) this.source).collect(new FilteringFlowCollector(flowCollector, 13), continuation);
                return collect14 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect14 : Unit.INSTANCE;
            case 14:
                Object collect15 = ((Flow) this.source).collect(new FilteringFlowCollector(flowCollector, 14), continuation);
                return collect15 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect15 : Unit.INSTANCE;
            case 15:
                Object collect16 = ((Flow) this.source).collect(new FilteringFlowCollector(flowCollector, 15), continuation);
                return collect16 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect16 : Unit.INSTANCE;
            case 16:
                Object collect17 = ((Flow) this.source).collect(new FilteringFlowCollector(flowCollector, 16), continuation);
                return collect17 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect17 : Unit.INSTANCE;
            case 17:
                Object collect18 = ((Flow) this.source).collect(new FilteringFlowCollector(flowCollector, 17), continuation);
                return collect18 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect18 : Unit.INSTANCE;
            case 18:
                Object collect19 = ((Flow) this.source).collect(new FilteringFlowCollector(flowCollector, 18), continuation);
                return collect19 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect19 : Unit.INSTANCE;
            case 19:
                Object collect20 = ((Flow) this.source).collect(new FilteringFlowCollector(flowCollector, 19), continuation);
                return collect20 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect20 : Unit.INSTANCE;
            case 20:
                Object collect21 = ((Flow) this.source).collect(new FilteringFlowCollector(flowCollector, 20), continuation);
                return collect21 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect21 : Unit.INSTANCE;
            case 21:
                Object collect22 = ((Flow) this.source).collect(new FilteringFlowCollector(flowCollector, 21), continuation);
                return collect22 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect22 : Unit.INSTANCE;
            // Reached for negative kinds and for kinds above 21.
            default:
                // The message begins with the kind, so kind 22 gives a message starting "kind 22:
                // ".
                throw new UnsupportedOperationException("kind " + this.kind + ": kotlinx.coroutines combine internals (CombineKt.combineInternal), a library lambda body with no public API");
        }
    }
}
