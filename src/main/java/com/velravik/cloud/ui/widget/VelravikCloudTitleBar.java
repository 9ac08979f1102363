/*
 * Builds its three child views in code instead of inflating a layout, fills the title and right
 * text from the layout attributes, and turns clicks on the back image or the right text into one
 * TitleBarView value for a single listener. The right text is hidden whenever it is empty, so a
 * bar with no vctRightText shows only the back image and title.
 */
package com.velravik.cloud.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velravik.cloud.R;

/**
 * Title bar of the cloud screens: a back image on the left, the title in the middle and an
 * optional text button on the right, set from the layout (vctTitle, vctRightText).
 */
public class VelravikCloudTitleBar extends RelativeLayout implements View.OnClickListener {

    public enum TitleBarView {
        LEFT_IMAGE_VIEW, RIGHT_TEXT_VIEW
    }

    public interface OnTitleViewClickListener {
        void onTitleBarClick(TitleBarView source);
    }

    private final ImageView leftImage;
    private final TextView titleText;
    private final TextView rightText;
    private OnTitleViewClickListener listener;

    public VelravikCloudTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp converted to pixels and truncated, e.g. density 2.0 gives 24 and density 1.5 gives
        // 18.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        leftImage = new ImageView(context);
        leftImage.setImageResource(R.drawable.velravik_cloud_title_back);
        leftImage.setPadding(pad, pad, pad, pad);
        // The back image matches the bar's height, so its tap area runs the full height of the
        // bar.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        addView(leftImage, lp);

        titleText = new TextView(context);
        titleText.setTextSize(18);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(titleText, lp);

        rightText = new TextView(context);
        rightText.setGravity(Gravity.CENTER);
        rightText.setPadding(pad, 0, pad, 0);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(rightText, lp);

        // The attributes are read only after the children exist, because setRightText writes to
        // rightText; after recycle the TypedArray must not be used again.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VelravikCloudTitleBar);
        titleText.setText(a.getString(R.styleable.VelravikCloudTitleBar_vctTitle));
        // getString gives null when the attribute is absent, which setRightText treats as empty
        // and hides the button.
        setRightText(a.getString(R.styleable.VelravikCloudTitleBar_vctRightText));
        a.recycle();

        leftImage.setOnClickListener(this);
        rightText.setOnClickListener(this);
    }

    public void setOnTitleViewClickListener(OnTitleViewClickListener listener) {
        this.listener = listener;
    }

    private void setRightText(CharSequence text) {
        rightText.setText(text);
        // GONE, not INVISIBLE, so a hidden right button takes no space and gets no clicks.
        rightText.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    public String getRightText() {
        // Gives an empty string when no right text was set, since a TextView given null text holds
        // an empty one.
        return rightText.getText().toString();
    }

    @Override
    public void onClick(View v) {
        // Clicks before a listener is set are ignored.
        if (listener == null) return;
        if (v == leftImage) {
            listener.onTitleBarClick(TitleBarView.LEFT_IMAGE_VIEW);
        } else if (v == rightText) {
            listener.onTitleBarClick(TitleBarView.RIGHT_TEXT_VIEW);
        }
    }
}
