/*
 * Runs the screen for issuing a device to an employee: a four-digit employee ID typed across four
 * one-character fields, a device picked from a server list, its accessories ticked, and a photo
 * taken before a multipart release request is sent. onCreateView binds the views, wires the ID
 * fields and loads the devices. The fourth ID field assembles employeeId and triggers the employee
 * lookup, which sets employeeFound. The camera writes into a file that onActivityResult
 * compresses. The fields employeeId, employeeFound, photoTaken and photoFile are shared across
 * these steps, and the submit button brightens and enables only once the ID has four characters,
 * the employee is found and a photo is taken.
 */
package app.device.submit

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.support.v4.content.FileProvider
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import app.devicemanager.submit.adapter.TextItemAdapter
import app.api.DeviceListApi
import app.api.DeviceReleaseApi
import app.api.EmployeeFilterApi
import app.model.device.UserDataResponse
import app.model.devicelist.DeviceListItem
import app.model.devicelist.DeviceListResponse
import app.model.register.RegisterResponse
import com.bumptech.glide.Glide
import com.ve.devicemanager.devicemanager.R
import com.ve.devicemanager.devicemanager.activity.AddNewActivity
import com.ve.devicemanager.devicemanager.utils.ApiClient
import com.ve.devicemanager.devicemanager.utils.DeviceUtils
import com.ve.devicemanager.devicemanager.utils.SnackbarHelper
import de.hdodenhof.circleimageview.CircleImageView
import app.image.ImageCompressor
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

class DeviceReleaseFragment : Fragment(), View.OnClickListener {

    lateinit var submitButton: Button
    lateinit var firstPinEdit: EditText
    lateinit var secondPinEdit: EditText
    lateinit var thirdPinEdit: EditText
    lateinit var fourthPinEdit: EditText
    lateinit var deviceImage: ImageView
    lateinit var deleteDeviceImage: ImageView
    lateinit var radioImage: ImageView
    lateinit var employeeImage: CircleImageView
    lateinit var employeeNameText: TextView
    lateinit var titleText: TextView
    lateinit var progressDialog: ProgressDialog
    lateinit var deviceRadio: RadioButton
    /**
     * Assigned in dispatchCameraIntent just before the camera is launched; reading it earlier
     * throws because it is lateinit.
     */
    lateinit var photoUri: Uri
    lateinit var alertBuilder: AlertDialog.Builder
    lateinit var deviceSpinner: Spinner
    /**
     * Null until a capture file exists and reset to null when a capture is cancelled. After
     * compression it points to the compressed copy, and submitRelease refuses to send while it is
     * null.
     */
    private var photoFile: File? = null
    private var deviceDir: File? = null
    lateinit var dataCableCheckBox: CheckBox
    lateinit var headphoneCheckBox: CheckBox
    lateinit var adapterCheckBox: CheckBox
    lateinit var otherCheckBox: CheckBox
    lateinit var spinnerAdapter: TextItemAdapter
    private var uploading = false
    private var storageFlag = false
    /**
     * Set by updateEmployeeView from the lookup result and cleared when the assembled ID is
     * shorter than four characters; submitRelease refuses to send without it.
     */
    private var employeeFound = false
    /**
     * Set true by a successful capture and read together with employeeFound and the ID length to
     * decide whether submit is enabled.
     */
    private var photoTaken = false
    private var rootView: View? = null
    /**
     * The four ID fields joined in order, rebuilt each time the fourth field changes, and reset to
     * empty after a successful release.
     */
    var employeeId = ""
    /**
     * Accessory IDs from the checked boxes, in the boxes' order. Each submit attempt clears the
     * list and adds the ID of every checked box once.
     */
    private var selectedIds = arrayListOf<Int>()
    /**
     * Backing list shared with spinnerAdapter, so loadDevices refills it in place. The spinner's
     * selected position indexes straight into it, both for accessories and for the device ID that
     * is sent.
     */
    private val deviceList = arrayListOf<DeviceListItem>()

