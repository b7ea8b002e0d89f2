/*
 * Replays one stored composable call when the composition asks for it. A constructor captures up
 * to four arguments, the caller's changed flags and a kind. Later, invoke(Composer, Integer) casts
 * the stored objects to the parameter types of the composable that kind selects and calls it with
 * the supplied Composer. Most branches set bit 0 of the captured flags, pass them through
 * updateChangedFlags and return Unit. Kinds 10 and 11 instead forward the raw flags and the boxed
 * Integer and return whatever their callee returns.
 */
package app.home.ui;

import app.avatar.crop.CroppingAvatarScreenKt;
import app.norveno.screen.NorvenoPhoto;
import app.norveno.screen.NorvenoScreenKt;
import app.createrole.ui.CreateRoleScreenKt;
import app.home.CommentUiState;
import app.searchrole.SearchRoleData;
import app.searchrole.SearchRoleScreenKt;
import app.searchrole.SearchRoleUiState;
import app.search.ui.SearchScreenKt;
import app.selectrole.ui.SelectRoleScreenKt;
import app.ui.components.CharacterTagSelectorKt;
import app.ui.components.SelectedVoicesWeightControlKt;
import app.ui.my.AccountSettingsScreenKt;
import app.ui.my.RevenueListComponents;
import upload.LabelGroup;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.navigation.NavController;

import com.dalmeren.phantombox.screens.home.HomeViewModel;
import com.dalmeren.phantombox.screens.my.AccountSettingsViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

import org.jetbrains.compose.resources.DrawableResource;

/** Recomposition callback of shape {@code (Composer, Int) -> Unit}: re-invokes
 *  one of several composables with the four captured arguments, the
 *  composable being chosen by {@code kind}.
 */
public final class ComposeSlotDispatcher implements Function2 {
    /**
     * Set at construction and never changed afterwards. The second constructor always stores 4,
     * while the other two store whatever value the caller passes.
     */
    public final int kind;

    /**
     * First captured argument; its required type depends on kind, for example CommentUiState for
     * kind 0, NavController for kinds 4, 5 and 16, and ComposableLambdaImpl for kind 11. The field
     * is typed Object, so a mismatch is caught only by the cast in invoke, not at construction.
     */
    public final Object arg0;

    /**
     * Second captured argument. Kinds 0, 4, 7, 9, 12, 13 and 14 cast it to Function1, which
     * matches the Function1 parameter type the first two constructors give it.
     */
    public final Object arg1;

    /**
     * Third captured argument, cast according to kind. For kind 4 it is the List handed to
     * SelectDialogBody, and for kind 12 the List of initially selected tags.
     */
    public final Object arg2;

    /**
     * Fourth captured argument. Kinds 13 and 14 pass it as their callee's second argument, ahead
     * of arg1 and arg2, so field order is not call order there.
     */
    public final Object arg3;

    /**
     * Changed flags captured from the original call; invoke never modifies this field and works on
     * a local copy.
     */
    public final int changed;

