/*
 * Builds the role-tag picker: a panel of chosen tags with delete icons and an add button, plus a
 * bottom sheet for editing the selection. CharacterTagSelector owns no tag list; it shows
 * selectedTags and reports changes through onTagAdded and onTagRemoved. TagSelectorBottomSheet
 * copies selectedTags into a working list that TagCategorySection (preset groups) and
 * CustomTagSection (user-made tags) change. On confirm, CharacterTagSelector compares that list
 * with selectedTags and fires one callback per difference. CustomTagSection opens
 * CustomTagInputDialog to create a label with customBool set to true and appends it to the working
 * list.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.dalmeren.phantombox.screens.createRole.CreatePersonLabel
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import app.resources.AppResources
import app.resources.addTagIcon
import app.resources.deleteTagIcon
import app.tracking.AppTheme
import upload.LabelGroup

/*
* 通用角色标签选择组件
* onTagAdded：用户选择标签的回调
* onTagRemoved：用户删除标签的回调
* modifier：外部可以决定这个选择器的宽度、边距、位置
* titleColor：标题文字颜色
* titleFontWeight：标题文字粗细
* titleFontSize：标题文字大小
* itemBackgroundColor：标签填充背景色
* itemTextColor：标签文字颜色
* itemBorderColor：标签边框颜色
* addButtonBackgroundColor：添加标签按钮的背景色
* addButtonTextColor：添加标签按钮的文字颜色
* tagOptions：允许外部自定义标签选项列表
* */


//界面逻辑：制作一个标签选择弹窗，提供固定标签和自定义标签以供选择

//在角色标签选择的弹窗中，该函数用于处理自定符标签相关的UI展示与交互
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CustomTagSection(
    labels: List<CreatePersonLabel>,
    onItemClick: (CreatePersonLabel) -> Unit,
    onAddTagClick: (CreatePersonLabel) -> Unit,
    // 自定义标签填充背景色
    customBackgroundColor: Color,
    // 自定义标签文字颜色
    customTextColor: Color,
    // 自定义标签边框颜色
    customBorderColor: Color,
    // 添加标签按钮的背景色
    addButtonBackgroundColor: Color,
    // 添加标签按钮的文字颜色
    addButtonTextColor: Color
) {
    // Only labels flagged customBool appear here; preset labels stay in their category grids.
    // Because labels is the sheet's working list, this section only shows custom tags that are
    // currently selected.
    val customTags = labels.filter { it.customBool }
    //控制自定义标签弹窗的显示的状态。remember管理弹窗开关，(mutable)State标记值发生变化时/值发生修改时，自动。刷新使用该值的UI
    var showCustomInput by remember { mutableStateOf(false) }

    //竖向排列 控制标签间距
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
    ) {
        //标题
        Text(
            text = "自定义标签",
            color = Color.White,
            fontSize = 14.sp, //同一个组件中可以写多个样式
            modifier = Modifier.padding(bottom = 16.dp), //仅用于修饰文本组件
            fontWeight = FontWeight.Bold,
            fontFamily = AppTheme.AppFontFamilies.getAlibabaPuHuiTi()
        )

        // The custom chips come first, and the add button always comes last in the same wrapping
        // row. With no custom tags, only the button shows.
        FlowRow( //实现多行标签的布局
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(11.dp),
            verticalArrangement = Arrangement.spacedBy(11.dp)
        ) {
            // The delete icon goes to onItemClick. The tag comes from the selected list, so the
            // sheet's toggle removes it.
            customTags.forEach { tag ->
                DeletableTagItem(
                    label = tag, //直接传递原数据
                    onDelete = { onItemClick(tag) }, //包装成函数
                    itemBackgroundColor = customBackgroundColor,
                    textColor = customTextColor,
                    itemBorderColor = customBorderColor
                )
            }

            //添加自定义标签按钮
            AddTagButton(
                onClick = { showCustomInput = true },
                backgroundColor = addButtonBackgroundColor,
                textColor = addButtonTextColor
            )
        }
    }

    //显示自定义输入弹窗
    if (showCustomInput) {
        // Stays composed only while showCustomInput is true, so its typed text is dropped on close
        // and each opening starts empty. onConfirm closes it here, and the dialog then calls
        // onDismiss as well; both set the same false state.
        CustomTagInputDialog(
            onDismiss = { showCustomInput = false },
            onConfirm = { name -> //弹窗中的实际参数
                onAddTagClick(CreatePersonLabel(name = name, customBool = true))
                showCustomInput = false
            }
        )
    }
}


