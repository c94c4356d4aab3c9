// Plain stand-in for Google sign-in (it needs the Google Play services app): no account is ever
// signed in here.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {

    /** An intent that no activity answers: the sign-in comes back cancelled. */
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public void signOut() {
    }
}
