/*
 * Continue button of a splash-screen dialog. After closing the dialog, it sends the user to the
 * login screen when the stored profile equals an empty one, or to the information screen
 * otherwise, then finishes the splash activity.
 */
package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.models.vos.UserProfileInfoVO;
import com.jalnotra.knowledgebox.views.activities.InformationActivity;
import com.jalnotra.knowledgebox.views.activities.LoginActivity;
import com.jalnotra.knowledgebox.views.activities.SplashActivity;

import java.util.Objects;

import app.data.PaperStorage;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

public final class SplashNavigationClickListener implements View.OnClickListener {
	
	public final AlertDialog dialog;
	public final SplashActivity activity;
	
	public SplashNavigationClickListener(AlertDialog dialog, SplashActivity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}
	
	
	@Override
	public final void onClick(View v) {
		
		AppCompatDialog window = dialog;
	
	
		window.dismiss();
  
		PaperStorage paper = PaperStorage.INSTANCE;
  
		// A stored profile equal to a freshly built UserProfileInfoVO counts as no profile. A null
		// stored profile does not equal the new object, so it leads to the information screen.
		if (Objects.equals(paper.getUserProfile(), new UserProfileInfoVO())){
	  
			paper.setUserProfile(new UserProfileInfoVO());
			AnkoInternals.internalStartActivity(activity, LoginActivity.class, new Pair[0]);
		}else{
	  
			AnkoInternals.internalStartActivity(activity, InformationActivity.class, new Pair[0]);
		}
		activity.finish();
		
	}


}