// 标签选择 可删除标签 添加按钮
@Composable
fun SelectableTagItem(
    label: CreatePersonLabel,
    //是否已选中
    selected: Boolean,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // Selected chips use the same purple for fill and border. Unselected chips get a dark fill
    // with a lighter border, so only the selected state changes color.
    val backgroundColor = if (selected) Color(0xFFAB64FF) else Color(0xFF212033)
    val textColor = Color.White
    val borderColor = if (selected) Color(0xFFAB64FF) else Color(0xFF36354F)

    //监控按钮等组件的状态
    val interactionSource = remember { MutableInteractionSource() }

    //独立点击效果控制
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .background(backgroundColor, RoundedCornerShape(16.dp))
            .border(1.dp, borderColor, RoundedCornerShape(16.dp))
            .clickable(
                enabled = enabled,
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    if (selected || enabled) onClick()
                }
            )
            .padding(horizontal = 12.dp, vertical = 6.dp)
    ) {
        // Held to one line with an ellipsis, so a long name cannot make the chip wrap inside the
        // FlowRow.
        Text(
            text = label.name,
            color = textColor,
            fontFamily = AppTheme.AppFontFamilies.getAlibabaPuHuiTi(),
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * Modal text prompt for a custom tag name, capped at 20 characters. onConfirm receives the raw
 * text only when it is not blank. Tapping outside or pressing back only hides the keyboard and
 * clears focus, so the dialog stays until Cancel or Confirm runs the caller's callbacks.
 */
@Composable
fun CustomTagInputDialog(
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
) {
    // 该组件的状态
    var customTagText by remember { mutableStateOf("") }
    // 在弹窗内容中取得，点击弹窗外部时用于收起键盘并清除焦点
    var focusManager: FocusManager? = null
    // Both stay null until the dialog content first composes, which is why the dismiss handler
    // uses safe calls.
    var keyboardController: SoftwareKeyboardController? = null

    // usePlatformDefaultWidth = false lets the content span the window. The visible card is then
    // limited to 90% of the width by the inner Box.
    Dialog(
        onDismissRequest = {
            keyboardController?.hide()
            focusManager?.clearFocus()
        },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // Assigned again on each composition of the dialog content. The dismiss lambda reads the
        // captured variables when it fires, so it uses the latest values.
        focusManager = LocalFocusManager.current
        keyboardController = LocalSoftwareKeyboardController.current

        //输入表框 全屏尺寸，边距，毛玻璃效果，整体布局
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp)
        ) {
            //边框
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.9f)
                    // 为了配合阴影的圆角，我们需要在 Box 上面加上 clip 进行切割，然后套一层 border
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color.Transparent)
                    // 加上有颜色的 shadow (阴影)
                    .shadow(
                        elevation = 8.dp,
                        shape = RoundedCornerShape(16.dp),
                        //这是阴影的颜色
                        ambientColor = Color(0xCCF9F9F9),
                        spotColor = Color(0xCCF9F9F9),
                    )
                    // 0.4dp 内边距
                    .padding(0.4.dp)
                    // 加上 0.4dp 发光边框
                    .border(
                        BorderStroke(
                            0.4.dp,
                            Color(0xFFCCCCCC)
                        ),
                        shape = RoundedCornerShape(16.dp) // 注意这里一定要和上面的相匹配或者大于
                    )
            ) {
                //输入框背景
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(16.dp))
                        .background(
                            brush = Brush.verticalGradient(
                                colors = listOf(
                                    Color.White.copy(alpha = 0.2f), // 顶部白色半透明
                                    Color.White.copy(alpha = 0.2f)  // 底部白色半透明
                                )
                            ),
                            shape = RoundedCornerShape(16.dp)  // 圆角
                        )
                        .blur(
                            radius = 2.dp,       // 关键：控制毛玻璃模糊程度
                            edgeTreatment = BlurredEdgeTreatment.Unbounded // 背景边缘处理方式
                        )
                        .border(
                            width = 1.5.dp,  // 关键：边框粗细（合并光影+分割线效果）
                            color = Color(0xFFCCCCCC),
                            shape = RoundedCornerShape(16.dp)
                        )
                        .padding(20.dp)
                ) {
                    //弹窗文字
                    Text(
                        text = "自定义角色标签",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp),
                        textAlign = TextAlign.Center,
                        color = Color(0xFFF9F9F9),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppTheme.AppFontFamilies.getAlibabaPuHuiTi(),
                    )
                    //输入框
                    BasicTextField(
                        value = customTagText,
                        onValueChange = { if (it.length <= 20) customTagText = it }, // 限制输入长度

                        //输入框样式
                        textStyle = TextStyle(
                            color = Color.White,
                            fontSize = 14.sp,
                            fontFamily = AppTheme.AppFontFamilies.getAlibabaPuHuiTi(),
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(37.dp)
                            .background(Color(0xFF363140), RoundedCornerShape(12.dp))
                            .padding(10.dp, 12.dp),
                        singleLine = true, // 限制为单行输入
                        maxLines = 1, // 严格一行
                        decorationBox = { innerTextField ->
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.CenterStart
                            ) {
                                // The hint is drawn only while the text is empty. innerTextField
                                // is still drawn after it, so the cursor sits on top of the hint.
                                if (customTagText.isEmpty()) {
                                    //提示文本
                                    Text(
                                        text = "请输入标签",
                                        color = Color(0xFF95969F),
                                        fontFamily = AppTheme.AppFontFamilies.getAlibabaPuHuiTi()
                                    )
                                }
                                // Must always be called, otherwise the field shows no text or
                                // cursor.
                                innerTextField()
                            }
                        }
                    )

                    //字符数和按钮的布局
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically //垂直对齐
                    ) {
                        // Counts UTF-16 chars through String.length, so a character outside the
                        // basic plane, such as many emoji, counts as 2 toward the 20. An edit or
                        // paste that would exceed 20 is rejected whole, not trimmed.
                        Text(
                            text = "${customTagText.length}/20",
                            color = Color(0xFFBABAC2),
                            fontSize = 10.sp,
                            fontFamily = AppTheme.AppFontFamilies.getAlibabaPuHuiTi()
                        )
                        //按钮
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(12.dp) //两个按钮之间的横向距离
                        ) {
                            // Cancel just calls onDismiss. The typed text is not cleared here; it
                            // is lost when the caller removes the dialog.
                            Box(
                                contentAlignment = Alignment.Center,
                                modifier = Modifier
                                    .width(60.dp)
                                    .height(28.dp)
                                    .clickable(onClick = { onDismiss() })
                                    .background(
                                        color = Color(0x00000000),
                                        shape = RoundedCornerShape(8.dp)
                                    )
                            ) {
                                // Cancel has a transparent fill, so only its label shows.
                                Text(
                                    text = "取消",
                                    color = Color(0xFFF9F9F9),
                                    fontFamily = AppTheme.AppFontFamilies.getAlibabaPuHuiTi()
                                )
                            }

                            // Tappable only when the text has a non-whitespace char: "   " cannot
                            // be confirmed, but "  a " is passed on with its spaces intact.
                            Box(
                                contentAlignment = Alignment.Center,
                                modifier = Modifier
                                    .width(72.dp)
                                    .height(28.dp)
                                    .clickable(enabled = customTagText.isNotBlank()) {
                                        // onConfirm runs before onDismiss, so the caller has the
                                        // name before it closes the dialog.
                                        onConfirm(customTagText) //只有确认才回调
                                        onDismiss()
                                        // Clears the field in case the caller keeps the dialog
                                        // composed; CustomTagSection removes it, which drops this
                                        // state anyway.
                                        customTagText = ""
                                    }
                                    .background(
                                        color = Color(0xFF7579A6),
                                        shape = RoundedCornerShape(8.dp)
                                    )
                            ) {
                                // Confirm stays drawn in the same color even while its click is
                                // disabled by blank text.
                                Text(
                                    text = "确认",
                                    color = Color(0xFFF9F9F9),
                                    fontFamily = AppTheme.AppFontFamilies.getAlibabaPuHuiTi()
                                )
                            }
                        }
                    }
                }
            }

        }
    }
}

