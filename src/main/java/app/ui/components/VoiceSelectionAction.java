/*
 * A no-argument action that passes the captured SelectedVoice to the $onSelected callback and
 * returns Unit.
 */
package app.ui.components;

import com.dalmeren.phantombox.components.SelectedVoice;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VoiceSelectionAction implements Function0 {
    public final int variant;
    public final Function1 $onSelected;
    public final SelectedVoice $voice;

    /**
     * sourceId is stored as $onSelected and shared as $voice; variant is the last parameter.
     */
    public VoiceSelectionAction(Function1 sourceId, SelectedVoice shared, int variant) {
        this.variant = variant;
        this.$onSelected = sourceId;
        this.$voice = shared;
    }

    @Override
    public final Object invoke() {
        // The default branch and case 1 make the same call, so every variant value gives the same
        // result.
        switch (this.variant) {
            default:
                this.$onSelected.invoke(this.$voice);
                return Unit.INSTANCE;
            case 1:
                this.$onSelected.invoke(this.$voice);
                return Unit.INSTANCE;
        }
    }
}
