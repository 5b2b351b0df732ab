package mz.co.dlg.thingsforkids;

import common.AboutItem;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.billing.BillingActivity;
import app.ui.ItemRowBuilder;
import app.ui.RowClickListener;

import java.util.Calendar;

public class AboutActivity extends BillingActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ItemRowBuilder itemRowBuilder = new ItemRowBuilder(this);
        itemRowBuilder.alignEnd = false;
        itemRowBuilder.footerImageRes = R.drawable.about_footer;
        itemRowBuilder.text = this.getString(R.string.about_header);
        AboutItem aboutItem = new AboutItem();
        // The version number is joined to a suffix that is added only when isPremium is set, and
        // the result fills the about_version format.
        aboutItem.text = this.getString(R.string.about_version, "1.43".concat(this.isPremium ? " \ud83d\udc8e" : ""));
        itemRowBuilder.buildRow(aboutItem);
        // The mail and rate labels are resolved through the builder's dialog field used as a
        // Context. The privacy label uses the activity itself.
        Context context = itemRowBuilder.dialog;
        AboutItem mailItem = new AboutItem();
        mailItem.text = context.getString(R.string.about_contact);
        mailItem.iconRes = R.drawable.about_mail;
        // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps. The recipient is
        // passed separately through EXTRA_EMAIL.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
        mailItem.intent = intent;
        itemRowBuilder.buildRow(mailItem);
        AboutItem rateItem = new AboutItem();
        rateItem.text = context.getString(R.string.about_rate);
        rateItem.iconRes = R.drawable.about_rate;
        rateItem.tintRes = R.color.rate_icon_tint;
        Uri rateUri = Uri.parse("https://play.google.com/store/apps/details?id=mz.co.dlg.thingsforkids");
        rateItem.intent = new Intent(Intent.ACTION_VIEW, rateUri);
        itemRowBuilder.buildRow(rateItem);

        AboutItem privacyItem = new AboutItem();
        privacyItem.text = this.getString(R.string.about_privacy);
        privacyItem.iconRes = R.drawable.about_privacy;
        Uri privacyUri = Uri.parse("https://privacy.app.example/");
        privacyItem.intent = new Intent(Intent.ACTION_VIEW, privacyUri);
        itemRowBuilder.buildRow(privacyItem);

        String copyright = this.getString(R.string.about_copyright, Calendar.getInstance().get(Calendar.YEAR));
        AboutItem copyItem = new AboutItem();
        copyItem.text = copyright;
        copyItem.gravity = Gravity.CENTER;
        copyItem.clickListener = new RowClickListener(1, this, copyright);
        itemRowBuilder.buildRow(copyItem);
        View rootView = itemRowBuilder.rootView;
        TextView header = rootView.findViewById(R.id.about_header);
        ImageView footer = rootView.findViewById(R.id.about_footer_image);
        int footerImageRes = itemRowBuilder.footerImageRes;
        // The footer image and header text are replaced only when the builder holds a positive
        // resource id or non-empty text. Otherwise the layout keeps its own defaults.
        if (footerImageRes > 0) {
            footer.setImageResource(footerImageRes);
        }

        CharSequence text = itemRowBuilder.text;
        if (!TextUtils.isEmpty(text)) {
            header.setText(text);
        }

        // The root view becomes the content only after every row has been added to it.
        setContentView(rootView);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Also calls finish after the default back handling.
        this.finish();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning false stops an options menu from being shown.
        return false;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        this.finish();
        return true;
    }
}
