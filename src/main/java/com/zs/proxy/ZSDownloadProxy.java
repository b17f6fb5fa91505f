/*
 * Starts or reuses an APK install for a game and reports the outcome to the hosting activity as a
 * "DOWNLOAD_APK" event whose data is "0_" or "1_" followed by the log id. The public downloadApk
 * checks its inputs, opens the app if the package is already installed, and otherwise asks for
 * storage permissions. Once they are granted, the private downloadApk either installs a cached
 * file or queues a DownloadManager task and registers a completion receiver. That receiver calls
 * checkDownloadStatus, which installs the finished file. The context, task id and log id are kept
 * in fields and shared by these steps, so each instance should handle one download.
 */
package com.zs.proxy;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.tencent.smtt.sdk.MimeTypeMap;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.zs.activity.BaseActivity;
import com.zs.util.ZSUtil;

import java.io.File;
import java.util.List;

public class ZSDownloadProxy {

    /**
     * Set on each public downloadApk call and used later by the receiver and installer.
     */
    private BaseActivity mContext;
    private String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * Kept so checkDownloadStatus can query the same service that queued the task.
     */
    private DownloadManager mDM;
    /**
     * Id returned by enqueue; it filters the completion query to this task only.
     */
    private long mTaskId;
    /**
     * Log id appended to every "DOWNLOAD_APK" event so the receiver can match the result to its
     * request.
     */
    private String mLogId;

    /**
     * Only the successful-download path sends "0_". Every other outcome sends "1_": missing input,
     * an already installed app, a denied permission, a cached file being installed, or a failed
     * download.
     */
    public void downloadApk(BaseActivity mContext, String apkUrl, String pkgName, String gameName, String gameId, String logId) {
        this.mContext = mContext;
        mLogId = logId;
        if (TextUtils.isEmpty(apkUrl) || TextUtils.isEmpty(pkgName) || TextUtils.isEmpty(logId)) {
            mContext.evalString("DOWNLOAD_APK", "1_" + mLogId);
            return;
        }
        // An installed package short-circuits the whole flow, so nothing is downloaded or
        // installed.
        boolean isExist = ZSUtil.isAppExist(mContext, pkgName);
        if (isExist) {
            //如果包已存在直接打开
            ZSUtil.startupApp(mContext, pkgName);
            mContext.evalString("DOWNLOAD_APK", "1_" + mLogId);
            return;
        }
        // The download starts only from the granted callback, so nothing is queued while the
        // permission prompt is open.
        AndPermission.with(mContext)
                .runtime()
                .permission(permissions)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        //权限回调
                        downloadApk(gameName, apkUrl);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        //回调权限拒绝
                        mContext.evalString("DOWNLOAD_APK", "1_" + mLogId);
                    }
                })
                .start();
    }

    /**
     * The target name is derived from the URL, so repeated requests for one URL resolve to one
     * file. For example, the URL hashes to 32 hex characters, giving "zs_<32 hex>.apk" in the
     * app's external Downloads directory.
     */
    private void downloadApk(String gameName, String gameUrl) {
        String name = "zs_" + ZSUtil.md5(gameUrl) + ".apk";
        String path = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + name;
        File targetFile = new File(path);
        // A file already at that path is treated as a finished earlier download and installed
        // directly, with no new task queued.
        if (targetFile.exists() && targetFile.isFile()) {
            installAPK(targetFile);
            mContext.evalString("DOWNLOAD_APK", "1_" + mLogId);
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(gameUrl));
        request.setTitle(gameName).setAllowedOverRoaming(false);
        //获取下载文件的类型(MIME)
        String mimeString = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(gameUrl));
        request.setMimeType(mimeString);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setVisibleInDownloadsUi(true);
        // The task writes straight to the hashed path, so the cache check above finds it on a
        // later call.
        request.setDestinationUri(Uri.fromFile(targetFile));
        mDM = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        if (mDM == null) {
            mContext.evalString("DOWNLOAD_APK", "1_" + mLogId);
            return;
        }
        //将下载请求放入队列，返回此下载的唯一标识 downloadId
        mTaskId = mDM.enqueue(request);
        //注册下载完成广播监听
        mContext.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkDownloadStatus();
        }
    };

    /**
     * 检查当前任务下载状态
     */
    @SuppressLint("Range")
    private void checkDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        //通过downloadId查询下载
        query.setFilterById(mTaskId);
        Cursor c = mDM.query(query);
        if (c.moveToFirst()) {
            //下载状态
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_PAUSED: //任务已暂停
                case DownloadManager.STATUS_PENDING: //任务正在等待
                case DownloadManager.STATUS_RUNNING: //任务正在执行
                    break;
                case DownloadManager.STATUS_SUCCESSFUL: //任务已完成
                    String localUri;
                    String path = null;
                    // Above API level M the path comes from the parsed COLUMN_LOCAL_URI. At M and
                    // below it comes from COLUMN_LOCAL_FILENAME. A null or empty result is
                    // reported as a failure.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        localUri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        if (localUri != null) {
                            path = Uri.parse(localUri).getPath();
                        }
                    } else {
                        localUri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                        path = localUri;
                    }
                    if (TextUtils.isEmpty(path)) {
                        mContext.evalString("DOWNLOAD_APK", "1_" + mLogId);
                    } else {
                        //下载成功安装
                        mContext.evalString("DOWNLOAD_APK", "0_" + mLogId);
                        installAPK(new File(path));
                    }
                    mContext.unregisterReceiver(receiver);
                    break;
                case DownloadManager.STATUS_FAILED: //任务失败
                    mContext.evalString("DOWNLOAD_APK", "1_" + mLogId);
                    mContext.unregisterReceiver(receiver);
                    break;
            }
        }
        c.close();
    }

    /**
     * Hands the file to the library's install flow. Both callbacks are empty, so the outcome of
     * the install itself is never reported.
     */
    private void installAPK(File file) {
        AndPermission.with(mContext)
                .install()
                .file(file)
                .onGranted(new Action<File>() {
                    @Override
                    public void onAction(File data) {
                    }
                })
                .onDenied(new Action<File>() {
                    @Override
                    public void onAction(File data) {
                    }
                })
                .start();
    }

}
