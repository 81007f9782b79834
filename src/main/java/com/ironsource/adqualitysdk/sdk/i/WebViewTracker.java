/*
 * Runs one tracking pass over a target of type T. trackWith picks a Reporter, or builds one on
 * first use: one per target in perTarget mode, otherwise a single shared one. It resets and
 * reconfigures that reporter from Config, then either reports at once or collects web views from
 * the subclass's findViews and the optional finder. Subclasses supply the view map, reporter,
 * target view and web-view lookup through the four abstract methods. getIdentifier, flush and
 * attachViews find the reporter by the same perTarget rule, so trackWith must have run for that
 * target first.
 */
package com.ironsource.adqualitysdk.sdk.i;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * Tracks web views inside targets of type T; each call reconfigures a reporter, optionally
 * searches for web views, then reports data.
 */
abstract class WebViewTracker<T> extends BaseTracker {
   /**
    * Weak keys let a target be collected while its reporter is cached; only used when perTarget is
    * set.
    */
   private Map<T, Reporter> reporters = new WeakHashMap();
   /**
    * The one reporter every target uses when perTarget is off; null until the first trackWith.
    */
   private Reporter sharedReporter;
   /**
    * Read again on every call, so a Config passed to setConfig only changes calls made after it.
    */
   WebViewTracker<T>.Config config;
   /**
    * An extra source of web views; when null only the findViews results are used.
    */
   private WebViewFinder finder;

   @Override
   protected final String getIdentifier(Object target) {
      // In per-target mode the target must have been passed to trackWith first, or the map lookup
      // returns null and this throws.
      return this.config.perTarget ? this.reporters.get(target).getIdentifier(target) : this.sharedReporter.getIdentifier(target);
   }

   @Override
   public final void report(JSONObject data, Object webView, Object target) {
      // Casts webView to WebView, so any other object throws ClassCastException, while null passes
      // the cast.
      super.deliver(data, (WebView)webView, target);
   }

   public WebViewTracker(WebViewFinder finder) {
      this.config = new Config();
      this.finder = finder;
   }

   final void setFinder(WebViewFinder finder) {
      this.finder = finder;
   }

   final void setConfig(WebViewTracker<T>.Config config) {
      this.config = config;
   }

   void track(T target, String label) {
      // Convenience entry point that reports an empty JSON payload.
      this.trackWith(new JSONObject(), target, label);
   }

   final void trackWith(JSONObject data, T target, String label) {
      // Tracking counts as enabled only when active is set and the tag is non-empty; a null tag
      // also disables it.
      boolean enabled = this.config.active && !TextUtils.isEmpty(this.config.tag);
      // Chooses the reporter by the current perTarget flag, so a target seen before reuses its
      // cached reporter.
      Reporter reporter = this.config.perTarget ? this.reporters.get(target) : this.sharedReporter;
      // A reporter is created lazily on first use and gets its view map once, at creation.
      if (reporter == null) {
         reporter = this.createReporter();
         if (this.config.perTarget) {
            this.reporters.put(target, reporter);
         } else {
            this.sharedReporter = reporter;
         }

         reporter.setViewMap(this.viewMap());
      }

      // Reset and configure run on every call, on cached and new reporters alike, so each call
      // applies the Config as it stands now.
      reporter.reset();
      reporter.configure(this.config.tag, this.config.ids, enabled, this.config.reuse, this.config.strict);
      reporter.setLabel(label);
      // Without view search, data is reported with no web view.
      if (!this.config.searchViews) {
         super.report(data, null, target);
      } else {
         // webViews takes the subclass's matches; foundViews starts empty so the merge still works
         // when finder is null.
         ArrayList webViews = new ArrayList();
         this.findViews(target, webViews);
         List foundViews = new ArrayList();
         if (this.finder != null) {
            foundViews = this.finder.findWebViews(target);
         }

         List merged;
         // With nothing found, or with forceLayout, a layout listener is added so tracking can
         // retry after relayout.
         if ((merged = ListUtils.merge(webViews, foundViews)).isEmpty() || this.config.forceLayout) {
            View targetView = this.findView(target);
            if (targetView != null) {
               targetView.addOnLayoutChangeListener(new RelayoutListener(this, target));
            }

            // Empty results report with a null web view and stop here; attaching would fail on
            // get(0).
            if (merged.isEmpty()) {
               super.report(data, null, target);
               return;
            }
         }

         // Async mode posts attaching to the main thread; otherwise the first merged web view is
         // used as the tracked view.
         if (!this.config.async) {
            // Attaching comes first, so the reporter already holds the web views, and with
            // hashViews the hex label, before the report is made.
            this.attachViews(target, merged);
            super.report(data, (WebView)merged.get(0), target);
         } else {
            // In async mode no report is made here; the posted task gets the target, the merged
            // list and the data.
            ThreadUtils.getMainHandler().post(new DeferredAttachTask(this, target, merged, data));
         }
      }
   }

