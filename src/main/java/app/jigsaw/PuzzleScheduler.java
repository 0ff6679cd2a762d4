package app.jigsaw;

import android.os.Handler;
import android.os.SystemClock;

import java.util.concurrent.ScheduledThreadPoolExecutor;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only the handler is kept after construction, so nothing can later read the start time or
 * schedule work on that executor.
 */
public final class PuzzleScheduler {
    public Handler handler;

    public PuzzleScheduler(Handler handler) {
        Intrinsics.checkNotNullParameter(handler, "handler");
        this.handler = handler;
        // the start time and the executor are created but not kept
        SystemClock.uptimeMillis();
        new ScheduledThreadPoolExecutor(1);
    }
}
