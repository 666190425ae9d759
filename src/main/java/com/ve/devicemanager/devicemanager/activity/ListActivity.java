/*
 * Lists all release/submit records in one scrolling list grouped under sticky date headers,
 * fetched with a single Retrofit call. onCreate shows a progress dialog and calls loadEmployees,
 * which clears the stored lists, defines the row click handler and starts the request. A
 * successful reply is copied into items, a fresh adapter and decorations are attached, and each
 * record is given a group position by comparing created dates with its neighbour. Tapping a row
 * opens DetailActivity for that record's employee ID; tapping the top sheet opens HomeActivity.
 */
package com.ve.devicemanager.devicemanager.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.devicemanager.submit.adapter.GroupedDeviceAdapter;
import app.devicemanager.submit.adapter.DividerItemDecoration;
import app.api.OnItemClickListener;
import app.api.ReleaseSubmitNewApi;
import app.model.submit.SubmitListResponse;
import app.model.submit.SubmitRecord;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.ve.devicemanager.devicemanager.R;
import com.ve.devicemanager.devicemanager.utils.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ListActivity extends AppCompatActivity {
   public ProgressDialog progressDialog;
   /**
    * Each successful reply's body is added here once per load.
    */
   private ArrayList<SubmitListResponse> responses = new ArrayList<>();
   public LinearLayout topSheet;
   private GroupedDeviceAdapter adapter;
   /**
    * Flat record list; row click positions and the grouping loop both index into it.
    */
   private final ArrayList<SubmitRecord> items = new ArrayList<>();
   public OnItemClickListener onClickInterface;
   public RecyclerView recyclerView;

   public final GroupedDeviceAdapter getAdapter() {
      return this.adapter;
   }

   public final void setAdapter(GroupedDeviceAdapter adapter) {
      this.adapter = adapter;
   }

   public final ArrayList<SubmitListResponse> getResponses() {
      return this.responses;
   }

   public final ArrayList<SubmitRecord> getItems() {
      return this.items;
   }

   public final ProgressDialog getProgressDialog() {
      return this.progressDialog;
   }

   public final OnItemClickListener getOnClickInterface() {
      return this.onClickInterface;
   }

   public final RecyclerView getRecyclerView() {
      return this.recyclerView;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_list);
      this.recyclerView = (RecyclerView) this.findViewById(R.id.recyclerView);
      this.topSheet = (LinearLayout) this.findViewById(R.id.top_sheet);
      this.progressDialog = new ProgressDialog(this);
      this.progressDialog.setMessage("Please wait...");
      // The dialog is dismissed in onFailure or onResponse, whatever the response's status.
      this.progressDialog.show();
      // Every tap starts a new HomeActivity.
      this.topSheet.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            ListActivity.this.startActivity(new Intent(ListActivity.this, HomeActivity.class));
         }
      });
      this.loadEmployees();
   }

   /**
    * Clearing both lists first keeps a repeated load from duplicating records.
    */
   public final void loadEmployees() {
      this.responses.clear();
      this.items.clear();
      this.onClickInterface = new OnItemClickListener() {
         @Override
         public void onItemClick(View view, int position) {
            // Only an empty list is guarded; position is used as an index into items as given.
            if (ListActivity.this.getItems().size() > 0) {
               Intent intent = new Intent(ListActivity.this, DetailActivity.class);
               SubmitRecord model = ListActivity.this.getItems().get(position);
               // The key "employeeId" is the one DetailActivity reads; a null record sends a null
               // ID, which makes DetailActivity skip its request.
               ListActivity.this.startActivity(intent.putExtra("employeeId", model != null ? model.getEmpId() : null));
            }
         }
      };
      ReleaseSubmitNewApi api = ApiClient.INSTANCE.getRetrofit().create(ReleaseSubmitNewApi.class);
      api.fetchReleaseSubmitNew().enqueue(new Callback<SubmitListResponse>() {
         @Override
         public void onResponse(Call<SubmitListResponse> call, Response<SubmitListResponse> response) {
            Log.d("responseEmp", response.message() + response.isSuccessful() + response.body());
            // The dialog is closed before the status check, so an unsuccessful reply also stops
            // the spinner.
            if (ListActivity.this.getProgressDialog().isShowing()) {
               ListActivity.this.getProgressDialog().dismiss();
            }
            if (response.isSuccessful()) {
               SubmitListResponse body = response.body();

               if (body != null) {
                  // A null body is not stored, and the loop below then runs zero times.
                  ListActivity.this.getResponses().add(body);
               }

               List<SubmitRecord> records = body != null ? body.getRecords() : null;
               // A body without a records list shows an empty list.
               int size = records != null ? records.size() : 0;

               for (int j = 0; j < size; ++j) {
                  ArrayList<SubmitRecord> itemList = ListActivity.this.getItems();
                  SubmitListResponse current = response.body();
                  List<SubmitRecord> currentRecords;
                  SubmitRecord record;
                  if (current != null && (currentRecords = current.getRecords()) != null) {
                     record = currentRecords.get(j);
                  } else {
                     record = null;
                  }
                  // Records keep their reply order, which the date grouping below depends on.
                  itemList.add(record);
               }

               // A new adapter is created on every successful reply and given the filled items
               // list.
               ListActivity.this.setAdapter(new GroupedDeviceAdapter(ListActivity.this.getOnClickInterface(), ListActivity.this.getItems(), ListActivity.this));
               ListActivity.this.getAdapter().addItems(ListActivity.this.getItems());
               ListActivity.this.getRecyclerView().setAdapter(ListActivity.this.getAdapter());
               LinearLayoutManager layoutManager = new LinearLayoutManager(ListActivity.this, LinearLayoutManager.VERTICAL, false);
               ListActivity.this.getRecyclerView().setLayoutManager(layoutManager);
               // The sticky-header decoration takes its header data from the adapter just set.
               // Each successful reply adds this decoration and a divider to the same
               // RecyclerView.
               StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(ListActivity.this.getAdapter());
               ListActivity.this.getRecyclerView().addItemDecoration(decoration);
               ListActivity.this.getRecyclerView().addItemDecoration(new DividerItemDecoration(ListActivity.this));
               ArrayList<SubmitRecord> allItems = ListActivity.this.getItems();
               int index = 0;
               // group is the running position; it rises by one each time neighbouring dates
               // differ or cannot be compared.
               int group = 0;

               // Neighbouring records with the same created date share a position; otherwise the next record gets the following one.
               for (SubmitRecord current : allItems) {
                  grouping: {
                     // Dates [A, A, B, C] give: index 0 matches, so records 0 and 1 get 0; index 1
                     // differs, so record 2 gets 1; index 2 differs, so record 3 gets 2; index 3
                     // is last and is skipped. The first record's position is set only when it
                     // matches the second.
                     if (index < allItems.size() - 1) {
                        SubmitRecord following;
                        if (current != null) {
                           Date date = current.getCreatedDate();
                           if (date != null) {
                              SubmitRecord nextRecord = allItems.get(index + 1);
                              Date nextDate = nextRecord != null ? nextRecord.getCreatedDate() : null;
                              if (nextDate != null && date.compareTo(nextDate) == 0) {
                                 current.setPosition(group);
                                 if (nextRecord != null) {
                                    nextRecord.setPosition(group);
                                 }
                                 break grouping;
                              }
                           }
                        }

                        // Reached when either date is null, a record is null, or the dates differ;
                        // the next record starts a new group.
                        following = allItems.get(index + 1);
                        if (following != null) {
                           group++;
                           following.setPosition(group);
                        }
                     }
                  }

                  index++;
                  // The adapter is refreshed once per record, after that record's positions are
                  // set.
                  ListActivity.this.getAdapter().notifyDataSetChanged();
               }
            }

         }

         @Override
         public void onFailure(Call<SubmitListResponse> call, Throwable t) {
            // On failure the list stays empty, the progress dialog is dismissed and a toast tells
            // why.
            Toast.makeText(ListActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            if (ListActivity.this.getProgressDialog().isShowing()) {
               ListActivity.this.getProgressDialog().dismiss();
            }

         }
      });
   }
}