   /**
    * Requires an existing reporter for the target (or a shared one), else this throws.
    */
   void flush(T target) {
      // Reports an empty JSON object, using the reporter's getTrackedView() result as the web
      // view.
      this.reportData(new JSONObject(), (this.config.perTarget ? this.reporters.get(target) : this.sharedReporter).getTrackedView(), target);
   }

   private void attachViews(T target, List<WebView> webViews) {
      // Found by the same rule as in trackWith, so trackWith, or the task it posts, must already
      // have created this reporter.
      Reporter reporter = this.config.perTarget ? this.reporters.get(target) : this.sharedReporter;
      reporter.setWebViews(webViews);
      // hashViews replaces the label with the first web view's hash in hex; webViews must be
      // non-empty.
      if (this.config.hashViews) {
         // A hash of 255 gives the label "ff"; a negative hash gives eight hex digits, so -1 gives
         // "ffffffff".
         reporter.setLabel(Integer.toHexString(webViews.get(0).hashCode()));
      }

   }

   /**
    * Called once for each new reporter, right after trackWith creates it.
    */
   abstract ViewMap<WebView, T> viewMap();

   abstract Reporter createReporter();

   /**
    * The target's own view, used to hang the relayout listener on; returning null skips the
    * listener.
    */
   abstract View findView(T target);

   /**
    * Fills the new, empty list that trackWith passes in with the target's web views.
    */
   abstract void findViews(T target, List<WebView> webViews);

   /**
    * Fluent settings read by trackWith on every call. Every flag starts false and tag and ids
    * start null, which leaves tracking disabled until active and a tag are set.
    */
   public class Config {
      private String tag;
      private List<String> ids;
      private boolean hashViews;
      private boolean active;
      boolean forceLayout;
      private boolean searchViews;
      private boolean reuse;
      private boolean strict;
      /**
       * Switches between the weak per-target map and the single shared reporter.
       */
      private boolean perTarget;
      /**
       * Moves attaching and reporting to a task posted on the main thread, out of the caller's
       * thread.
       */
      private boolean async;
      protected List<String> extras = new ArrayList();

      public final WebViewTracker<T>.Config tag(String tag) {
         this.tag = tag;
         return this;
      }

      public final WebViewTracker<T>.Config ids(List<String> ids) {
         this.ids = ids;
         return this;
      }

      public final WebViewTracker<T>.Config hashViews(boolean hashViews) {
         this.hashViews = hashViews;
         return this;
      }

      public final WebViewTracker<T>.Config active(boolean active) {
         this.active = active;
         return this;
      }

      public final WebViewTracker<T>.Config forceLayout(boolean forceLayout) {
         this.forceLayout = forceLayout;
         return this;
      }

      public final WebViewTracker<T>.Config searchViews(boolean searchViews) {
         this.searchViews = searchViews;
         return this;
      }

      public final WebViewTracker<T>.Config reuse(boolean reuse) {
         this.reuse = reuse;
         return this;
      }

      public final WebViewTracker<T>.Config strict(boolean strict) {
         this.strict = strict;
         return this;
      }

      public final WebViewTracker<T>.Config perTarget(boolean perTarget) {
         this.perTarget = perTarget;
         return this;
      }

      public final WebViewTracker<T>.Config async(boolean async) {
         this.async = async;
         return this;
      }

      /**
       * A null list is ignored so extras never becomes null.
       */
      public final WebViewTracker<T>.Config extras(List<String> extras) {
         if (extras != null) {
            this.extras = extras;
         }

         return this;
      }
   }
}
