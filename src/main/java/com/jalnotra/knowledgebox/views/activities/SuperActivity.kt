/*
 * Builds the home screen of a quiz game and fills it from local storage first and from a view
 * model after that. onCreate binds the cached profile and top players, sets up an announcement
 * list that starts empty, disables the nav buttons, and wires click listeners and LiveData
 * observers. onResume loads a native ad when slot 3 of the stored ad list is active, asks the view
 * model to fetch everything, and starts the Play button's bounce. onDestroy releases the ad and
 * that animation. The observer and listener classes get this activity and reach the public binder
 * methods and getViewModel().
 */
package com.jalnotra.knowledgebox.views.activities

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalnotra.knowledgebox.R
import com.jalnotra.knowledgebox.models.vos.GameAnnouncementVO
import com.jalnotra.knowledgebox.models.vos.UserProfileInfoVO
import com.jalnotra.knowledgebox.viewmodels.SuperViewModel
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.material.card.MaterialCardView

import de.hdodenhof.circleimageview.CircleImageView

import app.data.PaperStorage.INSTANCE as PaperStorage
import app.data.bind
import app.data.loadCircleImage
import app.data.loadImage
import app.data.formatDate
import app.data.getFacebookPhotoUrl
import app.data.parseDate
import me.myatminsoe.mdetect.MDetect
import app.network.RetrofitProvider
import app.ui.listeners.AdErrorListener
import app.ui.listeners.SuperExchangeCenterClickListener
import app.ui.listeners.FacebookIdCopyListener
import app.ui.listeners.SuperAnnouncementClickListener
import app.ui.listeners.GameAnnouncementsObserver
import app.ui.listeners.GameZoneNavClickListener
import app.ui.listeners.LoginStateObserver2
import app.ui.listeners.NativeAdBinder
import app.ui.listeners.SuperProfileClickListener
import app.ui.listeners.SuperTopPlayerClickListener
import app.ui.listeners.WinnerListClickListener

import java.util.Calendar

import me.myatminsoe.mdetect.MMButtonView
import me.myatminsoe.mdetect.MMTextView

import org.koin.androidx.viewmodel.ext.android.viewModel

class SuperActivity : AppCompatActivity() {

    /**
     * Native ad to release in onDestroy; it stays null unless code outside this class assigns it.
     */
    var nativeAd: NativeAd? = null
    /**
     * Exposed as a plain Java field with no getter or setter.
     */
    @JvmField var placeholderView: View? = null
    /**
     * Koin resolves this lazily on first access. The getter is renamed because its default JVM
     * name, getViewModel, would clash with the explicit getViewModel() function below.
     */
    @get:JvmName("viewModelDelegate") private val viewModel: SuperViewModel by viewModel()

    override fun onBackPressed() {
        super.onBackPressed()
        // Closes every activity in this task below this one too, so Back leaves the app instead of
        // returning to an earlier screen.
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_super)

        // Ads are initialised here because onCreate always runs before the first onResume, where
        // the ad request is made.
        MobileAds.initialize(this)

        bindProfile()

        val announcementRecycler: RecyclerView = findViewById(R.id.rvGameAnnouncement)
        // The list starts with no items; announcements from the view model arrive through the
        // observer registered below. Each item builds its image URL as the base URL, then
        // "/images/", then the photo name, so a photo "a.png" is fetched from
        // "<base>/images/a.png".
        announcementRecycler.bind(
            emptyList(),
            R.layout.layout_items_game_announcement
        ) { posts: GameAnnouncementVO, position: Int ->
            // The receiver here is the item view
            this.findViewById<AppCompatImageView>(R.id.imv_post).loadImage(
                (RetrofitProvider.getBaseUrl() + "/images/" + posts.photo)
            )
            // A null title sets null text instead of calling MDetect.
            this.findViewById<MMTextView>(R.id.tv_post_title).setText(
                posts.title?.let { MDetect.getText(it) }
            )
            this.findViewById<AppCompatTextView>(R.id.tv_post_date).setText(
                formatDate(parseDate(posts.updated_at))
            )

            // A tap on the card hands this activity and the tapped announcement to the listener.
            this.findViewById<MaterialCardView>(R.id.card_post).setOnClickListener(
                SuperAnnouncementClickListener(this@SuperActivity, posts)
            )
        }.setLayoutManager(
            LinearLayoutManager(
                this, LinearLayoutManager.HORIZONTAL, false
            )
        )

