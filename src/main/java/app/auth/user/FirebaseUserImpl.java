/*
 * Holds the state of one signed-in user behind the f_2 interface: an i1_2 token object, the
 * provider entries and the app name, plus multi-factor, metadata and new-user values set from
 * outside. d0 splits the entry list into providerData (every entry) and providerIds (every
 * non-"firebase" id) and picks primaryUserInfo, which answers B, W and a0. b0 derives the
 * anonymous flag from the provider count and the token's sign-in provider, and caches it only when
 * it is false. writeToParcel stores twelve numbered fields, and the package-private constructor
 * takes the same twelve values.
 */
package app.auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.i1_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class FirebaseUserImpl extends com.google.firebase.auth.f_2 {
    public static final Parcelable.Creator<FirebaseUserImpl> CREATOR = new FirebaseUserCreator();

    /**
     * Null until i0 is called; f0 and g0 dereference it without a check, so they need i0 first,
     * while Z and b0 handle null.
     */
    private i1_2 tokenResponse;

    /**
     * The "firebase" entry from d0, or the first entry if there is none; B, W and a0 delegate to
     * it.
     */
    private UserInfoImpl primaryUserInfo;

    private final String appName;

    private String userType;

    private List providerData;

    private List providerIds;

    private String apiVersion;

    private Boolean cachedAnonymous;

    private MultiFactorInfoImpl multiFactorInfo;

    private boolean isNewUser;

    private com.google.firebase.auth.j0_2 metadata;

    private EnrolledFactors enrolledFactors;

    /**
     * Stores only app.n(), not the app itself, and getApp looks the app up again by that name.
     * Because this calls d0, the list must be non-empty.
     */
    public FirebaseUserImpl(com.google.firebase.e_2 app, List list) {
        t6.q_2.k(app);
        this.appName = app.n();
        this.userType = "com.google.firebase.auth.internal.DefaultFirebaseUser";
        this.apiVersion = "2";
        d0(list);
    }

    @Override
    public final String B() {
        return this.primaryUserInfo.B();
    }

    @Override
    public final String W() {
        return this.primaryUserInfo.W();
    }

    @Override
    public final com.google.firebase.auth.l_2 X() {
        return new UserBuilder(this);
    }

    @Override
    public final List<? extends com.google.firebase.auth.v_2> Y() {
        return this.providerData;
    }

    @Override
    public final String Z() {
        i1_2 token = this.tokenResponse;
        if (token != null && token.Z() != null) {
            // The tenant is nested in the token's "firebase" claim.
            Map mapClaims = (Map) JwtParser.parse(token.Z()).getClaims().get("firebase");
            if (mapClaims != null) {
                return (String) mapClaims.get("tenant");
            }
        }
        return null;
    }

    @Override
    public final String a0() {
        return this.primaryUserInfo.X();
    }

    @Override
    public final boolean b0() {
        Boolean cached = this.cachedAnonymous;
        // Only a cached FALSE is kept; otherwise the value is recomputed.
        if (cached == null || cached) {
            i1_2 token = this.tokenResponse;
            String signInProvider;
            if (token != null) {
                signInProvider = JwtParser.parse(token.Z()).getSignInProvider();
            } else {
                signInProvider = "";
            }
            // Example: two entries give false whatever the provider; one entry with sign-in
            // provider "custom" gives false; one entry with no token gives true, since "" is not
            // "custom".
            this.cachedAnonymous = this.providerData.size() <= 1 && (signInProvider == null || !signInProvider.equals("custom"));
        }
        return this.cachedAnonymous;
    }

    @Override
    public final com.google.firebase.auth.f_2 c0() {
        // Sets the cached flag to FALSE, so every later b0 returns false without recomputing.
        clearAnonymousFlag();
        return this;
    }

    @Override
    public final synchronized com.google.firebase.auth.f_2 d0(List list) {
        t6.q_2.k(list);
        // Both lists are rebuilt on each call, but primaryUserInfo is not reset, so a list with no
        // "firebase" entry keeps any primary from an earlier call.
        this.providerData = new ArrayList(list.size());
        this.providerIds = new ArrayList(list.size());
        for (int i = 0; i < list.size(); i++) {
            com.google.firebase.auth.v_2 userInfo = (com.google.firebase.auth.v_2) list.get(i);
            // Each entry must be a UserInfoImpl, or the cast throws ClassCastException. Example:
            // [firebase, google.com, password] gives providerData of all three, providerIds
            // [google.com, password] and the firebase entry as primary; with several "firebase"
            // entries the last one wins.
            if (userInfo.B().equals("firebase")) {
                this.primaryUserInfo = (UserInfoImpl) userInfo;
            } else {
                this.providerIds.add(userInfo.B());
            }
            this.providerData.add((UserInfoImpl) userInfo);
        }
        if (this.primaryUserInfo == null) {
            // Reached when no entry had id "firebase" and no earlier primary exists; an empty list
            // throws IndexOutOfBoundsException here.
            this.primaryUserInfo = (UserInfoImpl) this.providerData.get(0);
        }
        return this;
    }

    @Override
    public final i1_2 e0() {
        return this.tokenResponse;
    }

    @Override
    public final String f0() {
        return this.tokenResponse.Z();
    }

    @Override
    public final String g0() {
        return this.tokenResponse.c0();
    }

    @Override
    public final List h0() {
        return this.providerIds;
    }

    public final FirebaseUserImpl setVersion(String version) {
        this.apiVersion = version;
        return this;
    }

    public final FirebaseUserImpl clearAnonymousFlag() {
        this.cachedAnonymous = Boolean.FALSE;
        return this;
    }

    @Override
    public final void i0(i1_2 token) {
        this.tokenResponse = t6.q_2.k(token);
    }

    @Override
    public final void j0(List list) {
        Parcelable.Creator<EnrolledFactors> creator = EnrolledFactors.CREATOR;
        EnrolledFactors factors;
        // Null or empty input clears enrolledFactors instead of storing an empty holder.
        if (list == null || list.isEmpty()) {
            factors = null;
        } else {
            ArrayList firstTypeFactors = new ArrayList();
            ArrayList secondTypeFactors = new ArrayList();
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                com.google.firebase.auth.m_2 factor = (com.google.firebase.auth.m_2) iterator.next();
                // Factors that are neither s_2 nor f0_2 are dropped.
                if (factor instanceof com.google.firebase.auth.s_2) {
                    firstTypeFactors.add((com.google.firebase.auth.s_2) factor);
                } else if (factor instanceof com.google.firebase.auth.f0_2) {
                    secondTypeFactors.add((com.google.firebase.auth.f0_2) factor);
                }
            }
            factors = new EnrolledFactors(firstTypeFactors, secondTypeFactors);
        }
        this.enrolledFactors = factors;
    }

    public final com.google.firebase.auth.g_2 getMultiFactor() {
        return this.multiFactorInfo;
    }

    public final List getEnrolledFactorList() {
        EnrolledFactors enrolledFactors = this.enrolledFactors;
        // Returns a new empty list when nothing is enrolled, so adding to it changes nothing
        // stored.
        return enrolledFactors != null ? enrolledFactors.getFactors() : new ArrayList();
    }

    public final List getProviderDataList() {
        return this.providerData;
    }

    public final com.google.firebase.e_2 getApp() {
        return com.google.firebase.e_2.m(this.appName);
    }

    public final void setMetadata(com.google.firebase.auth.j0_2 metadata) {
        this.metadata = metadata;
    }

    public final void setNewUser(boolean newUser) {
        this.isNewUser = newUser;
    }

    public final void setMultiFactor(MultiFactorInfoImpl multiFactorInfo) {
        this.multiFactorInfo = multiFactorInfo;
    }

    public final com.google.firebase.auth.j0_2 getMetadata() {
        return this.metadata;
    }

    public final boolean isNewUser() {
        return this.isNewUser;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value from u6.b_2.a must be passed to u6.b_2.b after the last field; the numbers 1
        // to 12 fix the layout, so renumbering changes what readers find.
        int header = u6.b_2.a(parcel);
        u6.b_2.p(parcel, 1, this.tokenResponse, flags, false);
        u6.b_2.p(parcel, 2, this.primaryUserInfo, flags, false);
        u6.b_2.q(parcel, 3, this.appName, false);
        u6.b_2.q(parcel, 4, this.userType, false);
        u6.b_2.u(parcel, 5, this.providerData, false);
        u6.b_2.s(parcel, 6, this.providerIds, false);
        u6.b_2.q(parcel, 7, this.apiVersion, false);
        // Writes b0() rather than the raw field, so a null cache is computed during parceling, and
        // cached if it comes out false.
        u6.b_2.d(parcel, 8, b0(), false);
        u6.b_2.p(parcel, 9, this.multiFactorInfo, flags, false);
        u6.b_2.c(parcel, 10, this.isNewUser);
        u6.b_2.p(parcel, 11, this.metadata, flags, false);
        u6.b_2.p(parcel, 12, this.enrolledFactors, flags, false);
        u6.b_2.b(parcel, header);
    }

    /**
     * Assigns every value as given, without d0 or any checks, so the lists are kept as passed and
     * cachedAnonymous may be null.
     */
    FirebaseUserImpl(i1_2 tokenResponse, UserInfoImpl primaryUserInfo, String appName, String userType, List providerData, List providerIds, String apiVersion, Boolean cachedAnonymous, MultiFactorInfoImpl multiFactorInfo, boolean isNewUser, com.google.firebase.auth.j0_2 metadata, EnrolledFactors enrolledFactors) {
        this.tokenResponse = tokenResponse;
        this.primaryUserInfo = primaryUserInfo;
        this.appName = appName;
        this.userType = userType;
        this.providerData = providerData;
        this.providerIds = providerIds;
        this.apiVersion = apiVersion;
        this.cachedAnonymous = cachedAnonymous;
        this.multiFactorInfo = multiFactorInfo;
        this.isNewUser = isNewUser;
        this.metadata = metadata;
        this.enrolledFactors = enrolledFactors;
    }
}
