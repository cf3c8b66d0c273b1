/*
 * Shows a fixed list of phone prize records in the same row layout as the other prize records,
 * with the title text shrunk away. The constructor takes the list and nothing here changes it.
 * Each bind loads the icon through Glide, formats createTime as a day, and signs the price by
 * status. It sets the status icon from the status code and clears it for any other code.
 */
package com.alrebex.ow.mvp.view.fragment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alrebex.open.R
import com.alrebex.ow.mvp.model.entity.PhonePrizeRecord
import com.bumptech.glide.Glide
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PhonePrizeRecordAdapter(private val data: List<PhonePrizeRecord>) :
    RecyclerView.Adapter<PhonePrizeRecordAdapter.PhonePrizeRecordViewHolder>() {

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhonePrizeRecordViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.roulax_wall_item_myprize_record, parent, false)
        return PhonePrizeRecordViewHolder(view)
    }

    override fun onBindViewHolder(holder: PhonePrizeRecordViewHolder, position: Int) {
        val context = holder.itemView.context
        // The list comes only from the constructor, so positions stay valid for the adapter's
        // life.
        val bean = data[position]
        Glide.with(context)
            .load(bean.img)
            .into(holder.itemIconImageView)
        // Phone records show no title
        holder.itemNameTextView.textSize = 0f
        // A new formatter on each bind. Locale.US keeps the formatted digits the same on every
        // device.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // createTime is in seconds and is scaled to the milliseconds Date needs, with 1000L
        // keeping the product a Long.
        holder.itemTimeTextView.text = sdf.format(Date(bean.createTime * 1000L))
        // A price of 20 shows "+20" for status 3 and "-20" for every other status.
        holder.itemScoreTextView.text = "${if (bean.status == 3) "+" else "-"}${bean.price}"
        // Status codes outside 1–3 show no status image.
        when (bean.status) {
            1 -> {
                Glide.with(context)
                    .load(R.drawable.roulax_icon_myprize_record_submitted)
                    .into(holder.itemStatusImageView)
            }
            2 -> {
                Glide.with(context)
                    .load(R.drawable.roulax_icon_myprize_record_issued)
                    .into(holder.itemStatusImageView)
            }
            3 -> {
                Glide.with(context)
                    .load(R.drawable.roulax_icon_myprize_record_failed)
                    .into(holder.itemStatusImageView)
            }
            else -> {
                // Clearing also cancels any Glide load still pending for this view, so a recycled
                // row cannot show an older record's status.
                Glide.with(context).clear(holder.itemStatusImageView)
            }
        }
    }


    class PhonePrizeRecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemIconImageView: ImageView = itemView.findViewById(R.id.roulax_myprize_record_item_icon)
        val itemNameTextView: TextView = itemView.findViewById(R.id.roulax_myprize_record_item_title)
        val itemTimeTextView: TextView = itemView.findViewById(R.id.roulax_myprize_record_item_time)
        val itemScoreTextView: TextView = itemView.findViewById(R.id.roulax_myprize_record_item_value)
        val itemStatusImageView: ImageView = itemView.findViewById(R.id.roulax_myprize_record_item_status)
    }
}
