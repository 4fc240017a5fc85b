/*
 * Lists countries with their dialling codes in a RecyclerView that has sticky letter headers and a
 * side index. The constructor adds the items to the base adapter through addAll and also keeps the
 * same list in countries, which getPositionForSection scans. Each item's header id is the first
 * character of its sort letters, so adjacent items with the same letter share one header. The row
 * whose code equals currentCode is drawn in the theme colour with its marker image shown. Row
 * clicks pass the adapter position to the listener given to setOnItemClickListener, which has to
 * be set before any row can be tapped.
 */
package com.calnovex.cms.memberCenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnovex.cms.memberCenter.beans.CountryCodeMobel;
import com.calnovex.cms.widget.IndexAdapter;
import com.calnovex.cms.widget.customRecyclerView.StickyRecyclerHeadersAdapter;
import com.zycx.jcrb.android.R;

import java.util.List;

public class CountryCodeAdapter extends BaseAdapter<CountryCodeMobel, CountryCodeAdapter.ContactViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>, IndexAdapter {

    private Context mContext;
    private List<CountryCodeMobel> countries;
    private String currentCode;
    private OnItemClickListener onItemClickListener;

    public CountryCodeAdapter(Context context, List<CountryCodeMobel> countries, String currentCode) {
        this.countries = countries;
        this.mContext = context;
        this.currentCode = currentCode;
        addAll(countries);
    }

    @Override
    public void onBindViewHolder(final ContactViewHolder holder, final int position) {

        holder.tvCountryCodeName.setText(getItem(position).getCountry());
        holder.tvCountryCode.setText(getItem(position).getCode());
        // currentCode must not be null, and the item's code is compared as a string; both branches
        // set the image and both colours, so a holder reused from a highlighted row does not keep
        // its highlight.
        if (currentCode.equals(String.valueOf(getItem(position).getCode()))) {
            holder.imgCountryCodeIsShow.setVisibility(View.VISIBLE);
            holder.tvCountryCode.setTextColor(mContext.getResources().getColor(R.color.theme_color));
            holder.tvCountryCodeName.setTextColor(mContext.getResources().getColor(R.color.theme_color));
        } else {
            // INVISIBLE rather than GONE keeps the marker's space, so the row's layout is the same
            // whether or not it is selected.
            holder.imgCountryCodeIsShow.setVisibility(View.INVISIBLE);
            holder.tvCountryCode.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.tvCountryCodeName.setTextColor(mContext.getResources().getColor(R.color.black));
        }

    }

    @Override
    public long getHeaderId(int position) {
        // The char widens to a long, so 'A' gives 65; the sort letters must be non-empty, and
        // items need to be ordered by letter for each header to cover one run.
        return getItem(position).getSortLetters().charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_code_header, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // header view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        // The header shows the first character as stored, without the upper-casing that
        // getPositionForSection applies.
        String showValue = getItem(position).getSortLetters().charAt(0) + "";
        textView.setText(showValue);
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        public TextView tvCountryCodeName;
        public TextView tvCountryCode;
        public ImageView imgCountryCodeIsShow;

        public ContactViewHolder(View itemView) {
            super(itemView);
            tvCountryCodeName = (TextView) itemView.findViewById(R.id.tv_country_code_name);
            tvCountryCode = (TextView) itemView.findViewById(R.id.tv_country_code);
            imgCountryCodeIsShow = (ImageView) itemView.findViewById(R.id.img_country_code_is_show);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the layout is
                    // changing, and that value is passed on unchanged.
                    onItemClickListener.OnItemClick(getAdapterPosition());
                }
            });

        }
    }

    /**
     * Linear scan returning the first index whose upper-cased first sort letter equals section, or
     * -1 if none does; for sort letters [a, b, c] and section 'C' it returns 2. The loop is
     * bounded by getItemCount but reads countries, so both must hold the same items in the same
     * order.
     */
    public int getPositionForSection(char section) {
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = countries.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    public interface OnItemClickListener {
        public void OnItemClick(int position);
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_code_item, parent, false);
        return new ContactViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
