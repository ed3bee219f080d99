// Stand-in for Firebase Storage's OnPausedListener: transfers here never pause, so it is never called; not the vendor's code.
package com.google.firebase.storage;

public interface OnPausedListener<ProgressT> {
    void onPaused(ProgressT snapshot);
}
