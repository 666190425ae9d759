/*
 * Shows SubmitRecord items as rows of list_item grouped under sticky date headers, by implementing
 * StickyRecyclerHeadersAdapter on top of ItemListAdapter. Rows and headers both read records
 * through getItem from the base class list, which addItems fills. The header text is the formatted
 * createdAt of the record at that position. Each row shows the first device's name, the employee
 * id with an "AC " prefix, the employee's name, a profile photo loaded with Glide, and release and
 * submit check marks. A tap on the row's details area reports the position to the
 * OnItemClickListener.
 */
package app.devicemanager.submit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import com.ve.devicemanager.devicemanager.R;

import app.api.OnItemClickListener;
import app.model.submit.SubmitRecord;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class GroupedDeviceAdapter extends ItemListAdapter<GroupedDeviceAdapter.ItemViewHolder>  implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>
{
     OnItemClickListener listener;
    ArrayList<SubmitRecord> items = new ArrayList<>();
    Context context;

        public GroupedDeviceAdapter(OnItemClickListener listener, ArrayList<SubmitRecord> items, Context context) {
            this.listener = listener;
            this.items = items;
            this.context = context;
        }

    /**
     * Used for rows and, through onCreateHeaderViewHolder, for headers; only itemView is read when
     * a header is bound.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public TextView deviceName;
        public TextView employeeId;
        public TextView employeeName;
        public TextView releaseView;
        public TextView submitView;
        OnItemClickListener listener;
        CircleImageView profileImage;
        RelativeLayout detailsLayout;

        public ItemViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);

            this.listener = listener;
            deviceName = (TextView) itemView.findViewById(R.id.tv_deviceName);
            employeeId = (TextView) itemView.findViewById(R.id.tv_empId);
            employeeName = (TextView) itemView.findViewById(R.id.tv_empName);
            releaseView = (TextView) itemView.findViewById(R.id.tv_release);
            submitView = (TextView) itemView.findViewById(R.id.tv_submit);
            profileImage = (CircleImageView) itemView.findViewById(R.id.img_profile);
            // No cast is needed here because findViewById's generic return type is inferred as
            // RelativeLayout.
            detailsLayout = itemView.findViewById(R.id.relativeDetails);

        }

        @Override
        public void onClick(View v) {

            listener.onItemClick(v, getAdapterPosition());

        }
    }

    // Header id: items with the same value are grouped under one date header.
    @Override
    public long getHeaderId(int position) {
        return getItem(position).getPosition();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_view_header, parent, false);
        return new GroupedDeviceAdapter.ItemViewHolder(view,listener);
    }
    /**
     * Converts a "yyyy-MM-dd HH:mm:ss" timestamp to day, short month and year for the header, or
     * to "" when it is missing or does not parse. Fresh formatters per call keep SimpleDateFormat
     * state unshared.
     */
    public String formatDate(String str) {


        SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");



        SimpleDateFormat postFormater = new SimpleDateFormat("dd MMM yyyy");




        Date dateObj = null;



        try {
            // A null string skips parsing, since SimpleDateFormat.parse does not accept null, and
            // ends up as "".
            dateObj = str == null ? null : curFormater.parse(str);
        }catch (ParseException parse){

            parse.printStackTrace();
        }


        String newDateStr = dateObj == null ? "" : postFormater.format(dateObj);


        Log.i("DATE",""+newDateStr);
        return newDateStr;
    }
    /**
     * The header's root view is cast to TextView, so list_view_header must have a TextView as its
     * root.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ((TextView) holder.itemView).setText(formatDate(getItem(position).getCreatedAt()));
    }

    @Override
    public void onBindViewHolder(final GroupedDeviceAdapter.ItemViewHolder holder,  final int position) {

        // Any exception while filling the row, such as a record whose device list is empty at
        // get(0), is printed and skips the remaining setters. Those views then keep the values
        // from the row's previous binding.
        try {

            // The same list that the count and the headers read.
            SubmitRecord submitData = getItem(position);
            holder.deviceName.setText( submitData.getDevices().get(0).getName());
            // The id is always shown with the "AC " prefix; a null id appears as "AC null" through
            // string concatenation.
            holder.employeeId.setText("AC " + submitData.getEmpId());
            holder.employeeName.setText(submitData.getName());


            // The custom_adap_loading drawable shows until Glide finishes loading the photo.
            Glide.with(context).load(submitData.getProfilePhoto()).placeholder(R.drawable.custom_adap_loading).into(holder.profileImage);

            // Only the value 1 marks the release as done; anything else shows the cross.
            if (submitData.getDeviceRelease() == 1) {
                holder.releaseView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_device_success_check, 0, 0, 0);
            } else {
                holder.releaseView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_device_cross, 0, 0, 0);

            }

            if (submitData.getDeviceSubmit() == 1) {
                holder.submitView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_device_success_check, 0, 0, 0);
            } else {
                holder.submitView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_device_cross, 0, 0, 0);

            }

        } catch (Exception e) {

            e.printStackTrace();
        }


        // This listener is set outside the try block, so the tap still works when filling the row
        // failed. It reports the position captured at this bind, which is not updated if the row
        // moves without being bound again.
        holder.detailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v,position);




            }
        });
    }

    @Override
        public GroupedDeviceAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item, parent, false);

            // An anonymous subclass with no overrides, so it behaves like a plain ItemViewHolder.
            return new GroupedDeviceAdapter.ItemViewHolder(v,listener) {
            };
    }
}
