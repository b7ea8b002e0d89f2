package zallevio.backport;

import android.os.IInterface;

/**
 * Binder interface whose descriptor is built by replacing each '$' with '.'.
 */
public interface ZalleVioRestrictionsService extends IInterface {
    public static final String descriptor = "androidx$core$app$unusedapprestrictions$IZalleVioRestrictionsBackportService".replace('$', '.');
}
