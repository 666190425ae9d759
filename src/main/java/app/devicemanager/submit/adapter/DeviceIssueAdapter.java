/*
 * Shows one row per employee record, with the issued device's name and picture and check boxes for
 * the accessories that came with it. RecyclerView calls onCreateViewHolder to inflate a row and
 * build a ViewHolder that looks up its views once. It then calls onBindViewHolder to fill that
 * holder from the record at the given position, reading only the record's first data entry. Taps
 * on the device picture go through the holder to the listener passed to the constructor, together
 * with the row's adapter position.
 */
package app.devicemanager.submit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.ve.devicemanager.devicemanager.R;

import java.util.ArrayList;

import app.model.device.UserDataResponse;
import app.api.OnItemClickListener;

public final class DeviceIssueAdapter extends RecyclerView.Adapter<DeviceIssueAdapter.ViewHolder> {
    /**
     * One record per row; the caller's list object itself is kept, and a null list is treated as
     * having no rows.
     */
    private ArrayList<UserDataResponse> deviceInfoList;
    private OnItemClickListener listener;
    /**
     * Used both to inflate rows and as the Glide context for loading pictures.
     */
    private Context context;

    public DeviceIssueAdapter(ArrayList<UserDataResponse> deviceInfoArrayList, Context context, OnItemClickListener listener) {
        this.deviceInfoList = new ArrayList<>();
        this.deviceInfoList=deviceInfoArrayList;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // With a null list this returns 0, so RecyclerView never asks onBindViewHolder to read it.
        return deviceInfoList == null ? 0 : deviceInfoList.size();
    }