    /**
     * An empty ID only shows a toast and sends no request. Otherwise the lookup runs
     * asynchronously, and its reply drives updateEmployeeView, which sets employeeFound.
     */
    private fun fetchEmployee(empId: String) {
        if (empId.isEmpty())
            Toast.makeText(activity, "Please enter employee ID!", Toast.LENGTH_SHORT).show()
        else {
            val api = ApiClient.INSTANCE.retrofit.create(EmployeeFilterApi::class.java)
            api.fetchEmployeeFilter(empId).enqueue(object : Callback<UserDataResponse> {
                override fun onResponse(
                    call: Call<UserDataResponse>,
                    response: Response<UserDataResponse>
                ) {
                    Log.d("responseEmp", "${response.code()}${response.isSuccessful}   ${response.body()}")
                    // The screen was left before the reply arrived.
                    if (activity == null) return
                    if (response.isSuccessful) {
                        var data = response.body()
                        // userExist tells whether the ID matched anyone. When it did, the first
                        // record in data describes the employee.
                        if (data?.userExist!!) {
                            // A first record with deviceRelease 1 and deviceSubmit 0 marks someone
                            // who holds a device that was not returned. The employee is still
                            // shown and employeeFound still becomes true, so blocking rests on the
                            // disabled button and the unclickable camera.
                            if (response.body()?.data?.get(0)?.deviceRelease == 1 && response.body()?.data?.get(0)?.deviceSubmit == 0) {
                                SnackbarHelper.shared.showMessage(rootView!!.findViewById(R.id.rrlayout),"This employee already taken a device.")
                                updateEmployeeView(true, data)
                                submitButton.isEnabled = false
                                submitButton.isClickable = false
                                rootView!!.findViewById<View>(R.id.cameraDevice).isClickable = false
                            } else {
                                updateEmployeeView(true, data)
                                // Makes the camera and button clickable again in case an earlier
                                // lookup in this screen had blocked them.
                                submitButton.isClickable = true
                                rootView!!.findViewById<View>(R.id.cameraDevice).isClickable = true
                                Log.d("response2  ",response.body()?.data!![0].name+"" + response.isSuccessful)
                            }
                        }
                        else {
                            // Unknown ID: only the flag and the views change, because
                            // updateEmployeeView reads data only when the employee was found.
                            updateEmployeeView(false, data)
                        }
                    }else{
                        Log.d("responseEmp", response?.code().toString() + response?.isSuccessful)
                    }
                }

                override fun onFailure(call: Call<UserDataResponse>, t: Throwable) {
                    Log.d("responseEmpFailure", call.toString() + t?.message)
                    activity?.let { Toast.makeText(it, t.message, Toast.LENGTH_SHORT).show() }
                }
            })
        }
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "IMG_${timeStamp}_"
        val currentDate: String = SimpleDateFormat("ddMMMyyyy", Locale.getDefault()).format(Date())
        deviceDir = if (storageFlag)
            File(Environment.getExternalStorageDirectory().toString() + "/deviceManager/")
        else
            File(Environment.getExternalStorageDirectory().toString() + "/deviceManager/")
        // Only the alpha changes here, using photoTaken from an earlier capture; enabling the
        // button happens in onActivityResult.
        if (photoTaken && employeeFound && employeeId.length == 4)
            submitButton.alpha = 1f
        if (!deviceDir!!.exists())
            deviceDir!!.mkdirs()
        else
            deviceDir!!.exists()
        // createTempFile adds a random part to the name, so two captures within the same second
        // still get different files.
        return File.createTempFile(imageFileName, ".jpg", deviceDir)
    }

    /**
     * Fetches the device list and refills deviceList in place. Replies run on the main thread, so
     * touching the adapter there is allowed.
     */
    private fun loadDevices() {
        val api = ApiClient.INSTANCE.retrofit.create(DeviceListApi::class.java)
        api.fetchDeviceList().enqueue(object : Callback<DeviceListResponse> {
            override fun onResponse(
                call: Call<DeviceListResponse>,
                response: Response<DeviceListResponse>
            ) {
                Log.d("response2", response.code().toString() + response.isSuccessful)
                if (response.isSuccessful) {
                    var data = response.body()
                    deviceList.clear()
                    // A successful reply must carry a body with a data list; the !! operators make
                    // a missing one throw.
                    for (index in 0 until data?.data!!.size) {
                        deviceList.add(data?.data!![index])
                    }
                }
                // Also runs after an unsuccessful status, in which case the list keeps its
                // previous contents.
                spinnerAdapter.notifyDataSetChanged()
            }

            override fun onFailure(call: Call<DeviceListResponse>, t: Throwable) {
                activity?.let { Toast.makeText(it, t.message, Toast.LENGTH_SHORT).show() }
            }

        })
    }

