package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.models.vos.UserProfileInfoVO;
import com.jalnotra.knowledgebox.views.activities.InformationActivity;
import com.jalnotra.knowledgebox.views.activities.LoginActivity;
import com.jalnotra.knowledgebox.views.activities.SplashActivity;

import java.util.Objects;

import app.data.PaperStorage;
import e.b.c.g_2;
import e.b.c.r_2;
import kotlin.Pair;

/**
 * After the dialog closes, routes to login when the stored profile equals a default-constructed
 * one, otherwise to InformationActivity.
 */
public final class SplashNavigationClickListener implements View.OnClickListener {
	
	public final g_2 dialog;
	public final SplashActivity activity;
	
	public SplashNavigationClickListener(g_2 dialog, SplashActivity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}
	
	
	@Override
	public final void onClick(View v) {
		
		r_2 window = dialog;
		SplashActivity activity = this.activity;
	
	
		window.dismiss();
  
		PaperStorage paper = PaperStorage.INSTANCE;
  
		// Objects.equals defers to UserProfileInfoVO's own equality, so the branch depends on how
		// that class defines it.
		if (Objects.equals(paper.getUserProfile(), new UserProfileInfoVO(null, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null, null, 0, 32_767, null))){
	  
			paper.setUserProfile(new UserProfileInfoVO(null, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null, null, 0, 32_767, null));
			q.a.a.c.a.a(activity, LoginActivity.class, new Pair[0]);
		}else{
	  
			q.a.a.c.a.a(activity, InformationActivity.class, new Pair[0]);
		}
		// Finished in both branches, so back does not return to the splash screen.
		activity.finish();
		
	}


}
