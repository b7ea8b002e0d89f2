/*
 * Builds a real-name verification form (name, ID number, and photos of the ID card's front and
 * back) as a composable the caller invokes with scaffold padding. Every piece of state lives
 * outside the class: the constructor takes each MutableState and State from the caller, and the
 * lambdas passed to child composables capture those same instances. A scrollable column takes the
 * height left over by a fixed footer, which holds the notice text, divider, submit button and a
 * navigation-bar spacer. Tapping a photo slot writes the side key into photoState and sets
 * agreedState, which shows the picker sheet. A picked path then starts NorvenoImageUploader in the
 * caller's scope, and that uploader reads the same photoState.
 */
package app.norveno.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.homesearch.ui.FocusGestureHandler
import app.resources.AppResources
import app.tracking.AppFonts
import app.ui.components.ImagePickerBottomSheet
import app.ui.my.ClearFocusAction
import com.dalmeren.phantombox.screens.norveno.NorvenoViewModel
import com.dalmeren.phantombox.utils.OssManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource

/**
 * The class holds no state of its own. Callers must keep passing the same state objects across
 * recompositions, because the remembered lambdas below were built against the first instances they
 * saw. uiState is only read here, while focusClearEnabled, photoState and agreedState are also
 * written from click and focus callbacks.
 */
