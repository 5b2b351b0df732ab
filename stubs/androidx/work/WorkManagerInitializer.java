// Stand-in for WorkManager's start-up initializer: its log tag (AppInitializer does its work inline).
package androidx.work;

public class WorkManagerInitializer {
    public static final String a = "WM-WrkMgrInitializer";

    public WorkManagerInitializer() {
    }
}
