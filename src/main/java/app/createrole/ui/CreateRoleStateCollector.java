/*
 * Loads image results handed back through saved state into the view model. Image ids are exchanged
 * for image data with Base64Cache.take, and an empty id or a missing cache entry leaves that image
 * unchanged. After each emission the kind's saved-state keys are removed, whether or not anything
 * was loaded.
 */
package app.createrole.ui;

import androidx.lifecycle.SavedStateHandle;

import app.tracking.Base64Cache;

import com.dalmeren.phantombox.screens.createRole.CreateRoleFile;
import com.dalmeren.phantombox.screens.createRole.CreateRoleViewModel;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

// Applies image results from the background cropper (kind 0), the avatar cropper (kind 1)
// and the AI avatar picker (other kinds) to the view model, then clears their saved-state keys.
public final class CreateRoleStateCollector implements FlowCollector {
    public final int kind;
    public final CreateRoleViewModel viewModel;
    public final SavedStateHandle savedState;

    public CreateRoleStateCollector(CreateRoleViewModel createRoleViewModel, SavedStateHandle savedStateHandle, int kind) {
        this.kind = kind;
        this.viewModel = createRoleViewModel;
        this.savedState = savedStateHandle;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        String background;
        int i = this.kind;
        CreateRoleViewModel createRoleViewModel = this.viewModel;
        SavedStateHandle savedStateHandle = this.savedState;
        switch (i) {
            case 0:
                Pair pair = (Pair) value;
                String backgroundId = (String) pair.component1();
                String avatarId = (String) pair.component2();
                // Skipped when the id is empty or take returns null, which keeps the current
                // background. The cache is only consulted when the id is non-empty.
                if (backgroundId.length() > 0 && (background = Base64Cache.INSTANCE.take(backgroundId)) != null) {
                    // The cached text becomes a JPEG data URI: for a cached value V, the stored
                    // string is data:image/jpeg;base64,V.
                    createRoleViewModel.setAvatarFile(new CreateRoleFile("", "data:image/jpeg;base64," + background, "backgroundImage"));
                    // A new background resets zoom to 1 and both offsets to 0, so the previous
                    // transform does not carry over to a different image.
                    createRoleViewModel.setZoom(1.0f);
                    createRoleViewModel.setOffsetX(0.0f);
                    createRoleViewModel.setOffsetY(0.0f);
                }
                // The avatar is checked independently of the background, so an emission may update
                // either image, both, or neither.
                if (avatarId.length() > 0) {
                    String avatar = Base64Cache.INSTANCE.take(avatarId);
                    if (avatar != null) {
                        createRoleViewModel.setCroppedFile(new CreateRoleFile("", "data:image/jpeg;base64," + avatar, "avatarImage"));
                    }
                }
                // Both keys are removed even when nothing was loaded.
                savedStateHandle.remove("croppingBg_imageId");
                savedStateHandle.remove("croppingBg_imageIdAvatar");
                return Unit.INSTANCE;
            case 1:
                CroppingAvatarData croppingAvatarData = (CroppingAvatarData) value;
                String imageId = croppingAvatarData.getImageId();
                String offsetY = croppingAvatarData.getOffsetY();
                String offsetX = croppingAvatarData.getOffsetX();
                String scale = croppingAvatarData.getScale();
                // An empty image id skips the avatar but still lets the transform values below
                // apply.
                if (imageId.length() > 0) {
                    String croppedAvatar = Base64Cache.INSTANCE.take(croppingAvatarData.getImageId());
                    if (croppedAvatar != null) {
                        createRoleViewModel.setCroppedFile(new CreateRoleFile("", "data:image/jpeg;base64," + croppedAvatar, "avatarImage"));
                    }
                }
                // Each transform string applies only when non-empty; for example, "1.5" sets zoom
                // to 1.5. Text that is not a number makes parseFloat throw NumberFormatException,
                // and the key removals below are then not reached.
                if (scale.length() > 0) {
                    createRoleViewModel.setZoom(Float.parseFloat(scale));
                }
                if (offsetX.length() > 0) {
                    createRoleViewModel.setOffsetX(Float.parseFloat(offsetX));
                }
                if (offsetY.length() > 0) {
                    createRoleViewModel.setOffsetY(Float.parseFloat(offsetY));
                }
                // All four keys are cleared after the values are applied.
                savedStateHandle.remove("croppingAvatar_imageId");
                savedStateHandle.remove("croppingAvatar_scale");
                savedStateHandle.remove("croppingAvatar_offsetX");
                savedStateHandle.remove("croppingAvatar_offsetY");
                return Unit.INSTANCE;
            default:
                CroppingWelraTroData welraTroResult = (CroppingWelraTroData) value;
                String selectId = welraTroResult.getSelectId();
                String imageIdAvatar = welraTroResult.getImageIdAvatar();
                String aiImageId = welraTroResult.getImageId();
                // The background is replaced only when both a selection id and an image id are
                // present; an empty selection id ignores any image id.
                if (selectId.length() > 0 && aiImageId.length() > 0) {
                    String aiBackground = Base64Cache.INSTANCE.take(aiImageId);
                    if (aiBackground != null) {
                        // Unlike kind 0, the cached string is stored as it is, without the JPEG
                        // data-URI prefix. Zoom and offsets are reset just as they are there.
                        createRoleViewModel.setAvatarFile(new CreateRoleFile("", aiBackground, "backgroundImage"));
                        createRoleViewModel.setZoom(1.0f);
                        createRoleViewModel.setOffsetX(0.0f);
                        createRoleViewModel.setOffsetY(0.0f);
                    }
                }
                // The avatar depends only on its own id, not on the selection id.
                if (imageIdAvatar.length() > 0) {
                    String welraTro = Base64Cache.INSTANCE.take(imageIdAvatar);
                    if (welraTro != null) {
                        createRoleViewModel.setCroppedFile(new CreateRoleFile("", welraTro, "avatarImage"));
                    }
                }
                // The three keys are removed even if neither image was found in the cache.
                savedStateHandle.remove("welraTro_selectId");
                savedStateHandle.remove("welraTro_imageId");
                savedStateHandle.remove("welraTro_imageIdAvatar");
                return Unit.INSTANCE;
        }
    }
}
