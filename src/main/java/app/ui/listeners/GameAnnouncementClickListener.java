/*
 * Opens an announcement's post URL through a view intent, using the activity and announcement
 * given at construction.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalnotra.knowledgebox.models.vos.GameAnnouncementVO;
import com.jalnotra.knowledgebox.views.activities.GameAnnouncementActivity;

public final class GameAnnouncementClickListener implements View.OnClickListener {
    public final GameAnnouncementActivity activity;
    public final GameAnnouncementVO posts;

    public GameAnnouncementClickListener(GameAnnouncementActivity activity, GameAnnouncementVO posts) {
        this.activity = activity;
        this.posts = posts;
    }

    @Override
    public final void onClick(View view) {
        // Any exception, such as no installed app being able to handle the URL, is swallowed, so
        // the click then does nothing.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(posts.getPost_url())));
        } catch (Exception e) {
        }
    }
}
