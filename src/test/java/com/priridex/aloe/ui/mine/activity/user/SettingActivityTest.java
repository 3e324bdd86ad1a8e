/*
 * Exercises the profile screens reached from SettingActivity against the test backend: avatar
 * upload through the picker and cropper, nickname, bound phone, setting then changing the
 * password, log-out, and the password forms' own checks. Each test logs in first, drives the real
 * activities with Robolectric and hands intents and results between them through the shadows. It
 * then checks both the local UserSession and the profile the server returns through
 * MineSettingModel. MediaStoreProvider shares one static path with the avatar test, which must set
 * it before the picker queries.
 */
package com.priridex.aloe.ui.mine.activity.user;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.priridex.aloe.R;
import com.priridex.aloe.TestUser;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.po.enums.PwdType;
import com.priridex.aloe.bean.po.user.UserInfo;
import com.priridex.aloe.bean.request.user.ModifyPwdReq;
import com.priridex.aloe.bean.response.user.SimpleInfo;
import com.priridex.aloe.ui.mine.model.user.MineSettingModel;
import com.priridex.aloe.ui.mine.model.user.PwdModifyModel;
import com.priridex.common.widget.CommonToolBar;
import com.priridex.picker.activity.ImageCropActivity;
import com.priridex.picker.activity.ImageListActivity;

import com.priridex.common.rx.RxManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import backend.Await;
import backend.Backend;

