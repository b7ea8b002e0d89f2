/*
 * Handles button clicks on a SplashActivity dialog. The two secondary constructors differ only in
 * argument order, which selects the mode. Mode 0 builds an ActionMenu on an IO coroutine in the
 * activity's lifecycle scope; any other mode closes the dialog, finishes the activity and ends the
 * process.
 */
package app.startup

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import app.homedetail.ActionMenu
import com.dalmeren.phantombox.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 启动协议弹窗的按钮点击处理器，仅用于 SplashActivity。
 *
 * mode 0：在 IO 协程中处理弹窗确认；其他 mode：关闭弹窗、结束页面并退出进程。
 */
internal class DialogButtonListener private constructor(
    private val mode: Int,
    dialog: AlertDialog,
    activity: SplashActivity
) : DialogInterface.OnClickListener {
    @SuppressLint("UseRequireInsteadOfGet")
    val dialog = dialog;
    val activity=activity;
    /**
     * Activity first gives mode 0; dialog first, below, gives mode 1.
     */
    constructor(activity: SplashActivity, dialog: AlertDialog) : this(0,dialog,activity)

    constructor(dialog: AlertDialog, activity: SplashActivity) : this(1,dialog,activity)

    @SuppressLint("CheckResult")
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
       when(mode){
           0->{
               val iptv = SplashActivity.stabilityVersion
               // lifecycleScope cancels this coroutine when the activity is destroyed.
               activity.lifecycleScope.launch(Dispatchers.IO) {
                       ActionMenu(activity, dialog)
               }
           }

           else ->{
               val iptv = SplashActivity.stabilityVersion
               dialog.dismiss()
               activity.finish()
               // Dismiss and finish run first because exit ends the process at once with status 0.
               System.exit(0)
           }
       }
    }
}