    /**
     * General constructor whose parameter order differs from the fields: the second parameter
     * fills arg3 and the third, a Function1, fills arg1. For example (a, b, f, c, flags, 7) stores
     * arg0=a, arg1=f, arg2=c, arg3=b, so kind 7 later calls SearchTextField(a, f, c, b).
     */
    public ComposeSlotDispatcher(final Object arg0, final Object arg3, final Function1 arg1,
                                 final Object arg2, final int changed, final int kind) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg3 = arg3;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.changed = changed;
    }
    /**
     * Fixed to kind 4, with each parameter routed to the field that branch reads. The List goes to
     * arg2, the Modifier to arg3 and the callback to arg1, giving SelectDialogBody(navController,
     * list, modifier, callback).
     */
    public ComposeSlotDispatcher(final NavController arg0, final List arg2,
                                 final Modifier arg3, final Function1 arg1, final int changed) {
        this.kind = 4;
        this.arg0 = arg0;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg1 = arg1;
        this.changed = changed;
    }
        /**
         * Positional constructor: each parameter lands in the field of the same name, and nothing
         * is type-checked until invoke casts it.
         */
        public ComposeSlotDispatcher(final Object arg0, final Object arg1,
                                     final Object arg2, final Object arg3, final int changed,
                                     final int kind) {
            this.kind = kind;
            this.arg0 = arg0;
            this.arg1 = arg1;
            this.arg2 = arg2;
            this.arg3 = arg3;
            this.changed = changed;
        }


        /**
         * arg0 is the Composer to render into and arg1 must be an Integer. Most branches only cast
         * arg1 and ignore its value, so a null or non-Integer second argument throws before any
         * composable runs.
         */
        @Override
        public Object invoke(Object arg0, Object arg1) {
            // Apart from kinds 10 and 11, each branch does the same steps: cast the four fields,
            // touch arg1 to force the Integer cast, widen the flags, call the composable, return
            // Unit.
            switch(kind) {

                case 0 -> { // CommentItem

                    final CommentUiState comment = (CommentUiState) this.arg0;
                    final Function1 it = (Function1) this.arg1;
                    final Function1 it1 = (Function1) this.arg2;
                    final Function2 content = (Function2) this.arg3;
                    ((Integer) arg1).getClass();
                    // OR-ing in 1 sets bit 0 before conversion; captured flags of 4 (binary 100)
                    // become 5 (binary 101), while 5 stays 5.
                    final int $changed = RecomposeScopeImplKt.updateChangedFlags((this.changed | 1));
                    CommentComponents.CommentItem(comment, it, it1, content, (Composer) arg0, $changed);
                    return Unit.INSTANCE;
                }

                case 1 -> { // CopyBackMenu
                    final Modifier function = (Modifier) this.arg0;
                    final Function0 it = (Function0) this.arg1;
                    final Function0 it1 = (Function0) this.arg2;
                    // No parameter or local is named arg3 in this method, so this reads the field
                    // this.arg3, exactly as the other branches do.
                    final Function0 it2 =  (Function0)arg3;
                    ((Integer) arg1).getClass();
                    final int $changed = RecomposeScopeImplKt.updateChangedFlags((this.changed | 1));
                    MenuComponents.CopyBackMenu(function, it, it1, it2, (Composer) arg0, $changed);
                    return Unit.INSTANCE;
                }

                case 2 -> { // MenuItem
                    final String it = (String) this.arg0;
                    final DrawableResource icon = (DrawableResource) this.arg1;
                    final Modifier global = (Modifier) this.arg2;
                    final Function0 rect = (Function0) this.arg3;
                    ((Integer) arg1).getClass();
                    final int $changed = RecomposeScopeImplKt.updateChangedFlags(((this.changed) | 1));
                    MenuComponents.MenuItem(it, icon, global, rect, (Composer) arg0, $changed);
                    return Unit.INSTANCE;
                }

                case 3 -> { // Introduce
                    final HomeViewModel it = (HomeViewModel) this.arg0;
                    final String text = (String) this.arg1;
                    final String text1 = (String) this.arg2;
                    final Function0 it1 = (Function0) this.arg3;
                    ((Integer) arg1).getClass();
                    final int $changed = RecomposeScopeImplKt.updateChangedFlags((this.changed | 1));
                    PageComponentsKt.Introduce(it, text, text1, it1, (Composer) arg0, $changed);
                    return Unit.INSTANCE;
                }

                case 4 -> { // SelectDialogBody
                    final NavController it = (NavController) this.arg0;
                    final List it1 = (List) this.arg2;
                    final Modifier function = (Modifier) this.arg3;
                    final Function1 function1 = (Function1) this.arg1;
                    ((Integer) arg1).getClass();
                    final int $changed = RecomposeScopeImplKt.updateChangedFlags((this.changed | 1));
                    SelectDialogComponents.SelectDialogBody(it, it1, function, function1, (Composer) arg0, $changed);
                    return Unit.INSTANCE;
                }

                case 5 -> { // BottomEditPhone
                    final NavController it = (NavController) this.arg0;
                    final AccountSettingsViewModel viewModel = (AccountSettingsViewModel) this.arg1;
                    final Function0 it1 = (Function0) this.arg2;
                    final Function0 it2 = (Function0) this.arg3;
                    ((Integer) arg1).intValue();
                    // The intValue call just above, like getClass in other branches, serves only
                    // as the cast and null check on arg1. The int is discarded and the flags still
                    // come from the captured field.
                    final int $changed = RecomposeScopeImplKt.updateChangedFlags((this.changed | 1));
                    AccountSettingsScreenKt.BottomEditPhone(it, viewModel, it1, it2, (Composer) arg0, $changed);
                    return Unit.INSTANCE;
                }

                case 6 -> { // GradientButton
                    final Function0 it = (Function0) this.arg0;
                    final Modifier global = (Modifier) this.arg1;
                    final Brush global2 = (Brush) this.arg2;
                    final Function3 member = (Function3) this.arg3;
                    ((Integer) arg1).getClass();
                    final int $changed = RecomposeScopeImplKt.updateChangedFlags((this.changed | 1));
                    RevenueListComponents.GradientButton(it, global, global2, member, (Composer) arg0, $changed);
                    return Unit.INSTANCE;
                }

                case 7 -> { // SearchTextField
                    final String searchInput = (String) this.arg0;
                    final Function1 putIt = (Function1) this.arg1;
                    final String hintText = (String) this.arg2;
                    final Modifier modifier = (Modifier) this.arg3;
                    ((Integer) arg1).getClass();
                    final int $changed = RecomposeScopeImplKt.updateChangedFlags((this.changed | 1));
                    SearchScreenKt.SearchTextField(searchInput, putIt, hintText, modifier, (Composer) arg0, $changed);
                    return Unit.INSTANCE;
                }

                case 8 -> { // RoleCard
                    final SearchRoleData linearGradient = (SearchRoleData) this.arg0;
                    final SearchRoleUiState global = (SearchRoleUiState) this.arg1;
                    final Function0 function = (Function0) this.arg2;
                    final Modifier global2 = (Modifier) this.arg3;
                    ((Integer) arg1).getClass();
                    final int $changed = RecomposeScopeImplKt.updateChangedFlags((this.changed | 1));
                    SearchRoleScreenKt.RoleCard(linearGradient, global, function, global2, (Composer) arg0, $changed);
                    return Unit.INSTANCE;
                }

                case 9 -> { // SelectRoleTextField
                    final String consentPageTextPaddings = (String) this.arg0;
                    final Function1 putConsentPageText = (Function1) this.arg1;
                    final Modifier consentPageNavHostPaddings = (Modifier) this.arg2;
                    final NavController putNavController = (NavController) this.arg3;
                    ((Integer) arg1).getClass();
                    final int $changed = RecomposeScopeImplKt.updateChangedFlags(((this.changed | 1)));
                    SelectRoleScreenKt.SelectRoleTextField(consentPageTextPaddings, putConsentPageText, consentPageNavHostPaddings, putNavController, (Composer) arg0, $changed);
                    return Unit.INSTANCE;
                }

                case 10 -> { // BasicTextContextMenuProvider
                    final Modifier global = (Modifier) this.arg0;
                    final ProvidableCompositionLocal rect = (ProvidableCompositionLocal) this.arg1;
                    final Function5 member = (Function5) this.arg2;
                    final Function2 function2 = (Function2) this.arg3;
                    // Unlike the common pattern, the raw captured flags and the boxed Integer are
                    // forwarded untouched, and the callee's return value is returned instead of
                    // Unit.
                    return BasicTextContextMenuProviderKt.a(global, rect, member, function2, this.changed, (Composer) arg0, (Integer) arg1);
                }

                case 11 -> {
                    final ComposableLambdaImpl cursorOffsetY = (ComposableLambdaImpl) this.arg0;
                    // Only arg0 is cast here. The other three fields go on as plain Objects
                    // together with the raw flags and the boxed Integer, and the callee's result
                    // is returned directly.
                    return ComposableLambdaImpl.j(cursorOffsetY, this.arg1, this.arg2, this.arg3, this.changed, (Composer) arg0, (Integer) arg1);
                }

                case 12 -> { // tagSelectorBottomSheet
                    final Function0 onDismiss = (Function0) this.arg0;
                    final Function1 onConfirm = (Function1) this.arg1;
                    final List initialSelectedTags = (List) this.arg2;
                    final List tagGroups = (List) this.arg3;
                    ((Integer) arg1).getClass();
                    final int $changed = RecomposeScopeImplKt.updateChangedFlags((this.changed | 1));
                    CharacterTagSelectorKt.TagSelectorBottomSheet(onDismiss, onConfirm, initialSelectedTags, tagGroups, (Composer) arg0, $changed);
                    return Unit.INSTANCE;
                }

                case 13 -> { // tagCategorySection
                    final LabelGroup group = (LabelGroup) this.arg0;
                    final List selectedTags = (List) this.arg3;
                    final Function1 global = (Function1) this.arg1;
                    final Function1 member = (Function1) this.arg2;
                    ((Integer) arg1).getClass();
                    final int $changed = RecomposeScopeImplKt.updateChangedFlags((this.changed | 1));
                    CharacterTagSelectorKt.TagCategorySection(group, selectedTags, global, member, (Composer) arg0, $changed);
                    return Unit.INSTANCE;
                }

                case 14 -> { // selectedVoicesWeightControl
                    final List voices = (List) this.arg0;
                    final Function2 function2 = (Function2) this.arg3;
                    final Function1 namedBinanceKeyDerivationFunction = (Function1) this.arg1;
                    final Modifier modifier = (Modifier) this.arg2;
                    ((Integer) arg1).getClass();
                    final int $changed = RecomposeScopeImplKt.updateChangedFlags((this.changed | 1));
                    SelectedVoicesWeightControlKt.selectedVoicesWeightControl(voices, function2, namedBinanceKeyDerivationFunction, modifier, (Composer) arg0, $changed);
                    return Unit.INSTANCE;
                }

                case 15 -> { // FormFile
                    final String cursorPosition = (String) this.arg0;
                    final NorvenoPhoto putNorvenoPhoto = (NorvenoPhoto) this.arg1;
                    final Function0 norvenoPhotoClick = (Function0) this.arg2;
                    final Modifier modifier = (Modifier) this.arg3;
                    ((Integer) arg1).getClass();
                    final int $changed = RecomposeScopeImplKt.updateChangedFlags(((this.changed | 1)));
                    NorvenoScreenKt.FormFile(cursorPosition, putNorvenoPhoto, norvenoPhotoClick, modifier, (Composer) arg0, $changed);
                    return Unit.INSTANCE;
                }

                case 16 -> { // CreateRoleScreen
                    final NavController membersInState = (NavController) this.arg0;
                    final String initialUsername = (String) this.arg1;
                    final String initialRealName = (String) this.arg2;
                    final String initialIntro = (String) this.arg3;
                    ((Integer) arg1).intValue();
                    final int $changed = RecomposeScopeImplKt.updateChangedFlags((this.changed | 1));
                    CreateRoleScreenKt.CreateRoleScreen(membersInState, initialUsername, initialRealName, initialIntro, (Composer) arg0, $changed);
                    return Unit.INSTANCE;
                }


                // Reached by kind 17 and above, by negative kinds, and by any other value without
                // a matching case. A wrong kind is therefore not rejected and only shows up when
                // the fields are cast to BottomButtonBar's parameter types.
                default -> { // BottomButtonBar
                    final PaddingValues padding = (PaddingValues) this.arg0;
                    final Function0 onBack = (Function0) this.arg1;
                    final Function0 onCancel = (Function0) this.arg2;
                    final Function0 onConfirm = (Function0) this.arg3;
                    ((Integer) arg1).intValue();
                    final int $changed = RecomposeScopeImplKt.updateChangedFlags((this.changed | 1));
                    CroppingAvatarScreenKt.BottomButtonBar(padding, onBack, onCancel, onConfirm, (Composer) arg0, $changed);
                    return Unit.INSTANCE;
                }

            }
    }
}
