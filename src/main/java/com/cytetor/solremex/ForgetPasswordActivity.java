/*
 * Resets a forgotten password after checking an SMS code locally. onCreate creates the SMS
 * handler, binds the views and attaches the back, send-code and submit listeners, each built with
 * this activity. submitNewPassword checks the inputs in a fixed order and, when every check
 * passes, shows the loading dialog and sends the phone and the encoded new password. The response
 * passes through SaveCredentialsAction and then reaches ResetPasswordObserver on the main thread.
 * verifyCode holds the expected code and is package-private so that the helper classes can set it.
 */
package com.cytetor.solremex;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cytetor.solremex.utils.ApiClient;
import com.cytetor.solremex.utils.LoadingDialog;
import com.cytetor.solremex.utils.PasswordEncoder;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgetPasswordActivity extends BaseActivity{
	
	private ImageView backButton;
	private Button confirmButton;
	EditText phoneEdit;
	private EditText codeEdit;
	EditText passwordEdit;
	private EditText confirmPasswordEdit;
	TextView phoneCodeView;
	/**
	 * Package-private, so the send-code helpers in this package can reach it together with
	 * phoneCodeView.
	 */
	ForgetPasswordCountdownTimer smsCodeTimer;
	
	/**
	 * Null until a code has been stored; submission compares the typed code against it exactly,
	 * with equals.
	 */
	String verifyCode;
	ForgetPasswordHandler smsCodeHandler;
	
	private void bindViews(){
		backButton = (ImageView)findViewById(R.id.back);
		
		phoneEdit = (EditText) findViewById(R.id.phone);
		codeEdit = (EditText) findViewById(R.id.code);
		passwordEdit = (EditText) findViewById(R.id.longinPassword);
		phoneCodeView = (TextView) findViewById(R.id.phoneCode);
		confirmPasswordEdit = (EditText) findViewById(R.id.confirmpassword);
		confirmButton = (Button) findViewById(R.id.confirm);
	}
	
	private void setListeners(){
		backButton.setOnClickListener(new ForgetPasswordFinishListener(this));
		phoneCodeView.setOnClickListener(new ForgetPasswordSendCodeListener(this));
		confirmButton.setOnClickListener(new ForgetPasswordSubmitListener(this));
	}
	
	/** 提交新密码.**/
    final void submitNewPassword() {

        // Checks run in order and only the first failure shows a toast; e.g. an empty phone with a
        // wrong code shows only mobile_null.
        if (phoneEdit.getText().toString() == null || phoneEdit.getText().toString().equals("")) {
            Toast.makeText(ForgetPasswordActivity.this, getString(R.string.mobile_null), Toast.LENGTH_LONG).show();
        } else if (passwordEdit.getText().toString() == null || passwordEdit.getText().toString().equals("")) {
            Toast.makeText(ForgetPasswordActivity.this, getString(R.string.login_password_null),
                    Toast.LENGTH_LONG).show();
        } else if (confirmPasswordEdit.getText().toString() == null
                || confirmPasswordEdit.getText().toString().equals("")) {
            Toast.makeText(ForgetPasswordActivity.this, getString(R.string.confirm_login_password_null),
                    Toast.LENGTH_LONG).show();
        } else if (verifyCode == null) {
            // Clearing the code field here means a code typed before any code was stored is
            // discarded.
            codeEdit.setText("");
            Toast.makeText(ForgetPasswordActivity.this, getString(R.string.identitying_code_please),
                    Toast.LENGTH_LONG).show();
        } else if (!codeEdit.getText().toString().equals(verifyCode)) {
            codeEdit.setText("");
            Toast.makeText(ForgetPasswordActivity.this, getString(R.string.identitying_code_error),
                    Toast.LENGTH_LONG).show();
        } else if (!passwordEdit.getText().toString().equals(confirmPasswordEdit.getText().toString())) {
            // Only the confirmation is cleared on a mismatch; the first password stays as typed.
            confirmPasswordEdit.setText("");
            Toast.makeText(ForgetPasswordActivity.this, getString(R.string.confirm_login_password_same),
                    Toast.LENGTH_LONG).show();
        } else if (!ApiClient.getInstance().isNetworkAvailable(this)) {
            Toast.makeText(ForgetPasswordActivity.this, getString(R.string.not_network),
                    Toast.LENGTH_LONG).show();
        } else {

            LoadingDialog.getInstance().show(this);

            // The request carries the raw phone text and PasswordEncoder.encode of the new
            // password. doOnNext sits before observeOn, so SaveCredentialsAction runs on the
            // emitting thread, not the main thread; only the observer runs on the main thread.
            ApiClient.getInstance().getForgetPasswordService()
                    .resetPassword(phoneEdit.getText().toString(), PasswordEncoder.encode(passwordEdit.getText().toString()))
                    .doOnNext(new SaveCredentialsAction(this)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResetPasswordObserver(this));
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgetpassword);
		
		// Created before the listeners are attached, so it exists before any click can reach it.
		smsCodeHandler = new ForgetPasswordHandler(this);
		
		bindViews();
		setListeners();
	}
}
