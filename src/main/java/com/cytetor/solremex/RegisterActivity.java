/*
 * Registration screen. onCreate opens the shared preferences and, when the stored agentDownState
 * flag is false, starts an agent download on a new thread before building views and listeners.
 * initViews fills an agent chooser dialog with names from the local nsl_yh table whose location
 * matches the province, city, district and street saved in preferences. submitRegistration checks
 * the form step by step and looks up the chosen agent's id. It then sends the registration through
 * ApiClient on an io thread, saving login info on the way, and hands the result to
 * RegisterSubmitObserver on the main thread.
 */
package com.cytetor.solremex;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cytetor.solremex.utils.ApiClient;
import com.cytetor.solremex.utils.LoadingDialog;
import com.cytetor.solremex.utils.PasswordEncoder;
import com.cytetor.solremex.utils.SqliteHelper;
import com.cytetor.solremex.widget.ValidationCode;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterActivity extends BaseActivity {

    TextView agentView;
    EditText phoneEdit;
    private EditText webCodeEdit;
    private ValidationCode validationCodeView;
    TextView phoneCodeView;
    private EditText identifyingCodeEdit;
    EditText passwordEdit;
    private EditText confirmPasswordEdit;
    Button registerButton;
    private CheckBox agreeCheckBox;
    private TextView protocolView;

    private LinearLayout agentContainer;
    private TextView agentConfirmView;
    private TextView agentCancelView;

    private LayoutInflater layoutInflater;
    private View agentDialogView;
    Dialog agentDialog;
    /**
     * Holds the inflated agent rows in the order they were added to the dialog, so a row's list
     * index equals the index given to its click listener.
     */
    ArrayList<View> agentViews;
    RegisterHandler registerHandler;
    RegisterCountDownTimer codeCountdownTimer;
    /**
     * SMS code to compare against; while it is null, submitRegistration refuses to continue and
     * asks the user to request a code.
     */
    String identifyingCode;

    private SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    private String provinceName;
    private String cityName;
    private String districtName;
    private String streetName;

    private Boolean agentDownState = false;
    String selectedAgent;

    /**
     * Needs layoutInflater and prefs to be set first, which onCreate does before calling it.
     */
    private void initViews() {
        agentView = (TextView) findViewById(R.id.agent);
        phoneEdit = (EditText) findViewById(R.id.phone);
        webCodeEdit = (EditText) findViewById(R.id.webcode);
        validationCodeView = (ValidationCode) findViewById(R.id.validationCode);
        phoneCodeView = (TextView) findViewById(R.id.phoneCode);
        identifyingCodeEdit = (EditText) findViewById(R.id.code);
        passwordEdit = (EditText) findViewById(R.id.password);
        // Combining the text class with the password variation masks the typed characters.
        passwordEdit.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
        confirmPasswordEdit = (EditText) findViewById(R.id.confirmpassword);
        confirmPasswordEdit.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
        registerButton = (Button) findViewById(R.id.subregister);
        agreeCheckBox = (CheckBox) findViewById(R.id.checkBox);

        agentDialogView = layoutInflater.inflate(R.layout.dialog_agent, null);
        agentContainer = (LinearLayout) agentDialogView.findViewById(R.id.add);
        agentConfirmView = (TextView) agentDialogView.findViewById(R.id.agentConfirm);
        agentCancelView = (TextView) agentDialogView.findViewById(R.id.agentCancer);
        protocolView = (TextView) findViewById(R.id.protocol);
        agentViews = new ArrayList<View>();

        // Missing keys default to an empty string, so the query then matches only rows whose
        // location columns are empty.
        provinceName = prefs.getString("province", "");
        cityName = prefs.getString("city", "");
        districtName = prefs.getString("district", "");
        streetName = prefs.getString("street", "");
        SqliteHelper sqliteHelper = new SqliteHelper(this);
        // sqlEscapeString wraps each value in single quotes and doubles any embedded quote, so a
        // name with an apostrophe still forms valid SQL.
        Cursor cursor = sqliteHelper.query("select name from nsl_yh where province=" + DatabaseUtils.sqlEscapeString(provinceName) + " and city=" + DatabaseUtils.sqlEscapeString(cityName) + " and district=" + DatabaseUtils.sqlEscapeString(districtName) + " and street=" + DatabaseUtils.sqlEscapeString(streetName));
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                // The cursor starts before the first row, so each moveToNext lands on row i; with
                // zero rows nothing is added and the dialog list stays empty.
                for(int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToNext();
                    View listItem = layoutInflater.inflate(R.layout.dialogcrops_item, null);
                    TextView nameTextView = (TextView) listItem.findViewById(R.id.agentNameTextView);
                    nameTextView.setText(cursor.getString(0));
                    agentContainer.addView(listItem);
                    agentViews.add(listItem);
                }
            }
            cursor.close();
        }
        sqliteHelper.close();

        // The cast requires the root of dialogcrops_item to be a LinearLayout; i ties each
        // listener to its row's position in agentViews.
        for (int i = 0; i < agentViews.size(); i++) {
            LinearLayout agentItem = (LinearLayout) agentViews.get(i);
            agentItem.setOnClickListener(new AgentOptionClickListener(this, agentItem, i));
        }

        agentDialog = new Dialog(this, R.style.Dialog);
        agentDialog.setCancelable(false); //让窗口不能以取消
        agentDialog.setContentView(agentDialogView); //将布局文件设置在对话框窗口上
    }

    private void initListeners() {
        agentView.setOnClickListener(new ShowDialogListener(this));
        phoneCodeView.setOnClickListener(new RegisterCodeClickListener(this));
        registerButton.setOnClickListener(new RegisterSubmitClickListener(this));
        // setOnClickListener makes a view clickable, so disabling the button has to come after it;
        // the button starts out unclickable.
        registerButton.setClickable(false);
        agreeCheckBox.setOnCheckedChangeListener(new AgreementCheckListener(this));
        agentConfirmView.setOnClickListener(new PopupConfirmClickListener(this));
        agentCancelView.setOnClickListener(new PopupDismissClickListener(this));
        protocolView.setOnClickListener(new ProtocolClickListener(this));
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast. The five fields must
     * be non-empty, the picture code must match validationCodeView ignoring case, identifyingCode
     * must exist and match exactly, and both passwords must be equal. Only then is the network
     * checked and the request sent.
     */
    final void submitRegistration() {
        if (phoneEdit.getText().toString() == null || phoneEdit.getText().toString().equals("")) {
            Toast.makeText(this, getString(R.string.mobile_null), Toast.LENGTH_LONG).show();
        } else {
            if (webCodeEdit.getText().toString() == null || webCodeEdit.getText().toString().equals("")) {
                Toast.makeText(this, getString(R.string.web_code_null), Toast.LENGTH_LONG).show();
            } else {
                if (identifyingCodeEdit.getText().toString() == null || identifyingCodeEdit.getText().toString().equals("")) {
                    Toast.makeText(this, getString(R.string.identitying_code_null), Toast.LENGTH_LONG).show();
                } else {
                    if (passwordEdit.getText().toString() == null || passwordEdit.getText().toString().equals("")) {
                        Toast.makeText(this, getString(R.string.password_null), Toast.LENGTH_LONG).show();
                    } else {
                        if (confirmPasswordEdit.getText().toString() == null || confirmPasswordEdit.getText().toString().equals("")) {
                            Toast.makeText(this, getString(R.string.confirm_password_null), Toast.LENGTH_LONG).show();
                        } else {
                            if (webCodeEdit.getText().toString().equalsIgnoreCase(validationCodeView.getCodeString())) {
                                if (identifyingCode != null) {
                                    if (identifyingCodeEdit.getText().toString().equals(identifyingCode)) {
                                        if (passwordEdit.getText().toString().equals(confirmPasswordEdit.getText().toString())) {
                                            if (ApiClient.getInstance().isNetworkAvailable(this)) {
                                                LoadingDialog.getInstance().show(this);
                                                SqliteHelper sqliteHelper = new SqliteHelper(this);
                                                // Maps the agent name shown in agentView to its id;
                                                // with no matching row userId stays null and is sent
                                                // as null, and with several rows only the first is
                                                // used.
                                                Cursor cursor = sqliteHelper.query("select id from nsl_yh where name=" + DatabaseUtils.sqlEscapeString(agentView.getText().toString()));
                                                String userId = null;
                                                if (cursor != null) {
                                                    if (cursor.getCount() > 0) {
                                                        cursor.moveToNext();
                                                        userId = String.valueOf(cursor.getInt(0));
                                                    }
                                                    cursor.close();
                                                }
                                                sqliteHelper.close();

                                                // The password goes through PasswordEncoder before
                                                // sending. doOnNext sits before observeOn, so
                                                // LoginInfoSaveAction sees each response on the
                                                // emitting thread before RegisterSubmitObserver gets
                                                // it on the main thread.
                                                ApiClient.getInstance().getRegisterService()
                                                        .register(phoneEdit.getText().toString(), PasswordEncoder.encode(passwordEdit.getText().toString()), userId, provinceName, cityName, districtName, streetName)
                                                        .doOnNext(new LoginInfoSaveAction(this))
                                                        .subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(new RegisterSubmitObserver(this));
                                            } else {
                                                Toast.makeText(this, getString(R.string.not_network), Toast.LENGTH_LONG).show();
                                            }
                                        } else {
                                            // On a mismatch only the confirmation field is
                                            // cleared; the first password is kept.
                                            confirmPasswordEdit.setText("");
                                            Toast.makeText(this, getString(R.string.confirm_password_same), Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        identifyingCodeEdit.setText("");
                                        Toast.makeText(this, getString(R.string.identitying_code_error), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    identifyingCodeEdit.setText("");
                                    Toast.makeText(this, getString(R.string.identitying_code_please), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                webCodeEdit.setText("");
                                Toast.makeText(this, getString(R.string.web_code_error), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerHandler = new RegisterHandler(this);
        setContentView(R.layout.activity_register);
        layoutInflater = LayoutInflater.from(this);
        prefs = getApplication().getSharedPreferences(getApplication().getString(R.string.sharedPref), this.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        agentDownState = prefs.getBoolean("agentDownState", false);

        // The flag defaults to false, so on a first run the loading dialog is shown and
        // AgentDownloadTask runs on its own thread while the views below are built.
        if (!agentDownState) {
            LoadingDialog.getInstance().show(this);
            new Thread(new AgentDownloadTask(this)).start();
        }
        // initViews must run before initListeners, which attaches listeners to the views it
        // creates.
        initViews();
        initListeners();
    }
}
