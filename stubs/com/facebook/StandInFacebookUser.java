// Stand-in for the Facebook SDK (com.facebook.android:facebook-core/-login; no sign-in service is reached): the user a stand-in
// login signs in (no such class in the SDK). A run sets its id and name with set(id, name); the
// "me" Graph request answers with them.
package com.facebook;

public final class StandInFacebookUser {
    private static volatile String id = "100000000000001";
    private static volatile String name = "Stand-in User";

    private StandInFacebookUser() {
    }

    public static void set(String userId, String userName) {
        id = userId;
        name = userName;
    }

    public static String getId() {
        return id;
    }

    public static String getName() {
        return name;
    }
}
