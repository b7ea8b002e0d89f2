/*
 * Builds an ImageLoader from an Android Context using default settings. It fills a LoaderBuilder
 * with the application context, ImageOptions.DEFAULT_OPTIONS and a fresh AttributeMap that holds
 * UnitKeys.unitKey. It then rebuilds ImageOptions from the default values, with the attributes as
 * its last argument. Finally it wraps those options, two lazily created values and an empty
 * LazyListBundle into ImageLoaderOptions and then into ImageLoader.
 */
package app.image.extras;

import android.content.Context;

import app.image.core.Exactness;
import app.image.core.Executor2;
import app.image.core.ImageScale;
import app.io.AttachCallback;
import attributes.HttpMethod2;
import image.options.CachePolicy;
import image.options.ImageOptions;
import loader.LoaderBuilder;
import util.MapUtils;

import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import okio.FileSystem;

public abstract class StoreFactory {
    public static ImageLoader create(Context context) {
        LoaderBuilder builder = new LoaderBuilder();
        // The application context outlives any Activity passed in, so a long-lived loader does not
        // keep that Activity reachable.
        Context applicationContext = context.getApplicationContext();
        builder.context = applicationContext;
        builder.options = ImageOptions.DEFAULT_OPTIONS;
        builder.attributes = new AttributeMap();
        AttributeMap attributes = (AttributeMap) builder.attributes;
        HttpMethod2 unitKey = UnitKeys.unitKey;
        Unit unit = Unit.INSTANCE;
        Map values = attributes.values;
        // Unit.INSTANCE is never null, so the key is always stored with Unit as its value.
        if (unit != null) {
            values.put(unitKey, unit);
        } else {
            values.remove(unitKey);
        }
        ImageOptions options = (ImageOptions) builder.options;
        // MapUtils turns the attribute map into an immutable map before it becomes the loader's
        // extras.
        LoaderExtras imageLoaderOptions = new LoaderExtras(MapUtils.immutableMap(attributes.values));
        FileSystem fileSystem = options.fileSystem;
        CoroutineContext ioContext = options.ioContext;
        CoroutineContext decodeContext = options.decodeContext;
        CoroutineContext transformContext = options.transformContext;
        CachePolicy cachePolicy = options.memoryCachePolicy;
        CachePolicy cachePolicy2 = options.diskCachePolicy;
        CachePolicy cachePolicy3 = options.resultCachePolicy;
        Function1 function1 = options.keyFunction;
        Function1 function12 = options.sizeFunction;
        Function1 function13 = options.mapper;
        Executor2 executor2 = options.executor;
        ImageScale imageScale = options.scale;
        Exactness exactness = options.exactness;

        // Every argument but the last is read from the default options; the last carries the
        // extras built above.
        ImageOptions imageLoader = new ImageOptions(fileSystem, ioContext, decodeContext, transformContext,
                cachePolicy, cachePolicy2, cachePolicy3, function1, function12, function13,
                executor2, imageScale, exactness, imageLoaderOptions);
        // Both values are Lazy, so AttachCallback with index 14 and CanvasDrawLambda with index 0
        // run only when first read, not during create.
        Lazy lazyRegistry = LazyKt.lazy(new AttachCallback(builder, 14));
        Lazy lazy = LazyKt.lazy(new CanvasDrawLambda(0));
        // The same empty list fills all five slots, so the bundle starts with no lists and no
        // providers, and both flattened views come out empty.
        List empty = CollectionsKt.emptyList();
        ImageLoaderOptions service = new ImageLoaderOptions(applicationContext, imageLoader, lazyRegistry, lazy,
                new LazyListBundle(empty, empty, empty, empty, empty));
        return new ImageLoader(service);
    }
}
