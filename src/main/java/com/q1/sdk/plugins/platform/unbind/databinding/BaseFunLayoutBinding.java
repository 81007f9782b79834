/*
 * Gives typed access to the button and text view of the base_fun_layout layout: inflate builds the
 * view tree and hands it to bind, which looks up each required child by id and either wraps them
 * with the root or throws naming the first missing id. The holder keeps fixed references, so the
 * views are read through it after inflation rather than looked up again.
 */
package com.q1.sdk.plugins.platform.unbind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.q1.sdk.plugins.platform.unbind.R;

public final class BaseFunLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btn;

  public final TextView log;

  private BaseFunLayoutBinding(ConstraintLayout rootView, Button btn, TextView log) {
    this.rootView = rootView;
    this.btn = btn;
    this.log = log;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BaseFunLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BaseFunLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false and adding the view by hand keeps root as the layout's
    // own top view, because passing true to the inflater would return the parent instead. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.base_fun_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BaseFunLayoutBinding bind(View rootView) {
    // On a missing view, id holds the id that was not found
    int id;
    missingId: {
      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.log;
      TextView log = ViewBindings.findChildViewById(rootView, id);
      if (log == null) {
        break missingId;
      }

      return new BaseFunLayoutBinding((ConstraintLayout) rootView, btn, log);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
