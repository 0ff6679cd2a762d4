/*
 * Models the result of a Facebook login step as a closed set of variants: an Idle marker, a
 * success that wraps a FacebookLoginResponse, and a failure that wraps a message string. The
 * sealed parent has no permits clause, so only the classes nested here can extend it, and a switch
 * over them can be exhaustive.
 */
package app.game.result;

import app.response.FacebookLoginResponse;
import kotlin.jvm.internal.Intrinsics;

public abstract sealed class FbLoginResult {

    public static final class Idle extends FbLoginResult {
        /**
         * Idle has no fields and inherits identity equality from Object, so two Idle objects are
         * equal only when they are the same reference, such as INSTANCE.
         */
        public static final Idle INSTANCE = new Idle();
    }

    public static final class FbLoginSuccess extends FbLoginResult {

        public final FacebookLoginResponse data;

        public FbLoginSuccess(FacebookLoginResponse data) {
            this.data = data;
        }

        @Override
        public String toString() {
            return "OnSuccessFBLogin(data=" + data + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof FbLoginSuccess)) return false;
            FbLoginSuccess that = (FbLoginSuccess) o;
            // areEqual counts two null responses as equal and otherwise calls data.equals, so
            // equality follows the response type's own equals.
            return Intrinsics.areEqual(this.data, that.data);
        }

        @Override
        public int hashCode() {
            // Throws NullPointerException when data is null, although equals accepts null, so a
            // null response cannot be hashed.
            return data.hashCode();
        }
    }

    public static final class FbLoginFailure extends FbLoginResult {

        public final String message;

        public FbLoginFailure(String message) {
            this.message = message;
        }

        @Override
        public String toString() {
            return "OnFailFBLogin(message=" + message + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof FbLoginFailure)) return false;
            FbLoginFailure that = (FbLoginFailure) o;
            return Intrinsics.areEqual(this.message, that.message);
        }

        @Override
        public int hashCode() {
            return message.hashCode();
        }
    }
}
