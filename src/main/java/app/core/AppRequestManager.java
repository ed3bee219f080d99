package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class AppRequestManager extends f.d.a.h_2 {

    public AppRequestManager(f.d.a.c_2 glide, f.d.a.m.h_2 lifecycle, f.d.a.m.m_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }


    /**
     * Every builder comes from here, so all requests use AppRequestBuilder.
     */
    @Override
    public f.d.a.g_2 k(Class resourceClass) {
        return new AppRequestBuilder<>(this.b_4, this, resourceClass, this.k);
    }


    @Override
    public f.d.a.g_2 l() {
        return (AppRequestBuilder) this.k(Bitmap.class).z_3(f.d.a.h_2.a);
    }


    /**
     * Foreign option objects are copied into a new AppRequestOptions, so the stored options are
     * always of this class.
     */
    @Override
    public void p(f.d.a.p.e_2 requestOptions) {
        if (requestOptions instanceof AppRequestOptions) {
            super.p(requestOptions);
        } else {
            super.p(new AppRequestOptions().applyOptions(requestOptions));
        }
    }


    public f.d.a.g_2 asDrawable() {
        return (AppRequestBuilder) this.k(Drawable.class);
    }

}
