// Stand-in for Firebase Auth's com.google.firebase.auth.AuthResult (the result of a sign-in: the signed-in user).
package com.google.firebase.auth;

public interface AuthResult {

    FirebaseUser getUser();
}
