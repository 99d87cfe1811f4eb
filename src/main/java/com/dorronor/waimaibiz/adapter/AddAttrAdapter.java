/*
 * Shows a list of Attr entries in a RecyclerView, one row per attribute, with its key as the title
 * and each of its values as a coloured tag. setAttrs replaces the list and redraws every row, and
 * until it is called the adapter reports no rows. Rows are inflated from adapter_add_attr_item and
 * wrapped in MyViewHolder, whose fields ButterKnife fills. Each row's delete and notify buttons
 * pass the row's position to whichever listener is set when the button is clicked.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.biz.httputils.mode.Attr;
import com.dorronor.waimaibiz.tagview.Tag;
import com.dorronor.waimaibiz.tagview.TagView;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

public class AddAttrAdapter extends RecyclerView.Adapter<AddAttrAdapter.MyViewHolder> {

    public interface OnDeleteListener{
        public void onDelete(int position);
    }

    public interface OnNotifyListener{
        public void onNotify(int position);
    }

    private Context context;
    private OnDeleteListener deleteListener;
    private OnNotifyListener notifyListener;
    private LayoutInflater inflater;
    /**
     * Null until setAttrs runs; getItemCount counts null as empty, so no row is bound before data
     * arrives.
     */
    private List<Attr> attrs;

    public AddAttrAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tvAttrTitle.setText(attrs.get(position).key);
        // Each value becomes one Tag with the same fixed colour: an Attr whose val holds three
        // strings yields three tags.
        List<Tag> tagList = new ArrayList<>();
        Log.d("setData", "val:-- "+attrs.get(position).val.size());
        for (int i=0;i<attrs.get(position).val.size();i++){
            tagList.add(new Tag(attrs.get(position).val.get(i),"#14c0cc"));
        }
        Log.d("setData", "tagList:-- "+tagList.size());
        holder.tagviewItemList.addTags(tagList);
        holder.tvDeteleAttr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener set after binding still
                // works, and a null listener makes the click do nothing.
                if (deleteListener!=null){
                    // Passes the position this row had when it was bound.
                    deleteListener.onDelete(position);
                }
            }
        });
        holder.tvNotifyAttr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notifyListener!=null)
                notifyListener.onNotify(position);
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_add_attr_item,parent,false);
        return new MyViewHolder(view);
    }

    public void setAttrs(List<Attr> attrs){
        // attrs must not be null here, because its size is read for the log before it is stored.
        Log.d("setData", "setData: "+attrs.size());
        this.attrs = attrs;
        // The list is kept by reference, so later changes made by the caller appear only after
        // another notify call.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return attrs==null? 0:attrs.size();
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener){
        this.deleteListener = onDeleteListener;
    }

    public void setOnNotifyListener(OnNotifyListener onNotifyListener){
        this.notifyListener = onNotifyListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tagview_item_list)
        TagView tagviewItemList;

        @BindView(R.id.tv_detele_attr)
        TextView tvDeteleAttr;
        @BindView(R.id.tv_notify_attr)
        TextView tvNotifyAttr;
        @BindView(R.id.tv_attr_title)
        TextView tvAttrTitle;
        public MyViewHolder(View view) {
            super(view);
            // Uses the ViewBinder for this holder to assign the four @BindView fields from the
            // inflated row.
            ButterKnife.bind(this,view);
        }
    }
}
