// Stand-in for the Facebook SDK (com.facebook.android:facebook-core/-login; no sign-in service is reached): GraphResponse.
package com.facebook;

// The app reads the answer from the callback's JSONObject, so the response carries nothing more.
public final class GraphResponse {
}
