/*
 * Drives the device-return screen from view setup to a network submit. onCreateView inflates the
 * layout, then initViews binds the views and click handling and initPinListeners wires focus
 * movement across the four PIN fields. Each edit to the fourth field rebuilds employeeId, and once
 * it has four characters, loadEmployee queries the employee filter API. The callback updates the
 * header, the submit button, submitReady, deviceList and a fresh adapter. onClick opens the
 * confirm dialog only while submitReady is set, and confirming runs submitRequest, which posts the
 * first device in deviceList with employeeId.
 */
package app.device.submit;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.api.DeviceSubmitApi;
import app.api.EmployeeFilterApi;
import app.api.OnItemClickListener;
import app.devicemanager.submit.adapter.DeviceIssueAdapter;
import app.model.device.DeviceItem;
import app.model.device.DeviceRecord;
import app.model.device.UserDataResponse;
import app.model.devicesubmit.DeviceSubmitResponse;

import com.bumptech.glide.Glide;

import com.ve.devicemanager.devicemanager.R;
import com.ve.devicemanager.devicemanager.activity.ZoomImageActivity;
import com.ve.devicemanager.devicemanager.utils.ApiClient;
import com.ve.devicemanager.devicemanager.utils.SnackbarHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for returning a device. The employee ID is typed across four fields, looked up when
 * complete, then submitted after a confirmation dialog. deviceList belongs to the fragment
 * instance and holds the device of the latest lookup, if the employee holds one.
 */
public final class SubmitFragment extends Fragment implements View.OnClickListener {
    /**
     * Emptied by clearFindViewByIdCache when the view is destroyed, and only if it is not null.
     */
    private HashMap cachedValues;
    private View rootView;
    /**
     * Starts empty, so a submit before any input fails submitRequest's length check and shows a
     * toast instead of sending.
     */
    private String employeeId = "";
    /**
     * onClick reads this flag before it opens the confirm dialog. It becomes true only after a
     * lookup that found the employee and kept a device entry, and false when the employee is
     * unknown or holds no issued device.
     */
    private boolean submitReady;
    public Button btnSubmit;
    public EditText editPin1;
    public EditText editPin2;
    public EditText editPin3;
    public EditText editPin4;
    public ImageView imageRadio;
    public ImageView imageEmp;
    private TextView titleText;
    private TextView addNewEmp;
    private RecyclerView recyclerView;
    /**
     * Each lookup whose employee exists replaces it with a new adapter built over deviceList.
     */
    public DeviceIssueAdapter submitAdapter;