//选择标签弹窗的标签分类部分
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TagCategorySection(
    group: LabelGroup,
    selectedLabels: List<CreatePersonLabel>,
    onSelectLabel: (CreatePersonLabel) -> Unit,
    onDismissLabel: (CreatePersonLabel) -> Unit
) {
    //标签属性部分布局
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
    ) {
        //标签分类的名称
        Text(
            text = group.title,
            color = Color.White,
            fontSize = 14.sp,
            modifier = Modifier.padding(bottom = 13.dp), //仅用于修饰组件
            fontWeight = FontWeight.Bold,
            fontFamily = AppTheme.AppFontFamilies.getAlibabaPuHuiTi()
        )
        //标签属性布局
        FlowRow( //自适应布局
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(11.dp),
            verticalArrangement = Arrangement.spacedBy(11.dp)
        ) {
            //将传进来的group.labels里面的每个对象赋值给tag,再使用tag逐个传递对应的数据
            group.labels.forEach { tag ->
                val isSelected = selectedLabels.contains(tag)
                // enabled is left at its default of true, so every preset tag can be tapped.
                // isSelected decides whether a tap removes or adds it.
                SelectableTagItem(
                    label = tag,
                    selected = isSelected,
                    onClick = {
                        if (isSelected) onDismissLabel(tag)
                        else onSelectLabel(tag)
                    }
                )
            }
        }
    }
}

