/*
 * Binds a list of ReleaseRecord entries to rows of item_layout in a RecyclerView. Each row shows
 * the record's creation day and time, release and submit check marks, a device name, the joined
 * accessory names and a device picture loaded with Glide. onCreateViewHolder inflates a row, and
 * DeviceViewHolder looks up its seven child views once. onBindViewHolder then reads the record at
 * the given position from the list handed to the constructor and fills those views, formatting
 * createdAt through formatDayMonth and formatTime. The static joiner is shared by every adapter
 * instance, and a tap on a row's picture opens ZoomImageActivity with the picture path.
 */
package app.devicemanager.submit.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.ve.devicemanager.devicemanager.R;
import com.ve.devicemanager.devicemanager.activity.ZoomImageActivity;

import app.api.OnItemClickListener;
import app.model.release.ReleaseAccessory;
import app.model.release.ReleaseDevice;
import app.model.release.ReleaseRecord;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder> {

    private Context context;
    /**
     * Holds the reference passed to the constructor, which rejects null, so later changes the
     * caller makes to that list are read here on the next bind.
     */
    private ArrayList<ReleaseRecord> devices;
    /**
     * Handed to every DeviceViewHolder built in onCreateViewHolder; the constructor does not check
     * it for null.
     */
    private OnItemClickListener listener;

    public final Context getContext() {
        return this.context;
    }

    /**
     * One ArrayFormatter built in the static initializer and shared by all adapters; it has no
     * fields, so each join call depends only on its argument.
     */
    public final static DeviceListAdapter.ArrayFormatter joiner;

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return this.devices == null ? 0 : this.devices.size();
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into day plus short month name. The month text
     * follows the default locale. A timestamp that does not parse gives "".
     */
    public final String formatDayMonth(String str) {


        // Fresh formatters are made on each call because SimpleDateFormat keeps mutable state
        // while parsing. A string whose start does not match the pattern throws ParseException,
        // which is caught below.
        SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");



        SimpleDateFormat postFormater = new SimpleDateFormat("dd MMM");




            Date dateObj = null;



        try {
            dateObj = curFormater.parse(str);
        }catch (ParseException parse){

            parse.printStackTrace();
        }


            String newDateStr = dateObj == null ? "" : postFormater.format(dateObj);


        // Logs the result under the tag DATE on every call, the empty result included.
        Log.i("DATE",""+newDateStr);
            return newDateStr;
        }

    /**
     * Fills one row by reading deviceList.get(position) again for each field. From the name loop
     * onward the list and record are dereferenced directly, without the null checks used for the
     * first reads.
     */
    @Override
    public void onBindViewHolder(DeviceViewHolder myViewHolder, final int position) {
        Intrinsics.checkParameterIsNotNull(myViewHolder, "myViewHolder");
        // Local copy of the field so the click listener below can capture it; the listener reads
        // the list when tapped, so it sees whatever record sits at that position at tap time.
        final ArrayList deviceList = this.devices;
        ReleaseRecord dateRecord = deviceList == null ? null : (ReleaseRecord) deviceList.get(position);
        String dateText = dateRecord == null ? null : dateRecord.getCreatedAt();
        // A null createdAt leaves the text null; otherwise formatDayMonth gives day and short
        // month, or "" when the string does not parse.
        myViewHolder.getDateView().setText(dateText == null ? null : this.formatDayMonth(dateText));
        ReleaseRecord timeRecord = deviceList == null ? null : (ReleaseRecord) deviceList.get(position);
        String timeText = timeRecord == null ? null : timeRecord.getCreatedAt();
        // A time part of 14:07:09 shows as "14:07".
        myViewHolder.getTimeView().setText(timeText == null ? null : this.formatTime(timeText));
        ReleaseRecord releaseRecord = deviceList == null ? null : (ReleaseRecord) deviceList.get(position);
        Integer deviceRelease = releaseRecord == null ? null : releaseRecord.getDeviceRelease();
        boolean released;
        // Only the value 1 counts as released; null, 0 or any other number shows the cross icon.
        if(deviceRelease != null && deviceRelease.intValue() == 1) {
            released= true;
        } else {
            released= false;
        }

        if(!released) {
            TextView crossReleaseView = myViewHolder.getReleaseView();
            if(myViewHolder.getReleaseView() == null) {
                // Intrinsics.throwNpe throws a NullPointerException; the holder's constructor has
                // already checked every view it stores for null.
                Intrinsics.throwNpe();
            }

            // The icon goes on the start (left) side of the text, and 0 leaves the top, right and
            // bottom slots empty.
            crossReleaseView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_device_cross, 0, 0, 0);
        } else {
            TextView checkReleaseView = myViewHolder.getReleaseView();
            if(myViewHolder.getReleaseView() == null) {
                Intrinsics.throwNpe();
            }

            checkReleaseView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_device_success_check, 0, 0, 0);
        }

        ReleaseRecord submitRecord = deviceList == null ? null : (ReleaseRecord) deviceList.get(position);
        Integer deviceSubmit = submitRecord == null ? null : submitRecord.getDeviceSubmit();
        // Submit status follows the same rule as release: only 1 gives the check mark.
        if(deviceSubmit != null && deviceSubmit.intValue() == 1) {
            TextView checkSubmitView = myViewHolder.getSubmitView();
            if(myViewHolder.getSubmitView() == null) {
                Intrinsics.throwNpe();
            }
            checkSubmitView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_device_success_check, 0, 0, 0);
        } else {
            TextView crossSubmitView = myViewHolder.getSubmitView();
            if(myViewHolder.getSubmitView() == null) {
                Intrinsics.throwNpe();
            }
            crossSubmitView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_device_cross, 0, 0, 0);
        }

        ReleaseRecord devicesRecord = deviceList == null ? null : (ReleaseRecord) deviceList.get(position);
        List deviceList1 = devicesRecord == null ? null : devicesRecord.getDevices();
        if(deviceList1 == null) {
            // A record without a device list throws here, and the rest of the row is not bound.
            Intrinsics.throwNpe();
        }

        int length = deviceList1.size();
        // Each pass overwrites the name text, so devices A then B show "B"; an empty list leaves
        // whatever text the view had from an earlier bind.
        for(int i = 0; i < length; ++i) {
            TextView nameView = myViewHolder.getNameView();
            List deviceList2 = ((ReleaseRecord)deviceList.get(position)).getDevices();
            if(deviceList2 == null) {
                Intrinsics.throwNpe();
            }

            nameView.setText(((ReleaseDevice)deviceList2.get(i)).getName());
        }

        // When accessories are null or empty, the data view is left empty on this bind.
        myViewHolder.getDataView().setText("");
        if((((ReleaseRecord)deviceList.get(position)).getAccessories() == null)) {

        }else{
            if(((ReleaseRecord)deviceList.get(position)).getAccessories().size() > 0) {
            List accessorylist = ((ReleaseRecord)deviceList.get(position)).getAccessories();
            if(accessorylist == null) {
                Intrinsics.throwNpe();
            }

            // One slot per accessory, filled in list order and then joined into one line.
            String[] accessoryArray = new String[accessorylist.size()];
            List accessorylist1 = ((ReleaseRecord)deviceList.get(position)).getAccessories();
            if(accessorylist1 == null) {
                Intrinsics.throwNpe();
            }

            int accessoryLenth = accessorylist1.size();
            for(int j = 0; j < accessoryLenth; ++j) {
                List accessoryData = ((ReleaseRecord)deviceList.get(position)).getAccessories();
                if(accessoryData == null) {
                    Intrinsics.throwNpe();
                }

                accessoryArray[j] = ((ReleaseAccessory)accessoryData.get(j)).getName();
            }

            // The joined text replaces the "" set before the null check.
            myViewHolder.getDataView().setText(joiner.join(accessoryArray));
        }}
        // With no picture path, no image request is made for this row, and a recycled row's
        // earlier picture is cleared.
        if(((ReleaseRecord)deviceList.get(position)).getDevicePic()==null){
            Glide.with(this.context).clear(myViewHolder.getIcon());
        } else
        {
            // The address is the base from the system property devicemanager.mediaUrl, or the
            // built-in default base when that property is unset, followed by the record's picture
            // path; the male drawable shows until loading finishes.
            Glide.with(this.context).load(System.getProperty("devicemanager.mediaUrl", "https://uploads.example/") + ((ReleaseRecord) deviceList.get(position)).getDevicePic()).placeholder(R.drawable.male).into(myViewHolder.getIcon());
            }
        // Replaces the holder, which its constructor registered as the icon's click listener, so
        // after a bind a tap on the picture opens the zoom screen instead of calling
        // OnItemClickListener.
        myViewHolder.getIcon().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // The "image" extra carries the raw picture path, not the full address built
                // above.
                getContext().startActivity(new Intent(getContext(), ZoomImageActivity.class).putExtra("image", ((ReleaseRecord)deviceList.get(position)).getDevicePic()));
                Log.e("image", "" + ((ReleaseRecord)deviceList.get(position)).getDevicePic());
            }
        });
    }

    @Override
    public DeviceListAdapter.DeviceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "viewGroup");
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_layout, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new DeviceListAdapter.DeviceViewHolder(view, this.listener);
    }

    /**
     * Same parsing as formatDayMonth but keeps only the 24-hour time, "HH:mm", or "".
     */
    public final String formatTime(String str) {


        SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");



        SimpleDateFormat postFormater = new SimpleDateFormat("HH:mm");




        Date dateObj = null;



        try {
            dateObj = curFormater.parse(str);
        }catch (ParseException parse){

            parse.printStackTrace();
        }


        String newDateStr = dateObj == null ? "" : postFormater.format(dateObj);


        Log.i("DATE",""+newDateStr);
        return newDateStr;
    }

    public DeviceListAdapter(ArrayList<ReleaseRecord> deviceInfoArrayList, Context context, OnItemClickListener listener) {
        Intrinsics.checkParameterIsNotNull(deviceInfoArrayList, "deviceInfoArrayList");
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.devices = new ArrayList();
        this.context = context;
        this.devices = deviceInfoArrayList;
        this.listener = listener;
    }

    static {
        joiner = new DeviceListAdapter.ArrayFormatter((DefaultConstructorMarker)null);
    }

    /**
     * Looks up the row's views once, when it is created, so later binds reuse them; as an
     * OnClickListener it forwards taps with the row's current adapter position.
     */
    public final class DeviceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView data;

        private TextView dates;

        private ImageView icon;

        private TextView name;

        private TextView release;

        private TextView submit;

        private TextView time;

        private OnItemClickListener listener;

        public final ImageView getIcon() {
            return this.icon;
        }

        public final TextView getDataView() {
            return this.data;
        }

        public final TextView getDateView() {
            return this.dates;
        }

        public final TextView getNameView() {
            return this.name;
        }

        public final  TextView getReleaseView() {
            return this.release;
        }

        public final TextView getSubmitView() {
            return this.submit;
        }

        public final TextView getTimeView() {
            return this.time;
        }

        @Override
        public void onClick(View v) {
            Intrinsics.checkParameterIsNotNull(v, "v");
            if(this.listener == null) {
                Intrinsics.throwNpe();
            }

            // getAdapterPosition is the row's position at tap time, which can differ from the
            // position at bind time after items move, or be NO_POSITION while a layout is pending.
            this.listener.onItemClick(v, this.getAdapterPosition());
        }

        public DeviceViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            // Every lookup is checked for null, so a layout missing any of these ids fails when
            // the holder is created, not when it is bound.
            View iconView = itemView.findViewById(R.id.emp_release);
            Intrinsics.checkExpressionValueIsNotNull(iconView, "itemView.findViewById(R.id.emp_release)");
            this.icon = (ImageView)iconView;
            View namesView = itemView.findViewById(R.id.empName);
            Intrinsics.checkExpressionValueIsNotNull(namesView, "itemView.findViewById(R.id.empName)");
            this.name = (TextView)namesView;
            View timeView = itemView.findViewById(R.id.empTime);
            Intrinsics.checkExpressionValueIsNotNull(timeView, "itemView.findViewById(R.id.empTime)");
            this.time = (TextView)timeView;
            View dateView = itemView.findViewById(R.id.empdate);
            Intrinsics.checkExpressionValueIsNotNull(dateView, "itemView.findViewById(R.id.empdate)");
            this.dates = (TextView)dateView;
            View releaseView = itemView.findViewById(R.id.tv_release);
            Intrinsics.checkExpressionValueIsNotNull(releaseView, "itemView.findViewById(R.id.tv_release)");
            this.release = (TextView)releaseView;
            View submitView = itemView.findViewById(R.id.tv_Submit);
            Intrinsics.checkExpressionValueIsNotNull(submitView, "itemView.findViewById(R.id.tv_Submit)");
            this.submit = (TextView)submitView;
            View dataView = itemView.findViewById(R.id.dataCable);
            Intrinsics.checkExpressionValueIsNotNull(dataView, "itemView.findViewById(R.id.dataCable)");
            this.data = (TextView)dataView;
            this.listener = listener;
            this.icon.setOnClickListener(this);
        }
    }

      public static final class ArrayFormatter {
          private ArrayFormatter() {
          }

          public ArrayFormatter(DefaultConstructorMarker marker) {
              this();
          }

          // Joins the entries with ", " and then removes the last comma.
          public final String join(String[] array) {
              Intrinsics.checkParameterIsNotNull(array, "array");
              String joined;
              // An empty array gives "" without building anything, which also keeps deleteCharAt
              // from being given index -2.
              if(array.length > 0) {
                  StringBuilder result = new StringBuilder();
                  String[] newarray1 = array;
                  int arrayLength = array.length;

                  for(int count = 0; count < arrayLength; ++count) {
                      String string = newarray1[count];
                      result.append(string);
                      result.append(", ");
                  }


                  // With ["Cable", "Charger"] the builder holds "Cable, Charger, " (length 16).
                  // Index 14 is the last comma, so the result is "Cable, Charger " with one
                  // trailing space.
                  joined = result.deleteCharAt(result.length() - 2).toString();
                  Intrinsics.checkExpressionValueIsNotNull(joined, "sb.deleteCharAt(sb.length - 2).toString()");
              } else {
                  joined = "";
              }

              return joined;
          }
      }
  }
