/*
 * Function0 click handler that forwards to the view model's handleClick.
 */
package ui.backgroundmusic;

import com.dalmeren.phantombox.screens.backgroundMusic.BackgroundMusicViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BackgroundMusicClickAction implements Function0 {
    /**
     * Tag chosen by the creator; it picks a switch branch but not the outcome.
     */
    public final int id;
    public final BackgroundMusicViewModel viewModel;

    public BackgroundMusicClickAction(BackgroundMusicViewModel backgroundMusicViewModel, int i) {
        this.id = i;
        this.viewModel = backgroundMusicViewModel;
    }

    /**
     * Both the 0 case and the default call handleClick, so id never changes the effect.
     */
    public final Object invoke() {
        switch (id) {
            case 0:
                this.viewModel.handleClick();
                return Unit.INSTANCE;
            default:
                this.viewModel.handleClick();
                return Unit.INSTANCE;
        }
    }
}
