package app.memory;

import com.jalnotra.knowledgebox.models.CongratulationsModelImpl;

import app.game.result.MemoryGamePointsResult;

import e.q.d0;
import e.q.u;

public final class CongratulationsViewModel extends d0 {
    public final l.d_2 model = q.b.d.a.b(CongratulationsModelImpl.class, null, null, 6);
    public boolean loaded;
    /**
     * state carries MemoryGamePointsResult values, unlike the point type in CongratQuizViewModel.
     */
    public u<MemoryGamePointsResult> state = new u<>();
}
