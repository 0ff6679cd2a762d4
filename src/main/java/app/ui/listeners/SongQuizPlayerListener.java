package app.ui.listeners;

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
 * first ready state, and on error locks the answers. Callbacks it does not handle are passed to h0
 * with the same arguments.
 */
public final class SongQuizPlayerListener implements Player.EventListener {
    public final SongQuizActivity songQuizActivity;

    public SongQuizPlayerListener(SongQuizActivity activity) {
        songQuizActivity = activity;
    }

    // Playback states: 2 buffering, 3 ready, 4 ended.
    @Override
    public void H(boolean flag, int playbackState) {
        if (playbackState != 2) {
            if (playbackState != 3) {
                if (playbackState == 4) {
                    SimpleExoPlayer simpleExoPlayer = songQuizActivity.songPlayer;
                    if (simpleExoPlayer != null) {
                        simpleExoPlayer.e0(false);
                    }
                }
            } else {
                SongQuizActivity songQuizActivity2 = songQuizActivity;
                int i = SongQuizActivity.INITIAL_VALUE;
                // Only the first ready state starts the round. Later ready states, after
                // rebuffering, just hide the spinner.
                songQuizActivity2.getViewModel().setReadyCount(songQuizActivity2.getViewModel().getReadyCount() + 1);
                if (songQuizActivity.getViewModel().getReadyCount() == 1) {
                    ((ProgressBar) songQuizActivity.findViewById(R.id.songPg)).setVisibility(8);
                    songQuizActivity.getViewModel().setProgressValue(100);
                    // The animated setProgress(int, boolean) overload needs API 24, so older
                    // devices skip this bar setup.
                    if (Build.VERSION.SDK_INT >= 24) {
                        ((LinearProgressIndicator) songQuizActivity.findViewById(R.id.timer_progress)).setMax(90);
                        ((LinearProgressIndicator) songQuizActivity.findViewById(R.id.timer_progress)).setProgress(100, true);
                    }
                    (songQuizActivity.nextTimer = new SongQuizTimer(songQuizActivity)).start();
                    SongQuizActivity songQuizActivity3 = songQuizActivity;
                    Objects.requireNonNull(songQuizActivity3);
                    songQuizActivity3.setQuizTimer(new SongQuizCountdownTimer(songQuizActivity3));
                    songQuizActivity3.getQuizTimer().start();
                    // Answers become clickable only once playback is first ready.
                    songQuizActivity.enableAnswerButtons();
                } else {
                    ((ProgressBar) songQuizActivity.findViewById(R.id.songPg)).setVisibility(8);
                }
            }
        } else {
            SongQuizActivity songQuizActivity5 = songQuizActivity;
            int i2 = SongQuizActivity.INITIAL_VALUE;
            songQuizActivity5.getViewModel().setBufferCount(songQuizActivity5.getViewModel().getBufferCount() + 1);
            // Only the first buffering state disables the answer buttons. Later rebuffering shows
            // the spinner but leaves the buttons as they are.
            if (songQuizActivity.getViewModel().getBufferCount() == 1) {
                ((ProgressBar) songQuizActivity.findViewById(R.id.songPg)).setVisibility(0);
                songQuizActivity.disableAnswerButtons();
            } else {
                ((ProgressBar) songQuizActivity.findViewById(R.id.songPg)).setVisibility(0);
            }
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        SongQuizActivity songQuizActivity2 = songQuizActivity;
        int i = SongQuizActivity.INITIAL_VALUE;
        Objects.requireNonNull(songQuizActivity2.getViewModel());
        ((ProgressBar) songQuizActivity.findViewById(R.id.songPg)).setVisibility(8);
        songQuizActivity.disableAnswerButtons();
        SongQuizActivity.showNextButton(songQuizActivity);
        ToastUtils.showToast(songQuizActivity, "Song Error");
    }

    /**
     * Left empty, unlike the other unhandled callbacks, which are forwarded.
     */
    @Override
    public void l0(boolean flag) {
    }

    @Override
    public void D0(int value) {
        f.g.a.b.h0.p(this, value);
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        f.g.a.b.h0.b(this, player, events);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        f.g.a.b.h0.t(this, timeline, reason);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        f.g.a.b.h0.u(this, timeline, manifest, reason);
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        f.g.a.b.h0.g(this, mediaMetadata);
    }

    @Override
    public void C(boolean flag) {
        f.g.a.b.h0.r(this, flag);
    }

    @Override
    public void i(int value) {
        f.g.a.b.h0.k(this, value);
    }

    @Override
    public void s(boolean flag) {
        f.g.a.b.h0.c(this, flag);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        f.g.a.b.h0.i(this, playbackParameters);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        f.g.a.b.h0.v(this, trackGroups, trackSelections);
    }

    @Override
    public void x(int value) {
        f.g.a.b.h0.j(this, value);
    }

    @Override
    public void o(int value) {
        f.g.a.b.h0.n(this, value);
    }

    @Override
    public void onSeekProcessed() {
        f.g.a.b.h0.q(this);
    }

    @Override
    public void Z(boolean flag, int value) {
        f.g.a.b.h0.h(this, flag, value);
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands commands) {
        f.g.a.b.h0.a(this, commands);
    }

    @Override
    public void onStaticMetadataChanged(List list) {
        f.g.a.b.h0.s(this, list);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        f.g.a.b.h0.o(this, oldPosition, newPosition, reason);
    }

    @Override
    public void n(boolean flag) {
        f.g.a.b.h0.e(this, flag);
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        f.g.a.b.h0.f(this, mediaItem, reason);
    }
}