import static com.priridex.aloe.TestUser.await;
import static com.priridex.aloe.TestUser.login;
import static com.priridex.aloe.TestUser.newMobile;
import static com.priridex.aloe.TestUser.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile changes and log-out that start from SettingActivity, against the
 * backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * The Robolectric application, used as the context for the session, the models and the files.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The device's media store, as the picker queries it: one row per image file. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * The file that the single cursor row points to; static so the test can set it while
         * Robolectric builds the provider instance.
         */
        static String path;

        @Override
        public boolean onCreate() {
            // Nothing to prepare; returning true reports the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Whatever the uri, projection or selection, the cursor has one DATA column and one
            // row, so the picker sees exactly one image.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining overrides do nothing; the picker only queries.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * setup() takes the activity through create, start and resume, so its views are ready when it
     * is returned.
     */
    private SettingActivity openSetting() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** Taps the view and opens the activity the tap starts. */
    private static <T extends Activity> T follow(Activity from, int id, Class<T> expected) {
        // Robolectric records the started intent instead of launching it; getNextStartedActivity
        // consumes it from the queue, and it is null if the tap started nothing.
        from.findViewById(id).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // The new activity is built from the very intent the tap created, so its extras arrive as
        // they would in the app.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /**
     * Triggers the toolbar's save menu item, which the nickname and password-change screens use as
     * their submit.
     */
    private static void save(Activity activity) {
        ((CommonToolBar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_save, 0);
    }

    /**
     * Blocks on the model's profile request and returns its data, so assertions compare against
     * what the server holds rather than the local session.
     */
    private SimpleInfo serverProfile() {
        return await(new MineSettingModel().getUserInfo(app)).data;
    }

    @Test
    public void uploadsAPickedAndCroppedAvatar() throws Exception {
        login(app);
        // A real 640x480 JPEG is written, so the picker and the cropper get a file they can
        // decode.
        File picture = new File(app.getExternalFilesDir(null), "DCIM/photo.jpg");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Must be set before the provider is registered, because the picker's query returns this
        // path.
        MediaStoreProvider.path = picture.getAbsolutePath();
        // Registered under the media store authority, so the picker's queries reach this provider.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY);

        SettingActivity setting = openSetting();
        setting.findViewById(R.id.ll_avatar).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(ImageListActivity.class.getName(), pick.intent.getComponent().getClassName());
        ImageListActivity picker = Robolectric.buildActivity(ImageListActivity.class, pick.intent).setup().get();
        RecyclerView grid = picker.findViewById(R.id.rv_recycle);
        // The grid holds two items once loaded, and the test then picks position 1.
        Await.until(() -> grid.getAdapter().getItemCount() == 2, 10000);
        // Measuring and laying the grid out creates its view holders; without it,
        // findViewHolderForAdapterPosition returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_root).performClick();

        ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(ImageCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        ImageCropActivity cropper = Robolectric.buildActivity(ImageCropActivity.class, crop.intent).setup().get();
        ((android.view.ViewGroup) shadowOf(cropper).getContentView()).getChildAt(1).performClick();
        assertEquals(1004, shadowOf(cropper).getResultCode());
        // Results are handed back by hand, from the cropper to the picker and then from the picker
        // to the settings screen, in that order, since each screen builds its result from the one
        // before.
        shadowOf(picker).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        assertTrue(picker.isFinishing());
        shadowOf(setting).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // An uploaded avatar's address starts with the backend's base URL plus files/avatar/.
        String uploaded = Backend.shared().baseUrl() + "files/avatar/";
        // The upload runs in the background, so the session's avatar changes only after the server
        // has answered.
        Await.until(() -> UserSession.getInstance(app).getUserInfo().getAvatar().startsWith(uploaded), 10000);
        String avatar = UserSession.getInstance(app).getUserInfo().getAvatar();
        assertEquals(avatar, serverProfile().getAvatar());
    }

    @Test
    public void changesTheNickname() {
        login(app);
        SettingActivity setting = openSetting();
        NicknameActivity nickname = follow(setting, R.id.ll_nickname, NicknameActivity.class);
        ((EditText) nickname.findViewById(R.id.et_nickname)).setText("Ada");
        save(nickname);
        // The nickname screen finishing marks the save as complete; the settings screen still on
        // the stack then shows the new name.
        Await.until(nickname::isFinishing, 10000);
        assertEquals("Ada", text(setting, R.id.tv_nickname));
        assertEquals("Ada", serverProfile().getNickName());
    }

    @Test
    public void changesTheBoundPhoneWithCodesToBothNumbers() {
        // login returns the user, whose mobile is the number bound at the start.
        UserInfo user = login(app);
        Backend backend = Backend.shared();
        SettingActivity setting = openSetting();
        PhoneModifyActivity wizard = follow(setting, R.id.ll_phone, PhoneModifyActivity.class);
        assertEquals(user.getMobile(), text(wizard, R.id.tv_current_phone));
        // First step: the wizard sends a code to the current number, which is read back from the
        // backend.
        wizard.findViewById(R.id.lb_get_verify).performClick();
        Await.until(() -> wizard.findViewById(R.id.pt_verify) != null, 10000);
        ((EditText) wizard.findViewById(R.id.pt_verify)).setText(backend.lastCode(user.getMobile()));
        // Once the first code is typed, the wizard shows the field for the new number.
        Await.until(() -> wizard.findViewById(R.id.et_phone) != null, 10000);

        String mobile = newMobile();
        ((EditText) wizard.findViewById(R.id.et_phone)).setText(mobile);
        // Second step: the same button now sends a code to the new number.
        wizard.findViewById(R.id.lb_get_verify).performClick();
        Await.until(() -> wizard.findViewById(R.id.pt_verify) != null, 10000);
        ((EditText) wizard.findViewById(R.id.pt_verify)).setText(backend.lastCode(mobile));
        // The wizard finishes once the second code is accepted; the session, the settings screen
        // and the server must all show the new number.
        Await.until(wizard::isFinishing, 10000);
        assertEquals(mobile, UserSession.getInstance(app).getUserInfo().getMobile());
        assertEquals(mobile, text(setting, R.id.tv_phone));
        assertEquals(mobile, serverProfile().getMobile());
    }

    @Test
    public void setsThenChangesThePassword() {
        UserInfo user = login(app);
        SettingActivity setting = openSetting();
        // A freshly logged-in user has no password yet, so the row opens the set-password screen
        // with a single field.
        PwdModify2Activity first = follow(setting, R.id.ll_modify_password, PwdModify2Activity.class);
        ((EditText) first.findViewById(R.id.et_pwd)).setText("first123");
        first.findViewById(R.id.lb_save).performClick();
        Await.until(first::isFinishing, 10000);

        // Now that a password exists, the same row leads to the change screen with old, new and
        // confirm fields.
        PwdModifyActivity change = follow(setting, R.id.ll_modify_password, PwdModifyActivity.class);
        ((EditText) change.findViewById(R.id.et_old_pwd)).setText("first123");
        ((EditText) change.findViewById(R.id.et_new_pwd)).setText("second456");
        ((EditText) change.findViewById(R.id.et_confirm_pwd)).setText("second456");
        save(change);
        Await.until(change::isFinishing, 10000);

        assertTrue(Account.passwordWorks(user.getMobile(), "second456"));
    }

    @Test
    public void logsOutAndTheTokenStopsWorking() {
        UserInfo user = login(app);
        // the account home saves the user it loads: log out once it has, as a person would
        final int[] loaded = {0};
        // Counts USER_INFO_CHANGE events; the wait below needs at least one before log-out is
        // tapped.
        new RxManager().on("USER_INFO_CHANGE", changed -> loaded[0]++);
        MineMainActivity home = Robolectric.buildActivity(MineMainActivity.class).setup().get();
        SettingActivity setting = openSetting();
        Await.until(() -> loaded[0] >= 1, 10000);
        setting.findViewById(R.id.lb_logout).performClick();
        Await.until(setting::isFinishing, 10000);
        // Logging out also closes the account home that was opened earlier.
        assertTrue(home.isFinishing());
        assertEquals(null, UserSession.getInstance(app).getUserInfo());
        // Puts the old user and token back locally so the next request carries the pre-log-out
        // token; a non-zero result code shows the server no longer accepts it.
        UserSession.getInstance(app).saveUserInfo(user);
        assertNotEquals(0, await(new MineSettingModel().getUserInfo(app)).code);
    }

    @Test
    public void passwordFormsThatFailTheirChecksChangeNothing() {
        login(app);
        // Built directly rather than through follow, so the form is tested on its own.
        PwdModify2Activity first = Robolectric.buildActivity(PwdModify2Activity.class).setup().get();
        // Saving an empty form shows the 8 to 16 character error on the input layout, and the
        // server still reports no password set.
        first.findViewById(R.id.lb_save).performClick();
        assertEquals(first.getString(R.string.input_8_16_pwd),
                ((TextInputLayout) first.findViewById(R.id.tl_input)).getError().toString());
        assertEquals(0, serverProfile().getHasOldPwd());

        // Sets a password through the model so the change form has an old password to check
        // against; code 0 is the success result.
        assertEquals(0, await(new PwdModifyModel().modifyPwd(app, new ModifyPwdReq("first123", PwdType.SETTING))).code);
        PwdModifyActivity change = Robolectric.buildActivity(PwdModifyActivity.class).setup().get();
        ((EditText) change.findViewById(R.id.et_old_pwd)).setText("first123");
        ((EditText) change.findViewById(R.id.et_new_pwd)).setText("second456");
        save(change);
        // The confirm field is still empty, so the form reports missing parameters.
        Await.until(() -> TestUser.findText(change.getWindow().getDecorView(), change.getString(R.string.full_params)), 10000);
        ((EditText) change.findViewById(R.id.et_confirm_pwd)).setText("other789");
        save(change);
        // A confirmation that differs from the new password gives the mismatch message.
        Await.until(() -> TestUser.findText(change.getWindow().getDecorView(), "两次输入的新密码不一致"), 10000);
        ((EditText) change.findViewById(R.id.et_old_pwd)).setText("wrong123");
        ((EditText) change.findViewById(R.id.et_confirm_pwd)).setText("second456");
        save(change);
        // Matching new passwords with a wrong old one gives the old-password error, and the screen
        // stays open.
        Await.until(() -> TestUser.findText(change.getWindow().getDecorView(), "原密码错误"), 10000);
        assertFalse(change.isFinishing());
    }
}
