/*
 * Draws the profile-editing body: a round avatar with a camera button that opens an image picker,
 * a two-way gender switch, nickname and introduction fields with length counters, and a wrapping
 * row of interest tags with a preference bottom sheet. The host builds one EditMineContent from
 * the screen's focus manager, keyboard controller, coroutine scope, storage manager, view model
 * and state holders, then calls it with the scaffold padding. On each composition the gender,
 * nickname and introduction holders are overwritten from the view model's EditMineUiState, so the
 * view model's data decides what is shown. Taps and edits are passed to the view model, and the
 * picker and preference sheet are shown or hidden through the showPicker and showDialog flags.
 */
package app.ui.my

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.imageload.AvatarImage
import app.ui.components.ImagePickerBottomSheet
import com.dalmeren.phantombox.utils.OssManager
import com.dalmeren.phantombox.screens.my.EditMineUiState
import com.dalmeren.phantombox.screens.my.EditMineViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import java.io.File
import app.tracking.AppFonts
import app.resources.AppDrawables

/**
 * Holds every state handle and callback the edit-profile screen needs; the screen's Scaffold
 * content lambda draws it with its padding. The scaffold padding it
 * receives is ignored: the layout uses its own fixed insets (100dp top, 40dp bottom, 12dp sides)
 * instead.
 */