    /**
     * Created anew on every loadEmployee call and passed to each new adapter through
     * getItemClickListener.
     */
    private OnItemClickListener itemClickListener;
    /**
     * Final and created once, so every adapter made by loadEmployee reads the same list. It holds
     * at most one entry, because the one add is always preceded by a clear.
     */
    private final ArrayList<UserDataResponse> deviceList;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        // Inflated without attaching to container; the fragment framework attaches the returned
        // view itself.
        this.rootView = layoutInflater.inflate(R.layout.fragment_submit, container, false);
        // Must run before initPinListeners, whose watchers dereference the EditText fields
        // assigned here.
        this.initViews();
        this.initPinListeners();
        return this.rootView;
    }

    public final void initViews() {
        this.titleText = (TextView) this.rootView.findViewById(R.id.tv_title);
        this.titleText.setText(this.getString(R.string.device_submit));
        this.addNewEmp = (TextView) this.rootView.findViewById(R.id.addNewEmp);
        this.imageEmp = (ImageView) this.rootView.findViewById(R.id.imageEmp);
        this.editPin1 = (EditText) this.rootView.findViewById(R.id.edPin1);
        this.editPin2 = (EditText) this.rootView.findViewById(R.id.edPin2);
        this.editPin3 = (EditText) this.rootView.findViewById(R.id.edPin3);
        this.editPin4 = (EditText) this.rootView.findViewById(R.id.edPin4);
        // The back arrow and the submit button both route to this fragment's onClick, which tells
        // them apart by view id.
        this.rootView.findViewById(R.id.iv_back).setOnClickListener(this);
        this.imageRadio = (ImageView) this.rootView.findViewById(R.id.iv_radiobtn);
        this.btnSubmit = (Button) this.rootView.findViewById(R.id.btn_submit);
        this.btnSubmit.setOnClickListener(this);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.recyclerSubmit);
        // Vertical list layout; no adapter is set until a lookup succeeds, so the list stays empty
        // before then.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        this.btnSubmit.setOnClickListener(this);
    }

    // Each pin field moves focus forward on input and back on deletion.
    public final void initPinListeners() {
        this.editPin1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Integer length = s != null ? s.length() : null;
                // Any text in the first field moves focus to the second. There is no earlier
                // field, so a deletion here moves nothing.
                if (length > 0) {
                    SubmitFragment.this.getEditPin2().requestFocus();
                }

                Log.e("Check", s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        this.editPin2.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Integer length = s != null ? s.length() : null;
                // Typing moves focus forward, e.g. entering "5" gives length 1 and focuses the
                // third field.
                if (length > 0) {
                    SubmitFragment.this.getEditPin3().requestFocus();
                }

                // In onTextChanged, count is the number of characters just inserted, so 0 means
                // the change was a deletion. Focus then steps back to the previous field.
                if (count == 0) {
                    SubmitFragment.this.getEditPin1().requestFocus(View.FOCUS_BACKWARD);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        EditText pin3 = this.editPin3;
        if (pin3 != null) {
            pin3.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Integer length = s != null ? s.length() : null;
                    if (length > 0) {
                        SubmitFragment.this.getEditPin4().requestFocus();
                    }

                    if (count == 0) {
                        SubmitFragment.this.getEditPin2().requestFocus(View.FOCUS_BACKWARD);
                    }

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        EditText pin4 = this.editPin4;
        if (pin4 != null) {
            pin4.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The last field has no forward step; only a deletion moves focus back to the
                    // third field.
                    if (count == 0) {
                        SubmitFragment.this.getEditPin3().requestFocus(View.FOCUS_BACKWARD);
                    }

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Edits to this field alone rebuild the ID from all four fields. For example,
                    // "1","2","3","4" gives 1234 and starts a lookup, while "1","","3","4" gives
                    // 134 and only updates employeeId.
                    SubmitFragment.this.employeeId = "";
                    StringBuilder sb = new StringBuilder();
                    sb.append(SubmitFragment.this.getEditPin1().getText().toString());
                    sb.append(SubmitFragment.this.getEditPin2().getText().toString());
                    sb.append(SubmitFragment.this.getEditPin3().getText().toString());
                    sb.append(SubmitFragment.this.getEditPin4().getText().toString());
                    String empId = sb.toString();
                    SubmitFragment.this.employeeId = empId;
                    // The lookup runs only at exactly four characters; edits to the first three
                    // fields never reach this watcher.
                    if (empId.length() == 4) {
                        SubmitFragment.this.loadEmployee(empId);
                    }

                    sb.setLength(0);
                }
            });
        }

    }

    private final void loadEmployee(String empId) {
        // Built before the request goes out, so the adapter created in the callback picks up this
        // instance.
        this.itemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(SubmitFragment.this.getActivity(), ZoomImageActivity.class);
                // position indexes deviceList, which holds at most one entry, so a tap resolves to
                // the latest lookup's entry.
                UserDataResponse item = SubmitFragment.this.deviceList.get(position);
                List<DeviceRecord> records;
                DeviceRecord record;
                String image;
                // The picture comes from the first record only; a null entry, record list or first
                // record sends a null extra instead.
                if (item != null && (records = item.getData()) != null && (record = records.get(0)) != null) {
                    image = record.getDevicePic();
                } else {
                    image = null;
                }

                // ZoomImageActivity receives the picture path under the extra key image.
                SubmitFragment.this.startActivity(intent.putExtra("image", image));
            }
        };
        if (empId.length() == 0) {
            Toast.makeText(this.getActivity(), "Please enter employee ID!", Toast.LENGTH_SHORT).show();
        } else {
            // Retrofit on Android runs the call in the background and delivers both callbacks on
            // the main thread, so the view updates below run on the UI thread.
            ApiClient.INSTANCE.getRetrofit().create(EmployeeFilterApi.class).fetchEmployeeFilter(empId)
                    .enqueue(new Callback<UserDataResponse>() {
                @Override
                public void onResponse(Call<UserDataResponse> call, Response<UserDataResponse> response) {
                    StringBuilder message = new StringBuilder();
                    // The log holds the status code followed by the success flag, e.g. status 200
                    // logs as 200true.
                    message.append(response.code());
                    message.append(response.isSuccessful());
                    Log.d("responseEmp", message.toString());
                    if (response.isSuccessful()) {
                        UserDataResponse body = response.body();
                        // Found or not found is decided by the body's userExist flag, not by the
                        // HTTP status.
                        Boolean exists = body != null ? body.getUserExist() : null;

                        if (exists) {
                            UserDataResponse data = response.body();
                            Boolean userExist = data != null ? data.getUserExist() : null;

                            if (userExist) {
                                // The name shown, and the photo below, come from the first data
                                // record.
                                SubmitFragment.this.addNewEmp.setText(data.getData().get(0).getName());
                                FragmentActivity activity = SubmitFragment.this.getActivity();
                                // The screen was left before the reply arrived.
                                if (activity == null) {
                                    return;
                                }

                                // Glide shows ic_default while the profile photo loads.
                                Glide.with(activity).load(data.getData().get(0).getProfilePhoto()).placeholder(R.drawable.ic_default)
                                        .into(SubmitFragment.this.getImageEmp());
                                SubmitFragment.this.getImageRadio().setImageDrawable(SubmitFragment.this.getResources().getDrawable(R.drawable.ic_selected));
                                // These three steps together make submit usable: onClick also
                                // requires submitReady. The release check below takes
                                // submitReady back when the employee holds no device.
                                SubmitFragment.this.setSubmitReady(true);
                                SubmitFragment.this.getBtnSubmit().setEnabled(true);
                                SubmitFragment.this.getBtnSubmit().setAlpha(1.0F);
                                // An entry is kept only when its first record shows deviceRelease
                                // 1 and deviceSubmit 0. Otherwise a snackbar reports no issued
                                // device. An earlier lookup's entry is dropped either way.
                                SubmitFragment.this.deviceList.clear();
                                if (data.getData().get(0).getDeviceRelease() == 1
                                        && data.getData().get(0).getDeviceSubmit() == 0) {
                                    SubmitFragment.this.deviceList.add(data);
                                } else {
                                    SubmitFragment.this.setSubmitReady(false);
                                    SnackbarHelper.Presenter presenter = SnackbarHelper.shared;
                                    View layout = SubmitFragment.this.rootView.findViewById(R.id.rllayout);
                                    presenter.showMessage(layout, "There are no any device issue to this employee.");
                                }
                            } else {
                                SubmitFragment.this.getImageRadio().setImageDrawable(SubmitFragment.this.getResources().getDrawable(R.drawable.ic_deselected));
                                SubmitFragment.this.getBtnSubmit().setEnabled(false);
                                SubmitFragment.this.getBtnSubmit().setAlpha(0.7F);
                            }

                            // Checked again because the userExist-false branch reaches this point
                            // without passing the earlier check.
                            FragmentActivity activity = SubmitFragment.this.getActivity();
                            if (activity == null) {
                                return;
                            }

                            // The adapter is recreated over the shared deviceList after each
                            // lookup. It shows the latest lookup's entry, if any.
                            SubmitFragment.this.setSubmitAdapter(new DeviceIssueAdapter(SubmitFragment.this.deviceList, activity, SubmitFragment.this.getItemClickListener()));
                            // Setting the new adapter makes the list redraw from deviceList,
                            // whether it is empty or holds one entry.
                            SubmitFragment.this.recyclerView.setAdapter(SubmitFragment.this.getSubmitAdapter());
                        } else {
                            // For an unknown employee, the default drawable is used as both image
                            // and placeholder. Submit stops being ready, so no earlier lookup's
                            // device goes out under this ID.
                            SubmitFragment.this.addNewEmp.setText("Employee not found");
                            SubmitFragment.this.setSubmitReady(false);
                            FragmentActivity activity = SubmitFragment.this.getActivity();
                            if (activity == null) {
                                return;
                            }

                            Glide.with(activity).load(R.drawable.ic_default).placeholder(R.drawable.ic_default)
                                    .into(SubmitFragment.this.getImageEmp());
                            // The button keeps its current enabled look here, but onClick still
                            // ignores it because submitReady is now false.
                            SubmitFragment.this.getImageRadio().setImageDrawable(SubmitFragment.this.getResources().getDrawable(R.drawable.ic_deselected));
                        }
                    } else {
                        // Non-2xx replies are only logged; the header, button, submitReady and
                        // deviceList keep the previous lookup's state.
                        StringBuilder failure = new StringBuilder();
                        failure.append(response.code());
                        failure.append(response.isSuccessful());
                        Log.d("responseEmp", failure.toString());
                    }

                }

                @Override
                public void onFailure(Call<UserDataResponse> call, Throwable t) {
                    // Network failures are only logged, leaving any earlier lookup's state in
                    // place.
                    StringBuilder message = new StringBuilder();
                    message.append(call.toString());
                    message.append(t.getMessage());
                    Log.d("responseEmpFailure", message.toString());
                }
            });
        }

    }

    /**
     * Expects deviceList to hold an entry whose first record lists a device. onClick calls through
     * here only while submitReady is set, and the lookup leaves that flag set only after adding
     * such an entry.
     */
    private final void submitRequest() {
        String empId = this.employeeId;
        // An empty employeeId skips the request and falls through to the toast below.
        if (empId.length() != 0 && !empId.equals("")) {
            Map params = new HashMap();
            MediaType textPlain = MediaType.parse("text/plain");
            // Only the first device of the first record of the single entry is submitted.
            List<DeviceRecord> records = this.deviceList.get(0).getData();
            List<DeviceItem> devices = records.get(0).getDevices();
            // The device id is sent as its decimal text in a text/plain body.
            RequestBody device = RequestBody.create(textPlain, String.valueOf(devices.get(0).getId()));
            params.put("device", device);
            // emp_id carries the ID exactly as typed, as text, e.g. 0042 stays 0042.
            RequestBody employee = RequestBody.create(MediaType.parse("text/plain"), empId);
            params.put("emp_id", employee);
            StringBuilder builder = new StringBuilder();
            builder.append(empId);
            builder.append(String.valueOf(this.deviceList.get(0).getData().get(0).getDevices().get(0).getId()));
            builder.append((Object) null);
            Log.d("response2", builder.toString());
            // The two bodies go to submitDevice directly, device first, then employee.
            ApiClient.INSTANCE.getRetrofit().create(DeviceSubmitApi.class).submitDevice(device, employee)
                    .enqueue(new Callback<DeviceSubmitResponse>() {
                // A network failure is shown in a toast while the screen is still up.
                @Override
                public void onFailure(Call<DeviceSubmitResponse> call, Throwable t) {
                    if (SubmitFragment.this.getActivity() != null) {
                        Toast.makeText(SubmitFragment.this.getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onResponse(Call<DeviceSubmitResponse> call, Response<DeviceSubmitResponse> response) {
                    StringBuilder message = new StringBuilder();
                    message.append(response.code());
                    message.append(response.isSuccessful());
                    Log.d("response2", message.toString());
                    // Only a successful response shows the server message and leaves the screen,
                    // if it is still up. Other responses are just logged.
                    if (response.isSuccessful() && SubmitFragment.this.getActivity() != null) {
                        DeviceSubmitResponse body = response.body();
                        // The toast shows the server's message, or no text when the body is null.
                        Toast.makeText(SubmitFragment.this.getActivity(), body != null ? body.getMessage() : null, Toast.LENGTH_SHORT).show();
                        FragmentActivity activity = SubmitFragment.this.getActivity();
                        // Leaves the screen through the activity's back handling, the same path
                        // the back arrow takes.
                        activity.onBackPressed();
                    }

                }
            });
        } else {
            Toast.makeText(this.getActivity(), "please isert empId!!!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds a new dialog from dialog_layout on every call, so each accepted submit tap opens a
     * fresh one.
     */
    private final void showConfirmDialog() {
        FragmentActivity activity = this.getActivity();
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_layout);
        Button btnYes = (Button) dialog.findViewById(R.id.btnYes);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new DismissClickListener(dialog));
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Dismissed before the request starts, so the dialog is gone however the request
                // ends.
                dialog.dismiss();
                SubmitFragment.this.submitRequest();
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base class has torn down the view.
        this.clearFindViewByIdCache();
    }

    public void clearFindViewByIdCache() {
        HashMap cache = this.cachedValues;
        if (cache != null) {
            cache.clear();
        }

    }

    public final DeviceIssueAdapter getSubmitAdapter() {
        return this.submitAdapter;
    }

    public final void setSubmitAdapter(DeviceIssueAdapter adapter) {
        this.submitAdapter = adapter;
    }

    public final OnItemClickListener getItemClickListener() {
        return this.itemClickListener;
    }

    public final Button getBtnSubmit() {
        return this.btnSubmit;
    }

    public final EditText getEditPin1() {
        return this.editPin1;
    }

    public final EditText getEditPin2() {
        return this.editPin2;
    }

    public final EditText getEditPin3() {
        return this.editPin3;
    }

    public final EditText getEditPin4() {
        return this.editPin4;
    }

    public final ImageView getImageEmp() {
        return this.imageEmp;
    }

    public final ImageView getImageRadio() {
        return this.imageRadio;
    }

    /**
     * All writes to submitReady come through here, and the only calls are in the lookup callback.
     */
    public final void setSubmitReady(boolean ready) {
        this.submitReady = ready;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks from any view other than submit and back are ignored.
        if (id != R.id.btn_submit) {
            if (id == R.id.iv_back) {
                FragmentActivity activity = this.getActivity();
                // The back arrow hands control to the activity's back handling.
                activity.onBackPressed();
            }
        } else if (this.submitReady) {
            this.btnSubmit.setEnabled(true);
            this.showConfirmDialog();
        }

    }

    public SubmitFragment() {
        // deviceList is created here once per fragment; loadEmployee only clears and refills it.
        this.deviceList = new ArrayList<>();
    }

    static {
        // Creates one Companion instance when the class loads.
        new Companion();
    }


    /**
     * Has no members, and its private constructor blocks creation from outside this class.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
