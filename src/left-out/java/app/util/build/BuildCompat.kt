/*
 * Wraps platform version checks in a singleton. Loading the object runs the setting updates in its
 * initializer, and the property answers whether the device runs Vanilla Ice Cream or later.
 */
package app.util.build

import android.os.Build
import java.util.Locale

object BuildCompat {

    // Runs once when the class is loaded; the returned values are not kept.
    init {
        if (Build.VERSION.SDK_INT >= 30) {
            SettingItemUpdater.update(30)
        }
        if (Build.VERSION.SDK_INT >= 30) {
            SettingItemUpdater.update(31)
        }
        if (Build.VERSION.SDK_INT >= 30) {
            SettingItemUpdater.update(33)
        }
        if (Build.VERSION.SDK_INT >= 30) {
            SettingItemUpdater.update(1000000)
        }
    }

    /**
     * The property is true from SDK 35 on. On SDK 34 it is true only for a preview build whose
     * codename, upper-cased, sorts at or after "VANILLAICECREAM". For example, codename
     * "VanillaIceCream" gives true and "REL" gives false.
     */
    @JvmStatic
    val isAtLeastVanillaIceCream: Boolean
        get() {
            if (if (Build.VERSION.SDK_INT >= 35)
                    true
                else
                    Build.VERSION.SDK_INT >= 34 && "REL" != Build.VERSION.CODENAME && Build.VERSION.CODENAME.uppercase(
                        Locale.ROOT
                    ).compareTo(
                        "VanillaIceCream".uppercase(Locale.ROOT)
                    ) >= 0
            ) {
                return true
            } else return false
        }
}
