/*
 * Rating dialog built in code: Builder collects names, colours, flags and listener, build() hands
 * that builder to a new fragment, and onCreateView reads it to lay out a header with icon, name
 * and close cross above a body with the star bar, an optional share button and OK. Every exit ends
 * in one report() with a RatingAction and the current rating; only a high rating also marks the
 * app as rated in RateMeDialogTimer.
 */
package com.drasatec.effect.photo.editing.customlibs.rateme;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.drasatec.effect.photo.editing.R;
import com.drasatec.effect.photo.editing.customlibs.rateme.OnRatingListener.RatingAction;

/**
 * DESC.. asks for a rating: a high one opens the store page, a low one offers feedback by e-mail
**/
public class RateMeDialog extends DialogFragment {
    /**
     * Ratings of at least this many stars open the store page.
     */
    private static final int HIGH_RATING = 4;
    /**
     * Set only by Builder.build() and read when the view is created and on clicks, so builder
     * settings changed before showing still apply.
     */
    private Builder builder;
    /**
     * Kept so the OK, cross and cancel paths can read the rating chosen so far.
     */
    private RatingBar ratingBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Child order is relied on elsewhere: root holds header at 0 and body at 1; header holds
        // icon, name, cross; body holds the bar, the share button if enabled, then OK, so OK is at
        // 2 with share and at 1 without.
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout header = new LinearLayout(getActivity());
        header.setBackgroundColor(builder.headerBackgroundColor);
        header.setGravity(Gravity.CENTER_VERTICAL);
        ImageView icon = new ImageView(getActivity());
        icon.setImageResource(builder.appIcon);
        header.addView(icon);
        TextView name = new TextView(getActivity());
        name.setText(builder.appName);
        name.setTextColor(builder.bodyBackgroundColor);
        // Width 0 with weight 1 lets the name take the leftover width, pushing the cross to the
        // right edge.
        header.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        ImageView cross = new ImageView(getActivity());
        cross.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(RatingAction.DISMISSED_WITH_CROSS);
            }
        });
        header.addView(cross);
        root.addView(header);

        LinearLayout body = new LinearLayout(getActivity());
        body.setOrientation(LinearLayout.VERTICAL);
        body.setBackgroundColor(builder.bodyBackgroundColor);
        ratingBar = new RatingBar(getActivity());
        ratingBar.setNumStars(5);
        // Step 1 keeps the rating whole, so the comparison with HIGH_RATING only ever sees 0 to 5.
        ratingBar.setStepSize(1);
        body.addView(ratingBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (builder.showShareButton) {
            Button share = new Button(getActivity());
            share.setText(R.string.share);
            share.setTextColor(builder.bodyTextColor);
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain")
                            .putExtra(Intent.EXTRA_SUBJECT, builder.appName)
                            .putExtra(Intent.EXTRA_TEXT, builder.appName + " " + storeUri()));
                    finish(RatingAction.SHARED_APP);
                }
            });
            body.addView(share);
        }
        final Button ok = new Button(getActivity());
        ok.setText(android.R.string.ok);
        ok.setTextColor(builder.bodyBackgroundColor);
        StateListDrawable background = new StateListDrawable();
        // The pressed state is added first because StateListDrawable uses the first matching state
        // set, and the empty set matches every state.
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(builder.rateButtonPressedBackgroundColor));
        background.addState(new int[0], new ColorDrawable(builder.headerBackgroundColor));
        ok.setBackground(background);
        // When hidden at first, any change of the bar shows it, so OK appears once a rating is
        // set.
        ok.setVisibility(builder.showOKButtonByDefault ? View.VISIBLE : View.GONE);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rate();
            }
        });
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                ok.setVisibility(View.VISIBLE);
            }
        });
        body.addView(ok);
        root.addView(body);
        return root;
    }

    /**
     * Store details URI for the builder's package, used by both the share text and the high-rating
     * path.
     */
    private Uri storeUri() {
        return Uri.parse("market://details?id=" + builder.packageName);
    }

    private void rate() {
        // Example: 4 or 5 stars open the store; 3 stars, or 0 when OK shows by default and the bar
        // was never touched, lead to the feedback prompt.
        if (ratingBar.getRating() >= HIGH_RATING) {
            // Marked before leaving, which also sets the opt-out flag, so shouldShowRateDialog
            // returns false from then on.
            RateMeDialogTimer.setRated(getActivity());
            startActivity(new Intent(Intent.ACTION_VIEW, storeUri()));
            finish(RatingAction.HIGH_RATING_WENT_TO_STORE);
            return;
        }
        // The prompt's buttons fire after this fragment is dismissed, so the activity and rating
        // are captured now instead of read from the fragment later.
        final Activity activity = getActivity();
        final float rating = ratingBar.getRating();
        // Closed here rather than by finish(), since the outcome is only known once the user
        // answers the prompt, which then reports it.
        dismiss();
        // This path never calls setRated, so the timer may show the dialog again.
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.feedback, builder.feedbackEmail))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + builder.feedbackEmail))
                                .putExtra(Intent.EXTRA_SUBJECT, builder.appName));
                        report(RatingAction.LOW_RATING_GAVE_FEEDBACK, rating);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        report(RatingAction.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK, rating);
                    }
                })
                .show();
    }

    /**
     * dismiss() does not go through onCancel, so each exit reports exactly one action.
     */
    private void finish(RatingAction action) {
        dismiss();
        report(action, ratingBar.getRating());
    }

    private void report(RatingAction action, float rating) {
        if (builder.onRatingListener != null) {
            builder.onRatingListener.onRating(action, rating);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        report(RatingAction.DISMISSED_WITH_BACK_OR_CLICK, ratingBar.getRating());
    }

    public static class Builder {
        private final String packageName;
        private final String appName;
        private int headerBackgroundColor;
        private int bodyBackgroundColor;
        private int bodyTextColor;
        private int rateButtonPressedBackgroundColor;
        private String feedbackEmail;
        private int appIcon;
        private boolean showShareButton;
        private boolean showOKButtonByDefault;
        private OnRatingListener onRatingListener;

        public Builder(String packageName, String appName) {
            this.packageName = packageName;
            this.appName = appName;
        }

        public Builder setHeaderBackgroundColor(int color) {
            headerBackgroundColor = color;
            return this;
        }

        public Builder setBodyBackgroundColor(int color) {
            bodyBackgroundColor = color;
            return this;
        }

        public Builder setBodyTextColor(int color) {
            bodyTextColor = color;
            return this;
        }

        public Builder setRateButtonPressedBackgroundColor(int color) {
            rateButtonPressedBackgroundColor = color;
            return this;
        }

        /**
         * The address is both formatted into the R.string.feedback message and used as the mailto
         * target.
         */
        public Builder enableFeedbackByEmail(String email) {
            feedbackEmail = email;
            return this;
        }

        public Builder showAppIcon(int icon) {
            appIcon = icon;
            return this;
        }

        public Builder setShowShareButton(boolean show) {
            showShareButton = show;
            return this;
        }

        public Builder setShowOKButtonByDefault(boolean show) {
            showOKButtonByDefault = show;
            return this;
        }

        public Builder setOnRatingListener(OnRatingListener listener) {
            onRatingListener = listener;
            return this;
        }

        /**
         * The builder is held by reference, not copied into fragment arguments; STYLE_NO_TITLE
         * with theme 0 leaves only the custom header on top.
         */
        public RateMeDialog build() {
            RateMeDialog dialog = new RateMeDialog();
            dialog.builder = this;
            dialog.setStyle(STYLE_NO_TITLE, 0);
            return dialog;
        }
    }
}
