package app.tracking

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import app.resources.AppResources
import app.resources.Inter
import app.resources.Poppins
import app.resources.Res
import org.jetbrains.compose.resources.Font

/**
 * 自定义字体映射类
 *
 * 描述：
 * - 用于将应用中的字体映射到实际的字体资源
 * - 提供统一的字体引用管理
 */
object AppFonts {
    /**
     * 阿里巴巴普惠体字体族
     */
    val Alibaba_PuHuiTi: FontFamily
        /**
         * Rebuilt on every read and readable only inside a Composable scope. Each weight has
         * exactly one resource, and a weight not listed here is resolved by Compose's font
         * matching from these five.
         */
        @Composable get() = FontFamily(
            Font(
                resource = AppResources.Font.AlibabaPuHuiTi_Heavy,
                weight = FontWeight.W900,
            ),
            Font(
                resource = AppResources.Font.AlibabaPuHuiTi_L,
                weight = FontWeight.Light,
            ),
            Font(
                resource = AppResources.Font.AlibabaPuHuiTi_M,
                weight = FontWeight.Medium,
            ),
            Font(
                resource = AppResources.Font.AlibabaPuHuiTi_Regular,
                weight = FontWeight.Normal,
            ),
            Font(
                resource = AppResources.Font.AlibabaPuHuiTi_B,
                weight = FontWeight.Bold,
            )
        )

    /** [Alibaba_PuHuiTi] under the other names that the screens call it by. */
    @Composable fun getAlibabaPuHuiTi(): FontFamily = Alibaba_PuHuiTi

    @Composable fun appFontFamily(): FontFamily = Alibaba_PuHuiTi

    val alibabaPuHuiTi: FontFamily
        @Composable @JvmName("alibabaPuHuiTi") get() = Alibaba_PuHuiTi

    /** Inter, the one font that some dialogs set instead of Alibaba PuHuiTi. */
    @Composable fun getInter(): FontFamily = FontFamily(Font(Res.font.Inter))

    /** Poppins, the font of the account-deletion screen. */
    @Composable fun PoppinsFontFamily(): FontFamily = FontFamily(Font(Res.font.Poppins))
}
