/*
 * Models the result of loading quiz history as a closed set of variants: an Idle marker, a success
 * wrapping a HistoryResponse, and a failure wrapping a message string. The sealed parent has no
 * permits clause, so only these nested classes may extend it, and a switch over them can be
 * exhaustive.
 */
package app.game.result;

import app.response.HistoryResponse;
import kotlin.jvm.internal.Intrinsics;

public abstract sealed class QuizHistoryResult {

    public static final class Idle extends QuizHistoryResult {
        /**
         * Idle keeps Object's equals, so it matches only the same reference, such as INSTANCE.
         */
        public static final Idle INSTANCE = new Idle();
    }

    public static final class HistorySuccess extends QuizHistoryResult {

        public final HistoryResponse data;

        public HistorySuccess(HistoryResponse data) {
            this.data = data;
        }

        @Override
        public String toString() {
            return "OnSuccessHistory(data=" + data + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof HistorySuccess)) return false;
            HistorySuccess that = (HistorySuccess) o;
            // Two null responses compare equal; otherwise HistoryResponse's own equals decides.
            return Intrinsics.areEqual(this.data, that.data);
        }

        @Override
        public int hashCode() {
            // Throws NullPointerException for a null response, though equals allows null.
            return data.hashCode();
        }
    }

    public static final class HistoryFailure extends QuizHistoryResult {

        public final String message;

        public HistoryFailure(String message) {
            this.message = message;
        }

        @Override
        public String toString() {
            // Logs show the label OnFailQuizHistory rather than the class name.
            return "OnFailQuizHistory(message=" + message + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof HistoryFailure)) return false;
            HistoryFailure that = (HistoryFailure) o;
            return Intrinsics.areEqual(this.message, that.message);
        }

        @Override
        public int hashCode() {
            return message.hashCode();
        }
    }
}
