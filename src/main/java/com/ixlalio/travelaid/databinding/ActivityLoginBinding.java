/*
 * Inflates the login layout and binds its twelve required children into one immutable holder: the
 * phone and code inputs with their TextInputLayout fields, the send code and login buttons, the
 * privacy checkbox, the back icon, the progress bar, the error text, and the privacy policy and
 * user agreement texts. inflate inflates the layout without attaching it, optionally adds the view
 * to a parent, then calls bind. bind looks up each id in a fixed order and either returns a
 * complete instance or throws an error naming the first missing id.
 */
package com.ixlalio.travelaid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixlalio.travelaid.R;

/**
 * Each public field is final and non-null; etCode and etPhone are looked up separately from
 * tilCode and tilPhone, so callers get both the edit text and its TextInputLayout as distinct
 * references.
 */
public final class ActivityLoginBinding implements ViewBinding {
   public final Button btnLogin;

   public final Button btnSendCode;

   public final CheckBox cbPrivacy;

   public final TextInputEditText etCode;

   public final TextInputEditText etPhone;

   public final ImageView ivBack;

   public final ProgressBar progressBar;

   private final LinearLayout rootView;

   public final TextInputLayout tilCode;

   public final TextInputLayout tilPhone;

   public final TextView tvError;

   public final TextView tvPrivacyPolicy;

   public final TextView tvUserAgreement;

   /**
    * Private; bind is the only caller, and it passes the root already cast to LinearLayout.
    */
   private ActivityLoginBinding(LinearLayout rootView, Button btnLogin, Button btnSendCode, CheckBox cbPrivacy, TextInputEditText etCode, TextInputEditText etPhone, ImageView ivBack, ProgressBar progressBar, TextInputLayout tilCode, TextInputLayout tilPhone, TextView tvError, TextView tvPrivacyPolicy, TextView tvUserAgreement) {
      this.rootView = rootView;
      this.btnLogin = btnLogin;
      this.btnSendCode = btnSendCode;
      this.cbPrivacy = cbPrivacy;
      this.etCode = etCode;
      this.etPhone = etPhone;
      this.ivBack = ivBack;
      this.progressBar = progressBar;
      this.tilCode = tilCode;
      this.tilPhone = tilPhone;
      this.tvError = tvError;
      this.tvPrivacyPolicy = tvPrivacyPolicy;
      this.tvUserAgreement = tvUserAgreement;
   }

   /**
    * Walks twelve ids in the order btn_login, btn_send_code, cb_privacy, et_code, et_phone,
    * iv_back, progress_bar, til_code, til_phone, tv_error, tv_privacy_policy, tv_user_agreement,
    * each lookup nested in the previous non-null check, so at most one missing id is reported per
    * call.
    */
   public static ActivityLoginBinding bind(View rootView) {
      // id holds the last looked-up view id so the error can name the missing one
      int id = R.id.btn_login;
      Button btnLogin = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnLogin != null) {
         id = R.id.btn_send_code;
         Button btnSendCode = (Button) ViewBindings.findChildViewById(rootView, id);
         if (btnSendCode != null) {
            id = R.id.cb_privacy;
            CheckBox cbPrivacy = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (cbPrivacy != null) {
               id = R.id.et_code;
               // The view under et_code must be a TextInputEditText; a view of another class there
               // fails this cast with ClassCastException, not the missing-view error.
               TextInputEditText etCode = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
               if (etCode != null) {
                  id = R.id.et_phone;
                  TextInputEditText etPhone = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                  if (etPhone != null) {
                     id = R.id.iv_back;
                     ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
                     if (ivBack != null) {
                        id = R.id.progress_bar;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                        if (progressBar != null) {
                           id = R.id.til_code;
                           TextInputLayout tilCode = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                           if (tilCode != null) {
                              id = R.id.til_phone;
                              TextInputLayout tilPhone = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                              if (tilPhone != null) {
                                 id = R.id.tv_error;
                                 TextView tvError = (TextView) ViewBindings.findChildViewById(rootView, id);
                                 if (tvError != null) {
                                    id = R.id.tv_privacy_policy;
                                    TextView tvPrivacyPolicy = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvPrivacyPolicy != null) {
                                       id = R.id.tv_user_agreement;
                                       TextView tvUserAgreement = (TextView) ViewBindings.findChildViewById(rootView, id);
                                       if (tvUserAgreement != null) {
                                          return new ActivityLoginBinding((LinearLayout) rootView, btnLogin, btnSendCode, cbPrivacy, etCode, etPhone, ivBack, progressBar, tilCode, tilPhone, tvError, tvPrivacyPolicy, tvUserAgreement);
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached on the first null lookup; if til_phone is absent, for example, id was last set to
      // til_phone, so the message names it and tv_error onward are never searched.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static ActivityLoginBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   /**
    * Inflates with attachToRoot false so the layout root comes back for bind, then attaches it by
    * hand; attachToParent true with a null parent makes addView throw NullPointerException, which
    * is why the one-argument overload passes false.
    */
   public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.activity_login, parent, false);
      if (attachToParent)
         parent.addView(view); 
      return bind(view);
   }

   /**
    * Returns the LinearLayout root that was given to bind.
    */
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
