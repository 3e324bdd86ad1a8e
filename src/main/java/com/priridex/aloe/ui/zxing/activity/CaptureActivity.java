/*
 * Runs the code-scanning screen, which offers two ways to identify a pile: a live camera preview
 * decoded through CaptureHandler, or a typed code. Both paths build a PreChargeReq and pass it to
 * the presenter's lockPile. onResume creates a fresh CameraManager and opens the camera as soon as
 * the preview surface exists, either at once or from surfaceCreated; onPause stops the handler and
 * closes the camera. A decoded result beeps, vibrates and has its code extracted with
 * LidExtractor. Success opens PreChargeActivity and closes this screen, while failure restarts the
 * preview so the user can scan again.
 */
package com.priridex.aloe.ui.zxing.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.zxing.BarcodeFormat;
import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonActivity;
import com.priridex.aloe.bean.po.charge.PreCharge;
import com.priridex.aloe.bean.request.charge.PreChargeReq;
import com.priridex.aloe.sheet.LidExtractor;
import com.priridex.aloe.ui.charge.activity.PreChargeActivity;
import com.priridex.aloe.ui.zxing.camera.CameraManager;
import com.priridex.aloe.ui.zxing.decode.CaptureHandler;
import com.priridex.aloe.ui.zxing.decode.InactivityTimer;
import com.priridex.aloe.ui.zxing.contract.CaptureContract;
import com.priridex.aloe.ui.zxing.model.CaptureModel;
import com.priridex.aloe.ui.zxing.presenter.CapturePresenter;
import com.priridex.common.widget.LoadingDialog;

import java.io.IOException;
import java.util.Vector;

public class CaptureActivity extends CommonActivity<CaptureModel, CapturePresenter> implements SurfaceHolder.Callback, CaptureContract.View {

    /**
     * Vibration length in milliseconds for each successful decode.
     */
    private static final long VIBRATE_DURATION = 200L;
    /**
     * Replaced with a new instance on every onResume and handed out through getCameraManager.
     */
    CameraManager cameraManager;
    /**
     * Exists only while the camera is open: initCamera creates it and onPause quits and clears it,
     * so every call that uses it first checks for null.
     */
    private CaptureHandler handler;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; onResume reads it to decide whether
     * to open the camera immediately or wait for the surface callback.
     */
    private boolean hasSurface;
    /**
     * Reset to null on each resume and passed unchanged into the CaptureHandler constructor.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    /**
     * Recomputed on each resume; it is false whenever the ringer is not in normal mode.
     */
    private boolean playBeep;
    private boolean vibrate;
    public static final int request_code = 0x63;
    @Bind(R.id.capture_container)
    protected RelativeLayout scanContainer;
    @Bind(R.id.capture_crop_view)
    protected RelativeLayout scanCropView;
    @Bind(R.id.capture_scan_line)
    protected ImageView scanLine;
    @Bind(R.id.sv_capture)
    protected SurfaceView scanPreview;
    @Bind(R.id.ll_flash_switch)
    protected LinearLayout mLlFlashSwitch;
    @Bind(R.id.tv_manually_enter)
    protected TextView mTvManuallyEnter;
    @Bind(R.id.rl_container)
    protected RelativeLayout mRlContainer;
    @Bind(R.id.ll_scan)
    protected LinearLayout mLlScan;
    @Bind(R.id.ll_manually)
    protected LinearLayout mLlManually;
    @Bind(R.id.tv_tip)
    protected TextView mTvTip;
    @Bind(R.id.ll_back_scan)
    protected LinearLayout mLlBackScan;
    @Bind(R.id.tv_confirm)
    protected TextView mTvConfirm;
    @Bind(R.id.et_manually)
    protected EditText mEtManually;
    @Bind(R.id.iv_light)
    protected ImageView mIvLight;
    /**
     * Mirrors the flash state so the switch knows which way to toggle. The flash switch flips it;
     * onPause clears it, as closing the camera turns the flash off.
     */
    private boolean lighting = false;
    private String operateId;
    private boolean manually = false;


