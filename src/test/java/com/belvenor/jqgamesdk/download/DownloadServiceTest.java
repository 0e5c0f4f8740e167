/*
 * Runs DownloadService under Robolectric from the first start to the installer. It starts the
 * service with a download URL extra, waits until the shadow DownloadManager holds a request, and
 * marks that request successful. It then creates the file and broadcasts that the download is
 * complete. The app must then open an APK viewer on a content URI for that file. A later start
 * with a null intent must return START_NOT_STICKY.
 */
package com.belvenor.jqgamesdk.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.belvenor.jqgamesdk.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    @Test
    public void enqueuesDownloadAndOpensInstallerWhenItCompletes() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // As on a device, the public folders lie in the external storage that FileProvider serves.
        Path storage = Files.createTempDirectory("storage");
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        Intent intent = new Intent(context, DownloadService.class)
                .putExtra(Utils.getString(Utils.getIdentifier("key_download_url", "string")), "http://127.0.0.1/files/game.apk");
        // The start uses flags 0 and start id 1; the null-intent call at the end uses start id 2.
        DownloadService service = Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1).get();

        ShadowDownloadManager downloads = shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
        // The request may be enqueued only after startCommand returns, so the test polls every 20
        // ms for up to 10 seconds instead of asserting at once.
        long deadline = System.currentTimeMillis() + 10_000;
        while (downloads.getRequestCount() == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals("http://127.0.0.1/files/game.apk", shadowOf(request).getUri().toString());

        // No real download runs, so the test marks the request successful and creates game.apk
        // itself where the completion handling will look.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "game.apk");
        // mkdirs returns false when the folder already exists, hence the isDirectory fallback.
        assertTrue(apk.getParentFile().mkdirs() || apk.getParentFile().isDirectory());
        // createNewFile returns false if the file exists; the fresh temporary folder makes sure it
        // does not.
        assertTrue(apk.createNewFile());
        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // The broadcast is delivered on the main looper, so idling it runs the receiver before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivity gives null if nothing was started, which would fail on the next
        // line.
        Intent installer = shadowOf(context).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals("content://com.belvenor.jqgamesdk.fileprovider/download/game.apk", installer.getData().toString());

        // A sticky restart brings no intent: the service stops instead of failing on it.
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(null, 0, 2));
    }
}
