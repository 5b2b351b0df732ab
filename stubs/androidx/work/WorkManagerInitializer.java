// Stand-in for WorkManager's start-up initializer: its log tag (AppInitializer does its work inline).
package androidx.work;

public class WorkManagerInitializer {
    public static final String TAG = "WM-WrkMgrInitializer";

    public WorkManagerInitializer() {
    }
}
