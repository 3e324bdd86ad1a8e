/*
 * Started service that downloads an APK into a fixed directory on external storage and shows its
 * progress in one reused notification. start builds the intent, onStartCommand replaces any
 * running download, and startDownload subscribes to DownloadManager. On subscription a preparing
 * notification goes to the foreground, progress arrives at most once a second, completion leaves
 * the foreground with a tap-to-install intent, and errors offer retry. The notification buttons
 * send broadcasts that DownloadReceiver, registered in onCreate and removed in onDestroy, turns
 * into pause, continue, cancel or retry.
 */
package com.priridex.aloe.service;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.priridex.aloe.R;
import com.priridex.common.download.DownloadManager;
import com.priridex.common.download.bean.DownloadStatus;
import com.priridex.common.rx.RxSchedulers;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

@SuppressWarnings({"ConstantConditions", "deprecation"})
public class UpdateService extends Service {

    // Chosen randomly once per process, so every state of one download replaces the same
    // notification.
    private static final int NOTIFICATION_ID = UUID.randomUUID().hashCode();
    private static final String DOWNLOAD_DIR = Environment.getExternalStorageDirectory().getPath() + "/VoltHub/download";

    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationCompat.Action pauseAction;
    private NotificationCompat.Action continueAction;
    private NotificationCompat.Action cancelAction;
    private NotificationCompat.Action retryAction;

    private String downloadUrl;
    private String saveName;

    private Disposable disposable;
    private DownloadReceiver downloadReceiver;

    // True until the first progress update, so the started text and buttons are set once rather
    // than on every update; pause, cancel and replacing a running download in onStartCommand set
    // it again.
    private boolean firstNotify = true;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(this);
        registerDownloadReceiver();
        createActions();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent comes from a system restart of this service, since super returns the
        // default sticky result; then no download begins.
        if (intent != null) {
            downloadUrl = intent.getStringExtra("DOWNLOAD_URL");
            saveName = intent.getStringExtra("SAVE_NAME");
            // Disposing the running download first keeps two subscriptions from updating the same
            // notification.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
                firstNotify = true;
            }
            startDownload();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void updateProgress(boolean isDownloading, int progress, int max) {
        // The first argument receives status.indeterminate, so pause and cancel are installed on
        // the first update only when the size is known; firstNotify is cleared either way, so an
        // indeterminate first update leaves the preparing buttons in place.
        if (!isDownloading && firstNotify) {
            notificationBuilder.mActions.clear();
            notificationBuilder.setContentText(getString(R.string.download_started)).addAction(pauseAction).addAction(cancelAction)
                    .setStyle(new NotificationCompat.BigTextStyle());
        }
        firstNotify = false;
        // For 5 MB of 20 MB this is setProgress(20971520, 5242880, false), a quarter-filled bar.
        notificationBuilder.setProgress(max, progress, isDownloading);
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }

    private void showPreparing() {
        // The builder is reused across states, so its actions are cleared first; otherwise
        // addAction would append to the earlier buttons.
        notificationBuilder.mActions.clear();
        notificationBuilder.setContentTitle(getString(R.string.download_title)).setContentText(getString(R.string.download_prepare))
                .setSmallIcon(android.R.drawable.stat_sys_download).setStyle(new NotificationCompat.BigTextStyle()).setProgress(0, 0, true).addAction(cancelAction);
        startForeground(NOTIFICATION_ID, notificationBuilder.build());
    }

