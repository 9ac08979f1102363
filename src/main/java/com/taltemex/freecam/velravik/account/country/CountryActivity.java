/*
 * Shows a list of country codes, each row with a flag, a region name and a phone code, and returns
 * the tapped entry to the calling screen. initData builds a CountryPresenter, whose constructor
 * hands itself back through setPresenter; that call starts the model and requests the list. The
 * presenter delivers the result on the main thread to showCountryCodeList, which fills sourcelist
 * and binds the adapter. A tap on a row puts that CountryCode in the "COUNTRYCODE" extra, sets
 * RESULT_OK and closes the screen.
 */
package com.taltemex.freecam.velravik.account.country;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.databinding.ActivitySelectCountryBinding;
import com.taltemex.freecam.introduction.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CountryActivity extends BaseActivity implements CountryContract.View {
    private CountryContract.Presenter mPresenter;
    private ActivitySelectCountryBinding binding;
    private CountryCodeAdapter adapter;
    /**
     * Backing list shared by reference with the adapter, so appending here and calling
     * notifyDataSetChanged is enough to refresh the rows.
     */
    private ArrayList<CountryCode> sourcelist = new ArrayList<>();
    /**
     * Replaced in onCreate by the caller's "COUNTRYCODE" extra, which is null when the caller
     * passed none, and again by whichever row is tapped.
     */
    private CountryCode selectCountry = new CountryCode();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_country);
        SetUIBelowSystemBar();
        // Reads the selection the caller passed in under the same key that the result is returned
        // with.
        selectCountry = (CountryCode) getIntent().getSerializableExtra("COUNTRYCODE");
        SetOnClickListenerForView();
    }

    private void SetOnClickListenerForView() {
        binding.btnBackToLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Pushes the title bar down by the status bar height, so the title is not drawn under the
     * system bar.
     */
    private void SetUIBelowSystemBar() {
        int resourceId = getApplicationContext().getResources().
                getIdentifier("status_bar_height", "dimen", "android");
        int statusbarHeight = 0;
        // The identifier lookup returns 0 when the platform has no such dimen; the margin then
        // stays 0.
        if (resourceId > 0) {
            statusbarHeight = getApplicationContext().
                    getResources().
                    getDimensionPixelSize(resourceId);
        }
        //adjust title bar to correct top margin
        RelativeLayout.LayoutParams layoutParam;
        // The cast needs the title view's parent to be a RelativeLayout.
        layoutParam = (RelativeLayout.LayoutParams) binding.rlSelectCountryTitle.getLayoutParams();
        layoutParam.topMargin = statusbarHeight;
        binding.rlSelectCountryTitle.setLayoutParams(layoutParam);
    }

    /**
     * The presenter's constructor calls this, so start runs first and creates the model before
     * getCountryCodeList uses it.
     */
    @Override
    public void setPresenter(CountryContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.start();
        mPresenter.getCountryCodeList();
    }

    @Override
    public void showMsg(String tip) {
        ToastUtils.showMessage(mContext, tip);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_select_country;
    }

    @Override
    protected void initData() {
        // The presenter is kept only through the setPresenter callback, so the returned object is
        // not stored here.
        new CountryPresenter(this, this);
    }

    /**
     * Each result is appended rather than replacing the list, so a second delivery would add its
     * entries after the first; the adapter is created on the first delivery and only refreshed
     * after that.
     */
    @Override
    public void showCountryCodeList(CountryCodeResult countryCodeResult) {
        List<CountryCode> countryCodes = countryCodeResult.getCountryCodes();
        sourcelist.addAll(countryCodes);
        if (adapter == null) {
            adapter = new CountryCodeAdapter(this, sourcelist);
            binding.lvEveryCountry.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Caches the four row views once per inflated row; getView stores it as the row's tag.
     */
    class ViewHolder{
        RelativeLayout selectCountryRl;
        ImageView imgCountryFlag;
        TextView tvCountry;
        ImageView imgSelect;
        public ViewHolder(View convertView){
            selectCountryRl = (RelativeLayout)convertView.findViewById(R.id.select_country_layout);
            imgCountryFlag = (ImageView) convertView.findViewById(R.id.img_flag_select_country);
            tvCountry = (TextView) convertView.findViewById(R.id.tv_country_select_country);
            imgSelect = (ImageView) convertView.findViewById(R.id.img_selected_country);
        }
    }

    class CountryCodeAdapter extends BaseAdapter {
        private List<CountryCode> data;
        Activity context;

        public CountryCodeAdapter(Activity context, List<CountryCode> data) {
            this.data = data;
            this.context = context;
        }

        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int position) {
            return data == null ? 0 : data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses the recycled row and its cached holder when there is one, and inflates a new row
         * only when convertView is null.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_counrtylist_select, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            setData(holder, position);
            return convertView;
        }

        /**
         * The click listener is set again on every bind, so a recycled row always acts on the
         * position it currently shows.
         */
        private void setData(final ViewHolder holder, final int position) {
            Glide.with(context).load(data.get(position).getFlagUrl()).into(holder.imgCountryFlag);
            // A region named "Chile" with phone code "56" is shown as "Chile (56)".
            holder.tvCountry.setText(data.get(position).getRegionName() + " " + "(" + data.get(position).getPhoneCode() + ")");
            holder.selectCountryRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.imgSelect.setVisibility(View.VISIBLE);
                    selectCountry = sourcelist.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("COUNTRYCODE", sourcelist.get(position));
                    setResult(RESULT_OK,intent);
                    CountryActivity.this.finish();
                }
            });
        }
    }
}
