/*
 * Shows the main menu dialog with five tappable rows and two badge images. Badge visibility comes
 * from AppData.ISNEWVERSION and AppData.SYSTENMSG, and every row click is forwarded unchanged to
 * one registered listener, which tells rows apart by the clicked view.
 */
package com.taltemex.freecam.velravik.main;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.taltemex.freecam.R;
import com.taltemex.freecam.datamodel.AppData;

public class MyDialog extends Dialog implements View.OnClickListener{
    private OnDialogButtonClickListener listener;

    public interface OnDialogButtonClickListener {
         void onDialogButtonClick(View v);
    }


    public MyDialog(Context context) {
        super(context);
    }

    /**
     * Dialog runs onCreate once per instance, when it is first shown, so the badges reflect the
     * AppData flags at that moment and do not update while the dialog stays alive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout);
        findViewById(R.id.rl_message).setOnClickListener(this);
        findViewById(R.id.rl_personal).setOnClickListener(this);
        findViewById(R.id.rl_cloud_service).setOnClickListener(this);
        findViewById(R.id.rl_localfile).setOnClickListener(this);
        findViewById(R.id.rl_helpcenter).setOnClickListener(this);
        ImageView iv_show_there_is_new_version=(ImageView)findViewById(R.id.iv_show_there_is_new_version);
        ImageView iv_show_there_is_sys_msg=(ImageView)findViewById(R.id.iv_show_there_is_sys_msg);

        if(AppData.ISNEWVERSION){
            iv_show_there_is_new_version.setVisibility(View.VISIBLE);
        }else{
            iv_show_there_is_new_version.setVisibility(View.GONE);
        }
        if(AppData.SYSTENMSG){
            iv_show_there_is_sys_msg.setVisibility(View.VISIBLE);
        }else{
            iv_show_there_is_sys_msg.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // The listener is dereferenced without a check, so setOnDialogButtonClickListener must be
        // called before any row can be tapped.
        listener.onDialogButtonClick(v);
    }

    public void setOnDialogButtonClickListener(OnDialogButtonClickListener listener) {
        this.listener = listener;
    }


}
