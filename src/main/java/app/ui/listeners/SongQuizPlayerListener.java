/*
 * Ties ExoPlayer playback states to the quiz round through bufferingCount and readyCount in the
 * activity's view model. Only the first of each count touches the answer buttons, and later ones
 * just show or hide the songPg spinner. The first ready state sets timeLimit, primes
 * timer_progress and starts the activity's nextTimer and quizTimer, so the quiz clock begins only
 * once audio can play. An ended track only clears playWhenReady, while an error also ends the
 * round for the user.
 */
package app.ui.listeners;

import android.view.View;

import android.os.Build;
import android.widget.ProgressBar;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.SongQuizActivity;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.List;
import java.util.Objects;

import app.data.ToastUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Player listener for the song quiz. It shows the spinner while buffering, starts the round on the
 * first ready state, and on error locks the answers. Callbacks it does not handle are passed to
 * Player.EventListener's defaults with the same arguments.
 */
public final class SongQuizPlayerListener implements Player.EventListener {
    public final SongQuizActivity songQuizActivity;

    public SongQuizPlayerListener(SongQuizActivity activity) {
        songQuizActivity = activity;
    }

    @Override
    public void onPlayerStateChanged(boolean flag, int playbackState) {
        // STATE_IDLE fails all three checks and changes nothing.
        if (playbackState != Player.STATE_BUFFERING) {
            if (playbackState != Player.STATE_READY) {
                if (playbackState == Player.STATE_ENDED) {
                    SimpleExoPlayer simpleExoPlayer = songQuizActivity.songPlayer;
                    if (simpleExoPlayer != null) {
                        // Reaching the end leaves the timers, spinner and answer buttons as they
                        // are.
                        simpleExoPlayer.setPlayWhenReady(false);
                    }
                }
            } else {
                // readyCount is never reset in this class, so the round setup runs only when this
                // increment lands on 1: buffering, ready (count 1, round starts), buffering, ready
                // (count 2, spinner hidden only).
                songQuizActivity.getViewModel().readyCount = songQuizActivity.getViewModel().readyCount + 1;
                if (songQuizActivity.getViewModel().readyCount == 1) {
                    ((ProgressBar) songQuizActivity.findViewById(R.id.songPg)).setVisibility(View.GONE);
                    songQuizActivity.getViewModel().timeLimit = 100;
                    // The bar is primed only on API 24 and up, where the animated setProgress
                    // overload exists; with max 90 a progress of 100 is clamped, so the bar starts
                    // full.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        ((LinearProgressIndicator) songQuizActivity.findViewById(R.id.timer_progress)).setMax(90);
                        ((LinearProgressIndicator) songQuizActivity.findViewById(R.id.timer_progress)).setProgress(100, true);
                    }
                    (songQuizActivity.nextTimer = new SongQuizTimer(songQuizActivity)).start();
                    Objects.requireNonNull(songQuizActivity);
                    songQuizActivity.quizTimer = new SongQuizCountdownTimer(songQuizActivity);
                    songQuizActivity.quizTimer.start();
                    songQuizActivity.enableAnswerButtons();
                } else {
                    ((ProgressBar) songQuizActivity.findViewById(R.id.songPg)).setVisibility(View.GONE);
                }
            }
        } else {
            songQuizActivity.getViewModel().bufferingCount = songQuizActivity.getViewModel().bufferingCount + 1;
            // Only the first buffering disables answers; a later buffering shows the spinner but
            // leaves the buttons as they are.
            if (songQuizActivity.getViewModel().bufferingCount == 1) {
                ((ProgressBar) songQuizActivity.findViewById(R.id.songPg)).setVisibility(View.VISIBLE);
                songQuizActivity.disableAnswerButtons();
            } else {
                ((ProgressBar) songQuizActivity.findViewById(R.id.songPg)).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Throws NullPointerException if the activity has no view model, before any UI change.
        Objects.requireNonNull(songQuizActivity.getViewModel());
        ((ProgressBar) songQuizActivity.findViewById(R.id.songPg)).setVisibility(View.GONE);
        songQuizActivity.disableAnswerButtons();
        // Unlike the ended state, an error hides the spinner and calls the static
        // SongQuizActivity.showNextButton on this activity.
        SongQuizActivity.showNextButton(songQuizActivity);
        ToastUtils.showToast(songQuizActivity, "Song Error");
    }

    /**
     * Left empty rather than forwarding to the interface default, so play and pause changes are
     * ignored.
     */
    @Override
    public void onIsPlayingChanged(boolean flag) {
    }

    @Override
    public void onRepeatModeChanged(int value) {
        Player.EventListener.super.onRepeatModeChanged(value);
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        Player.EventListener.super.onEvents(player, events);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        Player.EventListener.super.onMediaMetadataChanged(mediaMetadata);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean flag) {
        Player.EventListener.super.onShuffleModeEnabledChanged(flag);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int value) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(value);
    }

    @Override
    public void onIsLoadingChanged(boolean flag) {
        Player.EventListener.super.onIsLoadingChanged(flag);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.EventListener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Player.EventListener.super.onTracksChanged(trackGroups, trackSelections);
    }

    @Override
    public void onPlaybackStateChanged(int value) {
        // State handling lives only in onPlayerStateChanged above; this newer state callback just
        // forwards to the default.
        Player.EventListener.super.onPlaybackStateChanged(value);
    }

    @Override
    public void onPositionDiscontinuity(int value) {
        Player.EventListener.super.onPositionDiscontinuity(value);
    }

    @Override
    public void onSeekProcessed() {
        Player.EventListener.super.onSeekProcessed();
    }

    @Override
    public void onPlayWhenReadyChanged(boolean flag, int value) {
        Player.EventListener.super.onPlayWhenReadyChanged(flag, value);
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands commands) {
        Player.EventListener.super.onAvailableCommandsChanged(commands);
    }

    @Override
    public void onStaticMetadataChanged(List list) {
        Player.EventListener.super.onStaticMetadataChanged(list);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        Player.EventListener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }

    @Override
    public void onLoadingChanged(boolean flag) {
        Player.EventListener.super.onLoadingChanged(flag);
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        Player.EventListener.super.onMediaItemTransition(mediaItem, reason);
    }
}
