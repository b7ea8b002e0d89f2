/*
 * Builds shared option keys once in the static block: one wraps an empty list, one a 4096 by 4096
 * Size3 made of Pixels, and two wrap false and true.
 */
package image.options;

import java.util.List;

import app.image.core.Pixels;
import app.image.core.Size3;
import app.network.DensityUtils;
import keys.HttpMethod2;
import kotlin.collections.CollectionsKt;

public abstract class DefaultOptions {
    public static final HttpMethod2 emptyValue;
    public static final HttpMethod2 sizeLimitedOptions;
    public static final HttpMethod2 disabledOption;
    public static final HttpMethod2 enabledOption;

    static {
        List list = CollectionsKt.emptyList();
        emptyValue = new HttpMethod2(list);
        DensityUtils.getPixels(4096);
        Pixels width = new Pixels(4096);
        DensityUtils.getPixels(4096);
        Pixels height = new Pixels(4096);
        // Width and height are both Pixels(4096), so this key wraps a square 4096 x 4096 size.
        sizeLimitedOptions = new HttpMethod2(new Size3(width, height));
        disabledOption = new HttpMethod2(false);
        enabledOption = new HttpMethod2(true);
    }
}
