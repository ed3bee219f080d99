// Stand-in for FirebaseUI's KickoffActivity: signs the local user in at once and finishes with
// RESULT_OK; not the vendor's code.
package com.firebase.ui.auth;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class KickoffActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseAuth.getInstance().updateCurrentUser(new FirebaseUser());
        setResult(RESULT_OK);
        finish();
    }
}
