/*
 * Application subclass that hands itself to NativeToast once, right after the base onCreate runs.
 */
import android.app.Application

import com.dalmeren.phantombox.utils.NativeToast

class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Initialize NativeToast utility
        NativeToast.initialize(this)
    }
}
