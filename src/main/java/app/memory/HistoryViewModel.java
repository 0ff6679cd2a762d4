package app.memory;

import com.jalnotra.knowledgebox.models.HistoryModelImpl;
import com.jalnotra.knowledgebox.models.vos.HistoryVO;

import app.game.result.QuizHistoryResult;

import e.q.d0;
import e.q.u;

import java.util.ArrayList;
import java.util.List;

public final class HistoryViewModel extends d0 {
    /**
     * Starts at 0.
     */
    public int pageNumber;
    public final l.d_2 model = q.b.d.a.b(HistoryModelImpl.class, null, null, 6);
    public u<QuizHistoryResult> state = new u<>();
    public u<List<HistoryVO>> history = new u<>();
    /**
     * A mutable list kept apart from history.
     */
    public List<HistoryVO> historyItems = new ArrayList<>();
}
