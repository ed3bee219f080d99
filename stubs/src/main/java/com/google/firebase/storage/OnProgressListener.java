// Stand-in for Firebase Storage's OnProgressListener: told how far a transfer has got; not the vendor's code.
package com.google.firebase.storage;

public interface OnProgressListener<ProgressT> {
    void onProgress(ProgressT snapshot);
}
