/*
 * Shows one employee's detail page: a header (ID, name, title, photo) and a list of that
 * employee's release records, loaded with a Retrofit call. onCreate reads the employee ID from the
 * launching intent, builds the views, and then starts the request. The callback stores the
 * response through setDetail, fills the header from the records, and appends records flagged as
 * released to items, which is the list already handed to the adapter. The same pass collects
 * records flagged as submitted in extraItems. Tapping the photo opens a zoom screen with the URL
 * saved during that pass.
 */
package com.ve.devicemanager.devicemanager.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.devicemanager.submit.adapter.DeviceListAdapter;
import app.api.OnItemClickListener;
import app.api.ReleaseSubmitListApi;
import app.model.release.ReleaseListResponse;
import app.model.release.ReleaseRecord;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.ve.devicemanager.devicemanager.R;
import com.ve.devicemanager.devicemanager.utils.ApiClient;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public final class DetailActivity extends AppCompatActivity implements View.OnClickListener {
   /**
    * Starts as an empty response, so getDetail returns an object rather than null before any reply
    * arrives; a successful reply replaces it.
    */
   private ReleaseListResponse detail = new ReleaseListResponse();
   public DeviceListAdapter detailAdapter;
   private OnItemClickListener onClickInterface;
   /**
    * Holds records whose deviceRelease is 1; the adapter is built on this list, and the callback
    * appends to it before calling notifyDataSetChanged.
    */
   private final ArrayList<ReleaseRecord> items = new ArrayList<>();
   /**
    * Holds records whose deviceSubmit is 1; a record with both flags set lands in both items and
    * extraItems.
    */
   private final ArrayList<ReleaseRecord> extraItems = new ArrayList<>();
   private String employeeId;
   private Bundle extras;
   private RecyclerView releaseRecycler;
   private TextView nameView;
   private TextView titleView;
   private CircleImageView profileImage;
   private TextView idView;
   /**
    * Stays null until a successful response, so tapping the photo earlier sends a null "profile"
    * extra.
    */
   private String employeeImageUrl;

   public DetailActivity() {
      new ArrayList<>();
   }

   public final ReleaseListResponse getDetail() {
      return this.detail;
   }

   public final void setDetail(ReleaseListResponse detail) {
      this.detail = detail;
   }

   public final DeviceListAdapter getDetailAdapter() {
      return this.detailAdapter;
   }

   public final ArrayList<ReleaseRecord> getItems() {
      return this.items;
   }

   public final ArrayList<ReleaseRecord> getExtraItems() {
      return this.extraItems;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_detail);
      Intent intent = this.getIntent();
      this.extras = intent.getExtras();
      this.employeeId = this.extras.getString("employeeId");
      this.extras.getString("date");
      // initViews must run before loadEmployee, because the callback writes into the header views
      // and calls notifyDataSetChanged on the adapter created there.
      this.initViews();
      this.loadEmployee(this.employeeId);
   }

   public final void initViews() {
      this.titleView = (TextView) this.findViewById(R.id.tv_title);
      this.findViewById(R.id.iv_back).setOnClickListener(this);
      this.profileImage = (CircleImageView) this.findViewById(R.id.imageEmp);
      CircleImageView image = this.profileImage;
      if (image != null) {
         image.setOnClickListener(this);
      }

      this.nameView = (TextView) this.findViewById(R.id.tv_empName);
      this.idView = (TextView) this.findViewById(R.id.tv_empId);
      this.releaseRecycler = (RecyclerView) this.findViewById(R.id.recyclerRelease);
      this.releaseRecycler.setLayoutManager(new LinearLayoutManager(this));
      // The adapter receives items; later additions appear only after the callback calls
      // notifyDataSetChanged.
      this.detailAdapter = new DeviceListAdapter(this.items, this, this.onClickInterface);
      RecyclerView recycler = this.releaseRecycler;
      if (recycler != null) {
         recycler.setAdapter(this.detailAdapter);
      }
   }

   /**
    * A null id sends no request, so the page keeps its placeholder header and an empty list.
    * Retrofit on Android runs enqueue callbacks on the main thread, which lets the callback touch
    * views directly.
    */
   public final void loadEmployee(String id) {
      ReleaseSubmitListApi api = ApiClient.INSTANCE.getRetrofit().create(ReleaseSubmitListApi.class);
      Call<ReleaseListResponse> empInfo = null;
      if (id != null) {
         empInfo = api.fetchReleaseSubmitList(id);
      }
      if (empInfo != null) {
         empInfo.enqueue(new Callback<ReleaseListResponse>() {
            @Override
            public void onResponse(Call<ReleaseListResponse> call, Response<ReleaseListResponse> response) {
               Log.d("responseEmp2", response.message() + response.isSuccessful());
               // A body without a records list leaves the header and the list empty.
               if (response.isSuccessful() && response.body() != null && response.body().getRecords() != null) {
                  ReleaseListResponse releaseList = response.body();
                  DetailActivity.this.setDetail(releaseList);
                  int i = 0;

                  // Each pass overwrites the same header views, so with several records the last
                  // one's ID, name and photo remain on screen.
                  for (int size = (releaseList != null ? releaseList.getRecords() : null).size(); i < size; ++i) {
                     TextView idView = DetailActivity.this.idView;
                     // The displayed ID is "VE" followed by empId, e.g. empId 1023 gives "VE1023".
                     StringBuilder idText = (new StringBuilder()).append("VE");
                     List<ReleaseRecord> listData = DetailActivity.this.getDetail().getRecords();
                     idView.setText(idText.append(listData.get(i).getEmpId()).toString());

                     TextView nameView = DetailActivity.this.nameView;
                     List<ReleaseRecord> nameData = DetailActivity.this.getDetail().getRecords();
                     nameView.setText(nameData.get(i).getName());

                     TextView titleView = DetailActivity.this.titleView;
                     List<ReleaseRecord> titleData = DetailActivity.this.getDetail().getRecords();
                     // The title view shows the record's name, the same value as nameView.
                     titleView.setText(titleData.get(i).getName());

                     List<ReleaseRecord> photoData = DetailActivity.this.getDetail().getRecords();
                     DetailActivity.this.employeeImageUrl = photoData.get(i).getProfilePhoto();

                     // Glide shows the placeholder until the image loads. A newer request into the
                     // same view replaces an earlier one, so the last record's photo wins.
                     RequestManager glide = Glide.with(DetailActivity.this);
                     List<ReleaseRecord> imageData = DetailActivity.this.getDetail().getRecords();
                     RequestBuilder<Drawable> request = glide.load(imageData.get(i).getProfilePhoto()).placeholder(R.drawable.ic_dummy_user);
                     request.into(DetailActivity.this.profileImage);

                     List<ReleaseRecord> releaseData = DetailActivity.this.getDetail().getRecords();
                     Integer deviceRelease = releaseData.get(i).getDeviceRelease();
                     // Integer flags are checked for null before comparison; only a value of
                     // exactly 1 counts.
                     if (deviceRelease != null && deviceRelease == 1) {
                        DetailActivity.this.getItems().add(releaseList.getRecords().get(i));
                     }

                     List<ReleaseRecord> submitData = DetailActivity.this.getDetail().getRecords();
                     Integer deviceSubmit = submitData.get(i).getDeviceSubmit();
                     if (deviceSubmit != null && deviceSubmit == 1) {
                        DetailActivity.this.getExtraItems().add(releaseList.getRecords().get(i));
                     }
                  }

                  // One refresh after the loop covers every record appended to items.
                  DetailActivity.this.getDetailAdapter().notifyDataSetChanged();
               }

            }

            @Override
            public void onFailure(Call<ReleaseListResponse> call, Throwable t) {
               // On failure the user sees the throwable's message; the header keeps the
               // placeholder image and the list stays empty.
               Toast.makeText(DetailActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
         });
      }

   }

   @Override
   public void onClick(View v) {
      switch (v.getId()) {
      case R.id.imageEmp:
         // The photo URL goes under the "profile" extra.
         this.startActivity((new Intent(this, ZoomImageActivity.class)).putExtra("image", "").putExtra("profile", this.employeeImageUrl));
         break;
      case R.id.iv_back:
         // Back arrow behaves like the system back button.
         this.onBackPressed();
      }

   }
}
