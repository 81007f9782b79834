/*
 * Carries the reporter's settings for retries, encryption, action filtering, interceptors and
 * strategies, and is normally made through ReportConfigBuilder. build copies each builder field
 * across and then splits the interceptor list by thread. Interceptors whose thread is MAIN move to
 * mainThreadInterceptors, which gets a ThreadMainInterceptor appended when it is not empty, and
 * the rest stay in interceptors. The builder hands over its own sets, strategy set and lists
 * without copying them, so changing those collections after build also changes the config.
 */
package com.q1.common.reporter.entity;

import com.q1.common.reporter.interceptor.ReportInterceptor;
import com.q1.common.reporter.interceptor.ThreadMainInterceptor;
import com.q1.common.reporter.strategy.ReportStrategy;
import com.q1.common.thread.wheel.ThreadPoolType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ReportConfig {
	//重试相关
	private boolean isRetry;
	private boolean isEncryption;
	/**
	 * Stored as given with no range check; the default is 0.
	 */
	private int retryCount;
	private long retryIntervalMillis;

	private boolean isDebug;

	//黑名单、白名单的action
	private boolean isUsingBlack;
	private boolean isUsingWhite;
	/**
	 * Null on a config made with the no-argument constructor; the builder starts these lists as
	 * empty sets.
	 */
	private HashSet<String> blackList;
	private HashSet<String> whiteList;

	/**
	 * After build, this holds only the interceptors whose thread is not MAIN.
	 */
	private List<ReportInterceptor> interceptors;

	private HashSet<ReportStrategy> reportStrategies;

	/**
	 * Defaults to 1, both here and in the builder.
	 */
	private int apiVersion = 1;

	//App Key to identify
	private String appKey;
	//Source Program Id
	private String pid;
	private String encryptionKey;

	/**
	 * Starts as an empty list rather than null, so a config that never went through build still
	 * returns a list here; build refills it.
	 */
	private List<ReportInterceptor> mainThreadInterceptors = new ArrayList<>();

	/**
	 * Leaves fields at their Java defaults (null collections, false flags, 0 counts) except
	 * apiVersion and mainThreadInterceptors.
	 */
	public ReportConfig() {
	}

	public boolean isEncryption() {
		return isEncryption;
	}

	public void setEncryption(boolean encryption) {
		isEncryption = encryption;
	}

	public String getEncryptionKey() {
		return encryptionKey;
	}

	public void setEncryptionKey(String encryptionKey) {
		this.encryptionKey = encryptionKey;
	}

	public boolean isRetry() {
		return isRetry;
	}

	public void setRetry(boolean retry) {
		isRetry = retry;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public long getRetryIntervalMillis() {
		return retryIntervalMillis;
	}

	public void setRetryIntervalMillis(long retryIntervalMillis) {
		this.retryIntervalMillis = retryIntervalMillis;
	}

	public boolean isUsingBlack() {
		return isUsingBlack;
	}

	public void setUsingBlack(boolean usingBlack) {
		isUsingBlack = usingBlack;
	}

	public boolean isUsingWhite() {
		return isUsingWhite;
	}

	public void setUsingWhite(boolean usingWhite) {
		isUsingWhite = usingWhite;
	}

	public HashSet<String> getBlackList() {
		return blackList;
	}

	public void setBlackList(HashSet<String> blackList) {
		this.blackList = blackList;
	}

	public HashSet<String> getWhiteList() {
		return whiteList;
	}

	public void setWhiteList(HashSet<String> whiteList) {
		this.whiteList = whiteList;
	}

	public boolean isDebug() {
		return isDebug;
	}

	public void setDebug(boolean debug) {
		isDebug = debug;
	}

	public List<ReportInterceptor> getInterceptors() {
		return interceptors;
	}

	/**
	 * Replaces the list without splitting it again, so MAIN interceptors set this way stay in this
	 * list.
	 */
	public void setInterceptors(List<ReportInterceptor> interceptors) {
		this.interceptors = interceptors;
	}

	/**
	 * Needs interceptors to be non-null, since the loop throws NullPointerException on null.
	 * Because the first run removes MAIN entries from interceptors, a second run would leave
	 * mainThreadInterceptors empty; build calls it once.
	 */
	private void filterMainThreadInterceptors() {
		List<ReportInterceptor> normalThreadInterceptors = new ArrayList<>();
		mainThreadInterceptors.clear();
		for (ReportInterceptor interceptor : interceptors) {
			// Example: [A(MAIN), B(other), C(MAIN)] gives interceptors [B] and
			// mainThreadInterceptors [A, C, ThreadMainInterceptor], and the order inside each list
			// is kept.
			if (interceptor.getThread() == ThreadPoolType.MAIN) {
				mainThreadInterceptors.add(interceptor);
			} else {
				normalThreadInterceptors.add(interceptor);
			}
		}
		// A new list replaces the one passed in, so the split does not change the builder's list.
		setInterceptors(normalThreadInterceptors);
		//主线程拦截器结尾必须包含一个ThreadMainInterceptor
		if (mainThreadInterceptors.size() > 0) {
			// Added only when at least one MAIN interceptor exists, so a setup with none keeps an
			// empty main list.
			mainThreadInterceptors.add(new ThreadMainInterceptor());
		}
	}

	public HashSet<ReportStrategy> getReportStrategies() {
		return reportStrategies;
	}

	public void setReportStrategies(HashSet<ReportStrategy> reportStrategies) {
		this.reportStrategies = reportStrategies;
	}

	public int getApiVersion() {
		return apiVersion;
	}

	public void setApiVersion(int apiVersion) {
		this.apiVersion = apiVersion;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public List<ReportInterceptor> getMainThreadInterceptors() {
		return mainThreadInterceptors;
	}

	/**
	 * Skips the split, so the list given here has to carry its own trailing ThreadMainInterceptor.
	 */
	public void setMainThreadInterceptors(List<ReportInterceptor> mainThreadInterceptors) {
		this.mainThreadInterceptors = mainThreadInterceptors;
	}

	/**
	 * Starts every collection empty and apiVersion at 1, and each setter returns the builder so
	 * calls can be chained.
	 */
	public static final class ReportConfigBuilder {
		//重试相关
		private boolean isRetry;
		private boolean isEncryption;
		private int retryCount;
		private long retryIntervalMillis;

		private boolean isDebug;

		//黑名单、白名单的action
		private boolean isUsingBlack;
		private boolean isUsingWhite;
		private HashSet<String> blackList = new HashSet<>();
		private HashSet<String> whiteList = new HashSet<>();
		private String encryptionKey;

		private List<ReportInterceptor> interceptors = new ArrayList<>();

		private HashSet<ReportStrategy> reportStrategies = new HashSet<>();

		private int apiVersion = 1;

		//App Key to identify
		private String appKey;
		//Source Program Id
		private String pid;

		public ReportConfigBuilder() {
		}

		public ReportConfigBuilder encryptionKey(String encryptionKey) {
			this.encryptionKey = encryptionKey;
			return this;
		}

		public ReportConfigBuilder isEncryption(boolean encryption) {
			isEncryption = encryption;
			return this;
		}

		public ReportConfigBuilder isRetry(boolean retry) {
			isRetry = retry;
			return this;
		}

		public ReportConfigBuilder retryCount(int retryCount) {
			this.retryCount = retryCount;
			return this;
		}

		public ReportConfigBuilder retryIntervalMillis(long retryIntervalMillis) {
			this.retryIntervalMillis = retryIntervalMillis;
			return this;
		}

		public ReportConfigBuilder isUsingBlack(boolean usingBlack) {
			isUsingBlack = usingBlack;
			return this;
		}

		public ReportConfigBuilder isUsingWhite(boolean usingWhite) {
			isUsingWhite = usingWhite;
			return this;
		}

		/**
		 * Stores the given set itself; passing null makes the built config's black list null.
		 */
		public ReportConfigBuilder blackList(HashSet<String> blackList) {
			this.blackList = blackList;
			return this;
		}

		public ReportConfigBuilder whiteList(HashSet<String> whiteList) {
			this.whiteList = whiteList;
			return this;
		}

		public ReportConfigBuilder isDebug(boolean debug) {
			isDebug = debug;
			return this;
		}

		/**
		 * Replaces the list. Passing null makes a later addInterceptor, addInterceptors with a
		 * non-null argument, or build throw NullPointerException.
		 */
		public ReportConfigBuilder interceptors(List<ReportInterceptor> interceptors) {
			this.interceptors = interceptors;
			return this;
		}

		/**
		 * Appends to the current list, so call it after interceptors(...) when both are used. The
		 * order of adds is the order kept after the split.
		 */
		public ReportConfigBuilder addInterceptor(ReportInterceptor interceptor) {
			this.interceptors.add(interceptor);
			return this;
		}

		public ReportConfigBuilder addInterceptors(List<ReportInterceptor> interceptors) {
			if (interceptors != null)
				this.interceptors.addAll(interceptors);
			return this;
		}

		/**
		 * Replaces the set. The single-item addStrategies rebuilds it when it is null, but the
		 * list form needs it to be non-null.
		 */
		public ReportConfigBuilder reportStrategies(HashSet<ReportStrategy> reportStrategies) {
			this.reportStrategies = reportStrategies;
			return this;
		}

		/**
		 * Duplicates collapse, because strategies are kept in a HashSet.
		 */
		public ReportConfigBuilder addStrategies(ReportStrategy reportStrategy) {
			if (reportStrategies == null)
				reportStrategies = new HashSet<>();
			reportStrategies.add(reportStrategy);
			return this;
		}

		public ReportConfigBuilder addStrategies(List<ReportStrategy> reportStrategies) {
			if (reportStrategies != null)
				this.reportStrategies.addAll(reportStrategies);
			return this;
		}

		public ReportConfigBuilder apiVersion(int apiVersion) {
			this.apiVersion = apiVersion;
			return this;
		}

		public ReportConfigBuilder appKey(String appKey) {
			this.appKey = appKey;
			return this;
		}

		public ReportConfigBuilder pid(String pid) {
			this.pid = pid;
			return this;
		}

		/**
		 * Builds a new config and copies every builder field into it, running the MAIN split right
		 * after the interceptors are set.
		 */
		public ReportConfig build() {
			ReportConfig reportConfig = new ReportConfig();
			reportConfig.setRetryCount(retryCount);
			reportConfig.setRetryIntervalMillis(retryIntervalMillis);
			reportConfig.setBlackList(blackList);
			reportConfig.setWhiteList(whiteList);
			reportConfig.setInterceptors(interceptors);
			// Must come after setInterceptors, because the split reads the list that was just set.
			reportConfig.filterMainThreadInterceptors();
			reportConfig.setRetry(isRetry);
			reportConfig.setReportStrategies(reportStrategies);
			reportConfig.setDebug(isDebug);
			reportConfig.setUsingWhite(isUsingWhite);
			reportConfig.setUsingBlack(isUsingBlack);
			reportConfig.setEncryption(isEncryption);
			reportConfig.setEncryptionKey(encryptionKey);
			reportConfig.setApiVersion(apiVersion);
			reportConfig.setPid(pid);
			reportConfig.setAppKey(appKey);
			return reportConfig;
		}
	}
}
