/*
 * Static helpers over the CA_SHARED_PREF preferences file, the same file ContactHelper uses for
 * its refresh flag, plus two UI helpers: loading a bitmap from a content URI and building
 * icon-prefixed labels for the app menu. The disclaimer and help flags default to true and are
 * saved with commit.
 */
package com.dralelia.app.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;

import com.dralelia.app.R;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Preferences {

    /**
     * Resolved once at class initialization from DraleLiaApplication.getAppContext; if that
     * context is still null then, initialization throws and the class cannot be used.
     */
    public static final SharedPreferences prefs = DraleLiaApplication.getAppContext().getSharedPreferences("CA_SHARED_PREF", Context.MODE_PRIVATE);

    /**
     * Returns null when the image cannot be opened or read; both failures are logged under the
     * same tag.
     */
    public static Bitmap getImageBitmap(String imageUri, View view) {
        Uri uri = Uri.parse(imageUri);
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(view.getContext().getContentResolver(), uri);
        } catch (FileNotFoundException e) {
            Log.e("ContactAmnesiaConstants", "getImageBitmap", e);
        } catch (IOException e) {
            Log.e("ContactAmnesiaConstants", "getImageBitmap", e);
        }
        return bitmap;
    }

    public static void setDisclaimerShown(boolean shown) {
        // commit writes synchronously, unlike the apply used in ContactHelper.
        prefs.edit().putBoolean("disclaimer", shown).commit();
    }

    public static boolean isDisclaimerShown() {
        // Defaults to true, so the disclaimer shows until it is set to false.
        return prefs.getBoolean("disclaimer",true);
    }

    /**
     * Each label starts with spaces, and a span over the first character draws an icon at its
     * intrinsic size there, so the text follows after the remaining spaces. Returned order:
     * settings, FAQ, contact us, rate, share.
     */
    public static final SpannableString[] buildMenuLabels(Context context) {
        SpannableString settingsLabel = new SpannableString("     Settings");
        Drawable settingsGear = context.getResources().getDrawable(R.drawable.gears_small);
        // Bounds must be set before the drawable goes into an ImageSpan, or it is drawn with zero
        // size.
        settingsGear.setBounds(0, 0, settingsGear.getIntrinsicWidth(), settingsGear.getIntrinsicHeight());
        ImageSpan imageSpanSettings = new ImageSpan(settingsGear, ImageSpan.ALIGN_BASELINE);
        // The range 0 to 1 covers only the first space, which the icon replaces on screen.
        settingsLabel.setSpan(imageSpanSettings, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString faqLabel = new SpannableString("       FAQ's");
        Drawable faqPlaceHolder = context.getResources().getDrawable(R.drawable.question);
        faqPlaceHolder.setBounds(0, 0, faqPlaceHolder.getIntrinsicWidth(), faqPlaceHolder.getIntrinsicHeight());
        ImageSpan imageSpanFaqs = new ImageSpan(faqPlaceHolder, ImageSpan.ALIGN_BASELINE);
        faqLabel.setSpan(imageSpanFaqs, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString contactUsLabel = new SpannableString("     Contact Us");
        Drawable envelope = context.getResources().getDrawable(R.drawable.mail);
        envelope.setBounds(0, 0, envelope.getIntrinsicWidth(), envelope.getIntrinsicHeight());
        ImageSpan imageSpanContactUs = new ImageSpan(envelope, ImageSpan.ALIGN_BASELINE);
        contactUsLabel.setSpan(imageSpanContactUs, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString rateThisApp = new SpannableString("     Rate This App");
        Drawable star = context.getResources().getDrawable(R.drawable.star);
        star.setBounds(0, 0, star.getIntrinsicWidth(), star.getIntrinsicHeight());
        ImageSpan imageSpanStar = new ImageSpan(star, ImageSpan.ALIGN_BASELINE);
        rateThisApp.setSpan(imageSpanStar, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString shareThisApp = new SpannableString("     Share The App");
        Drawable shareIcon = context.getResources().getDrawable(R.drawable.android_share_icon);
        shareIcon.setBounds(0, 0, shareIcon.getIntrinsicWidth(), shareIcon.getIntrinsicHeight());
        ImageSpan imageSpanShareIcon = new ImageSpan(shareIcon, ImageSpan.ALIGN_BASELINE);
        shareThisApp.setSpan(imageSpanShareIcon, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return new SpannableString[]{settingsLabel, faqLabel, contactUsLabel, rateThisApp, shareThisApp};
    }

    public static void setHelpShown(boolean shown) {
        prefs.edit().putBoolean("showHelp", shown).commit();
    }

    public static boolean isOldAndroid(){
        // True below Honeycomb, API level 11.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean isHelpShown() {
        // Defaults to true, like isDisclaimerShown, until setHelpShown(false) is saved.
        return prefs.getBoolean("showHelp",true);
    }

}
