/*
 * Changes the signed-in user's password after an image captcha check and an SMS code check.
 * onCreate creates the SMS handler, finds the views and reads userLoginId, and only then binds
 * listeners, because bindListeners calls setOnClickListener on views that initViews finds.
 * submitNewPassword checks the input locally in a fixed order and stops at the first failure with
 * one toast. Only after every check passes does it test the network and call changePassword with
 * both passwords passed through PasswordEncoder. ClearStoredPasswordAction runs on the response
 * before the switch to the main thread, and ChangePasswordObserver handles the result there.
 */
package com.cytetor.solremex;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cytetor.solremex.utils.ApiClient;
import com.cytetor.solremex.utils.LoadingDialog;
import com.cytetor.solremex.utils.PasswordEncoder;
import com.cytetor.solremex.widget.ValidationCode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangepasswordActivity extends BaseActivity {

    SharedPreferences.Editor preferencesEditor;
    /**
     * The expected SMS code. This class never assigns it, and it is package-private. While it is
     * null, a submit stops with identitying_code_please.
     */
    String sentCode;
    /**
     * Read from preferences in initViews, "" when absent, and passed as the first argument of
     * changePassword.
     */
    String userLoginId;
    private EditText webCodeEdit;
    private EditText codeEdit;
    private EditText oldPasswordEdit;
    EditText newPasswordEdit;
    private EditText confirmPasswordEdit;
    TextView phoneCodeText;
    private ImageView backButton;
    private Button confirmButton;
    private ValidationCode validationCodeView;
    ChangePasswordCountdownTimer codeCountdownTimer;
    ChangePasswordHandler smsCodeHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepassword);
        // Created before any listener is bound, so it exists by the time any of them runs.
        smsCodeHandler = new ChangePasswordHandler(this);
        initViews();
        bindListeners();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back);
        webCodeEdit = (EditText) findViewById(R.id.webcode);
        codeEdit = (EditText) findViewById(R.id.code);
        oldPasswordEdit = (EditText) findViewById(R.id.oldpassword);
        newPasswordEdit = (EditText) findViewById(R.id.newpassword);
        confirmPasswordEdit = (EditText) findViewById(R.id.confirmnewpassword);
        phoneCodeText = (TextView) findViewById(R.id.phoneCode);
        validationCodeView = (ValidationCode) findViewById(R.id.validationCode);
        confirmButton = (Button) findViewById(R.id.confirm);
        final SharedPreferences preferences = getSharedPreferences(getApplication().getString(R.string.sharedPref), Context.MODE_PRIVATE);
        userLoginId = preferences.getString("userLoginId", "");
        preferencesEditor = preferences.edit();
    }

    private void bindListeners() {
        backButton.setOnClickListener(new PasswordBackClickListener(this));
        phoneCodeText.setOnClickListener(new PhoneCodeClickListener(this));
        confirmButton.setOnClickListener(new ChangePasswordClickListener(this));
    }

    /**
     * The checks run in this order, and the first failure wins: each of the five fields is
     * non-empty, the captcha matches ValidationCode ignoring case, an SMS code has been received,
     * the SMS code matches exactly, and the new password equals its confirmation. A failed match
     * check clears only the field that caused it.
     */
    final void submitNewPassword() {
        if (webCodeEdit.getText().toString() == null || webCodeEdit.getText().toString().equals("")) {
            Toast.makeText(ChangepasswordActivity.this, getString(R.string.web_code_null), Toast.LENGTH_LONG).show();
        } else if (codeEdit.getText().toString() == null || codeEdit.getText().toString().equals("")) {
            Toast.makeText(ChangepasswordActivity.this, getString(R.string.identitying_code_null), Toast.LENGTH_LONG).show();
        } else if (oldPasswordEdit.getText().toString() == null || oldPasswordEdit.getText().toString().equals("")) {
            Toast.makeText(ChangepasswordActivity.this, getString(R.string.old_password_null), Toast.LENGTH_LONG).show();
        } else if (newPasswordEdit.getText().toString() == null || newPasswordEdit.getText().toString().equals("")) {
            Toast.makeText(ChangepasswordActivity.this, getString(R.string.new_password_null), Toast.LENGTH_LONG).show();
        } else if (confirmPasswordEdit.getText().toString() == null || confirmPasswordEdit.getText().toString().equals("")) {
            Toast.makeText(ChangepasswordActivity.this, getString(R.string.confirm_new_password_null), Toast.LENGTH_LONG).show();
        } else if (!webCodeEdit.getText().toString().equalsIgnoreCase(validationCodeView.getCodeString())) {
            webCodeEdit.setText("");
            Toast.makeText(ChangepasswordActivity.this, getString(R.string.web_code_error), Toast.LENGTH_LONG).show();
        } else if (sentCode == null) {
            codeEdit.setText("");
            Toast.makeText(ChangepasswordActivity.this, getString(R.string.identitying_code_please), Toast.LENGTH_LONG).show();
        } else if (!codeEdit.getText().toString().equals(sentCode)) {
            codeEdit.setText("");
            Toast.makeText(ChangepasswordActivity.this, getString(R.string.identitying_code_error), Toast.LENGTH_LONG).show();
        } else if (!newPasswordEdit.getText().toString().equals(confirmPasswordEdit.getText().toString())) {
            confirmPasswordEdit.setText("");
            Toast.makeText(ChangepasswordActivity.this, getString(R.string.confirm_new_password_same), Toast.LENGTH_LONG).show();
        } else {
            // The network test comes after all local checks and before the loading dialog, so an
            // offline attempt shows only the not_network toast and no dialog.
            if (!ApiClient.getInstance().isNetworkAvailable(this)) {
                Toast.makeText(this, getString(R.string.not_network), Toast.LENGTH_LONG).show();
                return;
            }
            LoadingDialog.getInstance().show(this);
            // Both the old and the new password go through PasswordEncoder.encode before the call,
            // with userLoginId passed first.
            ApiClient.getInstance().getPasswordService().changePassword(userLoginId,
                    PasswordEncoder.encode(oldPasswordEdit.getText().toString()), PasswordEncoder.encode(newPasswordEdit.getText().toString()))
                    .doOnNext(new ClearStoredPasswordAction(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ChangePasswordObserver(this));
        }
    }
}
