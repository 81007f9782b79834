/*
 * Binds the q1_user_float_leave_window layout, whose FrameLayout root also serves as the
 * flLeaveWindow field and holds one required ImageView. inflate produces the tree, and bind checks
 * for the image child. bind then returns a holder, or it throws with the resource name of the
 * missing id.
 */
package com.q1.sdk.plugins.platform.unbind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.q1.sdk.plugins.platform.unbind.R;

public final class Q1UserFloatLeaveWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flLeaveWindow;

  @NonNull
  public final ImageView ivLeave;

  private Q1UserFloatLeaveWindowBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flLeaveWindow, @NonNull ImageView ivLeave) {
    this.rootView = rootView;
    this.flLeaveWindow = flLeaveWindow;
    this.ivLeave = ivLeave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Q1UserFloatLeaveWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Q1UserFloatLeaveWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.q1_user_float_leave_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Q1UserFloatLeaveWindowBinding bind(@NonNull View rootView) {
    // The root view itself is the leave window layout
    FrameLayout flLeaveWindow = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.iv_leave;
      ImageView ivLeave = ViewBindings.findChildViewById(rootView, id);
      if (ivLeave == null) {
        break missingId;
      }

      return new Q1UserFloatLeaveWindowBinding((FrameLayout) rootView, flLeaveWindow, ivLeave);
    }
    // getResourceName returns the package:type/entry form, so a missing image yields a message
    // ending in ":id/iv_leave".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
