/*
 * Wraps the privacy-guide dialog layout in an object whose public final fields hold its two
 * buttons, card, checkbox and four text views. inflate builds the view tree from
 * R.layout.dialog_privacy_guide and passes it to bind, and bind can also be called directly on an
 * existing tree. bind looks up all eight children by id and builds the object only when every one
 * is found; otherwise it throws, so renaming or removing an id in the layout breaks this class at
 * runtime.
 */
package com.ixlalio.travelaid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ixlalio.travelaid.R;

public final class DialogPrivacyGuideBinding implements ViewBinding {
  /**
   * Private and typed as FrameLayout, and getRoot is the only way to reach it, which is why bind
   * must cast the root to this type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final Button btnDisagree;

  @NonNull
  public final MaterialCardView cardPrivacyRoot;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvPrivacySubtitle;

  @NonNull
  public final TextView tvUserAgreement;

  private DialogPrivacyGuideBinding(@NonNull FrameLayout rootView, @NonNull Button btnAgree,
      @NonNull Button btnDisagree, @NonNull MaterialCardView cardPrivacyRoot,
      @NonNull CheckBox cbAgree, @NonNull TextView tvContent, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvPrivacySubtitle, @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
    this.cardPrivacyRoot = cardPrivacyRoot;
    this.cbAgree = cbAgree;
    this.tvContent = tvContent;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvPrivacySubtitle = tvPrivacySubtitle;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here and
    // the addView below does the attaching; attachToParent true with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_privacy_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyGuideBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_agree;
      // findChildViewById searches the root's descendants, so the root view's own id never
      // satisfies a lookup.
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_disagree;
      Button btnDisagree = ViewBindings.findChildViewById(rootView, id);
      if (btnDisagree == null) {
        break missingId;
      }

      id = R.id.card_privacy_root;
      MaterialCardView cardPrivacyRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardPrivacyRoot == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_privacy_subtitle;
      TextView tvPrivacySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacySubtitle == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a FrameLayout, for example when bind
      // receives another layout's root.
      return new DialogPrivacyGuideBinding((FrameLayout) rootView, btnAgree, btnDisagree,
          cardPrivacyRoot, cbAgree, tvContent, tvPrivacyPolicy, tvPrivacySubtitle,
          tvUserAgreement);
    }
    // getResourceName gives the package:type/entry form: if btn_agree and btn_disagree exist but
    // card_privacy_root does not, the message ends in id/card_privacy_root rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
