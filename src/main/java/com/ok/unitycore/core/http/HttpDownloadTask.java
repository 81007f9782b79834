/*
 * Downloads a URL to a file with resume support. Bytes go to a side file named after the target
 * plus ".download"; each write puts a 20-byte tail after the data holding a marker, the total size
 * and the bytes written so far, and the next chunk overwrites that tail. perform() checks any
 * existing side file, requests the remaining range, checks the size in the response, streams
 * chunks, then truncates the tail and renames the side file to the target. On some response
 * failures it switches to a candidate host and runs again. Progress and completion go to native
 * functions by task id or to a Java delegate.
 */
package com.ok.unitycore.core.http;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

public class HttpDownloadTask extends HttpTask {
	public static interface Delegate {
		public void didProgress(HttpDownloadTask task, long writedBytes, long totalBytes);
		public void didComlection(HttpDownloadTask task, HttpResponse response, HttpError error);
	}
	
	//static
	private static final long serialVersionUID = 1L;
	/**
	 * First four bytes of every tail; a side file whose tail lacks them is not resumed.
	 */
	protected static byte[] VerifyCode = { 'b', 'o', 'y', 'i' }; //用于校验是否为mid文件
	/**
	 * Tail layout: 4 marker bytes, 8 bytes of total size, 8 bytes of written count, 20 in all.
	 */
	protected static int FileTailLength = 20;
	
	protected Delegate m_delegate;
	protected String m_filePath = "";
	protected String m_fileName = "";
	protected String m_midFileName = "";
	protected String m_midFilePath = "";
	protected long m_totalBytes = 0; //原文件总长度
	protected long m_writedBytes = 0; //已经写了的长度
	/**
	 * Last reported whole percent, so progress is sent only when it changes.
	 */
	protected int m_curProcess = 0;
	/**
	 * Keeps initNamesAndPaths from appending ".download" a second time when perform() runs again.
	 */
	protected boolean m_isPathInit = false;
	protected RandomAccessFile m_midFile = null;//临时下载文件
	

	public static HttpDownloadTask createForJni(String savePath) {
	    HttpDownloadTask task = new HttpDownloadTask();
	    task.setSavePath(savePath);
	    task.setIsForJni(true);
	    return task;
	}

	public String getSavePath() {
		return m_filePath;
	}

	public void setSavePath(String m_filePath) {
		this.m_filePath = m_filePath;
	}

	public String getFileName() {
		return m_fileName;
	}

	public void setDelegate(Delegate delegate) {
		m_delegate = delegate;
	}

	public void perform() {
	    m_usingCandidate = false;
		if (this.initNamesAndPaths()) {
			// Must run after the names exist and before the Range header: it loads m_writedBytes
			// and m_totalBytes from a valid side file, or zeroes them.
			this.clearInterferenceFile();
			JavaHttp http = getJavaHttp();
			HttpRequest request = getRequest();
			request.setHttpMethod("GET");
			// Asks for everything from the resume offset: 1000 saved bytes give "bytes=1000-", a
			// fresh download "bytes=0-".
			request.setHttpHeader("Range", "bytes=" + m_writedBytes + "-");
			if (http.startRequest()) {
				if (http.queryResponse()) {
					if (this.adjustFilesizeFromResponse()) {
						this.readData(http);
					}
				}
				else {
				    HttpRequest req = getRequest();
				    String lastCandidate = req.getCandidateHost();
				    // Switching hosts needs a recorded error and a non-empty candidate string; any
				    // response failure qualifies, not only an unknown host.
				    if (null != m_error && lastCandidate != null && !lastCandidate.isEmpty()) {
				        String curURL = req.getCurrentURL();
				        if (curURL == null) {
				            curURL = req.getURL();
				        }
				        String prefix = "http://";
				        if (curURL.indexOf("https://") == 0)
				            prefix = "https://";
				        int pos = curURL.indexOf(lastCandidate);
				        if (prefix.length() != pos) {
				            m_usingCandidate = true;
				        }
				    }
				}
			}
			// Disconnects whatever the outcome of the request.
			http.disconnect();
		}
		// The side file handle is closed before either finishing or retrying.
		try {
			if (null != m_midFile)
				m_midFile.close();
		} catch (IOException e) {
			recordHttpError(e);
		}
		
		if (m_usingCandidate) {
		    performCandidate();
		}
		else
		    getHandler().sendFinishMsg(this);
	}
	
	protected void performCandidate() {
	    HttpRequest req = getRequest();
	    String lastCandidate = req.getCandidateHost();
	    String url = req.getURL();
	    String prefix = "http://";
	    if (url.indexOf("https://") == 0)
	        prefix = "https://";
	    int nPos = url.indexOf("/", prefix.length());
	    prefix += lastCandidate;
	    if (-1 != nPos)
	        prefix += url.substring(nPos);
	    m_request.setCurrentURL(prefix);
	    m_error = null;
	    m_request.nextCandidate();
	    perform();
	}
	
