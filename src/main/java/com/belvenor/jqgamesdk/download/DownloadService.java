/*
 * Downloads an APK through the system DownloadManager and opens the package installer when it
 * finishes. onCreate registers a completion receiver. onStartCommand reads the URL on a worker
 * thread, and startDownload enqueues the request and records its id. When a completion broadcast
 * arrives, checkDownloadAndInstall looks up that id and, on success, installs the file and stops
 * the service, which lets onDestroy unregister the receiver. downloadUrl, downloadId and
 * downloadManager are written on the worker thread and read on the main thread by the receiver.
 */
package com.belvenor.jqgamesdk.download;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.belvenor.jqgamesdk.utils.AppContextHelper;

import java.io.File;

public class DownloadService extends Service {
    private DownloadManager downloadManager;

    /**
     * Holds the id returned by enqueue. Completion broadcasts for other downloads are ignored
     * because the query filters on this id.
     */
    private long downloadId;
    // 下载广播
    private BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 如果已下载完成,则打开安装界面
            checkDownloadAndInstall();
        }
    };

    private String downloadUrl;

    // 检查下载状态
    private void checkDownloadAndInstall() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);

        Cursor cursor = downloadManager.query(query);
        // The cursor is empty if the id is not known to DownloadManager. In that case nothing
        // happens, but the cursor is still closed below.
        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            // Any status other than success leaves the service running and waiting for another
            // broadcast.
            if (DownloadManager.STATUS_SUCCESSFUL == status) {
                // 下载成功,跳转到系统安装界面
                String downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                // The file name is the part of the URL from its last slash onward. startDownload
                // uses the same substring for the destination, so the two expressions must stay in
                // step.
                String fileName = downloadDir + File.separator + downloadUrl.substring(downloadUrl.lastIndexOf("/"));
                File apkFile = new File(fileName);
                installApk(apkFile);

                // Stopping the service leads to onDestroy, which unregisters the receiver.
                stopSelf();
            }
        }
        cursor.close();
    }

    // 安装应用
    private void installApk(File file) {
        if (!file.exists()) return;

        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        // 版本在7.0以上是不能直接通过uri访问的
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared in the manifest. If it doesn't,
            // getUriForFile throws IllegalArgumentException.
            uri = FileProvider.getUriForFile(AppContextHelper.getContext(), AppContextHelper.getContext().getPackageName() + ".fileprovider", file);
            // 给目标应用一个临时授权
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // NEW_TASK is needed because the installer is started from a Context held by
            // AppContextHelper rather than from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            uri = Uri.fromFile(file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        AppContextHelper.getContext().startActivity(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The receiver is registered here, before onStartCommand starts any download.
        registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(downloadCompleteReceiver);
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // A sticky restart brings no intent, and so no download to watch.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // 在子线程中读取下载地址并开始下载
        new Thread(new Runnable() {
            public void run() {
                // The extra's key is the text of string resource key_download_url, looked up at
                // run time. The sender must put the URL under that same resource text.
                downloadUrl = intent.getStringExtra(AppContextHelper.getString(AppContextHelper.getResId("key_download_url", "string")));
                startDownload();
            }
        }).start();

        return super.onStartCommand(intent, flags, startId);
    }


    private void startDownload() {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));

        // 禁止在漫游网络下载
        request.setAllowedOverRoaming(false);
        // 设置下载的mime类型
        request.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(downloadUrl)));

        // 在系统下载管理界面显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setVisibleInDownloadsUi(true);

        // 指定下载到的文件夹，需要外置存储读写权限
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadUrl.substring(downloadUrl.lastIndexOf("/")));

        // The manager is fetched only here, when the worker thread starts the download.
        downloadManager = (DownloadManager) AppContextHelper.getContext().getSystemService(DOWNLOAD_SERVICE);
        // 提交后返回唯一下载ID
        downloadId = downloadManager.enqueue(request);
    }
}
