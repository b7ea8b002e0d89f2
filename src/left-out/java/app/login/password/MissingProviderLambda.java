/*
 * Supplies default-value callbacks selected by a fixed index. Most indices throw
 * IllegalStateException naming the dependency that was not provided. Two print a fixed message and
 * return Unit, and the rest return a shared value or plain Unit. The exception is raised only when
 * invoke is called, so building an instance with a throwing index has no effect until the callback
 * runs.
 */
package app.login.password;

import app.network.ConnectionDefaults;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.koin.viewmodel.BundleExtKt;

// Each index is a separate lambda; most of them fail because no value was provided.
public final class MissingProviderLambda implements Function0 {
    /**
     * Read on every invoke. Indices 0 to 28 have explicit branches, and any other value falls to
     * the default, which returns Unit.
     */
    public final int index;

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // Each message names the missing dependency, so the caller can see which provider
                // was absent. Indices 1, 3, 7, 10, 13, 15, 19, 21 and 23 all report a missing
                // NavController.
                throw new IllegalStateException("No FirstSetPasswordViewModel provided");
            case 1:
                throw new IllegalStateException("No NavController provided");
            case 2:
                throw new IllegalStateException("No ForgetPasswordViewModel provided");
            case 3:
                throw new IllegalStateException("No NavController provided");
            case 4:
                throw new IllegalStateException("No LoginViewModel provided");
            case 5:
                // Prints a fixed message to standard output before returning Unit. Index 18 does
                // the same with a different message.
                System.out.println("自定义点击处理");
                return Unit.INSTANCE;
            case 6:
                // Returns whatever BundleExtKt.a produces rather than Unit.
                return BundleExtKt.a();
            case 7:
                throw new IllegalStateException("No NavController provided");
            case 8:
                throw new IllegalStateException("No IxdaRixViewModel provided");
            case 9:
                return Unit.INSTANCE;
            case 10:
                throw new IllegalStateException("No NavController provided");
            case 11:
                throw new IllegalStateException("No MessagesViewModel provided");
            case 12:
                return Unit.INSTANCE;
            case 13:
                throw new IllegalStateException("No NavController provided");
            case 14:
                throw new IllegalStateException("No AttentionViewModel provided");
            case 15:
                throw new IllegalStateException("No NavController provided");
            case 16:
                throw new IllegalStateException("No CommentViewModel provided");
            case 17:
                return Unit.INSTANCE;
            case 18:
                System.out.println("内容区域拖拽结束2");
                return Unit.INSTANCE;
            case 19:
                throw new IllegalStateException("No NavController provided");
            case 20:
                throw new IllegalStateException("No ReceivedLikeViewModel provided");
            case 21:
                throw new IllegalStateException("No NavController provided");
            case 22:
                throw new IllegalStateException("No SysInformViewModel provided");
            case 23:
                throw new IllegalStateException("No NavController provided");
            case 24:
                throw new IllegalStateException("No MorePlotsStoriesViewModel provided");
            case 25:
                // Returns the current value of ConnectionDefaults.defaultRequest instead of Unit.
                return ConnectionDefaults.defaultRequest;
            case 26:
                return Unit.INSTANCE;
            case 27:
                return Unit.INSTANCE;
            case 28:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }

    public MissingProviderLambda(int i) {
        this.index = i;
    }
}
