/*
 * Downloads a URL with HTTP GET on a new background thread and writes the response body into an
 * app-private file under the given name, reporting start, progress as a fraction, failure or
 * completion to an optional listener. The listener's callbacks run on the download thread, not the
 * UI thread. The Activity must be set before downloadFile, because the thread calls its
 * openFileOutput.
 */
package com.velvefen.utility;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadHelper {
	private static final String TAG = "UtilityDownload";
	/**
	 * Each loop pass reads up to this many bytes and sends one progress report.
	 */
	private final static int BUFFER_SIZE = 16384;
	
	protected String mFileURL;			// 要下载的文件的Url
	protected String mFileName;			// 保存到本地的文件名
	private Activity mActivity;
	private DownloadProgressListener mDownloadListener;

	public static interface DownloadProgressListener{
		public void reportProgress(double progressRate);	// 报告当前下载的进度(0-1)
		public void startDownload(int nFileSize);			// 报告下载启动及文件大小
		public void downloadFailed(String errorMessage);	// 报告下载失败
		public void downloadFinished();						// 报告下载完成
	}
	public DownloadHelper(Activity parent, DownloadProgressListener listener){
		setActivity(parent);
		setDownloadListener(listener);
	}
	public void setDownloadListener(DownloadProgressListener listener){
		mDownloadListener = listener;
	}
	public void setActivity(Activity parent) {
		mActivity = parent;
	}

	public void downloadFile(final String fileURL, final String filename){
		mFileURL = fileURL;
		mFileName = filename;
		Runnable downloadTask = new Runnable() {
			@Override
			public void run() {
				try {
					URL u = new URL(fileURL);
					HttpURLConnection conn =(HttpURLConnection) u.openConnection();
					conn.setRequestMethod("GET");
					conn.setDoOutput(false);
					conn.connect();

					int nFileSize = conn.getContentLength();
					// getContentLength returns -1 when the server sends no length, so such
					// downloads are reported as failed before any file is created.
					if(nFileSize<=0){
						if(mDownloadListener!=null)
							mDownloadListener.downloadFailed("无法获知文件大小");
						return;
					}
					InputStream inStream = conn.getInputStream();
					if(inStream==null){
						if(mDownloadListener!=null)
							mDownloadListener.downloadFailed("无效的输入流");
						return;
					}

					if(mDownloadListener!=null)
						mDownloadListener.startDownload(nFileSize);

					FileOutputStream outStream = mActivity.openFileOutput(filename, Context.MODE_PRIVATE);
					byte[] buffer = new byte[BUFFER_SIZE];
					int len;
					int nDownloadLen = 0;
					// read returns -1 at end of stream. For a 40000-byte file where each read
					// fills the buffer, the progress reports are about 0.41, 0.82 and 1.0.
					while ((len = inStream.read(buffer)) > 0){
						outStream.write(buffer,0,len);
						nDownloadLen += len;
						if(mDownloadListener!=null)
							mDownloadListener.reportProgress((double)nDownloadLen/nFileSize);
					}
					outStream.close();
					if(mDownloadListener!=null)
						mDownloadListener.downloadFinished();
				} catch (Exception e) {
					// Any exception is logged and reported to the listener as a failure.
					Log.e(TAG,"could not download and save IMAGE file",e);
					if(mDownloadListener!=null)
						mDownloadListener.downloadFailed(e.getMessage());
				}
			}
		};
		// Each call starts its own thread, and the thread uses its own captured arguments. A later
		// call overwrites mFileURL and mFileName while an earlier thread is still running.
		new Thread(downloadTask).start();
	}
}
