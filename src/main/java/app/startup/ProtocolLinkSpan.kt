/*
 * A clickable text span that opens a protocol web page through an ACTION_VIEW intent; the mode
 * only picks the type query value.
 */
package app.startup

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View
import com.dalmeren.phantombox.SplashActivity

/**
 * 协议链接点击处理：点击弹窗内的协议文字时，打开对应的外部协议页面。
 *
 * mode 0 打开 type=1 的页面，其他 mode 打开 type=0 的页面。
 */
internal class ProtocolLinkSpan(
    private val activity: SplashActivity,
    private val mode: Int
) : ClickableSpan() {
    @SuppressLint("QueryPermissionsNeeded")
    override fun onClick(widget: View) {
        when (mode) {
            0 -> {
                val uri =
                    Uri.parse("https://protocol.example/mobile-protocol?type=1")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // startActivity throws ActivityNotFoundException if no installed app can handle
                // the view intent.
                activity.startActivity(intent)
            }

            else -> {
                // 解析URL
                val uri =
                    Uri.parse("https://protocol.example/mobile-protocol?type=0")
                // This branch builds the same intent as mode 0, changing only the type parameter.
                val intent = Intent(Intent.ACTION_VIEW, uri)
                activity.startActivity(intent)
            }
        }
    }
}
