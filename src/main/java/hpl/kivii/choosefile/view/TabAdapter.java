/*
 * Shows a list of tab labels in a RecyclerView and keeps one index selected, drawing it with dark
 * text and a blue underline while the other tabs get gray text and a transparent line. Tapping a
 * tab that is not selected stores its index, rebinds every row so old and new tabs repaint, and
 * then reports the new index to the optional callback.
 */
package hpl.kivii.choosefile.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import hpl.kivii.choosefile.R;

import java.util.List;

public class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabViewHolder> {
    private final Context context;
    private final List<String> tabs;
    /**
     * Starts at 0 as a field default, so the first tab shows as selected until setCurrent is
     * called; no check ties it to the size of tabs.
     */
    private int current;
    private final Callback callback;

    public TabAdapter(Context context, List<String> tabs, Callback callback) {
        this.context = context;
        this.tabs = tabs;
        this.callback = callback;
    }

    public void setCurrent(int current) {
        this.current = current;
        // A full rebind is used because both the old and the new selected rows must change colors.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TabViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tab_gw, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holder, final int pos) {
        holder.tvTab.setText(tabs.get(pos));
        // Both branches set both colors because a recycled holder keeps whatever colors it last
        // had.
        if (current == pos) {
            holder.tvTab.setTextColor(context.getResources().getColor(R.color.colorTextDark));
            holder.vLine.setBackgroundColor(context.getResources().getColor(R.color.colorTextBlue));
        } else {
            holder.tvTab.setTextColor(context.getResources().getColor(R.color.colorTextGray));
            holder.vLine.setBackgroundColor(Color.TRANSPARENT);
        }
        holder.tvTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the tab that is already selected does nothing: no rebind and no
                // callback.
                if (pos == current)
                    return;
                // The selection is stored before the callback runs, so getCurrent called inside
                // onChange already returns the new index.
                setCurrent(pos);
                if (callback != null)
                    callback.onChange(current);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list directly, so changes to it need a notify call to be shown.
        return tabs.size();
    }

    public int getCurrent() {
        return current;
    }

    public static class TabViewHolder extends RecyclerView.ViewHolder {

        TextView tvTab;
        View vLine;

        public TabViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTab = itemView.findViewById(R.id.tv_tab);
            vLine = itemView.findViewById(R.id.v_line);
        }
    }

    public interface Callback {
        void onChange(int position);
    }
}
