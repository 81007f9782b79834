/*
 * Binds the unbind_dialog layout: a LinearLayout root holding one close ImageView and nine
 * TextViews. inflate builds the tree without attaching it, optionally adds it to a parent, and
 * passes it to bind. bind resolves all ten children by id in turn. It either returns one holder
 * with final references or throws naming the first id it could not find. Nothing is cached between
 * calls, so each inflate gives a new tree and a new holder.
 */
package com.q1.sdk.plugins.platform.unbind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.q1.sdk.plugins.platform.unbind.R;

public final class UnbindDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same LinearLayout that was
   * passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAllfun;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvFacebook;

  @NonNull
  public final TextView tvGoogle;

  @NonNull
  public final TextView tvHuawei;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvTwitter;

  @NonNull
  public final TextView tvUserid;

  @NonNull
  public final TextView tvUuid;

  private UnbindDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvAllfun, @NonNull TextView tvEmail, @NonNull TextView tvFacebook,
      @NonNull TextView tvGoogle, @NonNull TextView tvHuawei, @NonNull TextView tvOther,
      @NonNull TextView tvTwitter, @NonNull TextView tvUserid, @NonNull TextView tvUuid) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvAllfun = tvAllfun;
    this.tvEmail = tvEmail;
    this.tvFacebook = tvFacebook;
    this.tvGoogle = tvGoogle;
    this.tvHuawei = tvHuawei;
    this.tvOther = tvOther;
    this.tvTwitter = tvTwitter;
    this.tvUserid = tvUserid;
    this.tvUuid = tvUuid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnbindDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnbindDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the layout's own root rather than the parent,
    // and bind needs that root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.unbind_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnbindDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found
    int id;
    // The ten lookups share one id variable, and each sets id before its search, so a break leaves
    // the id of the view that was absent. For example, if tv_other is missing, the first six
    // lookups succeed, id equals R.id.tv_other, and the exception text ends in ":id/tv_other".
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_allfun;
      TextView tvAllfun = ViewBindings.findChildViewById(rootView, id);
      if (tvAllfun == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_facebook;
      TextView tvFacebook = ViewBindings.findChildViewById(rootView, id);
      if (tvFacebook == null) {
        break missingId;
      }

      id = R.id.tv_google;
      TextView tvGoogle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogle == null) {
        break missingId;
      }

      id = R.id.tv_huawei;
      TextView tvHuawei = ViewBindings.findChildViewById(rootView, id);
      if (tvHuawei == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tv_twitter;
      TextView tvTwitter = ViewBindings.findChildViewById(rootView, id);
      if (tvTwitter == null) {
        break missingId;
      }

      id = R.id.tv_userid;
      TextView tvUserid = ViewBindings.findChildViewById(rootView, id);
      if (tvUserid == null) {
        break missingId;
      }

      id = R.id.tv_uuid;
      TextView tvUuid = ViewBindings.findChildViewById(rootView, id);
      if (tvUuid == null) {
        break missingId;
      }

      // The root cast assumes that the layout's top element is a LinearLayout. A different root
      // type throws ClassCastException here, after all children were found.
      return new UnbindDialogBinding((LinearLayout) rootView, ivClose, tvAllfun, tvEmail,
          tvFacebook, tvGoogle, tvHuawei, tvOther, tvTwitter, tvUserid, tvUuid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
