/*
 * Shows balance records in a RecyclerView. onCreateViewHolder inflates item_record, and the holder
 * looks up its three TextViews once. onBindViewHolder then fills them from the record at that
 * position. The list is held, not copied, and its size is the item count.
 */
package com.garreria.kerkrbao.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garreria.kerkrbao.R;
import com.garreria.kerkrbao.bean.WalletRecordBean;

import java.util.List;

/**
 * One row for each balance record: what it was, when, and the amount.
 */
public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.ViewHolder> {
    private List<WalletRecordBean.Record> records;

    public RecordAdapter(List<WalletRecordBean.Record> records) {
        this.records = records;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params are resolved against it.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WalletRecordBean.Record record = records.get(position);
        holder.tv_record_title.setText(record.getTitle());
        holder.tv_record_time.setText(record.getTime());
        // String.valueOf prints the raw double: 12.5 shows as "12.5" and 3 as "3.0", with no
        // rounding or currency format.
        holder.tv_record_amount.setText(String.valueOf(record.getAmount()));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Keeps the row's three views so each bind needs no new lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_record_title;
        TextView tv_record_time;
        TextView tv_record_amount;

        ViewHolder(View itemView) {
            super(itemView);
            tv_record_title = itemView.findViewById(R.id.tv_record_title);
            tv_record_time = itemView.findViewById(R.id.tv_record_time);
            tv_record_amount = itemView.findViewById(R.id.tv_record_amount);
        }
    }
}
