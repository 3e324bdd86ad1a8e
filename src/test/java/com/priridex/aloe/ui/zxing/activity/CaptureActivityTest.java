/*
 * Simulates scanning a pile. A QR code is drawn into a fake camera preview frame and fed through
 * Robolectric's camera shadow to the capture activity. The decoded text then leads to
 * PreChargeActivity carrying the pile code from the lid parameter. Other tests check LidExtractor
 * on a URL whose last parameter has no value, and check that confirming an empty manual code sets
 * an error and starts nothing. setUp logs in and builds a fresh activity before each test.
 */
package com.priridex.aloe.ui.zxing.activity;

import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceView;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.priridex.aloe.R;
import com.priridex.aloe.TestUser;
import com.priridex.aloe.bean.po.charge.PreCharge;
import com.priridex.aloe.sheet.LidExtractor;
import com.priridex.aloe.ui.charge.activity.PreChargeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import backend.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A pile's QR code seen by the camera is decoded, the pile is locked and the pre-charge screen
 * opens; a typed code must not be empty.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    private Application app;
    private CaptureActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the beep asset is played through MediaPlayer; Robolectric's needs to know the source
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo());
        TestUser.login(app);
        activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
    }

    @Test
    public void aScannedCodeLocksThePileAndOpensPreCharge() throws Exception {
        // Calling surfaceCreated directly opens the camera, which the preview callback below
        // needs.
        activity.surfaceCreated(((SurfaceView) activity.findViewById(R.id.sv_capture)).getHolder());
        // The camera is read from the manager's private field "camera" by reflection, so renaming
        // that field breaks this test.
        Camera camera = ReflectionHelpers.getField(activity.getCameraManager(), "camera");
        // The frame is built at the camera's preview size, so its byte layout matches what the
        // decoder reads.
        Camera.Size size = camera.getParameters().getPreviewSize();
        ShadowCamera shadowCamera = Shadow.extract(camera);
        shadowCamera.invokePreviewCallback(frame("https://pile.example/scan?lid=100201&v=1", size.width, size.height));

        // Decoding and locking the pile run in the background; peek leaves the intent in the queue
        // for the get on the next line.
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreChargeActivity.class.getName(), next.getComponent().getClassName());
        // 100201 is the lid value in the scanned text.
        assertEquals("100201", ((PreCharge) next.getSerializableExtra("PRE_CHARGE")).getPileInterfaceCode());
    }

    @Test
    public void aParameterWithoutValueKeepsThePileCode() {
        // The lid is read from before the value-less v parameter and keeps its digits intact.
        assertEquals("100201", LidExtractor.extractLid("https://pile.example/scan?lid=100201&v="));
    }

    @Test
    public void anEmptyTypedCodeIsRefused() {
        // Switches to manual entry, then confirms with the field left empty.
        activity.findViewById(R.id.tv_manually_enter).performClick();
        activity.findViewById(R.id.tv_confirm).performClick();
        assertEquals(app.getString(R.string.code_can_not_null), ((EditText) activity.findViewById(R.id.et_manually)).getError().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** An NV21 preview frame showing the QR code of text in its middle. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // The code fills three quarters of the shorter side: for 640 by 480, side = 480 * 3 / 4 =
        // 360.
        int side = Math.min(width, height) * 3 / 4;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 is a full-size Y plane followed by interleaved V and U samples at quarter
        // resolution, so width * height * 3 / 2 bytes, 460800 for 640 by 480.
        byte[] nv21 = new byte[width * height * 3 / 2];
        // Luma 255 makes the frame white, and 128 in the chroma half means no colour.
        Arrays.fill(nv21, (byte) 255);
        Arrays.fill(nv21, width * height, nv21.length, (byte) 128);
        // Centres the code: for 640 by 480 with side 360, left = (640 - 360) / 2 = 140 and top =
        // (480 - 360) / 2 = 60.
        int left = (width - side) / 2, top = (height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) {
                    // Each dark module sets luma 0 at its offset in the Y plane; chroma is left
                    // untouched.
                    nv21[(top + y) * width + left + x] = 0;
                }
            }
        }
        return nv21;
    }
}
