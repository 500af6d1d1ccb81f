package g.n.a.a;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's build facts that requests carry: its version name and its package.
 */
public final class ClientConfig {
    private final Context context;

    public ClientConfig(Context context) {
        this.context = context;
    }

    public String getVersionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getBundle() {
        return context.getPackageName();
    }
}
