package zallevio.backport;

import android.os.IInterface;

/**
 * Binder interface whose descriptor is built by replacing each '$' with '.'.
 */
public interface ZalleVioRestrictionsCallback extends IInterface {
    public static final String descriptor = "androidx$core$app$unusedapprestrictions$IZalleVioRestrictionsBackportCallback".replace('$', '.');
}
