/*
 * Runs one report request, at most once per ReportCall. Before the repository is initialized, the
 * request is only cached there. Otherwise the main-thread interceptors run synchronously on the
 * caller's thread, and any code other than RESPONSE_OK stops the call. On success an AsyncCall is
 * queued on ReportDispatcher. On a pool thread it builds a separate chain for each report target
 * over a clone of the request, reports each target's result to the callback, and then releases its
 * dispatcher slot.
 */
package com.q1.common.reporter.core;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.reporter.ReportRepository;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.callback.DefaultReportCallback;
import com.q1.common.reporter.callback.ReportCallback;
import com.q1.common.reporter.entity.ReportRequest;
import com.q1.common.reporter.entity.ReportResponse;
import com.q1.common.reporter.interceptor.ReportInterceptor;
import com.q1.common.reporter.interceptor.StrategiesInterceptor;
import com.q1.common.reporter.interceptor.ValidityCheckInterceptor;
import com.q1.common.reporter.interf.IReportCall;
import com.q1.common.reporter.strategy.ReportStrategy;
import com.q1.common.util.CommLogUtils;

import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

/**
 * 上报请求执行类
 *
 */
public class ReportCall implements IReportCall {
    // 请求体
    private ReportRequest request;
    // 是否已执行
    private boolean executed = false;

    /**
     * Constructor
     *
     * @param request
     */
    public ReportCall(ReportRequest request) {
        this.request = request;
    }

    /**
     * 返回请求体
     *
     * @return 上报请求
     */
    public ReportRequest getRequest() {
        return request;
    }

    /**
     * 提交事件上报
     */
    @Override
    public void track() {
        // Without a caller-supplied callback, results are only written to the log by
        // DefaultReportCallback.
        track(new DefaultReportCallback());
    }

    /**
     * 提交事件上报
     *
     * @param reportCallback 事件上报回调
     */
    @Override
    public void track(ReportCallback reportCallback) {
        synchronized (this) {
            // The flag is checked and set under the lock, so two threads calling track on the same
            // call cannot both pass; a second call throws even when the first one only cached the
            // request.
            if (executed) throw new IllegalStateException("Already Executed");
            executed = true;
        }

        if (!ReportRepository.getInstance().isInit()) { //判断是否直接上报
            //sdk初始化之前的上报直接保存
            CommLogUtils.i(Q1Tag.Q1_REPORT, "上报SDK未初始化, 缓存ReportRequest信息：" + request.toString());
            // Returning here means no callback fires for a cached request.
            ReportRepository.getInstance().addInitBeforeSdkReport(request);
            return;
        }

        //执行主线程拦截器
        ReportResponse mainResponse = executeMainInterceptor(request, reportCallback);
        // A non-OK main response ends the call without invoking the callback and without queuing
        // any target work.
        if (mainResponse.getCode() != ReportResponse.RESPONSE_OK) {
            CommLogUtils.i(Q1Tag.Q1_REPORT,"MainInterceptor return error");
            return;
        }

        ReportDispatcher.getInstance().enqueue(new AsyncCall(reportCallback));
    }

    /**
     * 执行主线程拦截器
     * @param request
     * @param callback
     * @return
     */
    public ReportResponse executeMainInterceptor(ReportRequest request, ReportCallback callback) {
        List<ReportInterceptor> interceptors = ReportRepository.getInstance().getConfig().getMainThreadInterceptors();
        // An empty list counts as success; otherwise proceed at index 0 on an empty list would hit
        // the chain's end check.
        if (interceptors.size() == 0) {
            return new ReportResponse.ReportResponseBuilder().code(ReportResponse.RESPONSE_OK).build();
        }
        // Main-thread interceptors get no strategies and receive the call's own request object,
        // which is the one later cloned for each target.
        ReportInterceptor.Chain chain = new RealInterceptorChain(interceptors, null,request, 0);
        return chain.proceed(request);
    }

    /**
     * 异步执行调用方法
     */
    final class AsyncCall implements Runnable {
        private ReportCallback reportCallback;

        public AsyncCall(ReportCallback responseCallback) {
            this.reportCallback = responseCallback;
        }

        /**
         * 异步执行拦截器链
         *
         * @param executorService
         */
        void executeOn(ExecutorService executorService) {
            // If execute throws, success stays false and finally removes the call from the
            // dispatcher's running set, so it does not keep holding one of the limited slots.
            boolean success = false;
            try {
                executorService.execute(this);
                success = true;
            } catch (RejectedExecutionException e) {
                InterruptedIOException ioException = new InterruptedIOException("executor rejected");
                ioException.initCause(e);
            } finally {
                if (!success) {
                    ReportDispatcher.getInstance().finished(this);
                }
            }
        }

