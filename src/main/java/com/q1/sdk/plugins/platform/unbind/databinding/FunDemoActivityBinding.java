/*
 * Binds the fun_demo_activity layout: two recycler views, their two title text views and the
 * cleanBtn button, all under a ConstraintLayout root. inflate creates the tree detached,
 * optionally adds it to a parent, and then calls bind. bind looks up each child in a fixed order
 * and stops at the first one that is absent. A successful bind yields one holder whose final
 * fields all point into that single tree.
 */
package com.q1.sdk.plugins.platform.unbind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.q1.sdk.plugins.platform.unbind.R;

public final class FunDemoActivityBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView btnList;

  public final TextView btnTitle;

  public final Button cleanBtn;

  public final RecyclerView logLis;

  public final TextView logTitle;

  private FunDemoActivityBinding(ConstraintLayout rootView, RecyclerView btnList, TextView btnTitle,
      Button cleanBtn, RecyclerView logLis, TextView logTitle) {
    this.rootView = rootView;
    this.btnList = btnList;
    this.btnTitle = btnTitle;
    this.cleanBtn = cleanBtn;
    this.logLis = logLis;
    this.logTitle = logTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FunDemoActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FunDemoActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The tree is inflated detached so that root is the layout itself, then attached by hand. The
    // one-argument inflate passes a null parent, which is only allowed because attachToParent is
    // false there.
    View root = inflater.inflate(R.layout.fun_demo_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FunDemoActivityBinding bind(View rootView) {
    // On a missing view, id holds the id that was not found
    int id;
    // Lookups run in field order. If clean_btn is absent, id is left at R.id.clean_btn and the
    // block is exited, so the message names that id even when later views are missing too.
    missingId: {
      id = R.id.btn_list;
      RecyclerView btnList = ViewBindings.findChildViewById(rootView, id);
      if (btnList == null) {
        break missingId;
      }

      id = R.id.btn_title;
      TextView btnTitle = ViewBindings.findChildViewById(rootView, id);
      if (btnTitle == null) {
        break missingId;
      }

      id = R.id.clean_btn;
      Button cleanBtn = ViewBindings.findChildViewById(rootView, id);
      if (cleanBtn == null) {
        break missingId;
      }

      id = R.id.log_lis;
      RecyclerView logLis = ViewBindings.findChildViewById(rootView, id);
      if (logLis == null) {
        break missingId;
      }

      id = R.id.log_title;
      TextView logTitle = ViewBindings.findChildViewById(rootView, id);
      if (logTitle == null) {
        break missingId;
      }

      return new FunDemoActivityBinding((ConstraintLayout) rootView, btnList, btnTitle, cleanBtn,
          logLis, logTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
