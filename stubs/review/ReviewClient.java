// Stand-in for the Play Core review service client: connects only when the store app (com.android.vending) is installed.
package review;

import android.content.Context;
import android.content.pm.PackageManager;

import logging.PlayCoreLogger;
import service.ServiceConnector;

public class ReviewClient {
    public static final PlayCoreLogger LOGGER = new PlayCoreLogger("ReviewService");
    public final Context context;
    public final String packageName;
    public final ServiceConnector connection;

    public ReviewClient(Context context) {
        this.context = context;
        this.packageName = context.getPackageName();
        ServiceConnector connector;
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            connector = new ServiceConnector(LOGGER);
        } catch (PackageManager.NameNotFoundException e) {
            connector = null;
        }
        this.connection = connector;
    }
}