        @Override
        public void run() {

            //校验上报目标
            HashSet<ReportTarget> targets = request.getReportTargets();
            // With no targets the callback gets a single onFailed with a null target; the slot is
            // released here because the finally below is never reached.
            if (targets == null || targets.isEmpty()) {
                reportCallback.onFailed(ReportCall.this, null, new RuntimeException("上报目标为空"));
                ReportDispatcher.getInstance().finished(this);
                return;
            }

            //上报目标逐个执行拦截器链，并在这里回调结果
            try {
                // Targets run one after another on this thread, in HashSet order, which is not
                // fixed. Example: with two targets where the first fails, the second still runs,
                // and the callback is invoked once for each.
                for (ReportTarget target : targets) {
                    ReportResponse response = getResponseWithInterceptorChain(target);
                    if (response.getCode() == ReportResponse.RESPONSE_OK) {
                        this.reportCallback.onSuccess(ReportCall.this, target, response);
                    } else {
                        this.reportCallback.onFailed(ReportCall.this, target, new RuntimeException(response.getMsg()));
                    }
                }
            } finally {
                // Runs after every target, even when one throws, so the dispatcher slot is always
                // released.
                ReportDispatcher.getInstance().finished(this);
            }
        }

        /**
         * 获得执行拦截器链后的结果
         *
         * @param target
         * @return
         */
        private ReportResponse getResponseWithInterceptorChain(ReportTarget target){
            List<ReportInterceptor> interceptors = new ArrayList<>();
            // The chain order is the validity check first, then the filter interceptors matched to
            // this target's platform, then the strategies interceptor last.
            interceptors.add(new ValidityCheckInterceptor());

            // 添加过滤拦截器
            List<ReportInterceptor> filterList = getFilterInterceptors(target);
            if (filterList != null && filterList.size() > 0) {
                interceptors.addAll(filterList);
            }

            // 添加策略拦截器
            interceptors.add(new StrategiesInterceptor());
            ArrayList<ReportStrategy> reportStrategies = getFilterStrategies(target);

            // Each target's chain runs on the result of request.clone() rather than on the shared
            // request field.
            ReportRequest req = request.clone();
            ReportInterceptor.Chain chain = new RealInterceptorChain(interceptors, reportStrategies, req, 0);
            ReportResponse baseResponse = chain.proceed(req);
            return baseResponse;
        }

        /**
         * 根据上报目标，获取上报策略
         * @param target
         * @return
         */
        private ArrayList<ReportStrategy> getFilterStrategies(ReportTarget target){
            HashSet<ReportStrategy> strategies = ReportRepository.getInstance().getConfig().getReportStrategies();
            // A null strategy set is logged and yields null, whereas a set with no match for the
            // target yields an empty list; the chain receives either one unchanged.
            if (strategies == null) {
                CommLogUtils.e(Q1Tag.Q1_REPORT,"上报策略为空");
                return null;
            }
            ArrayList<ReportStrategy> reportStrategies = new ArrayList<>();
            for(ReportStrategy strategy : strategies){
                // Only strategies whose target equals this one are kept; a null target matches
                // none.
                if(target != null && target.equals(strategy.getReportTarget())){
                    reportStrategies.add(strategy);
                }
            }
            return reportStrategies;
        }

        /**
         * 获取对应平台的拦截器，注意这里把全平台的拦截器也包括进来
         *
         * @param target
         * @return
         */
        public List<ReportInterceptor> getFilterInterceptors(ReportTarget target) {
            List<ReportInterceptor> interceptors = ReportRepository.getInstance().getConfig().getInterceptors();
            // Null is handled by the caller like an empty list, which leaves only the validity and
            // strategies interceptors in the chain.
            if (interceptors == null) {
                CommLogUtils.e(Q1Tag.Q1_REPORT,"上报拦截器为空");
                return null;
            }

            List<ReportInterceptor> filterInterceptors = new ArrayList<>();
            ReportTarget.Platform platform = ReportTarget.getTargetPlatform(target);
            for (ReportInterceptor interceptor : interceptors) {
                ReportTarget.Platform targetPlatform = interceptor.targetPlatform();
                // An interceptor is kept when its platform equals the target's platform or is ALL,
                // so interceptors meant for all platforms run for every target.
                if (platform.equals(targetPlatform) || ReportTarget.Platform.ALL.equals(targetPlatform)) {
                    filterInterceptors.add(interceptor);
                }
            }

            return filterInterceptors;
        }
    }
}