    @Override
    public void onBindViewHolder(ViewHolder myViewHolder, int position) {
        // Each record must hold at least one data entry, because only index 0 is read here and
        // below.
        UserDataResponse userDataResponse = deviceInfoList.get(position);

        // Accessory ids 1 to 4 select the data cable, headphone, adapter and other check boxes
        if (deviceInfoList.get(position).getData().get(0).getAccessories() != null && !deviceInfoList.get(position).getData().get(0).getAccessories().isEmpty()) {
            int accessoryCount = deviceInfoList.get(position).getData().get(0).getAccessories().size();
            // A recycled row may still show an earlier employee's boxes: all are hidden first.
            myViewHolder.getCheckBoxDataCable().setVisibility(View.INVISIBLE);
            myViewHolder.getCheckBoxHeadPhone().setVisibility(View.INVISIBLE);
            myViewHolder.getCheckBoxAdapter().setVisibility(View.INVISIBLE);
            myViewHolder.getCheckBoxOther().setVisibility(View.INVISIBLE);
            // Each accessory whose id is 1 to 4 reveals its box, which gets the id as its tag and
            // the name as its text; a null or other id is skipped. If two entries share an id, the
            // later one's name is the one shown.
            for (int j = 0; j < accessoryCount; j++) {
                Integer accessoryId = deviceInfoList.get(position).getData().get(0).getAccessories().get(j).getId();
                if (accessoryId != null && accessoryId == 1) {
                    myViewHolder.getCheckBoxDataCable().setVisibility(View.VISIBLE);
                    myViewHolder.getCheckBoxDataCable().setTag(deviceInfoList.get(position).getData().get(0).getAccessories().get(j).getId());
                    myViewHolder.getCheckBoxDataCable().setText(deviceInfoList.get(position).getData().get(0).getAccessories().get(j).getName());

                } else if (accessoryId != null && accessoryId == 2) {
                    myViewHolder.getCheckBoxHeadPhone().setVisibility(View.VISIBLE);
                    myViewHolder.getCheckBoxHeadPhone().setTag(deviceInfoList.get(position).getData().get(0).getAccessories().get(j).getId());
                    myViewHolder.getCheckBoxHeadPhone().setText(deviceInfoList.get(position).getData().get(0).getAccessories().get(j).getName());

                } else if (accessoryId != null && accessoryId == 3) {
                    myViewHolder.getCheckBoxAdapter().setVisibility(View.VISIBLE);
                    myViewHolder.getCheckBoxAdapter().setTag(deviceInfoList.get(position).getData().get(0).getAccessories().get(j).getId());
                    myViewHolder.getCheckBoxAdapter().setText(deviceInfoList.get(position).getData().get(0).getAccessories().get(j).getName());

                } else if (accessoryId != null && accessoryId == 4) {
                    myViewHolder.getCheckBoxOther().setVisibility(View.VISIBLE);
                    myViewHolder.getCheckBoxOther().setTag(deviceInfoList.get(position).getData().get(0).getAccessories().get(j).getId());
                    myViewHolder.getCheckBoxOther().setText(deviceInfoList.get(position).getData().get(0).getAccessories().get(j).getName());
                }
            }

        } else {
                // A null or empty accessory list leaves no box visible, so a recycled row keeps
                // none from its previous record.
                myViewHolder.getCheckBoxDataCable().setVisibility(View.INVISIBLE);
                myViewHolder.getCheckBoxHeadPhone().setVisibility(View.INVISIBLE);
                myViewHolder.getCheckBoxAdapter().setVisibility(View.INVISIBLE);
                myViewHolder.getCheckBoxOther().setVisibility(View.INVISIBLE);
        }

        // The device list must be non-null here; an empty one takes the else branch.
        if (userDataResponse.getData().get(0).getDevices().size() > 0) {
                int deviceCount = userDataResponse.getData().get(0).getDevices().size();
                // Each pass overwrites the same text, so for devices A then B the row ends up
                // showing only B.
                for (int j = 0; j < deviceCount; j++) {
                    myViewHolder.getDeviceName().setText(userDataResponse.getData().get(0).getDevices().get(j).getName());
                }
                 myViewHolder.getDeviceImage().setVisibility(View.VISIBLE);
                // The image path is appended to the media base URL (setting devicemanager.mediaUrl).
                // The placeholder shows while the image loads and if loading fails.
                Glide.with(context).load(System.getProperty("devicemanager.mediaUrl", "https://media.example/") + userDataResponse.getData().get(0).getDevicePic()).placeholder(R.drawable.male).into(myViewHolder.getDeviceImage());
        } else{
                // GONE, unlike INVISIBLE, also gives up the picture's space in the row.
                myViewHolder.getDeviceImage().setVisibility(View.GONE);
                myViewHolder.getDeviceName().setText("No device issue to this employee..");
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The parent is passed so the row gets its layout params, and attachToRoot is false
        // because RecyclerView adds the view itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_submit_layout, viewGroup, false);
        return new ViewHolder(view, this.listener);
    }


    /**
     * Caches the row's views so binding does not search the layout again for each row.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView deviceImage;
        private TextView deviceName;
        private CheckBox checkBoxDataCable;
        private CheckBox checkBoxHeadPhone;
        private CheckBox checkBoxAdapter;
        private CheckBox checkBoxOther;
        private OnItemClickListener listener;

        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            // Each id must exist in item_submit_layout; findViewById returns null otherwise, and
            // binding would then fail on that view.
            this.checkBoxDataCable = itemView.findViewById(R.id.checkbox_dataCable);

            this.checkBoxHeadPhone = itemView.findViewById(R.id.checkbox_headPhone);

            this.checkBoxAdapter = itemView.findViewById(R.id.checkbox_adapter);

            this.checkBoxOther = itemView.findViewById(R.id.checkbox_other);

            deviceImage = itemView.findViewById(R.id.iv_device);
            this.deviceName = itemView.findViewById(R.id.deviceName);

            // Only the picture is clickable; tapping the name or a check box does not reach the
            // listener.
            this.deviceImage.setOnClickListener(this);

        }

        public final CheckBox getCheckBoxDataCable() {
            return this.checkBoxDataCable;
        }


        public final CheckBox getCheckBoxHeadPhone() {

            return this.checkBoxHeadPhone;
        }


        public final CheckBox getCheckBoxAdapter() {
            return this.checkBoxAdapter;
        }

        public final CheckBox getCheckBoxOther() {
            return this.checkBoxOther;
        }

        public final ImageView getDeviceImage() {
            return this.deviceImage;
        }

        public final TextView getDeviceName() {
            return this.deviceName;
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the row is being
            // removed or re-laid out, and that value is passed to the listener unchanged.
            this.listener.onItemClick(v, this.getAdapterPosition());
        }
    }
}
