package mz.co.dlg.thingsforkids;

import common.AboutItem;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
        itemRowBuilder.gravity = 2131230834;
        itemRowBuilder.text = this.getString(2131820596);
        AboutItem aboutItem = new AboutItem();
        // The version label gets an extra suffix only for premium users.
        aboutItem.text = this.getString(2131821309, (Object[]) new Object[]{"1.43".concat(this.isPremium ? " \ud83d\udc8e" : "")});
        itemRowBuilder.buildRow(aboutItem);
        Context context = itemRowBuilder.dialog;
        String string = context.getString(2131820572);
        AboutItem mailItem = new AboutItem();
        mailItem.text = string;
        mailItem.iconRes = 2131230807;
        Intent intent = new Intent("android.intent.action.SENDTO");
        // SENDTO with a bare mailto: limits the chooser to mail apps. The recipient travels in
        // EXTRA_EMAIL instead of the URI.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@app.example"});
        mailItem.intent = intent;
        itemRowBuilder.buildRow(mailItem);
        String string2 = context.getString(2131820577);
        AboutItem rateItem = new AboutItem();
        rateItem.text = string2;
        rateItem.iconRes = 2131230810;
        rateItem.tintRes = 2131099684;
        Uri rateUri = Uri.parse("https://play.google.com/store/apps/details?id=mz.co.dlg.thingsforkids");
        Intent rageIntent = new Intent("android.intent.action.VIEW", rateUri);
        rateItem.intent = rageIntent;
        itemRowBuilder.buildRow(rateItem);

        String string3 = this.getString(2131821120);
        AboutItem privacyItem = new AboutItem();
        privacyItem.text = string3;
        privacyItem.iconRes = 2131230812;
        Uri uri2 = Uri.parse("https://privacy.app.example/");
        privacyItem.intent = new Intent("android.intent.action.VIEW", uri2);
        itemRowBuilder.buildRow(privacyItem);

        String string5 = this.getString(2131820734, Calendar.getInstance().get(1));
        AboutItem copyItem = new AboutItem();
        copyItem.text = string5;
        // 17 is Gravity.CENTER.
        copyItem.gravity = 17;
        copyItem.clickListener = new RowClickListener(1, this, string5);
        itemRowBuilder.buildRow(copyItem);
        View rootView = itemRowBuilder.rootView;
        TextView header = rootView.findViewById(2131296402);
        ImageView footer = rootView.findViewById(2131296468);
        int gravity_id = itemRowBuilder.gravity;
        // The footer image is set only for a positive resource id. Otherwise the layout default
        // stays.
        if (gravity_id > 0) {
            footer.setImageResource(gravity_id);
        }

        CharSequence text = itemRowBuilder.text;
        // A null or empty header text leaves the layout's own text in place.
        if (!TextUtils.isEmpty(text)) {
            header.setText(text);
        }

        // Set after all rows are built, so the complete view is shown at once.
        setContentView(rootView);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning false shows no options menu.
        return false;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        this.finish();
        return true;
    }
}