    /**
     * Looks up every view from rootView, so it must run after inflation. It attaches this fragment
     * as click listener, requests permissions and connects the spinner to deviceList.
     */
    private fun bindViews() {
        alertBuilder = AlertDialog.Builder(activity)
        alertBuilder.setTitle("Select Team")
        titleText = rootView!!.findViewById(R.id.tv_title)
        titleText.text = getString(R.string.device_issue)
        progressDialog = ProgressDialog(activity)
        progressDialog.setMessage("Please wait...")
        deviceImage = rootView!!.findViewById(R.id.iv_device)
        deleteDeviceImage = rootView!!.findViewById(R.id.iv_delDevice)
        submitButton = rootView!!.findViewById(R.id.btn_submit)
        var relativeDevice = rootView!!.findViewById<RelativeLayout>(R.id.relativeDevice)
        firstPinEdit = rootView!!.findViewById(R.id.edPin1)
        secondPinEdit = rootView!!.findViewById(R.id.edPin2)
        thirdPinEdit = rootView!!.findViewById(R.id.edPin3)
        fourthPinEdit = rootView!!.findViewById(R.id.edPin4)
        employeeNameText = rootView!!.findViewById(R.id.addNewEmp)
        employeeImage = rootView!!.findViewById(R.id.imageEmp)
        deviceRadio = rootView!!.findViewById(R.id.radiozDevicebtn)
        radioImage = rootView!!.findViewById(R.id.iv_radiobtn)
        rootView!!.findViewById<View>(R.id.iv_back).setOnClickListener(this)
        submitButton.setOnClickListener(this)
        rootView!!.findViewById<View>(R.id.iv_back).setOnClickListener(this)
        adapterCheckBox = rootView!!.findViewById(R.id.checkbox_adapter)
        dataCableCheckBox = rootView!!.findViewById(R.id.checkbox_dataCable)
        headphoneCheckBox = rootView!!.findViewById(R.id.checkbox_headPhone)
        otherCheckBox = rootView!!.findViewById(R.id.checkbox_other)
        rootView!!.findViewById<View>(R.id.cameraDevice).setOnClickListener(this)
        deviceSpinner = rootView!!.findViewById(R.id.spinnerDevice)
        employeeImage.setOnClickListener(this)
        employeeNameText.setOnClickListener(this)
        // Asks for camera and storage permissions each time the view is built. Their answer comes
        // back with the shared request code.
        requestCameraPermissions()
        DeviceUtils.INSTANCE.checkReadStoragePermission(activity!!)
        DeviceUtils.INSTANCE.checkWriteStoragePermission(activity!!)
        // The adapter holds deviceList itself, which is why loadDevices only has to notify it
        // after refilling.
        spinnerAdapter = TextItemAdapter(activity!!, R.layout.text_layout, deviceList)
        deviceSpinner.adapter = spinnerAdapter
        deviceSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View,
                    position: Int,
                    id: Long
                ) {
                    // All four boxes are hidden and unticked first, so accessories of the
                    // previously selected device never carry over to the new one.
                    dataCableCheckBox.visibility = View.GONE
                    adapterCheckBox.visibility = View.GONE
                    otherCheckBox.visibility = View.GONE
                    headphoneCheckBox.visibility = View.GONE
                    dataCableCheckBox.isChecked = false
                    adapterCheckBox.isChecked = false
                    otherCheckBox.isChecked = false
                    headphoneCheckBox.isChecked = false
                    // Each box stores the accessory's id in its tag, and submitRelease reads it
                    // back as an Int. A device with two accessories shows only the data-cable box
                    // with accessory 0 and the headphone box with accessory 1. From a fifth
                    // accessory on, the when has no branch, so those are not shown. Box names say
                    // nothing about the accessory kind.
                    if (deviceList[position].accessories != null && deviceList[position].accessories!!.size > 0) {
                        // The first four accessories of the device fill the four check boxes in order
                        for (index in 0 until deviceList[position].accessories!!.size) {
                            when (index) {
                                0 -> {
                                    dataCableCheckBox.visibility = View.VISIBLE
                                    dataCableCheckBox.tag = deviceList[position].accessories!![index].id
                                    dataCableCheckBox.text = deviceList[position].accessories!![index].name
                                }
                                1 -> {
                                    headphoneCheckBox.visibility = View.VISIBLE
                                    headphoneCheckBox.tag = deviceList[position].accessories!![index].id
                                    headphoneCheckBox.text = deviceList[position].accessories!![index].name
                                }
                                2 -> {
                                    adapterCheckBox.visibility = View.VISIBLE
                                    adapterCheckBox.tag = deviceList[position].accessories!![index].id
                                    adapterCheckBox.text = deviceList[position].accessories!![index].name
                                }
                                3 -> {
                                    otherCheckBox.visibility = View.VISIBLE
                                    otherCheckBox.tag = deviceList[position].accessories!![index].id
                                    otherCheckBox.text = deviceList[position].accessories!![index].name
                                }
                            }
                        }
                    }

                }

