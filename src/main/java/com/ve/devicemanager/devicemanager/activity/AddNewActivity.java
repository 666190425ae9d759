/*
 * Runs a form screen that registers a new employee from a name, a team chosen in a spinner filled
 * from a server list, an ID typed into a pin view, and a camera photo. onCreate builds the views,
 * starts the team download and checks storage permissions. Tapping the photo checks camera
 * permission and starts a capture into a FileProvider file, which onActivityResult compresses and
 * previews. The listeners write the shared fields team, employeeId and photoFile, which submit
 * reads and checks in a fixed order before it sends one multipart request. Every network callback
 * dismisses the shared progressDialog if it is showing.
 */
package com.ve.devicemanager.devicemanager.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.devicemanager.submit.adapter.TextEntryAdapter;
import app.api.EmployeeRegisterApi;
import app.api.TeamListApi;
import app.model.team.Team;
import app.model.team.TeamListResponse;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.goodiebag.pinview.Pinview;
import com.ve.devicemanager.devicemanager.R;
import com.ve.devicemanager.devicemanager.utils.ApiClient;
import com.ve.devicemanager.devicemanager.utils.DeviceUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.image.ImageCompressor;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AddNewActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * One code, 100, serves both the camera intent and the permission request, so onActivityResult
     * and onRequestPermissionsResult both match on this value.
     */
    private static int REQUEST_CODE = 100;

    /**
     * Passed to the spinner adapter in initViews. fetchTeams appends to this list without clearing
     * it and then notifies the adapter, so a second fetch would add every team again.
     */
    private final ArrayList<Team> teams = new ArrayList<>();

    private EditText nameInput;

    private Spinner teamSpinner;

    /**
     * An empty string means no choice or entry yet, and submit rejects it. team holds the chosen
     * team's id as text, not its name.
     */
    private String team = "";
    private String employeeName = "";
    private String employeeId = "";

    private ProgressDialog progressDialog;

    private TextEntryAdapter teamAdapter;

    /**
     * Set by dispatchTakePicture, replaced by the compressed copy after a successful capture, and
     * set to null after a cancelled one. submit refuses to send while it is null.
     */
    private File photoFile;

    private Uri photoUri;

    private TextView titleView;


    private Button submitButton;

    public ImageView imageUser;

    public Pinview pinView;

    /**
     * Downloads the team list asynchronously and copies each team into teams. initViews must have
     * created progressDialog and teamAdapter first, because both callbacks use them and throw
     * NullPointerException if either is null.
     */
    private void fetchTeams() {
        ApiClient.INSTANCE.getRetrofit().create(TeamListApi.class).fetchTeamList().enqueue(new Callback<TeamListResponse>() {
            @Override
            public void onResponse(Call<TeamListResponse> call, Response<TeamListResponse> response) {
                Intrinsics.checkParameterIsNotNull(call, "call");
                Intrinsics.checkParameterIsNotNull(response, "response");
                int i = 0;
                // A non-2xx response skips the copy, so the spinner stays empty and submit keeps
                // asking for a team.
                if (response.isSuccessful()) {
                    ProgressDialog progressDialog2 = AddNewActivity.this.progressDialog;
                    if (progressDialog2 == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    } else if (progressDialog2.isShowing()) {
                        ProgressDialog progressDialog3 = AddNewActivity.this.progressDialog;
                        if (progressDialog3 != null) {
                            progressDialog3.dismiss();
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                    TeamListResponse body = response.body();
                    // A successful response with no body throws here, before any team is copied.
                    if (body == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    List<Team> data = body.getData();
                    if (data != null) {
                        int size = data.size();
                        // Copies by index and reads getData() again on each pass. For example, a
                        // list of three teams appends indices 0, 1 and 2 in server order.
                        while (i < size) {
                            ArrayList<Team> teamList = AddNewActivity.this.teams;
                            List<Team> data2 = body.getData();
                            if (data2 != null) {
                                teamList.add(data2.get(i));
                                i++;
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        }
                        // The debug line joins response.code(), response.isSuccessful() and the first team's id.
                        // It is logged only when the list has a team.
                        StringBuilder sb = new StringBuilder();
                        sb.append(response.code());
                        sb.append(response.isSuccessful());
                        List<Team> data3 = body.getData();
                        if (data3 != null) {
                            if (!data3.isEmpty()) {
                                sb.append(data3.get(0).getId());
                                Log.d("response", sb.toString());
                            }
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    ProgressDialog progressDialog4 = AddNewActivity.this.progressDialog;
                    if (progressDialog4 == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    } else if (progressDialog4.isShowing()) {
                        ProgressDialog progressDialog5 = AddNewActivity.this.progressDialog;
                        if (progressDialog5 != null) {
                            progressDialog5.dismiss();
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                }
                // Runs on both the success and the error path, so the spinner redraws even when
                // nothing was added.
                TextEntryAdapter adapter = AddNewActivity.this.teamAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }

            @Override
            public void onFailure(Call<TeamListResponse> call, Throwable t) {
                Intrinsics.checkParameterIsNotNull(call, "call");
                Intrinsics.checkParameterIsNotNull(t, "t");
                ProgressDialog progressDialog2 = AddNewActivity.this.progressDialog;
                if (progressDialog2 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else if (progressDialog2.isShowing()) {
                    ProgressDialog progressDialog3 = AddNewActivity.this.progressDialog;
                    if (progressDialog3 != null) {
                        progressDialog3.dismiss();
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
            }
        });
    }

    /**
     * Starts a full-size capture only when some app can handle the capture intent. Otherwise the
     * tap does nothing and gives no feedback.
     */
    private void dispatchTakePicture() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (intent.resolveActivity(getPackageManager()) != null) {
            try {
                // the callee does not declare IOException, this lets the catch below compile
                if (false) {
                    throw (IOException) null;
                }
                // If createImageFile throws, this assignment does not happen and photoFile keeps
                // any earlier file, which the check below then reuses as the capture target.
                photoFile = DeviceUtils.INSTANCE.createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (this.photoFile != null) {
                Context applicationContext = getApplicationContext();
                Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
                StringBuilder sb = new StringBuilder();
                sb.append(applicationContext.getPackageName());
                sb.append(".provider");
                // The authority is the package name plus ".provider", for example
                // "com.example.app.provider". FileProvider needs it to match a provider declared
                // for this app, or getUriForFile throws.
                String authority = sb.toString();
                File file = this.photoFile;
                if (file != null) {
                    this.photoUri = FileProvider.getUriForFile(this, authority, file);
                    // "output" is the capture intent's extra for the output location. The camera
                    // writes the picture into photoUri, so onActivityResult reads photoFile rather
                    // than the returned intent.
                    intent.putExtra("output", this.photoUri);
                    startActivityForResult(intent, REQUEST_CODE);
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    /**
     * Checks the fields in a fixed order: name, team, ID, photo. The first failure stops the send:
     * a missing name puts an error on the field, and each later failure shows a toast. For
     * example, name "Ann" with no team gives "please select any team!!!".
     */
    private void submit() {
        String message;
        EditText editText = this.nameInput;
        if (editText != null) {
            this.employeeName = editText.getText().toString();
            // Starts true and turns false only when employeeId has at least one character.
            boolean idEmpty = true;
            if (this.employeeName.length() == 0) {
                EditText editText2 = this.nameInput;
                if (editText2 != null) {
                    editText2.setError("Enter employee name!!");
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            } else if ((this.team.length() == 0) || Intrinsics.areEqual(this.team, "")) {
                message = "please select any team!!!";
            } else {
                if (this.employeeId.length() != 0) {
                    idEmpty = false;
                }
                if (idEmpty || Intrinsics.areEqual(this.employeeId, "")) {
                    message = "please insert empId!!!";
                } else if (this.photoFile != null) {
                    Map<String, RequestBody> hashMap = new HashMap<>();
                    // Each text field is sent as its own text/plain part.
                    RequestBody nameBody = RequestBody.create(MediaType.parse("text/plain"), this.employeeName);
                    Intrinsics.checkExpressionValueIsNotNull(nameBody, "emp_name");
                    hashMap.put("name", nameBody);
                    RequestBody idBody = RequestBody.create(MediaType.parse("text/plain"), this.employeeId);
                    Intrinsics.checkExpressionValueIsNotNull(idBody, "emp_id");
                    hashMap.put("emp_id", idBody);
                    RequestBody teamBody = RequestBody.create(MediaType.parse("text/plain"), this.team);
                    Intrinsics.checkExpressionValueIsNotNull(teamBody, "team");
                    hashMap.put("team", teamBody);
                    DeviceUtils deviceUtils = DeviceUtils.INSTANCE;
                    File file = this.photoFile;
                    if (file != null) {
                        // The photo part is sent under the form field name "profile_photo".
                        MultipartBody.Part imagePart = deviceUtils.createImagePart(file, "profile_photo");
                        // The arguments go in the order image, team, ID, name, which must match
                        // the parameter order of registerEmployee. The response body is typed as
                        // Object and never read.
                        ApiClient.INSTANCE.getRetrofit().create(EmployeeRegisterApi.class).registerEmployee(imagePart, teamBody, idBody, nameBody).enqueue(new Callback<Object>() {
                            @Override
                            public void onResponse(Call<Object> call, Response<Object> response) {
                                Intrinsics.checkParameterIsNotNull(call, "call");
                                Intrinsics.checkParameterIsNotNull(response, "response");
                                StringBuilder sb = new StringBuilder();
                                sb.append(response.code());
                                sb.append(response.isSuccessful());
                                // Logs the code and the flag run together, for example "201true".
                                Log.d("response2", sb.toString());
                                ProgressDialog progressDialog = AddNewActivity.this.progressDialog;
                                if (progressDialog == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                } else if (progressDialog.isShowing()) {
                                    ProgressDialog progressDialog2 = AddNewActivity.this.progressDialog;
                                    if (progressDialog2 != null) {
                                        progressDialog2.dismiss();
                                    } else {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                }
                                // Only a successful response closes the screen. Otherwise the form
                                // stays with its entries kept and a toast tells the status.
                                if (response.isSuccessful()) {
                                    Toast.makeText(AddNewActivity.this, response.code() + " record inserted!!", Toast.LENGTH_SHORT).show();
                                    AddNewActivity.this.finish();
                                } else {
                                    Toast.makeText(AddNewActivity.this, response.code() + " record not inserted!!", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<Object> call, Throwable t) {
                                Intrinsics.checkParameterIsNotNull(call, "call");
                                Intrinsics.checkParameterIsNotNull(t, "t");
                                ProgressDialog progressDialog = AddNewActivity.this.progressDialog;
                                if (progressDialog == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                } else if (progressDialog.isShowing()) {
                                    ProgressDialog progressDialog2 = AddNewActivity.this.progressDialog;
                                    if (progressDialog2 != null) {
                                        progressDialog2.dismiss();
                                    } else {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                }
                                Toast.makeText(AddNewActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
                        return;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                } else {
                    message = "please click image!!!";
                }
            }
            // Shared toast for the team, ID and photo checks. The name check returns earlier with
            // its field error.
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * Finds the views in the layout set by onCreate, so it must run after setContentView. The
     * activity itself handles clicks on the photo, the submit button and the back view. Each
     * nested else throws if a view or object it needs is null. The pin view listener is attached
     * last, and its branch ends the method with the return.
     */
    public final void initViews() {
        this.titleView = (TextView) findViewById(R.id.tv_title);
        TextView textView = this.titleView;
        if (textView != null) {
            textView.setText(R.string.add_New);
            View findViewById = findViewById(R.id.iv_user);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.iv_user)");
            this.imageUser = (ImageView) findViewById;
            ImageView imageView = this.imageUser;
            if (imageView != null) {
                imageView.setOnClickListener(this);
                View findViewById2 = findViewById(R.id.iv_delUser);
                Intrinsics.checkExpressionValueIsNotNull(findViewById2, "findViewById(R.id.iv_delUser)");
                ImageView imageView2 = (ImageView) findViewById2;
                this.submitButton = (Button) findViewById(R.id.btn_submit);
                Button button = this.submitButton;
                if (button != null) {
                    button.setOnClickListener(this);
                    this.teamSpinner = (Spinner) findViewById(R.id.spinnerteam);
                    findViewById(R.id.iv_back).setOnClickListener(this);
                    // Created here before fetchTeams runs, because every network callback
                    // dereferences it.
                    this.progressDialog = new ProgressDialog(this);
                    ProgressDialog progressDialog2 = this.progressDialog;
                    if (progressDialog2 != null) {
                        progressDialog2.setMessage("Please wait...");
                        this.nameInput = (EditText) findViewById(R.id.ed_name);
                        // The adapter draws each team with the text_layout row over the shared
                        // teams list. It starts empty and fills when fetchTeams notifies it.
                        this.teamAdapter = new TextEntryAdapter(this, R.layout.text_layout, this.teams);
                        Spinner spinner = this.teamSpinner;
                        if (spinner != null) {
                            spinner.setAdapter(this.teamAdapter);
                            TextEntryAdapter textEntryAdapter = this.teamAdapter;
                            if (textEntryAdapter != null) {
                                textEntryAdapter.notifyDataSetChanged();
                                Spinner spinner2 = this.teamSpinner;
                                if (spinner2 != null) {
                                    // Stores the chosen team's id as a string. For example,
                                    // selecting a team whose id is 7 sets team to "7".
                                    spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                            Intrinsics.checkParameterIsNotNull(parent, "parent");
                                            Intrinsics.checkParameterIsNotNull(view, "view");
                                            TextEntryAdapter adapter = AddNewActivity.this.teamAdapter;
                                            if (adapter == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            Team item = adapter.getItem(position);
                                            if (item == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            AddNewActivity.this.team = String.valueOf(item.getId());
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> parent) {
                                            Intrinsics.checkParameterIsNotNull(parent, "parent");
                                        }
                                    });
                                    View findViewById3 = findViewById(R.id.ed_userId);
                                    Intrinsics.checkExpressionValueIsNotNull(findViewById3, "findViewById(R.id.ed_userId)");
                                    this.pinView = (Pinview) findViewById3;
                                    Pinview pinview = this.pinView;
                                    if (pinview != null) {
                                        // employeeId changes only when this listener reports
                                        // entered data. Until then submit sees an empty ID and
                                        // shows "please insert empId!!!".
                                        pinview.setPinViewEventListener(new Pinview.PinViewEventListener() {
                                            @Override
                                            public final void onDataEntered(Pinview source, boolean fromUser) {
                                                Intrinsics.checkExpressionValueIsNotNull(source, "pinview");
                                                String value = source.getValue();
                                                Intrinsics.checkExpressionValueIsNotNull(value, "pinview.value");
                                                AddNewActivity.this.employeeId = value;
                                            }
                                        });
                                        return;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("pinView");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("imageUser");
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Asks for camera, write-storage and read-storage access under REQUEST_CODE.
     * onRequestPermissionsResult reads only the first of these results.
     */
    public final void requestCameraPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture drops photoFile, which then names the empty
        // file the camera was to write, and leaves the preview as it was.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            try {
                // the compressor does not declare IOException, this lets the catch below compile
                if (false) {
                    throw (IOException) null;
                }
                ImageCompressor compressor = new ImageCompressor(this);
                compressor.setWidth(780);
                compressor.setHeight(512);
                compressor.setFormat(Bitmap.CompressFormat.JPEG);
                compressor.setQuality(50);
                File file = this.photoFile;
                if (file != null) {
                    // If compression throws, photoFile still names the full-size capture, and both
                    // the preview and the upload use that file.
                    this.photoFile = compressor.compressToFile(file);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Loads the current photoFile into the photo view, showing ic_default until the image
            // is ready.
            RequestBuilder<Drawable> request = Glide.with(this).load(this.photoFile).placeholder(R.drawable.ic_default);
            ImageView imageView = this.imageUser;
            if (imageView != null) {
                request.into(imageView);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("imageUser");
                throw null;
            }
        } else if (requestCode == REQUEST_CODE) {
            this.photoFile = null;
        }
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkParameterIsNotNull(view, "v");
        int id = view.getId();
        if (id != R.id.btn_submit) {
            if (id != R.id.iv_back) {
                if (id == R.id.iv_user) {
                    // Without camera permission, the tap shows DeviceUtils' dialog and no capture
                    // starts. After a grant under REQUEST_CODE, onRequestPermissionsResult starts
                    // the capture itself.
                    if (DeviceUtils.INSTANCE.hasCameraPermission(this)) {
                        dispatchTakePicture();
                    } else {
                        DeviceUtils.INSTANCE.showPermissionDialog(this);
                    }
                }
            } else {
                onBackPressed();
            }
        } else {
            submit();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_add_new);
        initViews();
        fetchTeams();
        DeviceUtils.INSTANCE.checkReadStoragePermission(this);
        DeviceUtils.INSTANCE.checkWriteStoragePermission(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");
        Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // Only the first result is checked. A refusal asks again,
        // unless the user chose not to be asked again; an empty result (a request cancelled while
        // another is in flight) is left alone.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            dispatchTakePicture();
        } else if (grantResults.length > 0 && ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
            requestCameraPermissions();
        }
    }
}
