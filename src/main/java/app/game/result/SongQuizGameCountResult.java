/*
 * Mirrors the quiz round states for the song quiz as a separate hierarchy. It has idle and cleared
 * singletons, a success with a login response and question, a points-update success, and matching
 * failures that hold a message. Because every case is its own final class, values here never equal
 * the look-alike cases of QuizGameCountResult, even with equal fields. Cases with fields compare
 * and hash by value, and the two markers compare by identity.
 */
package app.game.result;

import app.response.FacebookLoginResponse;
import app.response.GamePointsUpdateResponse;
import app.response.QuizGameResponse;
import app.util.AppUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class SongQuizGameCountResult {


    /**
     * Idle and Cleared have no fields and no equals override, so code must test them against their
     * INSTANCE fields rather than build new ones.
     */
    public final static class Idle extends SongQuizGameCountResult {
        public static final Idle INSTANCE = new Idle();
    }
    public final static class Cleared extends SongQuizGameCountResult {
        public static final Cleared INSTANCE = new Cleared();
    }

    public final static class Success extends SongQuizGameCountResult {
        public final FacebookLoginResponse data;
        public final QuizGameResponse question;

        public Success( FacebookLoginResponse data, QuizGameResponse question) {
            this.data = data;
            this.question = question;
        }
        @Override
        public String toString() {
            // The label differs from QuizGameCountResult's, which keeps log output for the two
            // games apart for this case.
            StringBuilder sb = AppUtils.startStringBuilder("OnSuccessSongQuizGameCount(data=");
            sb.append(this.data);
            sb.append(", question=");
            sb.append(this.question);
            sb.append(')');
            return sb.toString();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SongQuizGameCountResult.Success)) {
                return false;
            }
            SongQuizGameCountResult.Success success = (SongQuizGameCountResult.Success) other;
            // Intrinsics.areEqual treats null as equal only to null, so a success built with null
            // data still compares without throwing.
            if (!Intrinsics.areEqual(this.data, success.data)) {
                return false;
            }
            return Intrinsics.areEqual(this.question, success.question);
        }

        @Override
        public int hashCode() {
            int hashCode = this.data.hashCode();
            // The hash is question plus 31 times data: data hashing to 10 and question to 4 gives
            // 314. Large hashes wrap around on int overflow.
            return this.question.hashCode() + (hashCode * 31);
        }
    }

    public static final class PointsUpdateSuccess extends SongQuizGameCountResult {
        public final GamePointsUpdateResponse data;
        public PointsUpdateSuccess(GamePointsUpdateResponse gamePointsUpdateResponse) {
            this.data = gamePointsUpdateResponse;
        }

        public String toString() {
            // Prints the same label as QuizGameCountResult.PointsUpdateSuccess, so toString output
            // cannot tell the two hierarchies apart.
            return AppUtils.startStringBuilder("OnSuccessUpdateGamePoints(data=")
                    .append(this.data).append(')').toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SongQuizGameCountResult.PointsUpdateSuccess)) {
                return false;
            }
            return Intrinsics.areEqual(this.data, ((SongQuizGameCountResult.PointsUpdateSuccess) obj).data);
        }

        public int hashCode() {
            // hashCode, unlike equals, dereferences data and throws NullPointerException when it
            // is null.
            return this.data.hashCode();
        }
    }

    public static final class Failure extends SongQuizGameCountResult {
        public final String message;

        public Failure(String message) {
            this.message = message;
        }

        public String toString() {
            return AppUtils.appendStringAndChar(AppUtils.startStringBuilder("OnFailSongQuizGameCount(message="), this.message, ')');
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SongQuizGameCountResult.Failure)) {
                return false;
            }
            return Intrinsics.areEqual(this.message, ((SongQuizGameCountResult.Failure) obj).message);
        }

        public int hashCode() {
            return this.message.hashCode();
        }
    }

    public static final class PointsUpdateFailure extends SongQuizGameCountResult {
        public final String message;

        public PointsUpdateFailure( String message) {
            this.message = message;
        }

        public String toString() {
            // This label differs from the quiz variant's text for the same case.
            return AppUtils.appendStringAndChar(AppUtils.startStringBuilder("OnFailGameUpdateGamePoints(message="), this.message, ')');
        }

        public boolean equals( Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SongQuizGameCountResult.PointsUpdateFailure)) {
                return false;
            }
            return Intrinsics.areEqual(this.message, ((SongQuizGameCountResult.PointsUpdateFailure) obj).message);
        }

        public int hashCode() {
            return this.message.hashCode();
        }
    }

    public SongQuizGameCountResult() {
    }

    /**
     * Ignores the marker and delegates to the no-argument constructor.
     */
    public /* synthetic */ SongQuizGameCountResult(DefaultConstructorMarker marker) {
        this();
    }
}