	//从http读数据
	public void readData(JavaHttp http) {
		// 20 bytes larger than the 8192-byte read so the tail fits right after a full chunk.
		byte[] tmp = new byte[FileTailLength + 8192];
		int readBytes = 0;
		while ((readBytes = http.readData(tmp, 8192)) > 0) {
			try {
				if (null == m_midFile)
					m_midFile = new RandomAccessFile(m_midFilePath, "rw");
				// Seeking to the written count lands on the previous tail, so each chunk
				// overwrites it: after a first 8192-byte chunk the file is 8212 bytes, and the
				// second chunk starts at 8192.
				m_midFile.seek(m_writedBytes);
				// Raised before appendTail so the tail records the count including this chunk.
				m_writedBytes += readBytes;
				this.appendTail(tmp, readBytes);

				m_midFile.write(tmp, 0, FileTailLength + readBytes);

				caculProcess();
			} catch (FileNotFoundException e) {
				// A file error stops the loop without endDownload, leaving the side file in place
				// for a later resume.
				recordHttpError(e);
				return;
			} catch (IOException e) {
				recordHttpError(e);
				return;
			}
		}
		// Reached only when the stream ends without a file error.
		this.endDownload();
	}

	protected boolean initNamesAndPaths() {
		if (m_filePath == null) {
			recordHttpError(-1, "File path is null");
			return false;
		}
		if (m_isPathInit)
			return true;
		// Backslashes become '/' so the name is taken after the last separator; with no separator
		// m_fileName stays empty.
		m_filePath = m_filePath.replace("\\", "/");
		int nPos = m_filePath.lastIndexOf("/");
		if (-1 != nPos)
			m_fileName = m_filePath.substring(nPos + 1);
		m_midFileName += m_fileName + ".download";
		m_midFilePath += m_filePath + ".download";
		m_isPathInit = true;
		return true;
	}

	protected void clearInterferenceFile() {
		if (m_filePath == null)
			return;
		// A file already at the target path is always deleted; the side file is kept only when
		// isMidFile accepts it.
		File downloadFile = new File(this.m_filePath);
		if (downloadFile.exists())
			downloadFile.delete();

		if (!this.isMidFile(this.m_midFilePath)) {
			File midFile = new File(this.m_midFilePath);
			if (midFile.exists())
				midFile.delete();
		}
	}

	/**
	 * A side file is resumable when it has at least 20 bytes, its tail starts with the marker,
	 * written < total, and written equals length minus 20: length 1020 with written 1000 and total
	 * 5000 passes and resumes at 1000. A failed check zeroes both counters; an open or read error,
	 * such as a missing file, returns false without touching them.
	 */
	protected boolean isMidFile(String filePath) {
		try {
			RandomAccessFile file = new RandomAccessFile(filePath, "r");
			long length = file.length();
			boolean result = length >= FileTailLength;
			if (result) {
				file.seek(length - FileTailLength);
				byte[] tail = new byte[FileTailLength];
				file.read(tail);
				result = hasVerifyCode(tail);
				if (result) {
					m_totalBytes = getTotalBytes(tail);
					m_writedBytes = getWritedBytes(tail);
					result = m_writedBytes < m_totalBytes;
					if (result) {
						result = m_writedBytes == length - FileTailLength;
					}
				}
			}
			if (!result) {
				m_totalBytes = 0;
				m_writedBytes = 0;
			}
			file.close();
			return result;
		} catch (IOException e) {
			return false;
		}
	}

	protected boolean hasVerifyCode(byte[] tail) {
		// ByteBuffer.equals compares the remaining bytes, so this matches tail[0..3] against the
		// marker.
		ByteBuffer bb1 = ByteBuffer.wrap(tail, 0, VerifyCode.length);
		ByteBuffer bb2 = ByteBuffer.wrap(VerifyCode);
		return bb1.equals(bb2);
	}

	protected long getTotalBytes(byte[] tail) {
		// Big-endian long at offset 4, the ByteBuffer default and the order appendTail writes in.
		ByteBuffer bb = ByteBuffer.wrap(tail, 4, 8);
		return bb.getLong();
	}

	protected long getWritedBytes(byte[] tail) {
		// Big-endian long at offset 12, after the marker and total.
		ByteBuffer bb = ByteBuffer.wrap(tail, 12, 8);
		return bb.getLong();
	}

	/**
	 * Writes the tail right after readLength bytes of data in tmp, so tmp needs room for
	 * readLength + 20 bytes.
	 */
	protected void appendTail(byte[] tmp, int readLength) {
		System.arraycopy(VerifyCode, 0, tmp, readLength, VerifyCode.length);
		ByteBuffer bb1 = ByteBuffer.allocate(8);
		bb1.putLong(m_totalBytes);
		System.arraycopy(bb1.array(), 0, tmp, readLength + VerifyCode.length, 8);

		ByteBuffer bb2 = ByteBuffer.allocate(8);
		bb2.putLong(m_writedBytes);
		System.arraycopy(bb2.array(), 0, tmp, readLength + VerifyCode.length + 8, 8);
	}

