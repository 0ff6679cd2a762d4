package app.ui.listeners;

import com.jalnotra.knowledgebox.views.activities.LoginActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.memory.LoginViewModel;

/**
 * Copies the task result into the login view model's fcmToken.
 */
public final class LoginFcmTokenListener implements OnCompleteListener<String> {
	
	public final LoginActivity activity;
	
	public LoginFcmTokenListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public final void onComplete(Task<String> task) {
	
		// Only when isSuccessful() returns true. Otherwise fcmToken keeps its earlier value.
		if (task.isSuccessful()) {
			String token = task.getResult();
			LoginViewModel viewModel = activity.getLoginViewModel();
			viewModel.fcmToken = token;
		}
	}
	
}
