/*
 * Models a quiz reply holding a list of questions under "quiz" and an int under "level". The
 * no-argument constructor passes mask 3, so quiz starts as EmptyList and level at 0. The main
 * constructor requires a non-null quiz list and accepts any level.
 */
package app.response;

import com.jalnotra.knowledgebox.models.vos.QuizVO;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class QuizGameResponse {
    @SerializedName(value = "quiz")
    public List<QuizVO> quiz;
    @SerializedName(value = "level")
    public int level;
    /**
     * Bit 1 of mask defaults the quiz list and bit 2 the level.
     */
    public QuizGameResponse(List quiz, int level, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? EmptyList.INSTANCE : quiz, (mask & 2) != 0 ? 0 : level);
    }

    public QuizGameResponse() {
        this(null, 0, 3, null);
    }

    public QuizGameResponse(List<QuizVO> quiz, int level) {
        Objects.requireNonNull(quiz, "quiz");
        this.quiz = quiz;
        this.level = level;
    }

    @Override 
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuizGameResponse)) {
            return false;
        }
        QuizGameResponse quizGameResponse = (QuizGameResponse) obj;
        if (!Objects.equals(this.quiz, quizGameResponse.quiz)) {
            return false;
        }
        if (this.level != quizGameResponse.level) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes quiz hash × 31 + level. For example, equal quiz lists with levels 2 and 3 give
        // hashes exactly one apart.
        return (this.quiz.hashCode() * 31) + this.level;
    }

    @Override
    public String toString() {
        return new StringBuilder("QuizGameResponse(quiz=").append(this.quiz).append(", level=").append(this.level).append(')').toString();
    }
}