    private void showComplete() {
        // stopForeground(true) removes the ongoing notification, and notify below posts it again
        // under the same id as an ordinary one the user can tap.
        stopForeground(true);
        notificationBuilder.mActions.clear();
        notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download_done).setContentText(getString(R.string.download_complete))
                .setContentIntent(buildOpenFileIntent()).setProgress(0, 0, false);
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }

    private void showFailed() {
        notificationBuilder.mActions.clear();
        notificationBuilder.setContentText(getString(R.string.download_failed)).setSmallIcon(android.R.drawable.stat_sys_download_done).setProgress(0, 0, false)
                .addAction(retryAction).addAction(cancelAction);
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }

    private PendingIntent buildOpenFileIntent() {
        Uri uri;
        // Before Android N a file URI works; from N on, passing one in an intent throws
        // FileUriExposedException, so a FileProvider content URI is built, and its authority must
        // match a provider declared under that name.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(new File(DOWNLOAD_DIR + File.separator + saveName));
        } else {
            //provider authorities
            uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider",
                    new File(DOWNLOAD_DIR + File.separator + saveName));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Grants the opened activity read access to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @SuppressLint("CheckResult")
    private void startDownload() {
        // sample keeps at most the latest status per second and onBackpressureLatest drops older
        // ones; the final sample may be skipped, but completion then replaces it with
        // showComplete.
        disposable = DownloadManager
                .newInstance()
                .download(downloadUrl, saveName, DOWNLOAD_DIR)
                .sample(1L, TimeUnit.SECONDS)
                .onBackpressureLatest()
                .compose(RxSchedulers.<DownloadStatus>flowableIoToMain())
                .subscribe(status -> {
                    Log.d("demouser3", "download onNext");
                    updateProgress(status.indeterminate, (int) status.getDownloadSize(), (int) status.getTotalSize());
                }, error -> {
                    error.printStackTrace();
                    showFailed();
                }, () -> {
                    showComplete();
                }, subscription -> {
                    // With an explicit onSubscribe the subscriber must request items itself;
                    // without this call no status would ever arrive. The preparing notification is
                    // shown before the first item.
                    subscription.request(Long.MAX_VALUE);
                    showPreparing();
                });
    }

    private void createActions() {
        // All four PendingIntents use request code 0 but differ in action, so they count as
        // distinct and each button keeps its own broadcast.
        cancelAction = new NotificationCompat.Action(R.mipmap.ic_close_black, getString(R.string.download_cancel),
                PendingIntent.getBroadcast(this, 0, new Intent("ACTION_CANCEL"), PendingIntent.FLAG_UPDATE_CURRENT));
        pauseAction = new NotificationCompat.Action(R.mipmap.ic_pause_black, getString(R.string.download_pause),
                PendingIntent.getBroadcast(this, 0, new Intent("ACTION_PAUSE"), PendingIntent.FLAG_UPDATE_CURRENT));
        continueAction = new NotificationCompat.Action(R.mipmap.ic_continue_black, getString(R.string.download_continue),
                PendingIntent.getBroadcast(this, 0, new Intent("ACTION_CONTINUE"), PendingIntent.FLAG_UPDATE_CURRENT));
        retryAction = new NotificationCompat.Action(R.mipmap.ic_retry_black, getString(R.string.download_retry),
                PendingIntent.getBroadcast(this, 0, new Intent("ACTION_RETRY"), PendingIntent.FLAG_UPDATE_CURRENT));
    }

    private void registerDownloadReceiver() {
        // Listens for the same action strings the buttons broadcast; onDestroy unregisters it.
        downloadReceiver = new DownloadReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_CONTINUE");
        filter.addAction("ACTION_PAUSE");
        filter.addAction("ACTION_CANCEL");
        filter.addAction("ACTION_RETRY");
        registerReceiver(downloadReceiver, filter);
    }

    private void pauseDownload() {
        // Pausing disposes the subscription, and continue later starts a new one through
        // startDownload; firstNotify is reset so the next determinate update re-adds pause and
        // cancel.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        firstNotify = true;
        notificationBuilder.mActions.clear();
        notificationBuilder.setContentText(getString(R.string.download_pause)).setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setProgress(0, 0, false).addAction(continueAction).addAction(cancelAction);
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }

    private void cancelDownload() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        firstNotify = true;
        // Removes the notification, leaves the foreground and stops the service, whose onDestroy
        // then unregisters the receiver.
        notificationManager.cancel(NOTIFICATION_ID);
        stopForeground(true);
        stopSelf();
    }

    public static void start(Context context, String downloadUrl) {
        Intent intent = new Intent(context, UpdateService.class);
        // The yyyy_MM_dd pattern gives one name per day, so downloads started on the same day use
        // the same file name.
        @SuppressLint("SimpleDateFormat") String dateStr = new SimpleDateFormat("yyyy_MM_dd").format(new Date());
        intent.putExtra("SAVE_NAME", "volthub_" + dateStr + ".apk");
        intent.putExtra("DOWNLOAD_URL", downloadUrl);
        context.startService(intent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, not bound.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }
    }

    public class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "ACTION_CONTINUE":
                    startDownload();
                    break;
                case "ACTION_PAUSE":
                    pauseDownload();
                    break;
                case "ACTION_CANCEL":
                    cancelDownload();
                    break;
                case "ACTION_RETRY":
                    startDownload();
                    break;
                default:
                    break;
            }
        }
    }
}
