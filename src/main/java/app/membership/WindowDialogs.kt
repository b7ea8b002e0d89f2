/*
 * Fills the fields of three shared dialog view models that outside code places in the globals
 * here; while one is null, its show call does nothing. Each show call writes its fields first and
 * sets visible to true last, so a dialog appears already filled. Each call also overwrites the
 * callbacks, even with null, so none from an earlier dialog survive.
 */
package app.membership

import androidx.compose.ui.text.AnnotatedString
import com.dalmeren.phantombox.shared.ConfirmDialogViewModel
import com.dalmeren.phantombox.shared.GlobalWindowViewModel
import com.dalmeren.phantombox.shared.MyGlobalWindowViewModel

/** The app-wide dialogs: the view models that host them and the calls that fill and show them. */
object WindowDialogs {

// 全局变量
var globalWindowModel: GlobalWindowViewModel? = null

// 全局变量
var myGlobalWindowModel: MyGlobalWindowViewModel? = null

// 全局变量
var confirmDialogModel: ConfirmDialogViewModel? = null

/**
 * 显示覆盖确认弹窗
 */
@JvmStatic
fun showOverwriteConfirm(onConfirm: (() -> Unit)?) {
    // Title, texts and cancelable are fixed here; the caller supplies only the callback.
    confirmDialogModel?.apply {
        title.value = "已有编辑文本，是否继续AI生成？"
        content.value = "我们注意到你已文本框内输入了内容，AI生成操作将会覆盖它们，是否继续？"
        cancelText.value = "取消"
        confirmText.value = "继续随机生成"
        cancelable.value = true
        confirmAction.value = null
        cancelAction.value = onConfirm
        visible.value = true // 触发显示
    }
}

/**
 * 显示全局窗口
 */
@JvmStatic
fun showGlobalWindow(
    title: String,
    content: String,
    cancelable: Boolean = true,
    onConfirm: (() -> Unit)? = null,
    confirmText: String = "确定",
    onCancel: (() -> Unit)?,
    dismissible: Boolean = true
) {
    globalWindowModel?.apply {
        this.title.value = title
        this.message.value = content
        // The cancel label is fixed here, unlike showMyGlobalWindow, which takes it as cancelText.
        this.cancelText.value = "取消"
        this.cancelable.value = cancelable
        this.confirmText.value = confirmText
        this.dismissible.value = dismissible

        // 设置回调
        this.onConfirm.value = onConfirm
        // onCancel has no default, so every caller must pass it, even if only null.
        this.onCancel.value = onCancel

        // 显示窗口
        this.visible.value = true
    }
}

/**
 * 显示全局窗口
 */
@JvmStatic
fun showMyGlobalWindow(
    title: String,
    message: AnnotatedString, // 使用富文本
    progress: Int,
    maxProgress: Int,
    isIndeterminate: Boolean = true,
    cancelable: Boolean = true,
    cancelText: String = "取消",
    onCancel: (() -> Unit)? = null,
    confirmText: String = "确定",
    onConfirm: (() -> Unit)? = null
) {
    myGlobalWindowModel?.apply {
        this.title.value = title
        this.message.value = message  // 直接设置 AnnotatedString
        // progress and maxProgress are stored as given, with no check that one stays within the
        // other.
        this.progress.value = progress
        this.maxProgress.value = maxProgress
        this.indeterminate.value = isIndeterminate
        this.cancelable.value = cancelable
        this.cancelText.value = cancelText
        this.confirmText.value = confirmText
        // Always dismissible here; only showGlobalWindow lets the caller choose.
        this.dismissible.value = true

        // 设置回调
        this.onConfirm.value = onConfirm
        this.onCancel.value = onCancel

        // 显示窗口
        this.visible.value = true
    }
}

// 全局变量: the membership prompt's view model (held by app.common.TypefaceLoader's companion, out of the build)
var membershipViewModel: com.dalmeren.phantombox.shared.MembershipViewModel? = null
}
