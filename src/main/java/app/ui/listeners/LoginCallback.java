package app.ui.listeners;

import com.jalnotra.knowledgebox.views.activities.LoginActivity;

/**
 * Keeps a reference to the login activity and declares no methods of its own.
 */
public final class LoginCallback implements f.f.m_2.d_2 {
	
	public final LoginActivity activity;
	
	public LoginCallback(LoginActivity activity) {
		this.activity = activity;
	}
	
	
}