                override fun onNothingSelected(parent: AdapterView<*>) {

                }

            }
    }


    /**
     * Does nothing when no app can handle image capture. If the file cannot be created, the
     * IOException is only printed and photoFile keeps whatever it held before.
     */
    private fun dispatchCameraIntent() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (intent.resolveActivity(activity!!.packageManager) != null) {
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
            if (photoFile != null) {
                // The authority is the package name plus .provider, which has to match the
                // FileProvider declared for the app, or the call throws.
                photoUri = FileProvider.getUriForFile(
                    activity!!,
                    "${activity!!.applicationContext.packageName}.provider",
                    photoFile!!
                )
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                // The camera writes the full image to photoUri, and the result comes back in
                // onActivityResult under the companion's requestCode.
                startActivityForResult(intent, requestCode)
            }
        }
    }


    /**
     * Sends device ID, employee ID, accessory IDs and the photo as multipart parts. The button is
     * disabled when the request goes out, to block repeat taps while it runs, and enabled again
     * when it fails.
     */
    private fun submitRelease() {
        val reqEmpId = employeeId
        // The list is cleared first, so every submit rebuilds it from the boxes that are ticked
        // right now.
        selectedIds.clear()
        if (dataCableCheckBox.isChecked) {
            selectedIds.add(dataCableCheckBox.tag as Int)
        }else{
            selectedIds.remove(dataCableCheckBox.tag)
        }
        if (headphoneCheckBox.isChecked) {
            selectedIds.add(headphoneCheckBox.tag as Int)
        }else{
            selectedIds.remove(headphoneCheckBox.tag)
        }
        if (adapterCheckBox.isChecked) {
            selectedIds.add(adapterCheckBox.tag as Int)
        }else{
            selectedIds.remove(adapterCheckBox.tag)
        }
        if (otherCheckBox.isChecked) {
            selectedIds.add(otherCheckBox.tag as Int)
        }else{
            selectedIds.remove(otherCheckBox.tag)
        }
        // Checks run in this order and stop at the first that fails: ID present, employee found,
        // device selected, photo present. Only when all pass is the request sent.
        if (reqEmpId.isEmpty()) {
            Toast.makeText(activity, "please insert empId!!!", Toast.LENGTH_SHORT).show()
        }
        else if (reqEmpId == "") {
            Toast.makeText(activity, "please insert empId!!!", Toast.LENGTH_SHORT).show()
        }
        else if (!employeeFound) {
            Toast.makeText(activity, "Employee not found", Toast.LENGTH_SHORT).show()
        }
        else if (deviceSpinner.selectedItemPosition < 0) {
            Toast.makeText(activity, "please select device!!!", Toast.LENGTH_SHORT).show()
        }
        else if (photoFile != null) {
            submitButton.isEnabled = false
            var paramMap = HashMap<String, RequestBody>()
            val reqDeviceId = RequestBody.create(
                MediaType.parse("text/plain"),
                deviceList[deviceSpinner.selectedItemPosition].id.toString()
            )
            paramMap["device"] = reqDeviceId
            val empIdRequestBody = RequestBody.create(MediaType.parse("text/plain"), reqEmpId)
            paramMap["emp_id"] = empIdRequestBody
            var reqAccessories=""
            // Joins the IDs with commas: [3, 7] becomes "3,7", and with no boxes ticked the
            // accessories part is an empty string.
            selectedIds.forEachIndexed { index, element ->
                reqAccessories+=element
                if(index!=selectedIds.size-1){
                    reqAccessories +=","
                }
            }
            val accessoriesId = RequestBody.create(MediaType.parse("text/plain"), reqAccessories)
            // The photo goes out as the multipart part named device_pic.
            val filePart = DeviceUtils.INSTANCE.createImagePart(
                photoFile!!,
                "device_pic"
            )
            val api = ApiClient.INSTANCE.retrofit.create(DeviceReleaseApi::class.java)
            // The request carries the photo, device ID, employee ID and accessory string as
            // separate parts.
            api.releaseDevice(filePart,reqDeviceId,empIdRequestBody,accessoriesId).enqueue(object : Callback<RegisterResponse> {
                override fun onResponse(
                    call: Call<RegisterResponse>,
                    response: Response<RegisterResponse>
                ) {
                    Log.d("response2", response.code().toString() + response.isSuccessful)
                    // The screen was left before the reply arrived.
                    if (activity == null) return
                    if (response.isSuccessful) {
                        // On success the button stays disabled. Closing the dialog resets the
                        // employee views and leaves the screen.
                        uploading = false
                        response?.body()?.message?.let {
                            showMessageDialog(
                                activity,
                                "Device Release",
                                it
                            )
                        }
                    } else {
                        submitButton.isEnabled = true
                        Toast.makeText(activity, response.message(), Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: Call<RegisterResponse>, t: Throwable) {
                    uploading = false
                    submitButton.isEnabled = true
                    activity?.let { Toast.makeText(it, t.message, Toast.LENGTH_SHORT).show() }
                }
            })

        }
        else {
            Toast.makeText(activity, "please click image!!!", Toast.LENGTH_SHORT).show()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The order matters. Inflation must come first because bindViews reads rootView. bindViews
     * must come before bindPinListeners, which uses the lateinit ID fields, and before
     * loadDevices, whose callback notifies spinnerAdapter.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_device_release, container, false)
        bindViews()
        bindPinListeners()
        loadDevices()
        return rootView
    }


    /**
     * Handles only the camera request code. The image is already in photoFile, because the camera
     * wrote it through photoUri, so the data intent is not read.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == DeviceReleaseFragment.requestCode) {
            // A cancelled capture leaves an empty file, which is no photo.
            if (resultCode != Activity.RESULT_OK) { photoFile = null; return }
            // Shows the delete icon and marks the device radio as done.
            deleteDeviceImage.visibility = View.VISIBLE
            photoTaken = true
            deviceRadio.background = resources.getDrawable(R.drawable.ic_radio_ok)
            // Enables submit only when all three conditions hold; otherwise the button stays as it
            // was.
            if (photoTaken && employeeFound && employeeId.length == 4) {
                submitButton.alpha = 1f
                submitButton.isEnabled = true
            }
            try {
                if (photoFile == null)
                    return
                // Scales the capture to the 780 by 512 settings as JPEG at quality 50 and replaces
                // photoFile with the result, so the compressed copy is what gets uploaded and
                // shown. If compression throws, photoFile keeps the full-size capture.
                val compressor = ImageCompressor(activity!!)
                compressor.setWidth(780)
                compressor.setHeight(512)
                compressor.setFormat(Bitmap.CompressFormat.JPEG)
                compressor.setQuality(50)
                photoFile = compressor.compressToFile(photoFile!!)
                Glide.with(activity!!).load(photoFile).placeholder(R.drawable.deviceplaceholder)
                    .into(deviceImage)
            } catch (ex: IOException) {
                ex.printStackTrace()
            }

        }
    }

    /**
     * Only the first grant result, the camera permission that comes first in the request array,
     * decides the outcome. A grant opens the camera and a refusal asks again.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == DeviceReleaseFragment.requestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                dispatchCameraIntent()
            } else {
                this.requestCameraPermissions()
            }

        }
    }


    /**
     * On Ok it clears employeeId, resets the name, photo, radio and device image, disables submit
     * and then presses back to leave the screen. The ID fields themselves are not emptied.
     */
    fun showMessageDialog(activity: Activity?, title: String, message: String) {

        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("Ok") { di, msg ->
                di.dismiss()
                employeeId = ""
                employeeNameText.text = getString(R.string.emp)
                Glide.with(this@DeviceReleaseFragment.activity!!).load(R.drawable.ic_dummy_user).placeholder(R.drawable.ic_dummy_user).into(employeeImage)
                radioImage.setImageDrawable(resources.getDrawable(R.drawable.radio_disable))
                deviceImage
                    .setImageDrawable(null)
                submitButton.isEnabled=false
                this@DeviceReleaseFragment.activity!!.onBackPressed()
            }
            .show()

    }

    /**
     * A found employee's name and photo come from the first record, and the name and photo views
     * are disabled so tapping them no longer opens AddNewActivity. When not found, those views are
     * enabled and show the add-employee text, so a tap leads to the add screen through onClick.
     */
    fun updateEmployeeView(empfound: Boolean, filterResponse: UserDataResponse){
        // The lookup sets one of the three flags that enable submit.
        employeeFound = empfound
        if (empfound) {
            employeeNameText.text = filterResponse.data!![0].name
            Glide.with(activity!!).load(filterResponse.data!![0].profilePhoto).placeholder(R.drawable.ic_dummy_user)
                    .into(employeeImage)
            radioImage.setImageDrawable(resources.getDrawable(R.drawable.ic_radio_ok))
            employeeNameText.isEnabled = false
            employeeImage.isEnabled = false
        }else{
            employeeNameText.text = getString(R.string.addEmp)
            Glide.with(activity!!).load(R.drawable.ic_dummy_user).dontAnimate().placeholder(R.drawable.ic_dummy_user).into(employeeImage)
            radioImage.setImageDrawable(resources.getDrawable(R.drawable.radio_enable))
            employeeNameText.isEnabled = true
            employeeImage.isEnabled = true
        }
    }

    /**
     * Routes the back arrow, camera, submit button and the employee name or photo. Tapping the
     * employee name or photo opens AddNewActivity.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> activity!!.onBackPressed()
            R.id.cameraDevice -> dispatchCameraIntent()
            R.id.btn_submit -> {
                submitRelease()
            }
            R.id.addNewEmp, R.id.imageEmp ->
                startActivity(
                    Intent(
                        activity,
                        AddNewActivity::class.java
                    )
                )
        }
    }

    /**
     * Each ID field moves focus forward when it gets text and back to the previous field when text
     * is removed, giving one character per field.
     */
    fun bindPinListeners() {
        firstPinEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Typing into the first field jumps to the second.
                if (s!!.isNotEmpty())
                    secondPinEdit.requestFocus()
                Log.e("Check", s.toString())
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        secondPinEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s!!.isNotEmpty())
                    thirdPinEdit.requestFocus()
                if (count == 0)
                    // count 0 means text was removed.
                    firstPinEdit.requestFocus(View.FOCUS_BACKWARD)

            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        thirdPinEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A character in the third field moves on to the fourth; clearing it moves back to
                // the second.
                if (s!!.isNotEmpty())
                    fourthPinEdit.requestFocus()
                if (count == 0)
                    secondPinEdit.requestFocus(View.FOCUS_BACKWARD)

            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        fourthPinEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clearing the last field moves focus back to the third.
                if (count == 0)
                    thirdPinEdit.requestFocus(View.FOCUS_BACKWARD)
            }

            // Only a change in the fourth field rebuilds employeeId, so editing an earlier field
            // alone does not start a new lookup. Fields holding 1, 2, 3 and 4 give "1234", which
            // is looked up. With any field empty the length is below four, so employeeFound is
            // cleared and the employee views reset.
            override fun afterTextChanged(s: Editable?) {
                employeeId = ""
                val editString: StringBuilder = java.lang.StringBuilder()
                editString.append(firstPinEdit.text.toString())
                editString.append(secondPinEdit.text.toString())
                editString.append(thirdPinEdit.text.toString())
                editString.append(fourthPinEdit.text.toString())
                employeeId = editString.toString()
                if (employeeId.length == 4)
                    fetchEmployee(employeeId)
                else{
                    employeeFound = false
                    employeeNameText.text = getString(R.string.emp)
                    Glide.with(activity!!).load(R.drawable.ic_dummy_user).placeholder(R.drawable.ic_dummy_user).into(employeeImage)
                    radioImage.setImageDrawable(resources.getDrawable(R.drawable.radio_enable))
                }
                editString.setLength(0) //clear
            }
        })
    }


    companion object {
        /**
         * One code is shared by the permission request and the camera intent, and both callbacks
         * filter on it.
         */
        private var requestCode = 100
    }

    /**
     * Requests camera, write and read storage together through the hosting activity, under the
     * shared request code.
     */
    fun requestCameraPermissions() {
        ActivityCompat.requestPermissions(
            activity!!,
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ),
            requestCode
        )
    }

}
