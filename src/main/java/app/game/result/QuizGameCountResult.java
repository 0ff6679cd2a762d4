/*
 * Represents the states of a quiz game round as immutable value objects. There is an idle marker,
 * a cleared marker, a success carrying a login response plus a quiz question, a success carrying a
 * points-update response, and two failures that carry only a message. Holders branch with
 * instanceof on the final nested classes and read their public final fields. Cases with data
 * compare and hash by their fields, while Idle and Cleared are shared singletons compared by
 * identity.
 */
package app.game.result;

import app.response.FacebookLoginResponse;
import app.response.GamePointsUpdateResponse;
import app.response.QuizGameResponse;
import app.util.AppUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class QuizGameCountResult {


    public final static class Idle extends QuizGameCountResult {
        public static final Idle INSTANCE = new Idle();
    }
    /**
     * Cleared is a second stateless marker distinct from Idle; since neither overrides equals,
     * Cleared.INSTANCE never equals Idle.INSTANCE.
     */
    public final static class Cleared extends QuizGameCountResult {
        public static final Cleared INSTANCE = new Cleared();
    }

    public final static class Success extends QuizGameCountResult {
        public final FacebookLoginResponse data;
        public final QuizGameResponse question;

        public Success( FacebookLoginResponse data, QuizGameResponse question) {
            this.data = data;
            this.question = question;
        }
        @Override
        public String toString() {
            StringBuilder sb = AppUtils.startStringBuilder("OnSuccessQuizGameCount(data=");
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
            if (!(other instanceof Success)) {
                return false;
            }
            Success success = (Success) other;
            // data is compared before question, and a mismatch in data returns false without
            // touching question.
            if (!Intrinsics.areEqual(this.data, success.data)) {
                return false;
            }
            return Intrinsics.areEqual(this.question, success.question);
        }

        @Override
        public int hashCode() {
            int hashCode = this.data.hashCode();
            // Combines data's hash times 31 with the question's hash: data hashing to 2 and
            // question to 5 gives 2*31 + 5 = 67. Both fields are dereferenced, so either being
            // null throws here even though equals accepts nulls.
            return this.question.hashCode() + (hashCode * 31);
        }
    }

    public static final class PointsUpdateSuccess extends QuizGameCountResult {
        public final GamePointsUpdateResponse data;
        public PointsUpdateSuccess(GamePointsUpdateResponse gamePointsUpdateResponse) {
            this.data = gamePointsUpdateResponse;
        }

        public String toString() {
            // This label is the same text that SongQuizGameCountResult.PointsUpdateSuccess prints,
            // so a log line alone does not show which hierarchy it came from.
            return AppUtils.startStringBuilder("OnSuccessUpdateGamePoints(data=")
                    .append(this.data).append(')').toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PointsUpdateSuccess)) {
                return false;
            }
            // A QuizGameCountResult.PointsUpdateSuccess never equals the SongQuizGameCountResult
            // one with the same data, because the instanceof check names this final class.
            return Intrinsics.areEqual(this.data, ((PointsUpdateSuccess) obj).data);
        }

        public int hashCode() {
            return this.data.hashCode();
        }
    }

    public static final class Failure extends QuizGameCountResult {
        public final String message;

        public Failure(String message) {
            this.message = message;
        }

        public String toString() {
            return AppUtils.appendStringAndChar(AppUtils.startStringBuilder("OnFailQuizGameCount(message="), this.message, ')');
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Failure)) {
                return false;
            }
            // Failure and PointsUpdateFailure both wrap a message, yet a Failure only matches
            // another Failure, so the case type is part of equality.
            return Intrinsics.areEqual(this.message, ((Failure) obj).message);
        }

        public int hashCode() {
            return this.message.hashCode();
        }
    }

    public static final class PointsUpdateFailure extends QuizGameCountResult {
        public final String message;

        public PointsUpdateFailure( String message) {
            this.message = message;
        }

        public String toString() {
            return AppUtils.appendStringAndChar(AppUtils.startStringBuilder("OnFailMemoryGameUpdateGamePoints(message="), this.message, ')');
        }

        public boolean equals( Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PointsUpdateFailure)) {
                return false;
            }
            return Intrinsics.areEqual(this.message, ((PointsUpdateFailure) obj).message);
        }

        public int hashCode() {
            return this.message.hashCode();
        }
    }

    public QuizGameCountResult() {
    }

    /**
     * The marker is ignored and construction falls through to the no-argument constructor.
     */
    public /* synthetic */ QuizGameCountResult(DefaultConstructorMarker marker) {
        this();
    }
}
