/*
 * Plays one local recording. ShowAllVideoActivity opens it with the extra "paths", the
 * "file://...mp4" address of the recording beside the tapped thumbnail. The recording plays in the
 * app's player (VideoPresenter with VideoDataType.RECORD). A bar shows play/pause, the elapsed and
 * total time (FormatTimeUtil) and a seek bar; the screen turns to landscape or portrait as the
 * phone is turned (accelerometer, through OnRotateListener). No result.
 */
package com.taltemex.freecam.velravik.localfile;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velravik.player.SPlayer;
import com.velravik.player.listener.MediaState;
import com.velravik.player.window.ScreenType;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.constant.VideoDataType;
import com.taltemex.freecam.velravik.device.record.contract.DeviceContract;
import com.taltemex.freecam.velravik.device.record.presenter.impl.VideoPresenter;

public class LocalVideoPlayActivity extends BaseActivity implements DeviceContract.ILivePlayView, OnRotateListener, SensorEventListener {
    /**
     * How often the elapsed time and the seek bar follow the playback, in milliseconds.
     */
    private static final int PROGRESS_PERIOD = 500;
    private VideoPresenter videoPresenter;
    private ImageView ivPlay;
    private TextView tvCurrent;
    private TextView tvTotal;
    private SeekBar seekBar;
    private SensorManager sensorManager;
    /**
     * Playing: the recording runs and is not paused. Ended: it played to its end.
     */
    private boolean playing;
    private boolean ended;
    private final Handler handler = new Handler();
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            int position = videoPresenter.getCurrentPosition();
            seekBar.setProgress(position);
            tvCurrent.setText(FormatTimeUtil.formatLongToTimeStr(position));
            handler.postDelayed(this, PROGRESS_PERIOD);
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_local_video_play;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_video_play);
        SPlayer player = (SPlayer) findViewById(R.id.sp_local_video);
        ivPlay = (ImageView) findViewById(R.id.iv_local_play);
        tvCurrent = (TextView) findViewById(R.id.tv_local_play_current);
        tvTotal = (TextView) findViewById(R.id.tv_local_play_total);
        seekBar = (SeekBar) findViewById(R.id.sb_local_play);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        findViewById(R.id.btn_local_play_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playing) {
                    pause();
                } else if (ended) {
                    start();
                } else {
                    videoPresenter.resume();
                    showPlaying(true);
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
                if (fromUser) {
                    videoPresenter.seekTo(value);
                    tvCurrent.setText(FormatTimeUtil.formatLongToTimeStr(value));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        videoPresenter = new VideoPresenter(this, VideoDataType.RECORD, player);
        videoPresenter.setLocalRecordData(Uri.parse(getIntent().getStringExtra("paths")).getPath());
        videoPresenter.initPlay(getResources().getDisplayMetrics().widthPixels, 16f / 9, ScreenType.One);
        start();
    }

    private void start() {
        ended = false;
        videoPresenter.prepare();
        videoPresenter.startVideo();
    }

    private void pause() {
        videoPresenter.pause();
        showPlaying(false);
    }

    private void showPlaying(boolean on) {
        playing = on;
        ivPlay.setImageResource(on ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        handler.removeCallbacks(progress);
        if (on) {
            handler.post(progress);
        }
    }

    /**
     * RUNNING: the recording's length is known, the bar follows it. STOPPED: it played to its end.
     */
    @Override
    public void showVideoState(String id, MediaState state) {
        if (state == MediaState.RUNNING && !playing) {
            seekBar.setMax(videoPresenter.getDuration());
            tvTotal.setText(FormatTimeUtil.formatLongToTimeStr(videoPresenter.getDuration()));
            showPlaying(true);
        } else if (state == MediaState.STOPPED && playing) {
            showPlaying(false);
            ended = true;
            seekBar.setProgress(seekBar.getMax());
            tvCurrent.setText(FormatTimeUtil.formatLongToTimeStr(seekBar.getMax()));
        }
    }

    @Override
    public void showTalkState(MediaState mediaState) {
    }

    @Override
    public void showRecordState(MediaState mediaState, String recordTime, String path) {
    }

    @Override
    public void showCaptureState(MediaState mediaState, String path) {
    }

    @Override
    public void showAudioState(MediaState mediaState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
        if (playing) {
            pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(progress);
        videoPresenter.release();
    }

    /**
     * The manifest keeps the screen over a turn of the phone; the player takes the new width.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        videoPresenter.resize(getResources().getDisplayMetrics().widthPixels, 16f / 9);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        onRotate(event.values[0], event.values[1], event.values[2]);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Gravity mostly along the phone's x axis means it is held sideways: landscape, turned to
     * the side gravity points at; mostly along y means upright: portrait. Near flat (gravity
     * along z) keeps the current orientation.
     */
    @Override
    public void onRotate(float x, float y, float z) {
        if (Math.abs(z) > Math.max(Math.abs(x), Math.abs(y))) {
            return;
        }
        int wanted = Math.abs(x) > Math.abs(y)
                ? (x > 0 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        if (getRequestedOrientation() != wanted) {
            setRequestedOrientation(wanted);
        }
    }
}
