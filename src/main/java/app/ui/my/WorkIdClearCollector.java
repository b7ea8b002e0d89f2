/*
 * Reacts to each emitted work id by reloading MyViewModel with an empty argument and removing one
 * SavedStateHandle key, chosen by mode. Mode 0 removes createRole_release_workId, 1 removes
 * createRole_draft_workId, 2 removes top_true_work_id, and any other value removes
 * top_false_work_id. Modes 0 and 1 also print the id to standard output.
 */
package app.ui.my;

import androidx.lifecycle.SavedStateHandle;

import com.dalmeren.phantombox.screens.my.MyViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class WorkIdClearCollector implements FlowCollector {
    public final SavedStateHandle savedStateHandle;
    public final int mode;
    public final MyViewModel viewModel;

    /**
     * mode selects which key emit clears; nothing checks its range, so any value other than 0, 1
     * or 2 falls into the default branch.
     */
    public WorkIdClearCollector(MyViewModel viewModel, SavedStateHandle savedStateHandle, int i) {
        this.mode = i;
        this.viewModel = viewModel;
        this.savedStateHandle = savedStateHandle;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.mode) {
            case 0:
                // Casting to String means a non-String emission throws ClassCastException, while a
                // null id prints as the word null.
                String str = "发布 workId my: " + (String) obj;
                System.out.println((Object) str);
                this.viewModel.load("");
                this.savedStateHandle.remove("createRole_release_workId");
                break;
            case 1:
                String str2 = "草稿 workId my: " + (String) obj;
                System.out.println((Object) str2);
                this.viewModel.load("");
                this.savedStateHandle.remove("createRole_draft_workId");
                break;
            case 2:
                String str3 = (String) obj;
                this.viewModel.load("");
                this.savedStateHandle.remove("top_true_work_id");
                break;
            default:
                String str4 = (String) obj;
                this.viewModel.load("");
                this.savedStateHandle.remove("top_false_work_id");
                break;
        }
        return Unit.INSTANCE;
    }
}
