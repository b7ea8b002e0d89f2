/*
 * Four shared HttpMethod2 constants: three separate instances built from null, and unknown built
 * from -1.
 */
package image.animated;

import shared.HttpMethod2;

public abstract class DecodeErrorCodes {
    public static final HttpMethod2 done = new HttpMethod2(null);
    public static final HttpMethod2 empty = new HttpMethod2(null);
    public static final HttpMethod2 pending = new HttpMethod2(null);
    public static final HttpMethod2 unknown = new HttpMethod2(-1);
}
