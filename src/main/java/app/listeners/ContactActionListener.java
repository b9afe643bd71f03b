/*
 * Click handler for contact details shown in a VCardViewActivity. The mode chosen at construction
 * picks the intent: 0 dials the activity's telephone, 1 composes mail to its email, and any other
 * value opens its url. Each branch reads its field from the activity at click time, not at
 * construction.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import vcf.file.viewer.contactimport.csv.viewer.activities.VCardViewActivity;

public final class ContactActionListener implements View.OnClickListener {
    public final VCardViewActivity activity;
    /**
     * Fixed per listener. Only 0 and 1 have their own branches; every other value opens the url.
     */
    public final int mode;

    public ContactActionListener(VCardViewActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VCardViewActivity vCardViewActivity = this.activity;
        switch (mode) {
            case 0:
                // ACTION_DIAL only fills in the dialer with the number from the tel: URI and does
                // not place the call, so no call permission is needed.
                Intent intent = new Intent("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:" + vCardViewActivity.telephone));
                vCardViewActivity.startActivity(intent);
                return;
            case 1:
                // SENDTO with a mailto: URI limits the choices to mail apps, and the chooser
                // titled "Email" asks the user to pick one each time.
                Intent intent2 = new Intent("android.intent.action.SENDTO", Uri.parse("mailto:" + vCardViewActivity.email));
                vCardViewActivity.startActivity(Intent.createChooser(intent2, "Email"));
                return;
            default:
                Intent intent3 = new Intent("android.intent.action.VIEW");
                // startActivity throws ActivityNotFoundException when no app handles this URI, as
                // for a link without a scheme; the user is told instead.
                intent3.setData(Uri.parse(vCardViewActivity.url));
                try {
                    vCardViewActivity.startActivity(intent3);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(vCardViewActivity, "No app found to open this link", Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }
}
