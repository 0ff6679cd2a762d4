/*
 * Shows a four-page onboarding pager with indicator circles and starts a Facebook login. onCreate
 * gets the device ID, directly or after a permission grant, and observes LoginViewModel state
 * through LoginResultObserver. It also attaches the pager adapter and page callback and wires the
 * login button to FacebookLoginClickListener. On a successful Facebook login, facebookCallback
 * starts two asynchronous requests: one for the FCM token and one for the Graph "me" profile.
 * Their results go to LoginFcmTokenListener and LoginCallback, each built with this activity.
 * Activity results must pass through onActivityResult into callbackManager, or the Facebook SDK
 * never reaches facebookCallback.
 */
package com.jalnotra.knowledgebox.views.activities

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import com.jalnotra.knowledgebox.R
import app.ui.adapter.TabPagerAdapter
import com.jalnotra.knowledgebox.models.vos.UserProfileInfoVO
import app.data.showToast
import app.memory.LoginViewModel
import app.ui.listeners.FacebookLoginClickListener
import app.ui.listeners.LoginCallback
import app.ui.listeners.LoginFcmTokenListener
import app.ui.listeners.LoginResultObserver
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginResult
import com.facebook.login.LoginManager
import com.google.firebase.messaging.FirebaseMessaging
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginActivity : AppCompatActivity() {
    private lateinit var introSlideAdapter: TabPagerAdapter
    /**
     * Not assigned in this class; it is left public for the listener objects that receive this
     * activity.
     */
    @JvmField var facebookLoginManager: LoginManager? = null
    /**
     * Not assigned in this class, yet onActivityResult reads it on every result, so it must be set
     * before any result returns or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var callbackManager: CallbackManager
    @JvmField var dialogView: View? = null
    private var userProfileInfo: UserProfileInfoVO = UserProfileInfoVO()


    /**
     * Koin's viewModel delegate is lazy, so the view model is created or retrieved on first
     * access, here in onCreate.
     */
    val loginViewModel by viewModel<LoginViewModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        // On API 23 and above, ANDROID_ID is read only after READ_PHONE_STATE is granted. If the
        // permission is denied, deviceId is left as it was. Below API 23, permissions are granted
        // at install, so the value is read directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The permission result arrives asynchronously, so deviceId is not yet set when
            // onCreate returns.
            requestPhonePermission()
        } else  loginViewModel.deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

        loginViewModel.state.observe(this, LoginResultObserver(this))

        // The page count of 4 must match the four indicator circles handled for positions 0 to 3
        // in pageChangeCallback.
        introSlideAdapter =
            TabPagerAdapter(this, 4 )

        val viewPager2 = findViewById<ViewPager2>(R.id.intro_viewpager)
        viewPager2.adapter = introSlideAdapter




        // Registered here and unregistered in onDestroy, since the callback holds a reference to
        // this activity.
        findViewById<ViewPager2>(R.id.intro_viewpager).registerOnPageChangeCallback(pageChangeCallback)

        findViewById<AppCompatButton>(R.id.btnLogin).setOnClickListener(FacebookLoginClickListener(this))
    }
    fun requestPhonePermission() {
        // Dexter calls onPermissionGranted straight away when the permission is already held, so
        // deviceId is filled on every launch after the first grant.
        Dexter.withContext(this)
            .withPermission(Manifest.permission.READ_PHONE_STATE)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                    loginViewModel.deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

                }

                // Nothing is done on denial, and login still proceeds with whatever deviceId
                // already holds.
                override fun onPermissionDenied(response: PermissionDeniedResponse?) {

                }

                override fun onPermissionRationaleShouldBeShown(
                    request: PermissionRequest?,
                    token: PermissionToken?
                ) {
                    // Continuing without a custom rationale lets the system permission dialog
                    // appear; if token is null, the request is left pending.
                    token?.continuePermissionRequest()
                }

            })
            .check()
    }


    @JvmField val facebookCallback = object : FacebookCallback<LoginResult> {

        // The token fetch and the Graph request run in parallel, so either LoginFcmTokenListener
        // or LoginCallback may complete first.
        override fun onSuccess(result: LoginResult) {
            // Fetch the FCM token
            FirebaseMessaging.getInstance().token.addOnCompleteListener(LoginFcmTokenListener(this@LoginActivity))

            // Request the Facebook user's profile
            val request = GraphRequest.newMeRequest(
                result.accessToken,
                LoginCallback(this@LoginActivity)
            )
            val parameters = Bundle()
            // Limits the Graph response to the name, id and large picture URL that LoginCallback
            // receives.
            parameters.putString("fields", "name,id,picture.type(large)")
            request.parameters = parameters
            request.executeAsync()

        }

        // A cancelled login only shows a toast; the user stays on this screen and can tap login
        // again.
        override fun onCancel() {
            showToast(
                this@LoginActivity,
                "Login with Facebook got canceled."
            )
        }

        override fun onError(error: FacebookException) {
            // If the exception has no message, toString() shows the text "null" in the toast.
            showToast(this@LoginActivity, error.message.toString())
        }
    }




    /**
     * Each branch sets all four circles, so exactly one is marked selected whatever the swipe
     * direction; for example, position 2 selects the third circle and resets the other three.
     * Positions above 3 change nothing.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            when (position) {
                0 -> {
                    findViewById<View>(R.id.onBoardingInitialCircle).background = ContextCompat.getDrawable(
                        this@LoginActivity, R.drawable.bg_circle_selected
                    )
                    findViewById<View>(R.id.onBoardingMiddleCircle).background = ContextCompat.getDrawable(
                        this@LoginActivity, R.drawable.bg_circle_unselected
                    )
                    findViewById<View>(R.id.onBoardingThirdCircle).background = ContextCompat.getDrawable(
                        this@LoginActivity, R.drawable.bg_circle_unselected
                    )
                    findViewById<View>(R.id.onBoardingLastCircle).background = ContextCompat.getDrawable(
                        this@LoginActivity, R.drawable.bg_circle_unselected
                    )
                }
                1 -> {
                    findViewById<View>(R.id.onBoardingInitialCircle).background = ContextCompat.getDrawable(
                        this@LoginActivity, R.drawable.bg_circle_unselected
                    )
                    findViewById<View>(R.id.onBoardingMiddleCircle).background = ContextCompat.getDrawable(
                        this@LoginActivity, R.drawable.bg_circle_selected
                    )
                    findViewById<View>(R.id.onBoardingThirdCircle).background = ContextCompat.getDrawable(
                        this@LoginActivity, R.drawable.bg_circle_unselected
                    )
                    findViewById<View>(R.id.onBoardingLastCircle).background = ContextCompat.getDrawable(
                        this@LoginActivity, R.drawable.bg_circle_unselected
                    )
                }
                2 -> {
                    findViewById<View>(R.id.onBoardingInitialCircle).background = ContextCompat.getDrawable(
                        this@LoginActivity, R.drawable.bg_circle_unselected
                    )
                    findViewById<View>(R.id.onBoardingMiddleCircle).background = ContextCompat.getDrawable(
                        this@LoginActivity, R.drawable.bg_circle_unselected
                    )
                    findViewById<View>(R.id.onBoardingThirdCircle).background = ContextCompat.getDrawable(
                        this@LoginActivity, R.drawable.bg_circle_selected
                    )
                    findViewById<View>(R.id.onBoardingLastCircle).background = ContextCompat.getDrawable(
                        this@LoginActivity, R.drawable.bg_circle_unselected
                    )
                }
                3 -> {
                    findViewById<View>(R.id.onBoardingInitialCircle).background = ContextCompat.getDrawable(
                        this@LoginActivity, R.drawable.bg_circle_unselected
                    )
                    findViewById<View>(R.id.onBoardingMiddleCircle).background = ContextCompat.getDrawable(
                        this@LoginActivity, R.drawable.bg_circle_unselected
                    )
                    findViewById<View>(R.id.onBoardingThirdCircle).background = ContextCompat.getDrawable(
                        this@LoginActivity, R.drawable.bg_circle_unselected
                    )
                    findViewById<View>(R.id.onBoardingLastCircle).background = ContextCompat.getDrawable(
                        this@LoginActivity, R.drawable.bg_circle_selected
                    )
                }


            }
        }

    }


    /**
     * Unregistering before super.onDestroy stops the pager from calling back into a destroyed
     * activity.
     */
    override fun onDestroy() {
        findViewById<ViewPager2>(R.id.intro_viewpager).unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroy()
    }



    /**
     * Forwarding lets the Facebook SDK finish the login flow and then call facebookCallback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // call callbackManager to manage login result
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }
}
