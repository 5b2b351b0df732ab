package mz.co.dlg.thingsforkids;

public final class BuildConfig {
    /** This build is for the Play Store, not Amazon's store. */
    public static final boolean IS_VENDOR_AMAZON = false;
}
