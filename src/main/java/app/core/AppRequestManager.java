/*
 * A Glide request manager whose as method builds AppRequestBuilder instances and whose default
 * options are always stored as AppRequestOptions. Any other RequestOptions are wrapped before they
 * are handed to the superclass.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class AppRequestManager extends RequestManager {

    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }


    @Override
    public <ResourceType> RequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new AppRequestBuilder<>(this.glide, this, resourceClass, this.context);
    }


    @Override
    public RequestBuilder<Bitmap> asBitmap() {
        // The cast holds because Glide's asBitmap builds its builder through the overridden as
        // method.
        return (AppRequestBuilder) super.asBitmap();
    }


    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        if (requestOptions instanceof AppRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            // Copies the given options into a fresh AppRequestOptions so the stored defaults are
            // of the subclass type; an AppRequestOptions passes through unchanged.
            super.setRequestOptions(new AppRequestOptions().applyOptions(requestOptions));
        }
    }


    public RequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder) this.as(Drawable.class);
    }

}
