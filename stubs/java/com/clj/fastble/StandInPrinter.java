// Stand-in for a Bluetooth LE receipt printer (a device): its address, one GATT service with a write characteristic,
// and the bytes written to it, kept so that what was printed can be read back.
package com.clj.fastble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

public final class StandInPrinter {
    public static final String MAC = "DC:0D:30:00:00:01";
    static final UUID SERVICE = UUID.fromString("000018f0-0000-1000-8000-00805f9b34fb");
    static final UUID WRITE = UUID.fromString("00002af1-0000-1000-8000-00805f9b34fb");
    private static final ByteArrayOutputStream received = new ByteArrayOutputStream();

    private StandInPrinter() {
    }

    static BluetoothDevice device() {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
    }

    /**
     * The printer's service offered on a new GATT link and discovered. The Bluetooth stack here is Robolectric's:
     * it lists a GATT's services only after they are offered to its shadow of that GATT.
     */
    static BluetoothGatt gatt(BluetoothGatt gatt) {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        try {
            Object shadow = Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Object.class).invoke(null, gatt);
            shadow.getClass().getMethod("addDiscoverableService", BluetoothGattService.class).invoke(shadow, service);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        gatt.discoverServices();
        return gatt;
    }

    static synchronized void receive(byte[] data) {
        received.write(data, 0, data.length);
    }

    /** All bytes written to the printer since the last take, and forgets them. */
    public static synchronized byte[] take() {
        byte[] all = received.toByteArray();
        received.reset();
        return all;
    }
}
