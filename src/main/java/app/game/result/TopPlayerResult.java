/*
 * Represents the outcome of loading the top player as an idle singleton, a success holding a
 * TopPlayer, or a failure holding a message. Success and failure compare and hash by their one
 * field; Idle compares by identity.
 */
package app.game.result;

import app.response.TopPlayer;
import app.util.AppUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class TopPlayerResult {


    public final static class Idle extends TopPlayerResult {
        public static final Idle INSTANCE = new Idle();
    }


    public final static class Success extends TopPlayerResult {
        public final TopPlayer data;

        public Success( TopPlayer data) {
            this.data = data;
        }

        @Override
        public String toString() {
            // StringBuilder.append writes null data as the text null, so toString works even where
            // hashCode would throw.
            return AppUtils.startStringBuilder("OnSuccessTopPlayer(data=")
                    .append(this.data).append(')').toString();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TopPlayerResult.Success)) {
                return false;
            }
            return Intrinsics.areEqual(this.data, ((TopPlayerResult.Success) other).data);
        }

        @Override
        public int hashCode() {
            // Delegates straight to the data's hash, so two successes that are equal under
            // areEqual share a hash as long as TopPlayer keeps its equals and hashCode consistent.
            return this.data.hashCode();
        }

    }


    public final static class Failure extends TopPlayerResult {
        public final String message;

        public Failure(String message) {
            this.message = message;
        }

        public String toString() {
            return AppUtils.appendStringAndChar(AppUtils.startStringBuilder("OnFailTopPlayer(message="), this.message, ')');
        }

        public boolean equals( Object obj) {
            if (this == obj) {
                return true;
            }
            // Failure is final, so only another TopPlayerResult.Failure with an equal message
            // matches.
            if (!(obj instanceof Failure)) {
                return false;
            }
            return Intrinsics.areEqual(this.message, ((Failure) obj).message);
        }

        public int hashCode() {
            return this.message.hashCode();
        }
    }

    public TopPlayerResult() {
    }

    public /* synthetic */ TopPlayerResult( DefaultConstructorMarker marker) {
        this();
    }
}