class EditMineContent(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val scope: CoroutineScope,
    private val uiState: State<*>,
    private val storage: OssManager,
    private val viewModel: EditMineViewModel,
    private val showPicker: MutableState<Boolean>,
    private val tempState: MutableState<String?>,
    private val gender: MutableState<String>,
    private val nicknameState: MutableState<String>,
    private val introState: MutableState<String>,
    private val showDialog: MutableState<Boolean>
) {

    /**
     * 编辑资料页面内容区域
     */
    @OptIn(ExperimentalLayoutApi::class)
    private val content: @Composable (PaddingValues) -> Unit = { _ ->
        // 主容器
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 100.dp, end = 12.dp, bottom = 40.dp)
                .clickable(onClick = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                }),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 头像区域（支持点击更换头像）
            Box {
                // The inner box clips only the picture to an 80dp circle. The frame and camera
                // images are siblings in the outer Box, which has no clip, so their offsets can
                // push them past the circle's edge without being cut off.
                Box(
                    modifier = Modifier.width(80.dp).height(80.dp)
                        .clip(CircleShape),
                    contentAlignment = Alignment.TopStart
                ) {
                    // 当前头像（如果用户设置了头像则显示，否则显示默认头像）
                    if (uiState.readUiState().mineInfo.headImgUrlPath.isNotEmpty()) {
                        // Used whenever headImgUrlPath is non-empty. Crop keeps the image's aspect
                        // ratio, fills the whole circle and trims whatever overflows.
                        AvatarImage(
                            url = uiState.readUiState().mineInfo.headImgUrlPath,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        // With an empty path the bundled default avatar is shown instead.
                        // FillBounds stretches it to the full 80dp square, which the clip then
                        // rounds.
                        Image(
                            painter = painterResource(AppDrawables.ResourceImages.defaultAvatar),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                }

                // 头像框
                Image(
                    painter = painterResource(AppDrawables.PayIconDrawables.avatarFrame()),
                    contentDescription = null,
                    modifier = Modifier.size(36.dp)
                        .align(Alignment.TopStart)
                        .offset(x = (-16).dp, y = (-3).dp)
                )

                // 相机按钮（更换头像入口）
                Image(
                    painter = painterResource(AppDrawables.PayIconDrawables.cameraButton()),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp)
                        .align(Alignment.BottomEnd)
                        .offset(x = 0.dp, y = 8.dp)
                        .clickable {
                            // Only raises the flag that makes the picker sheet visible. Within
                            // this content the flag is set back to false only in the sheet's
                            // onDismiss callback.
                            showPicker.value = true
                        }
                )
            }

            // 图片选择底部弹窗
            ImagePickerBottomSheet(
                visible = showPicker.value,
                onDismiss = {
                    // 清除焦点并关闭底部弹窗
                    focusManager.clearFocus()
                    keyboardController?.hide() // 隐藏键盘
                    showPicker.value = false
                },
                onImageSelected = { path ->
                    scope.launch {
                        val state = uiState.readUiState()

                        state.mineInfo.let {
                            // The picked path is stored in tempState before the bytes are read.
                            // File(path).readBytes() loads the whole file into memory inside the
                            // launched coroutine. An unreadable path throws there, before
                            // CoroutineTaskLambda is constructed.
                            tempState.value = path
                            // 请求 sts token
                            // viewModel.getStsToken() stands nowhere (no STS call under any name): the OSS
                            // manager already holds its credentials. The picked bytes go up (CoroutineTaskLambda
                            // branch 0, which writes tempState's image type and the uploaded headImg).
                            CoroutineTaskLambda(storage, File(path).readBytes(), uiState, tempState, viewModel, 0)(this)
                        }
                    }

                }
            )

            // A 32dp gap separates the avatar block from the gender row. The camera button already
            // hangs 8dp below the avatar, so the visible gap is smaller.
            Spacer(modifier = Modifier.height(32.dp))

            // 性别
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This write runs on every composition of the row, so the local gender value is
                // reset to mineInfo.sex each time. The selected look below therefore follows the
                // view model's state, not anything written to gender elsewhere.
                gender.writeTitle(uiState.readUiState().mineInfo.sex)

                // The female option is a 128 by 46dp box. Its background image, label weight and
                // label brush all switch on the single test gender == "女生".
                Box(modifier = Modifier.width(128.dp).height(46.dp).clickable {
                    // Reports the female choice with code 1. The highlighted image appears only
                    // once mineInfo.sex reads "女生" at a later composition, because the row resets
                    // gender from that field.
                    GenderSelectAction(viewModel, 1).invoke()
                }) {
                    // Any other value, including an empty string or "男生", draws the unselected
                    // female image.
                    if (gender.readString() == "女生") {
                        // 选中的性别
                        Image(
                            painter = painterResource(AppDrawables.PayIconDrawables.femaleSelected()),
                            contentDescription = null,
                            modifier = Modifier.width(128.dp).height(46.dp)
                        )
                    } else {
                        // 性别
                        Image(
                            painter = painterResource(AppDrawables.PayIconDrawables.femaleNormal()),
                            contentDescription = null,
                            modifier = Modifier.width(128.dp).height(46.dp)
                        )
                    }

                    // The row is declared after the image in the same Box, so the label and icon
                    // are drawn on top of the background. They are centred across the box's full
                    // 128dp width.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // When selected, the label gets weight 700 and a gradient brush; otherwise
                        // it gets weight 500 and a plain white brush. The label and the background
                        // image read the same gender value in the same composition, so they always
                        // agree.
                        Text(
                            "女生",
                            color = Color.White,
                            fontSize = 18.sp,
                            fontWeight = if (gender.readString() == "女生") FontWeight.W700 else FontWeight.W500,
                            fontFamily = AppFonts.getAlibabaPuHuiTi(),
                            style = TextStyle(
                                brush = if (gender.readString() == "女生") {
                                    // The horizontal gradient runs from white at the label's left
                                    // edge to the second colour at its right edge.
                                    Brush.horizontalGradient(listOf(Color(0xFFFFFFFF), Color(0xFFCC9DFF)))
                                } else {
                                    SolidColor(Color.White)
                                }
                            ),
                        )

                        // The 46dp icon follows the label inside the centred row, so the label and
                        // icon are centred as a pair.
                        Image(
                            painter = painterResource(AppDrawables.PayIconDrawables.femaleIcon()),
                            contentDescription = null,
                            modifier = Modifier.size(46.dp)
                        )
                    }
                }

                // The male option mirrors the female box, using code 0 and the test gender ==
                // "男生". The two tests cannot both hold, so at most one option is highlighted. With
                // any other value, such as an empty sex, both options show unselected.
                Box(modifier = Modifier.width(128.dp).height(46.dp).clickable {
                    // As with the female box, the tap only reports "男生" to the view model.
                    GenderSelectAction(viewModel, 0).invoke()
                }) {
                    if (gender.readString() == "男生") {
                        Image(
                            painter = painterResource(AppDrawables.PayIconDrawables.maleSelected()),
                            contentDescription = null,
                            modifier = Modifier.width(128.dp).height(46.dp)
                        )
                    } else {
                        // 性别
                        Image(
                            painter = painterResource(AppDrawables.PayIconDrawables.maleNormal()),
                            contentDescription = null,
                            modifier = Modifier.width(128.dp).height(46.dp)
                        )
                    }

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            "男生",
                            color = Color.White,
                            fontSize = 18.sp,
                            fontWeight = if (gender.readString() == "男生") FontWeight.W700 else FontWeight.W500,
                            fontFamily = AppFonts.getAlibabaPuHuiTi(),
                            style = TextStyle(
                                brush = if (gender.readString() == "男生") {
                                    // This is the same gradient as on the female label, so both
                                    // options share one selected style.
                                    Brush.horizontalGradient(listOf(Color(0xFFFFFFFF), Color(0xFFCC9DFF)))
                                } else {
                                    SolidColor(Color.White)
                                }
                            ),
                        )

                        Image(
                            painter = painterResource(AppDrawables.PayIconDrawables.maleIcon()),
                            contentDescription = null,
                            modifier = Modifier.size(46.dp)
                        )
                    }
                }
            }


            // 昵称
            Spacer(modifier = Modifier.height(16.dp))

            // Section title row. The same mirrored-icon-plus-label pattern repeats for 用户简介 and
            // 内容偏好 below.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // rotate(180f) turns the icon upside down and graphicsLayer's scaleY = -1 flips it
                // back vertically. The net effect is a left-right mirror image of titleIcon.
                Image(
                    painter = painterResource(AppDrawables.IconResources.titleIcon()),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp).rotate(180f).graphicsLayer { scaleY = -1f }
                )
                Text(
                    "昵称",
                    modifier = Modifier.padding(start = 4.dp),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = AppFonts.getAlibabaPuHuiTi()
                )
            }

            Spacer(modifier = Modifier.height(10.dp))

            // The field takes weight 1f, so it gets all the width left after the fixed 50dp
            // counter and the 20dp of horizontal padding.
            Row(
                modifier = Modifier.fillMaxWidth()
                    .background(Color(0xFF212033), RoundedCornerShape(12.dp))
                    .padding(start = 10.dp, top = 12.dp, end = 10.dp, bottom = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // As in the gender row, this write runs on each composition and resets the field's
                // text to mineInfo.name. A typed value survives the next composition only if the
                // view model's name has changed to match it.
                nicknameState.writeQuery(uiState.readUiState().mineInfo.name)
                // Each edit is written to nicknameState first and then passed to onNicknameChange.
                // The local write changes the field at once, while the view model's name is what
                // later compositions restore.
                BasicTextField(
                    value = nicknameState.value,
                    onValueChange = {
                        nicknameState.writeQuery(it)
                        viewModel.onNicknameChange(it)
                    },
                    modifier = Modifier.weight(1f).background(Color.Transparent),
                    textStyle = TextStyle(
                        color = Color.White
                    ),
                    cursorBrush = SolidColor(Color.White),
                    decorationBox = { innerTextField -> innerTextField() }
                )

                // The counter uses String length, which counts UTF-16 units: "小明" shows 2/20,
                // while an emoji outside the basic plane counts as 2. The 20 is only displayed
                // text in this label.
                Text(
                    "${nicknameState.value.length}/20",
                    color = Color(0xFFACA8B2),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = AppFonts.getAlibabaPuHuiTi(),
                    modifier = Modifier.width(50.dp)
                )
            }


            // 简介
            Spacer(modifier = Modifier.height(16.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(AppDrawables.IconResources.titleIcon()),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp).rotate(180f).graphicsLayer { scaleY = -1f }
                )
                Text(
                    "用户简介",
                    modifier = Modifier.padding(start = 4.dp),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = AppFonts.getAlibabaPuHuiTi()
                )
            }

            Spacer(modifier = Modifier.height(10.dp))

            // This is a fixed 100dp card. After 12dp of padding at the top and bottom, 76dp
            // remains for the 50dp field and the counter row beneath it.
            Column(
                modifier = Modifier.fillMaxWidth().height(100.dp)
                    .background(Color(0xFF212033), RoundedCornerShape(12.dp))
                    .padding(start = 10.dp, top = 12.dp, end = 10.dp, bottom = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Resets introState from mineInfo.introduction on each composition, in the same
                // way as the nickname.
                introState.writeInput(uiState.readUiState().mineInfo.introduction)
                // Unlike the nickname field, edits go only to onIntroChange and introState is not
                // written here. The visible text and the x/50 count therefore change only when a
                // later composition copies a new introduction into introState.
                BasicTextField(
                    value = introState.value,
                    onValueChange = { viewModel.onIntroChange(it) },
                    modifier = Modifier.fillMaxWidth().height(50.dp).background(Color.Transparent),
                    textStyle = TextStyle(
                        color = Color.White
                    ),
                    cursorBrush = SolidColor(Color.White),
                    decorationBox = { innerTextField -> innerTextField() }
                )

                Row(
                    modifier = Modifier.fillMaxWidth().align(Alignment.End),
                    horizontalArrangement = Arrangement.End
                ) {
                    // Counts introState's UTF-16 length against 50. For example, a 12-character
                    // introduction shows 12/50.
                    Text(
                        "${introState.value.length}/50",
                        color = Color(0xFFACA8B2),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = AppFonts.getAlibabaPuHuiTi(),
                        modifier = Modifier.padding(start = 4.dp)
                    )
                }
            }


            // 内容偏好
            Spacer(modifier = Modifier.height(16.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(AppDrawables.IconResources.titleIcon()),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp).rotate(180f).graphicsLayer { scaleY = -1f }
                )
                Text(
                    "内容偏好",
                    modifier = Modifier.padding(start = 4.dp),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = AppFonts.getAlibabaPuHuiTi()
                )
            }

            Spacer(modifier = Modifier.height(10.dp))

            // Tags wrap onto new lines, with 8dp gaps both between tags in a row and between rows.
            FlowRow(
                modifier = Modifier.fillMaxWidth()
                    .background(Color(0xFF212033), RoundedCornerShape(12.dp))
                    .padding(start = 10.dp, top = 12.dp, end = 10.dp, bottom = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The lambda returned by InterestTagsContent is called with this FlowRow's scope.
                // The cast to State<EditMineUiState> checks nothing at runtime because generic
                // types are erased; a wrong value type would only surface when a value is read, as
                // in readUiState. showDialog is passed in as expandedState, the same flag that
                // gates the preference sheet below.
                InterestTagsContent(
                    viewModel = viewModel,
                    uiState = uiState as State<EditMineUiState>,
                    expandedState = showDialog
                )(this)
            }


            // 显示选择弹窗
            if (showDialog.readBoolean()) {
                // Reads EditMineUiState once for this composition and hands the snapshot to the
                // sheet. Because the read happens during composition, a change to uiState
                // recomposes this branch and passes a fresh snapshot.
                val state = uiState.readUiState()
                // Dismiss and close both just hide the sheet without saving. Confirm
                // commits the selection (InterestFilterAction 0) and then hides the sheet.
                PreferenceBottomSheet(
                    viewModel = viewModel,
                    uiState = state,
                    onDismiss = { showDialog.openPopup(false) },
                    onAddTag = { showDialog.openPopup(false) },
                    onConfirm = {
                        InterestFilterAction(viewModel, showDialog, 0).invoke()
                        showDialog.openPopup(false)
                    }
                )
            }

        }
    }

    // Drawn from the Scaffold's content lambda, where the composable content can be called directly.
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The padding is forwarded unchanged. The lambda is built once per EditMineContent, so
        // every call composes the same content with this instance's holders.
        content(padding)
    }

}

// Reads and writes of the screen's state holders under the names this content calls them by.
private fun State<*>.readUiState() = value as EditMineUiState
/**
 * These are plain getters. Reading value during composition registers the read, so a change to the
 * holder recomposes the code that read it.
 */
private fun MutableState<String>.readString() = value
private fun MutableState<Boolean>.readBoolean() = value
/**
 * These three writers perform the same assignment. When called during composition, they replace
 * whatever the holder had, including text the user just typed.
 */
private fun MutableState<String>.writeTitle(text: String) { value = text }
private fun MutableState<String>.writeQuery(text: String) { value = text }
private fun MutableState<String>.writeInput(text: String) { value = text }
/**
 * Sets the preference sheet flag. Every call site in this content passes false, which hides the
 * sheet.
 */
private fun MutableState<Boolean>.openPopup(open: Boolean) { value = open }
