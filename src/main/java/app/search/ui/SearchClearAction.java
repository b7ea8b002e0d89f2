/*
 * Zero-argument callback that stops the view model's preview. The variant is stored, but both
 * branches call stopPreview, so every variant has the same effect and returns Unit.
 */
package app.search.ui;

import com.dalmeren.phantombox.screens.search.SearchViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Stops the preview in the view model; both variants do the same.
 */
public final class SearchClearAction implements Function0 {
    public final int variant;
    public final SearchViewModel $viewModel;

    /**
     * Keeps the view model it is given, so invoking the callback later acts on that same instance.
     */
    public SearchClearAction(SearchViewModel searchViewModel, int i) {
        variant = i;
        $viewModel = searchViewModel;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                this.$viewModel.stopPreview();
                return Unit.INSTANCE;
            default:
                this.$viewModel.stopPreview();
                return Unit.INSTANCE;
        }
    }
}
