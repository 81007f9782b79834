/*
 * Shows a non-cancelable dialog of privacy text whose phrases can be coloured, resized and made
 * clickable. The constructor inflates the layout, sizes the scroll area and the window from the
 * screen, and keeps the raw text plus a SpannableString of it. setSpannableEffect adds spans to
 * that string, and showPrivacy assigns it to the text view and shows the dialog, so spans belong
 * before showPrivacy. Both buttons dismiss the dialog before calling the caller's listener, and
 * the jump methods open fixed pages with a view intent.
 */
package com.ok.unitycore.privacy;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ok.unitycore.R;

public class PrivacyDialog extends Dialog {
    private SpannableString mSpannableString;
    private String mContentStr;
    private int mDefaultSize;

    public PrivacyDialog(Context context, String a_Title, String a_Content) {
        super(context, R.style.PrivacyThemeDialog);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        TextView textView = findViewById(R.id.tv_privacy_tips);
        textView.setHighlightColor(Color.TRANSPARENT);//背景颜色
        // Needed for a ClickableSpan to receive taps; the transparent highlight above hides the
        // tint shown while a link is pressed.
        textView.setMovementMethod(LinkMovementMethod.getInstance());


        float density = context.getResources().getDisplayMetrics().density;
        // Text size in whole dp, rounded: 44 px at density 3.0 gives 14.67 + 0.5, truncated to 15.
        mDefaultSize = (int) (textView.getTextSize()/density + 0.5f);

        //固定大小
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();

        ScrollView scrollView = findViewById(R.id.tv_privacy_scroll);
        ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
        Configuration configuration = context.getResources().getConfiguration();
        // The scroll area takes half the screen height in portrait and 30% otherwise, so a 1920 px
        // tall screen gives 960 or 576.
        if(configuration.orientation == Configuration.ORIENTATION_PORTRAIT){
            layoutParams.height = (int)(0.5 * dm.heightPixels);
        }
        else{
            layoutParams.height = (int)(0.3 * dm.heightPixels);
        }
        scrollView.setLayoutParams(layoutParams);

        WindowManager.LayoutParams pa = getWindow().getAttributes();
        // The dialog window is 80% of the screen width, e.g. 864 px on a 1080 px screen.
        pa.width = (int) (0.8*dm.widthPixels);
        getWindow().setAttributes(pa);

        mContentStr = a_Content;
        mSpannableString = new SpannableString(a_Content);
    }

    public void setSpannableEffect(String s, int color, int sizeAdd, ClickableSpan click){
        // Only the first occurrence of s is styled; if s is absent, nothing happens.
        int lastIndex = mContentStr.indexOf(s);
        if(lastIndex < 0)
            return;

        int end = lastIndex + s.length();

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        mSpannableString.setSpan(colorSpan,lastIndex,end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//将颜色设置到相应的字段中

        // Size is in dip and adds to the rounded default: a default of 15 with sizeAdd 2 gives 17
        // dp.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(sizeAdd + mDefaultSize, true /*dip*/);
        mSpannableString.setSpan(sizeSpan,lastIndex,end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mSpannableString.setSpan(click,lastIndex,end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    public void setSureListener(final View.OnClickListener listener){
        findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the listener runs; a null listener throws only when the button
                // is tapped.
                dismiss();
                listener.onClick(v);
            }
        });
    }

    public void setCancelListener(final View.OnClickListener listener){
        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onClick(v);
            }
        });
    }

    public void showPrivacy(){
        TextView textView = findViewById(R.id.tv_privacy_tips);
        textView.setText(mSpannableString);

        show();
    }

    public void jumpUrl(String url){
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        intent.setAction(Intent.ACTION_VIEW);
        // If no activity handles the URL, startActivity throws ActivityNotFoundException, which is
        // not caught here.
        getContext().startActivity(intent);
    }

    public void jumpOKPrivacyUrl(){
        jumpUrl("https://privacy.vendor-a.example");
    }

    public void jumpOKUserAgreemenUrl(){
        jumpUrl("https://user-agreement.vendor-a.example");
    }

    public void jumpOLPrivacyUrl(){
        jumpUrl("https://privacy.vendor-b.example");
    }

    public void jumpOLUserAgreemenUrl(){
        jumpUrl("https://user-agreement.vendor-b.example");
    }
}
