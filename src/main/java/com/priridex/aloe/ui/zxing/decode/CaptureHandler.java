/*
 * Runs a barcode scan loop between the main thread and a separate decode thread. Created on the
 * main looper, it starts a "decode" HandlerThread and at once asks the camera for one preview
 * frame, which is delivered to the decode handler. There each frame is decoded with zxing, and the
 * outcome is posted back here as a success or failure message. A failure asks for another frame
 * while scanning is set. A success clears scanning and passes the result to the activity, and the
 * flag keeps a second frame request from starting while one is pending.
 */
package com.priridex.aloe.ui.zxing.decode;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.priridex.aloe.ui.zxing.activity.CaptureActivity;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Vector;

/**
 * Drives scanning on the main thread: asks the camera for a preview frame, decodes it with zxing on
 * a background thread and asks for the next frame until one decodes, which goes to
 * {@link CaptureActivity#handleDecode}. Message {@link #RESTART_PREVIEW} starts it again.
 */
public class CaptureHandler extends Handler {

    /**
     * Only this code is public, and callers post it to resume scanning; the other codes stay
     * inside this class.
     */
    public static final int RESTART_PREVIEW = 8;
    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;
    private static final int QUIT = 4;

    private final CaptureActivity activity;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean scanning;

    public CaptureHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // With no formats given, decoding is limited to QR, Code 128 and EAN-13; otherwise only
        // the given formats are tried.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats == null || decodeFormats.isEmpty()
                ? EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128, BarcodeFormat.EAN_13) : decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        // This handler runs on the decode thread, so zxing work stays off the main thread. QUIT
        // stops its looper, which lets the thread end for the join in quitSynchronously.
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == QUIT) {
                    getLooper().quit();
                } else if (message.what == DECODE) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                }
            }
        };
        // The first frame request takes effect only if the camera is already open and previewing,
        // because requestPreviewFrame returns silently otherwise.
        restartPreviewAndDecode();
    }

    private void decode(byte[] data, int width, int height) {
        Result result = null;
        try {
            // The frame is used whole as the crop, with no offset and no mirroring, and the source
            // reads the first width*height bytes as luminance.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException ignored) {
            // no code in this frame
        } finally {
            // reset runs whether or not decoding succeeded, so state that decodeWithState kept
            // from this frame does not carry into the next.
            reader.reset();
        }
        // This is posted to the main looper, with a null obj when no code was found.
        obtainMessage(result == null ? DECODE_FAILED : DECODE_SUCCEEDED, result).sendToTarget();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case RESTART_PREVIEW:
                restartPreviewAndDecode();
                break;
            case DECODE_SUCCEEDED:
                scanning = false;
                // scanning is cleared first, so no more frames are requested until
                // restartPreviewAndDecode runs again.
                activity.handleDecode((Result) message.obj, null);
                break;
            case DECODE_FAILED:
                // A failure that arrives after a success or quitSynchronously finds scanning false
                // and does not restart the loop.
                if (scanning) {
                    activity.getCameraManager().requestPreviewFrame(decodeHandler, DECODE);
                }
                break;
        }
    }

    /**
     * Asks for frames again after a decoded code was used or refused.
     */
    public void restartPreviewAndDecode() {
        if (!scanning) {
            scanning = true;
            activity.getCameraManager().requestPreviewFrame(decodeHandler, DECODE);
        }
    }

    /**
     * Stops decoding and waits for the decode thread to end, before the camera is closed.
     */
    public void quitSynchronously() {
        scanning = false;
        decodeHandler.sendEmptyMessage(QUIT);
        try {
            // Waits at most 500 ms; if the decode thread is still busy, the method goes on anyway.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Drops results already posted back, so none reaches the activity after quitting.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
        removeMessages(RESTART_PREVIEW);
    }
}