//标签选择区域
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CharacterTagSelector(
    // 未使用的图标资源
    icon: DrawableResource,
    // 标签选择区域
    selectedTags: List<CreatePersonLabel>,
    // 选择标签时
    onTagAdded: (CreatePersonLabel) -> Unit,
    // 删除标签时
    onTagRemoved: (CreatePersonLabel) -> Unit,
    modifier: Modifier = Modifier,
    // 标题文字色
    titleColor: Color = Color.White,
    // 标题文字粗细：FontWeight.Normal、FontWeight.Bold
    titleFontWeight: FontWeight = FontWeight.W500,
    // 标题文字大小
    titleFontSize: Int = 16,
    // 标签填充背景色
    itemBackgroundColor: Color = Color(0xFFAB64FF),
    // 标签文字颜色
    itemTextColor: Color = Color.White,
    // 标签边框颜色
    itemBorderColor: Color = Color(0xFFAB64FF),
    // 标签文字大小
    itemFontSize: Int = 14,
    // 添加标签按钮的背景色
    addButtonBackgroundColor: Color = Color(0xFF191826),
    // 添加标签按钮的文字颜色
    addButtonTextColor: Color = Color(0xFF757B89),
    //所有可选择的标签分类
    tagOptions: List<LabelGroup>,
) {
    // 底部抽屉弹窗用来控制标签选择弹窗的显示与隐藏
    var showTagSheet by remember { mutableStateOf(false) }

    // The title row sits above a rounded dark panel that holds the chosen tags and the add button.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 标题区域
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.padding(bottom = 10.dp)
        ) {
            // Size comes from titleFontSize as a plain Int turned into sp. For example, the
            // default 16 gives 16.sp.
            Text(
                text = "角色标签",
                color = titleColor,
                fontSize = titleFontSize.sp,
                fontWeight = titleFontWeight,
                fontFamily = AppTheme.AppFontFamilies.getAlibabaPuHuiTi()
            )
        }

        //角色标签区域
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFF212033), RoundedCornerShape(12.dp))
                .padding(horizontal = 10.dp, vertical = 12.dp)
        ) {
            // Chips wrap to new lines with 8dp between them across and 7dp between rows.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(7.dp)
            ) {
                // Deleting here calls onTagRemoved at once without opening the sheet. The chip
                // only disappears when the caller passes an updated selectedTags.
                selectedTags.forEach { tag ->
                    DeletableTagItem(
                        label = tag,
                        onDelete = {
                            onTagRemoved(tag)
                        },

                        itemBackgroundColor = itemBackgroundColor,
                        textColor = itemTextColor,
                        itemBorderColor = itemBorderColor
                    )
                }

                // 添加标签按钮
                AddTagButton(
                    onClick = { showTagSheet = true },
                    backgroundColor = addButtonBackgroundColor,
                    textColor = addButtonTextColor
                )
            }
        }
    }

    //底部弹窗标签选择器
    if (showTagSheet) {
        // Composed only while showTagSheet is true, so the sheet's working list is seeded again
        // from selectedTags each time it opens.
        TagSelectorBottomSheet(
            onDismiss = { showTagSheet = false },
            selectedTags = selectedTags,  //传递已选标签
            tagsList = tagOptions,
            onConfirm = { newSelected ->
                val removedTags = selectedTags.filterNot { it in newSelected }   // 取消的标签
                val addedTags = newSelected.filterNot { it in selectedTags }     // 新选中的标签


                removedTags.forEach { onTagRemoved(it) }     // 触发移除回调
                addedTags.forEach { onTagAdded(it) }         // 触发添加回调
            }
        )
    }
}

