/*
 * Hosts the home screen: two buttons swap a release or submit fragment into the homeFrgment
 * container, and a bottom tab opens ListActivity. setupViews, called from onCreate after the
 * layout is set, wires every listener and also builds a bottom sheet whose content view holds a
 * recycler view and a filter icon. All taps go to the single onClick, which picks the action by
 * view ID.
 */
package com.ve.devicemanager.devicemanager.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import app.device.submit.DeviceReleaseFragment;
import app.device.submit.SubmitFragment;

import com.ve.devicemanager.devicemanager.R;

import java.util.ArrayList;

public final class HomeActivity extends AppCompatActivity implements View.OnClickListener {
   public BottomSheetDialog bottomSheetDialog;
   public ImageView imageFilter;
   public View sheetView;
   private Button btnIssue;
   private Button btnSubmit;
   public RecyclerView recyclerView;

   public HomeActivity() {
      new ArrayList<>();
      new ArrayList<>();
   }

   /**
    * Builds a new dialog from filter_layout on every call; nothing is kept between calls.
    */
   private final void showFilterDialog() {
      Dialog dialog = new Dialog(this);
      dialog.setContentView(R.layout.filter_layout);
      dialog.show();
   }

   public final void setSheetView(View sheetView) {
      this.sheetView = sheetView;
   }

   /**
    * Must run after setContentView, since the button and tab lookups search the activity layout.
    * The recycler view and filter icon are looked up in sheetView, because they live in the
    * inflated sheet layout rather than the activity's.
    */
   public final void setupViews() {
      this.btnIssue = (Button) this.findViewById(R.id.btn_issue);
      this.btnSubmit = (Button) this.findViewById(R.id.btn_submit);
      this.findViewById(R.id.bottomTab).setOnClickListener(this);
      this.btnSubmit.setOnClickListener(this);
      this.btnIssue.setOnClickListener(this);
      this.bottomSheetDialog = new BottomSheetDialog(this);
      this.sheetView = this.getLayoutInflater().inflate(R.layout.listlayout, null);
      this.bottomSheetDialog.setContentView(this.sheetView);
      this.recyclerView = (RecyclerView) this.sheetView.findViewById(R.id.recyclerView);
      this.imageFilter = (ImageView) this.sheetView.findViewById(R.id.iv_filter);
      this.imageFilter.setOnClickListener(this);
      this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
      this.sheetView.findViewById(R.id.top_sheet).setOnClickListener(this);
   }

   @Override
   public void onClick(View v) {
      Fragment fragment;
      Bundle bundle;
      switch (v.getId()) {
      // Opens the full grouped list screen.
      case R.id.bottomTab:
         this.startActivity(new Intent(this, ListActivity.class));
         break;
      case R.id.btn_issue:
         // The fragment receives an empty argument bundle.
         bundle = new Bundle();
         fragment = new DeviceReleaseFragment();
         fragment.setArguments(bundle);
         FragmentTransaction issueTransaction = this.getSupportFragmentManager().beginTransaction();
         // replace removes whatever fragment is in homeFrgment; addToBackStack lets the back
         // button restore it.
         issueTransaction.replace(R.id.homeFrgment, fragment);
         issueTransaction.addToBackStack(null);
         issueTransaction.commit();
         break;
      // Same transaction as the issue button, with SubmitFragment instead.
      case R.id.btn_submit:
         bundle = new Bundle();
         fragment = new SubmitFragment();
         fragment.setArguments(bundle);
         FragmentTransaction submitTransaction = this.getSupportFragmentManager().beginTransaction();
         submitTransaction.replace(R.id.homeFrgment, fragment);
         submitTransaction.addToBackStack(null);
         submitTransaction.commit();
         break;
      // The filter icon sits inside the bottom sheet layout, not the activity layout.
      case R.id.iv_filter:
         this.showFilterDialog();
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_home);
      this.setupViews();
   }
}
