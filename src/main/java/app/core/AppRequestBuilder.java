package app.core;

import android.content.Context;

import java.util.ArrayList;

/**
 * Builder whose methods return AppRequestBuilder so calls can be chained. Most overrides only cast
 * the parent result.
 */
public class AppRequestBuilder<TranscodeType> extends f.d.a.g_2 implements Cloneable {

    public AppRequestBuilder(f.d.a.c_2 glide, f.d.a.h_2 requestManager,
                             Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Stores the model and sets a0 directly, without calling the parent implementation.
     */
    @Override
    public f.d.a.g_2 E(Object model) {
        V = model;
        a0 = true;
        return this;
    }

    @Override
    public AppRequestBuilder<TranscodeType> c_5() {
        return (AppRequestBuilder<TranscodeType>) super.c_5();
    }

    public AppRequestBuilder<TranscodeType> diskCacheStrategy(f.d.a.l.r.k_2 strategy) {
        return (AppRequestBuilder<TranscodeType>) super.e(strategy);
    }

    public AppRequestBuilder<TranscodeType> overrideSize(int width, int height) {
        return (AppRequestBuilder<TranscodeType>) super.o(width, height);
    }

    public AppRequestBuilder<TranscodeType> priority(f.d.a.f_2 priority) {
        return (AppRequestBuilder<TranscodeType>) super.p(priority);
    }

    /**
     * Delegates to z_3, not to the parent a().
     */
    @Override
    public f.d.a.p.a_2 a(f.d.a.p.a_2 options) {
        return (AppRequestBuilder) super.z_3(options);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.c_5();
    }

    @Override
    public f.d.a.p.a_2 d(Class resourceClass) {
        return (AppRequestBuilder) super.d(resourceClass);
    }

    @Override
    public f.d.a.p.a_2 e(f.d.a.l.r.k_2 strategy) {
        return (AppRequestBuilder) super.e(strategy);
    }

    @Override
    public f.d.a.p.a_2 f(f.d.a.l.t.c.k_2 strategy) {
        return (AppRequestBuilder) super.f(strategy);
    }

    @Override
    public f.d.a.p.a_2 j() {
        return (AppRequestBuilder) super.j();
    }

    @Override
    public f.d.a.p.a_2 l() {
        return (AppRequestBuilder) super.l();
    }

    @Override
    public f.d.a.p.a_2 m() {
        return (AppRequestBuilder) super.m();
    }

    @Override
    public f.d.a.p.a_2 o(int width, int height) {
        return (AppRequestBuilder) super.o(width, height);
    }

    @Override
    public f.d.a.p.a_2 p(f.d.a.f_2 priority) {
        return (AppRequestBuilder) super.p(priority);
    }

    @Override
    public f.d.a.p.a_2 r(f.d.a.l.k_2 option, Object value) {
        return (AppRequestBuilder) super.r(option, value);
    }

    @Override
    public f.d.a.p.a_2 s(f.d.a.l.j_2 key) {
        return (AppRequestBuilder) super.s(key);
    }

    @Override
    public f.d.a.p.a_2 t(float multiplier) {
        return (AppRequestBuilder) super.t(multiplier);
    }

    @Override
    public f.d.a.p.a_2 u(boolean flag) {
        return (AppRequestBuilder) super.u(flag);
    }

    @Override
    public f.d.a.p.a_2 x(boolean flag) {
        return (AppRequestBuilder) super.x(flag);
    }

    /**
     * A null listener is ignored. Listeners accumulate in the order they are added, so repeated
     * calls append and do not replace.
     */
    @Override
    public f.d.a.g_2 y(f.d.a.p.d_2 requestListener) {

        // Lazily create the list.
        if (requestListener != null) {
            if (W == null) {
                W = new ArrayList<>();
            }
            W.add(requestListener);
        }

        return this;
    }

    @Override
    public f.d.a.g_2 z_3(f.d.a.p.a_2 options) {
        return (AppRequestBuilder) super.z_3(options);
    }

}