//标签选择弹窗内的标签内容部分（使用 ModalBottomSheet 实现底部弹窗）
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TagSelectorBottomSheet(
    onDismiss: () -> Unit,
    onConfirm: (List<CreatePersonLabel>) -> Unit,
    selectedTags: List<CreatePersonLabel>,//已选择的标签
    tagsList: List<LabelGroup> //可供选择的标签分类
) {

    // 不完全展开 全屏展开
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Scope for sheetState.hide(), which suspends until the sheet has slid away.
    val coroutineScope = rememberCoroutineScope()

    //状态确定
    var selectedLabels by remember { mutableStateOf(selectedTags) } //存储选中的标签
    var newLabelInput by remember { mutableStateOf("") } //存储新标签输入框的值

    // 弹窗内容
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = Color(0xFF191826), // 底部弹窗的背景颜色
        contentColor = Color.White, //内容颜色
        scrimColor = Color.Black.copy(alpha = 0.85f), // 黑色，alpha 0.85
        dragHandle = null
    ) {
        // Lets long category lists scroll inside the fully expanded sheet.
        val scrollState = rememberScrollState()

        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(horizontal = 12.dp, vertical = 16.dp)
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            //按钮区域（取消-标签库-确认）
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 20.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                //取消
                Row(
                    modifier = Modifier
                        .width(60.dp)
                        .height(28.dp)
                        .clickable(onClick = {
                            coroutineScope.launch {
                                // Hides and then closes without calling onConfirm, so the working
                                // selection is dropped. A swipe down or a scrim tap goes to
                                // onDismiss directly with the same result.
                                sheetState.hide()
                                onDismiss()
                            }
                        })
                        .background(
                            color = Color(0x00000000),
                            shape = RoundedCornerShape(8.dp)
                        )
                        .padding(horizontal = 8.dp, vertical = 6.dp)
                        .wrapContentSize(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Cancel has a transparent fill, so only its label shows.
                    Text(
                        text = "取消",
                        color = Color(0xFFF9F9F9),
                        fontFamily = AppTheme.AppFontFamilies.getAlibabaPuHuiTi()
                    )
                }

                //标签库
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Centered between Cancel and Confirm by the parent row's SpaceBetween
                    // arrangement.
                    Text(
                        text = "标签库",
                        color = Color.White,
                        fontWeight = FontWeight.Bold,
                        fontSize = 18.sp,
                        fontFamily = AppTheme.AppFontFamilies.getAlibabaPuHuiTi()
                    )
                }

                //确认
                Row(
                    modifier = Modifier
                        .width(72.dp)
                        .height(28.dp)
                        .clickable(onClick = {
                            coroutineScope.launch {
                                // The sheet animates out first. onDismiss and onConfirm then run
                                // back to back with no suspension between them, so onConfirm still
                                // runs before the parent recomposes. selectedLabels is read at
                                // that moment, so it holds the current working list.
                                sheetState.hide()
                                onDismiss()
                                onConfirm(selectedLabels)
                            }
                        })
                        .background(
                            color = Color(0xFF5C5489),
                            shape = RoundedCornerShape(8.dp)
                        )
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "确认",
                        color = Color(0xFFF9F9F9),
                        fontFamily = AppTheme.AppFontFamilies.getAlibabaPuHuiTi()
                    )
                }
            }


            //自定义标签系统
            CustomTagSection(
                labels = selectedLabels,
                onItemClick = { label ->
                    if (label in selectedLabels) {
                        // List minus removes only the first equal item, so a name added twice
                        // stays once after one delete.
                        selectedLabels = selectedLabels - label //已选中->取消选中
                    } else {
                        // Adds to the end, so the chip shows after the existing custom tags.
                        selectedLabels = selectedLabels + label //未选中->选中
                    }
                },

                onAddTagClick = { label ->
                    selectedLabels = selectedLabels + label //点击添加按钮时，新标签添加到已选列表

                },

                customBackgroundColor = Color(0xFFAB64FF),
                customTextColor = Color.White,
                customBorderColor = Color(0xFFAB64FF),
                addButtonBackgroundColor = Color(0xFF212033),
                addButtonTextColor = Color(0xFF757B89)
            )

            // Separates the custom tag section from the first preset category.
            Spacer(modifier = Modifier.height(12.dp))

            //渲染每个标签分类和标签
            tagsList.forEach { group ->
                TagCategorySection(
                    group = group,
                    selectedLabels = selectedLabels,
                    onSelectLabel = { label ->
                        selectedLabels = selectedLabels + label //选中标签，添加到已选列表
                    },
                    onDismissLabel = { label ->
                        selectedLabels = selectedLabels - label
                    }
                )
                // 11dp gap after every category, including the last, followed by the 24dp bottom
                // gap.
                Spacer(modifier = Modifier.height(11.dp))
            }

            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

