package app.memory;

import com.jalnotra.knowledgebox.models.FreePresentMModelImpl;

import app.game.result.FreePresentResult;

import e.q.d0;
import e.q.u;

public final class FreePresentViewModel extends d0 {
    public final l.d_2 model = q.b.d.a.b(FreePresentMModelImpl.class, null, null, 6);
    public u<FreePresentResult> state = new u<>();
}
