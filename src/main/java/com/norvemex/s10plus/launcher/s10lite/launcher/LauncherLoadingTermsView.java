/*
 * Builds the terms screen from its inflated layout. Once the children are inflated, it looks them
 * up by id and wires the go button to TermsAcceptClickListener. It then turns the two phrases
 * inside the detail text into tappable, tinted, underlined links handled by TermsLinkSpan and
 * PrivacyLinkSpan.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvemex.s10plus.launcher.R;

/**
 * Terms screen with links to the terms of service and the privacy policy.
 */
public class LauncherLoadingTermsView extends RelativeLayout {

    private View logoView;
    private View goButton;
    private TextView titleView;
    private TextView summaryView;
    private TextView detailView;
    public LauncherLoadingTermsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    View hiddenView;
    /**
     * Remembers the last view hidden this way and sets it GONE, which also removes it from the
     * layout.
     */
    public final void hideView(View view) {
        hiddenView = view;
        hiddenView.setVisibility(View.GONE);
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children exist only after inflation finishes, so the lookups happen here and not in
        // the constructor.
        logoView = findViewById(R.id.terms_logo);
        goButton = findViewById(R.id.terms_go);
        // The go button starts at 90% scale.
        goButton.setScaleY(0.9f);
        goButton.setScaleX(0.9f);
        titleView = (TextView) findViewById(R.id.terms_title);
        detailView = (TextView) findViewById(R.id.terms_detail);
        summaryView = (TextView) findViewById(R.id.terms_summary);
        goButton.setOnClickListener(new TermsAcceptClickListener(this));
        String teams = getResources().getString(R.string.teams_service);
        String policy = getResources().getString(R.string.privacy_policy);
        String detail = getResources().getString(R.string.teams_service_detail);
        // Each phrase is found by a substring search in the detail text: for detail "Read our
        // Terms of Service" and teams "Terms of Service", start is 9 and end is 25. If a phrase is
        // missing, indexOf returns -1 and setSpan throws, so every translation of the detail
        // string must contain both phrases exactly.
        SpannableStringBuilder text = new SpannableStringBuilder(detail);
        int start = detail.indexOf(teams);
        int end = teams.length() + start;
        // Each range gets three spans: the click handler, a half-transparent white color and an
        // underline. EXCLUSIVE_EXCLUSIVE keeps text inserted at the edges outside the span.
        text.setSpan(new TermsLinkSpan(this), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(0x80FFFFFF), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        start = detail.indexOf(policy);
        end = policy.length() + start;
        text.setSpan(new PrivacyLinkSpan(this), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(0x80FFFFFF), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on the clickable spans would not reach them.
        detailView.setMovementMethod(LinkMovementMethod.getInstance());
        detailView.setText(text);
    }
}