    @Override
    public void initPresenter() {
        mPresenter.setModelAndView(this.mModel, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        animLine();
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Keeps the display awake while the camera is scanning.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        mLlFlashSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!lighting) {
                    // 闪光灯未打开
                    cameraManager.turnOnFlash();
                    mIvLight.setImageResource(R.drawable.ic_btn_flashlight_true);
                    lighting = true;
                } else {
                    // 闪光灯打开
                    cameraManager.turnOffFlash();
                    mIvLight.setImageResource(R.drawable.ic_btn_flashlight_nor);
                    lighting = false;
                }
            }
        });
        mTvManuallyEnter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                switchMS(true);
            }
        });
        mLlBackScan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                switchMS(false);
            }
        });

        // A typed code is sent as entered, without the LidExtractor step that scanned text goes
        // through.
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkForm()) {
                    mPresenter.lockPile(context, new PreChargeReq(mEtManually.getText().toString()), new LoadingDialog(context));
                }

            }
        });
    }

    /**
     * Rejects empty input by showing an error on the field; no other format check is done here.
     */
    private boolean checkForm() {
        if (TextUtils.isEmpty(mEtManually.getText())) {
            mEtManually.setError(getString(R.string.code_can_not_null));
            return false;
        }
        return true;

    }

    /**
     * Only swaps which panel and tip are visible; the camera and decoding keep running behind the
     * manual-entry panel.
     */
    private void switchMS(boolean manually) {
        if (manually) {
            mLlScan.setVisibility(View.GONE);
            mLlManually.setVisibility(View.VISIBLE);
            mTvTip.setText(R.string.manually_tip);
        } else {
            mLlScan.setVisibility(View.VISIBLE);
            mLlManually.setVisibility(View.GONE);
            mTvTip.setText(R.string.scan_tip);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // A new manager is needed because onPause closed the previous one's driver.
        cameraManager = new CameraManager(getApplication());
        SurfaceHolder surfaceHolder = scanPreview.getHolder();
        // When the surface survived the pause, the camera can open now; otherwise surfaceCreated
        // opens it once the surface is ready.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            // Push-buffer surfaces are needed for camera preview on older Android versions and are
            // ignored on newer ones.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;
        playBeep = true;
        // Silent or vibrate ringer modes turn the beep off; vibration stays enabled regardless.
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Decoding is stopped before the camera closes, and clearing the field makes the next
        // initCamera build a new handler.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        cameraManager.closeDriver();
        // Closing the driver turns the flash off, so the switch starts from off again.
        lighting = false;
        mIvLight.setImageResource(R.drawable.ic_btn_flashlight_nor);
    }

    @Override
    protected void onDestroy() {
        // Stops the inactivity timer and frees the beep player, which initBeepSound would
        // otherwise reuse.
        inactivityTimer.shutdown();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * When opening the camera fails with an IOException or RuntimeException, the method returns
     * without creating a handler, so no decoding runs and the restart calls do nothing.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            cameraManager.openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        if (handler == null) {
            handler = new CaptureHandler(this, decodeFormats, characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag guard keeps the camera from being opened a second time if the callback repeats.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only clears the flag; closing the camera is left to onPause.
        hasSurface = false;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Handles each decoded result: it resets the inactivity timer, gives feedback, then submits
     * the code.
     */
    public void handleDecode(com.google.zxing.Result rawResult, Bitmap barcode) {
        inactivityTimer.onActivity();
        playBeepSoundAndVibrate();
        showResult(rawResult, barcode);
    }

    private void showResult(com.google.zxing.Result rawResult, Bitmap barcode) {
        // The raw decoded text is reduced by LidExtractor.extractLid before it becomes the
        // request's code.
        mPresenter.lockPile(context, new PreChargeReq(LidExtractor.extractLid(rawResult.getText())), new LoadingDialog(context));
    }

    /**
     * Posts RESTART_PREVIEW to the handler after delayMS milliseconds; it does nothing while the
     * camera is closed.
     */
    public void restartPreviewAfterDelay(long delayMS) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(CaptureHandler.RESTART_PREVIEW, delayMS);
        }
    }

    /**
     * Builds the player once, only when the beep is enabled, loading qrbeep.ogg from assets at a
     * tenth of full volume. On an IOException the player is dropped, so later decodes just
     * vibrate.
     */
    private void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            // Lets the hardware volume keys adjust the music stream the beep plays on.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            try {
                AssetFileDescriptor file = getAssets().openFd("qrbeep.ogg");
                try {
                    mediaPlayer.setDataSource(file.getFileDescriptor(),
                            file.getStartOffset(), file.getLength());
                } finally {
                    // The descriptor is closed in finally whether or not setDataSource succeeds.
                    file.close();
                }
                mediaPlayer.setVolume(0.1f, 0.1f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    /**
     * Rewinds the player after each playback so the next start plays the beep from its beginning.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };


    private void playBeepSoundAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    public void animLine() {
        // The x offset stays at zero while y moves from one parent height above the line's
        // position to one below; with a 400 px parent, that is from -400 px to +400 px over 2000
        // ms, restarting from the top forever.
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, -1.0f, TranslateAnimation.RELATIVE_TO_PARENT, 1.0f);
        animation.setDuration(2000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(animation);
    }

    /**
     * Restarts preview and decoding at once; this is the path used after a failed lockPile.
     */
    public void continuePreview() {
        if (handler != null) {
            handler.restartPreviewAndDecode();
        }
    }

    /**
     * Passes operateId to the new screen as an extra under the key "operateId".
     */
    public static void startUI(Context context, String operateId) {
        Intent intent = new Intent(context, CaptureActivity.class);
        intent.putExtra("operateId", operateId);
        context.startActivity(intent);
    }


    @Override
    public void lockPileSuccess(PreCharge o) {
        PreChargeActivity.startUI(context, o);
        finish();
    }

    @Override
    public void onFailed(String res) {
        super.onFailed(res);
        continuePreview();
    }
}
