/*
 * Login screen. doLogin checks the phone, the password and the network in that order, then runs
 * LoginRunnable on a new thread; the LoginHandler made in onCreate is also built with this
 * activity. The static initDatabaseIfNeeded opens the private "solremex" database, checks whether
 * table nsl_jhgk exists, and when it does not, shows a toast and starts PlanSyncRunnable on a new
 * thread. onActivityResult refills the phone from shared preferences and the password from the
 * returned intent after a RESULT_OK.
 */
package com.cytetor.solremex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.ref.WeakReference;

import com.cytetor.solremex.utils.ApiClient;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {
	private Button loginButton;
	private Button forgetPasswordButton;

	/**
	 * The reference must still resolve (get() non-null) on the calling thread; the same
	 * WeakReference is handed on to PlanSyncRunnable.
	 */
	public static void initDatabaseIfNeeded(WeakReference<LoginActivity> activityRef) {
        SQLiteDatabase db = activityRef.get().openOrCreateDatabase("solremex", MODE_PRIVATE, null);
        // count(*) yields one row, so count 0 means the table does not exist yet.
        String countSql = "select count(*) from sqlite_master where type='table' and name='nsl_jhgk'";
        Cursor countCursor = db.rawQuery(countSql, null);
        if (countCursor != null && countCursor.getCount() > 0) {
            countCursor.moveToNext();
            int count = countCursor.getInt(0);
            if (count <= 0) {
                Toast.makeText(activityRef.get(), "正在进行初始化", Toast.LENGTH_LONG).show();
                new Thread(new PlanSyncRunnable(activityRef)).start();
            }
            // The cursor and the database are closed on both branches.
            countCursor.close();
            db.close();
        } else {
            countCursor.close();
            db.close();
        }
    }
	EditText phoneEdit;
	EditText passwordEdit;
	private TextView registerView;
	LoginHandler loginHandler;

    private void bindViews() {
        registerView = (TextView) findViewById(R.id.register);
        loginButton = (Button) findViewById(R.id.sublogin);
        phoneEdit = (EditText) findViewById(R.id.phone);
        passwordEdit = (EditText) findViewById(R.id.password);
        // Sets the field to text input with the password variation, which masks the characters.
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        forgetPasswordButton = (Button) findViewById(R.id.forgetpassword);
    }

    private void setListeners() {
        registerView.setOnClickListener(new LoginRegisterClickListener(this));
        loginButton.setOnClickListener(new LoginSubmitListener(this));
        forgetPasswordButton.setOnClickListener(new LoginForgetPasswordListener(this));
    }

	/** 登录 **/
	final void doLogin() {

		// Checks run in order and only the first failure shows a toast; network is checked after
		// both fields.
		if (phoneEdit.getText().toString() == null || phoneEdit.getText().toString().equals("")) {
			Toast.makeText(LoginActivity.this, getString(R.string.mobile_null), Toast.LENGTH_LONG).show();
		}else if(passwordEdit.getText().toString() == null||passwordEdit.getText().toString().equals("")){
			Toast.makeText(LoginActivity.this, getString(R.string.password_null), Toast.LENGTH_LONG).show();
		}else if (!ApiClient.getInstance().isNetworkAvailable(this)) {
			Toast.makeText(LoginActivity.this, getString(R.string.not_network),
					Toast.LENGTH_LONG).show();
        } else {
            // The login work runs off the main thread.
            new Thread(new LoginRunnable(this)).start();
        }
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Other result codes leave both fields untouched.
		if (resultCode == RESULT_OK) {
			SharedPreferences sharedPref = getSharedPreferences(getString(R.string.sharedPref),
					Context.MODE_PRIVATE);
			// The default "" means an absent key leaves the phone field as it is.
			String cellphone = sharedPref.getString("cellphone", "");
			if (!cellphone.equals("")) {
				phoneEdit.setText(cellphone);
			}
			// The password comes from the returned intent's "password" extra, not from shared
			// preferences.
			String password = data.getStringExtra("password");
			if (!password.equals("")) {
				passwordEdit.setText(password);
			}
		}
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before the layout and listeners are set, so it exists before any login can
        // start.
        loginHandler = new LoginHandler(this);

        setContentView(R.layout.activity_login);

        bindViews();
        setListeners();
    }

}
