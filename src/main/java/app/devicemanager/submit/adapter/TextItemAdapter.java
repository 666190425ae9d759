/*
 * Labels each DeviceListItem row in a spinner with the device name, reusing LabelAdapter for both
 * the selected view and the drop-down list.
 */
package app.devicemanager.submit.adapter;

import android.content.Context;

import app.model.devicelist.DeviceListItem;

import java.util.List;

/**
 * Device spinner of DeviceReleaseFragment, showing each device's name.
 */
public final class TextItemAdapter extends LabelAdapter<DeviceListItem> {
    public TextItemAdapter(Context context, int resource, List<DeviceListItem> devices) {
        super(context, resource, devices);
    }

    @Override
    String getLabel(DeviceListItem device) {
        return device.getName();
    }
}