// 添加标签按钮
@Composable
fun AddTagButton(
    onClick: () -> Unit,
    backgroundColor: Color,
    textColor: Color
) {
    // A dedicated interaction source with indication = null means taps show no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // Background comes before clickable, so the whole rounded area, padding included, takes taps.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier.background(backgroundColor, RoundedCornerShape(16.dp))

            .clickable(
                indication = null,
                interactionSource = interactionSource,
                onClick = onClick
            )
            .padding(horizontal = 12.dp, vertical = 6.dp)
    ) {
        // 内容：图标 + 文字
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // The icon is fixed at 8dp square whatever the text size is.
            Image(
                painter = painterResource(AppResources.DrawableResources.addTagIcon),
                contentDescription = "添加标签",
                modifier = Modifier
                    .width(8.dp)
                    .height(8.dp)
            )
            // The Row's 4dp spacing plus this 4dp start padding puts 8dp between the icon and the
            // text.
            Text(
                text = "添加标签",
                modifier = Modifier.padding(start = 4.dp),
                style = TextStyle(
                    color = textColor,
                    fontSize = 14.sp,
                    fontFamily = AppTheme.AppFontFamilies.getAlibabaPuHuiTi()
                )
            )
        }
    }
}

//可删除标签组件
@Composable
fun DeletableTagItem(
    label: CreatePersonLabel,
    onDelete: () -> Unit,
    // 标签填充背景色
    itemBackgroundColor: Color,
    // 标签文字颜色
    textColor: Color,
    // 标签边框颜色
    itemBorderColor: Color
) {
    // A fully transparent border color gives a 0dp border, so the chip loses the 1dp outline. Any
    // other color draws 1dp.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .background(itemBackgroundColor, RoundedCornerShape(16.dp))
            .border(
                if (itemBorderColor == Color.Transparent) 0.dp else 1.dp,
                itemBorderColor,
                RoundedCornerShape(16.dp)
            )
            .padding(horizontal = 12.dp, vertical = 6.dp)
    ) {
        // Only the 10dp delete icon takes taps; the rest of the chip does not respond to clicks.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            //标签文字
            Text(
                text = label.name,
                color = textColor,
                fontFamily = AppTheme.AppFontFamilies.getAlibabaPuHuiTi(),
                fontSize = 14.sp,
                modifier = Modifier.padding(end = 8.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            //删除按钮
            Image(
                painter = painterResource(AppResources.DrawableResources.deleteTagIcon),
                contentDescription = "删除标签",
                modifier = Modifier.width(10.dp).height(10.dp)
                    .clickable(onClick = onDelete)
            )
        }
    }
}
