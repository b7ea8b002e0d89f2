/*
 * Acts as one no-argument callback whose behaviour is picked by the index fixed at construction,
 * so one class serves many call sites. Indices 0 and 4 to 7 throw IllegalStateException with a
 * fixed message. Indices 1 and 2 return default objects. Indices 3 and 8 return Unit, and indices
 * 9 to 13 also return Unit after printing a fixed message to standard output. Index 14, every
 * larger index and any negative index return the result of a call into KoinApplicationKt.
 */
package app.cropping;

import androidx.compose.runtime.ProvidableCompositionLocal;

import app.imageload.ImageRequestLoader;
import app.imageload.ProgressDefaults;
import app.imageload.ProgressListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.koin.compose.KoinApplicationKt;

public final class ProviderLambda implements Function0 {
    /**
     * Set once in the constructor; it fixes which branch of invoke runs on every call.
     */
    public final int index;

    public ProviderLambda(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        switch (index) {
            case 0:
                throw new IllegalStateException("No CroppingBgViewModel provided");
            case 1:
                ProvidableCompositionLocal local = ImageRequestLoader.compositionLocal;
                return ProgressDefaults.DEFAULT;
            case 2:
                return ProgressListener.DEFAULT;
            case 3:
                return Unit.INSTANCE;
            case 4:
                throw new IllegalStateException("No NavController provided");
            case 5:
                throw new IllegalStateException("No DiscoverViewModel provided");
            case 6:
                throw new IllegalStateException("No NavController provided");
            case 7:
                throw new IllegalStateException("HomeViewModel not provided");
            case 8:
                return Unit.INSTANCE;
            case 9:
                System.out.println("指定消息音频播放完成");
                return Unit.INSTANCE;
            case 10:
                System.out.println("点击 Audio segment completed");
                return Unit.INSTANCE;
            case 11:
                System.out.println("点击 Audio segment completed");
                return Unit.INSTANCE;
            case 12:
                System.out.println("点击 Audio segment completed");
                return Unit.INSTANCE;
            case 13:
                System.out.println("多模态消息 Audio segment completed");
                return Unit.INSTANCE;
            case 14:
                return KoinApplicationKt.b();
            // Reached for index 15 and above and also for any negative index, since the switch has
            // no other guard.
            default:
                return KoinApplicationKt.d();
        }
    }
}