class NorvenoScreenContent(
    private val scrollState: ScrollState,
    private val focusClearEnabled: MutableState<Boolean>,
    private val agreedState: MutableState<Boolean>,
    private val photoState: MutableState<String>,
    private val submitEnabled: MutableState<Boolean>,
    private val uiState: State<NorvenoUiState>,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val navController: NavController,
    private val viewModel: NorvenoViewModel,
    private val utils: OssManager,
    private val scope: CoroutineScope
) {
    /**
     * Only the top inset from innerPadding is applied. The bottom is covered by the navigation-bar
     * spacer at the end of this column, so adding innerPadding's bottom as well would double the
     * gap.
     */
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // The inner scrolling column is weighted 1f, so it gets whatever height remains after the
        // unweighted footer items are measured. This keeps the notice text and the submit button
        // pinned to the bottom while the form scrolls.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = innerPadding.calculateTopPadding()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // 主要内容区域，添加滚动支持
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(scrollState)
                    .then(
                        if (focusClearEnabled.value) {
                            // This remember sits inside the conditional, so the handler exists
                            // only while focusClearEnabled is true. When the flag turns false, the
                            // handler leaves the composition and a new one is built the next time
                            // a field gains focus. The keys make it rebuild if the focus manager
                            // or keyboard controller instance changes.
                            val gestureHandler = remember(focusManager, keyboardController) {
                                FocusGestureHandler(focusManager, keyboardController, 7)
                            }
                            // The pointerInput modifier is present only in this branch, so gesture
                            // handling is attached or removed as a field gains or loses focus.
                            Modifier.pointerInput(Unit, gestureHandler)
                        } else {
                            // When no field has reported focus, an empty Modifier is added, and
                            // touches reach the form's children without going through the gesture
                            // handler.
                            Modifier
                        }
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // SpaceBetween pushes the title block to the start and the 132dp logo to the end.
                // The padding is uneven, 16dp at the start and 7dp at the end.
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 7.dp)
                        .fillMaxWidth(),

                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // offset moves the title block down 8dp only when drawn, so the row's measured
                    // height and the logo's centring ignore that shift.
                    Column(
                        modifier = Modifier.offset(0.dp, 8.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                        ) {

                        // The background image overrides the box's TopStart with CenterEnd and is
                        // then shifted 18dp right and 6dp up. It is declared before the icon and
                        // text row, so that row is drawn on top of it.
                        Box(contentAlignment = Alignment.TopStart) {
                            // Title background image, aligned to the end of the box
                            Image(
                                painter = painterResource(AppResources.DrawableResources.titleBackground),
                                contentDescription = "标题图标",
                                modifier = Modifier
                                    .height(48.dp)
                                    .offset(18.dp, (-6).dp)
                                    .align(Alignment.CenterEnd)
                            )

                            // Title icon and text, drawn over the background image
                            Row(
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Icon
                                Image(
                                    painter = painterResource(AppResources.DrawableResources.titleIcon),
                                    contentDescription = "标题图标",
                                    modifier = Modifier
                                        .width(24.dp)
                                        .height(24.dp)
                                )

                                // Title text
                                Text(
                                    text = "实名认证",
                                    style = TextStyle(
                                        color = Color.White,
                                        fontSize = 24.sp,
                                        fontWeight = FontWeight.W900,
                                        fontFamily = AppFonts.alibabaPuHuiTi
                                    ),
                                    modifier = Modifier.padding(start = 4.dp)
                                )
                            }
                        }

                        // 说明文字
                        Text(
                            text = "请使用本人信息进行认证",
                            modifier = Modifier.padding(top = 5.dp).offset(0.dp, (-8).dp),
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.W400,
                                fontFamily = AppFonts.alibabaPuHuiTi,
                            )
                        )
                    }

                    // 右上角Logo
                    Image(
                        painter = painterResource(AppResources.DrawableResources.headerLogo),
                        contentDescription = "标题图标",
                        modifier = Modifier
                            .width(132.dp)
                            .height(132.dp)
                    )
                }

                // Each field block is its own padded Column. The spacer above the name field is
                // 8dp, half the 16dp used before later blocks, because the header's offset already
                // adds space.
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    Spacer(modifier = Modifier.height(8.dp))
                    // Reading uiState.value.name during composition subscribes this scope to
                    // uiState, so each emitted NorvenoUiState recomposes the field with the new
                    // text. The input handler is remembered per viewModel, so typing does not
                    // allocate a new callback each time.
                    FormInputRow(
                        label = "姓名",
                        value = uiState.value.name,
                        onValueChange = remember(viewModel) { NorvenoInputHandler(viewModel, 0) },
                        // StateUpdateCallback kind 3 (app.welratro.ui, out): the value as it comes.
                        onFocusChanged = remember { { focused: Boolean -> focusClearEnabled.value = focused } }
                    )
                }

                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(16.dp))
                    // This is the same pattern as the name field with a different handler
                    // argument. Its focus lambda writes the same focusClearEnabled flag, so focus
                    // moving between the two fields keeps the flag true if the newly focused field
                    // reports true.
                    FormInputRow(
                        label = "身份证号码",
                        value = uiState.value.idCardNumber,
                        onValueChange = remember(viewModel) { NorvenoInputHandler(viewModel, 1) },
                        onFocusChanged = remember { { focused: Boolean -> focusClearEnabled.value = focused } }
                    )
                }

                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The 16dp spacer sits outside the dark rounded container, so it separates the
                    // panel from the ID field instead of padding the panel's inside.
                    Spacer(modifier = Modifier.height(16.dp))

                    /**
                     *
                     * 上传身份信息容器
                     */
                    Column(
                        modifier = Modifier
                            .background(Color(0xFF212033), RoundedCornerShape(16.dp))
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 20.dp).fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "上传身份信息",
                                style = TextStyle(
                                    color = Color.White,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.W500,
                                    fontFamily = AppFonts.alibabaPuHuiTi
                                ),
                                modifier = Modifier.padding(start = 0.dp)
                            )

                            Text(
                                text = "请上传清晰的照片",
                                style = TextStyle(
                                    color = Color(0xFF757B89),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.W400,
                                    fontFamily = AppFonts.alibabaPuHuiTi
                                ),
                                modifier = Modifier.padding(start = 8.dp)
                            )
                        }

                        Spacer(modifier = Modifier.height(16.dp))
                        // Both photo slots have weight 1f inside a spacedBy(15dp) row, so they
                        // split the panel width equally after the 15dp gap.
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(15.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Writing the side key before setting agreedState means the sheet
                            // opens with photoState already naming the slot. For example, tapping
                            // this slot leaves "idCardFront" in photoState, so a later pick is
                            // handed to the uploader with that key. The remember has no keys,
                            // which is fine only while the captured state objects stay the same.
                            FormFile(
                                label = "上传身份证正面",
                                photo = uiState.value.idCardFront,
                                modifier = Modifier.weight(1f),
                                // PickerOpenAction (stands nowhere): the side to upload, then the sheet.
                                onClick = remember { { photoState.value = "idCardFront"; agreedState.value = true } },
                            )
                            FormFile(
                                label = "上传身份证反面",
                                photo = uiState.value.idCardBack,
                                modifier = Modifier.weight(1f),
                                onClick = remember { { photoState.value = "idCardBack"; agreedState.value = true } },
                            )

                            // The sheet's visibility follows agreedState, so both slot taps open
                            // it. Dismissal passes agreedState, along with the focus objects, to
                            // ClearFocusAction. The trailing Unit makes each lambda return Unit
                            // whatever the invoked object or scope.launch returns. The upload runs
                            // in the caller's CoroutineScope, so its lifetime follows that scope's
                            // cancellation, not this composable's.
                            ImagePickerBottomSheet(
                                visible = agreedState.value,
                                onDismiss = remember(focusManager, keyboardController) {
                                    { ClearFocusAction(
                                        focusManager,
                                        keyboardController,
                                        agreedState,
                                        1
                                    )(); Unit }
                                },
                                onImageSelected = remember(scope, utils, viewModel) {
                                    // photoState is not a key, which is fine here because the
                                    // MutableState instance is fixed for the life of this class.
                                    // DispatchingLambda kind 14's step (app.home.ui, out): upload the
                                    // picked file in the screen's scope.
                                    { path: String -> scope.launch { NorvenoImageUploader(utils, path, photoState, viewModel)() }; Unit }
                                }
                            )
                        }
                    }
                }
            }

            // Bottom area below the scrollable content
            Text(
                text = "实名用于作品签约身份确认",
                style = TextStyle(
                    color = Color(0xFF757B89),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = AppFonts.alibabaPuHuiTi
                ),
                modifier = Modifier.fillMaxWidth().padding(bottom = 6.dp),
                textAlign = TextAlign.Center
            )
            // This is the second line of the footer notice. Its 16dp bottom padding, against 6dp
            // on the line above, separates the notice block from the divider.
            Text(
                text = "平台将依据法律规定及相关约定保护您的信息安全",
                style = TextStyle(
                    color = Color(0xFF757B89),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = AppFonts.alibabaPuHuiTi
                ),
                modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
                textAlign = TextAlign.Center
            )
            // A 0.5dp divider spans the full width. It is not inside the horizontally padded
            // columns, so it runs edge to edge.
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 0.5.dp,
                color = Color(0xFF343352)
            )

            // SubmitButton gets the current NorvenoUiState snapshot and the submitEnabled flag,
            // both read here so changes to either recompose it. Its action is remembered by
            // viewModel and navController, and the trailing Unit discards whatever the runner call
            // returns.
            Spacer(modifier = Modifier.height(6.dp))
            /**
             * Submit button
             */
            SubmitButton(uiState.value, submitEnabled.value, remember(viewModel, navController) { { NorvenoActionRunner(0, viewModel, navController)(); Unit } })

            // The inset is read in pixels, so the current density is needed to convert it to dp
            // below.
            val density = LocalDensity.current
            // getBottom reports the navigation bar's bottom inset in pixels for this density. It
            // is 0 when there is no bottom navigation bar inset.
            val navigationBarsHeight = WindowInsets.navigationBars.getBottom(density)
            // A positive inset is converted to dp exactly; for example, 63 px at density 2.625
            // gives a 24dp spacer. A zero inset falls back to a fixed 20dp, so the submit button
            // never sits flush against the screen edge.
            Spacer(modifier = Modifier.height(if (navigationBarsHeight > 0) {
                with(density) { navigationBarsHeight.toDp() }
            } else 20.dp))
        }
    }
}
