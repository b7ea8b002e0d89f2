/*
 * Declares three shared HttpMethod2 keys, each constructed with one value: the integer 4,
 * ScreenContentF.defaultTimeout and Boolean.TRUE.
 */
package app.image.extras;

import app.image.ScreenContentF;
import attributes.HttpMethod2;

public abstract class DefaultKeys {
    public static final HttpMethod2 retryCountKey = new HttpMethod2(4);
    public static final HttpMethod2 timeoutKey = new HttpMethod2(ScreenContentF.defaultTimeout);
    public static final HttpMethod2 enabledKey = new HttpMethod2(Boolean.TRUE);
}