	protected boolean adjustFilesizeFromResponse() {
		HttpResponse response = getResponse();
		int responseCode = response.getStatusCode();
		// Only 200 and 206 are accepted. A 416 deletes the side file so a later attempt starts
		// over, and this attempt still fails.
		if (responseCode != 200 && responseCode != 206) {
			if (responseCode == 416) {
				//服务器无法处理
				File midFile = new File(m_midFilePath);
                if (midFile.exists())
                    midFile.delete();
			}
			
			recordHttpError(responseCode, response.getDescription());
			return false;
		}
		else if (responseCode == 206) {
			String range = response.getHttpHeader("Content-Range");
			if (null == range) {
				recordHttpError(-1, "Content-Range is null");
				return false;
			}
			// Content-Range looks like "bytes 1000-4999/5000"; the part after '/' is the full
			// size, 5000.
			String[] strs = range.split("/");
			if (strs.length != 2) {
				recordHttpError(-1, "Content-Range is null");
				return false;
			}
			long totalBytes = Long.parseLong(strs[1]);
			// A size other than the tail's total, with a side file present, means the remote file
			// changed: the side file is deleted and this attempt fails.
			if (totalBytes != m_totalBytes) {
				File midFile = new File(m_midFilePath);
				if (midFile.exists()) {
					m_writedBytes = 0;
					midFile.delete();
					recordHttpError(-1, "File size changed");
					return false;
				}
			}
			m_totalBytes = totalBytes;
		}
		else {
			String fileLen = response.getHttpHeader("Content-Length");
			if (fileLen == null || fileLen.equals("")) {
				recordHttpError(-1, "Content-Length is null");
				return false;
			}
			long totalBytes = Long.parseLong(fileLen);
			
			
			// A 200 carries the whole file, so an existing partial side file is dropped and
			// writing restarts at offset 0.
			if (m_writedBytes != 0 || totalBytes != m_totalBytes) {
                File midFile = new File(m_midFilePath);
                if (midFile.exists()) {
                    m_writedBytes = 0;
                    midFile.delete();
                }
            }
			m_totalBytes = totalBytes;
		}

		this.caculProcess();
		return true;
	}

	protected void endDownload() {
		try {
			// Only a complete count finishes: setLength cuts off the 20-byte tail, then the side
			// file is renamed to the target.
			if (this.m_writedBytes == this.m_totalBytes) {
				if (null != m_midFile) {
					m_midFile.setLength(m_totalBytes);
					m_midFile.close();
				}

				File midFile = new File(this.m_midFilePath);
				File file = new File(this.m_filePath);
				boolean ret = midFile.renameTo(file);
				if (!ret) {
					recordHttpError(-1, "File rename failed");
					return;
				}
			}
			else {
				recordHttpError(-1, "Server disconnect");
			}
		} catch (IOException e) {
			recordHttpError(e);
		}
	}

	protected void caculProcess() {
	    synchronized (this) {
    		// Whole percent truncated toward zero: 4095 of 8192 gives 49. A progress message goes
    		// out only when this value changes.
    		int process = (int) (m_writedBytes * 1.0 / m_totalBytes * 100);
    		if (process != m_curProcess) {
    			m_curProcess = process;
    			this.getHandler().sendProgressMsg(this, m_writedBytes, m_totalBytes);
    		}
	    }
	}
	
	@Override
    public void didCancel() {
	    synchronized (this) {
    	    // Under the same lock as the callbacks, so after a cancel neither the delegate nor the
    	    // native side hears anything more.
    	    m_delegate = null;
    	    m_isForJni = false;
	    }
    }

	@Override
	public void didTaskFinish() {
	    synchronized (this) {
            // JNI tasks report only through the native functions, Java tasks only through the
            // delegate.
            if (m_isForJni) {
                didNativeComlection(m_taskId, m_response, m_error);
            }
            else {
        	    if (m_delegate != null) {
        			m_delegate.didComlection(this, this.m_response, this.m_error);
        		}
            }
	    }
	}

	@Override
	public void didProgress(long writedBytes, long totalBytes) {
	    synchronized (this) {
            if (m_isForJni) {
                didNativeProgress(this.m_taskId, writedBytes, totalBytes);
            }
            else {
        		if (m_delegate != null) {
        			m_delegate.didProgress(this, writedBytes, totalBytes);
        		}
            }
	    }
	}
	
	protected static native void didNativeProgress(int taskId, long writedBytes, long totalBytes);
	protected static native void didNativeComlection(int taskId, HttpResponse response, HttpError error);
}
