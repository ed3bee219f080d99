/*
 * A Glide RequestOptions subclass whose setters delegate to the superclass and cast the result
 * back to AppRequestOptions. Option chains therefore keep the subclass at runtime, even though
 * most declared return types remain RequestOptions. AppRequestManager relies on applyOptions to
 * turn plain RequestOptions into this type.
 */
package app.core;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestOptions extends RequestOptions implements Cloneable {

    @Override
    public RequestOptions apply(BaseRequestOptions<?> options) {
        // Merges the given options into this instance; the cast assumes the superclass returns
        // this object or a clone of it.
        return (AppRequestOptions) super.apply(options);
    }

    @Override
    public RequestOptions autoClone() {
        // Like lock, except that later changes produce a clone instead of failing on this locked
        // instance.
        return (AppRequestOptions) super.autoClone();
    }

    @Override
    public RequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }


    @Override
    public RequestOptions decode(Class<?> resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }

    @Override
    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public RequestOptions downsample(DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    // Locks the options and returns this same instance.
    @Override
    public RequestOptions lock() {
        super.lock();
        return this;
    }

    @Override
    public RequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public RequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    @Override
    public RequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.optionalFitCenter();
    }

    @Override
    public RequestOptions override(int width, int height) {
        return (AppRequestOptions) super.override(width, height);
    }

    @Override
    public RequestOptions priority(Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @Override
    public RequestOptions set(Option option, Object value) {
        return (AppRequestOptions) super.set(option, value);
    }

    @Override
    public RequestOptions signature(Key key) {
        return (AppRequestOptions) super.signature(key);
    }

    @Override
    public RequestOptions sizeMultiplier(float multiplier) {
        // The multiplier scales the target size before loading; for example, 0.5 on a 400 by 200
        // target asks for 200 by 100.
        return (AppRequestOptions) super.sizeMultiplier(multiplier);
    }

    @Override
    public RequestOptions skipMemoryCache(boolean flag) {
        // When true, the result is neither read from nor stored in the memory cache, while disk
        // caching still follows diskCacheStrategy.
        return (AppRequestOptions) super.skipMemoryCache(flag);
    }

    @Override
    public RequestOptions useAnimationPool(boolean flag) {
        return (AppRequestOptions) super.useAnimationPool(flag);
    }

    public AppRequestOptions applyOptions(BaseRequestOptions<?> options) {
        // A typed alias of apply that returns AppRequestOptions, so callers such as
        // AppRequestManager.setRequestOptions avoid a cast.
        return (AppRequestOptions) super.apply(options);
    }

}
