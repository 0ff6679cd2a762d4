package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.views.activities.GameZoneActivity;
import com.jalnotra.knowledgebox.views.activities.SongQuizActivity;

import app.data.PaperStorage;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class GameZonePlayClickListener2 implements View.OnClickListener {
    public final GameZoneActivity activity;

    public GameZonePlayClickListener2(GameZoneActivity gameZoneActivity) {
        this.activity = gameZoneActivity;
    }

    @Override
    public final void onClick(View view) {
        String title;
        String message;
        GameZoneActivity gameZoneActivity = this.activity;
        Intrinsics.checkNotNullParameter(gameZoneActivity, "this$0");
        GameZoneActivity.shouldFetchOnResume = true;
        view.setEnabled(false);
        view.postDelayed(new EnableViewRunnable(view), 100);
        gameZoneActivity.playSound();
        PaperStorage paperStorage = PaperStorage.INSTANCE;
        Integer toggle = paperStorage.getGameSchedule().getToggle();
        if (toggle == null || toggle.intValue() != 1 || paperStorage.getUserProfile().is_ban() != 0) {
            if (paperStorage.getUserProfile().is_ban() != 0) {
                n.a.a.a converter = n.a.a.a.d;
                title = converter.a("Notice");
                message = converter.a("You are temporarily blocked from playing games");
                gameZoneActivity.showBackDialog(title, message);
                return;
            }
            title = "No Events right now!!";
            message = n.a.a.a.d.a("More fun programs are coming soon");
        } else if (gameZoneActivity.getViewModel().playCounts.getSong_count() > 0) {
            Class<SongQuizActivity> cls = SongQuizActivity.class;
            Pair[] pairs = new Pair[1];
            pairs[0] = new Pair("playtime", gameZoneActivity.getViewModel().playCounts.getSong_count());
            q.a.a.c.a.a(gameZoneActivity, cls, pairs);
            return;
        } else {
            n.a.a.a converter2 = n.a.a.a.d;
            message = converter2.a("Today, your playing count is over");
            title = "Daily Limit reached";
        }
        gameZoneActivity.showLimitDialog(title, message, "OK");
    }
}
