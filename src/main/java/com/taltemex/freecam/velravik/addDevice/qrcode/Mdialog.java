/*
 * Shows a titled dialog with two actions, rescan and add, whose click handling the caller supplies
 * through the setters.
 */
package com.taltemex.freecam.velravik.addDevice.qrcode;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taltemex.freecam.R;

public class Mdialog extends Dialog {
    private TextView tvTitle;
    private TextView tv_rescan;
    private TextView tv_add;

    public Mdialog(Context context) {
        // The window takes the mdialog style; views are looked up on the inflated layout before
        // setContentView attaches it, so every setter can be called right after construction.
        super(context,R.style.mdialog);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.mdialoglayout, null);
        tvTitle = (TextView) v.findViewById(R.id.title);
        tv_rescan = (TextView) v.findViewById(R.id.tv_rescan);
        tv_add = (TextView) v.findViewById(R.id.tv_add);
        setContentView(v);
    }

    public void setTitleText(String t){
        tvTitle.setText(t);
    }

    /**
     * Sets the click listener of the rescan view.
     */
    public void setOnRescanListener(View.OnClickListener onClickListener){
        tv_rescan.setOnClickListener(onClickListener);
    }
    /**
     * Sets the click listener of the add view.
     */
    public void setOnAddListener(View.OnClickListener onClickListener){
        tv_add.setOnClickListener(onClickListener);
    }
}
