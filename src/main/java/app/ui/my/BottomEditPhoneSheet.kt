/*
 * Shows the content of a bottom sheet for changing a phone number: a close icon, a mirrored-icon
 * title, an old-number section and a new-number section, a confirm button and an agreement row.
 * Each section has a number field and a code field, and its code field has a send label driven by
 * its own countdown. The caller owns all six MutableState values. This composable reads them for
 * display and passes the same objects to the view-model helpers, so anything those helpers write
 * shows up on the next recomposition. Field edits go through AccountSettingsFieldCallback with
 * indexes 0 to 3, code requests through AccountFieldChangeAction with 0 or 1, and the confirm and
 * agreement actions through AccountSettingsAction with 2 and 3.
 */
package app.ui.my

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.dalmeren.phantombox.screens.my.AccountSettingsViewModel

import org.jetbrains.compose.resources.painterResource
import app.home.ui.NavigationActionFunction
import app.tracking.AppTheme
import app.resources.AppResources

/**
 * 修改手机号底部弹窗内容
 */
@Composable
fun BottomEditPhoneSheet(
    viewModel: AccountSettingsViewModel,
    phone: MutableState<String>,
    code: MutableState<String>,
    codeCountdown: MutableState<Int>,

    newPhone: MutableState<String>,
    newCode: MutableState<String>,
    newCodeCountdown: MutableState<Int>,
    navController: NavController,
    onDismiss: () -> Unit
) {
    // Children of a Box stack in declaration order, so the column is drawn above the close image.
    // The image's TopEnd alignment with an offset of -16dp x and 16dp y places it 16dp in from the
    // top-right corner, matching the column's start, top and end padding.
    Box(
        modifier = Modifier
            .fillMaxWidth()
    ) {

        // 关闭按钮
        Image(
            painter = painterResource(AppResources.ImageResources2.对勾),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.TopEnd)
                .offset(x = -16.dp, y = 16.dp)
                .clickable { onDismiss() },
        )


        // Padding is 16dp on the top and sides and 24dp at the bottom, so the confirm button and
        // agreement row sit a little farther from the sheet's lower edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 24.dp
                )) {
            // The title row centers its three children as one group: the warning drawable, the
            // title text, then the same drawable flipped.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
                modifier = Modifier
                    .fillMaxWidth()) {


                // 标题装饰图
                Image(
                    painter = painterResource(AppResources.DrawableResources.警告),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                )
                // The 4dp horizontal padding is the only gap between the title and its two side
                // images.
                Text(
                    text = "修改手机号",
                    modifier = Modifier.padding(horizontal = 4.dp),
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi())


                // This image uses the same drawable and size as the one before the title, so the
                // title reads as framed by a symmetric pair.
                Image(
                    painter = painterResource(AppResources.DrawableResources.警告),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp).graphicsLayer {
                        // graphicsLayer applies the rotation only when drawing, so the image keeps
                        // its 24dp layout box and the row's centering is unchanged.
                        rotationY = 180f       // 水平镜像
                    },
                )
            }

            // This fixed gap separates the title row from the input group. The group adds 8dp more
            // through its own top padding.
            Spacer(modifier = Modifier.height(20.dp))

            // The inner column holds the four input rows in order: old number, old code, new
            // number, new code.
            Column(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 10.dp),
                horizontalAlignment = Alignment.CenterHorizontally) {

                // Modifier order matters here. clip comes before background so the fill takes the
                // 16dp rounded shape, and padding comes after background so the 20dp inset moves
                // the content without shrinking the fill. 0x1AFFFFFF is white at alpha 0x1A, about
                // 10% opacity.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(color = Color(0x1AFFFFFF))
                        .padding(horizontal = 20.dp)
                ) {

                    // weight(1f) gives the field all the row width left over. Index 0 tells
                    // AccountSettingsFieldCallback that this edit belongs to the old number. The
                    // decorationBox must always call innerTextField, or the typed text and cursor
                    // would not appear.
                    BasicTextField(
                        modifier = Modifier
                            .background(color = Color.Transparent)
                            .weight(1f),
                        value = phone.value,
                        onValueChange = AccountSettingsFieldCallback(viewModel, phone, 0),
                        textStyle = TextStyle(color = Color.White),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number
                        ),
                        cursorBrush = SolidColor(Color.White),
                        decorationBox = { innerTextField ->
                            if (phone.value.isEmpty()) {
                                // The placeholder is drawn in the same box as the inner field, so
                                // it vanishes as soon as phone.value holds its first character and
                                // returns when the field is cleared.
                                Text(
                                    text = "请输入旧的手机号",
                                    color = Color.White
                                )
                            }
                            innerTextField()
                        },
                    )
                }

                // Each input row is separated from the next by the same 20dp gap.
                Spacer(modifier = Modifier.height(20.dp))

                // Unlike the old-number row, this row shares its width between the code field and
                // the send label. The label keeps its natural width and the weighted field takes
                // the rest.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(color = Color(0x1AFFFFFF))
                        .padding(horizontal = 20.dp)
                ) {

                    // KeyboardType.Number only picks the soft keyboard. Pasted or hardware input
                    // can still put any characters into code.value; the callback keeps 4 at most.
                    BasicTextField(
                        modifier = Modifier.weight(1f)
                            .background(color = Color.Transparent),
                        value = code.value,
                        onValueChange = AccountSettingsFieldCallback(viewModel, code, 1),
                        textStyle = TextStyle(color = Color.White),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number
                        ),
                        cursorBrush = SolidColor(Color.White),
                        decorationBox = { innerTextField ->
                            if (code.value.isEmpty()) {
                                // This placeholder is the same one used in the new-number code
                                // row; only the backing state differs.
                                Text(
                                    text = "请输入验证码",
                                    color = Color.White
                                )
                            }
                            innerTextField()
                        },
                    )

                    // A countdown of 0 means idle and shows "获取验证码". Any other value, e.g. 5,
                    // shows "重新发送(5)", so the label updates as the view model's countdown changes it.
                    Text(
                        text = if(codeCountdown.value == 0) "获取验证码" else "重新发送(${codeCountdown.value})",
                        color = Color(0xFF404040),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),


                        modifier = Modifier
                            .padding(start = 4.dp, end = 4.dp)
                            .clickable {
                                // The countdown starts before the request is sent, so it runs
                                // whatever the request's outcome.
                                // phone.value is read at tap time, so an empty number gets the
                                // view model's toast; a running countdown sends nothing.
                                AccountFieldChangeAction(viewModel, codeCountdown, phone, 0).invoke()
                            },

                        lineHeight = 22.sp,
                    )
                }


                // This gap sits between the old-number section and the new-number section.
                Spacer(modifier = Modifier.height(20.dp))

                // The new-number row repeats the old-number row's shape and colors, so both
                // sections look the same.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(color = Color(0x1AFFFFFF))
                        .padding(horizontal = 20.dp)
                ) {

                    // Like the old-number field, every edit here goes to the view model (11 digits at most).
                    BasicTextField(
                        modifier = Modifier.weight(1f)
                            .background(color = Color.Transparent),
                        value = newPhone.value,
                        onValueChange = AccountSettingsFieldCallback(viewModel, newPhone, 2),
                        textStyle = TextStyle(color = Color.White),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number
                        ),
                        cursorBrush = SolidColor(Color.White),
                        decorationBox = { innerTextField ->
                            if (newPhone.value.isEmpty()) {
                                // The placeholder shows only while newPhone.value is empty.
                                Text(
                                    text = "请输入新的手机号",
                                    color = Color.White
                                )
                            }
                            innerTextField()
                        },
                    )
                }


                // This is the last gap inside the input group. The group's 10dp bottom padding
                // follows the row below.
                Spacer(modifier = Modifier.height(20.dp))

                // This row mirrors the old code row but is wired to newCode, newCodeCountdown and
                // newPhone. A request here therefore never reads or changes the old number's
                // countdown.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(color = Color(0x1AFFFFFF))
                        .padding(horizontal = 20.dp)
                ) {

                    // Index 3 marks this edit as the new code. The old code field uses 1, so the
                    // two code fields are told apart even though they look the same.
                    BasicTextField(
                        modifier = Modifier.weight(1f)
                            .background(color = Color.Transparent),
                        value = newCode.value,
                        onValueChange = AccountSettingsFieldCallback(viewModel, newCode, 3),
                        textStyle = TextStyle(color = Color.White),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number
                        ),
                        cursorBrush = SolidColor(Color.White),
                        decorationBox = { innerTextField ->
                            if (newCode.value.isEmpty()) {
                                // The placeholder depends on newCode.value alone, so it does not
                                // change while the old code field is being edited.
                                Text(
                                    text = "请输入验证码",
                                    color = Color.White
                                )
                            }
                            innerTextField()
                        },
                    )

                    // The same rule as the old code label applies: 0 shows "获取验证码". Any other
                    // value, e.g. 30, shows "重新发送(30)", read from newCodeCountdown.
                    Text(
                        text = if(newCodeCountdown.value == 0) "获取验证码" else "重新发送(${newCodeCountdown.value})",
                        color = Color(0xFF404040),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),


                        modifier = Modifier
                            .padding(start = 4.dp, end = 4.dp)
                            .clickable {
                                // The action is built and invoked inside the click lambda, so each
                                // tap passes the current state objects. Index 1 separates this
                                // request from the old-number one, which passes 0 with
                                // codeCountdown and phone.
                                AccountFieldChangeAction(viewModel, newCodeCountdown, newPhone, 1).invoke()
                            },

                        lineHeight = 22.sp,
                    )
                }
            }


            // This 40dp gap is the widest in the sheet. It sets the confirm button apart from the
            // input group.
            Spacer(modifier = Modifier.height(40.dp))

            // The gradient is painted by the background modifier behind the button, using the same
            // 16dp shape as the button so its corners line up. onClick receives whatever
            // AccountSettingsAction(viewModel, 2) returns, evaluated during composition, not a new
            // action on each tap as with the send labels.
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .alpha(1f)
                    .background(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                Color(0xFFD07CFF),
                                Color(0xFFA963FF)
                            )
                        ),  // 渐变色
                        shape = RoundedCornerShape(16.dp)          // 圆角
                    ),
                onClick = AccountSettingsAction(viewModel, 2),

                shape = RoundedCornerShape(16.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent,  // 设置为透明，以便渐变色生效
                    contentColor = Color.White,          // 文字颜色
                )
            ) {
                // The text sets white explicitly and the app font through its style, so it does
                // not rely on the button's contentColor alone.
                Text(
                    "确定",
                    color = Color.White,
                    style = TextStyle(fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi())
                )
            }

            // A 9dp gap keeps the agreement row close under the button.
            Spacer(modifier = Modifier.height(9.dp))

            // 协议勾选行
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = AccountSettingsAction(viewModel, 3))
            ) {
                // The check image only reflects uiState.isAgree. All changes go through
                // AccountSettingsAction 3 from the row or its label.
                if (viewModel.uiState.collectAsState().value.isAgree) {
                    // collectAsState subscribes while composing, so each new uiState emission
                    // recomposes this scope and swaps between the checked and unchecked images.
                    Image(
                        painter = painterResource(AppResources.ImageResources3.checked),
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                    )
                } else {
                    // Both images are 14dp, so toggling the agreement does not shift the labels
                    // beside them.
                    Image(
                        painter = painterResource(AppResources.ImageResources2.unchecked),
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                    )
                }

                // The 6dp spacer holds the fixed gap between the check image and the labels.
                Spacer(modifier = Modifier.width(6.dp))

                // The nested row keeps the two labels together as one vertically centered group
                // after the spacer.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // This label has its own clickable calling AccountSettingsAction 3. The innermost
                    // clickable takes the tap, so tapping here toggles once, not twice with the
                    // row.
                    Text(
                        text = "阅读并同意",
                        modifier = Modifier.clickable(onClick = AccountSettingsAction(viewModel, 3)),
                        color = Color.White,
                        fontSize = 14.sp,
                    )
                    // This text's own clickable takes the tap, so tapping the agreement title
                    // opens its article without toggling the checkbox.
                    Text(
                        text = "《协议名称》",
                        modifier = Modifier.clickable(onClick = NavigationActionFunction(navController, 25)),
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                    )
                }
            }
        }

    }
}
