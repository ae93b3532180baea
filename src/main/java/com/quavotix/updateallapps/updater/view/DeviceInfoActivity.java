/*
 * Shows fixed build facts about the device the app runs on. onCreate binds each view through its
 * setter and links the back image to the normal back action. It then copies values from
 * android.os.Build into the text views. Nothing is read from the launching intent, and no value is
 * refreshed after creation.
 */
package com.quavotix.updateallapps.updater.view;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quavotix.updateallapps.updater.R;

public final class DeviceInfoActivity extends AppCompatActivity {

    /**
     * Each view field is filled once in onCreate and read back through its getter, so the setters
     * must run before the getters.
     */
    public TextView deviceName;
    public TextView model;
    public TextView manufacturer;
    public TextView device;
    public TextView hardware;
    public TextView board;
    public TextView androidID;
    public ImageView back;

    public final TextView getDeviceName() {
        return deviceName;

    }

    public final void setDeviceName(TextView deviceName) {
        this.deviceName = deviceName;
    }

    public final TextView getModel() {
        return model;
    }

    public final void setModel(TextView model) {
        this.model = model;
    }

    public final TextView getManufacturer() {
        return manufacturer;
    }

    public final void setManufacturer(TextView manufacturer) {
        this.manufacturer = manufacturer;
    }

    public final TextView getDevice() {
        return device;
    }

    public final void setDevice(TextView device) {
        this.device = device;
    }

    public final TextView getHardware() {
        return hardware;
    }

    public final void setHardware(TextView hardware) {
        this.hardware = hardware;
    }

    public final TextView getBoard() {
        return board;
    }

    public final void setBoard(TextView board) {
        this.board = board;
    }

    public final TextView getAndroidID() {
        return androidID;
    }

    public final void setAndroidID(TextView androidID) {
        this.androidID = androidID;
    }

    public final ImageView getBack() {
        return back;
    }

    public final void setBack(ImageView back) {
        this.back = back;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_info);

        setDeviceName(findViewById(R.id.deviceName));
        setModel(findViewById(R.id.model));
        setManufacturer(findViewById(R.id.manufacturer));
        setDevice(findViewById(R.id.device));
        setHardware(findViewById(R.id.hardware));
        setBoard(findViewById(R.id.board));
        setAndroidID(findViewById(R.id.androidID));
        setBack(findViewById(R.id.back));

        // Tapping the back image behaves the same as the system back action.
        getBack().setOnClickListener(view -> onBackPressed());


        // The device-name view and the model view both show Build.MODEL.
        getDeviceName().setText(android.os.Build.MODEL);
        getHardware().setText(android.os.Build.HARDWARE);
        getModel().setText(android.os.Build.MODEL);
        // The view bound to R.id.device shows the brand string.
        getDevice().setText(android.os.Build.BRAND);
        getManufacturer().setText(android.os.Build.MANUFACTURER);
        getBoard().setText(android.os.Build.BOARD);
        // The Android ID view shows Build.ID, the build's identifier string from the platform.
        getAndroidID().setText(android.os.Build.ID);
    }
}
