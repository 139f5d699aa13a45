/*
 * Fills a RecyclerView with exactly ten item_country_economy_data rows, each holding five newly
 * inflated item_country_child views. It takes only a Context and reads no data list.
 */
package com.example.mutapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.mutapp.R;

public class EconomyDataAdapter extends RecyclerView.Adapter<EconomyDataAdapter.ViewHolder> {

    private Context context;

    public EconomyDataAdapter(Context c){
        context = c;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_country_economy_data,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Emptying the recycled container first keeps each row at exactly five children instead of
        // adding five more on every bind.
        holder.countryChildContainerLl.removeAllViews();
        for (int i = 0; i < 5; i++){
            holder.countryChildContainerLl.addView(createCountryChild());
        }
    }

    private View createCountryChild(){
        // With a null parent, the child's own layout_ attributes are ignored and the LinearLayout
        // defaults apply.
        return LayoutInflater.from(context).inflate(R.layout.item_country_child,null);
    }

    @Override
    public int getItemCount() {
        // A constant count, so the list shows ten rows no matter what else changes.
        return 10;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.country_iv)
        ImageView countryIv;
        @BindView(R.id.country_child_container_ll)
        LinearLayout countryChildContainerLl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