        // The buttons are disabled before the observers are attached. Nothing in this file turns
        // them back on.
        disableButtons()

        getViewModel().uiState.observe(this, LoginStateObserver2(this))
        getViewModel().announcements.observe(this, GameAnnouncementsObserver(this))

        // Shows the cached top players at once, before fetchAll in onResume runs.
        bindTopPlayers(PaperStorage.getTopPlayers())

        findViewById<MMTextView>(R.id.btnProfile).setText(MDetect.getText("Your Profile")) //Your Profile
        findViewById<MMTextView>(R.id.btnProfile).setOnClickListener(
            SuperProfileClickListener(this)
        )

        findViewById<MMButtonView>(R.id.btnView).setText(MDetect.getText("Winner List")) //Winner List
        findViewById<MMButtonView>(R.id.btnView).setOnClickListener(
            WinnerListClickListener(this)
        )

        findViewById<MMButtonView>(R.id.btnPlay).setText(MDetect.getText("Play Game")) //Play Game
        findViewById<MMButtonView>(R.id.btnPlay).setOnClickListener(
            GameZoneNavClickListener(this)
        )

        findViewById<MMTextView>(R.id.btnTopPlayer).setText(MDetect.getText("Top Players")) //Top Players
        findViewById<MMTextView>(R.id.btnTopPlayer).setOnClickListener(
            SuperTopPlayerClickListener(this)
        )

        findViewById<MMButtonView>(R.id.btnExchangeCenter).setOnClickListener(
            SuperExchangeCenterClickListener(this)
        )

