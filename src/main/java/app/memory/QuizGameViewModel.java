package app.memory;

import com.jalnotra.knowledgebox.models.QuizGameModelImpl;
import com.jalnotra.knowledgebox.models.vos.QuizVO;

import app.game.result.QuizGameCountResult;

import e.q.d0;
import e.q.u;

import java.util.ArrayList;
import java.util.List;

public final class QuizGameViewModel extends d0 {
    public final l.d_2 model = q.b.d.a.b(QuizGameModelImpl.class, null, null, 6);

    public List<QuizVO> quizzes = new ArrayList<>();
    /**
     * A placeholder, so currentQuiz is never null before quizzes arrive.
     */
    public QuizVO currentQuiz = new QuizVO(0, null, null, null, null, 31, null);
    public u<List<QuizVO>> quizState = new u<>();
    public String answer = "";
    public int level;
    public u<QuizGameCountResult> state = new u<>();
    public int totalQuestions;
    public int questionIndex;
    public int score;
    public int correctCount;
    public int wrongCount;
    public long elapsed;
    public boolean started;

    public int timeLimit = 100;
    /**
     * -1 is outside any list index, so it can't match a real position.
     */
    public int selectedIndex = -1;
    public long startTime;
    public boolean soundEnabled = true;

    public static final QuizGameModelImpl getModel(QuizGameViewModel viewModel) {
        return (QuizGameModelImpl) viewModel.model.getValue();
    }

    public final void setAnswer(String answer) {
        // Stores the value as given, with no null check.
        this.answer = answer;
    }
}
