package app.core;

public final class AppRequestOptions extends f.d.a.p.e_2 implements Cloneable {

    @Override
    public f.d.a.p.a_2 a(f.d.a.p.a_2 options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public f.d.a.p.a_2 b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public f.d.a.p.a_2 c_5() {
        return (AppRequestOptions) super.c_5();
    }

    /**
     * Delegates to c_5() and never calls Object.clone().
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return (AppRequestOptions) super.c_5();
    }

    @Override
    public f.d.a.p.a_2 d(Class resourceClass) {
        return (AppRequestOptions) super.d(resourceClass);
    }

    @Override
    public f.d.a.p.a_2 e(f.d.a.l.r.k_2 strategy) {
        return (AppRequestOptions) super.e(strategy);
    }

    @Override
    public f.d.a.p.a_2 f(f.d.a.l.t.c.k_2 strategy) {
        return (AppRequestOptions) super.f(strategy);
    }

    // Marks the options as locked without delegating to the parent implementation.
    @Override
    public f.d.a.p.a_2 i() {
        C = true;
        return this;
    }

    @Override
    public f.d.a.p.a_2 j() {
        return (AppRequestOptions) super.j();
    }

    @Override
    public f.d.a.p.a_2 l() {
        return (AppRequestOptions) super.l();
    }

    @Override
    public f.d.a.p.a_2 m() {
        return (AppRequestOptions) super.m();
    }

    @Override
    public f.d.a.p.a_2 o(int width, int height) {
        return (AppRequestOptions) super.o(width, height);
    }

    @Override
    public f.d.a.p.a_2 p(f.d.a.f_2 priority) {
        return (AppRequestOptions) super.p(priority);
    }

    @Override
    public f.d.a.p.a_2 r(f.d.a.l.k_2 option, Object value) {
        return (AppRequestOptions) super.r(option, value);
    }

    @Override
    public f.d.a.p.a_2 s(f.d.a.l.j_2 key) {
        return (AppRequestOptions) super.s(key);
    }

    @Override
    public f.d.a.p.a_2 t(float multiplier) {
        return (AppRequestOptions) super.t(multiplier);
    }

    @Override
    public f.d.a.p.a_2 u(boolean flag) {
        return (AppRequestOptions) super.u(flag);
    }

    @Override
    public f.d.a.p.a_2 x(boolean flag) {
        return (AppRequestOptions) super.x(flag);
    }

    /**
     * Typed form of a(options), used by AppRequestManager.p to wrap foreign options.
     */
    public AppRequestOptions applyOptions(f.d.a.p.a_2<?> options) {
        return (AppRequestOptions) super.a(options);
    }

}
