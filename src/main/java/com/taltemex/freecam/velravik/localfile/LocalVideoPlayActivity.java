/*
 * Plays one local recording. ShowAllVideoActivity opens it with the extra "paths", the
 * "file://...mp4" address of the recording beside the tapped thumbnail. A bar shows play/pause,
 * the elapsed and total time (FormatTimeUtil) and a seek bar; the screen turns to landscape or
 * portrait as the phone is turned (accelerometer, through OnRotateListener). No result.
 */
package com.taltemex.freecam.velravik.localfile;

import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;

public class LocalVideoPlayActivity extends BaseActivity implements OnRotateListener, SensorEventListener {
    /**
     * How often the elapsed time and the seek bar follow the playback, in milliseconds.
     */
    private static final int PROGRESS_PERIOD = 500;
    private static final String KEY_POSITION = "position";
    private VideoView videoView;
    private ImageView ivPlay;
    private TextView tvCurrent;
    private SeekBar seekBar;
    private SensorManager sensorManager;
    private final Handler handler = new Handler();
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            int position = videoView.getCurrentPosition();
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
        // A turn of the phone recreates the screen; playback goes on from where it was.
        final int resumeAt = savedInstanceState == null ? 0 : savedInstanceState.getInt(KEY_POSITION);
        setContentView(R.layout.activity_local_video_play);
        videoView = (VideoView) findViewById(R.id.vv_local_video);
        ivPlay = (ImageView) findViewById(R.id.iv_local_play);
        tvCurrent = (TextView) findViewById(R.id.tv_local_play_current);
        seekBar = (SeekBar) findViewById(R.id.sb_local_play);
        final TextView tvTotal = (TextView) findViewById(R.id.tv_local_play_total);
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
                if (videoView.isPlaying()) {
                    pause();
                } else {
                    play();
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
                if (fromUser) {
                    videoView.seekTo(value);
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
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                seekBar.setMax(mp.getDuration());
                tvTotal.setText(FormatTimeUtil.formatLongToTimeStr(mp.getDuration()));
                videoView.seekTo(resumeAt);
                play();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                pause();
                seekBar.setProgress(seekBar.getMax());
                tvCurrent.setText(FormatTimeUtil.formatLongToTimeStr(seekBar.getMax()));
            }
        });
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("paths")));
    }

    private void play() {
        videoView.start();
        ivPlay.setImageResource(android.R.drawable.ic_media_pause);
        handler.post(progress);
    }

    private void pause() {
        videoView.pause();
        ivPlay.setImageResource(android.R.drawable.ic_media_play);
        handler.removeCallbacks(progress);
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
        if (videoView.isPlaying()) {
            pause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_POSITION, videoView.getCurrentPosition());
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
