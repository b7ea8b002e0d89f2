/*
 * Shows a custom styled Android Toast. initialize stores the application Context and a weak
 * reference to the Activity found by unwrapping the given Context; show returns silently until
 * initialize has run. show builds a rounded grey TextView, maps the duration and gravity enums to
 * Toast values, and uses a keyboard height to lift BOTTOM and CENTER toasts. That height comes
 * from the live Activity window while the Activity is still reachable, and the caller's
 * keyboardHeight argument is used only when it is not.
 */
package com.dalmeren.phantombox.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import java.lang.ref.WeakReference

/**
 * Holds the application Context of the last initialize call, and its Activity weakly;
 * show does nothing until initialize has been called.
 */
object NativeToast {
    /**
     * The application Context, which lives as long as this object.
     */
    @SuppressLint("StaticFieldLeak")
    private var context: Context? = null
    /** The Activity, for the keyboard height; held weakly so a destroyed one can be collected. */
    private var activityRef: WeakReference<Activity>? = null

    fun initialize(context: Context) {
        // Keeping the application Context stops the object from pinning a short-lived Context;
        // each later call replaces both fields.
        this.context = context.applicationContext ?: context
        // When no Activity is found in the wrapper chain, the reference is null and
        // getKeyboardHeight falls back to the passed height.
        activityRef = context.findActivity()?.let { WeakReference(it) }
    }



    fun show(
        text: String,
        duration: ToastDuration = ToastDuration.SHORT,
        position: ToastGravity = ToastGravity.BOTTOM,
        keyboardHeight:Int=0,
    ) {
        val context = this.context ?: return  // 不用强转，直接判断 null
        val toastDuration = when (duration) {
            ToastDuration.SHORT -> Toast.LENGTH_SHORT
            ToastDuration.LONG -> Toast.LENGTH_LONG
        }

        // 创建自定义 TextView
        val textView = TextView(context).apply {
            this.text = text
            setTextColor(Color.WHITE)
            textSize = 14f
            setPadding(30, 30, 30, 30)
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#67666D"))  // 背景颜色
                cornerRadius = 24f  // 圆角
            }
        }

        val toast = Toast(context).apply {
            view = textView
            this.duration = toastDuration
            println("keyboardHeight1-1 $keyboardHeight")
            val keyboardHeightChange:Int = getKeyboardHeight(context,keyboardHeight)
            println("keyboardHeight2-1 $keyboardHeightChange")

            // Offsets are in pixels: TOP uses 100; with a 600 keyboard, BOTTOM gets a yOffset of
            // 650 and CENTER gets -300; with no keyboard, BOTTOM uses 100 and CENTER uses 0.
            when (position) {
                ToastGravity.TOP ->
                    setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 100)
                ToastGravity.CENTER ->
                    setGravity(Gravity.CENTER or Gravity.CENTER_HORIZONTAL, 0, 
                        // 如果有键盘高度，根据键盘高度稍微调整位置，否则不偏移
                        if (keyboardHeightChange > 0) -keyboardHeightChange / 2 else 0
                    )
                ToastGravity.BOTTOM ->
                    setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 
                        // 如果有键盘高度，显示在键盘上方，否则使用默认位置
                        if (keyboardHeightChange > 0) keyboardHeightChange + 50 else 100
                    )
            }
        }

        toast.show()
    }
    //region :: Keyboard Height
    private fun getKeyboardHeight(context: Context, inputKeyboardHeight:Int?=null): Int {
        println("$context")
        // 尝试从 context 找到 Activity
        val activity = activityRef?.get()
        if (activity == null) {
            // 如果找不到 Activity，如果有外部传入的 inputKeyboardHeight，直接返回它
            return inputKeyboardHeight ?: 0
        }

        // On API 30 and above, the IME inset bottom of the decor view is used; it is 0 when the
        // keyboard is hidden or when rootWindowInsets is null because the view is not attached.
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            val insets = activity.window.decorView.rootWindowInsets?.getInsets(android.view.WindowInsets.Type.ime())
            insets?.bottom ?: 0
        } else {
            val rootView = activity.window.decorView
            val rect = android.graphics.Rect()
            rootView.getWindowVisibleDisplayFrame(rect)
            val screenHeight = rootView.height
            // Older versions infer the keyboard from how far the visible frame falls short of the
            // root height: root 2000 with visible bottom 1300 gives 700, which is above the 300
            // threshold (15%), so 700 is returned, while a 150 gap counts as 0.
            val keypadHeight = screenHeight - rect.bottom
            if (keypadHeight > screenHeight * 0.15) keypadHeight else 0
        }
    }

    /**
     * Recursion stops at the first Activity or at a Context that is not a ContextWrapper.
     */
    fun Context.findActivity(): Activity? {
        return when (this) {
            is Activity -> this
            is android.content.ContextWrapper -> baseContext.findActivity()
            else -> null
        }
    }
    fun registerKeyboardObserverOnce() {
    }
    //endregion

}
