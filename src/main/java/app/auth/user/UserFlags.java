/*
 * Adds two private boolean fields, both starting false, to com.google.firebase.auth.e_2.
 */
package app.auth.user;

public final class UserFlags extends com.google.firebase.auth.e_2 {

    private boolean firstFlag = false;

    private boolean secondFlag = false;
}
