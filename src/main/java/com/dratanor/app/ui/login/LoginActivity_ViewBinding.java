/*
 * Binds LoginActivity's seven annotated view fields from an inflated view tree and clears them
 * again in unbind; codeButton is not among them.
 */
package com.dratanor.app.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dratanor.app.R;

import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
    public LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception that names the field when a view is missing
        // or has the wrong type, so a layout change shows up here.
        target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
        target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
        target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", Button.class);
        target.agreeCheckbox = Utils.findRequiredViewAsType(source, R.id.agree_checkbox, "field 'agreeCheckbox'", CheckBox.class);
        target.agreementViewH5 = Utils.findRequiredViewAsType(source, R.id.agreement_view_h5, "field 'agreementViewH5'", TextView.class);
        target.view_privacy_view = Utils.findRequiredViewAsType(source, R.id.view_privacy_view, "field 'view_privacy_view'", TextView.class);
        target.tvWX = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWX'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // target is cleared before the fields are nulled, so a second unbind call throws instead
        // of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views once the binding ends.
        target.etTel = null;
        target.edCode = null;
        target.loginBtn = null;
        target.agreeCheckbox = null;
        target.agreementViewH5 = null;
        target.view_privacy_view = null;
        target.tvWX = null;
    }
}
