/*
 * Carries the country code from a JSON reply under the key "country_code", compared and hashed by
 * that single field. Its default is null rather than an empty string, and equals, hashCode and
 * toString all accept a null code.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CheckLocationResponse {
    @SerializedName(value = "country_code")
    public final String countryCode;
    public CheckLocationResponse() {
        this(null, 1, null);
    }

    public CheckLocationResponse(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Mask bit 1 picks null as the default, so mask 1 from the no-argument constructor yields a
     * null country code.
     */
    public CheckLocationResponse(String countryCode, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : countryCode);
    }

    @Override 
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckLocationResponse)) {
            return false;
        }
        CheckLocationResponse checkLocationResponse = (CheckLocationResponse) obj;
        if (!Objects.equals(this.countryCode, checkLocationResponse.countryCode)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.countryCode;
        // A null code hashes to 0, which agrees with equals treating two null codes as equal.
        return str == null ? 0 : str.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("CheckLocationResponse(country_code=").append(this.countryCode).append(')').toString();
    }
}
