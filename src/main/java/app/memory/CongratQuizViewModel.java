package app.memory;

import com.jalnotra.knowledgebox.models.CongratQuizModelImpl;

import app.game.result.GamePointsResult;

import e.q.d0;
import e.q.u;

public final class CongratQuizViewModel extends d0 {
    public final l.d_2 model = q.b.d.a.b(CongratQuizModelImpl.class, null, null, 6);
    /**
     * Starts false. It is a plain field, not part of state.
     */
    public boolean loaded;
    public u<GamePointsResult> state = new u<>();
}
