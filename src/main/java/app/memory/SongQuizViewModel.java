package app.memory;

import com.jalnotra.knowledgebox.models.SongQuizGameModelImpl;
import com.jalnotra.knowledgebox.models.vos.QuizVO;

import app.game.result.SongQuizGameCountResult;

import e.q.d0;
import e.q.u;

import java.util.ArrayList;
import java.util.List;

public final class SongQuizViewModel extends d0 {
    public final l.d_2 model = q.b.d.a.b(SongQuizGameModelImpl.class, null, null, 6);
    public u<SongQuizGameCountResult> state = new u<>();
    public int totalQuestions;
    public int questionIndex;
    public int score;
    public int correctCount;
    public int wrongCount;
    public long elapsed;
    public boolean started;
    public int level;
    public List<QuizVO> quizzes = new ArrayList<>();
    public QuizVO currentQuiz;
    public u<List<QuizVO>> quizState;
    public String answer;
    public int timeLimit;
    public int selectedIndex;
    public long startTime;
    public int bonusPoints;
    public int streak;
    public boolean soundEnabled;

    /**
     * Sets the same defaults that QuizGameViewModel gives in its field initializers. Fields not
     * set here, such as bonusPoints and streak, start at 0 or false.
     */
    public SongQuizViewModel() {
        this.currentQuiz = new QuizVO(0, null, null, null, null, 31, null);
        this.quizState = new u<>();
        this.answer = "";
        this.timeLimit = 100;
        this.selectedIndex = -1;
        this.soundEnabled = true;
    }

    public static final SongQuizGameModelImpl getModel(SongQuizViewModel viewModel) {
        return (SongQuizGameModelImpl) viewModel.model.getValue();
    }

    public final void setAnswer(String answer) {
        this.answer = answer;
    }
}
