/*
 * Downloads a URL into a local file over HTTP and can resume. It first fetches the total size with
 * a separate GET and compares it with the bytes already on disk. It then requests only the
 * remaining range and writes from the end of the existing data. Progress and the final outcome go
 * to a FileTransferListener, and two flags set from other calls end the copy loop early as a pause
 * or a cancel.
 */
package com.q1.sdk.apm.work;

import android.text.TextUtils;

import com.q1.common.lib.okhttp3.OkHttpClient;
import com.q1.common.lib.okhttp3.Request;
import com.q1.common.lib.okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * 文件下载模块
 *
 */
public class FileDownloader {

	/**
	 * Set by cancelDownload and pauseDownload and checked between chunk writes in downloadFile, so
	 * a stop takes effect after at most one more 1024-byte buffer.
	 */
	private boolean isCanceled = false;
	private boolean isPaused = false;
	/**
	 * Highest percentage seen so far, kept by onProgressUpdate.
	 */
	private int lastProgress;

	/**
	 * 
	 * 
	 * @param strPath ---- 下载路径
	 * @param dirPath ---- 下载存放目录路径
	 * @param fileName ---- 下载后的文件名(如果不指定，则直接用文件原始的文件名)
	 */
	protected void downloadFile(String strPath, String dirPath, String fileName,
			final FileTransferListener listener) {
		
		long downloadedLength = 0; // 记录已下载的文件长度
		if (TextUtils.isEmpty(fileName)) {
			fileName = strPath.substring(strPath.lastIndexOf("/"));
		}
		File file = new File(dirPath +fileName); // 以续传的方式下载
		
		if (file.exists()) {
			downloadedLength = file.length();
		}
		final long contentLength = getContentLength(strPath); // 获取文件大小
		// A failed size request also returns 0, so this branch covers network errors and
		// non-success replies as well as empty files.
		if (contentLength == 0L) {
			listener.onFailed("contentLength == 0");
			return;
		}
		if (contentLength == downloadedLength) { // 已下载字节和文件总字节相等，说明已经下载完成了
			listener.onSuccess();
			return;
		}
		OkHttpClient client = new OkHttpClient();
		Request request = new Request.Builder().addHeader("RANGE", "bytes=" + downloadedLength + "-" + contentLength).url(strPath).build();
		InputStream input = null;
		RandomAccessFile savedFile = null;
		try {
			Response response = client.newCall(request).execute();
			if (response != null) {
				input = response.body().byteStream();
				savedFile = new RandomAccessFile(file, "rw");
				// A 200 reply instead of a partial one means the whole file is being sent, so the
				// local copy is emptied and counting restarts at zero.
				if (downloadedLength > 0 && response.code() == 200) {
					downloadedLength = 0;
					savedFile.setLength(0);
				}
				// Writes continue after the bytes already on disk, matching the range requested
				// above; a full 200 reply rewrites the file from the first byte.
				savedFile.seek(downloadedLength); // 跳过已下载的字节
				byte[] b = new byte[1024];
				int total = 0;
				int len;
				while ((len = input.read(b)) != -1) {
					if (isCanceled) {
						listener.onCanceled();
						return;
					}
					if (isPaused) {
						listener.onPaused();
						return;
					}
					total += len;
					savedFile.write(b, 0, len);
					// 计算已下载的百分比
					int progress = (int) ((total + downloadedLength) * 100 / contentLength);
					onProgressUpdate(progress);

					listener.onProgress(progress);
				}
				response.body().close();

				listener.onSuccess();
				return;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (input != null) {
					input.close();
				}
				if (savedFile != null) {
					savedFile.close();
				}
				// Only a cancel removes the partial file; a paused download keeps it, so the next
				// call resumes from its length.
				if (isCanceled) {
					file.delete();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Reached only after an IOException or a null response; success, pause and cancel return
		// earlier, though the finally block still runs for them.
		listener.onFailed("下载失败");

	}

	protected void onProgressUpdate(Integer... values) {
		int progress = values[0];
		if (progress > lastProgress) {
			lastProgress = progress;
		}
	}

	public void pauseDownload() {
		isPaused = true;
	}

	public void cancelDownload() {
		isCanceled = true;
	}

	/**
	 * Issues a full GET just to read the body length and closes the body unread; an IOException or
	 * a non-success status yields 0.
	 */
	private long getContentLength(String downloadUrl) {
		OkHttpClient client = new OkHttpClient();
		Request request = new Request.Builder().url(downloadUrl).build();
		try {
			Response response = client.newCall(request).execute();
			if (response != null && response.isSuccessful()) {
				long contentLength = response.body().contentLength();
				response.body().close();
				return contentLength;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return 0;
	}
}
