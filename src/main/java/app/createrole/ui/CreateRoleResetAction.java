package app.createrole.ui;

import androidx.compose.runtime.MutableState;

import com.dalmeren.phantombox.screens.createRole.CreateRoleViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// kind 0: clears the saving flag and the two signed-agreement flags.
// other kinds: sets the revenue-share signing again and clears the saving flag.
public final class CreateRoleResetAction implements Function0 {
    public final int kind;
    public final CreateRoleViewModel viewModel;

    public CreateRoleResetAction(CreateRoleViewModel createRoleViewModel, int kind) {
        this.kind = kind;
        this.viewModel = createRoleViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only kind 0 clears the signed-agreement flags; other kinds leave them as they were.
        switch (this.kind) {
            case 0:
                CreateRoleViewModel createRoleViewModel = this.viewModel;
                MutableState savingDraft = createRoleViewModel.isSavingDraft();
                Boolean no = Boolean.FALSE;
                savingDraft.setValue(no);
                createRoleViewModel.getCreatorIncentivePlanSigned().setValue(no);
                createRoleViewModel.getOriginalDeclarationSigned().setValue(no);
                return Unit.INSTANCE;
            default:
                CreateRoleViewModel createRoleViewModel2 = this.viewModel;
                // The signing is set back to true before the saving flag is cleared.
                createRoleViewModel2.setSigned(true);
                createRoleViewModel2.isSavingDraft().setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
