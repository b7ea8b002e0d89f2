/*
 * Builds the avatar cropping screen as a callable object: invoke lays out a preview header, a crop
 * area with a gesture hint drawn over it, and a bottom button bar. The constructor takes the view
 * model, the crop bounds, the navigation controller, the density and the state holders for crop,
 * offsets, zoom and rotation. The caller owns all of that state; this class only reads values from
 * it and hands the state objects to the callbacks it creates. Each callback is wrapped in
 * remember, so it is rebuilt only when its keys change, not on every recomposition.
 */
package app.avatar.crop

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.navigation.NavController
import app.resources.DrawableResources
import app.resources.avatarPreview
import app.selectrole.model.NavigationAction
import app.welratro.ui.StateUpdateCallback
import com.dalmeren.phantombox.screens.croppingAvatar.CroppingAvatarViewModel
import org.jetbrains.compose.resources.painterResource

/**
 * 主内容布局。
 *
 * 包含预览头部、裁剪区域和底部按钮栏。
 */
class CroppingAvatarContent(
    private val viewModel: CroppingAvatarViewModel,
    private val cropLeft: Float,
    private val cropTop: Float,
    private val cropSize: Float,
    private val navController: NavController,
    private val density: Density,
    private val cropState: State<CropState>,
    private val offsetXState: MutableState<Dp>,
    private val offsetYState: MutableState<Dp>,
    private val zoomState: MutableState<Float>,
    private val rotationState: MutableState<Float>
) {
    /**
     * Reads cropState and the offset states during composition, so the whole layout recomposes
     * whenever any of them changes.
     */
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // Only the top inset is applied here; the bottom inset is passed on to BottomButtonBar
        // instead.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = innerPadding.calculateTopPadding()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(25.dp))

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 32.dp, end = 32.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The 10dp padding inside the 76dp row leaves 56dp of content height, which
                // exactly fits the avatar box below. The background is set before the padding, so
                // the rounded fill covers the whole row.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(76.dp)
                        .background(Color(0xFF212033), RoundedCornerShape(22.dp))
                        .padding(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Padding comes before clip and background, so the visible white circle is 56
                    // - 2 * 2 = 52dp across inside a 56dp slot.
                    Box(
                        modifier = Modifier
                            .width(56.dp)
                            .height(56.dp)
                            .padding(2.dp)
                            .clip(CircleShape)
                            .background(Color(0xFFFFFFFF))
                    ) {
                        Image(
                            painter = painterResource(DrawableResources.avatarPreview),
                            contentDescription = "",
                            modifier = Modifier.fillMaxSize()
                        )
                    }

                    // Sits 6.5dp after the avatar and stacks a white title over a grey subtitle.
                    Column(
                        modifier = Modifier.padding(start = 6.5.dp)
                    ) {
                        Text(
                            text = "头像预览",
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W700,
                                fontFamily = InterNormal
                            )
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = "适合的头像可以提升智能体的吸引力",
                            style = TextStyle(
                                color = Color(0xFFACA8B2),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.W400,
                                fontFamily = InterNormal
                            )
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(17.dp))

            // Overlays the hint text on the crop area; this Box has no size of its own, so it
            // wraps CropArea.
            Box(
                modifier = Modifier
            ) {
                // zIndex(2f) keeps the hint drawn above CropArea, which would otherwise cover it
                // because it is declared later in the same Box.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 20.dp)
                        .zIndex(2f)
                ) {
                    Text(
                        text = "使用双指进行收缩",
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = InterNormal
                        )
                    )
                }

                // The offsets come from the raw float value of the Dp states, while image path,
                // zoom, rotation and size come from the current CropState.
                CropArea(
                    viewModel = viewModel,
                    offsetX = offsetXState.value.value,
                    offsetY = offsetYState.value.value,
                    imagePath = cropState.value.imagePath,
                    zoom = cropState.value.zoom,
                    rotation = cropState.value.rotation,
                    size = cropState.value.size,
                    onSizeChanged = remember(viewModel) {
                        SizeChangedCallback(viewModel)
                    },
                    onDragHandler = remember(density, viewModel) {
                        // Keyed on density and view model, so the drag handler is recreated when
                        // density changes; it is handed the Y and X offset states to update.
                        CropGestureHandler(density, viewModel, offsetYState, offsetXState)
                    },
                    onZoomAndRotationChanged = remember {
                        // Remembered with no keys, so a single callback over zoomState lives for
                        // the whole composition.
                        StateUpdateCallback(zoomState)
                    }
                )
            }

            // Pushes the button bar to the bottom of the screen.
            Spacer(modifier = Modifier.weight(1f))

            BottomButtonBar(
                innerPadding = innerPadding,
                onCancel = remember(viewModel, cropLeft, cropTop, cropSize) {
                    // The cancel action is rebuilt whenever the view model or any of the three
                    // crop bounds changes.
                    CropConfirmAction(viewModel, cropLeft, cropTop, cropSize)
                },
                onRetake = remember(navController) {
                    // Keyed only on navController, so the retake action is kept across
                    // recompositions until the controller changes.
                    NavigationAction(navController)
                },
                onConfirm = remember(viewModel, density, navController, cropState) {
                    // The confirm action gets the view model, density, the rotation and offset
                    // state holders, the navController and cropState. It is rebuilt only when the
                    // view model, density, navController or cropState changes.
                    CropSaveAction(viewModel, density, rotationState, offsetXState, offsetYState, navController, cropState)
                }
            )
        }
    }
}