        findViewById<MMButtonView>(R.id.btnExchangeCenter).setText("Exchange")
        findViewById<MMTextView>(R.id.tv_exchange_descs).setText(
            "Exchange your diamonds with phone bills or KBZ Pay"
        )

    }

    /**
     * Hides the login row when the stored profile equals a default-constructed UserProfileInfoVO.
     * Otherwise it fills that row from the stored profile and makes it visible.
     */
    fun bindProfile() {
        if (PaperStorage.getUserProfile() == UserProfileInfoVO()) {
            findViewById<LinearLayout>(R.id.ll_login).visibility = View.GONE
        } else {
            (PaperStorage.getUserProfile()).let {
                findViewById<CircleImageView>(R.id.imvProfile).loadCircleImage(
                    getFacebookPhotoUrl(it.facebook)
                )

                // Only the last four characters of the facebook value are shown. For example,
                // "1234567890" becomes "(*****7890)". A value of four characters or fewer is shown
                // whole.
                var fbCode = it.facebook
                if (fbCode.length > 4) {
                    fbCode = fbCode.substring(fbCode.length - 4, fbCode.length)
                }

                findViewById<AppCompatTextView>(R.id.tv_rank_value).setText("${it.player_name} (*****${fbCode})")


                val greeting: TextView = findViewById(R.id.tv_greeting)
                val c: Calendar = Calendar.getInstance()
                val timeOfDay: Int = c.get(Calendar.HOUR_OF_DAY)
                // The greeting follows the device's local hour on a 24-hour clock. Hours 0–11 give
                // Morning, 12–15 Afternoon and 16–20 Evening. Hours 21–23 fall to Good Night, so
                // hour 14 shows "Good Afternoon".
                greeting.setText(
                    when (timeOfDay) {
                        in 0..11 -> {
                            "Good Morning"
                        }
                        in 12..15 -> {
                            "Good Afternoon"
                        }
                        in 16..20 -> {
                            "Good Evening"
                        }
                        else -> {
                            "Good Night"
                        }
                    }
                )

                findViewById<AppCompatTextView>(R.id.tv_point).setText("${it.point}")
                findViewById<AppCompatTextView>(R.id.tv_diamond).setText("${it.diamond}")
                // The copy icon passes the whole profile to its listener.
                findViewById<AppCompatImageView>(R.id.imv_copy).setOnClickListener(
                    FacebookIdCopyListener(this, it)
                )
                findViewById<LinearLayout>(R.id.ll_login).visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroy() {
        nativeAd?.destroy()
        // Stops the bounce started in every onResume.
        this.findViewById<MMButtonView>(R.id.btnPlay).clearAnimation()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Reads the fourth stored ad entry, so the stored list must hold at least four entries or
        // this throws. A new native ad request is made on every resume while that entry is active.
        if (PaperStorage.getAdsList()[3].active == 1) {
            AdLoader.Builder(
                this, PaperStorage.getAdsList()[3].unit_id
            ).forNativeAd(
                NativeAdBinder(this)
            ).withNativeAdOptions(
                NativeAdOptions.Builder().setVideoOptions(
                    VideoOptions.Builder().build()
                ).build()
            ).withAdListener(AdErrorListener()).build().loadAd(
                AdRequest.Builder().build()
            )
        }

        // This refreshes the data on every resume, not just on creation, so returning to the
        // screen reloads profile state and announcements.
        getViewModel().fetchAll()

        // The animation is reloaded and restarted each time the screen resumes.
        val animation : Animation = AnimationUtils.loadAnimation(this, R.anim.bounce)
        this.findViewById<MMButtonView>(R.id.btnPlay).startAnimation(animation)
    }

    /**
     * Fills three fixed podium slots from the first three entries. A list shorter than three
     * throws IndexOutOfBoundsException, and entries past the third are ignored.
     */
    fun bindTopPlayers(topPlayers: List<UserProfileInfoVO>) {
        findViewById<CircleImageView>(R.id.imvFirst).loadCircleImage(
            getFacebookPhotoUrl(topPlayers[0].facebook)
        )
        findViewById<AppCompatTextView>(R.id.tv_player_first_name).setText(topPlayers[0].player_name)
        findViewById<AppCompatTextView>(R.id.tv_first_point_value).setText("${topPlayers[0].point}")
        // Writes the literal rank numbers 1, 2 and 3 next to the first, second and third slots.
        findViewById<AppCompatTextView>(R.id.top_one).setText("${1}")

        findViewById<CircleImageView>(R.id.imvSecond).loadCircleImage(
            getFacebookPhotoUrl(topPlayers[1].facebook)
        )
        findViewById<AppCompatTextView>(R.id.tv_player_second_name).setText(topPlayers[1].player_name)
        findViewById<AppCompatTextView>(R.id.tv_second_point_value).setText("${topPlayers[1].point}")
        findViewById<AppCompatTextView>(R.id.top_two).setText("${2}")

        findViewById<CircleImageView>(R.id.imvThird).loadCircleImage(
            getFacebookPhotoUrl(topPlayers[2].facebook)
        )
        findViewById<AppCompatTextView>(R.id.tv_player_third_name).setText(topPlayers[2].player_name)
        findViewById<AppCompatTextView>(R.id.tv_third_point_value).setText("${topPlayers[2].point}")
        findViewById<AppCompatTextView>(R.id.top_three).setText("${3}")
    }

    /**
     * Disables all five navigation buttons, including Exchange.
     */
    fun disableButtons() {
        findViewById<MMTextView>(R.id.btnTopPlayer).isEnabled = false
        findViewById<MMButtonView>(R.id.btnPlay).isEnabled = false
        findViewById<MMButtonView>(R.id.btnView).isEnabled = false
        findViewById<MMTextView>(R.id.btnProfile).isEnabled = false
        findViewById<MMButtonView>(R.id.btnExchangeCenter).isEnabled = false
    }

    /**
     * Public access to the view model for the observers and listeners that receive this activity.
     */
    fun getViewModel(): SuperViewModel {
        return viewModel
    }
}
