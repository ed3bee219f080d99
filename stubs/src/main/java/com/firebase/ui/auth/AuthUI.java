// Stand-in for FirebaseUI's AuthUI: the sign-in intent opens the stand-in KickoffActivity, which signs
// the local user in; signOut signs out; not the vendor's code.
package com.firebase.ui.auth;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

public class AuthUI {
    private static final AuthUI INSTANCE = new AuthUI();

    private AuthUI() {
    }

    public static AuthUI getInstance() {
        return INSTANCE;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    /**
     * The stub signs out of FirebaseAuth only and returns a finished task; FirebaseUI's signOut
     * also signs out of the sign-in providers.
     */
    public Task<Void> signOut(Context context) {
        FirebaseAuth.getInstance().signOut();
        return Tasks.forResult(null);
    }

    public static final class IdpConfig {
        private IdpConfig() {
        }

        public static final class EmailBuilder {
            public IdpConfig build() {
                return new IdpConfig();
            }
        }
    }

    public final class SignInIntentBuilder {
        private SignInIntentBuilder() {
        }

        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> idpConfigs) {
            return this;
        }

        public SignInIntentBuilder setIsSmartLockEnabled(boolean enabled) {
            return this;
        }

        public Intent build() {
            try {
                Context application = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                return new Intent(application, KickoffActivity.class);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
