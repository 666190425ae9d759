/*
 * Login screen: the button handler shows a progress dialog, checks that the username and password
 * fields are non-empty, and only then posts them as a form map through the shared Retrofit client.
 * The asynchronous callbacks always dismiss the dialog first. A response whose status is "200"
 * stores the logged-in flag in SharedPrefs, shows the server message and opens HomeActivity, while
 * a transport failure shows the error text. initViews must run before any click, because it
 * creates the dialog and binds the fields that the other methods read.
 */
package com.ve.devicemanager.devicemanager.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.api.LoginApi;
import app.model.login.LoginResponse;

import com.ve.devicemanager.devicemanager.R;
import com.ve.devicemanager.devicemanager.utils.ApiClient;
import com.ve.devicemanager.devicemanager.utils.SharedPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;
import java.util.Map;

public final class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    private String password;

    private String username;

    private EditText etUser;
    private EditText etPassword;

    private ProgressDialog progressDialog;

    /**
     * Static accessor that the anonymous callback in login() uses to reach the dialog; it returns
     * null if it is called before initViews.
     */
    public  static final ProgressDialog getProgressDialog(LoginActivity activity) {
        return activity.progressDialog;
    }

    /**
     * Must run after setContentView, otherwise findViewById finds nothing and both EditText fields
     * stay null.
     */
    private final void initViews() {
        progressDialog = new ProgressDialog(this);
        if (progressDialog == null) {
            throw new NullPointerException();
        }
        progressDialog.setMessage("Please wait...");
        findViewById(R.id.btnlogin).setOnClickListener(this);
        etUser = (EditText) findViewById(R.id.edUser);
        etPassword = (EditText) findViewById(R.id.edPassword);
    }

    /**
     * Copies both field texts into username and password and returns true only when both are
     * non-empty, marking each empty field with an error. For example, an empty username with
     * password "x" flags only the username field and returns false, and two empty fields flag
     * both.
     */
    private boolean validateInputs() {
        EditText etUser = this.etUser;
        if (etUser == null) {
            throw new NullPointerException();
        }
        username = etUser.getText().toString();
        EditText etPassword = this.etPassword;
        if (etPassword == null) {
            throw new NullPointerException();
        }
        password = etPassword.getText().toString();
        if (username == null) {
            throw new NullPointerException();
        } else if (username.length() == 0 && password.length() == 0) {
            EditText etUser1 = this.etUser;
            if (etUser1 == null) {
                throw new NullPointerException();
            }
            etUser1.setError("Enter username!!");
            EditText etPassword2 = this.etPassword;
            if (etPassword2 == null) {
                throw new NullPointerException();
            }
            etPassword2.setError("Enter password!!");
            return false;
        } else if (username.length() == 0) {
            EditText etUser2 = this.etUser;
            if (etUser2 == null) {
                throw new NullPointerException();
            }
            etUser2.setError("Enter username!!");
            return false;
        } else if (password == null) {
            throw new NullPointerException();
        } else if (password.length() != 0) {
            return true;
        } else {
            EditText etPassword3 = this.etPassword;
            if (etPassword3 == null) {
                throw new NullPointerException();
            }
            etPassword3.setError("Enter password!!");
            return false;
        }
    }

    /**
     * Sends the current field texts under the keys user_name and password. The call is enqueued,
     * so this method returns at once and the outcome arrives in one of the two callbacks below.
     */
    private void login() {
        Map<String, String> map = new HashMap<>();
        EditText etUser = this.etUser;
        if (etUser == null) {
            throw new NullPointerException();
        }
        map.put("user_name", etUser.getText().toString());
        EditText etPassword = this.etPassword;
        if (etPassword == null) {
            throw new NullPointerException();
        }
        map.put("password", etPassword.getText().toString());
        ApiClient.INSTANCE.getRetrofit().create(LoginApi.class).login(map).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(
                    Call<LoginResponse> call,
                    Response<LoginResponse> response) {
                // Retrofit gives a null body for non-2xx HTTP responses, which is why the status
                // check below allows loginResponse to be null.
                LoginResponse loginResponse = response.body();
                ProgressDialog progressDialog;
                ProgressDialog progressDialog2 = LoginActivity.getProgressDialog(LoginActivity.this);
                if (progressDialog2 == null) {
                    throw new NullPointerException();
                } else if (progressDialog2.isShowing()) {
                    progressDialog = LoginActivity.getProgressDialog(LoginActivity.this);
                    if (progressDialog == null) {
                        throw new NullPointerException();
                    }
                    progressDialog.dismiss();
                }
                // Only a status string exactly equal to "200" counts as success. Any other status,
                // or a missing body, leaves the user on this screen with the dialog closed.
                if ("200".equals(loginResponse != null ? loginResponse.getStatus() : null)) {
                    SharedPrefs.setLoggedIn(true);
                    Toast.makeText(LoginActivity.this, loginResponse != null ? loginResponse.getMessage() : null, Toast.LENGTH_SHORT).show();
                    // This activity is not finished here, so Back from HomeActivity returns to the
                    // login screen.
                    LoginActivity.this.startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                ProgressDialog progressDialog;
                ProgressDialog progressDialog2 = LoginActivity.getProgressDialog(LoginActivity.this);
                if (progressDialog2 == null) {
                    throw new NullPointerException();
                } else if (progressDialog2.isShowing()) {
                    progressDialog = LoginActivity.getProgressDialog(LoginActivity.this);
                    if (progressDialog == null) {
                        throw new NullPointerException();
                    }
                    progressDialog.dismiss();
                }
                // Reached for transport problems such as no connection or a body that cannot be
                // converted; HTTP error statuses arrive in onResponse instead.
                Toast.makeText(LoginActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnlogin) {
            if (progressDialog == null) {
                throw new NullPointerException();
            }
            // The dialog is shown before validation. On invalid input it is dismissed right away,
            // and on valid input it stays up until a callback closes it.
            progressDialog.show();
            if (validateInputs()) {
                login();
            } else if (progressDialog == null) {
                throw new NullPointerException();
            } else if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();
        // The success callback writes the logged-in flag, which needs the preferences loaded. A
        // click cannot arrive before onCreate returns, so loading them after initViews is soon
        // enough.
        SharedPrefs.initPrefs(this);
    }
}
