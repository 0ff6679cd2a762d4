package app.ui.listeners;

import com.jalnotra.knowledgebox.views.activities.LoginActivity;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

import app.memory.LoginViewModel;

/**
 * Keeps a reference to the login activity. The Graph "me" answer gives the Facebook id and name
 * to the login view model, which then signs in to the game server.
 */
public final class LoginCallback implements GraphRequest.GraphJSONObjectCallback {
	
	public final LoginActivity activity;
	
	public LoginCallback(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onCompleted(JSONObject object, GraphResponse response) {
		LoginViewModel viewModel = activity.getLoginViewModel();
		viewModel.facebookId = object.optString("id");
		viewModel.playerName = object.optString("name");
		viewModel.facebookLogin();
	}
	
}
