/*
 * Lists scanned BLE devices in a RecyclerView and reports row taps. addData swaps in a new device
 * list and registers the given activity as the click listener, then refreshes every row. Each
 * bound row takes an image key and a label from the device name. Taps are forwarded to that
 * listener together with the row's unlock button.
 */
package com.jaldelor.id.ui.mainPage.credential.credentialInfo

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quatetor.connect.sdk.BleDevice
import com.jaldelor.id.databinding.DeviceListAdapterBinding
import com.jaldelor.id.utils.ProgressButton
import com.jaldelor.id.utils.Utils
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import javax.inject.Inject

@Module
@InstallIn(ActivityComponent::class)
class DeviceListAdapter @Inject constructor(
    ) :
    RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder>() {
    /**
     * Owned by the adapter: addData clears it and copies the caller's items in, so later changes
     * to the caller's list do not show here.
     */
    private val deviceDataList: ArrayList<BleDevice> = ArrayList()
    /**
     * Null until addData runs, so the safe call ignores any tap made before then.
     */
    private var onItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val binding =
            DeviceListAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DeviceViewHolder(binding)
    }

    override fun getItemCount(): Int = deviceDataList.size

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        holder.bind(deviceDataList[position])
    }

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    /**
     * The whole list is replaced rather than diffed, so notifyDataSetChanged redraws all rows.
     */
    fun addData(deviceList: ArrayList<BleDevice>, deviceListActivity: DeviceListActivity) {
        deviceDataList.clear()
        deviceDataList.addAll(deviceList)
        this.onItemClickListener = deviceListActivity
        notifyDataSetChanged()
    }
    /**
     * DeviceListActivity implements this, since addData stores that activity as the listener.
     */
    interface OnItemClickListener {
        fun onItemClick(device: BleDevice, btnUnlock:ProgressButton)
    }

    inner class DeviceViewHolder(private val binding: DeviceListAdapterBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(bleDevice: BleDevice) {

            // Rows for devices with no name get the default image and no label; every row gets its
            // own click handler.
            if (bleDevice.device.name != null) {
                val name = bleDevice.device.name
                // For the name "ABC-1234", the first part "ABC" chooses the image and the last
                // part "1234" becomes the label. A name without a dash uses the whole name for
                // both.
                val nameParts = name.split("-")
                if (nameParts.isNotEmpty()) {
                    Log.d("model :", "" + nameParts[0])
                    Utils.setModelImage(bleDevice, nameParts[0], binding.ivDevice)
                }
                if (nameParts != null) {
                    binding.name.setText(nameParts[nameParts.size - 1])
                } else {
                    binding.name.setText(bleDevice.device.name)
                }
            } else {
                Utils.setModelImage(bleDevice, null, binding.ivDevice)
                binding.name.text = ""
            }
            // The listener is read at tap time, so a later addData call also redirects taps on
            // rows that are already bound.
            binding.mainLayout.setOnClickListener {
                onItemClickListener?.onItemClick(bleDevice,binding.btnUnlock)
            }
        }
    }
}
