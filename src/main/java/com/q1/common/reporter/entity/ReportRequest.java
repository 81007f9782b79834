/*
 * Describes one report event: an action name, parameter and extension maps, a set of targets, and
 * a creation time read from TimeSync when the request is built. Builder collects these values, and
 * build, newCall or track turn them into a ReportRequest and then a ReportCall. retryCount is the
 * only mutable field, and clone makes a new request that keeps it but reads the creation time
 * again.
 */
package com.q1.common.reporter.entity;

import android.text.TextUtils;

import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.TimeSync;
import com.q1.common.reporter.callback.ReportCallback;
import com.q1.common.reporter.core.ReportCall;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ReportRequest {

	private final String action;
	/**
	 * Read from TimeSync.getInstance().getDate() at construction, in milliseconds.
	 */
	private final long createTimeMillis;
	/**
	 * Whole seconds as text, truncated: 12345678 ms becomes "12345".
	 */
	private final String createTime;
	/**
	 * The request holds the builder's map by reference, so builder calls made after build also
	 * change this request's parameters.
	 */
	private final HashMap<String, Object> paramsMaps;
	private final HashMap<String, Object> reportExtMaps;
	private final HashSet<ReportTarget> reportTargets;

	/**
	 * Starts at 0 for each new request; clone carries it over.
	 */
	private int retryCount = 0;

	private ReportRequest(Builder builder) {
		this.action = builder.action;
		this.createTimeMillis = TimeSync.getInstance().getDate().getTime();
		this.createTime = String.valueOf(createTimeMillis / 1000);
		this.paramsMaps = builder.paramsMaps;
		this.reportExtMaps = builder.reportExtMaps;
		this.reportTargets =  builder.reportTargets;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public String getAction() {
		return action;
	}

	public String getCreateTime() {
		return createTime;
	}

	public long getCreateTimeMillis() {
		return createTimeMillis;
	}

	public HashMap<String, Object> getParamsMaps() {
		return paramsMaps;
	}

	public HashMap<String, Object> getReportExtMaps() {
		return reportExtMaps;
	}

	public HashSet<ReportTarget> getReportTargets() {
		return reportTargets;
	}

	@Override
	public ReportRequest clone(){
		Builder builder = new Builder()
				.action(action)
				.params(paramsMaps)
				.target(reportTargets)
				.ext(reportExtMaps);
		ReportRequest request = new ReportRequest(builder);
		request.setRetryCount(retryCount);
		return request;
	}

	public ReportCall newCall(){
		return new ReportCall(this);
	}

	@Override
	public String toString() {
		return "ReportRequest{" +
				"action='" + action + '\'' +
				", createTime='" + createTime + '\'' +
				", createTimeMillis=" + createTimeMillis +
				'}';
	}

	public static final class Builder {

		private String action;
		private HashMap<String, Object> paramsMaps = new HashMap<>();
		private HashMap<String, Object> reportExtMaps = new HashMap<>();
		private HashSet<ReportTarget> reportTargets = new HashSet<>();

		public Builder() {
		}

		public Builder action(String action) {
			this.action = action;
			return this;
		}

		public Builder params(String key,Object value){
			this.paramsMaps.put(key,value);
			return this;
		}

		public Builder params(Map<String, Object> paramsMaps) {
			if(paramsMaps != null)
				this.paramsMaps.putAll(paramsMaps);
			return this;
		}

		public Builder ext(String key, Object value) {
			this.reportExtMaps.put(key,value);
			return this;
		}

		public Builder ext(Map<String, Object> reportExtMaps) {
			if(reportExtMaps != null)
				this.reportExtMaps.putAll(reportExtMaps);
			return this;
		}

		/**
		 * Adds to the targets already held, so repeated calls accumulate and duplicates collapse
		 * in the HashSet.
		 */
		public Builder target(ReportTarget ...reportTargets){
			List<ReportTarget> reportTargetList = Arrays.asList(reportTargets);
			this.reportTargets.addAll(reportTargetList);
			return this;
		}

		/**
		 * A null set makes addAll throw NullPointerException.
		 */
		public Builder target(HashSet<ReportTarget> reportTargets){
			this.reportTargets.addAll(reportTargets);
			return this;
		}

		public ReportRequest build() {
			if(TextUtils.isEmpty(action))
				new RuntimeException("build ReportRequest failed,paramsMaps is null.");
			if(reportTargets == null || reportTargets.size() == 0)
				new RuntimeException("build ReportRequest failed,reportTargets is null.");
			return new ReportRequest(this);
		}

		/**
		 * Each call builds a new request with its own creation time.
		 */
		public ReportCall newCall(){
			return new ReportCall(build());
		}

		/**
		 * Builds the request, wraps it in a new ReportCall and calls track with no callback.
		 */
		public void track() {
			new ReportCall(build()).track();
		}

		public void track(ReportCallback reportCallback) {
			new ReportCall(build()).track(reportCallback);
		}
	}
}
